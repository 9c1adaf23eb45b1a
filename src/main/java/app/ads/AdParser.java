/*
 * Turns server JSON into validated Ad objects, or rejects an ad with a PayloadException whose
 * message says why. parseAds walks the "ads" array and hands each entry to parseAd, which calls
 * createAd and then drops app-store install ads whose package check reports it is already present.
 * createAd reads the required strings first, validates ids, enums and action data, and then calls
 * the display, delivery window, feedback, survey, VAS, tracker and engagement parsers in a fixed
 * order, because later checks read flags set by earlier steps. When parsing fails, parseAd records
 * one error analytics row per ad id, reports the ad as unavailable and sends a local broadcast.
 * Instruction lists are parsed separately with Gson.
 */
package app.ads;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdDisplayOption;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.DeliveryWindow;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.data.GeoFenceBasic;
import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;
import dorlaza.iu.com.amlibrary.instructions.Instruction;
import dorlaza.iu.com.amlibrary.vas.VasInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;

import app.config.AdAvailabilityNotifier;
import app.config.ConfigLoader;
import app.util.RemoteConfigHelper;
import app.ads.push.AdManager;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ad.actions.ActionRegistry;
import ad.engagement.dao.DorlazaDbHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import lib.ads.com.error.PayloadException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdParser {
    
    /**
     * Tag for every Log.e call in this class; it holds the simple class name.
     */
    public final String logTag = AdParser.class.getSimpleName();

    /**
     * Returns the parsed ad, or null when the ad is dropped or fails to parse. The
     * exceptionOnError flag only decides whether a PayloadException is rethrown after the failure
     * has been reported. With false, a bad payload is logged to analytics and null is returned.
     * With true, the same reporting runs and then the caller gets the exception.
     */
    public Ad parseAd(Context context, JSONObject jsonObject, boolean exceptionOnError) throws
            PayloadException {
        try {
            Ad ad = createAd(context, jsonObject);

            if (ad.getAdActionType() == Ad.AdActionType.INSTALL_APPSTORE) {
                // actionData1 is the value passed to the install check, and any non-null result
                // means it is treated as already installed. Such an ad is marked infeasible
                // instead of being returned.
                if (AdDeliveryHelper.checkAppInstallStatus(context, ad.getActionData1(), "0") != null) {
                    // This branch expects a background caller, because the thread check runs
                    // before the ad is marked infeasible.
                    AndroidPlatformHelper.ensureNotMainThread();

                    AdDeliveryHelper.markAdInfeasible(context, ad, "Package is already installed");
                    return null;
                }
            }

            return ad;
        } catch (PayloadException e) {
            // The failure message grows with any JSON error hit while reading the ad and campaign
            // ids. Each extra part is joined with "  -- " so that one analytics record carries all
            // of them.
            String errorMessage = e.getMessage();
            AdAnalytics tempAnalyticsData = new AdAnalytics();

            // The scheduled epoch defaults to 0 when it is absent or unreadable. A read error here
            // is ignored, while errors on the ids are added to the message.
            long adEpoch = 0L;
            if (jsonObject.has("adScheduledEpoch")) {
                try {
                    adEpoch = jsonObject.getLong("adScheduledEpoch");
                } catch (JSONException ignored) {
                }
            }
            tempAnalyticsData.setAdDeliveryTimeEpoch(adEpoch);

            if (jsonObject.has("adId")) {
                try {
                    tempAnalyticsData.setAdId(jsonObject.getString("adId"));
                } catch (JSONException ee) {
                    errorMessage += "  -- " + ee.getMessage();
                }
            }

            if (jsonObject.has("campaignId")) {
                try {
                    tempAnalyticsData.setCampaignId(jsonObject.getString("campaignId"));
                } catch (JSONException ee) {
                    errorMessage += "  -- " + ee.getMessage();
                }
            }

            // trackedKeys is shared in AdAnalyticsHelper, so each ad id is reported at most once
            // while that collection lives. For example, if ad "A1" fails twice, the first failure
            // adds "A1", syncs the error, stores the row and posts it; the second failure skips
            // this block.
            if (!ArrayUtils.contains(AdAnalyticsHelper.trackedKeys.toArray(), tempAnalyticsData.getAdId())) {
                AdAnalyticsHelper.trackedKeys.add(tempAnalyticsData.getAdId());
                AdAnalyticsHelper.markAdErrorAndSync(tempAnalyticsData, errorMessage, context);
                // The analytics row is stored locally only after the error has been marked and
                // synced on the record, and the post then sends the stored data.
                DorlazaDbHolder.instance.getDatabase(context).adAnalyticsDao().insert(tempAnalyticsData);
                AdManager.postAdData(context);
            }

            // The unavailable status and the broadcast below run on every failure, including ids
            // that were already tracked.
            AdAvailabilityNotifier.notifyAdCheckStatus(context, IUApp.AdCheckStatus.AD_NOT_AVAILABLE);

            // The intent is sent through LocalBroadcastManager, so only receivers registered for
            // this action inside the app process get it.
            Intent intent = new Intent("dorlaza.iu.com.amlibrary.FINISH_ACTIVITY");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            // The error is rethrown only after all reporting is done, so callers that pass true
            // still get the analytics and broadcast side effects.
            if (exceptionOnError) throw e;
        }

        // Reached only when parsing failed and exceptionOnError was false.
        return null;
    }

    /**
     * Each array element is mapped to an Instruction by Gson, using field names. An empty array
     * gives an empty list. On the first bad element the loop stops and only a log line is written,
     * so the method returns the instructions parsed before that element rather than nothing.
     */
    public ArrayList<Instruction> parseInstructions(JSONArray jsonArray) {

        ArrayList<Instruction> instructions = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject instructionJson =
                        jsonArray.getJSONObject(i);

                Gson gson = new Gson();

                Instruction instruction =
                        gson.fromJson(instructionJson.toString(),
                                Instruction.class);

                instructions.add(instruction);
            }

        } catch (Exception e) {
            Log.e(logTag, "Error parsing Instruction JSON:");
        }

        return instructions;
    }

    /**
     * Collects every ad that parses and survives the install check, in payload order. If "ads" is
     * missing or is not an array, the method logs and returns an empty list. An element that is
     * not an object ends the loop, and the ads gathered so far are returned. Failed ads have
     * already been reported inside parseAd.
     */
    public List<Ad> parseAds(Context context, JSONObject jsonObject) {
        List<Ad> adList = new ArrayList<>();
        Ad adData;

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("ads");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Reset for each element so that a failed parse can never re-add the previous ad.
                adData = null;
                JSONObject arrayObject = jsonArray.getJSONObject(i);
                try {
                    // Passing false makes parseAd report a bad ad and return null instead of
                    // throwing, so one broken ad does not stop the rest of the batch.
                    adData = parseAd(context, arrayObject, false);
                    if (adData != null)
                        adList.add(adData);
                } catch (PayloadException ee) {
                    // Kept for the checked signature; if parseAd does throw, only that element is
                    // skipped.
                    continue;
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "Error parsing JSON");
        }

        return adList;
    }

    /**
     * Returns null, not an empty list, when "instructions" is absent, so callers must check for
     * null. A present but non-array value also ends in null after a log line. An empty array gives
     * an empty list.
     */
    public List<Instruction> getInstructions(JSONObject jsonObject) {
        List<Instruction> instructionList = null;

        try {
            if (jsonObject.has("instructions")) {
                JSONArray jsonArray = jsonObject.getJSONArray("instructions");
                instructionList = parseInstructions(jsonArray);
            }
        } catch (Exception e) {
            Log.e(logTag, "Error parsing Instruction JSON:");
        }

        return instructionList;
    }


    /**
     * Expects "CDW": {"DW": [[day, start, end], ...]}. Each inner array gives one DeliveryWindow,
     * tagged with the ad's getId value as text. For example, [[1, 900, 1700]] gives one window
     * with day 1, start 900 and end 1700. The ad always receives a list, which is empty when CDW
     * or DW is absent or blank. A short or non-numeric triple raises a PayloadException without
     * the JSON detail.
     */
    public final void parseDeliveryWindows(Ad ad, JSONObject adObject) throws PayloadException {
        try {
            ArrayList<DeliveryWindow> deliveryWindowsList = new ArrayList<>();
            if (adObject.has("CDW")) {
                // getString turns the value into text, so this blank check also works on an object
                // value before it is read as an object.
                if (!RemoteConfigHelper.isBlankOrNull(adObject.getString("CDW"))) {
                    JSONObject preSurveyObject = adObject.getJSONObject("CDW");

                    if (preSurveyObject.has("DW")) {
                        if (!RemoteConfigHelper.isBlankOrNull(preSurveyObject.getString("DW"))) {
                            JSONArray deliveryWindows = preSurveyObject.getJSONArray("DW");
                            for (int i = 0; i < deliveryWindows.length(); i++) {

                                DeliveryWindow deliveryWindowData = new DeliveryWindow();
                                deliveryWindowData.setAdId(String.valueOf(ad.getId()));
                                deliveryWindowData.setDayOfWeek(deliveryWindows.getJSONArray(i).getInt(0));
                                deliveryWindowData.setStartTime(deliveryWindows.getJSONArray(i).getInt(1));
                                deliveryWindowData.setEndTime(deliveryWindows.getJSONArray(i).getInt(2));

                                deliveryWindowsList.add(deliveryWindowData);
                            }
                        }
                    }
                }
            }
            ad.setDeliveryWindows(deliveryWindowsList);
        } catch (JSONException e) {
            throw new PayloadException("Error parsing JSON");
        }
    }

    /**
     * For each flag, an explicit payload value wins and otherwise a default is derived. The
     * defaults read the media type, so this must run after createAd has set it. Later checks in
     * createAd read showNotification and imageContentType, so they must run after this method.
     */
    public final void parseDisplaySettings(Context context, Ad ad, JSONObject adObject) throws PayloadException {
        try {
            if (adObject.has("showAdOnUnlock")) {
                ad.setShowAdOnUnlock(adObject.getBoolean("showAdOnUnlock"));
            } else {
                // Without a payload value, the stored unlock preference in the library's private
                // preferences is used, and it defaults to false.
                SharedPreferences internalPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                ad.setShowAdOnUnlock(internalPreferences.getBoolean("PREF_SHOW_ADS_UNLOCK", false));
            }

            // Where channel compatibility is needed, showing on unlock is turned off even if the
            // payload asked for it.
            if (AndroidPlatformHelper.needsChannelCompat(context)) ad.setShowAdOnUnlock(false);

            if (adObject.has("showNotification")) {
                ad.setShowNotification(adObject.getBoolean("showNotification"));
            } else {
                // The default is no notification only for PARTIAL_SCREEN_ONLY, FULL_SCREEN_ONLY
                // and SILENT; every other media type defaults to showing one.
                ad.setShowNotification(!(ad.getMediaType() == Ad.AdMediaType.PARTIAL_SCREEN_ONLY || ad.getMediaType() == Ad.AdMediaType.FULL_SCREEN_ONLY || ad.getMediaType() == Ad.AdMediaType.SILENT));
            }

            if (adObject.has("performActionOnNotification")) {
                ad.setPerformActionOnNotification(adObject.getBoolean("performActionOnNotification"));
            } else {
                // NOTIFICATION media defaults to acting on the notification. Other types take the
                // opposite of the stored notification preference: a stored true gives false here,
                // and a missing preference gives true.
                if (ad.getMediaType() == Ad.AdMediaType.NOTIFICATION)
                    ad.setPerformActionOnNotification(true);
                else {
                    SharedPreferences internalPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                    ad.setPerformActionOnNotification(!internalPreferences.getBoolean("PREF_SHOW_ADS_NOTIFICATION", false));
                }
            }

            // Without an explicit imageContentType, the value starts as NONE and is then derived
            // from the media type's position.
            Ad.AdImageType imageContentType = Ad.AdImageType.NONE;
            if (adObject.has("imageContentType"))
                imageContentType = Ad.AdImageType.valueOf(adObject.getString("imageContentType"));
            else
                // cases are positions in Ad.AdMediaType
                switch (ad.getMediaType().ordinal()) {
                    // Positions 0 and 3 map to FULL, and positions 1 and 4 map to PARTIAL. Any
                    // other position keeps NONE. Reordering the AdMediaType constants silently
                    // changes this mapping.
                    case 0:
                    case 3:
                        imageContentType = Ad.AdImageType.FULL;
                        break;
                    case 1:
                    case 4:
                        imageContentType = Ad.AdImageType.PARTIAL;
                        break;
                }

            ad.setImageContentType(imageContentType);
        } catch (JSONException e) {
            throw new PayloadException("Error parsing JSON");
        } catch (NumberFormatException nfe) {
            throw new PayloadException("Ad Object - AD Media type is invalid");
        }
    }

    /**
     * Reads optional survey id and feedback settings in order. A JSONException ends the method
     * silently and keeps the fields set before it. For example, a survey object without "id"
     * throws at getString, so the feedback flags that follow are never read. The ad itself is not
     * rejected here.
     */
    public final void parseFeedbackSettings(JSONObject jsonObject, Ad adData) {
        try {

            // The value's text form is checked, so an empty string is skipped while an object is
            // read for its id.
            if (jsonObject.has("survey") &&
                    jsonObject.get("survey") != null &&
                    !RemoteConfigHelper.isBlankOrNull(jsonObject.get("survey").toString())) {

                JSONObject surveyObject = jsonObject.getJSONObject("survey");
                String surveyId = surveyObject.getString("id");

                adData.setSurveyId(surveyId);
            }

            if (jsonObject.has("showPositiveFeedback")) {
                boolean showPositiveFeedback = jsonObject.getBoolean("showPositiveFeedback");
                adData.setShowPositiveFeedback(showPositiveFeedback);
            }

            if (jsonObject.has("showNegativeFeedback")) {
                boolean showNegativeFeedback = jsonObject.getBoolean("showNegativeFeedback");
                adData.setShowNegativeFeedback(showNegativeFeedback);
            }

            // A blank action is skipped, and the ad keeps whatever value it already had.
            if (jsonObject.has("actionForPositiveFeedback") &&
                    !RemoteConfigHelper.isBlankOrNull(jsonObject.get("actionForPositiveFeedback").toString())) {
                String actionForPositiveFeedback = jsonObject.getString("actionForPositiveFeedback");
                adData.setActionForPositiveFeedback(actionForPositiveFeedback);
            }

            if (jsonObject.has("actionForNegativeFeedback") &&
                    !RemoteConfigHelper.isBlankOrNull(jsonObject.get("actionForNegativeFeedback").toString())) {
                String actionForNegativeFeedback = jsonObject.getString("actionForNegativeFeedback");
                adData.setActionForNegativeFeedback(actionForNegativeFeedback);
            }

        } catch (JSONException e) {
            // ignored
        }

    }

    /**
     * Returns true when the action data fits the action type; otherwise it logs the reason and
     * returns false. Blank data is rejected up front for every type except DISPLAY_ONLY_AD, which
     * goes on to the per-type switch. Example: at position 4 the data "abc" fails the phone check,
     * so "Phone Number expected" is logged and false is returned.
     */
    public final boolean isValidActionData(Ad adObject, String actionData) {
        String message = "";

        if (RemoteConfigHelper.isBlankOrNull(actionData) && adObject.getAdActionType() != Ad.AdActionType.DISPLAY_ONLY_AD)
            message = "Ad Object - ActionData is null";
        else {
            // cases are positions in Ad.AdActionType
            switch (adObject.getAdActionType().ordinal()) {
                case 0:
                    if (URLUtil.isValidUrl(actionData))
                        return true;
                    else
                        message = "Ad Object - URL expected for Action Data";
                    break;
                case 1:
                    // A valid URL or any non-blank text is accepted, so a plain identifier passes
                    // as well as a store link.
                    if (URLUtil.isValidUrl(actionData) || RemoteConfigHelper.isNotBlank(actionData))
                        return true;
                    else
                        message = "Ad Object - App store URL expected";
                    break;
                case 4:
                    if (!RemoteConfigHelper.isPhoneNumber(actionData))
                        message = "Ad Object - Phone Number expected for Action Data";
                    else
                        return true;
                    break;
                case 3:
                    if (RemoteConfigHelper.isNotBlank(actionData))
                        return true;
                    else
                        message = "Ad Object - Package Name expected for Action Data";
                    break;
                // Every position other than 0, 1, 3 and 4 accepts the data as given, including
                // blank data for DISPLAY_ONLY_AD.
                default:
                    return true;
            }
        }

        // Only reached on a failed check, with message set by one of the branches above.
        Log.e(logTag, message);
        return false;
    }


    /**
     * Builds one Ad from a payload object or throws a PayloadException. The steps run in this
     * order: organization check, required fields, opt-in, optional buttons, ids and enums, action
     * data, display settings, delivery windows, media URLs, video and install fields, extra
     * settings, survey, geofence, rich notification, VAS, trackers, action availability, expiry,
     * purpose, engagement and channel checks. Several steps read flags set by earlier ones.
     */
    public final Ad createAd(Context context, JSONObject jsonObject) throws PayloadException {

        Ad adObject = new Ad();
        // A new ad starts in the INITIAL state, stamped with the current time.
        adObject.setAdStatus(Ad.AdStatus.INITIAL);
        adObject.setCreatedDate(new Date());
        // Stays empty until the id is read, so failures before that point report an empty id in
        // the wrapped message.
        String adId = "";

        try {
            //Ad Organisation

            if (jsonObject.has("organization") && !jsonObject.isNull("organization")) {
                String adOrg = jsonObject.getString("organization");
                if (!ConfigLoader.getOrganization(context).equals(adOrg)) throw new PayloadException("Ad infeasible - Is not the same organization");
            } else throw new PayloadException("Ad infeasible - Organization is not available in the ad object");

            // Each getString below throws when its key is missing, so every one of these fields
            // must be present even when it goes unused later, such as a full-screen URL for a
            // notification-only ad.
            adId = jsonObject.getString("adId");

            String campaignId = jsonObject.getString("campaignId");

            String adActionType = jsonObject.getString("adActionType");
            String mediaType = jsonObject.getString("mediaType");
            String actionData = jsonObject.getString("actionData");
            if (!jsonObject.isNull("ap")) {
                String ap = jsonObject.getString("ap");
                Log.e(logTag, "AP: " + ap);
                adObject.setAp(ap);
            }

            // Only this URL accepts an explicit JSON null, which becomes a Java null and later
            // counts as blank.
            String notificationImageUrl = jsonObject.isNull("notificationImageUrl") ? null :
                    jsonObject.getString("notificationImageUrl");
            String partialScreenImageUrl = jsonObject.getString("partialScreenImageUrl");
            String fullScreenImageUrl = jsonObject.getString("fullScreenImageUrl");
            String notificationTitle = jsonObject.getString("notificationTitle");
            String notificationText = jsonObject.getString("notificationText");
            String adType = jsonObject.getString("adType");
            String purposeType = jsonObject.getString("purposeType");

            // Engagement-purpose ads are rejected early, with a case-insensitive purpose match,
            // when the user has not opted in.
            if (purposeType.equalsIgnoreCase("ENGAGEMENT") && !AppStateManager.getEngagementOptInStatus(context)) {
                throw new PayloadException("Ad Object - Opt-in from engagement = " + AppStateManager.getEngagementOptInStatus(context));
            }

            if (!jsonObject.isNull("notificationOptional")) {
                JSONObject notificationOpitionalJSOM = jsonObject.getJSONObject("notificationOptional");

                // Buttons are read only when "buttons" is an array; any other type is ignored
                // without an error.
                if (
                        !notificationOpitionalJSOM.isNull("buttons") &&
                                notificationOpitionalJSOM.get("buttons") instanceof JSONArray
                ) {
                    ArrayList<Ad.NotificationOptionalItem> notificationOptionalItemList = new ArrayList<>();
                    JSONArray valuesOptionalJsonArray = notificationOpitionalJSOM.getJSONArray("buttons");
                    for (int i = 0; i < valuesOptionalJsonArray.length(); i++) {

                        JSONObject jsonOptionalObject = valuesOptionalJsonArray.getJSONObject(i);

                        String nameOptional = jsonOptionalObject.isNull("label") ? null : jsonOptionalObject.getString("label");
                        String ctaLinkOptional = jsonOptionalObject.isNull("ctaLink") ? null : jsonOptionalObject.getString("ctaLink");

                        // A button is kept only when its label and link are both non-blank and the
                        // link passes one of the two URL checks. Bad buttons are dropped one by
                        // one and never fail the ad.
                        if (!RemoteConfigHelper.isBlankOrNull(nameOptional) && !RemoteConfigHelper.isBlankOrNull(ctaLinkOptional)
                                &&
                                (RemoteConfigHelper.isValidUrl(ctaLinkOptional) || RemoteConfigHelper.isGoogleUrl(ctaLinkOptional))) {

                            notificationOptionalItemList.add(new Ad.NotificationOptionalItem(nameOptional, ctaLinkOptional));
                        }
                    }

                    // The list is set only if at least one button survived, so the ad keeps its
                    // default otherwise.
                    if (!notificationOptionalItemList.isEmpty()) {
                        adObject.setOptionalButtonList(notificationOptionalItemList);
                    }
                }
            }

            // Read here but stored further down, and 0 when absent.
            long adScheduledEpoch = 0;
            if (jsonObject.has("adScheduledEpoch"))
                adScheduledEpoch = jsonObject.getLong("adScheduledEpoch");

            // Compared later with the current time in seconds, so this value is in epoch seconds.
            if (jsonObject.has("adExpiryEpoch"))
                adObject.setAdExpiryEpoch(jsonObject.getLong("adExpiryEpoch"));

            if (jsonObject.has("actionData1"))
                adObject.setActionData1(jsonObject.getString("actionData1"));

            // The id was read above, but it is validated only now, so blank ids fail here.
            if (RemoteConfigHelper.isBlankOrNull(adId)) throw new PayloadException("Ad Object - AD ID is null");
            adObject.setAdId(adId);

            if (RemoteConfigHelper.isBlankOrNull(campaignId))
                throw new PayloadException("Invalid Ad Object - Campaign ID is null");
            adObject.setCampaignId(campaignId);

            if (RemoteConfigHelper.isBlankOrNull(adActionType))
                throw new PayloadException("Ad Object - AD action type is null");
            try {
                // valueOf needs the exact constant name. An unknown name throws
                // IllegalArgumentException, which the method-wide catch turns into a
                // PayloadException.
                Ad.AdActionType adActionTypeValue = Ad.AdActionType.valueOf(adActionType);
                adObject.setAdActionType(adActionTypeValue);
            } catch (NumberFormatException nfe) {
                throw new PayloadException("Ad Object - AD action type is invalid");
            }

            if (RemoteConfigHelper.isBlankOrNull(mediaType))
                throw new PayloadException("Ad Object - Media type is null");
            Ad.AdMediaType adMediaType;
            try {
                adMediaType = Ad.AdMediaType.valueOf(mediaType);
                adObject.setMediaType(adMediaType);
            } catch (NumberFormatException nfe) {
                throw new PayloadException("Ad Object - AD Media type is invalid");
            }

            // SILENT ads are not accepted in SDK builds.
            if (adObject.getMediaType() == Ad.AdMediaType.SILENT && ConfigLoader.isSdkBuild(context))
                throw new PayloadException("Ad not feasible - SILENT ad for SDK build");


            if (!adObject.getMediaType().name().contains("HTLM5")) {
                // The check both validates and gates storage; failing data rejects the whole ad.
                if (isValidActionData(adObject, actionData))
                    adObject.setActionData(actionData);
                else
                    throw new PayloadException("Ad Object - Invalid Action data");
            }

            //Ad Settings
            parseDisplaySettings(context, adObject, jsonObject);

            //Delivery Windows
            parseDeliveryWindows(adObject, jsonObject);

            //Ad Media
            if (adObject.isShowNotification()) {
                // With a notification, the image URL is optional but must be valid if given, while
                // the text and title are required. Without one, the else branch clears all three
                // so the ad carries no notification fields.
                if (RemoteConfigHelper.isBlankOrNull(notificationImageUrl) || RemoteConfigHelper.isValidUrl(notificationImageUrl))
                    adObject.setNotificationImageUrl(notificationImageUrl);
                else
                    throw new PayloadException("Ad Object - Notification URL is not valid");

                if (RemoteConfigHelper.isBlankOrNull(notificationText))
                    throw new PayloadException("Notification text not found");
                adObject.setNotificationText(notificationText);

                if (RemoteConfigHelper.isBlankOrNull(notificationTitle))
                    throw new PayloadException("Notification title not found");
                adObject.setNotificationTitle(notificationTitle);
            } else {
                adObject.setNotificationImageUrl(null);
                adObject.setNotificationText(null);
                adObject.setNotificationTitle(null);
            }

            // A partial image URL is required when the image type is PARTIAL, unless the ad is
            // HTML5 partial screen, and is cleared otherwise. For example, media type position 1
            // without an explicit image type becomes PARTIAL, so a valid partialScreenImageUrl is
            // then required.
            if (adObject.getImageContentType() == Ad.AdImageType.PARTIAL && adObject.getMediaType() != Ad.AdMediaType.HTML5_PARTIAL_SCREEN) {
                if (RemoteConfigHelper.isFileNameNull(partialScreenImageUrl))
                    throw new PayloadException("Ad Object - Valid Partial Screen media URL is required");
                else
                    adObject.setPartialScreenImageUrl(partialScreenImageUrl);
            } else {
                adObject.setPartialScreenImageUrl(null);
            }

            // A full image is required for FULL and FULL_TRN, except on HTML5 full screen. The
            // later switch to FULL_TRN happens after this check, so it never re-checks the URL.
            if ((adObject.getImageContentType() == Ad.AdImageType.FULL ||
                    adObject.getImageContentType() == Ad.AdImageType.FULL_TRN) &&
                    adObject.getMediaType() != Ad.AdMediaType.HTML5_FULL_SCREEN) {
                if (RemoteConfigHelper.isFileNameNull(fullScreenImageUrl))
                    throw new PayloadException("Ad Object - Valid Full Screen media URL is required");
                else
                    adObject.setFullScreenImageUrl(fullScreenImageUrl);
            } else {
                adObject.setFullScreenImageUrl(null);
            }

            // Every ad gets the configured default cache strategy.
            adObject.setCacheStrategy(RemoteConfigHelper.getDefaultCacheStrategy());

            // When containsVideo is present, videoURL and videoCache become required keys. A video
            // is attached whenever videoURL is non-blank; if containsVideo is true on a silent ad,
            // the URL is cleared first and no video is attached.
            if (jsonObject.has("containsVideo")) {
                boolean containsVideo = jsonObject.getBoolean("containsVideo");

                String videoUrl = jsonObject.getString("videoURL");
                if (containsVideo && AdDeliveryHelper.isSilentAd(adObject)) videoUrl = null;

                if (!RemoteConfigHelper.isBlankOrNull(videoUrl)) {
                    if (RemoteConfigHelper.isFileNameNull(videoUrl))
                        throw new PayloadException("Invalid Video URL");
                    adObject.setVideoURL(videoUrl);
                    adObject.setContainsVideo(true);
                }
                adObject.setVideoCache(jsonObject.getBoolean("videoCache"));
            }

            // INSTALL_SERVER ads must also carry a valid appDownloadURL and an appCache flag.
            if (adObject.getAdActionType() == Ad.AdActionType.INSTALL_SERVER) {
                String appDownloadUrl = jsonObject.getString("appDownloadURL");
                if (RemoteConfigHelper.isFileNameNull(appDownloadUrl))
                    throw new PayloadException("Invalid App URL");
                adObject.setAppDownloadURL(appDownloadUrl);
                adObject.setAppCache(jsonObject.getBoolean("appCache"));
            }

            // The value read earlier, which is 0 when absent.
            adObject.setAdScheduledEpoch(adScheduledEpoch);

            // Defaults to WIFI when absent. An unknown name throws in valueOf and rejects the ad,
            // unlike adType, which falls back below.
            adObject.setDistributionNetwork(jsonObject.has("distributionNetwork") ? Ad.DistributionNetwork.valueOf(jsonObject.getString("distributionNetwork")) : Ad.DistributionNetwork.WIFI);

            // A blank or unknown adType falls back to NORMAL.
            if (RemoteConfigHelper.isBlankOrNull(adType)) adObject.setAdType(Ad.AdType.NORMAL);
            else {
                try {
                    Ad.AdType adTypeVal = Ad.AdType.valueOf(adType);
                    adObject.setAdType(adTypeVal);
                } catch (IllegalArgumentException nfe) {
                    adObject.setAdType(Ad.AdType.NORMAL);
                }
            }

            // The counter is set to 2 for ads without a notification and to 0 for ads that show
            // one.
            if (!adObject.isShowNotification()) adObject.setNotificationShown(2);
            else adObject.setNotificationShown(0);

            if (jsonObject.has("entryAnimation"))
                adObject.setEntryAnimation(jsonObject.getString("entryAnimation"));

            if (jsonObject.has("exitAnimation"))
                adObject.setExitAnimation(jsonObject.getString("exitAnimation"));

            if (jsonObject.has("adDisplayTimeBehaviour"))
                adObject.setTimeBehaviour(jsonObject.getString("adDisplayTimeBehaviour"));

            // The minimum display time is stored as the skip time.
            if (jsonObject.has("minimumAdDisplayTime"))
                adObject.setSkipTime(jsonObject.getInt("minimumAdDisplayTime"));

            if (jsonObject.has("surveyEnabled"))
                adObject.setSurveyEnabled(jsonObject.getBoolean("surveyEnabled"));

            parseFeedbackSettings(jsonObject, adObject);

            if (jsonObject.has("adSourceType"))
                adObject.setAdSourceType(jsonObject.getString("adSourceType"));

            if (jsonObject.has("showAdDuringBlockout"))
                adObject.setShowAdDuringBlockout(jsonObject.getBoolean("showAdDuringBlockout"));

            // Notifications are cancellable unless the payload says otherwise.
            boolean notificationCancellable = true;
            if (jsonObject.has("notificationCancellable"))
                notificationCancellable = jsonObject.getBoolean("notificationCancellable");
            adObject.setNotificationCancellable(notificationCancellable);

            //additional parameters to string
            try {
                JSONObject localJson;
                // Existing local values, if any, are merged rather than replaced, and the keys
                // below overwrite them. A JSON error here only prints a stack trace, and the ad is
                // still built.
                if (adObject.getAdditionalAdValuesLocal() != null && adObject.getAdditionalAdValuesLocal().length() != 0)
                    localJson = new JSONObject(adObject.getAdditionalAdValuesLocal());
                else
                    localJson = new JSONObject();
                //default animation: random
                localJson.put("ANIMATION_ENTRY", adObject.getEntryAnimation() == null || adObject.getEntryAnimation().length() <= 0 ? "RANDOM" : adObject.getEntryAnimation());
                // Like entry, a blank or missing exit animation is stored as "RANDOM".
                localJson.put("ANIMATION_EXIT", adObject.getExitAnimation() == null || adObject.getExitAnimation().length() <= 0 ? "RANDOM" : adObject.getExitAnimation());
                // org.json removes a key when put is given null, so unset values such as the time
                // behaviour or survey id are left out of the string.
                localJson.put("TIME_BEHAVIOUR", adObject.getTimeBehaviour());
                localJson.put("SKIP_TIME_VALUE", adObject.getSkipTime());
                if (jsonObject.has("adActionText")) {
                    adObject.setAdActionText(jsonObject.getString("adActionText"));
                    // AD_ACTION_TEXT is written only when the payload supplies it.
                    localJson.put("AD_ACTION_TEXT", adObject.getAdActionText());
                }

                localJson.put("IS_SURVEY_ENABLED", adObject.isSurveyEnabled());
                localJson.put("SURVEY_ID", adObject.getSurveyId());
                localJson.put("SHOW_POSITIVE_FEEDBACK", adObject.isShowPositiveFeedback());
                localJson.put("SHOW_NEGATIVE_FEEDBACK", adObject.isShowNegativeFeedback());
                localJson.put("ACTION_FOR_POSITIVE_FEEDBACK", adObject.getActionForPositiveFeedback());
                localJson.put("ACTION_FOR_NEGATIVE_FEEDBACK", adObject.getActionForNegativeFeedback());
                localJson.put("AD_SOURCE_TYPE", adObject.getAdSourceType());
                localJson.put("SHOW_AD_DURING_BLOCKOUT", adObject.isShowAdDuringBlockout());
                localJson.put("NOTIFICATION_CANCELLABLE", notificationCancellable);

                adObject.setAdditionalAdValuesLocal(localJson.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //geofencing
            JSONArray locationsArray;
            GeoFenceLocation locationData;

            // survey
            if (jsonObject.has("survey") && !RemoteConfigHelper.isBlankOrNull(jsonObject.get("survey").toString())) {
                // The survey is parsed a second time here into a full Survey. Unlike in
                // parseFeedbackSettings, a non-object or malformed survey now rejects the whole
                // ad.
                JSONObject surveyObject = jsonObject.getJSONObject("survey");
                Survey surveyData = parseSurvey(surveyObject);
                adObject.setSurvey(surveyData);
            }

            // multiDisplay and radius are required, and locations are optional. Each location
            // needs a longitude, a latitude and a geoFenceTag. The locations start in the INITIAL
            // state and are tied to the ad's getId value.
            if (jsonObject.has("geoFence")) {
                GeoFenceBasic geoFenceData = new GeoFenceBasic();
                JSONObject geofencingObject = jsonObject.getJSONObject("geoFence");
                geoFenceData.setMultiDisplay(geofencingObject.getBoolean("multiDisplay"));
                geoFenceData.setRadius(geofencingObject.getInt("radius"));
                geoFenceData.setAdId(adObject.getId());

                if (geofencingObject.has("locations")) {

                    locationsArray = geofencingObject.getJSONArray("locations");
                    ArrayList<GeoFenceLocation> locationList = new ArrayList<>();
                    for (int i = 0; i < locationsArray.length(); i++) {
                        locationData = new GeoFenceLocation();
                        JSONObject locationObject = locationsArray.getJSONObject(i);
                        locationData.setStatus(GeoFenceLocation.GeofenceStatus.INITIAL);
                        // float keeps about seven significant digits, so a longitude of
                        // 103.8519982 is stored close to 103.852.
                        locationData.setLongitude((float) locationObject.getDouble("longitude"));
                        locationData.setLatitude((float) locationObject.getDouble("latitude"));
                        locationData.setGeoFenceTag((locationObject.getString("geoFenceTag")));
                        locationData.setAdId(adObject.getId());
                        locationList.add(locationData);
                    }
                    geoFenceData.setLocations(locationList);
                }

                adObject.setGeoFence(geoFenceData);
            }

            //Bundle, slots and Rich Notification
            if (jsonObject.has("adBundleId"))
                adObject.setAdBundleId(jsonObject.getString("adBundleId"));
            if (jsonObject.has("totalSlots"))
                adObject.setTotalSlots(jsonObject.getInt("totalSlots"));
            if (jsonObject.has("slotNum"))
                adObject.setSlotNum(jsonObject.getInt("slotNum"));
            if (jsonObject.has("preloadFlag"))
                adObject.setPreloadFlag(jsonObject.getBoolean("preloadFlag"));

            // Rich notification fields are read only for RICH_NOTIFICATION media. The type is
            // parsed first because the checks below depend on it: the description is required for
            // STANDARD_TEXT, a blank CUSTOM theme becomes "Theme-Dark-1", the large image must
            // pass the file check except for STANDARD_TEXT, and the label is stored only when
            // non-blank.
            if (adObject.getMediaType() == Ad.AdMediaType.RICH_NOTIFICATION) {
                if (jsonObject.has("richNotificationType")) {
                    String adRichNotificationType = jsonObject.getString("richNotificationType");
                    if (RemoteConfigHelper.isBlankOrNull(adRichNotificationType))
                        throw new PayloadException("Ad Object - AD action type is null");
                    try {
                        Ad.AdRichNotificationType adRichNotificationTypeVal = Ad.AdRichNotificationType.valueOf(adRichNotificationType);
                        adObject.setRichNotificationType(adRichNotificationTypeVal);
                    } catch (NumberFormatException nfe) {
                        throw new PayloadException("Ad Object - AD Rich Notification type is invalid");
                    }
                }

                if (jsonObject.has("richNotificationDescription")) {
                    String notificationDescription = jsonObject.getString("richNotificationDescription");
                    if (RemoteConfigHelper.isBlankOrNull(notificationDescription) && (adObject.getRichNotificationType() == Ad.AdRichNotificationType.STANDARD_TEXT)) {
                        throw new PayloadException("Notification Description not found");
                    }
                    adObject.setRichNotificationDescription(notificationDescription);
                }

                if (jsonObject.has("richNotificationThemeName")) {
                    String richNotificationThemeName = jsonObject.getString("richNotificationThemeName");
                    if (RemoteConfigHelper.isBlankOrNull(richNotificationThemeName) && adObject.getRichNotificationType() == Ad.AdRichNotificationType.CUSTOM)
                        richNotificationThemeName = "Theme-Dark-1";
                    adObject.setRichNotificationThemeName(richNotificationThemeName);
                }

                if (jsonObject.has("richNotificationLargeImageUrl")) {
                    String richNotificationLargeImageUrl = jsonObject.getString("richNotificationLargeImageUrl");
                    if (RemoteConfigHelper.isFileNameNull(richNotificationLargeImageUrl) && (adObject.getRichNotificationType() != Ad.AdRichNotificationType.STANDARD_TEXT))
                        throw new PayloadException("Ad Object - Notification URL is not valid");
                    adObject.setRichNotificationLargeImageUrl(richNotificationLargeImageUrl);
                }

                if (jsonObject.has("richNotificationActionLabel")) {
                    String richNotificationActionLabel = jsonObject.getString("richNotificationActionLabel");
                    if (!RemoteConfigHelper.isBlankOrNull(richNotificationActionLabel))
                        adObject.setRichNotificationActionLabel(richNotificationActionLabel);
                }
            }

            // A non-blank vasInfo must carry every required text, or parseVasInfo rejects the ad.
            if (jsonObject.has("vasInfo") && !RemoteConfigHelper.isBlankOrNull(jsonObject.get("vasInfo").toString()))
                parseVasInfo(adObject, jsonObject.getJSONObject("vasInfo"));

            if (jsonObject.has("customAdTracker")) {
                // Tracker parse errors are swallowed there and never reject the ad.
                parseCustomAdTrackers(adObject, jsonObject);
            }

            if (adObject.getMediaType() != Ad.AdMediaType.HTML5_PARTIAL_SCREEN || adObject.getMediaType() != Ad.AdMediaType.HTML5_FULL_SCREEN) {
                // The action must be registered for this action type and data and must report
                // itself available in this context; otherwise the ad is rejected.
                AdAction adAction = ActionRegistry.findAction(adObject.getAdActionType(), adObject.getActionData());
                if (adAction == null || !adAction.isAvailable(context, adObject))
                    throw new PayloadException("Ad Action infeasible.");
            }

            // The expiry is in seconds. For example, at 1700000000500 ms the current time is
            // 1700000000 s, so an expiry of 1699999999 rejects the ad.
            if ((adObject.getAdType() != null) &&
                    (adObject.getAdExpiryEpoch() < (System.currentTimeMillis() / 1000))) {
                throw new PayloadException("Ad expired.");
            }

            // The purpose is validated only here, so a blank purpose passes the opt-in check above
            // and then fails at this point.
            if (RemoteConfigHelper.isBlankOrNull(purposeType))
                throw new PayloadException("Invalid Ad Object - purpose type  is null");
            adObject.setPurposeType(purposeType);


            //engagements
            if (jsonObject.has("engagement") && !RemoteConfigHelper.isBlankOrNull(jsonObject.getString("engagement"))) {
                // An engagement is accepted only in SDK builds or on ads that show a notification;
                // otherwise the ad is rejected.
                if (ConfigLoader.isSdkBuild(context) || adObject.isShowNotification()) {
                    JSONObject engagementObject = jsonObject.getJSONObject("engagement");
                    AdEngagement adAdEngagementData = parseEngagement(engagementObject);
                    adObject.setAdEngagement(adAdEngagementData);
                } else
                    throw new PayloadException("In App Ad infeasible - Notification not available");
            }

            // True for ENGAGEMENT ads with a FULL image whose content list has at most two items,
            // and, when it has exactly two, whose second item is a button. For example, one item
            // gives true, two items with a second "button" give true, and two items with a second
            // "text" give false. A null engagement short-circuits to false before the list is
            // read.
            boolean adPayLoadWithNotEnoughData = adObject.getPurposeType().equalsIgnoreCase("ENGAGEMENT") && adObject.getImageContentType() == Ad.AdImageType.FULL && (adObject.getAdEngagement() != null && adObject.getAdEngagement().getAdInAppContentList() != null && adObject.getAdEngagement().getAdInAppContentList().size() <= 2) && (adObject.getAdEngagement().getAdInAppContentList().size() != 2 ||
                    adObject.getAdEngagement().getAdInAppContentList().get(1).getTypeElement().equalsIgnoreCase("button"));

            if (adPayLoadWithNotEnoughData)
                adObject.setImageContentType(Ad.AdImageType.FULL_TRN);

            // Under channel compatibility, a non-silent ad without a notification is rejected
            // unless interstitial display is enabled or the ad carries an engagement.
            if (AndroidPlatformHelper.needsChannelCompat(context)) {
                // an ad without notification needs another way to be shown
                if (!adObject.isShowNotification())
                    if (!adObject.getMediaType().equals(Ad.AdMediaType.SILENT)) {
                        if (!ConfigLoader.isShowAdsInterstitial(context) &&
                                adObject.getAdEngagement() == null) {
                            throw new PayloadException("Ad infeasible - Notification not available");
                        }
                    }

            }

        } catch (Exception e) {
            // Every failure is wrapped here, including PayloadExceptions from the checks above.
            // For example, an expired ad "A1" produces "Error Parsing Ad Data for Ad :A1- Ad
            // expired.".
            throw new PayloadException("Error Parsing Ad Data for Ad :" + adId + "- " + e.getMessage());
        }

        return adObject;
    }

    /**
     * Required keys are id (non-blank), start_sending, stop_sending, type, must_validate, the
     * background, theme and close button fields, display_when with startup, timeout, limits and
     * priority, and the in_app_content array. Other keys default to "", 0 or false. Any error,
     * including an expired engagement, becomes a PayloadException.
     */
    public final AdEngagement parseEngagement(JSONObject adEngagementJson) throws PayloadException {
        AdEngagement adAdEngagement = new AdEngagement();

        try {
            if (!adEngagementJson.has("id")
                    || RemoteConfigHelper.isBlankOrNull(adEngagementJson.getString("id"))) {
                throw new PayloadException("Engagement object - field ID is null");
            }
            adAdEngagement.setIdAdEngamement(adEngagementJson.getString("id"));
            adAdEngagement.setStartSending(adEngagementJson.getDouble("start_sending"));
            adAdEngagement.setStopSending(adEngagementJson.getDouble("stop_sending"));

            // stop_sending is compared with the current time in milliseconds, so it is a
            // millisecond epoch. start_sending is stored but not checked here.
            if (Calendar.getInstance().getTime().getTime() > adAdEngagement.getStopSending()) {
                throw new PayloadException("AdEngagement expired.");
            }

            // The type is upper-cased to find the enum constant, and the constant's getType value
            // is stored rather than the raw text.
            adAdEngagement.setTypeElement(AdEngagement.AdEngagementType.valueOf(adEngagementJson.getString("type").toUpperCase()).getType());

            adAdEngagement.setMustValidate(adEngagementJson.getBoolean("must_validate"));
            adAdEngagement.setBackgroundUrl(adEngagementJson.getString("background_url"));
            adAdEngagement.setBackgroundColor(adEngagementJson.getString("background_color"));
            adAdEngagement.setThemeColor(adEngagementJson.getString("theme_color"));
            adAdEngagement.setCloseButtonPosition(adEngagementJson.getString("close_button_position"));
            adAdEngagement.setHtmlUrl(adEngagementJson.has("html_url") ? adEngagementJson.getString("html_url") : "");

            JSONObject displayWhenJson = adEngagementJson.getJSONObject("display_when");
            AdDisplayOption adDisplayOptionData = new AdDisplayOption();
            adDisplayOptionData.setStartup(displayWhenJson.getBoolean("startup"));
            // A missing in_app_events gives null, whereas the other missing lists pass "" to the
            // converter.
            adDisplayOptionData.setInAppEvents(displayWhenJson.has("in_app_events") ? IUTypeConverters.stringToInAppEvents(displayWhenJson.getString("in_app_events")) : null);
            adDisplayOptionData.setDaysAndTime(IUTypeConverters.stringToDaysAndTime(displayWhenJson.has("days_and_time") ? displayWhenJson.getString("days_and_time") : ""));

            adDisplayOptionData.setTimeout(displayWhenJson.getInt("timeout"));

            adDisplayOptionData.setDisallowedViews(IUTypeConverters.stringToInAppEvents(displayWhenJson.has("disallowed_views") ? displayWhenJson.getString("disallowed_views") : ""));

            adDisplayOptionData.setDisallowedTags(IUTypeConverters.stringToInAppEvents(displayWhenJson.has("disallowed_tags") ? displayWhenJson.getString("disallowed_tags") : ""));

            adDisplayOptionData.setPoiIds(IUTypeConverters.stringToInAppEvents(displayWhenJson.has("poi_ids") ? displayWhenJson.getString("poi_ids") : ""));

            adDisplayOptionData.setLimits(IUTypeConverters.stringToLimits(displayWhenJson.getString("limits")));

            adDisplayOptionData.setCategories(IUTypeConverters.stringToInAppEvents((displayWhenJson.has("categories") ? displayWhenJson.getString("categories") : "")));

            adDisplayOptionData.setPriority(displayWhenJson.getInt("priority"));

            JSONArray inAppContentJSONArray = adEngagementJson.getJSONArray("in_app_content");
            ArrayList<AdEngagement.AdInAppContent> adInAppContentList = new ArrayList<>();

            for (int j = 0; j < inAppContentJSONArray.length(); j++) {
                JSONObject jsonObject = inAppContentJSONArray.getJSONObject(j);
                AdEngagement.AdInAppContent adInAppContentData = new AdEngagement.AdInAppContent();

                // Every content element needs a non-blank type, or the whole engagement fails.
                if (!jsonObject.has("type")
                        || RemoteConfigHelper.isBlankOrNull(jsonObject.getString("type"))) {
                    throw new PayloadException("InAppContent object -element type is null");
                }
                adInAppContentData.setTypeElement(jsonObject.getString("type"));
                adInAppContentData.setId(jsonObject.has("id") ? jsonObject.getString("id") : "");

                adInAppContentData.setTextElement(jsonObject.has("text") ? jsonObject.getString("text") : "");

                adInAppContentData.setUrl(jsonObject.has("url") ? jsonObject.getString("url") : "");


                adInAppContentData.setOriginalUrl(jsonObject.has("original_url") ? jsonObject.getString("original_url") : "");

                adInAppContentData.setDeepLink(jsonObject.has("deeplink") ? jsonObject.getString("deeplink") : "");
                adInAppContentData.setPartnerTag(jsonObject.has("partnerTag") ? jsonObject.getString("partnerTag") : "");
                adInAppContentData.setActions(IUTypeConverters.stringToInAppEvents(jsonObject.has("actions") ? jsonObject.getString("actions") : ""));
                adInAppContentData.setClickable(jsonObject.has("clickable") && jsonObject.getBoolean("clickable"));
                adInAppContentData.setStyle(jsonObject.has("style") ? jsonObject.getString("style") : "");
                // Content elements default to size 0, while carousel slides below default to size
                // 1.
                adInAppContentData.setSize(jsonObject.has("size") ? jsonObject.getInt("size") : 0);
                adInAppContentData.setAlignment(jsonObject.has("alignment") ? jsonObject.getString("alignment") : "");
                adInAppContentData.setColor(jsonObject.has("color") ? jsonObject.getString("color") : "");
                adInAppContentData.setRadius(jsonObject.has("radius") ? jsonObject.getDouble("radius") : 0.0);
                adInAppContentData.setBgColor(jsonObject.has("bgColor") ? jsonObject.getString("bgColor") : "");
                adInAppContentData.setNumRatings(jsonObject.has("numStars") ? jsonObject.getInt("numStars") : 0);

                adInAppContentData.setSendRating(jsonObject.has("send_rating") && jsonObject.getBoolean("send_rating"));
                adInAppContentData.setFont(jsonObject.has("font") ? jsonObject.getString("font") : "");
                adInAppContentData.setScale(jsonObject.has("scale") ? jsonObject.getString("scale") : "");

                // The type is upper-cased before it is compared with the label. Video and image
                // elements need a URL that is non-blank and also passes the file-name check.
                if (adInAppContentData.getTypeElement().toUpperCase().equals(BaseContent.TypeInAppContent.VIDEO.getLabel())) {
                    if (RemoteConfigHelper.isBlankOrNull(adInAppContentData.getUrl()))
                        throw new PayloadException("Engagement Object - Valid media URL for Video is required");
                    else if (RemoteConfigHelper.isFileNameNull(adInAppContentData.getUrl()))
                        throw new PayloadException("Engagement Object - Valid media URL for Video is required");
                }

                if (adInAppContentData.getTypeElement().toUpperCase().equals(BaseContent.TypeInAppContent.IMAGE.getLabel())) {
                    if (RemoteConfigHelper.isBlankOrNull(adInAppContentData.getUrl()))
                        throw new PayloadException("Engagement Object - Valid media URL for image is required");
                    else if (RemoteConfigHelper.isFileNameNull(adInAppContentData.getUrl()))
                        throw new PayloadException("Engagement Object - Valid media URL for image is required");
                }

                //For carousel slides
                if (jsonObject.has("slides")) {
                    // slides is an array of arrays, with one inner array per screen. For example,
                    // [[a, b], [c]] gives two screens holding two slides and one slide. Every
                    // slide needs a non-blank type.
                    JSONArray slidesListJsonArray = jsonObject.getJSONArray("slides");

                    ArrayList<ArrayList<AdEngagement.AdCarouselSlides>> adCarouselSlidesAllList = new ArrayList<>();
                    for (int k = 0; k < slidesListJsonArray.length(); k++) {

                        JSONArray slideJSONArrayPerScreen = slidesListJsonArray.getJSONArray(k);
                        ArrayList<AdEngagement.AdCarouselSlides> adCarouselSlidesPerScreen = new ArrayList<>();

                        for (int l = 0; l < slideJSONArrayPerScreen.length(); l++) {

                            AdEngagement.AdCarouselSlides adCarouselSlidesData = new AdEngagement.AdCarouselSlides();
                            JSONObject slideJson = slideJSONArrayPerScreen.getJSONObject(l);

                            adCarouselSlidesData.setId(slideJson.has("id") ? slideJson.getString("id") : "");

                            if (!slideJson.has("type")
                                    || RemoteConfigHelper.isBlankOrNull(slideJson.getString("type"))) {
                                throw new PayloadException("Slide object -element type is null");
                            }
                            adCarouselSlidesData.setTypeElement(slideJson.getString("type"));
                            adCarouselSlidesData.setTextElement(slideJson.has("text") ? slideJson.getString("text") : "");
                            adCarouselSlidesData.setUrl(slideJson.has("url") ? slideJson.getString("url") : "");
                            adCarouselSlidesData.setOriginalUrl(slideJson.has("original_url") ? slideJson.getString("original_url") : "");
                            adCarouselSlidesData.setDeepLink(slideJson.has("deeplink") ? slideJson.getString("deeplink") : "");
                            adCarouselSlidesData.setPartnerTag(slideJson.has("partnerTag") ? slideJson.getString("partnerTag") : "");
                            adCarouselSlidesData.setActions(IUTypeConverters.stringToInAppEvents(slideJson.has("actions") ? slideJson.getString("actions") : ""));
                            adCarouselSlidesData.setClickable(slideJson.has("clickable") && slideJson.getBoolean("clickable"));
                            adCarouselSlidesData.setStyle(slideJson.has("style") ? slideJson.getString("style") : "");
                            adCarouselSlidesData.setSize(slideJson.has("size") ? slideJson.getInt("size") : 1);
                            adCarouselSlidesData.setColor(slideJson.has("color") ? slideJson.getString("color") : "");
                            adCarouselSlidesData.setAlignment(slideJson.has("alignment") ? slideJson.getString("alignment") : "");
                            adCarouselSlidesData.setFont(slideJson.has("font") ? slideJson.getString("font") : "");
                            adCarouselSlidesData.setScale(slideJson.has("scale") ? slideJson.getString("scale") : "");

                            adCarouselSlidesPerScreen.add(adCarouselSlidesData);
                        }
                        adCarouselSlidesAllList.add(adCarouselSlidesPerScreen);
                    }

                    adInAppContentData.setAdCarouselSlides(adCarouselSlidesAllList);
                }

                //For stars rating
                if (jsonObject.has("stars")) {
                    // Each star entry is optional in all its fields and defaults to "" or an empty
                    // converter result.
                    JSONArray starsRatingJsonArray = jsonObject.getJSONArray("stars");
                    ArrayList<AdEngagement.StarsRating> rateList = new ArrayList<>();

                    for (int k = 0; k < starsRatingJsonArray.length(); k++) {

                        JSONObject rateJSONObject = starsRatingJsonArray.getJSONObject(k);

                        AdEngagement.StarsRating stars = new AdEngagement.StarsRating();
                        stars.setId(rateJSONObject.has("id") ? rateJSONObject.getString("id") : "");
                        stars.setPartnerTag(rateJSONObject.has("partnerTag") ? rateJSONObject.getString("partnerTag") : "");
                        stars.setActions(IUTypeConverters.stringToInAppEvents(rateJSONObject.has("actions") ? rateJSONObject.getString("actions") : ""));
                        stars.setDeeplink(rateJSONObject.has("deeplink") ? rateJSONObject.getString("deeplink") : "");
                        rateList.add(stars);
                    }

                    adInAppContentData.setStarsRatings(rateList);
                }

                adInAppContentList.add(adInAppContentData);
            }

            // Display options and contents are attached only after every element has parsed.
            adAdEngagement.setDisplayWhen(adDisplayOptionData);
            adAdEngagement.setAdInAppContentList(adInAppContentList);

        } catch (Exception e) {
            throw new PayloadException("Error Parsing Ad Data for AdEngagement :" + e.getMessage());
        }

        return adAdEngagement;
    }

    /**
     * Supports two formats. With commonURL true, the url template has "{{event}}" replaced by each
     * event name; for example, "x?e={{event}}" with events ["click"] gives one tracker whose URL
     * is "x?e=click", and no trackers are made without a url. Otherwise, eventListURL maps each
     * event name to its own URL. A JSON error leaves the ad's tracker list unset.
     */
    public final void parseCustomAdTrackers(Ad adObject, JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONObject("customAdTracker") == null)
                return;

            JSONObject trackersObject = jsonObject.getJSONObject("customAdTracker");

            ArrayList<EventTracker> eventList = new ArrayList<>();

            // Defaults to the per-event URL format when the flag is absent.
            boolean commonURL = trackersObject.has("commonURL")
                    ? trackersObject.getBoolean("commonURL") : false;

            if (commonURL) {
                String url = null;
                if (trackersObject.has("url")) {
                    url = trackersObject.getString("url");
                }

                if (trackersObject.has("eventList")) {
                    JSONArray eventListJSONArray = trackersObject.getJSONArray("eventList");
                    if (eventListJSONArray.length() > 0) {
                        for (int i = 0; i < eventListJSONArray.length(); i++) {
                            if (url != null) {
                                String trackerUrl =
                                        url.replace("{{event}}",
                                                eventListJSONArray.getString(i));

                                EventTracker eventTracker = new EventTracker();
                                eventTracker.setEventName(eventListJSONArray.getString(i));
                                eventTracker.setEventTrackURL(trackerUrl);
                                eventList.add(eventTracker);
                            }
                        }
                    }
                }
            } else if (trackersObject.has("eventListURL")) {
                JSONObject eventListJSONObject = trackersObject.getJSONObject("eventListURL");
                Iterator<String> keys = eventListJSONObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    String url = eventListJSONObject.getString(key);

                    EventTracker eventTracker = new EventTracker();
                    eventTracker.setEventName(key);
                    eventTracker.setEventTrackURL(url);
                    eventList.add(eventTracker);
                }
            }

            // Set even when no tracker was built, giving an empty list.
            adObject.setEventListToTrack(eventList);
        } catch (JSONException jsonEx) {
        }
    }

    /**
     * A null object gives an empty Survey. Every field is optional, and a JSON error becomes a
     * PayloadException that createAd wraps again with the ad id.
     */
    public final Survey parseSurvey(JSONObject surveyObject) throws PayloadException {
        Survey surveyData = new Survey();

        if (surveyObject != null) {
            try {
                if (surveyObject.has("id"))
                    surveyData.setSurveyId(surveyObject.getString("id"));

                if (surveyObject.has("title"))
                    surveyData.setSurveyTitle(surveyObject.getString("title"));

                if (surveyObject.has("description"))
                    surveyData.setSurveyDescription(surveyObject.getString("description"));

                if (surveyObject.has("bgImageUrl"))
                    surveyData.setBgImageUrl(surveyObject.getString("bgImageUrl"));

                // An explicit JSON null is skipped here and for maxLevel, so those fields keep
                // their defaults.
                if (surveyObject.has("termsAndConditions") &&
                        !surveyObject.isNull("termsAndConditions"))
                    surveyData.setTermsAndConditions(surveyObject.getString("termsAndConditions"));

                if (surveyObject.has("enableConditionalPath"))
                    surveyData.setEnableConditionalPath(surveyObject.getBoolean("enableConditionalPath"));

                // A blank first question is skipped rather than stored.
                if (surveyObject.has("firstQuestion") &&
                        !RemoteConfigHelper.isBlankOrNull(surveyObject.getString("firstQuestion")))
                    surveyData.setFirstQuestion(surveyObject.getString("firstQuestion"));

                if (surveyObject.has("maxLevel") &&
                        !surveyObject.isNull("maxLevel"))
                    surveyData.setMaxLevel(surveyObject.getInt("maxLevel"));

                //survey config
                if (surveyObject.has("welcomeTitle"))
                    surveyData.setWelcomeTitle(surveyObject.getString("welcomeTitle"));

                if (surveyObject.has("startButton"))
                    surveyData.setStartButton(surveyObject.getString("startButton"));

                if (surveyObject.has("welcomeBannerUrl"))
                    surveyData.setWelcomeBannerUrl(surveyObject.getString("welcomeBannerUrl"));

                if (surveyObject.has("finalTitle"))
                    surveyData.setFinalTitle(surveyObject.getString("finalTitle"));

                if (surveyObject.has("finalDescription"))
                    surveyData.setFinalDescription(surveyObject.getString("finalDescription"));

                if (surveyObject.has("finalBannerUrl"))
                    surveyData.setFinalBannerUrl(surveyObject.getString("finalBannerUrl"));

                if (surveyObject.has("finalButton"))
                    surveyData.setFinalButton(surveyObject.getString("finalButton"));

            } catch (Exception e) {
                throw new PayloadException("Error Parsing Survey Data for Survey : - " + e.getMessage());
            }
        }

        return surveyData;
    }

    /**
     * Gson maps the payload by field name, so keys that VasInfo does not declare are ignored.
     * Seven text fields must be non-null, or the ad is rejected through createAd.
     */
    public final void parseVasInfo(Ad adObject, JSONObject valuesJsonObject) throws PayloadException {
        //Create a Gson object
        Gson gson = new Gson();
        //Convert json to java
        VasInfo vasInfo = gson.fromJson(valuesJsonObject.toString(), VasInfo.class);
        if (vasInfo.getDefaultActionText() == null)
            throw new PayloadException("Missing Vas Default Action Text");
        if (vasInfo.getDefaultFailureText() == null)
            throw new PayloadException("Missing Vas Default Failure Text");
        if (vasInfo.getPreSubscriptionNegativeText() == null)
            throw new PayloadException("Missing Vas PreSubscription Negative Text");
        if (vasInfo.getPreSubscriptionPositiveText() == null)
            throw new PayloadException("Missing Vas PreSubscription Positive Text");
        if (vasInfo.getPreSubscriptionText() == null)
            throw new PayloadException("Missing Vas PreSubscription Text");
        if (vasInfo.getProcessingText() == null)
            throw new PayloadException("Missing Vas Processing Text");
        if (vasInfo.getPreSubscriptionActionText() == null)
            throw new PayloadException("Missing Vas Subscription Action Text");

        adObject.setVasInfo(vasInfo);
        // The stored string is Gson's serialization of the parsed object, not the raw payload, so
        // it holds only the fields VasInfo maps.
        adObject.setVasObjectString(gson.toJson(vasInfo));
    }
}
