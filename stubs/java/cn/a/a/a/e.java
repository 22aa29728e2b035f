/*
 * Stand-in for cn.a.a.a.e, the entry point of a small runtime-permission library that the app's
 * build shrank to obfuscated names and that cannot be identified (so no registry serves it); the
 * obfuscated names are kept because they are the only ones known. Permissions are checked with
 * ContextCompat and requested with ActivityCompat; the activity passes its
 * onRequestPermissionsResult to a(int, int[]), which tells the callback kept for that request.
 */
package cn.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {

    private static final Map<Integer, b> callbacks = new HashMap<>();

    /** Whether every permission of every group is granted. */
    public static boolean a(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not granted yet. If all are granted already the callback hears
     * a(requestCode) at once; otherwise it hears the answer through a(int, int[]).
     */
    public static void a(Activity activity, int requestCode, b callback, String[]... permissions) {
        List<String> missing = new ArrayList<>();
        for (String[] group : permissions) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                        && !missing.contains(permission)) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.a(requestCode);
            return;
        }
        synchronized (callbacks) {
            callbacks.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Hands a permission result to the callback of its request. */
    public static void a(int requestCode, int[] grantResults) {
        b callback;
        synchronized (callbacks) {
            callback = callbacks.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.a(requestCode);
        } else {
            callback.b(requestCode);
        }
    }
}
