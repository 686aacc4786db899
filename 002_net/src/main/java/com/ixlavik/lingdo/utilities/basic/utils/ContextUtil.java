/*
 * Package queries through PackageManager: whether a package is installed, and a hex MD5
 * fingerprint of its first signature.
 */
package com.ixlavik.lingdo.utilities.basic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class ContextUtil {

    public static boolean isApplicationInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetches only basic info; NameNotFoundException is how an absent package
            // shows up.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hex MD5 of the package's first signature; null when it is not installed or has none.
     */
    public static String md5Sign(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff takes the byte as 0 to 255, so -1 becomes "ff" and 10 becomes "0a"; the
                // 16-byte digest gives 32 lowercase hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a missing package, gives null.
            return null;
        }
    }
}
