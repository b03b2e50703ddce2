package com.belsanex.cn.ganga.qihoo.config;

/**
 * The role last reported by the game, sent with each pay.
 */
public class RoleInfo {
	public String zoneId = "0";
	public String zoneName = "";
	public String roleId = "";
	public String roleName = "";
	public String roleLevel = "0";
	public String balance = "0";
	public String vip = "0";
	public String partyName = "";
	public String gamemoneyName = "";
}
