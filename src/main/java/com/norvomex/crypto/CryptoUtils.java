/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, a fixed IV, and URL-safe
 * Base64 text without line wraps. encrypt and decrypt derive their key once from the SHA digest of
 * the app's first signing signature and cache it in a static field; decryptWithKey takes its key
 * from the caller instead. On any failure each method prints the stack trace and returns null.
 */
package com.norvomex.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

  /**
   * Computed on first use and reused for the life of the process; if the signature hash cannot be
   * read it stays null and is retried on the next call.
   */
  private static String cachedKey;
  private final static byte[] iv = "0000000000000000".getBytes();

  private static String getSecretKey(Context context) {
    if (cachedKey == null) {
      cachedKey = getSignatureHash(context);
      // A SHA-1 digest is 20 bytes and Base64-encodes to 28 characters, so 4 bytes from the start
      // of iv are appended to reach 32 characters, which gives a 32-byte AES-256 key once the
      // string is turned into bytes.
      if (cachedKey != null && cachedKey.length() < 32) {
        int addLen = 32 - cachedKey.length();
        byte[] bytes = new byte[addLen];
        System.arraycopy(iv, 0, bytes, 0, addLen);
        String addStr = new String(bytes);
        cachedKey = cachedKey + addStr;
      }
    }
    return cachedKey;
  }

  public static String decrypt(Context context, String input) {
    return decryptBytes(context, input.getBytes());
  }

  public static String decryptBytes(Context context, byte[] input) {
    try {
      // These flags match the ones encryptBytes uses, so '-' and '_' in the text decode correctly.
      byte[] inputEncoded = Base64.decode(input, Base64.URL_SAFE | Base64.NO_WRAP);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // If no key could be derived, getBytes on null throws; the catch turns that into a null
      // result.
      SecretKeySpec keySpec = new SecretKeySpec(getSecretKey(context).getBytes(), "AES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
      byte[] decrypted = cipher.doFinal(inputEncoded);
      return new String(decrypted);
    } catch (Throwable err) {
      err.printStackTrace();
    }
    return null;
  }

  public static String decryptWithKey(String inputEncoded, String key) {
    try {
      byte[] input = Base64.decode(inputEncoded, Base64.URL_SAFE | Base64.NO_WRAP);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
      byte[] decrypted = cipher.doFinal(input);
      return new String(decrypted);
    } catch (Exception err) {
      err.printStackTrace();
    }
    return null;
  }

  public static String getSignatureHash(Context context) {
    if (context == null)
      return null;
    String hashStr = null;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      Signature[] signatures = packageInfo.signatures;
      // Only the first signature is hashed; Base64.DEFAULT appends a newline, which trim removes
      // before the hash becomes the key.
      if (signatures.length > 0) {
        Signature signature = signatures[0];
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        hashStr = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
      }
    } catch (Throwable err) {
      err.printStackTrace();
    }
    return hashStr;
  }

  public static String encrypt(Context context, String input) {
    return encryptBytes(context, input.getBytes());
  }

  public static String encryptBytes(Context context, byte[] input) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      SecretKeySpec keySpec = new SecretKeySpec(getSecretKey(context).getBytes(), "AES");
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
      return Base64.encodeToString(cipher.doFinal(input), Base64.URL_SAFE | Base64.NO_WRAP).trim();
    } catch (Throwable err) {
      err.printStackTrace();
    }
    return null;
  }
}
