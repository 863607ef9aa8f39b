package hr.taltalix.common.utilities;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Encrypts stored passwords with password based DES (PBEWithMD5AndDES) under the program's pass
 * phrase. The encrypted text is Base64.
 */
public class DesEncrypter {

    private static final String ALGORITHM = "PBEWithMD5AndDES";

    private static final char[] PASS_PHRASE = "Posmanager pass phrase".toCharArray();

    private static final byte[] SALT = {
        (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32,
        (byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03
    };

    private static final int ITERATION_COUNT = 19;

    private Cipher createCipher(int mode) throws GeneralSecurityException {
        SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new PBEKeySpec(PASS_PHRASE));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, key, new PBEParameterSpec(SALT, ITERATION_COUNT));
        return cipher;
    }

    /**
     * Encrypted text (Base64) of the UTF-8 bytes of the text.
     */
    public String encrypt(String text) {
        try {
            byte[] encrypted = createCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text that {@link #encrypt(String)} made, or null if the text cannot be decrypted.
     */
    public String decrypt(String encrypted) {
        try {
            byte[] decrypted = createCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
