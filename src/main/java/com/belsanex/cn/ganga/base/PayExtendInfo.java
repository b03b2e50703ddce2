package com.belsanex.cn.ganga.base;

public class PayExtendInfo extends PayInfo {
	/** The exchange rate. */
	public String remain;
}
