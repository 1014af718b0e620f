/*
 * Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): no network. It keeps what
 * it is handed, for the tests to read, and answers ad calls with the callbacks the SDK would send.
 */
package com.pokkt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pokkt.sdk.analytics.AnalyticsDetails;
import com.pokkt.sdk.banners.PokktBannerView;
import com.pokkt.sdk.debugging.Logger;
import com.pokkt.sdk.models.InAppPurchaseDetail;
import com.pokkt.sdk.models.PokktAdPlayerViewConfig;
import com.pokkt.sdk.models.PokktUserDetails;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PokktAds {

	private static final String SDK_VERSION = "stand-in-1.0";
	private static final String NO_APP_ID = "no app id is set";
	/** What the stand-in reports an ad to be worth, and what a rewarded ad gives. */
	private static final double ECPM = 1.5;
	private static final double GRATIFICATION = 10;

	private static String appId;
	private static String securityKey;
	private static Activity activity;
	private static String thirdPartyUserId;
	private static PokktAdPlayerViewConfig adPlayerViewConfig;
	private static PokktUserDetails userDetails;

	public static void setPokktConfig(String appId, String securityKey, Activity activity) {
		PokktAds.appId = appId;
		PokktAds.securityKey = securityKey;
		PokktAds.activity = activity;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getSecurityKey() {
		return securityKey;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void setThirdPartyUserId(String thirdPartyUserId) {
		PokktAds.thirdPartyUserId = thirdPartyUserId;
	}

	public static String getThirdPartyUserId() {
		return thirdPartyUserId;
	}

	public static void setAdPlayerViewConfig(PokktAdPlayerViewConfig adPlayerViewConfig) {
		PokktAds.adPlayerViewConfig = adPlayerViewConfig;
	}

	public static PokktAdPlayerViewConfig getAdPlayerViewConfig() {
		return adPlayerViewConfig;
	}

	public static void setUserDetails(PokktUserDetails userDetails) {
		PokktAds.userDetails = userDetails;
	}

	public static PokktUserDetails getUserDetails() {
		return userDetails;
	}

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	private static boolean hasAppId() {
		return appId != null && !appId.isEmpty();
	}

	/** The answers that video and interstitial ads share; each type hands them to its own delegate. */
	interface AdAnswers {
		void cachingCompleted(String screenName, boolean rewarded, double eCPM);

		void cachingFailed(String screenName, boolean rewarded, String reason);

		void displayed(String screenName, boolean rewarded);

		void failedToShow(String screenName, boolean rewarded, String reason);

		void skipped(String screenName, boolean rewarded);

		void completed(String screenName, boolean rewarded);

		void gratified(String screenName, boolean rewarded, double amount);

		void closed(String screenName, boolean rewarded);

		void availabilityStatus(String screenName, boolean rewarded, boolean available);
	}

	/** The cached ads of one type, by screen name and rewarded flag; showing an ad uses it up. */
	static final class AdCache {

		private final Set<Map.Entry<String, Boolean>> cached = new HashSet<>();

		void cache(String screenName, boolean rewarded, AdAnswers answers) {
			if (!hasAppId()) {
				answers.cachingFailed(screenName, rewarded, NO_APP_ID);
				return;
			}
			cached.add(new AbstractMap.SimpleEntry<>(screenName, rewarded));
			answers.cachingCompleted(screenName, rewarded, ECPM);
		}

		void show(String screenName, boolean rewarded, AdAnswers answers) {
			if (!cached.remove(new AbstractMap.SimpleEntry<>(screenName, rewarded))) {
				answers.failedToShow(screenName, rewarded, "no ad is cached for this screen");
				return;
			}
			answers.displayed(screenName, rewarded);
			if (adPlayerViewConfig != null && adPlayerViewConfig.isShouldAllowSkip()) {
				answers.skipped(screenName, rewarded);
			} else {
				answers.completed(screenName, rewarded);
				if (rewarded) {
					answers.gratified(screenName, rewarded, GRATIFICATION);
				}
			}
			answers.closed(screenName, rewarded);
		}

		void checkAdAvailability(String screenName, boolean rewarded, AdAnswers answers) {
			answers.availabilityStatus(screenName, rewarded,
					cached.contains(new AbstractMap.SimpleEntry<>(screenName, rewarded)));
		}
	}

	public static class VideoAd {

		public interface VideoAdDelegate {
			void videoAdCachingCompleted(String screenName, boolean adReward, double eCPM);

			void videoAdCachingFailed(String screenName, boolean adReward, String args);

			void videoAdDisplayed(String screenName, boolean adReward);

			void videoAdFailedToShow(String screenName, boolean adReward, String args);

			void videoAdClosed(String screenName, boolean adReward);

			void videoAdSkipped(String screenName, boolean adReward);

			void videoAdCompleted(String screenName, boolean adReward);

			void videoAdGratified(String screenName, boolean adReward, double gratificationAmount);

			void videoAdAvailabilityStatus(String screenName, boolean adReward, boolean available);
		}

		private static final AdCache ADS = new AdCache();
		private static VideoAdDelegate delegate;

		private static final AdAnswers ANSWERS = new AdAnswers() {
			public void cachingCompleted(String s, boolean r, double eCPM) {
				delegate.videoAdCachingCompleted(s, r, eCPM);
			}

			public void cachingFailed(String s, boolean r, String reason) {
				delegate.videoAdCachingFailed(s, r, reason);
			}

			public void displayed(String s, boolean r) {
				delegate.videoAdDisplayed(s, r);
			}

			public void failedToShow(String s, boolean r, String reason) {
				delegate.videoAdFailedToShow(s, r, reason);
			}

			public void skipped(String s, boolean r) {
				delegate.videoAdSkipped(s, r);
			}

			public void completed(String s, boolean r) {
				delegate.videoAdCompleted(s, r);
			}

			public void gratified(String s, boolean r, double amount) {
				delegate.videoAdGratified(s, r, amount);
			}

			public void closed(String s, boolean r) {
				delegate.videoAdClosed(s, r);
			}

			public void availabilityStatus(String s, boolean r, boolean available) {
				delegate.videoAdAvailabilityStatus(s, r, available);
			}
		};

		public static void setDelegate(VideoAdDelegate delegate) {
			VideoAd.delegate = delegate;
		}

		public static void cacheRewarded(String screenName) {
			ADS.cache(screenName, true, ANSWERS);
		}

		public static void cacheNonRewarded(String screenName) {
			ADS.cache(screenName, false, ANSWERS);
		}

		public static void showRewarded(String screenName) {
			ADS.show(screenName, true, ANSWERS);
		}

		public static void showNonRewarded(String screenName) {
			ADS.show(screenName, false, ANSWERS);
		}

		public static void checkAdAvailability(String screenName, boolean rewarded) {
			ADS.checkAdAvailability(screenName, rewarded, ANSWERS);
		}
	}

	public static class Interstitial {

		public interface InterstitialDelegate {
			void interstitialCachingCompleted(String screenName, boolean adReward, double eCPM);

			void interstitialCachingFailed(String screenName, boolean adReward, String args);

			void interstitialDisplayed(String screenName, boolean adReward);

			void interstitialFailedToShow(String screenName, boolean adReward, String args);

			void interstitialClosed(String screenName, boolean adReward);

			void interstitialSkipped(String screenName, boolean adReward);

			void interstitialCompleted(String screenName, boolean adReward);

			void interstitialGratified(String screenName, boolean adReward, double gratificationAmount);

			void interstitialAvailabilityStatus(String screenName, boolean adReward, boolean available);
		}

		private static final AdCache ADS = new AdCache();
		private static InterstitialDelegate delegate;

		private static final AdAnswers ANSWERS = new AdAnswers() {
			public void cachingCompleted(String s, boolean r, double eCPM) {
				delegate.interstitialCachingCompleted(s, r, eCPM);
			}

			public void cachingFailed(String s, boolean r, String reason) {
				delegate.interstitialCachingFailed(s, r, reason);
			}

			public void displayed(String s, boolean r) {
				delegate.interstitialDisplayed(s, r);
			}

			public void failedToShow(String s, boolean r, String reason) {
				delegate.interstitialFailedToShow(s, r, reason);
			}

			public void skipped(String s, boolean r) {
				delegate.interstitialSkipped(s, r);
			}

			public void completed(String s, boolean r) {
				delegate.interstitialCompleted(s, r);
			}

			public void gratified(String s, boolean r, double amount) {
				delegate.interstitialGratified(s, r, amount);
			}

			public void closed(String s, boolean r) {
				delegate.interstitialClosed(s, r);
			}

			public void availabilityStatus(String s, boolean r, boolean available) {
				delegate.interstitialAvailabilityStatus(s, r, available);
			}
		};

		public static void setDelegate(InterstitialDelegate delegate) {
			Interstitial.delegate = delegate;
		}

		public static void cacheRewarded(String screenName) {
			ADS.cache(screenName, true, ANSWERS);
		}

		public static void cacheNonRewarded(String screenName) {
			ADS.cache(screenName, false, ANSWERS);
		}

		public static void showRewarded(String screenName) {
			ADS.show(screenName, true, ANSWERS);
		}

		public static void showNonRewarded(String screenName) {
			ADS.show(screenName, false, ANSWERS);
		}

		public static void checkAdAvailability(String screenName, boolean rewarded) {
			ADS.checkAdAvailability(screenName, rewarded, ANSWERS);
		}
	}

	public static class Banner {

		public interface BannerAdDelegate {
			void bannerLoaded(String screenName);

			void bannerLoadFailed(String screenName, String errorMessage);
		}

		private static BannerAdDelegate delegate;
		private static boolean autoRefresh;

		public static void setDelegate(BannerAdDelegate delegate) {
			Banner.delegate = delegate;
		}

		public static void loadBanner(String screenName, PokktBannerView bannerView) {
			if (!hasAppId()) {
				delegate.bannerLoadFailed(screenName, NO_APP_ID);
			} else if (screenName == null || screenName.isEmpty()) {
				delegate.bannerLoadFailed(screenName, "no screen name is given");
			} else {
				delegate.bannerLoaded(screenName);
			}
		}

		public static void destroyContainer(PokktBannerView bannerView) {
			ViewGroup parent = (ViewGroup) bannerView.getParent();
			if (parent != null) {
				parent.removeView(bannerView);
			}
		}

		public static void shouldAutoRefresh(boolean autoRefresh) {
			Banner.autoRefresh = autoRefresh;
		}

		public static boolean isAutoRefresh() {
			return autoRefresh;
		}
	}

	public static class InGameAd {

		public interface IGADelegate {
			void igaAssetsReady(String screenName, String igaJson);

			void igaAssetsFailed(String screenName, String igaJson);
		}

		private static IGADelegate delegate;

		public static void setDelegate(IGADelegate delegate) {
			InGameAd.delegate = delegate;
		}

		public static void fetchAssets(String screenName) {
			JSONObject igaJson = new JSONObject();
			try {
				igaJson.put("screenName", screenName);
				if (!hasAppId()) {
					igaJson.put("reason", NO_APP_ID);
					delegate.igaAssetsFailed(screenName, igaJson.toString());
				} else {
					delegate.igaAssetsReady(screenName, igaJson.toString());
				}
			} catch (JSONException e) {
				Logger.printStackTrace(e);
			}
		}
	}

	public static class Analytics {

		private static AnalyticsDetails analyticsDetails;
		private static InAppPurchaseDetail lastIAPDetail;
		private static String igaData;
		private static int appInstallNotices;

		public static void setAnalyticsDetails(AnalyticsDetails analyticsDetails) {
			Analytics.analyticsDetails = analyticsDetails;
		}

		public static AnalyticsDetails getAnalyticsDetails() {
			return analyticsDetails;
		}

		public static void trackIAP(InAppPurchaseDetail inAppPurchaseDetail) {
			lastIAPDetail = inAppPurchaseDetail;
		}

		public static InAppPurchaseDetail getLastIAPDetail() {
			return lastIAPDetail;
		}

		public static void notifyAppInstall() {
			appInstallNotices++;
		}

		public static int getAppInstallNotices() {
			return appInstallNotices;
		}

		public static void updateIGAData(String igaData) {
			Analytics.igaData = igaData;
		}

		public static String getIGAData() {
			return igaData;
		}
	}

	/** No file store or cloud here: the log exports only keep the activity they were handed. */
	public static class Debugging {

		private static Activity logExportActivity;
		private static Activity cloudExportActivity;

		public static void shouldDebug(Context context, boolean shouldDebug) {
			Logger.setDebug(shouldDebug);
		}

		public static void showLog(String message) {
			Logger.d(message);
		}

		public static void showToast(Activity activity, String message) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}

		public static void exportLog(Activity activity) {
			logExportActivity = activity;
		}

		public static Activity getLogExportActivity() {
			return logExportActivity;
		}

		public static void exportLogToCloud(Activity activity) {
			cloudExportActivity = activity;
		}

		public static Activity getCloudExportActivity() {
			return cloudExportActivity;
		}
	}
}
