// A plain stand-in for the Play services Task, for runs here: a finished result or failure whose
// completion listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    public interface OnCompleteListener<T> {
        void a(Task<T> task);
    }

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Adds a completion listener; it runs on the main looper. */
    public Task<T> c(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** The exception the task failed with, or null. */
    public Exception l() { return exception; }

    /** The result; throws when the task failed. */
    public T m() {
        if (exception != null) throw new IllegalStateException("Task failed", exception);
        return result;
    }
}
