/* Stand-in for the ad SDK's ad player settings (an ad service, not rebuilt here). */
package com.pokkt.sdk.models;

public class PokktAdPlayerViewConfig {

	private boolean shouldAllowSkip;
	private int defaultSkipTime;
	private String skipConfirmMessage;
	private boolean backButtonDisabled;
	private boolean shouldSkipConfirm;
	private String skipConfirmYesLabel;
	private String skipConfirmNoLabel;
	private String skipTimerMessage;
	private String incentiveMessage;

	public void setShouldAllowSkip(boolean shouldAllowSkip) {
		this.shouldAllowSkip = shouldAllowSkip;
	}

	public boolean isShouldAllowSkip() {
		return shouldAllowSkip;
	}

	public void setDefaultSkipTime(int defaultSkipTime) {
		this.defaultSkipTime = defaultSkipTime;
	}

	public int getDefaultSkipTime() {
		return defaultSkipTime;
	}

	public void setSkipConfirmMessage(String skipConfirmMessage) {
		this.skipConfirmMessage = skipConfirmMessage;
	}

	public String getSkipConfirmMessage() {
		return skipConfirmMessage;
	}

	public void setBackButtonDisabled(boolean backButtonDisabled) {
		this.backButtonDisabled = backButtonDisabled;
	}

	public boolean isBackButtonDisabled() {
		return backButtonDisabled;
	}

	public void setShouldSkipConfirm(boolean shouldSkipConfirm) {
		this.shouldSkipConfirm = shouldSkipConfirm;
	}

	public boolean isShouldSkipConfirm() {
		return shouldSkipConfirm;
	}

	public void setSkipConfirmYesLabel(String skipConfirmYesLabel) {
		this.skipConfirmYesLabel = skipConfirmYesLabel;
	}

	public String getSkipConfirmYesLabel() {
		return skipConfirmYesLabel;
	}

	public void setSkipConfirmNoLabel(String skipConfirmNoLabel) {
		this.skipConfirmNoLabel = skipConfirmNoLabel;
	}

	public String getSkipConfirmNoLabel() {
		return skipConfirmNoLabel;
	}

	public void setSkipTimerMessage(String skipTimerMessage) {
		this.skipTimerMessage = skipTimerMessage;
	}

	public String getSkipTimerMessage() {
		return skipTimerMessage;
	}

	public void setIncentiveMessage(String incentiveMessage) {
		this.incentiveMessage = incentiveMessage;
	}

	public String getIncentiveMessage() {
		return incentiveMessage;
	}
}
