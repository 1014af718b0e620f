/*
 * Stand-in for the engine's native side, which implements PokktNativeExtension.NotifyCPP (not
 * rebuilt here): a Robolectric shadow, registered in robolectric.properties, that prints each event
 * and keeps it for the tests.
 */
package enginenative;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "PokktNativeExtension")
public class ShadowPokktNativeExtension {

	/** Each event that reached the native side, as {operation, param}, oldest first. */
	public static final List<String[]> events = new ArrayList<>();

	@Implementation
	protected static void NotifyCPP(String operation, String param) {
		System.out.println(operation + " " + param);
		events.add(new String[] {operation, param});
	}
}
