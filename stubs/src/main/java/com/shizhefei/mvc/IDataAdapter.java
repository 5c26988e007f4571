package com.shizhefei.mvc;

/**
 * Stand-in for the MVCHelper library: the view side of a screen's data. notifyDataChanged gets
 * each loaded page on the main thread (isRefresh true for the first page, false for the next).
 */
public interface IDataAdapter<T> {

    void notifyDataChanged(T data, boolean isRefresh);

    boolean isEmpty();

    T getData();
}
