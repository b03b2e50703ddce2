/*
 * Constants for the current channel: channel number 1111, tag "1sdk", a mutable test flag, and
 * handler message codes 100 to 103 for login, pay, switch and logout.
 */
package com.belnetia;

public class Constant {
	
	public static final int SDK_TYPE = 1111;  // 当前渠道编号
	public static final int PLUNKWX = 0;
	public final static String SDKCHANNEL = "1sdk";
	
	public static boolean BPAYTEST      = false;  // 测试用的变量
	  
    public static final int HANDLE_MESSAGE_LOGIN = 100;
    public static final int HANDLE_MESSAGE_PAY = 101;
    public static final int HANDLE_MESSAGE_SWITH = 102;
    public static final int HANDLE_MESSAGE_LOGOUT = 103;
}
