/*
 * Holds the server's answer to the app-version check. AliIOTService compares versionName with the
 * installed version name and, when the server's is newer, posts url on the EventBus. Each field
 * has a plain getter and setter.
 */
package com.alrovel.recyclescale.model.entity;

public class AppVersionInfo {

    /**
     * url : http://.../app.apk
     * version : 2
     * versionName : 2.0
     * versionDesc :
     * isUpdate : true
     */

    private String url;
    /**
     * version and versionName are both kept as text. Only versionName takes part in
     * AliIOTService.isNewer.
     */
    private String version;
    private String versionName;
    private String versionDesc;
    private boolean isUpdate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
