/*
 * Static helpers for the version code, dp-to-pixel conversion, SHA-1 hex digests, opening URLs,
 * Wi-Fi checks, and reading or writing text files named name + ".data" in the app's files
 * directory. File access is serialized per name through a shared map of ReentrantLocks created on
 * demand, so a read and a write of the same name do not overlap within the process.
 */
package com.norvomex.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.norvomex.StreamUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ToolUtils {

	public static int getVersionCode(Context context) {
		// 1 is returned if the package lookup fails.
		int v = 1;
		try {
			v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return v;
	}

	public static int dpToPx(final Context context, final int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, truncated to 28 px.
		return (int) (dp * scale + 0.5f);
	}

	public static String readFile(Context context, String name) {
		// A missing file returns null without taking the lock; a read error also returns null.
		File file = new File(context.getFilesDir(), name + ".data");
		if (!file.exists()) {
			return null;
		}
		String data = null;
		Lock lock = getLock(name);
		lock.lock();
		try {
			data = StreamUtils.readString(new FileInputStream(file));
			lock.unlock();
		} catch (FileNotFoundException ignore) {
			lock.unlock();
		} catch (Throwable err) {
			lock.unlock();
		}
		return data;
	}

	public static String sha1Hex(String input) {
		try {
			return sha1Digest(input.getBytes("UTF-8"));
		} catch (Exception lException) {
		}
		// Returns an empty string on failure, never null.
		return "";
	}

	public static String sha1Digest(byte[] inputBytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(inputBytes);
			return toHex(digest);
		}
		catch(Exception lException) {
		}
		return "";
	}

	public static boolean writeFile(Context context, String name, String content) {
		File file = new File(context.getFilesDir(), name + ".data");
		Lock lock = getLock(name);
		lock.lock();
		// FileWriter truncates an existing file, so the content replaces what was there.
		try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
			bufferedWriter.write(content, 0, content.length());
			bufferedWriter.flush();
			bufferedWriter.close();
			lock.unlock();
			return true;
		} catch (Throwable err) {
			lock.unlock();
		}
		return false;
	}

	public static boolean openUrl(String url, Context ctx) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			intent.setData(Uri.parse(url));
			ctx.startActivity(intent);
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	public static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (byte aByte : bytes) {
			// Masking with 0xFF maps negative bytes to 0–255, and single-digit values get a
			// leading zero, so each byte yields two characters: -1 becomes "ff" and 10 becomes
			// "0a".
			int hex = aByte & 0xFF;
			String smallHex = Integer.toHexString(hex);
			if (smallHex.length() == 1) {
				sb.append('0');
			}
			sb.append(smallHex);
		}
		return sb.toString();
	}

	private static Map<String, Lock> locks = new HashMap<String, Lock>();

	private static Lock getLock(String name) {
		// Synchronizing on the map makes lock creation atomic, so two threads asking for the same
		// name receive the same lock.
		synchronized (locks) {
			try {
				Lock lock = locks.get(name);
				if (lock == null) {
					lock = new ReentrantLock();
					locks.put(name, lock);
				}
				return lock;
			}
			catch (Throwable err) {
			}
		}
		return null;
	}

	public static boolean isWifiConnected(final Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		// Only the active network counts; mobile data or no connection returns false.
		if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

}
