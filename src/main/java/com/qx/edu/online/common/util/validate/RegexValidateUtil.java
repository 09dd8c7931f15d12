/*
 * Checks that text is a mainland mobile number; null is rejected without matching.
 */
package com.qx.edu.online.common.util.validate;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexValidateUtil {

    /**
     * Mainland mobile number: 11 digits, "1" then 3-9.
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexValidateUtil() {
    }

    public static boolean checkCellphone(String cellphone) {
        // Only the bare 11 digits pass: "13800138000" is valid, while "12345678901",
        // "+8613800138000" and spaced numbers are not.
        return cellphone != null && CELLPHONE.matcher(cellphone).matches();
    }
}
