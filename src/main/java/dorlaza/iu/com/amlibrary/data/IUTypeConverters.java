/*
 * Converts enum, date, map and list values to and from strings, ints and longs so they can be
 * stored as plain fields and read back. Each value type has a paired to and from method. Enum
 * names go through valueOf and toString, int-coded enums go through a scan over values() comparing
 * getType(), and collections and nested objects go through a new Gson instance. Most readers fall
 * back to a default constant on blank or unmatched input, but some return null and a few throw, so
 * a round trip does not always give back what was written. The methods are static and share no
 * state.
 */
package dorlaza.iu.com.amlibrary.data;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.RemoteConfigHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class IUTypeConverters {

    /**
     * Blank input reads as INITIAL, the same constant analyticsStatusToString writes for null, so
     * a null status comes back as INITIAL; a non-blank string must match a constant name exactly
     * or valueOf throws IllegalArgumentException.
     */
    public static AdAnalytics.Status stringToAnalyticsStatus(String value) {
        if (!RemoteConfigHelper.isBlankOrNull(value)) {
            return AdAnalytics.Status.valueOf(value);
        } else {
            return AdAnalytics.Status.INITIAL;
        }
    }

    public static String analyticsStatusToString(AdAnalytics.Status status) {
        if (status != null) {
            return status.toString();
        } else {
            return AdAnalytics.Status.INITIAL.toString();
        }
    }

    /**
     * Unlike the AddressStatus reader below, blank input maps to UNKNOWN rather than null.
     */
    public static GeoFenceLocation.GeofenceStatus stringToLocationStatus(String value) {
        if (!RemoteConfigHelper.isBlankOrNull(value)) {
            return GeoFenceLocation.GeofenceStatus.valueOf(value);
        } else {
            return GeoFenceLocation.GeofenceStatus.UNKNOWN;
        }
    }

    /**
     * Blank input gives null, matching locationStatusToString(AddressStatus), which writes null
     * for a null status.
     */
    public static AddressInfo.AddressStatus StringToLocationStatus(String value) {
        if (!RemoteConfigHelper.isBlankOrNull(value)) {
            return AddressInfo.AddressStatus.valueOf(value);
        } else {
            return null;
        }
    }

    /**
     * Overloaded with the AddressStatus version below; the argument's static type alone picks
     * which one runs.
     */
    public static String locationStatusToString(GeoFenceLocation.GeofenceStatus status) {
        if (status != null) {
            return status.toString();
        } else {
            return null;
        }
    }

    public static String locationStatusToString(AddressInfo.AddressStatus status) {
        if (status != null) {
            return status.toString();
        } else {
            return null;
        }
    }

    /**
     * Blank input defaults to BOTH, and DistributionNetworkToString writes BOTH for null, so both
     * directions agree on that default.
     */
    public static Ad.DistributionNetwork StringToDistributionNetwork(String value) {
        if (!RemoteConfigHelper.isBlankOrNull(value)) {
            return Ad.DistributionNetwork.valueOf(value);
        } else {
            return Ad.DistributionNetwork.BOTH;
        }
    }

    public static Ad.AdStatus StringToAdStatus(String value) {
        if (!RemoteConfigHelper.isBlankOrNull(value)) {
            return Ad.AdStatus.valueOf(value);
        } else {
            return Ad.AdStatus.INITIAL;
        }
    }

    /**
     * A null status is written as null, while StringToAdStatus supplies INITIAL for blank input,
     * so the stored form and the value read back can differ.
     */
    public static String adStatusToString(Ad.AdStatus status) {
        if (status != null) {
            return status.toString();
        } else {
            return null;
        }
    }

    public static String DistributionNetworkToString(Ad.DistributionNetwork network) {
        if (network != null) {
            return network.toString();
        } else {
            return Ad.DistributionNetwork.BOTH.toString();
        }
    }

    /**
     * There is no blank check here: null makes valueOf throw NullPointerException and an unknown
     * name throws IllegalArgumentException.
     */
    public static BaseStorageCache.CacheStrategy StringTocacheStrategy(String value) {
        return BaseStorageCache.CacheStrategy.valueOf(value);
    }

    public static String cacheStrategyToString(BaseStorageCache.CacheStrategy strategy) {
        // A null strategy throws NullPointerException.
        return strategy.toString();
    }

    public static String notificationOptionalToString(Ad.NotificationOptional optional) {
        if (optional == null) {
            return null;
        }
        // The object is written field by field as JSON, so renaming a field in
        // Ad.NotificationOptional means strings stored earlier no longer fill that field when read
        // back.
        Gson gson = new Gson();
        return gson.toJson(optional);
    }

    public static Ad.NotificationOptional stringToNotificationOptional(String optionalString) {
        if (optionalString == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(optionalString, Ad.NotificationOptional.class);
    }

    public static Ad.AdType adTypeFromInt(int value) {
        // Returns the first AdType whose getType() equals value; any unmatched code falls back to
        // NORMAL rather than null.
        for (Ad.AdType adType : Ad.AdType.values()) {
            if (adType.getType() == value) {
                return adType;
            }
        }
        return Ad.AdType.NORMAL;
    }

    /**
     * Overloads the AdActionType writer below by parameter type; a null AdType writes 0.
     */
    public static int adActionTypeToInt(Ad.AdType adType) {
        if (adType != null) {
            return adType.getType();
        } else {
            return 0;
        }
    }


    public static Ad.AdActionType adActionTypeFromInt(int value) {
        for (Ad.AdActionType actionType : Ad.AdActionType.values()) {
            if (actionType.getType() == value) {
                return actionType;
            }
        }
        // Unmatched codes read as DISPLAY.
        return Ad.AdActionType.DISPLAY;
    }

    public static int adActionTypeToInt(Ad.AdActionType actionType) {
        if (actionType != null) {
            return actionType.getType();
        } else {
            // A null action type writes -1, which adActionTypeFromInt reads back as DISPLAY unless
            // some constant's getType() is -1.
            return -1;
        }
    }

    // region date and limits
    public static String daysAndTimeToString(Map<Integer, ArrayList<ArrayList<String>>> dayWeeksMap) {
        // Gson writes the Integer keys as JSON strings, so {1=[[a, b]]} becomes {"1":[["a","b"]]};
        // stringToDaysAndTime needs its TypeToken to turn those keys back into Integer.
        Gson gson = new Gson();
        String json = gson.toJson(dayWeeksMap);
        return json;
    }

    public static Map<Integer, ArrayList<ArrayList<String>>> stringToDaysAndTime(String value) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type at runtime; without it Gson
        // would build a map with String keys and untyped lists.
        Type type = new TypeToken<Map<Integer, ArrayList<ArrayList<String>>>>(){}.getType();
        Map<Integer, ArrayList<ArrayList<String>>> timeMap = gson.fromJson(value, type);
        return timeMap;
    }

    public static Date longToDate(long today) {
        // The long is taken as milliseconds since the epoch, the same unit DateToLong produces.
        return new Date(today);
    }

    public static long DateToLong(Date today) {
        // A null Date throws NullPointerException.
        return today.getTime();
    }

    public static String limitsToString(Map<String, ArrayList<Integer>> limitsmap) {
        Gson gson = new Gson();
        // A map such as {a=[1, 2]} is written as {"a":[1,2]}, with keys in the map's iteration
        // order.
        String json = gson.toJson(limitsmap);
        return json;
    }

    public static Map<String, ArrayList<Integer>> stringToLimits(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, ArrayList<Integer>>>(){}.getType();
        Map<String, ArrayList<Integer>> timeMap = gson.fromJson(value, type);
        return timeMap;
    }
    // endregion

    public static String inAppContentToString(ArrayList<AdEngagement.AdInAppContent> inapp) {
        Gson gson = new Gson();
        // Each AdInAppContent is written field by field, so stringToInAppContent builds new
        // objects rather than returning the same instances.
        String json = gson.toJson(inapp);
        return json;
    }

    public static ArrayList<AdEngagement.AdInAppContent> stringToInAppContent(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<AdEngagement.AdInAppContent>>(){}.getType();
        ArrayList<AdEngagement.AdInAppContent> inApp = gson.fromJson(value, type);
        return inApp;
    }

    public static String inAppEventsToString(ArrayList<String> inapp) {
        Gson gson = new Gson();
        String json = gson.toJson(inapp);
        return json;
    }

    public static ArrayList<String> stringToInAppEvents(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        ArrayList<String> inApp = gson.fromJson(value, type);
        return inApp;
    }

    public static Ad.AdMediaType adMediaTypeFromInt(int value) {
        for (Ad.AdMediaType mediaType : Ad.AdMediaType.values()) {
            if (mediaType.getType() == value) {
                return mediaType;
            }
        }
        // Unmatched codes read as PARTIAL_SCREEN.
        return Ad.AdMediaType.PARTIAL_SCREEN;
    }

    public static int adMediaTypeToInt(Ad.AdMediaType mediaType) {
        // There is no null check, so a null media type throws NullPointerException.
        return mediaType.getType();
    }


    public static Ad.AdImageType adImageTypeFromInt(int value) {
        for (Ad.AdImageType imageType : Ad.AdImageType.values()) {
            if (imageType.getType() == value) {
                return imageType;
            }
        }
        // Unmatched codes read as NONE; adImageTypeToInt writes 0 for null, which reads back as
        // whichever constant has type 0, or NONE if no constant does.
        return Ad.AdImageType.NONE;
    }

    public static int adImageTypeToInt(Ad.AdImageType imageType) {
        if (imageType != null) {
            return imageType.getType();
        } else {
            return 0;
        }
    }

    public static int typeAnalyticEventsToInt(AnalyticsEvents.TypeAnalyticEvents typeAnalyticEvents) {
        // A null event type writes -1.
        if (typeAnalyticEvents != null)
            return typeAnalyticEvents.getType();
        else
            return -1;
    }

    public static AnalyticsEvents.TypeAnalyticEvents intToTypeAnalyticEvents(int type) {
        AnalyticsEvents.TypeAnalyticEvents[] types = AnalyticsEvents.TypeAnalyticEvents.values();
        for (AnalyticsEvents.TypeAnalyticEvents typeEvent : types) {
            if (typeEvent.getType() == type) {
                return typeEvent;
            }
        }
        // Unlike the other int readers, an unmatched code returns null, so callers must handle a
        // missing type.
        return null;
    }

    public static Ad.AdRichNotificationType adNotificationTypeFromInt(int value) {
        for (Ad.AdRichNotificationType notificationType : Ad.AdRichNotificationType.values()) {
            if (notificationType.getType() == value) {
                return notificationType;
            }
        }
        // Unmatched codes read as STANDARD_TEXT; the writer below uses 0 for null.
        return Ad.AdRichNotificationType.STANDARD_TEXT;
    }

    public static int adNotificationTypeToInt(Ad.AdRichNotificationType adRichNotificationType) {
        if (adRichNotificationType != null) {
            return adRichNotificationType.getType();
        } else {
            return 0;
        }
    }
}
