/*
 * Places a single banner view on top of the activity's content and keeps it in one static field,
 * so later calls can replace or remove it. loadBanner sizes the banner in dp and places it by a
 * numbered position code. loadBannerWithRect places it at given pixel coordinates and size. Both
 * destroy any previous banner first, and destroyBanner only tears down the current one. All three
 * do their view work inside PokktAdsAdapter.runOnUiHelper, so the shared field is read and written
 * only on the UI thread, and nothing happens when the activity is null.
 */
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pokkt.PokktAds;
import com.pokkt.sdk.banners.PokktBannerView;
import com.pokkt.sdk.debugging.Logger;

import org.json.JSONObject;

/*
    This class is used to provide all the method exposed by PokktBanner class
 */
class PokktBannerAdapter {
    /**
     * Banner size in dp for the positioned banner; dpToPx converts it to pixels. The rect path
     * ignores these sizes.
     */
    private static final int BANNER_WIDTH = 320;
    private static final int BANNER_HEIGHT = 50;
    /**
     * The only banner this adapter tracks. Each load destroys and replaces it, so at most one
     * banner is tracked at a time.
     */
    private static PokktBannerView bannerContainer = null;

    /*
        @params json String that contains screen name of the ad and the type of the banner to be load on given position
     */

    public static void loadBanner(final String jsonString, final Activity activity)
    {
        PokktAdsAdapter.runOnUiHelper(new PokktAdsAdapter.IUIHelperFunction()
        {
            @Override
            public void execute()
            {
                try
                {
                    Logger.d("loadBanner method called");
                    JSONObject jsonObject = new JSONObject(jsonString);

                    String screenName = jsonObject.optString("screenName");
                    // bannerPosition is read as text and then parsed, so both 8 and "8" work. A
                    // missing or non-integer value such as 8.5 throws here, before the current
                    // banner is touched, which leaves that banner in place.
                    int bannerPosition = Integer.parseInt(jsonObject.optString("bannerPosition"));

                    if(bannerContainer != null)
                    {
                        // Destroying before creating keeps a single tracked banner. Without this
                        // step the old view would stay in the content with no reference left to
                        // remove it.
                        PokktAds.Banner.destroyContainer(bannerContainer);
                        bannerContainer = null;
                    }

                    bannerContainer = new PokktBannerView(activity);
                    // addContentView puts the banner in the window's content frame on top of the
                    // existing layout, so the gravity from getLayoutParams decides its corner or
                    // edge.
                    activity.addContentView(bannerContainer,getLayoutParams(bannerPosition, activity));
                    PokktAds.Banner.loadBanner(screenName, bannerContainer);
                }
                catch ( Exception e)
                {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    /*
        @params screen name of the ad and the rectangle type in which we want to load Banner
     */

    public static void loadBannerWithRect(final String jsonString, final Activity activity)
    {
        PokktAdsAdapter.runOnUiHelper(new PokktAdsAdapter.IUIHelperFunction()
        {
            @Override
            public void execute() {
                try {
                    Logger.d("loadBannerRect method called");

                    JSONObject jsonObject = new JSONObject(jsonString);
                    String screenName = jsonObject.optString("screenName");
                    // Width and height are raw pixels passed straight to the layout params, unlike
                    // loadBanner's dp sizes. A missing or non-integer value throws before the old
                    // banner is destroyed.
                    int bannerWidth = Integer.parseInt(jsonObject.optString("width"));
                    int bannerHeight = Integer.parseInt(jsonObject.optString("height"));

                    if(bannerContainer != null)
                    {
                        PokktAds.Banner.destroyContainer(bannerContainer);
                        bannerContainer = null;
                    }

                    bannerContainer = new PokktBannerView(activity);

                    // x and y are pixel offsets applied with setX and setY, which shift the view
                    // from its laid-out position. Decimal values such as 12.5 are accepted.
                    float x = Float.parseFloat(jsonObject.optString("x"));
                    float y = Float.parseFloat(jsonObject.optString("y"));

                    bannerContainer.setX(x);
                    bannerContainer.setY(y);

                    activity.addContentView(bannerContainer, new RelativeLayout.LayoutParams(bannerWidth, bannerHeight));
                    PokktAds.Banner.loadBanner(screenName, bannerContainer);
                }
                catch ( Exception e)
                {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    /*
        This method is used to destroy the banner with in the given PokktBannerView container
     */
    public static void destroyBanner(final Activity activity)
    {
        PokktAdsAdapter.runOnUiHelper(new PokktAdsAdapter.IUIHelperFunction()
        {
            @Override
            public void execute()
            {
                try
                {
                    // Destroys the SDK container and drops the reference, so the finished
                    // activity is not kept.
                    if (bannerContainer != null) {
                        PokktAds.Banner.destroyContainer(bannerContainer);
                        bannerContainer = null;
                    }
                }
                catch ( Exception e)
                {
                    Logger.printStackTrace(e);
                }
            }
        }, activity);
    }

    /*
        This method is used to enable or disable of auto-referesh
     */

    public static void shouldAutoRefresh(boolean shouldRefresh)
    {
        // This needs no activity and is not moved to the UI thread.
        PokktAds.Banner.shouldAutoRefresh(shouldRefresh);
    }

    /**
     * Reads the current display's metrics through the WindowManager, then hands the conversion to
     * the overload below.
     */
    private static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return dpToPx(displayMetrics, dp);
    }

    /**
     * applyDimension multiplies dp by the screen density. At density 2.0, 320 dp gives 640 px and
     * 50 dp gives 100 px; at 1.5, 50 dp gives 75 px. The cast truncates, and results below 1, such
     * as for 0 dp, are raised to 1.
     */
    private static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        if (px < 1) {
            px = 1; // at least 1 px
        }
        return (int) px;
    }


    /**
     * The size is always 320 by 50 dp; only the gravity depends on bannerPosition. Values outside
     * 1 to 9 take the default branch.
     */
    private static FrameLayout.LayoutParams getLayoutParams(int bannerPosition, Activity activity) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(activity, BANNER_WIDTH),
                dpToPx(activity, BANNER_HEIGHT));

        switch(bannerPosition)
        {
            case BannerPosition.TOP_LEFT:
                Logger.d("[POKKT-JAVA]: BannerPosition.TOP_LEFT");
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case BannerPosition.TOP_CENTER:
                Logger.d("[POKKT-JAVA]: BannerPosition.TOP_CENTER");
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case BannerPosition.TOP_RIGHT:
                Logger.d("[POKKT-JAVA]: BannerPosition.TOP_RIGHT");
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case BannerPosition.MIDDLE_LEFT:
                Logger.d("[POKKT-JAVA]: BannerPosition.MIDDLE_LEFT");
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case BannerPosition.MIDDLE_CENTER:
                Logger.d("[POKKT-JAVA]: BannerPosition.MIDDLE_CENTER");
                layoutParams.gravity = Gravity.CENTER;
                break;
            case BannerPosition.MIDDLE_RIGHT:
                Logger.d("[POKKT-JAVA]: BannerPosition.MIDDLE_RIGHT");
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case BannerPosition.BOTTOM_LEFT:
                Logger.d("[POKKT-JAVA]: BannerPosition.BOTTOM_LEFT");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case BannerPosition.BOTTOM_CENTER:
                Logger.d("[POKKT-JAVA]: BannerPosition.BOTTOM_CENTER");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case BannerPosition.BOTTOM_RIGHT:
                Logger.d("[POKKT-JAVA]: BannerPosition.BOTTOM_RIGHT");
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                Logger.d("[POKKT-JAVA]: Did not find any matching request for banner position so setting to TOP_CENTER");
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
        }
        return layoutParams;
    }

    /**
     * Position codes sent as bannerPosition, numbered row by row across a 3 by 3 grid. The row is
     * (code-1)/3 (top, middle, bottom) and the column is (code-1)%3 (left, center, right). For 8,
     * row 2 and column 1 give BOTTOM_CENTER.
     */
    static class BannerPosition
    {
        static final int TOP_LEFT = 1;
        static final int TOP_CENTER = 2;
        static final int TOP_RIGHT = 3;
        static final int MIDDLE_LEFT = 4;
        static final int MIDDLE_CENTER = 5;
        static final int MIDDLE_RIGHT = 6;
        static final int BOTTOM_LEFT = 7;
        static final int BOTTOM_CENTER = 8;
        static final int BOTTOM_RIGHT = 9;
    }
}
