package com.example.andy.security;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtils {

    /**
     * The format of the shared files: DES, then Base64 text in lines. Line breaks are ignored when
     * the text is read back.
     */
    public static class DESHelper {
        private static final byte[] KEY = "imgsrch!".getBytes();

        public static String encodeString(byte[] data) throws GeneralSecurityException {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(data), Base64.DEFAULT);
        }

        public static byte[] decodeString(String text) throws GeneralSecurityException {
            return cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
        }

        private static Cipher cipher(int mode) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
            return cipher;
        }
    }
}
