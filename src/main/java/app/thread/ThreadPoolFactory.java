/*
 * Creates a new single-thread scheduled executor on each call. Its threads come from
 * NamedThreadFactory with the pattern "example-schedule-pool-%d" and are daemon threads, so
 * pending tasks do not keep the JVM alive.
 */
package app.thread;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import util.concurrent.NamedThreadFactory;

public class ThreadPoolFactory {
    public static ScheduledExecutorService newScheduledPool() {
        NamedThreadFactory.ThreadFactoryConfig config = new NamedThreadFactory.ThreadFactoryConfig();
        config.setNamePattern("example-schedule-pool-%d");
        config.setDaemon(true);
        NamedThreadFactory factory = config.build();
        return new ScheduledThreadPoolExecutor(1, factory);
    }
}
