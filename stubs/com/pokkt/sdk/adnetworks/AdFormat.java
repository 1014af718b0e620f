/* Stand-in for the ad SDK's AdFormat (an ad service, not rebuilt here). */
package com.pokkt.sdk.adnetworks;

public enum AdFormat {
	VIDEO(1),
	INTERSTITIAL(2);

	private final int value;

	AdFormat(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
