/*
 * String helpers: one reads a stream to its end into text, the other hashes text with
 * MessageDigest into lowercase hex. md5 and sha1 only supply the algorithm name, and an unknown
 * algorithm makes getHash return null.
 */
package com.example.andy.media;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MediaUtils {

	public static String getString(InputStream stream) throws IOException {
		StringBuilder str = new StringBuilder();
		while (true) {
			int ch = stream.read();
			if (ch == -1) {
				break;
			}
			// Each byte becomes one char, so the text is read as ISO-8859-1: a two-byte UTF-8
			// character comes out as two chars.
			str.append((char) ch);
		}

		return str.toString();
	}

	public static String getHash(String text, String hashingAlgorithm) {
		String generatedHashText = null;
		try {
			// Create MD5 or SHA Hash
			MessageDigest messageDigest = MessageDigest
					.getInstance(hashingAlgorithm);
			messageDigest.update(text.getBytes());
			byte[] digest = messageDigest.digest();

			// create HEX string from hash
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// ORing with 0x100 forces three hex digits, so substring(1, 3) keeps a leading
				// zero: byte 0x0A gives "10a" and then "0a".
				sb.append(Integer.toHexString((digest[i] & 0xFF) | 0x100)
						.substring(1, 3));
			}
			generatedHashText = sb.toString();
		}

		catch (NoSuchAlgorithmException e) {
		}

		return generatedHashText;
	}

	public static String md5(String message) {
		return MediaUtils.getHash(message, "MD5");
	}

	public static String sha1(String message) {
		return MediaUtils.getHash(message, "SHA1");
	}
}
