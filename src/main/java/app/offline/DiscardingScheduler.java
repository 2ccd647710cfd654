/*
 * A single-thread scheduled executor whose DiscardPolicy silently drops rejected tasks, such as
 * those submitted after shutdown; SingletonHolder creates the shared instance when it is first
 * accessed.
 */
package app.offline;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingScheduler extends ScheduledThreadPoolExecutor {
    public static final int DEFAULT_STATE = 0;

    public static final class SingletonHolder {
        public static final DiscardingScheduler INSTANCE = new DiscardingScheduler();
    }

    public DiscardingScheduler() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}
