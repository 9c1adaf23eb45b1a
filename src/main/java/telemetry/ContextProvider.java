/*
 * Lists the device facts a report carries, one getter each, returning objects rather than
 * primitives, so any of them may be null.
 */
package telemetry;

/**
 * Supplies what a report tells about the device.
 */
public interface ContextProvider {
    String getDeviceName();

    String getDeviceFamily();

    String getDeviceModel();

    String getModelId();

    String getCpuArchitecture();

    Double getBatteryLevel();

    String getManufacturer();

    String getScreenResolution();

    Integer getScreenHeightPixels();

    Integer getScreenWidthPixels();

    Boolean isCharging();

    Boolean isSimulator();

    Long getMemorySize();

    Long getFreeMemory();

    Long getUsableMemory();

    Long getStorageSize();

    Long getFreeStorage();

    Long getExternalStorageSize();

    Long getExternalFreeStorage();

    /**
     * Boot time comes back as a string, not a number, so its format is set by the implementation.
     */
    String getBootTime();

    String getTimezone();

    String getLanguage();

    Integer getProcessorCount();

    String getDeviceType();
}
