/*
 * One shared instance posts runnables to a Handler on the main looper; the Executor form lets code
 * that takes an Executor use the same queue. Work runs later, in post order, even when posted from
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts work to the main thread.
 */
public class ThreadPoster {
    private static final ThreadPoster INSTANCE = new ThreadPoster();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public static ThreadPoster getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
