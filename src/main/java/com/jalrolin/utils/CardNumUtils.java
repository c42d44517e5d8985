package com.jalrolin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证号校验: 18 digits (the last may be X) with the GB 11643 check character, or the old
 * 15-digit form; the birth date inside must be a real date.
 */
public class CardNumUtils {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean check(String idNo) {
        if (idNo == null) {
            return false;
        }
        idNo = idNo.trim().toUpperCase(Locale.ROOT);
        if (idNo.matches("\\d{15}")) {
            return isDate("19" + idNo.substring(6, 12));
        }
        if (!idNo.matches("\\d{17}[\\dX]") || !isDate(idNo.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK[sum % 11] == idNo.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
