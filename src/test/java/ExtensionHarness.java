import com.ideaworks3d.marmalade.LoaderActivity;
import com.pokkt.sdk.banners.PokktBannerView;

import enginenative.ShadowPokktNativeExtension;

import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the engine's part for the tests: starts the loader activity and calls the extension. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExtensionHarness {

	static final String CONFIG = "{\"appId\":\"app\",\"securityKey\":\"key\"}";

	LoaderActivity activity;
	final PokktNativeExtension extension = new PokktNativeExtension();

	@Before
	public void startLoader() {
		// setup() takes the activity through create, start and resume before the extension is told
		// anything.
		activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();
		extension.initDelegates();
		// Every test starts with an app id and a player view config. Without an app id, caching
		// and banner loads fail (see RulesTest).
		call("setPokktConfig", CONFIG);
		call("setAdPlayerViewConfig", "{}");
		// Cleared last, so that events caused by the setup calls never show up in a test's lists.
		ShadowPokktNativeExtension.events.clear();
	}

	void call(String operation, String param) {
		extension.notifyNative(operation, param);
	}

	/** Each event that reached the native side, as "operation param". */
	static List<String> events() {
		List<String> events = new ArrayList<>();
		for (String[] event : ShadowPokktNativeExtension.events) {
			events.add(event[0] + " " + event[1]);
		}
		return events;
	}

	/** Each ad event, as "operation SCREEN_NAME IS_REWARDED AD_FORMAT", then ARGS where given. */
	static List<String> adEvents() throws JSONException {
		List<String> events = new ArrayList<>();
		for (String[] event : ShadowPokktNativeExtension.events) {
			// Every recorded event must carry a JSON payload with SCREEN_NAME, IS_REWARDED and
			// AD_FORMAT. Otherwise this throws JSONException, so banner and in-game ad events go
			// through events() instead.
			JSONObject payload = new JSONObject(event[1]);
			events.add(event[0] + " " + payload.getString("SCREEN_NAME") + " " + payload.getBoolean("IS_REWARDED")
					+ " " + payload.getString("AD_FORMAT") + (payload.has("ARGS") ? " " + payload.getString("ARGS") : ""));
		}
		return events;
	}

	/** The banners on the loader activity's content frame. */
	List<PokktBannerView> banners() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		List<PokktBannerView> banners = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof PokktBannerView) {
				banners.add((PokktBannerView) child);
			}
		}
		return banners;
	}

	/** What the calls print on standard output and standard error. */
	static String printedBy(Runnable calls) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Both streams go to one buffer, so output and errors stay in the order they were printed.
		PrintStream capture = new PrintStream(printed, true);
		System.setOut(capture);
		System.setErr(capture);
		try {
			calls.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString();
	}
}
