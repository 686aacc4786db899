package com.talvetro.nativelib;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加解密
 */
public class RSAUtils {

    /**
     * 算法名称
     */
    protected static final String ALGORITHM_RSA = "RSA";

    /**
     * 公钥
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";

    /**
     * 私钥
     */
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * Transformation
     */
    private static String CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    
    /**
     * The size of the keys that initKey generates. The chunk sizes derive from the size of the key
     * in use: a 2048-bit key gives 2048 / 8 = 256 bytes per cipher block, and encryption feeds at
     * most 256 - 12 = 244 bytes per block, within the 245 that PKCS#1 v1.5 padding allows. Keys of
     * other sizes, such as 1024-bit ones, line up the same way.
     */
    private static int KEY_SIZE = 2048;

    private static KeyFactory keyFactory = null;

    static {
        try {
            // Shared by both key parsers. If RSA is unavailable it stays null, and every later key
            // parse throws NullPointerException.
            keyFactory = KeyFactory.getInstance(RSAUtils.ALGORITHM_RSA);
        } catch (NoSuchAlgorithmException e) {
            System.err.println("rsa keyFactory \u9352\u6fc6\ue750\u9356\u6827\u3051\u7490\ufffd");
            e.printStackTrace();
        }
    }

    /**
     * 私钥解密
     *
     * @param data       加密数据,Base64编码
     * @param privateKey 私钥，Base64编码
     * @return
     * @throws Exception
     */
    public static String decryptByPrivateKey(String data, String privateKey) throws Exception {
        // Input is Base64 text. The decrypted bytes become a String using the platform default
        // charset; a failed decryption, which decrypt reports as null, gives null.
        byte[] dataByte = decoderBASE64(data);
        byte[] decryptByte = decryptByPrivateKey(dataByte, privateKey);
        return decryptByte == null ? null : new String(decryptByte);
    }

    /**
     * 公钥解密
     *
     * @param data      加密数据,Base64编码
     * @param publicKey 公钥，Base64编码
     * @return
     * @throws Exception
     */
    public static String decryptByPublicKey(String data, String publicKey) throws Exception {
        // Same conversions as decryptByPrivateKey, but with a public key.
        byte[] dataByte = decoderBASE64(data);
        byte[] decryptByte = decryptByPublicKey(dataByte, publicKey);
        return decryptByte == null ? null : new String(decryptByte);
    }

    /**
     * 私钥加密
     *
     * @param data       需要加密的数据
     * @param privateKey 私钥，Base64编码
     * @return
     * @throws Exception
     */
    public static String encryptByPrivateKey(String data, String privateKey) throws Exception {
        // getBytes uses the platform default charset, so the decrypting side must use the same
        // one. A failed encryption, which encrypt reports as null, gives null.
        byte[] dataByte = data.getBytes();
        byte[] encryptByte = encryptByPrivateKey(dataByte, privateKey);
        return encryptByte == null ? null : encoderBASE64(encryptByte);
    }

    /**
     * 公钥加密
     *
     * @param data      需要加密的数据
     * @param publicKey 公钥，Base64编码
     * @return
     * @throws Exception
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        // Same conversions as encryptByPrivateKey, but with a public key.
        byte[] dataByte = data.getBytes();
        byte[] encryptByte = encryptByPublicKey(dataByte, publicKey);
        return encryptByte == null ? null : encoderBASE64(encryptByte);
    }

    /**
     * 解密<br>
     * 用私钥解密
     *
     * @param data 解密数据
     * @param key  私钥，Base64编码
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
        // 取得私钥
        PrivateKey privateKey = getPrivateKey(key);
        return decrypt(data, privateKey);
    }

    /**
     * 解密<br>
     * 用公钥解密
     *
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
        // 取得公钥
        PublicKey publicKey = getPublicKey(key);
        return decrypt(data, publicKey);
    }

    /**
     * 加密<br>
     * 用公钥加密
     *
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        // 取得公钥
        PublicKey publicKey = getPublicKey(key);
        return encrypt(data, publicKey);
    }

    /**
     * 加密<br>
     * 用私钥加密
     *
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
    public static byte[] encryptByPrivateKey(byte[] data, String key) throws Exception {
        // 取得私钥
        PrivateKey privateKey = getPrivateKey(key);
        return encrypt(data, privateKey);
    }

    /**
     * <P>
     * 解密，失败时返回null
     * </p>
     *
     * @param data 已加密数据
     * @param key  密钥
     * @throws Exception
     */
    private static byte[] decrypt(byte[] data, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        try {
            // 对数据解密
            Cipher cipher = Cipher.getInstance(RSAUtils.CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            int keySize = ((RSAKey) key).getModulus().bitLength();
            // Ciphertext is cut into blocks of the key's byte size, each passed to its own doFinal.
            // For example, 512 bytes under a 2048-bit key gives two blocks. Empty input returns an
            // empty array.
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > keySize/8) {
                    cache = cipher.doFinal(data, offSet, keySize/8);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count, so every block starts at a
                // multiple of the block size.
                offSet = i * (keySize/8);
            }
            byte[] bs = out.toByteArray();
            out.close();

            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every exception is caught above, so this method returns null on failure and its declared
        // exceptions never escape.
        return null;
    }

    /**
     * <p>
     * 加密，失败时返回null
     * </p>
     *
     * @param data 源数据
     * @param key  密钥
     * @return
     * @throws Exception
     */
    private static byte[] encrypt(byte[] data, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        try {
            // 对数据加密
            Cipher cipher = Cipher.getInstance(RSAUtils.CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int keySize = ((RSAKey) key).getModulus().bitLength();
            // Plaintext is cut into pieces of at most the key's byte size less 12, and each piece
            // yields one block of the key's byte size. For example, under a 2048-bit key 600 bytes
            // gives 244 + 244 + 112, which produces 768 output bytes. Empty input returns an empty
            // array.
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > keySize/8-12) {
                    cache = cipher.doFinal(data, offSet, keySize/8-12);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The step matches the piece size above, so no input byte is skipped or encrypted
                // twice.
                offSet = i * (keySize/8-12);
            }
            byte[] bs = out.toByteArray();
            out.close();

            return bs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in decrypt, all failures end here with null.
        return null;
    }


    /**
     * 取得私钥
     *
     * @param privateKey 私钥
     * @return
     * @throws Exception
     */
    private static PrivateKey getPrivateKey(String privateKey) throws Exception {
        // Expects Base64 of a DER-encoded PKCS#8 private key.
        byte[] keyBytes = decoderBASE64(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        return keyFactory.generatePrivate(pkcs8KeySpec);
    }

    /**
     * 取得公钥
     *
     * @param publicKey 公钥
     * @return
     * @throws Exception
     */
    private static PublicKey getPublicKey(String publicKey) throws Exception {
        // Expects Base64 of a DER-encoded X.509 SubjectPublicKeyInfo public key.
        byte[] keyBytes = decoderBASE64(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * 取得私钥
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
        // The map must contain the PRIVATE_KEY entry, as built by initKey. A missing entry throws
        // NullPointerException.
        Key key = (Key) keyMap.get(RSAUtils.PRIVATE_KEY);
        return encoderBASE64(key.getEncoded());
    }

    /**
     * 取得公钥
     *
     * @param keyMap
     * @return
     * @throws Exception
     */
    public static String getPublicKey(Map<String, Object> keyMap) throws Exception {
        // The map must contain the PUBLIC_KEY entry, as built by initKey.
        Key key = (Key) keyMap.get(RSAUtils.PUBLIC_KEY);
        return encoderBASE64(key.getEncoded());
    }

    /**
     * 初始化密钥
     *
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static HashMap<String, Object> initKey() throws NoSuchAlgorithmException {
        // Each call generates a new KEY_SIZE-bit pair. Nothing is cached.
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(RSAUtils.ALGORITHM_RSA);
        keyPairGen.initialize(KEY_SIZE);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        HashMap<String, Object> map = new HashMap<String, Object>(2);
        map.put(RSAUtils.PUBLIC_KEY, publicKey);
        map.put(RSAUtils.PRIVATE_KEY, privateKey);
        return map;
    }

    /**
     * 解码，使用android.util.Base64，
     * @param key
     * @return
     * @throws IOException
     */
    public static byte[] decoderBASE64(String key) throws IOException {
            return Base64.decode(key, Base64.NO_PADDING);
        
    }

    /**
     * 编码，使用android.util.Base64
     *
     * @param key
     * @return
     */
    public static String encoderBASE64(byte[] key) {
        // Trailing '=' is dropped. Because NO_WRAP is not set, a newline is inserted every 76
        // characters.
        return Base64.encodeToString(key, Base64.NO_PADDING);
    }

}
