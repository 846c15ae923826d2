/*
 * Sends one reply value.
 */
package replies;

public interface Reply {
    void send(Object reply);
}
