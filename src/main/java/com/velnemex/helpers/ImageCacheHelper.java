/*
 * Lists the regular files directly inside a cache directory, skipping any named "journal", and
 * derives from that one list both the file count and the total size in kilobytes.
 */
package com.velnemex.helpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCacheHelper {

	private ImageCacheHelper() { throw new IllegalStateException("Utility class"); }
	
	public static List<File> getImageCache(File baseDir) {
		List<File> files = new ArrayList<>();
		
		if(baseDir.exists()) {
			File[] children = baseDir.listFiles();
			
			for(File file : children) {
				if(file.isFile()) {
					if(!file.getName().equals("journal")) {
						files.add(file);
					}
				}
			}
		}
		
		return files;
	}
	
	public static int getNumberImageCache(File baseDir) {
		return getImageCache(baseDir).size();
	}
	
	public static int getSizeImageCache(File baseDir) {
		List<File> files = getImageCache(baseDir);
		
		int totalKilobytes = 0;
		for(File file : files) {
			// Each file's length is floored to whole kilobytes before summing, so a 1,500-byte
			// file adds 1 and any file under 1,024 bytes adds 0.
			totalKilobytes += file.length() / 1024;
		}
		
		return totalKilobytes;
	}
	
}
