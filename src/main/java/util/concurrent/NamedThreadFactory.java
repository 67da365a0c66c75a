package util.concurrent;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names each new thread by a String.format pattern holding its 1-based number, e.g.
 * "pool-%d" gives pool-1, pool-2, ...
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String namePattern;
    private final boolean daemon;
    private final AtomicLong count = new AtomicLong();

    private NamedThreadFactory(String namePattern, boolean daemon) {
        this.namePattern = namePattern;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, String.format(Locale.ROOT, namePattern, count.incrementAndGet()));
        thread.setDaemon(daemon);
        return thread;
    }

    public static class ThreadFactoryConfig {
        private String namePattern = "thread-%d";
        private boolean daemon;

        public void setNamePattern(String namePattern) {
            this.namePattern = namePattern;
        }

        public void setDaemon(boolean daemon) {
            this.daemon = daemon;
        }

        public NamedThreadFactory build() {
            return new NamedThreadFactory(namePattern, daemon);
        }
    }
}
