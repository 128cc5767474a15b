/*
 * Runs Runnables after a delay in milliseconds on a scheduled pool of twice the processor count,
 * and keeps their futures so the number pending can be capped at 4000. close hands the shutdown to
 * a Runnable passed to class_310.method_1551().method_19537.
 */
package steak.mapperplugin.Utils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import steak.mapperplugin.MapperPlugin;

@Environment(EnvType.CLIENT)
public class SimpleScheduleTask implements AutoCloseable {
    int availableProcessors = Runtime.getRuntime().availableProcessors();
    /**
     * Math.max keeps at least one thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(Math.max(availableProcessors * 2, 1));
    private final Queue<ScheduledFuture<?>> scheduledTasks = new ConcurrentLinkedQueue<>();

    public void schedule(Runnable runnable, long delay) {
        if (delay < 0) {
            MapperPlugin.LOGGER.error("Delay cannot be negative. Received delay: {}", delay);
            return;
        }
        ScheduledFuture<?> scheduledFuture = scheduler.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        scheduledTasks.offer(scheduledFuture);
        // Finished futures are pruned on every call, so the size counts only pending ones.
        scheduledTasks.removeIf(Future::isDone);

        // Over the cap, the oldest pending task is cancelled with interruption; one removal per
        // added task holds the queue at 4000.
        if (scheduledTasks.size() > 4000) {
            ScheduledFuture<?> oldestTask = scheduledTasks.poll();
            oldestTask.cancel(true);
        }

    }

    @Override
    public void close() {
        class_310.method_1551().method_19537(() -> {
            try {
                // Under the library default, delayed tasks already scheduled still run after
                // shutdown, and clearing only drops their futures.
                if (!scheduler.isShutdown()) {
                    scheduler.shutdown();
                }

            } finally {
                scheduledTasks.clear();
            }
        });
    }
}
