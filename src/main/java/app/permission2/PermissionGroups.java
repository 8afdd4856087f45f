/*
 * Groups Android permission names into sets by category and pairs some of them with a bit index in
 * GROUPS. The sets are static and filled once by instance-initializer blocks. PermissionScanner
 * matches each app's requested permissions against GROUPS to build a per-app bit mask and count.
 */
package app.permission2;

import scan.PermissionCategory;

import java.util.HashSet;

public final class PermissionGroups {

    /**
     * Repeats names that also appear in CAMERA, PACKAGE_QUERY, LOCATION and BOOT_COMPLETED;
     * editing one of those sets does not change this one.
     */
    public static final HashSet<String> PRIMARY_PERMISSIONS = new HashSet<String>() {
        {
            add("android.permission.CAMERA");
            add("android.permission.QUERY_ALL_PACKAGES");
            add("android.permission.ACCESS_COARSE_LOCATION");
            add("android.permission.ACCESS_FINE_LOCATION");
            add("android.permission.ACCESS_BACKGROUND_LOCATION");
            add("android.permission.RECEIVE_BOOT_COMPLETED");
        }
    };
    /**
     * Holds the read, write and manage external-storage permission names.
     */
    public static final HashSet<String> STORAGE = new HashSet<String>() {
        {
            add("android.permission.READ_EXTERNAL_STORAGE");
            add("android.permission.WRITE_EXTERNAL_STORAGE");
            add("android.permission.MANAGE_EXTERNAL_STORAGE");
        }
    };
    /**
     * Includes ACCESS_MEDIA_LOCATION alongside the coarse, fine and background location
     * permissions.
     */
    public static final HashSet<String> LOCATION = new HashSet<String>() {
        {
            add("android.permission.ACCESS_COARSE_LOCATION");
            add("android.permission.ACCESS_FINE_LOCATION");
            add("android.permission.ACCESS_BACKGROUND_LOCATION");
            add("android.permission.ACCESS_MEDIA_LOCATION");
        }
    };
    public static final HashSet<String> CAMERA = new HashSet<String>() {
        {
            add("android.permission.CAMERA");
        }
    };
    public static final HashSet<String> MICROPHONE = new HashSet<String>() {
        {
            add("android.permission.RECORD_AUDIO");
        }
    };
    /**
     * A single-permission set like this still gets its own bit in GROUPS.
     */
    public static final HashSet<String> BOOT_COMPLETED = new HashSet<String>() {
        {
            add("android.permission.RECEIVE_BOOT_COMPLETED");
        }
    };
    public static final HashSet<String> CONTACTS = new HashSet<String>() {
        {
            add("android.permission.READ_CONTACTS");
            add("android.permission.WRITE_CONTACTS");
            add("android.permission.GET_ACCOUNTS");
        }
    };

    /**
     * Covers phone state, phone numbers, calling and the call log; during a scan, each requested
     * name from this set adds one to the count.
     */
    public static final HashSet<String> PHONE = new HashSet<String>() {
        {
            add("android.permission.READ_PHONE_STATE");
            add("android.permission.READ_PHONE_NUMBERS");
            add("android.permission.CALL_PHONE");
            add("android.permission.READ_CALL_LOG");
            add("android.permission.WRITE_CALL_LOG");
            add("android.permission.ANSWER_PHONE_CALLS");
        }
    };
    public static final HashSet<String> BODY_SENSORS = new HashSet<String>() {
        {
            add("android.permission.BODY_SENSORS");
        }
    };
    public static final HashSet<String> ACTIVITY_RECOGNITION = new HashSet<String>() {
        {
            add("android.permission.ACTIVITY_RECOGNITION");
        }
    };
    public static final HashSet<String> SMS = new HashSet<String>() {
        {
            add("android.permission.SEND_SMS");
            add("android.permission.RECEIVE_SMS");
            add("android.permission.READ_SMS");
        }
    };
    public static final HashSet<String> CALENDAR = new HashSet<String>() {
        {
            add("android.permission.READ_CALENDAR");
            add("android.permission.WRITE_CALENDAR");
        }
    };
    public static final HashSet<String> PACKAGE_QUERY = new HashSet<String>() {
        {
            add("android.permission.QUERY_ALL_PACKAGES");
        }
    };

    /**
     * all permission groups
     */
    public static final HashSet<PermissionCategory> GROUPS = new HashSet<PermissionCategory>() {
        {
            // Bit indexes run from 0 to 10 and each is used once, so a scan mask fits in the low
            // 11 bits. No permission name appears in two of these sets, so each requested
            // permission raises at most one flag. A HashSet keeps no order, so a category's
            // meaning comes only from its bit number.
            add(new PermissionCategory(ACTIVITY_RECOGNITION, 0));
            add(new PermissionCategory(CALENDAR, 2));
            add(new PermissionCategory(CAMERA, 3));
            add(new PermissionCategory(CONTACTS, 4));
            add(new PermissionCategory(LOCATION, 5));
            add(new PermissionCategory(PHONE, 6));
            add(new PermissionCategory(PACKAGE_QUERY, 7));
            add(new PermissionCategory(BOOT_COMPLETED, 8));
            add(new PermissionCategory(MICROPHONE, 9));
            // BODY_SENSORS takes bit 1, between ACTIVITY_RECOGNITION (0) and CALENDAR (2), even
            // though it is added near the end.
            add(new PermissionCategory(BODY_SENSORS, 1));
            // SMS holds the highest bit, 10, so its flag value is 1 << 10 = 1024.
            add(new PermissionCategory(SMS, 10));
        }
    };
}
