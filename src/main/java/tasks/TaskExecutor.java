/*
 * Carries only an integer kind, fixed at construction.
 */
package tasks;

/**
 * An executor role picked by kind; MainExecutor builds kind 4.
 */
public final class TaskExecutor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }
}
