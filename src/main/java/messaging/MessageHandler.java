/*
 * Handles a message and answers through the given reply.
 */
package messaging;

import replies.Reply;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
