/*
 * Settles at most once. set, setException and cancel all go through settle, which records the
 * outcome under the instance lock, opens a one-shot latch and takes the pending listeners.
 * Listeners added after settling run at once. The getters wait on the latch, then throw
 * CancellationException if cancelled, wrap a failure in ExecutionException, or return the value.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.ObservableFuture;

/**
 * A future settled once by set, setException or cancel; each listener then runs once on its executor.
 */
public class SettableResult implements ObservableFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private Throwable exception;
    private boolean cancelled;

    public boolean set(Object value) {
        return settle(value, null, false);
    }

    public boolean setException(Throwable exception) {
        return settle(null, exception, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return settle(null, null, true);
    }

    private boolean settle(Object value, Throwable exception, boolean cancelled) {
        List<Runnable> pending;
        synchronized (this) {
            // A second settle returns false and changes nothing, so the first outcome always wins.
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.exception = exception;
            this.cancelled = cancelled;
            // The outcome fields are written before the latch opens, so any getter that gets past
            // await finds them set. Reading them through the synchronized result method also keeps
            // them visible across threads.
            done.countDown();
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run outside the lock. Each one only hands the caller's runnable to its
        // executor, so listener work never holds up settling.
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Executor executor, Runnable listener) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            // Checking and adding under the same lock that settle uses means a listener cannot
            // slip in after settle copied the list and then never run.
            if (!isDone()) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private synchronized Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }
}
