/*
 * Integer codes for a feature request's state: searching, succeeded, failed, not alive.
 */
package com.alrovel.recyclescale.utils;

public class RequestFeatureStatus {

    public final static int SEARCHING = 0;
    public final static int SUCCEED = 1;
    public final static int FAILED = 2;
    public final static int NOT_ALIVE = 3;

}
