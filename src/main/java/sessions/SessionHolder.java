/*
 * Wraps one StreamConfig so kind 6 can read its format-34 output sizes.
 */
package sessions;

public final class SessionHolder {
    public final StreamConfig streamConfig;

    public SessionHolder(StreamConfig streamConfig) {
        this.streamConfig = streamConfig;
    }
}
