import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.pokkt.PokktAds;
import com.pokkt.sdk.analytics.AnalyticsType;
import com.pokkt.sdk.banners.PokktBannerView;

import enginenative.ShadowPokktNativeExtension;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends ExtensionHarness {

	@Test
	public void dispatchIgnoresUnknownOperationsAndMalformedConfigButHandsOnNullUserDetails() {
		// Details are set first, so a null later can only come from the malformed call.
		call("setUserDetails", "{\"name\":\"Ann\"}");
		// No operation has this name, so its param must not be applied and no event may be sent.
		// The param is a config with every "app" replaced.
		call("No.suchOperation", CONFIG.replace("app", "other"));
		assertTrue(events().isEmpty());
		assertEquals("app", PokktAds.getAppId());

		// Unparseable config is expected to be reported in printed output as a JSONException and
		// to leave the earlier credentials in place.
		assertTrue(printedBy(() -> call("setPokktConfig", "not json")).contains("JSONException"));
		assertEquals("app", PokktAds.getAppId());

		// Unlike the config, malformed user details are not skipped. The extension is expected to
		// hand null on, which clears the details set above.
		call("setUserDetails", "not json");
		assertNull(PokktAds.getUserDetails());
	}

	@Test
	public void adFailuresAndSkipsReachTheGameWithTheirFormat() throws JSONException {
		call("setAdPlayerViewConfig", "{\"shouldAllowSkip\":true}");
		for (String[] type : new String[][] {{"VideoAd", " 1"}, {"Interstitial", " 2"}}) {
			ShadowPokktNativeExtension.events.clear();
			call(type[0] + ".showNonRewarded", "none");
			call(type[0] + ".cacheRewarded", "skip");
			call(type[0] + ".showRewarded", "skip");
			call("setPokktConfig", "{}");
			call(type[0] + ".cacheNonRewarded", "early");
			call("setPokktConfig", CONFIG);
			// The format keeps its leading space so it appends directly to the rewarded flag in
			// the strings below.
			String format = type[1];
			assertEquals(Arrays.asList("AdFailedToShow none false" + format + " no ad is cached for this screen",
					"AdCachingCompleted skip true" + format + " 1.5", "AdDisplayed skip true" + format,
					"AdSkipped skip true" + format, "AdClosed skip true" + format,
					"AdCachingFailed early false" + format + " no app id is set"), adEvents());
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bannerPositionsPlaceOne320x50dpBannerByGravity() {
		// Positions 1 to 9 walk a three-by-three grid row by row, from top-left to bottom-right.
		// Position 10 lies outside the grid and is expected to fall back to top-left.
		int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.CENTER, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
				Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT,
				Gravity.TOP | Gravity.LEFT};
		PokktBannerView previous = null;
		// Each load must replace the previous banner rather than add a second one: exactly one
		// banner on the frame, and a new instance every time.
		for (int position = 1; position <= gravities.length; position++) {
			call("Banner.loadBanner", "{\"screenName\":\"menu\",\"bannerPosition\":" + position + "}");
			assertEquals(1, banners().size());
			PokktBannerView banner = banners().get(0);
			assertNotSame(previous, banner);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
			assertEquals("position " + position, gravities[position - 1], params.gravity);
			// 320 by 50 dp at the xhdpi density factor of 2 gives 640 by 100 pixels.
			assertEquals(640, params.width);
			assertEquals(100, params.height);
			previous = banner;
		}
	}

	@Test
	public void bannerRulesForMissingPositionRectFailureAndAutoRefresh() throws JSONException {
		// Without bannerPosition, no banner is added and no event is sent, not even a failure.
		call("Banner.loadBanner", "{\"screenName\":\"menu\"}");
		assertTrue(banners().isEmpty());
		assertTrue(events().isEmpty());

		// With a rect, x and y set the view's position and width and height set its layout size,
		// checked at the default density.
		call("Banner.loadBannerWithRect", "{\"screenName\":\"rect\",\"x\":10,\"y\":20,\"width\":300,\"height\":60}");
		PokktBannerView banner = banners().get(0);
		assertEquals(Arrays.asList(10f, 20f), Arrays.asList(banner.getX(), banner.getY()));
		assertEquals(Arrays.asList(300, 60), Arrays.asList(banner.getLayoutParams().width, banner.getLayoutParams().height));
		assertEquals(Collections.singletonList("BannerLoaded rect"), events());

		ShadowPokktNativeExtension.events.clear();
		call("Banner.loadBanner", "{\"screenName\":\"\",\"bannerPosition\":1}");
		assertEquals("BannerLoadFailed", ShadowPokktNativeExtension.events.get(0)[0]);
		JSONObject failure = new JSONObject(ShadowPokktNativeExtension.events.get(0)[1]);
		assertEquals("", failure.getString("screenName"));
		assertFalse(failure.getString("errorMessage").isEmpty());

		// "TRUE" is expected to count as true, so case is ignored, while "yes" counts as false.
		call("Banner.shouldAutoRefresh", "TRUE");
		assertTrue(PokktAds.Banner.isAutoRefresh());
		call("Banner.shouldAutoRefresh", "yes");
		assertFalse(PokktAds.Banner.isAutoRefresh());
	}

	@Test
	public void analyticsTypeDefaultsToNoneWhileUnknownTypesAndStoresAreLeftUnset() {
		// With no selectedAnalyticsType key, the type defaults to NONE.
		call("Analytics.setAnalyticsDetails", "{}");
		assertEquals(AnalyticsType.NONE, PokktAds.Analytics.getAnalyticsDetails().getSelectedAnalyticsType());
		// A type that differs only in case matches no constant and leaves the type null. The other
		// keys of the same object are still applied.
		call("Analytics.setAnalyticsDetails", "{\"selectedAnalyticsType\":\"Flurry\",\"flurryApplicationKey\":\"fl\"}");
		assertNull(PokktAds.Analytics.getAnalyticsDetails().getSelectedAnalyticsType());
		assertEquals("fl", PokktAds.Analytics.getAnalyticsDetails().getFlurryApplicationKey());
		// A missing store and a lower-case store both leave purchaseStore null, and the product id
		// is still taken in both passes.
		for (String store : new String[] {"", ",\"purchaseStore\":\"amazon\""}) {
			call("Analytics.trackIAP", "{\"productId\":\"gems\"" + store + "}");
			assertEquals("gems", PokktAds.Analytics.getLastIAPDetail().getProductId());
			assertNull(PokktAds.Analytics.getLastIAPDetail().getPurchaseStore());
		}
	}

	@Test
	public void debuggingViewCallsArePostedToTheUiThreadAndSkippedWithoutAnActivity() throws InterruptedException {
		// A call from a thread other than the main one must post the toast to the main looper, so
		// nothing shows until that looper is idled.
		Thread game = new Thread(() -> call("Debugging.showToast", "posted"));
		game.start();
		game.join();
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("posted", ShadowToast.getTextOfLatestToast());

		call("Debugging.exportLog", "");
		call("Debugging.exportLogToCloud", "");
		// Without a loader activity, each of the three calls is expected to print a notice instead
		// of acting. After idling there is no new toast, and the export activities are still the
		// ones recorded above.
		LoaderActivity.m_Activity = null;
		String printed = printedBy(() -> {
			call("Debugging.showToast", "lost");
			call("Debugging.exportLog", "");
			call("Debugging.exportLogToCloud", "");
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("posted", ShadowToast.getTextOfLatestToast());
		assertSame(activity, PokktAds.Debugging.getLogExportActivity());
		assertSame(activity, PokktAds.Debugging.getCloudExportActivity());
		// split with limit -1 keeps trailing empty strings, so n notices always give n + 1 parts.
		// Three notices give four parts, hence the minus one.
		assertEquals(3, printed.split("activity not found!", -1).length - 1);
	}
}
