/*
 * Bean for one server entry: each setter stores its value as given, with no checks, and each
 * getter returns it.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs.data;

/**
 * One server: its id, its status (CacheUtils.SERVER_STATUS_*) and the URL of each status.
 */
public class LingdoServerModel {
    private String serverId;
    /**
     * 0 until set; the four URL fields stay null until set.
     */
    private int status;
    private String officialUrl;
    private String sandboxUrl;
    private String testUrl;
    private String devUrl;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getSandboxUrl() {
        return sandboxUrl;
    }

    public void setSandboxUrl(String sandboxUrl) {
        this.sandboxUrl = sandboxUrl;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public String getDevUrl() {
        return devUrl;
    }

    public void setDevUrl(String devUrl) {
        this.devUrl = devUrl;
    }
}
