/*
 * Small string helpers: element-wise array comparison, and decryption of a text through
 * CryptoUtils with a fixed key.
 */
package free.music.songs.offline.music.apps.audio.iplay.helper;

import android.text.TextUtils;

import com.free.music.lite.business.util.CryptoUtils;

public class CommonUtils {
    /**
     * The same reference, including both null, counts as equal. One null or different lengths does
     * not. Elements compare with TextUtils.equals, so null matches null.
     */
    public static boolean arrayEquals(String[] first, String[] second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        int length = first.length;
        if (second.length != length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!TextUtils.equals(first[i], second[i])) {
                return false;
            }
        }
        return true;
    }

    public static String decrypt(String codeText) {
        String code = CryptoUtils.decrypt("4I0wrCt6pTJXjdLm",codeText);
        // A failed decryption returns the marker DECRYPT_ERROR instead of null.
        if (null == code){
            code = "DECRYPT_ERROR";
        }
        return code;
    }
}
