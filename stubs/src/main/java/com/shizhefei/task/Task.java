package com.shizhefei.task;

/**
 * Stand-in for the TaskHelper library: one unit of blocking work. The app's tasks do their HTTP
 * call in execute, which TaskHelper runs on a worker thread; cancle is called when the helper is
 * destroyed or re-executed.
 */
public interface Task<S, F> {

    Data<S, F> execute(ProgressSender sender) throws Exception;

    void cancle();
}
