/*
 * Carries an app version record: whether the update is forced, the change log, the version number
 * and the download path, all as unparsed strings, plus a toString that prints each field.
 */
package com.jalrolin.transport.bean.base;

public class ApkBean {

    /**
     * A string rather than a boolean; nothing here interprets its value, so callers decide what
     * counts as forced.
     */
    private String forcedUpdate;
    private String versionLog;
    private String versionNum;
    private String versionPath;

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    @Override
    public String toString() {
        return "ApkBean{" +
                "forcedUpdate='" + forcedUpdate + '\'' +
                ", versionLog='" + versionLog + '\'' +
                ", versionNum='" + versionNum + '\'' +
                ", versionPath='" + versionPath + '\'' +
                '}';
    }
}
