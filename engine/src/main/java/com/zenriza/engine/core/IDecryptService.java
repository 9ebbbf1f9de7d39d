package com.zenriza.engine.core;

/**
 * Decrypts the values (passwords, tokens) that the designer stores encrypted. Implementations are
 * provided by the runtime engine, found through {@link UtilsService}.
 */
public interface IDecryptService {

    /**
     * The name under which {@link UtilsService#getDecryptService(String)} finds the service.
     */
    String getName();

    /**
     * @return the clear value, or null when the value cannot be decrypted with this key
     */
    char[] decrypt(String key, String value);
}
