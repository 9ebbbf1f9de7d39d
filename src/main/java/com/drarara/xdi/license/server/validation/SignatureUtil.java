/*
 * Checks a Base64 SHA256withRSA signature over a string against an RSA public key that is stored
 * as Base64 X.509 bytes in a classpath resource beside this class. Any failure, whether reading,
 * decoding or verifying, returns false instead of throwing.
 */
package com.drarara.xdi.license.server.validation;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class SignatureUtil {

    public static boolean verifySignature(String signature, String serverData) {
        // The resource name is resolved relative to this class's package; if it is absent, the
        // null stream fails here and the call returns false.
        try (InputStream publicKeyInputStream = SignatureUtil.class.getResourceAsStream("rsaPublicKey")) {
            byte[] publicKeyBytes = publicKeyInputStream.readAllBytes();
            publicKeyBytes = Base64.getDecoder().decode(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Signature signatureVerifier = Signature.getInstance("SHA256withRSA");
            signatureVerifier.initVerify(publicKey);
            // Uses the platform default charset, so non-ASCII data verifies only if it was signed
            // with the same encoding.
            byte[] messageBytes = serverData.getBytes();
            signatureVerifier.update(messageBytes);
            byte[] signatureBytes = Base64.getDecoder().decode(signature);
            return signatureVerifier.verify(signatureBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
