/*
 * Gathers device, locale and app-version facts from Android system services through one Context.
 * fillDeviceInfo writes them into a DeviceInfo, and getDeviceInfoText renders them as numbered
 * text. Nothing is cached: every call queries the platform again, so two calls can differ, for
 * instance in resolution after a rotation or in the timestamp. Package lookups wrap
 * NameNotFoundException in a RuntimeException, so both outputs can throw.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceUtils {

    /**
     * Set once by the constructor; every instance method reaches system services, resources or the
     * package manager through it, so it must not be null.
     */
    private Context context;

    private static String TAG = "DeviceUtils";

    public DeviceUtils(Context context) {
        this.context = context;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Replaces a null ID with "", so neither fillDeviceInfo nor the text report carries null here.
     */
    private String getAndroidId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (androidId == null) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * Reads the default display's metrics, width first; a 1080 by 1920 screen yields "1080x1920".
     */
    private String getResolution() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + "x" + height;
    }

    private String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * Uses a three-step fallback in which whitespace-only counts as missing: the network's ISO
     * code, then the configuration locale's country, then "Other". With no network code and a
     * locale country of "US", the result is "US".
     */
    private String getCountryCode() {
        String countryCode = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();

        if (countryCode == null || countryCode.trim().length() == 0) {
            countryCode = context.getResources().getConfiguration().locale.getCountry();

            if (countryCode == null || countryCode.trim().length() == 0) {
                countryCode = "Other";
            }

        }
        return countryCode;
    }

    private String getAppVersionName() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The masked size values are ordered, so LARGE and XLARGE give "tablet", while SMALL, NORMAL
     * and UNDEFINED give "phone".
     */
    private String getDeviceType() {
        boolean tablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        if (tablet)
            return "tablet";
        else
            return "phone";
    }

    /**
     * Locale.US keeps digits and field text in ASCII whatever the device language. The time uses
     * the default time zone, and Z appends its offset, such as +0530. A new formatter per call
     * means no SimpleDateFormat is shared across threads.
     */
    private static String getCurrentDateTime() {
        String format = "yyyy-MM-dd'T'HH:mm:ss Z";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Calendar calendar = Calendar.getInstance();
        return sdf.format(calendar.getTime());
    }

    public final Integer getVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Overwrites the listed fields of the given object and returns the same instance, so calls can
     * be chained; deviceRegId, projectApplicationId and subCatId keep whatever they held. The
     * package manager is queried once for the library version and twice more inside getAppVersion.
     */
    public final DeviceInfo fillDeviceInfo(DeviceInfo deviceInfo) {
        deviceInfo.setDevicePlatform("Android");
        deviceInfo.setDeviceModelName(Build.MODEL);
        deviceInfo.setDeviceVendorName(Build.MANUFACTURER);
        deviceInfo.setDeviceOsVersion(Build.VERSION.RELEASE);
        deviceInfo.setDeviceUdid(getAndroidId());
        deviceInfo.setDeviceResolution(getResolution());
        deviceInfo.setDeviceCarrier(getCarrierName());
        deviceInfo.setDeviceCountryCode(getCountryCode());
        deviceInfo.setDeviceLanguage(Locale.getDefault().getLanguage());
        deviceInfo.setDeviceLocalCode("NA");
        deviceInfo.setDeviceDefaultTimeZone(TimeZone.getDefault().getID());
        deviceInfo.setDeviceLibraryVersion(getVersionCode().toString());
        deviceInfo.setDeviceApplicationVersion(getAppVersion());
        deviceInfo.setDeviceType(getDeviceType());
        deviceInfo.setDeviceRegistrationDate(getCurrentDateTime());
        deviceInfo.setDeviceLatitude("");
        deviceInfo.setDeviceLongitude("");

        deviceInfo.setProjectPackageName(getPackageName());

        return deviceInfo;
    }

    public final String getPackageName() {
        return context.getApplicationContext().getPackageName();
    }

    /**
     * Appends the versionCode to the versionName with a dot, so "2.1" and 15 give "2.1.15". A null
     * versionName becomes the text "null.15" through string concatenation.
     */
    public final String getAppVersion() {
        return getAppVersionName() + "." + getVersionCode().toString();
    }

    /**
     * Reports the same facts as fillDeviceInfo as labelled lines, each prefixed by a newline, so
     * the text starts with a line break. The coordinate lines have empty values, and the locale
     * code is always NA.
     */
    public final String getDeviceInfoText() {
        String deviceInfo = "";
        deviceInfo += "\n" + "1) Platform:" + "Android";
        deviceInfo += "\n" + "2) getDeviceModelName:" + getModel();
        deviceInfo += "\n" + "3) getDeviceVendorName:" + Build.MANUFACTURER;
        deviceInfo += "\n" + "4) getOSVersion:" + getOsVersion();
        deviceInfo += "\n" + "5) getUDID:" + getAndroidId();
        deviceInfo += "\n" + "6) getResolution:" + getResolution();
        deviceInfo += "\n" + "7) getCarrier:" + getCarrierName();
        deviceInfo += "\n" + "8) getCountry:" + getCountryCode();
        deviceInfo += "\n" + "9) getLanguage:" + Locale.getDefault().getLanguage();
        deviceInfo += "\n" + "10) getLocaleCode:NA";
        deviceInfo += "\n" + "11) getTimeZone:" + TimeZone.getDefault().getID();
        deviceInfo += "\n" + "12) setDeviceLibraryVersion:" + getVersionCode();
        deviceInfo += "\n" + "12) setDeviceAppVersion:" + getAppVersion();
        deviceInfo += "\n" + "13) getDeviceType:" + getDeviceType();
        deviceInfo += "\n" + "14) getDeviceDateTime:" + getCurrentDateTime();
        deviceInfo += "\n" + "15) getLatitude:";
        deviceInfo += "\n" + "16) getLongitude:";

        return deviceInfo;
    }
}
