/*
 * A Thread that runs the given task and adds no behaviour of its own.
 */
package scanner;

public final class ScannerThread extends Thread {
    public ScannerThread(Runnable task) {
        super(task);
    }
}
