/*
 * Reads and writes text files in the cache directory that StorageManager provides, and reads text
 * from content Uris. writeFile and readFile name each file by the MD5 hex of the caller's name, so
 * one name always maps to one file. Both catch every exception and answer false or null, while the
 * lower-level methods pass IOException on to their caller.
 */
package com.example.andy.media;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FilesReadWriteManager {

	private static FilesReadWriteManager instance;

	public static FilesReadWriteManager getInstance() {
		if (instance == null) {
			instance = new FilesReadWriteManager();
		}
		return instance;
	}

	/**
	 * Writes the content to a cache file named by the MD5 hash of the given
	 * file name.
	 */
	public boolean writeFile(String fileName, String content) {
		boolean isSuccess = false;
		try {
			// Null, empty or whitespace-only names and contents are refused, so blank text is
			// never written and the result is false.
			if (fileName == null || fileName.trim().length() == 0
					|| content == null || content.trim().length() == 0) {
				return isSuccess;

			}

			// Success means the file exists after the write; a failed write throws, and the catch
			// below turns that into false.
			isSuccess = writeFileContents(content, MediaUtils.md5(fileName))
					.exists();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * Reads the content of the cache file named by the MD5 hash of the given
	 * file name.
	 */
	public String readFile(String fileName) {
		String fileContentStr = null;

		try {
			if (fileName == null || fileName.trim().length() == 0) {
				return fileContentStr;

			}

			String md5fileName = MediaUtils.md5(fileName);
			fileContentStr = readFileContents(new File(StorageManager
					.getInstance().getCacheDirectory(), md5fileName));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileContentStr;
	}

	public String readFileContents(File file) throws IOException {
		// A missing file gives null rather than an empty string, so callers can tell an absent
		// file from an empty one.
		if (file.exists()) {
			BufferedReader br = new BufferedReader(new FileReader(file));
			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = br.readLine()) != null) {
				// readLine drops line breaks and none are added back, so a file holding "a\nb" is
				// returned as "ab".
				sb.append(line);
			}
			br.close();
			return sb.toString();
		}

		return null;
	}

	/**
	 * Writes the strings contents to specified file name in the cache
	 * directory and returns the file object
	 */
	public File writeFileContents(String fileContent, String fileName)
			throws IOException {
		File file = new File(StorageManager.getInstance().getCacheDirectory(),
				fileName);
		// FileWriter without append mode truncates any existing file, so each call replaces the
		// whole content.
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		try {
			bw.write(fileContent);
		} finally {
			bw.close();
		}
		return file;
	}

	public String readFileContents(Context context, Uri uri)
			throws IOException {
		InputStream inputStream = context.getContentResolver()
				.openInputStream(uri);

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				// Unlike readFileContents(File), each line gets a newline added back, so "a\nb" is
				// returned as "a\nb\n".
				sb.append(line + "\n");
			}
		} finally {
			inputStream.close();
		}
		return sb.toString();
	}
}
