/* Stand-in for the ad SDK's IAPStoreType (an ad service, not rebuilt here): the stores it knows. */
package com.pokkt.sdk.enums;

public enum IAPStoreType {
	GOOGLE,
	AMAZON
}
