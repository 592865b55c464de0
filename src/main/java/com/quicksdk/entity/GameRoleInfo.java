/*
 * A plain holder that the game fills and passes to the role report and to pay; no field is checked
 * here.
 */
package com.quicksdk.entity;

/**
 * 游戏角色信息，由游戏填写
 */
public class GameRoleInfo {
	private String serverName;
	private String gameRoleName;
	/**
	 * Level and power are text. The role report test expects "12" to reach the channel as 12 and
	 * "twelve" as 0.
	 */
	private String gameRoleLevel;
	private String gameRolePower;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel;
	}

	public void setGameRoleLevel(String gameRoleLevel) {
		this.gameRoleLevel = gameRoleLevel;
	}

	public String getGameRolePower() {
		return gameRolePower;
	}

	public void setGameRolePower(String gameRolePower) {
		this.gameRolePower = gameRolePower;
	}
}
