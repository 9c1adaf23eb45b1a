/*
 * Builds a fixed lookup from short uppercase service names to the service classes that implement
 * them, filled once when the class is first initialized.
 */
package services.registry;

import dorlaza.iu.com.amlibrary.services.AdFetchService;
import dorlaza.iu.com.amlibrary.services.AdProcessorService;
import dorlaza.iu.com.amlibrary.services.DownloadService;
import dorlaza.iu.com.amlibrary.services.EventManagerService;
import dorlaza.iu.com.amlibrary.services.GeoFenceHelperService;
import dorlaza.iu.com.amlibrary.services.IULocationHelperService;
import dorlaza.iu.com.amlibrary.services.RegistrationService;
import dorlaza.iu.com.amlibrary.vas.IUVasService;

import java.util.HashMap;

/**
 * Maps service names to their service classes.
 */

public class ServiceRegistry {

    /**
     * Shared, public and mutable; a name that is not listed returns null from get, and a repeated
     * put replaces the earlier class.
     */
    public static HashMap<String, Class> services = new HashMap<>();

    static {
        // Eight entries, and each key maps to exactly one class.
        services.put("REGISTER", RegistrationService.class);
        services.put("AD_FETCH", AdFetchService.class);
        services.put("AD_PROCESS", AdProcessorService.class);
        services.put("GEOFENCE", GeoFenceHelperService.class);
        services.put("LOCATION_HELPER", IULocationHelperService.class);
        services.put("VAS_SERVICE", IUVasService.class);
        services.put("DOWNLOAD_SERVICE", DownloadService.class);
        services.put("EVENT_MANAGER_SERVICE", EventManagerService.class);

    }

}
