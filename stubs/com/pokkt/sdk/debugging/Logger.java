/* Stand-in for the ad SDK's Logger (an ad service, not rebuilt here): prints to the console. */
package com.pokkt.sdk.debugging;

public class Logger {

	private static boolean debug;

	/** Set by PokktAds.Debugging.shouldDebug. */
	public static void setDebug(boolean on) {
		debug = on;
	}

	public static void d(String message) {
		if (debug) {
			System.out.println(message);
		}
	}

	public static void e(String message) {
		System.err.println(message);
	}

	public static void printStackTrace(Throwable throwable) {
		throwable.printStackTrace();
	}
}
