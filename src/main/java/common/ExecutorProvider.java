/*
 * The main executor posts each task to the main looper through a new handler made per call. The
 * background executor is one shared, unbounded cached thread pool.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static Executor mainExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }
}
