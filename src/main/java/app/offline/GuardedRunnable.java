/*
 * Runs a subclass task only while the drawable's buffer still has state. Any throwable from the
 * task is reported to the default uncaught exception handler and then rethrown.
 */
package app.offline;

public abstract class GuardedRunnable implements Runnable {
    public final AnimatedDrawable drawable;

    public GuardedRunnable(final AnimatedDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        try {
            final FileBuffer buffer = this.drawable.buffer;
            boolean stateMissing = false;
            // The buffer's lock is held only for the null check, and execute itself runs outside
            // the lock.
            synchronized (buffer) {
                if (buffer.state == null) {
                    stateMissing = true;
                }
            }
            if (!stateMissing) {
                this.execute();
            }
        } catch (Throwable t) {
            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), t);
            }
            // The throwable is rethrown after reporting, so it still reaches the thread that runs
            // this task.
            throw t;
        }
    }

    public abstract void execute();
}
