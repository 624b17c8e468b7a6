/*
 * Holds customer and device id strings from the finish-delivery response.
 */
package com.alrovel.recyclescale.model.entity;

public class End {


    /**
     * customerId :
     * deviceId : 1
     */

    public String customerId;
    public String deviceId;
}
