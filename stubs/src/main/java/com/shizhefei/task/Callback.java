package com.shizhefei.task;

/**
 * Stand-in for the TaskHelper library: what the screens get told about a task, always on the
 * main thread. onPostExecute gets exactly one of success (SUCESS) or fail (FAIL); for EXCEPTION
 * the exception is set and fail is null.
 */
public interface Callback<S, F> {

    void onPreExecute();

    void onProgressUpdate(int percent, long current, long total, Object exraData);

    void onPostExecute(Code code, Exception exception, S success, F fail);
}
