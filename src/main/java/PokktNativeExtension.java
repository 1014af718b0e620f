/*
 * Bridges native C++ code and the Java ad layer in both directions: notifyFramework logs an
 * operation and parameter, then sends them out through NotifyCPP, while the instance methods
 * forward inbound calls to PokktAdsAdapter.
 */
import com.ideaworks3d.marmalade.LoaderActivity;
import com.pokkt.sdk.debugging.Logger;

class PokktNativeExtension {

	public static native void NotifyCPP(String operation, String param);

	public static void notifyFramework(String operation, String param) {
		Logger.d("[POKKT-JAVA] notifying framework of operation: " + operation + ", param: " + param);
		NotifyCPP(operation, param);
	}

	public void notifyNative(String operation, String param) {
		Logger.d("[POKKT-JAVA] received from framework, operation: " + operation + ", param: " + param);
		// Hands over the Marmalade loader activity along with each operation.
		PokktAdsAdapter.process(operation, param, LoaderActivity.m_Activity);
	}

	public void initDelegates() {
		Logger.d("Initialize Delegates on native side");
		PokktAdsAdapter.initDelegates();
	}

	public String getSDKVersionOnNative(){
		return PokktAdsAdapter.getSDKVersion();
	}
}
