// Part of the backend stand-in (see BackendServer): the app's cipher, AES/CBC/PKCS5Padding,
// key = CommonUtil's key string (UTF-8), IV = the same 16 bytes, standard Base64 without line breaks.
package backend;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Cbc {
    static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String cipherText) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
            return c.doFinal(in);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
