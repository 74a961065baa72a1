/*
 * Encrypts a string into bytes and decrypts such bytes back into a string with AES in CBC mode and
 * PKCS5 padding. The key string's UTF-8 bytes are the AES key, and both directions use one fixed
 * IV. A value round-trips only when both calls get the same key, and any failure is logged and
 * returned as null rather than thrown.
 */
package cz.zcu.util.encrypt;

import cz.zcu.logging.Logger;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Jednoduché nástroje pro AES 128 šifrování RETEZCE.
 */
public abstract class SimpleAES128EncryptUtils {
	private static final Logger logger = Logger.getLogger(SimpleAES128EncryptUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Used as the IV by both methods, so data from encryptStringToData decrypts only with this
	 * same array.
	 */
	private static final byte[] INIT_VECTOR_ZEROS = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static final String CIPHER_AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5PADDING";

	/**
	 * The key's UTF-8 form must be 16, 24 or 32 bytes, or init fails and null comes back. Padding
	 * rounds the output up to the next 16-byte block, so a 5-byte value gives 16 bytes and a
	 * 16-byte value gives 32.
	 */
	public static byte[] encryptStringToData(String key, String value) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
			IvParameterSpec ivspec = new IvParameterSpec(INIT_VECTOR_ZEROS);
			Cipher cipher = Cipher.getInstance(CIPHER_AES_CBC_PKCS5_PADDING);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
			return cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			logger.error(ex);
			return null;
		}
	}

	/**
	 * A wrong key or cut-off data usually fails the padding check, which is logged and gives null.
	 */
	public static String decryptDataToString(String key, byte[] encryptedData) {
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
			IvParameterSpec ivspec = new IvParameterSpec(INIT_VECTOR_ZEROS);
			Cipher cipher = Cipher.getInstance(CIPHER_AES_CBC_PKCS5_PADDING);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);
			byte[] original = cipher.doFinal(encryptedData);
			return new String(original, StandardCharsets.UTF_8);
		} catch (Exception ex) {
			logger.error(ex);
			return null;
		}
	}
}
