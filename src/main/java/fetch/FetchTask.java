/*
 * Task that produces a value and may throw any exception.
 */
package fetch;

public interface FetchTask {
    Object fetch() throws Exception;
}
