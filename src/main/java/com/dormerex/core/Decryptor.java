package com.dormerex.core;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payload cipher of the app's protocol: AES/CBC/PKCS5Padding over UTF-8 text, carried as
 * Base64 text. It decodes every reply's {@code data} and encodes request bodies and uploads. The
 * key and IV below are the one setting of it; the local server (stubs/server) uses them too.
 * Callers reach each direction under several names.
 */
public class Decryptor {

    /** AES-128 key and CBC initialisation vector, 16 characters each. */
    public static final String KEY = "Y9hOOcG3KY1bHgTf";
    public static final String IV = "o8L6HdJyvPeHQ8Y2";

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("payload cipher: " + e.getMessage(), e);
        }
    }

    /** Base64 cipher text to plain text. */
    public String decrypt(String text) {
        return new String(decryptBytes(text), StandardCharsets.UTF_8);
    }

    /** Base64 cipher text to plain bytes (the local server reads uploaded files with it). */
    public byte[] decryptBytes(String text) {
        return run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text.trim()));
    }

    /** Plain bytes to Base64 cipher text. */
    public String encryptBytes(byte[] data) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, data));
    }

    /** Plain text to Base64 cipher text. */
    public String encrypt(String text) {
        return encryptBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public String decrypt2(String text) {
        return decrypt(text);
    }

    public String decodeText(String text) {
        return decrypt(text);
    }

    public String decryptString(String text) {
        return decrypt(text);
    }

    public String decode(String text) {
        return decrypt(text);
    }

    public String encode(String text) {
        return encrypt(text);
    }

    public String encodeText(String text) {
        return encrypt(text);
    }

    public String encryptString(String text) {
        return encrypt(text);
    }

    public String process(String text) {
        return encrypt(text);
    }

    public String encodeBytes(byte[] data) {
        return encryptBytes(data);
    }
}
