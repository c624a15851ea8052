/*
 * Carries one device's hardware, locale, app-version and project details as a Gson model. Each
 * field is bound to a snake_case JSON key by @SerializedName. @Expose is on every field, which
 * matters when Gson is built to skip fields that lack it. DeviceUtils.fillDeviceInfo writes most
 * fields in one pass, but deviceRegId, projectApplicationId and subCatId are left to other
 * callers. Every value except subCatId is a String, so coordinates and versions travel as text.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    @SerializedName("device_platform")
    @Expose
    private String devicePlatform;

    @SerializedName("device_model_name")
    @Expose
    private String deviceModelName;

    @SerializedName("device_vendor_name")
    @Expose
    private String deviceVendorName;

    @SerializedName("device_os_version")
    @Expose
    private String deviceOsVersion;

    /**
     * Set from Settings.Secure.ANDROID_ID by DeviceUtils, which turns a null ID into an empty
     * string, so after filling this is "" rather than null.
     */
    @SerializedName("device_udid")
    @Expose
    private String deviceUdid;

    /**
     * Pixel width and height joined by "x"; for example, 1080 and 1920 give "1080x1920".
     */
    @SerializedName("device_resolution")
    @Expose
    private String deviceResolution;

    @SerializedName("device_carrier")
    @Expose
    private String deviceCarrier;

    /**
     * Holds the network country ISO code, falling back to the locale's country and then to the
     * literal "Other", so a filled object never holds a blank code here.
     */
    @SerializedName("device_country_code")
    @Expose
    private String deviceCountryCode;

    @SerializedName("device_language")
    @Expose
    private String deviceLanguage;

    /**
     * DeviceUtils always writes the constant "NA" here.
     */
    @SerializedName("device_local_code")
    @Expose
    private String deviceLocalCode;

    @SerializedName("device_default_time_zone")
    @Expose
    private String deviceDefaultTimeZone;

    /**
     * Filled with the app's integer versionCode as text, not with a separate library number.
     */
    @SerializedName("device_library_version")
    @Expose
    private String deviceLibraryVersion;

    /**
     * Holds versionName and versionCode joined by a dot; for example, "2.1" and 15 give "2.1.15".
     */
    @SerializedName("device_application_version")
    @Expose
    private String deviceApplicationVersion;

    /**
     * Either "tablet" (large or extra-large screen layout) or "phone".
     */
    @SerializedName("device_type")
    @Expose
    private String deviceType;

    /**
     * Local time when DeviceUtils filled the object, in the pattern yyyy-MM-dd'T'HH:mm:ss followed
     * by a space and a numeric zone offset such as +0000.
     */
    @SerializedName("device_registration_date")
    @Expose
    private String deviceRegistrationDate;

    /**
     * DeviceUtils writes empty strings to both coordinate fields, so they carry no location unless
     * a caller sets them afterwards.
     */
    @SerializedName("device_latitude")
    @Expose
    private String deviceLatitude;

    @SerializedName("device_longitude")
    @Expose
    private String deviceLongitude;

    /**
     * Not written by DeviceUtils.fillDeviceInfo; it stays null until setDeviceRegId is called.
     */
    @SerializedName("device_reg_id")
    @Expose
    private String deviceRegId;

    @SerializedName("project_application_id")
    @Expose
    private String projectApplicationId;

    @SerializedName("project_package_name")
    @Expose
    private String projectPackageName;

    /**
     * A primitive int, so an unset value is 0 and Gson still writes it, unlike the String fields,
     * which stay null and are left out by default.
     */
    @SerializedName("sub_category_id")
    @Expose
    private int subCatId;

    public String getDeviceApplicationVersion() {
        return deviceApplicationVersion;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getDeviceCountryCode() {
        return deviceCountryCode;
    }

    public String getDeviceDefaultTimeZone() {
        return deviceDefaultTimeZone;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceLatitude() {
        return deviceLatitude;
    }

    public String getDeviceLibraryVersion() {
        return deviceLibraryVersion;
    }

    public String getDeviceLocalCode() {
        return deviceLocalCode;
    }

    public String getDeviceLongitude() {
        return deviceLongitude;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public String getDeviceRegId() {
        return deviceRegId;
    }

    public String getDeviceRegistrationDate() {
        return deviceRegistrationDate;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    public String getDeviceVendorName() {
        return deviceVendorName;
    }

    public String getProjectApplicationId() {
        return projectApplicationId;
    }

    public String getProjectPackageName() {
        return projectPackageName;
    }

    public void setDeviceApplicationVersion(String deviceApplicationVersion) {
        this.deviceApplicationVersion = deviceApplicationVersion;
    }

    public void setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
    }

    public void setDeviceCountryCode(String deviceCountryCode) {
        this.deviceCountryCode = deviceCountryCode;
    }

    public void setDeviceDefaultTimeZone(String deviceDefaultTimeZone) {
        this.deviceDefaultTimeZone = deviceDefaultTimeZone;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceLatitude(String deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public void setDeviceLibraryVersion(String deviceLibraryVersion) {
        this.deviceLibraryVersion = deviceLibraryVersion;
    }

    public void setDeviceLocalCode(String deviceLocalCode) {
        this.deviceLocalCode = deviceLocalCode;
    }

    public void setDeviceLongitude(String deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceRegId(String deviceRegId) {
        this.deviceRegId = deviceRegId;
    }

    public void setDeviceRegistrationDate(String deviceRegistrationDate) {
        this.deviceRegistrationDate = deviceRegistrationDate;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUdid(String deviceUdid) {
        this.deviceUdid = deviceUdid;
    }

    public void setDeviceVendorName(String deviceVendorName) {
        this.deviceVendorName = deviceVendorName;
    }

    public void setProjectApplicationId(String projectApplicationId) {
        this.projectApplicationId = projectApplicationId;
    }

    public void setProjectPackageName(String projectPackageName) {
        this.projectPackageName = projectPackageName;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }
}
