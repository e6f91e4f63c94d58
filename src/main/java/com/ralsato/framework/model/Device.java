/*
 * Holds one tracked device's profile, location, status and firmware data as Gson deserializes it,
 * where many fields accept both a capitalized and a lowercase JSON key. Plain accessors expose the
 * fields. Derived helpers turn raw values into display or comparison results: a lazily cached
 * coordinate address string, a numeric position key, a firmware version cut to the part after its
 * last marker, and OTA readiness from the status code. Capability checks map the integer type code
 * to features, and compareVersions supplies the ordering that the hardware-version check uses.
 * copy builds a field-by-field duplicate.
 */
package com.ralsato.framework.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Device extends Identifiable implements Serializable {

    /**
     * Device type codes that the is and supports predicates compare against the type field. A type
     * matching none of these codes gets false from every type predicate.
     */
    private static final int TCL_KID_WATCH = 11;
    private static final int ZTE_TRACKER = 12;
    private static final int TCL_PET_TRACKER = 15;
    private static final int TCL_SENIOR_WATCH = 20;

    private static final int GENERIC_WATCH = 22;
    private static final int COSMO_WATCH = 23;
    private static final int GABB_WIKO_DEVICE = 24;
    private static final int COSMO_PHONE = 28;
    private static final int GABB_S1_SM_SMARTPHONE = 29;
    private static final int GABB_WATCH_3 = 33;
    private static final int GABB_PHONE_3_PLUS = 36;
    private static final int GABB_PHONE_3 = 40;
    private static final int GABB_Z2_ZTE_SMARTPHONE = 18;
    private static final int GABB_ZTE_WATCH = 19;
    /**
     * Gson builds instances through the no-argument constructor. So this -2 default, like the true
     * default of isValid, stays in place when the JSON omits the key.
     */
    @SerializedName("Offset")
    private int offset = -2;
    /**
     * The value name is the key written on output, and the alternate lowercase key is also
     * accepted on input.
     */
    @SerializedName(alternate = "guest", value = "Guest")
    private boolean guest;
    @SerializedName("guestPrimaryAccess")
    private boolean guestPrimaryAccess;
    @SerializedName(alternate = "firstName", value = "FirstName")
    private String firstName;
    @SerializedName(alternate = "lastName", value = "LastName")
    private String lastName;
    @SerializedName("ProfileType")
    private int profileType;
    @SerializedName(alternate = "initialized", value = "Initialized")
    private boolean initialized;
    @SerializedName(alternate = "longitude", value = "Longitude")
    private double longitude;
    @SerializedName(alternate = "latitude", value = "Latitude")
    private double latitude;
    @SerializedName(alternate = "gpsDate", value = "GpsDate")
    private Date gpsDate;
    @SerializedName(alternate = "batteryLevel", value = "BatteryLevel")
    private int batteryLevel;
    @SerializedName(alternate = "emergencyMode", value = "EmergencyMode")
    private boolean emergencyMode;
    @SerializedName("BirthDate")
    private Date birthDate;
    @SerializedName(alternate = "gsmNumber", value = "GsmNumber")
    private String gsmNumber;
    @SerializedName("ActivationCode")
    private String activationCode;
    @SerializedName("Photo")
    private String photo;
    @SerializedName("Enabled")
    private boolean enabled;
    @SerializedName("Editable")
    private boolean editable;
    @SerializedName(alternate = "type", value = "Type")
    private int type;
    @SerializedName(alternate = "imei", value = "IMEI")
    private String imei;
    @SerializedName("MAC")
    private String mac;
    @SerializedName("ST")
    private String st;
    @SerializedName(alternate = "iccid", value = "ICCID")
    private String iccid;
    @SerializedName(alternate = "radius", value = "Radius")
    private double radius;
    @SerializedName(alternate = "sourceType", value = "SourceType")
    private int sourceType;
    @SerializedName(alternate = "isValid", value = "IsValid")
    private boolean isValid = true;
    /**
     * Without SerializedName, Gson maps the plain key address. When it is null, getAddress fills
     * it from the coordinates.
     */
    private String address;
    @SerializedName("OTAReady")
    private boolean otaReady;
    /**
     * Boxed so that an absent status stays null, which isOtaReady reads as not ready.
     */
    @SerializedName("OTAStatus")
    private Integer otaStatus;
    @SerializedName(alternate = "firmwareVersion", value = "FirmwareVersion")
    private String firmwareVersion;
    @SerializedName(alternate = "firmwareName", value = "FirmwareName")
    private String firmwareName;
    @SerializedName(alternate = "shutdown", value = "Shutdown")
    private boolean isShutdown;
    @SerializedName(alternate = "hardwareVersion", value = "HardwareVersion")
    private String hardwareVersion;
    @SerializedName("deviceStatus")
    private String deviceStatus;
    /**
     * limit, alarms and schoolMode have no annotation, so they map to JSON keys with the same
     * names.
     */
    private int limit;
    private int alarms;
    private int schoolMode;
    /**
     * height and weight are public and carried over by copy, but toString leaves them out.
     */
    public float height;
    public float weight;
    @SerializedName("eid")
    private String eid;

    public Device() {
    }

    /**
     * Computed once and then cached. Each coordinate is floored to three decimals, so latitude
     * 12.34567 gives 12.345, and -0.0015 gives -0.002 because floor rounds toward negative
     * infinity. Later coordinate changes do not refresh the cached text unless setAddress(null)
     * clears it first.
     */
    public String getAddress() {
        if (address == null) {
            address = (Math.floor(latitude * 1000) / 1000) + ", "
                    + (Math.floor(longitude * 1000) / 1000);
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Packs a coordinate pair into one int in steps of 0.0001. Latitude is shifted to 0..180 and
     * scaled by 180 before longitude is added. Latitude 0, longitude 0 gives 162,000,000, and
     * latitude 90, longitude 180 gives 325,800,000, which is below Integer.MAX_VALUE. The cast
     * truncates toward zero.
     */
    public int getPositionAddressKey() {
        return (int) (10000 * ((latitude + 90) * 180 + longitude));
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean isGuestPrimaryAccess() {
        return guestPrimaryAccess;
    }

    public void setGuestPrimaryAccess(boolean guestPrimaryAccess) {
        this.guestPrimaryAccess = guestPrimaryAccess;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Date getGpsDate() {
        return gpsDate;
    }

    public void setGpsDate(Date gpsDate) {
        this.gpsDate = gpsDate;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isEmergencyMode() {
        return emergencyMode;
    }

    public void setEmergencyMode(boolean emergencyMode) {
        this.emergencyMode = emergencyMode;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getGsmNumber() {
        return gsmNumber;
    }

    public void setGsmNumber(String gsmNumber) {
        this.gsmNumber = gsmNumber;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Readiness comes from otaStatus alone. Null, or any value outside 1 to 5 inclusive, gives
     * false; the deserialized otaReady field is not read here.
     */
    public boolean isOtaReady() {
        return otaStatus !=null && otaStatus >= 1 && otaStatus <= 5;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public Integer getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(Integer otaStatus) {
        this.otaStatus = otaStatus;
    }

    /**
     * Orders by GPS timestamp, with a missing date ranking before any present one. This date null
     * and the other set gives -1, the reverse gives 1, and both null gives 0. The argument itself
     * must not be null.
     */
    public int compareGpsDate(Device device) {
        if (this.getGpsDate() == null || device.getGpsDate() == null) {
            return this.getGpsDate() == null ? (device.getGpsDate() == null ? 0 : -1) : 1;
        }
        return this.getGpsDate().compareTo(device.getGpsDate());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    /**
     * Null or empty parts are treated as empty. Name and version are joined with a dot, and the
     * dot is dropped when the name is empty; the result is then cut to the part after the last TM_
     * marker. Name X with version TM_1_2 becomes X.TM_1_2 and then 1.2. When both parts are
     * missing the result is an empty string.
     */
    public String getDeviceFirmwareVersion() {
        String firmwareVersion = TextUtils.isEmpty(getFirmwareVersion()) ? "" : getFirmwareVersion();
        String firmwareName = TextUtils.isEmpty(getFirmwareName()) ? "" : getFirmwareName();
        String delimiter = TextUtils.isEmpty(firmwareName) ? "" : ".";
        return extractFirmwareVersion(firmwareName.concat(delimiter).concat(firmwareVersion));
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getAlarms() {
        return alarms;
    }

    public void setAlarms(int alarms) {
        this.alarms = alarms;
    }

    public int getSchoolMode() {
        return schoolMode;
    }

    public void setSchoolMode(int schoolMode) {
        this.schoolMode = schoolMode;
    }

    public void setHardwareVersion(String v) {
        this.hardwareVersion = v;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * Only the exact status LOCATION_SERVICE_DISABLED turns this off. A null status, or any other
     * status, counts as enabled.
     */
    public boolean isLocationServiceEnabled() {
        return deviceStatus == null || !deviceStatus.equals("LOCATION_SERVICE_DISABLED");
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    /**
     * Calling getAddress here caches the coordinate address as a side effect when none was set.
     */
    @Override
    public String toString() {
        String gpsDateStr = "";
        if (gpsDate != null) {
            gpsDateStr = gpsDate.toString();
        }
        return "{Id:" + id + ",Type:" + type + ",FirstName:" + firstName + ",LastName:" + lastName + ",Initialized:" + initialized + ",Longitude:" + longitude + ",Latitude:" + latitude + ",Radius:" + radius + ",SourceType:" + sourceType + ",IsValid:" + isValid
                + ",GpsDate:" + gpsDateStr + ",OTAReady:" + isOtaReady() + ",OTAStatus:" + otaStatus + ",BatteryLevel:" + batteryLevel + ",EmergencyMode:" + emergencyMode + ",Guest:" + isGuest()
                + ",guestPrimaryAccess= " + guestPrimaryAccess + ",GsmNumber:" + gsmNumber + ",FirmwareVersion" + firmwareVersion + ",IMEI" + imei + ",address" + getAddress() + "}";
    }

    public void setShutDown(boolean v) {
        this.isShutdown = v;
    }

    public boolean isShutdown() {
        return isShutdown;
    }

    public boolean isTracker() {
        return (type == ZTE_TRACKER);
    }

    public boolean isGabbWatch() {
        return isGabbWatch(type);
    }

    public boolean isGabbWikoDevice() {
        return isGabbWikoDevice(type);
    }

    /**
     * Four codes count as smartphones here: 18, 29, 36 and 40.
     */
    public boolean isGabbSmartphone() {
        return (type == GABB_Z2_ZTE_SMARTPHONE
                || type == GABB_S1_SM_SMARTPHONE
                || type == GABB_PHONE_3_PLUS
                || type == GABB_PHONE_3);
    }

    public boolean isGabbWatch3() {
        return type == GABB_WATCH_3;
    }

    public boolean isS1() {
        return type == GABB_S1_SM_SMARTPHONE;
    }

    public boolean isGabbPhone3Plus() {
        return type == GABB_PHONE_3_PLUS;
    }

    public boolean isGabbPhone3() {
        return type == GABB_PHONE_3;
    }

    /**
     * Lost mode and isTracker both test the single code 12.
     */
    public boolean supportsLostMode() {
        return (type == ZTE_TRACKER);
    }

    public boolean supportsSteps() {
        return (type == TCL_KID_WATCH || type == TCL_SENIOR_WATCH || type == GENERIC_WATCH || type == COSMO_WATCH);
    }

    public boolean supportsHeartRateMonitor() {
        return (type == TCL_SENIOR_WATCH);
    }

    public boolean supportsSleepMonitor() {
        return (type == TCL_SENIOR_WATCH);
    }

    /**
     * Code 19 supports school mode but not steps or reminders. Codes 11, 22 and 23 appear in all
     * three checks.
     */
    public boolean supportsSchoolMode() {
        return (type == TCL_KID_WATCH || type == GENERIC_WATCH || type == COSMO_WATCH || type == GABB_ZTE_WATCH);
    }

    public boolean supportsPetSteps() {
        return (type == TCL_PET_TRACKER);
    }

    public boolean supportsReminders() {
        return (type == TCL_KID_WATCH || type == TCL_SENIOR_WATCH || type == GENERIC_WATCH || type == COSMO_WATCH);
    }

    public boolean supportsPresetMessages() {
        return (type == GENERIC_WATCH || type == COSMO_WATCH);
    }

    /**
     * Permission controls and scheduled power accept the same four codes: 11, 15, 20 and 22. Code
     * 23 is in neither.
     */
    public boolean supportsPermissionControls() {
        return (type == TCL_KID_WATCH || type == TCL_PET_TRACKER || type == TCL_SENIOR_WATCH || type == GENERIC_WATCH);
    }

    public boolean supportsScheduledPower() {
        return (type == TCL_KID_WATCH || type == TCL_PET_TRACKER || type == TCL_SENIOR_WATCH || type == GENERIC_WATCH);
    }

    public boolean supportsCallHistory() {
        return (type == COSMO_WATCH);
    }

    /**
     * These static variants test a raw code without an instance. The instance checks above for
     * codes 19 and 24 delegate to them.
     */
    public static boolean isCosmoWatch(int type) {
        return (type == COSMO_WATCH);
    }

    public static boolean isGabbWatch(int type) {
        return (type == GABB_ZTE_WATCH);
    }

    public static boolean isGabbWikoDevice(int type) {
        return (type == GABB_WIKO_DEVICE);
    }

    public static boolean isCosmoPhone(int type) {
        return (type == COSMO_PHONE);
    }

    /**
     * Compares two version strings part by part, splitting on any run of characters other than
     * ASCII letters and digits. A null sorts before any string. Each part is parsed as an int. A
     * part that fails to parse, including one too large for int, counts as Integer.MAX_VALUE, so
     * numeric parts sort before text parts. Equal parsed values fall back to string comparison, so
     * 01 sorts before 1. When one list runs out first, the shorter one is smaller. Only the sign
     * of the result matters, not its size.
     */
    public static int compareVersions(String versionA, String versionB) {
        if (versionA == null || versionB == null) {
            if (versionA == null && versionB == null) {
                return 0;
            } else if (versionA == null) {
                return -1;
            } else {
                return 1;
            }
        }

        // A string starting with a separator yields an empty first part, which then counts as
        // text. Trailing separators add no parts, because split drops trailing empty strings. For
        // example, 81_3.4 splits into 81, 3 and 4.
        String[] partsA = versionA.split("[^a-zA-Z0-9]+");
        String[] partsB = versionB.split("[^a-zA-Z0-9]+");
        int len = Math.min(partsA.length, partsB.length);
        // The loop runs to len inclusive so that index len reaches the length checks below. Those
        // checks settle the prefix cases before any array access.
        for( int i = 0; i <= len; ++i ) {

            if( i == partsA.length ) {
                // partsA is a prefix of partsB
                if(  i == partsB.length) {
                    // Versions are the same.
                    return 0;
                } else {
                    // partsB is a longer array -- thus greater.
                    return -1;
                }
            } else if( i == partsB.length ) {
                // partsB is a prefix of partsA.
                return 1;
            }


            // Parts can never be negative, because the minus sign is a separator. That keeps the
            // subtraction below within int range, even against Integer.MAX_VALUE.
            int intA = Integer.MAX_VALUE;
            int intB = Integer.MAX_VALUE;

            try {
                intA = Integer.parseInt( partsA[ i ] );
            } catch( Exception e ) {}

            try {
                intB = Integer.parseInt( partsB[ i ] );
            } catch( Exception e ) {}

            if( intA != intB ) {
                return intA - intB;
            }

            // Numeric values are equal (or both non-numeric): compare the parts as text.
            int compResult = partsA[i].compareTo(partsB[i]);
            if (compResult != 0) {
                return compResult;
            }
        }
        // Both had the same values for all elements
        return 0;
    }

    /**
     * For code 19, takes the first run of digits after any leading non-digits and requires it to
     * be at least 8; V12.3 gives 12 and passes. With no digits there the extract is empty and the
     * result is false. Code 33 always gives true, and every other code gives false.
     */
    public boolean fwSupportsMobyFox() {
        if (isGabbWatch()) {
            String version = firmwareVersion == null ? "" : firmwareVersion.replaceAll("^\\D*(\\d*).*$", "$1");
            return !version.isEmpty() && Long.parseLong(version) >= 8;
        } else if (isGabbWatch3()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires code 23, a hardware version not starting with 2., and an ordering at or above the
     * reference string. Because the type test runs first, hardwareVersion only needs to be
     * non-null when the type matches. For example, 81_3.4.0.24035.500 passes: its parts match the
     * reference until 500 meets 499.
     */
    public boolean hwSupportsCosmoNativeMessaging() {
        return type == COSMO_WATCH && (!hardwareVersion.startsWith("2.")) && compareVersions(hardwareVersion, "81_3.4.0.24035.499") >= 0;
    }

    /**
     * Returns the text after the last TM_ with underscores turned into dots, so A_TM_3_1 gives
     * 3.1. Input without the marker, or an empty or null string, comes back unchanged.
     */
    private String extractFirmwareVersion(String firmwareVersion) {

        if (!TextUtils.isEmpty(firmwareVersion)) {

            String  version            = "TM_";
            int     index              = firmwareVersion.lastIndexOf(version);
            String  extractedVersion  = "";

            if(index >= 0) {

                extractedVersion = firmwareVersion.substring(index + version.length()).replace("_", ".");
            } else {

                return firmwareVersion;
            }
            return extractedVersion;

        } else {

            return firmwareVersion;
        }
    }

    /**
     * Copies field by field, and the Date fields share their references with the original. address
     * is left null, so the copy rebuilds it from its own coordinates on its first getAddress call.
     */
    public Device copy()
    {
        Device result = new Device();
        result.setOffset( offset );
        result.guest = guest;
        result.guestPrimaryAccess = guestPrimaryAccess;
        result.firstName = firstName;
        result.lastName = lastName;
        result.profileType = profileType;
        result.initialized = initialized;
        result.longitude = longitude;
        result.latitude = latitude;
        result.gpsDate = gpsDate;
        result.batteryLevel = batteryLevel;
        result.emergencyMode = emergencyMode;
        result.birthDate = birthDate;
        result.gsmNumber = gsmNumber;
        result.activationCode = activationCode;
        result.photo = photo;
        result.enabled = enabled;
        result.editable = editable;
        result.type = type;
        result.imei = imei;
        result.mac = mac;
        result.st = st;
        result.iccid = iccid;
        result.radius = radius;
        result.sourceType = sourceType;
        result.otaReady = otaReady;
        result.otaStatus = otaStatus;
        result.isValid = isValid;
        result.firmwareVersion = firmwareVersion;
        result.firmwareName = firmwareName;
        result.isShutdown = isShutdown;
        result.hardwareVersion = hardwareVersion;
        result.deviceStatus = deviceStatus;
        result.limit = limit;
        result.alarms = alarms;
        result.schoolMode = schoolMode;
        result.height = height;
        result.weight = weight;
        result.id = id;
        return result;
    }

}
