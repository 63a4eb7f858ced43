/*
 * Encrypts and decrypts byte arrays with AES in CBC mode without cipher padding. It also offers
 * helpers that strip trailing zero bytes, turn bytes into text or hex, and check that a string
 * parses as a JSON object. getInstance stores the key text in a static field that the cipher
 * methods read on every call, so it must run before encrypt or decrypt. encrypt zero-pads the
 * plaintext to the block size itself, and bytesTrimEnd removes those zeros after decryption.
 * getToken chains these steps to read and decrypt a stored token.
 */
package com.dortevia.application.utils;

import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dortevia.application.NZApplication;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Built once on the first getInstance call; later calls return this same object whatever key
     * they pass.
     */
    private static AesUtil instance;
    /**
     * Rewritten by every getInstance call and read by each cipher method, so the key from the most
     * recent call is used by all callers of the singleton.
     */
    private static String sKey;
    private final String CIPHERMODEPADDING = "AES/CBC/NoPadding";
    private SecretKeySpec skforAES = null;
    private IvParameterSpec IV;//偏移
    private  final byte[] iv = {-72, 71, 97, 125, -56, 53, 61, 10, 34, 110, -82, 54, 18, 118, 117, -30};
    private String ivStr="uEdhfcg1PQoibq42EnZ14g==";


    public AesUtil(String key) {
        byte[] skAsByteArray =  key.getBytes(StandardCharsets.UTF_8);//初始设置密钥

        skforAES = new SecretKeySpec(skAsByteArray, "AES");
        IV = new IvParameterSpec(iv);
        new IvParameterSpec(Base64Utils.decode(ivStr));
    }

    public static AesUtil getInstance(String key) {
        // The prefix is always prepended; for getToken's key the result is 10 + 22 = 32 UTF-8
        // bytes, the AES-256 key size.
        sKey = "KEY_PREFIX" + key;
        if (instance == null) {
            synchronized (AesUtil.class) {
                if (instance == null) {
                    instance = new AesUtil(sKey);
                }
            }
        }

        return instance;
    }

    //明文 byte数组 加密
    public byte[] encrypt(byte[] contend) {//返回密文byte数组
        byte[] ivBytes = {-72, 71, 97, 125, -56, 53, 61, 10, 34, 110, -82, 54, 18, 118, 117, -30};
        try {
            // AES算法，在CBC字节块接密码模式和填充模式下加密
            Cipher aesCipher = Cipher.getInstance(CIPHERMODEPADDING);

            // 取出加密算法的分块大小，CBC字节块
            int blockSize = aesCipher.getBlockSize();

            // 填充待加密字节数组到符合分块要求
            int plaintTotalLength = contend.length;
            // NoPadding needs whole blocks, so the length is rounded up to a multiple of the block
            // size, e.g. 20 bytes with 16-byte blocks become 20 + (16 - 4) = 32.
            if (plaintTotalLength % blockSize != 0) {
                plaintTotalLength += (blockSize - plaintTotalLength % blockSize);
            }
            byte[] plaintTotal = new byte[plaintTotalLength];
            // Bytes past the copied data stay zero, and these are the zeros bytesTrimEnd later
            // strips.
            System.arraycopy(contend, 0, plaintTotal, 0, contend.length);

            // 初始化加密，加密需要设置初始向量（IV）
           SecretKeySpec skF=new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES");

            IvParameterSpec VI=new IvParameterSpec(ivBytes);

            // The key comes from sKey; if its UTF-8 length is not 16, 24 or 32 bytes, init throws
            // and the method returns null.
            aesCipher.init(Cipher.ENCRYPT_MODE,
                           skF,//密钥
                       VI//偏移
                );
            // 加密
            byte[] ciphertextTotal = aesCipher.doFinal(plaintTotal);
            System.out.println(Arrays.toString(ciphertextTotal));
            return ciphertextTotal;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null argument or an invalid key, yields null instead of an
            // exception.
            return null;
        }
    }
    //密文 byte 解密码
    public byte[] decrypt(byte[] decode)
    {
        // No padding is removed here, so the input must be a whole number of 16-byte blocks and
        // the output keeps any zero fill. Unlike the other paths, a null sKey throws here before
        // the try block.
        return decrypt(CIPHERMODEPADDING, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv),decode);
    }
    //加密 明文byte数组 返回密文byte数组
    private byte[] encrypt(String transformation, SecretKeySpec key, IvParameterSpec iv
            ,byte[] plainBytes/*明文数据*/) {
        try {
            //加密模式初始化参数
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            //加密
            byte[] decryptStrBytes = cipher.doFinal(plainBytes);
            return decryptStrBytes;

        } catch (Exception e) {
        }
        // Errors are swallowed, and null is the only failure signal.
        return null;
    }
    //解密 密文byte数组 返回明文byte数组

    public byte[] decrypt(String transformation, SecretKey key, IvParameterSpec iv
            ,byte[] data/*解密数据*/
    ) {
        byte[] decryptByte = data;//将密文数据赋值给解密 byte 数组

        try {
            //解密模式初始化参数
            Cipher cipher = Cipher.getInstance(transformation);
            // A wrong key size, IV or data length lands in the empty catch, and the method returns
            // null.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            //解密
            byte[] decryptStrBytes = cipher.doFinal(decryptByte);
            return decryptStrBytes;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Unlike encrypt(byte[]), this pads nothing, so the context length must already be a multiple
     * of 16, and any error reaches the caller.
     */
    public byte[] encrypInByte(byte[] context) throws Exception {
        SecretKeySpec skForAES=new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec VI=new IvParameterSpec(iv);
        //加密模式初始化参数
        Cipher cipher = Cipher.getInstance(CIPHERMODEPADDING);
        cipher.init(Cipher.ENCRYPT_MODE, skForAES, VI);
        //加密
        cipher.getBlockSize();

        cipher.doFinal(context);
        return cipher.doFinal(context);
    }

    public static String byteToStr(byte[] bytes) {
        String str = "";
        try {
            // Decoding uses the platform default charset; a null input makes bytesTrimEnd return
            // null, new String then throws, and the result is "".
            str = new String(bytesTrimEnd(bytes)); // byter to str
        } catch (Exception e) {

        }
        return str;
    }

    public static byte[] bytesTrimEnd(byte[] bytes) {
        byte[] output = null;
        try {
            int len = bytes.length;
            // Scans backwards from the end and stops at the first non-zero byte, e.g. {0x41, 0x42,
            // 0, 0} gives length 2; trailing zeros that belong to the real data are removed too.
            for (int i = bytes.length - 1; i >= 0; i--) {
                if (bytes[i] == 0)
                    len--;
                else
                    break;
            }

            // An all-zero input gives an empty array.
            output = new byte[len];
            System.arraycopy(bytes, 0, output, 0, len);
        } catch (Exception e) {

        }
        return output;
    }

    //判断JSON数据是否有效
    public static boolean validate(String context) {
        JsonElement jsonElement = null;
        try {
            jsonElement = JsonParser.parseString(context);

        } catch (Exception e) {
            return false;
        }
        if (jsonElement == null)
            return false;
        // A JSON array or primitive parses without error but still returns false, so only objects
        // count as valid.
        if (!jsonElement.isJsonObject())
            return false;
        return true;
    }

    public static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        for (byte aByte : bytes) {
            // 将每个字节按无符号值转为两位16进制
            tmp = Integer.toHexString(0xFF & aByte);
            // Integer.toHexString drops leading zeros, so a byte of 10 becomes "a" and is widened
            // to "0a", while -1 masked to 255 becomes "ff"; output is lowercase, two characters
            // per byte.
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    public static String getToken() {
        JsonParseUtil jsonParseUtil=new JsonParseUtil();
        // The encrypted token is read from a resource named local.key through JsonParseUtil.
        byte[] rstoken= jsonParseUtil.readStream(NZApplication.getGlobalContext(), "local.key");
        // This call also resets sKey for every later use of the singleton; if decryption fails,
        // the null result makes byteToStr return "".
        byte[] tokenBytes=          AesUtil.getInstance("AA-00-0000-00-0000-000").decrypt(rstoken);
        return AesUtil.byteToStr(tokenBytes);

    }


}
