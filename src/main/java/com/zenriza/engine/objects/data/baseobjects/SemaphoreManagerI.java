package com.zenriza.engine.objects.data.baseobjects;

import com.drarara.xdi.engine.common.exceptions.OtherExceptionI;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the passwords kept in model files (md attributes of type password, engine
 * definitions). {@link #setSemaphore(boolean, String)} gives the stored form of a clear value and
 * {@link #getStringAsciiInfo(String)} gives the clear value back. {@link #getIsSemaphore(String)}
 * prepares the cipher and keeps the message that the errors of this manager carry.
 * <p>
 * The stored form is Base64 of a random 16-byte IV followed by the AES/CBC cipher text.
 */
public class SemaphoreManagerI {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding"; //$NON-NLS-1$

	private static final String SEED = "com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI"; //$NON-NLS-1$

	private String message = "Incorrect Semaphore"; //$NON-NLS-1$

	private SecretKeySpec key;

	/**
	 * Prepares the cipher.
	 * 
	 * @param message the message of the exceptions thrown when a value cannot be protected or read
	 * @return true once the cipher is ready
	 * @throws OtherExceptionI when the platform offers no AES cipher
	 */
	public boolean getIsSemaphore(String message) throws OtherExceptionI {
		this.message = message;
		key();
		return true;
	}

	/**
	 * @param encrypt true to protect the value, false to keep it as it is
	 * @param value the clear value
	 * @return the value to store
	 */
	public String setSemaphore(boolean encrypt, String value) throws OtherExceptionI {
		if (!encrypt || value == null) {
			return value;
		}
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			byte[] stored = Arrays.copyOf(iv, iv.length + encrypted.length);
			System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
			return Base64.getEncoder().encodeToString(stored);
		} catch (GeneralSecurityException e) {
			throw new OtherExceptionI(message, e);
		}
	}

	/**
	 * @param value a value written by {@link #setSemaphore(boolean, String)}
	 * @return the clear value
	 * @throws OtherExceptionI when the value is not one this manager wrote
	 */
	public String getStringAsciiInfo(String value) throws OtherExceptionI {
		if (value == null) {
			return null;
		}
		try {
			byte[] stored = Base64.getDecoder().decode(value);
			if (stored.length <= 16) {
				throw new OtherExceptionI(message);
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(stored, 0, 16));
			return new String(cipher.doFinal(stored, 16, stored.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new OtherExceptionI(message, e);
		}
	}

	private SecretKeySpec key() throws OtherExceptionI {
		if (key == null) {
			try {
				byte[] digest = MessageDigest.getInstance("SHA-256").digest(SEED.getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
				key = new SecretKeySpec(digest, 0, 16, "AES"); //$NON-NLS-1$
			} catch (GeneralSecurityException e) {
				throw new OtherExceptionI(message, e);
			}
		}
		return key;
	}
}
