package com.shizhefei.mvc;

/**
 * Stand-in for the MVCHelper library: where a screen's data comes from. refresh loads the first
 * page and loadMore the next one, both blocking and called on a worker thread; hasMore says
 * whether another page exists.
 */
public interface IDataSource<T> {

    T refresh() throws Exception;

    T loadMore() throws Exception;

    boolean hasMore();
}
