package com.shizhefei.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TaskHelper library: runs the set Task on a worker thread and reports to the
 * set Callback on the main thread (onPreExecute at once, onPostExecute when the task ends).
 * execute may be called again with a new task; a run still going is then cancelled and answers
 * CANCLE. destory cancels the running task and no callback comes after it.
 */
public class TaskHelper<S, F> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Task<S, F> task;
    private Callback<S, F> callback;
    private Run running;
    private boolean destroyed;

    public void setTask(Task<S, F> task) {
        this.task = task;
    }

    public void setCallback(Callback<S, F> callback) {
        this.callback = callback;
    }

    public void execute() {
        if (destroyed) {
            return;
        }
        if (running != null) {
            Run old = running;
            running = null;
            old.cancel();
            old.callback.onPostExecute(Code.CANCLE, null, null, null);
        }
        running = new Run(task, callback);
        callback.onPreExecute();
        new Thread(running, "TaskHelper").start();
    }

    public void destory() {
        destroyed = true;
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    private class Run implements Runnable {
        private final Task<S, F> task;
        private final Callback<S, F> callback;
        private volatile boolean cancelled;

        Run(Task<S, F> task, Callback<S, F> callback) {
            this.task = task;
            this.callback = callback;
        }

        void cancel() {
            cancelled = true;
            task.cancle();
        }

        @Override
        public void run() {
            Data<S, F> data = null;
            Exception exception = null;
            try {
                data = task.execute(new ProgressSender() {
                });
            } catch (Exception e) {
                exception = e;
            }
            final Data<S, F> result = data;
            final Exception error = exception;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(result, error);
                }
            });
        }

        private void deliver(Data<S, F> data, Exception exception) {
            if (cancelled) {
                return;
            }
            if (running == this) {
                running = null;
            }
            if (exception != null) {
                callback.onPostExecute(Code.EXCEPTION, exception, null, null);
            } else if (data != null && data.isSuccess()) {
                callback.onPostExecute(Code.SUCESS, null, data.getSuccessData(), null);
            } else {
                callback.onPostExecute(Code.FAIL, null, null, data == null ? null : data.getFailData());
            }
        }
    }
}
