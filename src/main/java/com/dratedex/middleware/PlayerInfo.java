/*
 * Plain holder for a role name, a server name and a numeric server id, with a getter and setter
 * per field and no checks. serverID stays 0 until it is set.
 */
package com.dratedex.middleware;

/**
 * 游戏角色信息
 */
public class PlayerInfo {

    private String roleName;
    private String serverName;
    private int serverID;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }
}
