/*
 * Wraps AES in CBC mode with PKCS5 padding behind Base64 text, and wires a checkbox that switches
 * an EditText between showing and hiding its password. myEncrypt passes the class's fixed key and
 * IV strings and UTF-8 to encrypt, which returns Base64 of the ciphertext; decrypt reverses that
 * path. Text from encrypt only decrypts when the same key, IV and charset are passed back.
 */
package com.jalrolin.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PassWordUtil {

    /**
     * The AES key is the byte form of this string, so it must encode to 16, 24 or 32 bytes or
     * cipher initialisation throws.
     */
    private static String sKey = "YOUR_AES_KEY_16B";

    /**
     * CBC needs exactly 16 IV bytes, so this string must encode to 16 bytes.
     */
    private static String ivParameter = "YOUR_AES_IV_16BY";

    /**
     * Returns null instead of throwing when encryption fails, so callers must check for null.
     */
    public static String myEncrypt(String text) {
        try {
            return encrypt(text, "utf-8", sKey, ivParameter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * encodingRule is the key text, not an encoding: its bytes become the AES key, while
     * charsetName only converts the plaintext to bytes.
     */
    public static String encrypt(String sSrc, String charsetName, String encodingRule, String ivParameterStr) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] raw = encodingRule.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameterStr.getBytes());// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(charsetName));
        return encodeBase64(encrypted);
    }

    /**
     * Any failure, such as bad Base64, a wrong key or IV, or bad padding, is caught and turned
     * into a null return, so nothing reaches the caller despite the throws clause.
     */
    public static String decrypt(String sSrc, String charsetName, String encodingRule, String ivParameterStr) throws Exception {
        try {
            byte[] raw = encodingRule.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameterStr.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = decodeBase64(sSrc);// 先用base64解密
            byte[] original = cipher.doFinal(encrypted1);
            return new String(original, charsetName);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String encodeBase64(byte[] input) {
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so longer
        // ciphertexts come back as multi-line text; decodeBase64 accepts that form.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String input) throws Exception {
        // Malformed input throws IllegalArgumentException, which decrypt catches and turns into
        // null.
        return Base64.decode(input, Base64.DEFAULT);
    }

    /**
     * 点击密码开关密码是否显示
     *
     * @param checkBox
     * @param passWord
     */
    public static void setPasswordShowClose(CheckBox checkBox, final EditText passWord) {
        // Replaces any listener already set on this checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable editable = passWord.getText();
                    // Both branches put the cursor after the last character so typing continues at
                    // the end after the input type changes.
                    Selection.setSelection(editable, editable.length());
                } else {
                    // Unchecked hides the characters again as a text password.
                    passWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable editable = passWord.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        });
    }

}
