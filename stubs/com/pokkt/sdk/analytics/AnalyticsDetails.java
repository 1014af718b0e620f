/* Stand-in for the ad SDK's analytics details (an ad service, not rebuilt here). */
package com.pokkt.sdk.analytics;

public class AnalyticsDetails {

	private AnalyticsType selectedAnalyticsType;
	private String googleAnalyticsID;
	private String mixPanelProjectToken;
	private String flurryApplicationKey;

	public void setSelectedAnalyticsType(AnalyticsType selectedAnalyticsType) {
		this.selectedAnalyticsType = selectedAnalyticsType;
	}

	public AnalyticsType getSelectedAnalyticsType() {
		return selectedAnalyticsType;
	}

	public void setGoogleAnalyticsID(String googleAnalyticsID) {
		this.googleAnalyticsID = googleAnalyticsID;
	}

	public String getGoogleAnalyticsID() {
		return googleAnalyticsID;
	}

	public void setMixPanelProjectToken(String mixPanelProjectToken) {
		this.mixPanelProjectToken = mixPanelProjectToken;
	}

	public String getMixPanelProjectToken() {
		return mixPanelProjectToken;
	}

	public void setFlurryApplicationKey(String flurryApplicationKey) {
		this.flurryApplicationKey = flurryApplicationKey;
	}

	public String getFlurryApplicationKey() {
		return flurryApplicationKey;
	}
}
