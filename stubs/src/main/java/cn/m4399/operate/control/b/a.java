/*
 * Stand-in for the 4399 channel SDK's recharge holder: field am is the listener that recharge
 * answers.
 */
package cn.m4399.operate.control.b;

import cn.m4399.operate.SingleOperateCenter;

public class a {
	public SingleOperateCenter.SingleRechargeListener am;
}
