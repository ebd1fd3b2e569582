/*
 * Turns a Base64 X.509 public key string into an RSAPublicKey and encrypts UTF-8 text with it
 * using RSA and PKCS#1 v1.5 padding, returning Base64 ciphertext.
 */
package org.ralvabex.fs.login;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密
 */
public class RSAUtil {

    /**
     * @param publicKey Base64 X.509 公钥 (SystemConfigCtoModel.publicKey)
     */
    public static RSAPublicKey getPublicKey(String publicKey) throws Exception {
        // Base64.DEFAULT decoding accepts line breaks inside the key string.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        // Any checked failure, such as an invalid key encoding, propagates to the caller through
        // throws Exception.
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * 公钥加密, Base64 密文
     */
    public static String publicEncrypt(String data, RSAPublicKey publicKey) throws Exception {
        // PKCS#1 v1.5 padding is random, so the same text gives different ciphertext on each call.
        // Text longer than the key size in bytes minus 11 makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // NO_WRAP gives one unbroken line, so the result fits in a single field.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
