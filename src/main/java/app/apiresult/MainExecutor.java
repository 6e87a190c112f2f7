/*
 * Pairs a TaskExecutor with a Looper. MAIN is one shared pair, built once when the class loads,
 * from a TaskExecutor created with 4 and the main thread's looper.
 */
package app.apiresult;

import android.os.Looper;

import tasks.TaskExecutor;

public final class MainExecutor {

    public static final MainExecutor MAIN;

    static {
        TaskExecutor executor = new TaskExecutor(4);

        Looper mainLooper = Looper.getMainLooper();

        MAIN = new MainExecutor(executor, mainLooper);
    }

    public final TaskExecutor executor;
    public final Looper looper;

    public MainExecutor(TaskExecutor executor, Looper looper) {
        this.executor = executor;
        this.looper = looper;
    }

}
