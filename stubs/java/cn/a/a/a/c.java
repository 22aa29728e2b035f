/*
 * Stand-in for cn.a.a.a.c, the permission groups of a small runtime-permission library that the
 * app's build shrank to obfuscated names and that cannot be identified (so no registry serves it);
 * the obfuscated names are kept because they are the only ones known. The groups are Android's
 * dangerous-permission groups in their documented (alphabetical) order, a = CALENDAR ... i =
 * STORAGE; only those the app calls are here (b = CAMERA and g = SENSORS are not called).
 * a(String[]...) joins groups into one array.
 */
package cn.a.a.a;

import android.Manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c {

    /** CALENDAR */
    public static String[] a() {
        return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    }

    /** CONTACTS */
    public static String[] c() {
        return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS};
    }

    /** LOCATION */
    public static String[] d() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /** MICROPHONE */
    public static String[] e() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /** PHONE */
    public static String[] f() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                Manifest.permission.PROCESS_OUTGOING_CALLS};
    }

    /** SMS */
    public static String[] h() {
        return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                Manifest.permission.RECEIVE_MMS};
    }

    /** STORAGE */
    public static String[] i() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** The permissions of all the groups, each once, in order. */
    public static String[] a(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                if (!permissions.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
        return permissions.toArray(new String[0]);
    }
}
