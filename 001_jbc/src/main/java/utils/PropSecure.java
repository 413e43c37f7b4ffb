package utils;

import ixrizo.Blowfish;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Verschluesselt einzelne Werte der Benutzerkonfiguration (pro, debug) mit
 * Blowfish, damit sie in user.properties nicht lesbar sind.
 */
public class PropSecure {
    /**
     * Schluesselmaterial, auf die maximale Blowfish-Schluessellaenge gebracht
     */
    private final byte[] key = Arrays.copyOf("NOXON iRadio user properties".getBytes(StandardCharsets.UTF_8),
            Blowfish.MAXKEYLENGTH);

    /**
     * Verschluesselt einen Wert; das Ergebnis ist Base64-Text.
     */
    public String encryptProperty(String value) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception ex) {
            Logging.print2Log(3, "PropSecure", "Encryption failed: " + ex.toString());
            return "";
        }
    }

    /**
     * Entschluesselt einen Wert; was sich nicht entschluesseln laesst, ergibt
     * einen leeren String.
     */
    public String decryptProperty(String value) {
        try {
            byte[] data = Base64.getDecoder().decode(value);
            if (data.length == 0 || data.length % Blowfish.BLOCKSIZE != 0) {
                return "";
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return "";
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "Blowfish"));
        return c;
    }
}
