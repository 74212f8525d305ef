package com.torlanix.data.aes;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The app's AES material: key, initial vector and salt. */
public final class AesCipher {

    public final SecretKeySpec key;
    public final IvParameterSpec iv;
    public final byte[] salt;

    public AesCipher(byte[] key, byte[] iv, byte[] salt) {
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(iv);
        this.salt = salt;
    }
}
