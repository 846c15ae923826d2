/*
 * Holds an enable flag and a thread; kind 3 starts the thread only when the flag is set and the
 * thread is non-null.
 */
package scanner;

public final class ScannerState {
    public final boolean enabled;
    public final ScannerThread scannerThread;

    public ScannerState(boolean enabled, ScannerThread scannerThread) {
        this.enabled = enabled;
        this.scannerThread = scannerThread;
    }
}
