package com.shizhefei.mvc.data;

/**
 * Stand-in for the MVCHelper library: a pair of values, used by the home page to carry the page
 * head and its list of items in one result.
 */
public class Data2<A, B> {
    private A value1;
    private B value2;

    public Data2(A value1, B value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public A getValue1() {
        return value1;
    }

    public void setValue1(A value1) {
        this.value1 = value1;
    }

    public B getValue2() {
        return value2;
    }
}
