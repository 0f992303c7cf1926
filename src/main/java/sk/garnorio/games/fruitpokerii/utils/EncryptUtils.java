package sk.garnorio.games.fruitpokerii.utils;

import com.badlogic.gdx.utils.Base64Coder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference values with AES. Each value's key is derived from the game's secret and the
 * preference key it is stored under, so a value copied to another key does not decrypt.
 */
public class EncryptUtils {

	private static final String SECRET = "fpII-9c1e44b07a2d";

	private static MessageDigest digest;

	public static void init() {
		if (digest == null) {
			try {
				digest = MessageDigest.getInstance("SHA-256");
			} catch (GeneralSecurityException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Does not decode: the billing key stays as the code holds it. The billing stand-in checks no
	 * signature with it.
	 */
	public static String decryptIAP(String encrypted) {
		return encrypted;
	}

	public static String encryptBoolean(boolean value, String key) {
		return encrypt(String.valueOf(value), key);
	}

	public static boolean decryptBoolean(String encrypted, String key) {
		return Boolean.parseBoolean(decrypt(encrypted, key));
	}

	public static String encryptLong(long value, String key) {
		return encrypt(String.valueOf(value), key);
	}

	public static long decryptLong(String encrypted, String key) {
		return Long.parseLong(decrypt(encrypted, key));
	}

	public static String encryptInteger(int value, String key) {
		return encrypt(String.valueOf(value), key);
	}

	public static int decryptInteger(String encrypted, String key) {
		return Integer.parseInt(decrypt(encrypted, key));
	}

	private static String encrypt(String plain, String key) {
		byte[] bytes = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key);
		return new String(Base64Coder.encode(bytes));
	}

	private static String decrypt(String encrypted, String key) {
		byte[] bytes = run(Cipher.DECRYPT_MODE, Base64Coder.decode(encrypted), key);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static synchronized byte[] run(int mode, byte[] input, String key) {
		init();
		try {
			byte[] hash = digest.digest((SECRET + key).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
