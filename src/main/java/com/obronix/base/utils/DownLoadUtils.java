/*
 * Recursively removes a file or a folder, emptying each folder before deleting the folder itself.
 */
package com.obronix.base.utils;

import java.io.File;

public class DownLoadUtils {

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
