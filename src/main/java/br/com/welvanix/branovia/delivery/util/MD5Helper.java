/*
 * Turns a byte array into its MD5 digest written as 32 upper-case hexadecimal characters, and
 * returns an empty string if hashing fails.
 */
package br.com.welvanix.branovia.delivery.util;

import java.security.MessageDigest;

/**
 * Helper to compute upper-case hexadecimal MD5 hashes
 */
public class MD5Helper {

    public static String getHashMD5(byte[] files){
        String hash = getMd5OfFile(files);
        return hash;
    }


    public static String getMd5OfFile(byte[] files) {
        String returnVal = "";
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(files);
            byte[] resultByte = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < resultByte.length; i++) {
                // Adding 0x100 forces three hex digits so substring(1) keeps two with any leading
                // zero: byte 0x0a gives 0x10a, which prints as "10a" and is cut to "0a".
                sb.append(Integer.toString((resultByte[i] & 0xff) + 0x100, 16).substring(1));
            }
            returnVal = sb.toString();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        return returnVal.toUpperCase();
    }
}
