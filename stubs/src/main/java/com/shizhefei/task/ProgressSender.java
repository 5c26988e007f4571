package com.shizhefei.task;

/**
 * Stand-in for the TaskHelper library: handed to Task.execute. The app's tasks only receive it
 * and never report progress through it.
 */
public interface ProgressSender {
}
