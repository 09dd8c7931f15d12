/*
 * Adds and subtracts prices of any Number type as BigDecimal. Both operands go through toDecimal,
 * so doubles, BigDecimals and nulls can be mixed.
 */
package com.qx.edu.online.common.util.math;

import java.math.BigDecimal;

/**
 * 金额计算
 * <p>Exact decimal sums of prices (double or BigDecimal); a null price counts as 0.
 */
public class MathHelper {

    private MathHelper() {
    }

    public static BigDecimal add(Number v1, Number v2) {
        return toDecimal(v1).add(toDecimal(v2));
    }

    public static BigDecimal sub(Number v1, Number v2) {
        return toDecimal(v1).subtract(toDecimal(v2));
    }

    /**
     * Other numbers go through their decimal text, so 0.1 becomes exactly 0.1 and add(0.1, 0.2)
     * gives 0.3. NaN or infinity throws NumberFormatException.
     */
    private static BigDecimal toDecimal(Number value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // 用字符串构造避免double精度误差
        return new BigDecimal(String.valueOf(value));
    }
}
