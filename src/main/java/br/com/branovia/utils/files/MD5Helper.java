/*
 * Computes an MD5 digest of a byte array and returns it as 32 uppercase hex characters, or an
 * empty string if hashing fails.
 */
package br.com.branovia.utils.files;

import java.security.MessageDigest;

public class MD5Helper {
    public static String getHashMD5(byte[] bytes) {
        return getMd5OfFile(bytes);
    }

    public static String getMd5OfFile(byte[] bytes) {
        String returnVal = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] m = md.digest();
            returnVal = getString(m);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return returnVal.toUpperCase();
    }

    private static String getString(byte[] b) {
        String returnVal = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits and substring drops the leading 1, so each byte
            // gives two digits: 0x0a becomes "10a", then "0a".
            returnVal +=
                    Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal;
    }
}
