import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the engine's part, and no more. It starts the loader activity, then hands each
 * line of the calls file (-Dcalls=FILE; an operation, a tab, and the param) to the extension.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		Robolectric.buildActivity(LoaderActivity.class).setup();
		PokktNativeExtension extension = new PokktNativeExtension();
		System.out.println("SDK version: " + extension.getSDKVersionOnNative());
		extension.initDelegates();
		// The calls file is read as UTF-8 from the working directory, with example/calls.txt when
		// -Dcalls is not given. Empty lines are skipped.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")), StandardCharsets.UTF_8)) {
			if (line.isEmpty()) {
				continue;
			}
			// The limit of 2 keeps any further tabs inside the param. A line without a tab gets an
			// empty param.
			String[] call = line.split("\t", 2);
			extension.notifyNative(call[0], call.length > 1 ? call[1] : "");
			// Runs whatever the call posted to the main thread before the next line is handed on.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
