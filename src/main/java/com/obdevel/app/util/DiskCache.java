/*
 * Recursive file helpers: one deletes a directory's contents depth first, and the other sums file
 * lengths in bytes below a path.
 */
package com.obdevel.app.util;

import android.os.Environment;

import java.io.File;

public class DiskCache {
	public static boolean enabled = true;
	private static final String cachePath= Environment.getExternalStorageDirectory()+ "/caches/images";
	public static File cacheDir = new File(cachePath);

	public static void clearDir(File dir) {
		if (dir.isFile() || dir.list().length == 0) {
			dir.delete();
		} else {
			// Children are emptied before they are deleted, because File.delete fails on a
			// non-empty directory.
			for (File file : dir.listFiles()) {
				clearDir(file);
				file.delete();
			}
		}
	}

	public static double calculateSize(File dir) {
		double result = 0;
		// A path that does not exist adds 0 bytes.
		if (dir.exists()) {
			if (dir.isDirectory()) {
				for (File file : dir.listFiles()) {
					result = result + calculateSize(file);
				}
			} else {
				result = dir.length();
			}
		}
		return result;
	}
}
