package com.free.music.lite.business.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, and the app's signing certificate.
 */
public class StringDigestUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Digest of the app's first signing certificate, or "" when the app has none.
     */
    public static String digest(Context context) {
        Signature signature = getSignature(context);
        return signature == null ? "" : digest(signature.toByteArray());
    }

    public static String digest(String text) {
        return digest(text.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * The first signing certificate as hex text, or "" when the app has none.
     */
    public static String getAppSignature(Context context) {
        Signature signature = getSignature(context);
        return signature == null ? "" : signature.toCharsString();
    }

    /**
     * The installed version code of the package, 0 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static Signature getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            return info.signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String digest(byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                out[i * 2] = HEX[(hash[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[hash[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
