package s16.app;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Checksum {

  private static final String TAG = Md5Checksum.class.getSimpleName();

  /**
   * Calculates md5 value of the content supplied as string.
   * @param content String to calculate md5 of.
   * @param md5 Md5 value to compare against
   * @return True if the String content md5 value is equal to the supplied md5.
   */
  public static boolean calculate(String content, String md5) {

    boolean md5Match = false;

    // Null or empty input gives false rather than an exception.
    if (!TextUtils.isEmpty(md5)
        && !TextUtils.isEmpty(content)) {

      String calculatedDigest = calculate(content);

      if(calculatedDigest == null) {
        Log.e(TAG, "calculatedDigest null");
      } else {

        Log.v(TAG, "Calculated digest: " + calculatedDigest);
        Log.v(TAG, "Provided digest: " + md5);

        // Trimming and ignoring case lets an uppercase or padded expected digest still match.
        md5Match = calculatedDigest.trim().equalsIgnoreCase(md5.trim());
      }

    } else {
      Log.e(TAG, "MD5 string empty or content null");
    }

    return md5Match;
  }

  /**
   * Calculates md5 value of the file
   * @param updateFile File to calculate md5 of.
   * @param md5 Md5 value to compare against
   * @return True if the file md5 value is equal to the supplied md5.
   */
  public static boolean calculate(File updateFile, String md5) throws IOException {

    boolean md5Match = false;

    if (!TextUtils.isEmpty(md5)
        && updateFile != null) {

      String calculatedDigest = calculate(updateFile);

      if(calculatedDigest == null) {
        Log.e(TAG, "calculatedDigest null");
      } else {

        Log.v(TAG, "Calculated digest: " + calculatedDigest);
        Log.v(TAG, "Provided digest: " + md5);

        md5Match = calculatedDigest.trim().equalsIgnoreCase(md5.trim());
      }

    } else {
      Log.e(TAG, "MD5 string empty or updateFile null");
    }

    return md5Match;
  }

  /**
   * Calculates md5 value of the content supplied as string.
   * @param content String to calculate md5 of.
   * @return md5 value of the String content.
   */
  public static String calculate(String content) {

    String digest = null;

    // Null or empty content returns null, not the digest of empty input.
    if (!TextUtils.isEmpty(content)) {

      MessageDigest md;
      try {
        // Returns null if MD5 is unavailable.
        md = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
        return digest;
      }

      // Uses the platform default charset, so the digest depends on it.
      byte[] contentBytes = content.getBytes();

      md.update(contentBytes, 0, contentBytes.length);
      byte[] md5sum = md.digest();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < md5sum.length; i++) {
        // Each byte becomes two lowercase hex digits, negatives included (byte -1 gives "ff"), so
        // 16 bytes give 32 characters.
        sb.append(String.format("%1$02x", md5sum[i]));
      }

      digest = sb.toString();
    }

    return digest;
  }

  /**
   * Calculates md5 value of the file.
   * @param updateFile File to calculate md5 of.
   * @return md5 value of the file.
   */
  public static String calculate(File updateFile) throws IOException {

    String digest = null;

    InputStream is = null;
    try {
      is = new FileInputStream(updateFile);
      digest = calculate(is);
    } catch(FileNotFoundException e) {
      Log.e(TAG, "Exception while getting FileInputStream", e);
    } finally {
      if (is != null) {
        is.close();
      }
    }

    return digest;
  }

  /**
   * Calculates md5 value of the content provided as @param InputStream
   * @param is InputStream to calculate md5 of.
   * @return md5 value of the provided content.
   */
  public static String calculate(InputStream is) throws IOException {

    String digest = null;

    byte[] buffer = new byte[8192];
    int len;

    MessageDigest md;
    try {
      md = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      return digest;
    }

    // read returns -1 at end of stream, which ends the loop.
    while ((len = is.read(buffer)) > 0) {
      md.update(buffer, 0, len);
    }

    byte[] md5sum = md.digest();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < md5sum.length; i++) {
      sb.append(String.format("%1$02x", md5sum[i]));
    }
    digest = sb.toString();

    return digest;
  }

}
