/*
 * Holds the app's cache and download directories and can empty the cache. The directories are read
 * once from the application configuration through AppManager, when the single instance is first
 * requested.
 */
package com.example.andy.media;

import com.example.andy.conf.AppManager;

import java.io.File;

public class StorageManager {
    private static StorageManager instance = null;

    private File cacheDir = null;
    private File downloadDir = null;

    public static StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    private StorageManager() {
        cacheDir = AppManager.getInstance().getiApplication().getConf().getCacheDir();

        // mkdir creates only the last path element, so the parent directory must already exist.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }

        downloadDir = AppManager.getInstance().getiApplication().getConf().getDownloadDir();

        if (!downloadDir.exists()) {
            downloadDir.mkdir();
        }
    }

    public File getDownloadDirectory() {
        return downloadDir;
    }

    public File getCacheDirectory() {
        return cacheDir;
    }

    public void clearCache() {
        deleteRecursively(cacheDir);
    }

    /**
     * Walks the tree depth-first and deletes only plain files. Directories, including the cache
     * root, stay in place, so getCacheDirectory still names an existing folder.
     */
    private void deleteRecursively(File path) {
        if (path != null && path.exists()) {
            if(path.isDirectory()) {
                File[] dirContent = path.listFiles();

                for (File file : dirContent) {
                    deleteRecursively(file);
                }
            } else {
                path.delete();
            }
        }
    }
}
