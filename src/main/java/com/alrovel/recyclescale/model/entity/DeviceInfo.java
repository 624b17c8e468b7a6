/*
 * Holds the device configuration that initDevice returns: a device id, seven integer feature flags
 * and five string fields. Gson fills it by matching JSON keys to field names. setDeviceFunction
 * posts the same eight integers, so values read here can be passed straight into that call.
 */
package com.alrovel.recyclescale.model.entity;

public class DeviceInfo {

    /**
     * When a key is missing from the response, its int stays at 0, which cannot be told apart from
     * an explicit 0 sent by the server.
     */
    private int deviceId;
    private int printer;
    private int faceAuthentication;
    private int cardReader;
    private int qrcodeDistinguish;
    private int takingPictures;
    private int phoneIsOpen;
    private int tourist;

    public int getTourist() {
        return tourist;
    }

    public void setTourist(int tourist) {
        this.tourist = tourist;
    }

    public int getPhoneIsOpen() {
        return phoneIsOpen;
    }

    public void setPhoneIsOpen(int phoneIsOpen) {
        this.phoneIsOpen = phoneIsOpen;
    }

    /**
     * The end call takes deviceId as a String, so this int must be converted before it is passed
     * there.
     */
    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getPrinter() {
        return printer;
    }

    public void setPrinter(int printer) {
        this.printer = printer;
    }

    public int getFaceAuthentication() {
        return faceAuthentication;
    }

    public void setFaceAuthentication(int faceAuthentication) {
        this.faceAuthentication = faceAuthentication;
    }

    public int getCardReader() {
        return cardReader;
    }

    public void setCardReader(int cardReader) {
        this.cardReader = cardReader;
    }

    public int getQrcodeDistinguish() {
        return qrcodeDistinguish;
    }

    public void setQrcodeDistinguish(int qrcodeDistinguish) {
        this.qrcodeDistinguish = qrcodeDistinguish;
    }

    public int getTakingPictures() {
        return takingPictures;
    }

    public void setTakingPictures(int takingPictures) {
        this.takingPictures = takingPictures;
    }

    /**
     * These string fields are public and also have accessors; both routes reach the same field,
     * and a key absent from the response leaves its field null.
     */
    public String deviceName;
    public String deviceSecret;
    public String productKey;
    public String accessSecret;
    public String otherUrl;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        this.accessSecret = accessSecret;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }
}
