/*
 * Static helpers for password storage: a random alphanumeric salt drawn from SecureRandom, and a
 * SHA-512 hex digest of the salt followed by the password. The same salt and password always give
 * the same 128-character string.
 */
package com.ixvofen.hpay_mobile_api.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

public class PasswordUtils {

    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * A single SecureRandom is shared by all calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    // Sel aléatoire de "length" caractères
    public static String generateSalt(int length) {
        StringBuilder salt = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 62 characters is equally likely. A length of 0 gives an empty string,
            // and a negative length throws from the StringBuilder constructor.
            salt.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return salt.toString();
    }

    // SHA-512 du sel suivi du mot de passe, en hexadécimal (128 caractères)
    public static String hashPassword(String password, String salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // The salt comes first, so salt "ab" with password "cd" hashes the UTF-8 bytes of
            // "abcd". Because of string concatenation, a null salt or password becomes the text
            // "null".
            byte[] hash = digest.digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
