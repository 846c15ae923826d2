/*
 * Callback that receives a reply value.
 */
package messaging;

public interface ReplyHandler {
    void onReply(Object value);
}
