/*
 * Bridges string-named calls from the framework layer to the PokktAds SDK and carries SDK
 * callbacks back. process takes a method name and one string argument, which is raw text for some
 * methods and JSON for others. Setup JSON is turned into models by Parsers, banner work goes to
 * PokktBannerAdapter, and calls that touch the UI run through runOnUiHelper. In the other
 * direction, initDelegates registers one delegate per ad type, and each callback becomes a
 * PokktNativeExtension.notifyFramework call whose payload is usually built by
 * Parsers.getReturnParamsFromValues. The static initializer registers these delegates when the
 * class is first used, so they are in place before the first process call runs.
 */
import android.app.Activity;

import com.pokkt.PokktAds;
import com.pokkt.sdk.adnetworks.AdFormat;
import com.pokkt.sdk.debugging.Logger;
import com.pokkt.sdk.models.PokktAdPlayerViewConfig;
import com.pokkt.sdk.models.PokktUserDetails;

import java.util.AbstractMap;
import java.util.Map;

import org.json.JSONObject;

public final class PokktAdsAdapter
{
    /**
     * method must not be null, because a switch on a null String throws NullPointerException.
     * Names that match no case are ignored without logging. jsonString must stay effectively
     * final, since the showToast action below captures it.
     */
    public static void process(String method, String jsonString, final Activity activity)
    {
        switch (method)
        {
            //Setup
            case "setPokktConfig":
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A missing appId or securityKey is passed as an empty string. If jsonString
                    // is not a JSON object, the exception is logged and the SDK is not configured.
                    PokktAds.setPokktConfig(jsonObject.optString("appId",""), jsonObject.optString("securityKey",""), activity);

                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
                break;

            case "setThirdPartyUserId":

                // The argument is the user id itself, not JSON.
                PokktAds.setThirdPartyUserId(jsonString);
                break;

            case "setAdPlayerViewConfig":

                // Parsers returns null for malformed JSON, and that null is passed to the SDK as
                // is; setUserDetails below behaves the same way.
                PokktAdPlayerViewConfig pokktAdPlayerViewConfig = Parsers.getAdPlayerViewConfigFromJSONString(jsonString);
                PokktAds.setAdPlayerViewConfig(pokktAdPlayerViewConfig);
                break;

            case "setUserDetails":

                PokktUserDetails pokktUserDetails = Parsers.getUserDetailsFromJSONString(jsonString);
                PokktAds.setUserDetails(pokktUserDetails);
                break;

            //Video Ads
            case "VideoAd.cacheRewarded":

                // jsonString is forwarded unparsed. process returns nothing, so the framework
                // learns the outcome only from the VideoAd delegate events set up in
                // initDelegates.
                PokktAds.VideoAd.cacheRewarded(jsonString);
                break;

            case "VideoAd.cacheNonRewarded":

                PokktAds.VideoAd.cacheNonRewarded(jsonString);
                break;

            case "VideoAd.showRewarded":

                PokktAds.VideoAd.showRewarded(jsonString);
                break;

            case "VideoAd.showNonRewarded":

                PokktAds.VideoAd.showNonRewarded(jsonString);
                break;

            case "VideoAd.checkAdAvailability.rewarded":
                // The second argument is true for the rewarded variant and false for the
                // non-rewarded one below. A reply arriving through videoAdAvailabilityStatus is
                // sent as AD_AVAILABILITY_EVENT with ARGS "true" or "false".
                PokktAds.VideoAd.checkAdAvailability(jsonString, true);
                break;

            case "VideoAd.checkAdAvailability.nonRewarded":

                PokktAds.VideoAd.checkAdAvailability(jsonString, false);
                break;

            //Interstitial Ads
            case "Interstitial.cacheRewarded":

                // These mirror the video cases. Their events carry AD_FORMAT INTERSTITIAL, which
                // lets the framework tell them apart from video.
                PokktAds.Interstitial.cacheRewarded(jsonString);
                break;

            case "Interstitial.cacheNonRewarded":

                PokktAds.Interstitial.cacheNonRewarded(jsonString);
                break;

            case "Interstitial.showRewarded":

                PokktAds.Interstitial.showRewarded(jsonString);
                break;

            case "Interstitial.showNonRewarded":

                PokktAds.Interstitial.showNonRewarded(jsonString);
                break;

            case "Interstitial.checkAdAvailability.rewarded":

                PokktAds.Interstitial.checkAdAvailability(jsonString, true);
                break;

            case "Interstitial.checkAdAvailability.nonRewarded":

                PokktAds.Interstitial.checkAdAvailability(jsonString, false);
                break;

            //Banner Ads
            case "Banner.loadBanner":

                // Banner loading and destroying add or remove views, so PokktBannerAdapter moves
                // that work to the UI thread itself, using the activity given here.
                PokktBannerAdapter.loadBanner(jsonString,activity);
                break;

            case "Banner.loadBannerWithRect":

                PokktBannerAdapter.loadBannerWithRect(jsonString,activity);
                break;

            case "Banner.destroyBanner":

                PokktBannerAdapter.destroyBanner(activity);
                break;

            case "Banner.shouldAutoRefresh":

                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // text, including null, passes false.
                PokktBannerAdapter.shouldAutoRefresh(Boolean.parseBoolean(jsonString));
                break;

            //IGA Ads
            case "InGameAd.fetchAssets":

                // The outcome comes back through the InGameAd delegate as IGA_ASSETS_READY or
                // IGA_ASSETS_FAILED.
                PokktAds.InGameAd.fetchAssets(jsonString);
                break;

            //Analytics
            case "Analytics.setAnalyticsDetails":

                // A null from malformed JSON is forwarded. An unknown analytics type is left unset.
                PokktAds.Analytics.setAnalyticsDetails(Parsers.getAnalyticsDetailsFromJSONString(jsonString));
                break;

            case "Analytics.trackIAP":

                // A missing or unknown store leaves the detail's store unset.
                PokktAds.Analytics.trackIAP(Parsers.getIAPDetailsFromJSONString(jsonString));
                break;

            case "Analytics.notifyAppInstall":

                // This call takes no argument, so jsonString is ignored.
                PokktAds.Analytics.notifyAppInstall();
                break;

            case "Analytics.updateIGAData":

                // jsonString is passed through unparsed.
                PokktAds.Analytics.updateIGAData(jsonString);
                break;

            //Debugging
            case "Debugging.shouldDebug":

                // The same parseBoolean rule as shouldAutoRefresh applies, so anything other than
                // "true" passes false.
                PokktAds.Debugging.shouldDebug(activity, Boolean.parseBoolean(jsonString));
                break;

            case "Debugging.exportLog":

                // The export and toast calls are sent to the UI thread. With a null activity they
                // are skipped and only an error is logged.
                runOnUiHelper(new IUIHelperFunction(){

                    @Override
                    public void execute() {
                        PokktAds.Debugging.exportLog(activity);
                    }
                }, activity);
                break;

            case "Debugging.exportLogToCloud":

                runOnUiHelper(new IUIHelperFunction(){

                    @Override
                    public void execute() {
                        PokktAds.Debugging.exportLogToCloud(activity);
                    }
                }, activity);
                break;

            case "Debugging.showToast":

                runOnUiHelper(new IUIHelperFunction(){

                    @Override
                    public void execute() {
                        PokktAds.Debugging.showToast(activity, jsonString);
                    }
                }, activity);
                break;

            case "Debugging.showLog":

                // Unlike showToast, this runs on the calling thread.
                PokktAds.Debugging.showLog(jsonString);
                break;

            default:
                break;
        }
    }


    /**
     * A no-argument action that runOnUiHelper wraps in a Runnable. PokktBannerAdapter implements
     * it as well.
     */
    interface IUIHelperFunction
    {
        void execute();
    }

    /**
     * With an activity, the action goes through Activity.runOnUiThread. That runs it at once when
     * the caller is already on the UI thread and posts it otherwise, so callers on other threads
     * must not expect it to have run when this returns. A null activity drops the action and logs
     * an error.
     */
    static void runOnUiHelper(final IUIHelperFunction iuiHelperFunction, Activity activity)
    {
        if(activity != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    iuiHelperFunction.execute();
                }
            });
        }
        else
            Logger.e("activity not found!");
    }

    public static String getSDKVersion()
    {
        return PokktAds.getSDKVersion();
    }

    /**
     * Each SDK callback is mapped to a PokktToFrameworkEvents constant. Video and interstitial
     * callbacks share the same events and differ only in AD_FORMAT. The static block already calls
     * this once, and calling it again registers fresh delegate objects.
     */
    public static void initDelegates()
    {
        PokktAds.VideoAd.setDelegate(new PokktAds.VideoAd.VideoAdDelegate()
        {
            @Override
            public void videoAdCachingCompleted(String screenName, boolean adReward, double eCPM)
            {
                // eCPM is sent as text: 1.5 becomes "1.5" and 2 becomes "2.0", because
                // concatenating a double keeps its decimal part.
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", eCPM+ "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CACHING_COMPLETED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO, entry));
            }

            @Override
            public void videoAdCachingFailed(String screenName, boolean adReward, String args)
            {
                // A null args leaves ARGS out of the payload, because JSONObject.put with a null
                // value removes the key.
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", args);
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CACHING_FAILED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO, entry));
            }

            @Override
            public void videoAdDisplayed(String screenName, boolean adReward)
            {
                // Events without a value carry only SCREEN_NAME, IS_REWARDED and AD_FORMAT.
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_DISPLAYED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO));
            }

            @Override
            public void videoAdFailedToShow(String screenName, boolean adReward, String args)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", args);
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_FAILED_TO_SHOW_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO, entry));
            }

            @Override
            public void videoAdClosed(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CLOSED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO));
            }

            @Override
            public void videoAdSkipped(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_SKIPPED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO));
            }

            @Override
            public void videoAdCompleted(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_COMPLETED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO));
            }

            @Override
            public void videoAdGratified(String screenName, boolean adReward, double gratificationAmount)
            {
                // The gratification amount is turned into text the same way as eCPM, so 10 becomes
                // "10.0".
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", gratificationAmount + "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_GRATIFIED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO, entry));
            }

            @Override
            public void videoAdAvailabilityStatus(String screenName, boolean adReward, boolean available)
            {
                // available + "" gives "true" or "false" as a string, not as a JSON boolean.
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", available + "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_AVAILABILITY_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.VIDEO, entry));
            }
        });

        // The same mapping as the video delegate, with AdFormat.INTERSTITIAL in each payload.
        PokktAds.Interstitial.setDelegate(new PokktAds.Interstitial.InterstitialDelegate()
        {

            @Override
            public void interstitialCachingCompleted(String screenName, boolean adReward,  double eCPM)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", eCPM+ "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CACHING_COMPLETED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL, entry));
            }

            @Override
            public void interstitialCachingFailed(String screenName, boolean adReward, String args)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", args);
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CACHING_FAILED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL, entry));
            }

            @Override
            public void interstitialDisplayed(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_DISPLAYED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL));
            }

            @Override
            public void interstitialFailedToShow(String screenName, boolean adReward, String args)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", args);
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_FAILED_TO_SHOW_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL, entry));
            }

            @Override
            public void interstitialClosed(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_CLOSED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL));
            }

            @Override
            public void interstitialSkipped(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_SKIPPED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL));
            }

            @Override
            public void interstitialCompleted(String screenName, boolean adReward)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_COMPLETED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL));
            }

            @Override
            public void interstitialGratified(String screenName, boolean adReward, double gratificationAmount)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", gratificationAmount + "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_GRATIFIED_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL, entry));
            }

            @Override
            public void interstitialAvailabilityStatus(String screenName, boolean adReward, boolean available)
            {
                Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("ARGS", available + "");
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.AD_AVAILABILITY_EVENT, Parsers.getReturnParamsFromValues(screenName, adReward, AdFormat.INTERSTITIAL, entry));
            }
        });

        PokktAds.Banner.setDelegate(new PokktAds.Banner.BannerAdDelegate()
        {

            @Override
            public void bannerLoaded(String screenName)
            {
                Logger.d("[POKKT-JAVA]: onBannerLoaded: " + screenName);
                // The banner-loaded payload is the bare screen name, not JSON, unlike the failure
                // event below.
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.BANNER_LOADED, screenName);
            }

            @Override
            public void bannerLoadFailed(String screenName, String errorMessage)
            {
                try
                {
                    Logger.d("[POKKT-JAVA]: onBannerLoadFailed: " + screenName+ " and message: "+errorMessage);
                    // The failure payload is {"screenName":…,"errorMessage":…}, and a null value
                    // drops its key. If building it throws, the exception is logged and no event
                    // is sent.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("screenName", screenName);
                    jsonObject.put("errorMessage", errorMessage);
                    PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.BANNER_LOAD_FAILED,jsonObject.toString());
                } catch (Exception e)
                {
                    Logger.printStackTrace(e);
                }
            }
        });

        PokktAds.InGameAd.setDelegate(new PokktAds.InGameAd.IGADelegate()
        {
            @Override
            public void igaAssetsReady(String screenName, String igaJson)
            {
                // Only igaJson is forwarded, unchanged; neither IGA event includes screenName.
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.IGA_ASSETS_READY, igaJson);
            }

            @Override
            public void igaAssetsFailed(String screenName, String igaJson)
            {
                PokktNativeExtension.notifyFramework(PokktToFrameworkEvents.IGA_ASSETS_FAILED, igaJson);
            }
        });
    }

    /**
     * Runs once, when the JVM initializes this class. That happens on the first call to any of its
     * static methods, including runOnUiHelper when called from PokktBannerAdapter.
     */
    static
    {

        initDelegates();

    }

}
