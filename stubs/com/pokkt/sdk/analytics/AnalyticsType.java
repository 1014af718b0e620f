/* Stand-in for the ad SDK's AnalyticsType (an ad service, not rebuilt here): one per analytics id. */
package com.pokkt.sdk.analytics;

public enum AnalyticsType {
	NONE,
	GOOGLE_ANALYTICS,
	MIXPANEL,
	FLURRY
}
