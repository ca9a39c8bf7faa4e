package com.info;

/**
 * One payment: price in yuan, product name and the order id.
 */
public class ThirdPayInfo {
	public String price;
	public String produceName;
	public String orderId;
}
