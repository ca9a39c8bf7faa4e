/*
 * Stand-in for the HbAd ad SDK: the ad kinds.
 */
package com.hb.api;

public enum HbAdType {
	INTERSTIAL
}
