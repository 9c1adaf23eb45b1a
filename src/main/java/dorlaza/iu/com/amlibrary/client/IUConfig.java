/*
 * Holds organization and SDK configuration values, mostly as plain properties with matching
 * getters and setters. Trigger and preload install mode are stored as raw strings and converted to
 * enums only when read. Those getters map a blank trigger to null and a null preload mode to none.
 * Any other string must match a constant name exactly, including case, or Enum.valueOf throws
 * IllegalArgumentException.
 */
package dorlaza.iu.com.amlibrary.client;

import dorlaza.iu.com.amlibrary.data.FieldCollector;

import app.util.RemoteConfigHelper;

public class IUConfig {

    public enum TriggerType {
        UNLOCK, TIMER, BOTH
    }

    public enum PreloadInstallModeType {
        su, pm, pi, none
    }

    /**
     * IUApp compares a configured opt-in type name with I.toString() to decide whether to show the
     * permission screen.
     */
    public enum OptInType {
        U, I, TP
    }
    private String organizationType;
    private String displayName;
    private String organization;
    /**
     * Kept as the raw string that was set; getTrigger converts it on every call.
     */
    private String trigger;
    private boolean isSdkBuild;
    private boolean linkOptInToDisclosure;
    /**
     * Written by setShouldSetCustomSettingsDialog and read by getCustomSettingsDialogValue, whose
     * names differ from the field's.
     */
    private boolean useAlternateSettingsDialog;
    private int version;
    /**
     * Stored by reference; no validation is applied to it or to the id and key strings below.
     */
    private FieldCollector fieldCollector;
    private String fallbackUrl;
    private boolean showPreamble;
    private String orgSelection;
    private String fcmSenderId;
    private String fcmProjectId;
    private String fbRemoteAppId;
    private String fbRemoteAPIKey;
    private String fbRemoteProjectId;
    private boolean showPermissionBeforeRegister;
    private boolean directOptOut;
    private String installMode;
    /**
     * A null value reads back as none; no other fallback exists.
     */
    private String preloadInstallMode;
    /**
     * Stored and returned as a long with no conversion. Its unit is not defined here.
     */
    private long timerTriggerConfig;
    private String preloadOptIn;
    private String organizationId;
    private String baseOrganization;

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }


    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOrganization() {
        return organization;
    }

    public boolean isDirectOptOut() {
        return directOptOut;
    }

    public void setDirectOptOut(boolean directOptOut) {
        this.directOptOut = directOptOut;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /**
     * For example, "TIMER" gives TriggerType.TIMER and a blank or null value gives null. "timer"
     * throws because valueOf is case-sensitive.
     */
    public TriggerType getTrigger() {
        if (RemoteConfigHelper.isBlankOrNull(trigger))
            return null;
        return TriggerType.valueOf(trigger);
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public boolean isSdkBuild() {
        return isSdkBuild;
    }

    public void setSdkBuild(boolean sdkBuild) {
        isSdkBuild = sdkBuild;
    }

    /**
     * Returns the value stored through setShouldSetCustomSettingsDialog.
     */
    public boolean getCustomSettingsDialogValue() {
        return useAlternateSettingsDialog;
    }
    public void setShouldSetCustomSettingsDialog(boolean useAlteratedSettingsDialog) {
        this.useAlternateSettingsDialog = useAlteratedSettingsDialog;
    }

    public boolean isLinkOptInToDisclosure() {
        return linkOptInToDisclosure;
    }

    public void setLinkOptInToDisclosure(boolean linkOptInToDisclosure) {
        this.linkOptInToDisclosure = linkOptInToDisclosure;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public FieldCollector getFieldCollector() {
        return fieldCollector;
    }

    public void setFieldCollector(FieldCollector fieldCollector) {
        this.fieldCollector = fieldCollector;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public boolean isShowPreamble() {
        return showPreamble;
    }

    public void setShowPreamble(boolean showPreamble) {
        this.showPreamble = showPreamble;
    }

    public String getOrgSelection() {
        return orgSelection;
    }

    public void setOrgSelection(String orgSelection) {
        this.orgSelection = orgSelection;
    }

    public String getFcmSenderId() {
        return fcmSenderId;
    }

    public void setFcmSenderId(String fcmSenderId) {
        this.fcmSenderId = fcmSenderId;
    }

    public String getFcmProjectId() {
        return fcmProjectId;
    }

    public void setFcmProjectId(String fcmProjectId) {
        this.fcmProjectId = fcmProjectId;
    }

    public String getFbRemoteAppId() {
        return fbRemoteAppId;
    }

    public void setFbRemoteAppId(String fbRemoteAppId) {
        this.fbRemoteAppId = fbRemoteAppId;
    }

    public String getFbRemoteAPIKey() {
        return fbRemoteAPIKey;
    }

    public void setFbRemoteAPIKey(String fbRemoteAPIKey) {
        this.fbRemoteAPIKey = fbRemoteAPIKey;
    }


    public String getFbRemoteProjectId() {
        return fbRemoteProjectId;
    }

    public void setFbRemoteProjectId(String fbRemoteProjectId) {
        this.fbRemoteProjectId = fbRemoteProjectId;
    }

    public boolean isShowPermissionBeforeRegister() {
        return showPermissionBeforeRegister;
    }

    public void setShowPermissionBeforeRegister(boolean showPermissionBeforeRegister) {
        this.showPermissionBeforeRegister = showPermissionBeforeRegister;
    }

    public String getInstallMode() {
        return installMode;
    }

    public void setInstallMode(String installMode) {
        this.installMode = installMode;
    }

    /**
     * Unlike getTrigger, only null is treated as unset. For example, "pm" gives pm, while a value
     * that is not an exact constant name throws IllegalArgumentException.
     */
    public PreloadInstallModeType getPreloadInstallMode() {
        if (preloadInstallMode == null)
            return PreloadInstallModeType.none;
        return PreloadInstallModeType.valueOf(preloadInstallMode);
    }

    public void setPreloadInstallMode(String preloadInstallMode) {
        this.preloadInstallMode = preloadInstallMode;
    }

    public long getTimerTriggerConfig() {
        return timerTriggerConfig;
    }

    public void setTimerTriggerConfig(long timerTriggerConfig) {
        this.timerTriggerConfig = timerTriggerConfig;
    }

    public String getPreloadOptIn() {
        return preloadOptIn;
    }

    public void setPreloadOptIn(String preloadOptIn) {
        this.preloadOptIn = preloadOptIn;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getBaseOrganization() {
        return baseOrganization;
    }

    public void setBaseOrganization(String baseOrganization) {
        this.baseOrganization = baseOrganization;
    }
}
