// Stand-in for Minecraft's ThreadExecutor (util.thread.ThreadExecutor), 1.21.1 intermediary name class_1255.
// A task queue owned by one thread (the one that built it, or the last one to run runTasks).
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import org.slf4j.LoggerFactory;

public class class_1255<R extends Runnable> implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread = Thread.currentThread();

    /** Queues the task; it runs on the owning thread at the next runTasks. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** executeSync: runs at once on the owning thread, otherwise queues it. */
    public void method_40000(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else execute(task);
    }

    /** submitAndJoin: runs the task on the owning thread and waits for it to finish. */
    public void method_19537(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
            return;
        }
        CompletableFuture<Void> done = new CompletableFuture<>();
        execute(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        done.join();
    }

    /** Runs every queued task on the calling thread, which becomes the owning thread (the host's loop calls this). A task that throws is logged. */
    public void runTasks() {
        thread = Thread.currentThread();
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                LoggerFactory.getLogger(getClass()).error("Error executing task", e);
            }
        }
    }
}
