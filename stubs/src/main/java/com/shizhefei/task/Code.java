package com.shizhefei.task;

/**
 * Stand-in for the TaskHelper library: how a task ended, as passed to Callback.onPostExecute.
 * SUCESS carries Data.madeSuccess's value, FAIL Data.madeFail's, EXCEPTION means execute threw,
 * CANCLE means the run was cancelled.
 */
public enum Code {
    SUCESS, FAIL, EXCEPTION, CANCLE
}
