import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.pokkt.PokktAds;
import com.pokkt.sdk.analytics.AnalyticsDetails;
import com.pokkt.sdk.analytics.AnalyticsType;
import com.pokkt.sdk.enums.IAPStoreType;
import com.pokkt.sdk.models.InAppPurchaseDetail;
import com.pokkt.sdk.models.PokktAdPlayerViewConfig;
import com.pokkt.sdk.models.PokktUserDetails;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** One short test for each job of shared/JOBS.md, in its order. */
public class JobsTest extends ExtensionHarness {

	@Test
	public void setPokktConfigHandsTheCredentialsAndTheLoaderActivityOn() {
		call("setPokktConfig", "{\"appId\":\"game-app\",\"securityKey\":\"game-key\"}");
		assertEquals("game-app", PokktAds.getAppId());
		assertEquals("game-key", PokktAds.getSecurityKey());
		assertSame(activity, PokktAds.getActivity());
	}

	@Test
	public void setThirdPartyUserIdHandsTheWholeParamOn() {
		// The param is expected to pass through unparsed, as the whole string.
		call("setThirdPartyUserId", "player-42");
		assertEquals("player-42", PokktAds.getThirdPartyUserId());
	}

	@Test
	public void setAdPlayerViewConfigParsesNineKeys() {
		// Each key gets its own distinct value, so a dropped or swapped key fails one of the nine
		// asserts below. defaultSkipTime arrives as a JSON number and is read back as an int.
		call("setAdPlayerViewConfig", "{\"shouldAllowSkip\":true,\"defaultSkipTime\":5,\"skipConfirmMessage\":\"Skip?\","
				+ "\"backButtonDisabled\":true,\"shouldSkipConfirm\":true,\"skipConfirmYesLabel\":\"Yes\","
				+ "\"skipConfirmNoLabel\":\"No\",\"skipTimerMessage\":\"Wait\",\"incentiveMessage\":\"Watch for coins\"}");
		PokktAdPlayerViewConfig config = PokktAds.getAdPlayerViewConfig();
		assertTrue(config.isShouldAllowSkip());
		assertEquals(5, config.getDefaultSkipTime());
		assertEquals("Skip?", config.getSkipConfirmMessage());
		assertTrue(config.isBackButtonDisabled());
		assertTrue(config.isShouldSkipConfirm());
		assertEquals("Yes", config.getSkipConfirmYesLabel());
		assertEquals("No", config.getSkipConfirmNoLabel());
		assertEquals("Wait", config.getSkipTimerMessage());
		assertEquals("Watch for coins", config.getIncentiveMessage());
	}

	@Test
	public void setUserDetailsParsesFourteenKeys() {
		// All fourteen values are strings, age and birthday included. Some key names differ from
		// their getters (mobileNo, education, employment), so the values are compared as one list
		// in key order, and a mismapped key shows both lists side by side.
		call("setUserDetails", "{\"name\":\"Ann\",\"age\":\"30\",\"sex\":\"F\",\"mobileNo\":\"555\","
				+ "\"emailAddress\":\"ann@example.org\",\"location\":\"Pune\",\"birthday\":\"1990-01-01\","
				+ "\"maritalStatus\":\"single\",\"facebookId\":\"fb\",\"twitterHandle\":\"@ann\",\"education\":\"MSc\","
				+ "\"nationality\":\"IN\",\"employment\":\"employed\",\"maturityRating\":\"adult\"}");
		PokktUserDetails details = PokktAds.getUserDetails();
		assertEquals(Arrays.asList("Ann", "30", "F", "555", "ann@example.org", "Pune", "1990-01-01", "single", "fb",
				"@ann", "MSc", "IN", "employed", "adult"), Arrays.asList(details.getName(), details.getAge(),
				details.getSex(), details.getMobileNumber(), details.getEmailAddress(), details.getLocation(),
				details.getBirthday(), details.getMaritalStatus(), details.getFacebookId(), details.getTwitterHandle(),
				details.getEducationInformation(), details.getNationality(), details.getEmploymentStatus(),
				details.getMaturityRating()));
	}

	/** Caches, checks and shows a rewarded and a non-rewarded ad of the type; all events name the format. */
	private void assertAdsReachTheGame(String type, String format) throws JSONException {
		call(type + ".cacheRewarded", "shop");
		call(type + ".cacheNonRewarded", "shop");
		call(type + ".checkAdAvailability.rewarded", "shop");
		call(type + ".showRewarded", "shop");
		call(type + ".showNonRewarded", "shop");
		call(type + ".checkAdAvailability.nonRewarded", "shop");
		String rewarded = " shop true " + format;
		String nonRewarded = " shop false " + format;
		// The expected list assumes skipping stays off after the harness's empty player config.
		// The rewarded show therefore gives displayed, completed, gratified, closed, and the
		// non-rewarded show has no gratified event.
		assertEquals(Arrays.asList("AdCachingCompleted" + rewarded + " 1.5", "AdCachingCompleted" + nonRewarded + " 1.5",
				"AdAvailability" + rewarded + " true", "AdDisplayed" + rewarded, "AdCompleted" + rewarded,
				"AdGratified" + rewarded + " 10.0", "AdClosed" + rewarded, "AdDisplayed" + nonRewarded,
				"AdCompleted" + nonRewarded, "AdClosed" + nonRewarded, "AdAvailability" + nonRewarded + " false"),
				adEvents());
	}

	@Test
	public void videoAdsAndTheirEventsReachTheGame() throws JSONException {
		// Video ads are expected to carry AD_FORMAT "1".
		assertAdsReachTheGame("VideoAd", "1");
	}

	@Test
	public void interstitialAdsAndTheirEventsReachTheGame() throws JSONException {
		// Interstitials are expected to carry AD_FORMAT "2".
		assertAdsReachTheGame("Interstitial", "2");
	}

	@Test
	public void aBannerIsLoadedAtItsPositionAndDestroyed() {
		// bannerPosition is sent here as a string. Position 9 is expected at the bottom right, the
		// last cell of the grid that RulesTest walks.
		call("Banner.loadBanner", "{\"screenName\":\"menu\",\"bannerPosition\":\"9\"}");
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banners().get(0).getLayoutParams()).gravity);
		assertEquals(Collections.singletonList("BannerLoaded menu"), events());
		// Destroy takes an empty param, and afterwards no banner may remain on the content frame.
		call("Banner.destroyBanner", "");
		assertTrue(banners().isEmpty());
	}

	@Test
	public void inGameAdAssetsReachTheGame() {
		call("InGameAd.fetchAssets", "level_1");
		assertEquals(Collections.singletonList("IGAAssetsReady {\"screenName\":\"level_1\"}"), events());
	}

	@Test
	public void analyticsCallsHandTheirDetailsOn() {
		// The type is given as the enum constant's exact upper-case name; RulesTest covers other
		// spellings.
		call("Analytics.setAnalyticsDetails", "{\"selectedAnalyticsType\":\"FLURRY\",\"googleAnalyticsID\":\"UA-1\","
				+ "\"mixPanelProjectToken\":\"mp\",\"flurryApplicationKey\":\"fl\"}");
		AnalyticsDetails details = PokktAds.Analytics.getAnalyticsDetails();
		assertEquals(AnalyticsType.FLURRY, details.getSelectedAnalyticsType());
		assertEquals(Arrays.asList("UA-1", "mp", "fl"), Arrays.asList(details.getGoogleAnalyticsID(),
				details.getMixPanelProjectToken(), details.getFlurryApplicationKey()));

		// price is a JSON number read back as an int, and purchaseStore must match an enum
		// constant's name.
		call("Analytics.trackIAP", "{\"productId\":\"gems\",\"price\":99,\"currencyCode\":\"INR\",\"title\":\"Gems\","
				+ "\"description\":\"A bag\",\"purchaseData\":\"data\",\"purchaseSignature\":\"sig\",\"purchaseStore\":\"AMAZON\"}");
		InAppPurchaseDetail iap = PokktAds.Analytics.getLastIAPDetail();
		assertEquals(99, iap.getPrice());
		assertEquals(IAPStoreType.AMAZON, iap.getPurchaseStore());
		assertEquals(Arrays.asList("gems", "INR", "Gems", "A bag", "data", "sig"), Arrays.asList(iap.getProductId(),
				iap.getCurrencyCode(), iap.getTitle(), iap.getDescription(), iap.getPurchaseData(), iap.getPurchaseSignature()));

		int notices = PokktAds.Analytics.getAppInstallNotices();
		call("Analytics.notifyAppInstall", "");
		assertEquals(notices + 1, PokktAds.Analytics.getAppInstallNotices());

		// The IGA data is expected to be handed on as the raw param string, not parsed.
		call("Analytics.updateIGAData", "{\"level\":3}");
		assertEquals("{\"level\":3}", PokktAds.Analytics.getIGAData());
	}

	@Test
	public void debuggingCallsReachTheSdk() {
		// Output is captured from both standard output and standard error. With debugging on, the
		// message must appear as a whole line among whatever else is printed, hence the split on
		// any line break.
		call("Debugging.shouldDebug", "true");
		assertTrue(Arrays.asList(printedBy(() -> call("Debugging.showLog", "hello log")).split("\\R")).contains("hello log"));
		call("Debugging.shouldDebug", "false");
		assertEquals("", printedBy(() -> call("Debugging.showLog", "quiet log")));

		// All three calls rest on the loader activity: the toast is shown against it, and both
		// exports are expected to receive that same instance.
		call("Debugging.showToast", "hi");
		call("Debugging.exportLog", "");
		call("Debugging.exportLogToCloud", "");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		assertSame(activity, PokktAds.Debugging.getLogExportActivity());
		assertSame(activity, PokktAds.Debugging.getCloudExportActivity());
	}

	@Test
	public void theSdkVersionReachesTheGame() {
		assertEquals(PokktAds.getSDKVersion(), extension.getSDKVersionOnNative());
		assertFalse(extension.getSDKVersionOnNative().isEmpty());
	}
}
