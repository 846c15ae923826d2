/*
 * Mutable holder for a single StreamInfo, null until assigned.
 */
package video;

import camera.StreamInfo;

public final class StreamInfoHolder {
    public StreamInfo streamInfo;
}
