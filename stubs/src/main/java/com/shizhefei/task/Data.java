package com.shizhefei.task;

/**
 * Stand-in for the TaskHelper library: the result a Task returns, either a success value or a
 * failure value, made with madeSuccess or madeFail.
 */
public class Data<S, F> {
    private final boolean success;
    private final S successData;
    private final F failData;

    private Data(boolean success, S successData, F failData) {
        this.success = success;
        this.successData = successData;
        this.failData = failData;
    }

    public static <S, F> Data<S, F> madeSuccess(S successData) {
        return new Data<S, F>(true, successData, null);
    }

    public static <S, F> Data<S, F> madeFail(F failData) {
        return new Data<S, F>(false, null, failData);
    }

    boolean isSuccess() {
        return success;
    }

    S getSuccessData() {
        return successData;
    }

    F getFailData() {
        return failData;
    }
}
