/*
 * Encrypts bytes with AES in CBC mode under a caller-supplied key, or with RSA under a public key
 * built once from an embedded X.509 encoding. Either way it returns the ciphertext as Base64 text,
 * or null when any step fails.
 */
package app.security.crypto

import app.util3.decodeFromBase64
import app.util3.encodeToBase64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecureCipher {

    private const val AES_ALGORITHM = "AES/CBC/PKCS5Padding"
    private const val RSA_ALGORITHM = "RSA/ECB/PKCS1Padding"

    private val random = SecureRandom()
    /**
     * This key is built when the object is first initialized, so a bad encoding fails there rather
     * than inside encryptRsa's try block.
     */
    private val publicKey = KeyFactory.getInstance("RSA")
        .generatePublic(
            X509EncodedKeySpec(
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ4Lp62iKvqF0SjnXfj8Nph+YESgWNPT78HqwiwB/z/kfYMsfHSvkFdU8Z75flKn/liauUZq8C67AB3LtMDHCfsCAwEAAQ==".decodeFromBase64(),
            )
        )

    fun encryptAes(
        data: ByteArray,
        secretKey: ByteArray,
    ): String? {
        // AES takes a 16-, 24- or 32-byte key, but the IV must be exactly 16 bytes, so only
        // 16-byte keys succeed; a 32-byte key makes init throw and yields null.
        if (data.isNotEmpty() && secretKey.isNotEmpty()) {
            try {
                val cipher = Cipher.getInstance(AES_ALGORITHM)
                // The secret key bytes also serve as the IV
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(
                        SecretKeySpec(secretKey, "AES").encoded,
                        "AES"
                    ),
                    IvParameterSpec(secretKey)
                )

                // PKCS5 padding rounds the output up to a whole 16-byte block, so 20 input bytes
                // give 32 cipher bytes, or 44 Base64 characters.
                return cipher
                    .doFinal(data)
                    .encodeToBase64()
            } catch (_: Exception) {
            }
        }

        return null
    }

    fun encryptRsa(data: ByteArray): String? {
        try {
            val cipher = Cipher.getInstance(RSA_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // Input longer than PKCS#1 allows for this key size makes doFinal throw, which returns
            // null.
            return cipher.doFinal(data).encodeToBase64()
        } catch (_: Exception) {
        }

        return null
    }

    // Builds a 16-character key of random upper/lower case letters and digits
    fun randomKey(): String {
        val byteArray = StringBuilder()
        for (value in 0..15) {
            // Each position is a letter or a digit with equal odds; 97 plus nextInt(26)=2 gives
            // 'c'.
            if (random.nextInt(2) % 2 == 0) {
                byteArray.append(
                    (
                            (
                                    if (random.nextInt(2) % 2 == 0) 65 else 97
                                    ) + random.nextInt(26)
                            ).toChar()
                )
            } else {
                // A digit from 0 to 9.
                byteArray.append(random.nextInt(10).toString())
            }
        }
        return byteArray.toString()
    }
}
