/*
 * Consumer that accepts values of any type.
 */
package consumers;

public interface ValueSink {
    void accept(Object value);
}
