// Stand-in for the Flutter workmanager plugin's worker: d(...) sends a task request, kept in sent.
package dev.fluttercommunity.workmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskRequest;

public final class BackgroundWorker {
    public final AtomicInteger c = new AtomicInteger();
    public final List<TaskRequest> sent = new CopyOnWriteArrayList<>();

    public static void d(BackgroundWorker worker, TaskRequest request, int flags, int mask) {
        worker.sent.add(request);
    }
}
