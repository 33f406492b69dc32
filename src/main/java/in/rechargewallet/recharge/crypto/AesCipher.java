package in.rechargewallet.recharge.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding: every request JSON travels as the Base64 text of its AES/CBC/PKCS5
 * cipher, and every reply Body comes back the same way. The server shares the key and IV.
 */
public class AesCipher {
    private static final byte[] KEY = "RwKey#2017Recharge!Wallet#AesKey".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "RwIv@2017Wallet!".getBytes(StandardCharsets.UTF_8);

    public AesCipher() {
    }

    /** Returns the cipher text, or "" when the text cannot be encrypted. */
    public String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE)
                    .doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String cipherText) throws Exception {
        byte[] data = Base64.getDecoder().decode(cipherText.trim());
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
