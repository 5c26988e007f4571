package com.pingplusplus.android;

/**
 * Stand-in for the Ping++ payment SDK: the debug log switch. When on, PaymentActivity logs the
 * charge it was given.
 */
public class PingppLog {
    public static boolean DEBUG = false;
}
