/*
 * Maps a boxed Long timestamp to a value of any type.
 */
package timing;

public interface TimestampConverter {
    Object convert(Long timestamp);
}
