/*
 * Stores and loads Serializable objects as files in the cache directory that StorageManager
 * supplies, with one file per name. Every method turns a name into the same path through
 * getSerializedObjectFileName, so writing, reading, checking and deleting under one name all reach
 * the same file.
 */
package com.example.andy.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationManager {
    private static SerializationManager instance = null;

    public static SerializationManager getInstance() {
        if (instance == null) {
            instance = new SerializationManager();
        }
        return instance;
    }

    private SerializationManager() {
    }

    /**
     * Replaces any earlier file for the name with a fresh Java-serialized copy of the object. Any
     * failure is printed and swallowed, so the caller gets no signal that the write did not
     * happen.
     */
    public <T extends Serializable> void serializeObject(T object, String name) {
        try {
            File file = new File(StorageManager.getInstance().getCacheDirectory(), getSerializedObjectFileName(name));
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(object);
                objectOutputStream.close();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no file exists and when reading fails for any reason. The cast is
     * unchecked, so a stored object of another type fails with a ClassCastException at the caller,
     * not here.
     */
    public <T extends Serializable> T deserializeObject(String name) {
        File file = new File(StorageManager.getInstance().getCacheDirectory(), getSerializedObjectFileName(name));

        if (!file.exists()) {
            return null;
        }

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            return (T) objectInputStream.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Appends a fixed suffix, so "user" becomes "user.json"; the name is not otherwise checked.
     */
    public String getSerializedObjectFileName(String name) {
        return name + ".json";
    }

    public boolean isSerializedFileExist(String name) {
        File file = new File(StorageManager.getInstance().getCacheDirectory(), getSerializedObjectFileName(name));

        return file.exists();
    }

    public boolean deleteSerializedFile(String name) {
        File file = new File(StorageManager.getInstance().getCacheDirectory(), getSerializedObjectFileName(name));

        if (file.exists()) {
            return file.delete();
        }

        return false;
    }
}
