/*
 * Drains an input stream in 4096-byte chunks into an in-memory buffer, stopping when read returns
 * -1, then decodes the collected bytes.
 */
package com.norvomex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readString(InputStream input) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = input.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			// Runs on success and on any exception, so the stream is closed either way.
			input.close();
		}
	}
}
