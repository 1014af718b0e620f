/*
 * Converts between the JSON strings exchanged with the framework layer and the SDK's model
 * objects. Each get…FromJSONString method parses its input with org.json. If the text is not a
 * JSON object, it logs the stack trace and returns null. Otherwise it reads every field with the
 * opt accessors, so absent keys become empty strings, zero or false rather than errors. The two
 * builders go the other way: one copies a string map into a JSON object, and the other builds the
 * event payload that PokktAdsAdapter's delegates send back to the framework. The class keeps no
 * state, so its methods can be called in any order.
 */
import com.pokkt.sdk.adnetworks.AdFormat;
import com.pokkt.sdk.analytics.AnalyticsDetails;
import com.pokkt.sdk.analytics.AnalyticsType;
import com.pokkt.sdk.debugging.Logger;
import com.pokkt.sdk.enums.IAPStoreType;
import com.pokkt.sdk.models.InAppPurchaseDetail;
import com.pokkt.sdk.models.PokktAdPlayerViewConfig;
import com.pokkt.sdk.models.PokktUserDetails;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parsers
{
    /*
        This method is resposible for getting JSONStringIGAAssets from given map
    @param  map
     */
    static String getJSONStringIGAAssets(Map<String, String > map)
    {
        // Entries are copied in the map's iteration order. A null value never lands in the result,
        // because org.json's put with a null value removes the key. Any exception, such as a null
        // map or a null key, makes the method return null instead of partial JSON.
        try
        {
            JSONObject jsonObject = new JSONObject();

            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while( iterator.hasNext() )
            {
                Map.Entry<String, String> entry = iterator.next();
                jsonObject.put( entry.getKey(), entry.getValue() );
            }

            return jsonObject.toString();

        }
        catch ( Exception e)
        {
            return null;
        }
    }

    /*
        This method is resposible for getting AdPlayerViewConfig from JSON String
    @param  jsonString
     */

    static PokktAdPlayerViewConfig getAdPlayerViewConfigFromJSONString(String jsonString )
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(jsonString);
        }
        catch (JSONException e)
        {
            Logger.printStackTrace(e);
            return null;
        }

        // Every setter is called even when its key is absent, so a missing key still passes false,
        // 0 or an empty string to its setter. A non-numeric defaultSkipTime such as "abc" also
        // becomes 0.
        PokktAdPlayerViewConfig config = new PokktAdPlayerViewConfig();
        config.setShouldAllowSkip(jsonObject.optBoolean("shouldAllowSkip"));
        config.setDefaultSkipTime(jsonObject.optInt("defaultSkipTime"));
        config.setSkipConfirmMessage(jsonObject.optString("skipConfirmMessage"));
        config.setBackButtonDisabled(jsonObject.optBoolean("backButtonDisabled"));
        config.setShouldSkipConfirm(jsonObject.optBoolean("shouldSkipConfirm"));
        config.setSkipConfirmYesLabel(jsonObject.optString("skipConfirmYesLabel"));
        config.setSkipConfirmNoLabel(jsonObject.optString("skipConfirmNoLabel"));
        config.setSkipTimerMessage(jsonObject.optString("skipTimerMessage"));
        config.setIncentiveMessage(jsonObject.optString("incentiveMessage"));
        return config;
    }

    /*
        This method is resposible for getting UserDetails from JSON String
    @param  jsonString
     */

    static PokktUserDetails getUserDetailsFromJSONString(String jsonString ) {

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            Logger.printStackTrace(e);
            return null;
        }

        // All fields, age included, are read as strings, so {"age": 25} gives "25". Several JSON
        // keys differ from the setter names: mobileNo, education and employment feed the mobile
        // number, education information and employment status.
        PokktUserDetails pokktUserDetails = new PokktUserDetails();

        pokktUserDetails.setName(jsonObject.optString("name"));
        pokktUserDetails.setAge(jsonObject.optString("age"));
        pokktUserDetails.setSex(jsonObject.optString("sex"));
        pokktUserDetails.setMobileNumber(jsonObject.optString("mobileNo"));
        pokktUserDetails.setEmailAddress(jsonObject.optString("emailAddress"));
        pokktUserDetails.setLocation(jsonObject.optString("location"));
        pokktUserDetails.setBirthday(jsonObject.optString("birthday"));
        pokktUserDetails.setMaritalStatus(jsonObject.optString("maritalStatus"));
        pokktUserDetails.setFacebookId(jsonObject.optString("facebookId"));
        pokktUserDetails.setTwitterHandle(jsonObject.optString("twitterHandle"));
        pokktUserDetails.setEducationInformation(jsonObject.optString("education"));
        pokktUserDetails.setNationality(jsonObject.optString("nationality"));
        pokktUserDetails.setEmploymentStatus(jsonObject.optString("employment"));
        pokktUserDetails.setMaturityRating(jsonObject.optString("maturityRating"));

        return pokktUserDetails;
    }



    /**
     * Builds the analytics settings from JSON and returns null for text that is not a JSON object.
     * The three id and key fields at the end are copied as strings and are empty when absent.
     */
    static AnalyticsDetails getAnalyticsDetailsFromJSONString(String jsonString )
    {
        JSONObject jsonObject = null;



        try
        {
            jsonObject = new JSONObject(jsonString);
        }
        catch (JSONException e)
        {
            Logger.printStackTrace(e);
            return null;
        }

        AnalyticsDetails analyticsDetails = new AnalyticsDetails();

        // falls back to NONE when no analytics type is given
        String analyticType = jsonObject.optString("selectedAnalyticsType").isEmpty()? "NONE": jsonObject.optString("selectedAnalyticsType");
        Logger.d("[POKKT-JAVA] analyticType: " + analyticType);
        // A name that is not an AnalyticsType constant leaves the type unset.
        try
        {
            // valueOf matches constant names exactly and case-sensitively, so "none" or " NONE"
            // would not match any constant.
            if (analyticType != null && !analyticType.isEmpty())
                analyticsDetails.setSelectedAnalyticsType(AnalyticsType.valueOf(analyticType));
        }
        catch (IllegalArgumentException e)
        {
            Logger.printStackTrace(e);
        }

        analyticsDetails.setGoogleAnalyticsID(jsonObject.optString("googleAnalyticsID"));
        analyticsDetails.setMixPanelProjectToken(jsonObject.optString("mixPanelProjectToken"));
        analyticsDetails.setFlurryApplicationKey(jsonObject.optString("flurryApplicationKey"));

        return analyticsDetails;
    }

    /*
        This method is resposible for getting IAP Details from JSON String
    @param  jsonString
     */

    static InAppPurchaseDetail getIAPDetailsFromJSONString(String jsonString )
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(jsonString);
        }
        catch (JSONException e)
        {
            Logger.printStackTrace(e);
            return null;
        }

        InAppPurchaseDetail inAppPurchaseDetail = new InAppPurchaseDetail();

        inAppPurchaseDetail.setProductId(jsonObject.optString("productId"));
        // optInt truncates toward zero. A price of 9.99, given as a number or as the string
        // "9.99", is stored as 9, and a missing or non-numeric price is stored as 0.
        inAppPurchaseDetail.setPrice(jsonObject.optInt("price"));
        inAppPurchaseDetail.setCurrencyCode(jsonObject.optString("currencyCode"));
        inAppPurchaseDetail.setTitle(jsonObject.optString("title"));
        inAppPurchaseDetail.setDescription(jsonObject.optString("description"));
        inAppPurchaseDetail.setPurchaseData(jsonObject.optString("purchaseData"));
        inAppPurchaseDetail.setPurchaseSignature(jsonObject.optString("purchaseSignature"));
        // A missing "purchaseStore" gives an empty string. That or any name that is not an
        // IAPStoreType constant leaves the store unset.
        try
        {
            inAppPurchaseDetail.setPurchaseStore(IAPStoreType.valueOf(jsonObject.optString("purchaseStore")));
        }
        catch (IllegalArgumentException e)
        {
            Logger.printStackTrace(e);
        }

        Logger.e("desc: " + inAppPurchaseDetail.getDescription() + " prodId:" + inAppPurchaseDetail.getProductId() + " price:" + inAppPurchaseDetail.getPrice() + " curCode:" + inAppPurchaseDetail.getCurrencyCode() + " title:" + inAppPurchaseDetail.getTitle() + " purDate:" + inAppPurchaseDetail.getPurchaseData() + " purStore:" + inAppPurchaseDetail.getPurchaseStore());
        return inAppPurchaseDetail;
    }
    /*
    This method is responsible for getting Return Params From Values
     */
    @SafeVarargs
    static String getReturnParamsFromValues(String screenName, boolean isRewarded, AdFormat adFormat, Map.Entry<String, String>... list)
    {
        // This empty string is what the caller receives if any put below throws.
        String jsonString = "";
        try
        {
            // The three fixed keys go in first and the extra entries after them, so an entry that
            // reuses SCREEN_NAME, IS_REWARDED or AD_FORMAT replaces the fixed value. For example,
            // ("home", true, VIDEO, ARGS="1.5") yields
            // {"SCREEN_NAME":"home","IS_REWARDED":true,"AD_FORMAT":<VIDEO's value as
            // text>,"ARGS":"1.5"}. IS_REWARDED stays a JSON boolean, while AD_FORMAT is text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SCREEN_NAME", screenName);
            jsonObject.put("IS_REWARDED", isRewarded);
            jsonObject.put("AD_FORMAT", String.valueOf(adFormat.getValue()));
            // When the caller passes no extra entries, list is an empty array and the loop does
            // nothing. The null check only matters when a caller passes an explicit null array.
            if(list!=null)
            {
                for (Map.Entry<String, String> entry : list)
                {
                    jsonObject.put(entry.getKey(), entry.getValue());

                }
            }
            jsonString = jsonObject.toString();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonString;
    }

}
