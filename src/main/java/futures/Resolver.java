/*
 * Receives a completer to settle later and returns an object.
 */
package futures;

public interface Resolver {
    Object attachCompleter(Completer completer);
}
