package telemetry;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents device information for event tracking and crash reporting.
 * 
 * <p>
 * This class captures device metadata including hardware specifications, 
 * memory statistics, storage availability, and runtime 
 * state. The information is collected from the {@link ContextProvider} 
 * during construction.
 * 
 * <p><b>Captured Information:</b>
 * <ul>
 *   <li>Hardware: model, brand, manufacturer, CPU architecture</li>
 *   <li>Display: screen resolution, width/height pixels</li>
 *   <li>Memory: total memory, free memory, usable memory</li>
 *   <li>Storage: internal storage size/free, external storage size/free</li>
 *   <li>Battery: battery level, charging status</li>
 *   <li>Network: online status</li>
 *   <li>System: boot time, processor count, device type</li>
 *   <li>Environment: timezone, language</li>
 * </ul>
 * 
 * @see ContextProvider
 */
public class DeviceContext implements JsonModel {
    /**
     * Every field uses a boxed type so it can stay null; toJson leaves out each null field, and
     * nothing here changes after construction.
     */
    private final String          model;
    private final String          brand;
    private final String          modelName;
    private final String          modelId;
    private final String          cpuAbi;
    private final Long            memorySize;
    private final Long            freeMemory;
    private final Long            usableMemory;
    private final Boolean         charging;
    private final Boolean         online;
    private final String          timezone;
    private final String          language;
    private final Boolean         simulator;
    private final Double          batteryLevel;
    private final String          manufacturer;
    private final Long            storageSize;
    private final Long            freeStorage;
    private final Long            externalStorageSize;
    private final Long            externalFreeStorage;
    private final String          bootTime;
    private final Integer         processorCount;
    private final String          deviceType;
    private final String          screenResolution;
    private final Integer         screenHeightPixels;
    private final Integer         screenWidthPixels;

    /**
     * Creates a new device context with current device information.
     * 
     * <p>
     * Device properties are retrieved from the provided {@link ContextProvider}
     * at the time of construction. Model, brand and CPU architecture are read
     * from the android.os.Build class.
     * 
     * @param ctx The context provider that supplies device information
     */
    public DeviceContext(ContextProvider ctx) {
        Boolean             tempOnline;

        ctx.getDeviceName();
        this.model         = Build.MODEL;
        ctx.getDeviceFamily();
        this.brand         = Build.BRAND;
        // modelName holds the device model reported by the provider.
        this.modelName     = ctx.getDeviceModel();
        this.modelId       = ctx.getModelId();
        ctx.getCpuArchitecture();
        this.cpuAbi        = Build.CPU_ABI;
        this.batteryLevel  = ctx.getBatteryLevel();
        // manufacturer holds the manufacturer reported by the provider.
        this.manufacturer  = ctx.getManufacturer();
        this.screenResolution  = ctx.getScreenResolution();
        this.screenHeightPixels = ctx.getScreenHeightPixels();
        this.screenWidthPixels = ctx.getScreenWidthPixels();
        // the device is always reported as online
        tempOnline         = true;
        this.online        = tempOnline;
        this.charging      = ctx.isCharging();
        this.simulator     = ctx.isSimulator();
        this.memorySize    = ctx.getMemorySize();
        this.freeMemory    = ctx.getFreeMemory();
        this.usableMemory  = ctx.getUsableMemory();
        this.storageSize   = ctx.getStorageSize();
        this.freeStorage   = ctx.getFreeStorage();
        this.externalStorageSize = ctx.getExternalStorageSize();
        this.externalFreeStorage = ctx.getExternalFreeStorage();
        this.bootTime      = ctx.getBootTime();
        this.timezone      = ctx.getTimezone();
        this.language      = ctx.getLanguage();
        this.processorCount = ctx.getProcessorCount();
        this.deviceType    = ctx.getDeviceType();
    }

    /**
     * Keys are snake_case, and values keep their JSON types: counts and sizes as numbers, flags as
     * booleans, battery level as a double.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        // Only "name" is put without a null check; with a null value the key is left out, so a
        // null model yields an object without "name".
        JSONObject o = new JSONObject()
            .put("name", model);
        if (brand != null) o.put("family", brand);
        if (modelName != null) o.put("model", modelName);
        if (modelId != null) o.put("model_id", modelId);
        if (cpuAbi != null) o.put("arch", cpuAbi);
        if (batteryLevel != null) o.put("battery_level", batteryLevel);
        if (manufacturer != null) o.put("manufacturer", manufacturer);
        if (screenResolution != null) o.put("screen_resolution", screenResolution);
        if (screenHeightPixels != null) o.put("screen_height_pixels", screenHeightPixels);
        if (screenWidthPixels != null) o.put("screen_width_pixels", screenWidthPixels);
        if (online != null) o.put("online", online);
        if (charging != null) o.put("charging", charging);
        if (simulator != null) o.put("simulator", simulator);
        if (memorySize != null) o.put("memory_size", memorySize);
        if (freeMemory != null) o.put("free_memory", freeMemory);
        if (usableMemory != null) o.put("usable_memory", usableMemory);
        if (storageSize != null) o.put("storage_size", storageSize);
        if (freeStorage != null) o.put("free_storage", freeStorage);
        if (externalStorageSize != null) o.put("external_storage_size", externalStorageSize);
        if (externalFreeStorage != null) o.put("external_free_storage", externalFreeStorage);
        if (bootTime != null) o.put("boot_time", bootTime);
        if (timezone != null) o.put("timezone", timezone);
        if (language != null) o.put("language", language);
        if (processorCount != null) o.put("processor_count", processorCount);
        if (deviceType != null) o.put("device_type", deviceType);

        return o;
    }
}
