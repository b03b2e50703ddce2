/*
 * Holds one item's pay input and the listener told of its outcome.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
	public SFOnlinePayResultListener payCallback;
	/** In fen. */
	public int unitPrice;
	public int defaultCount;
	public String itemName;
}
