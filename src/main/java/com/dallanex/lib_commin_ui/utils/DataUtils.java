/*
 * Offers rounded decimal division and fixed-width string padding. div passes each double through
 * its decimal string before dividing, and both padding methods return the source unchanged once it
 * already reaches the requested length.
 */
package com.dallanex.lib_commin_ui.utils;

import java.math.BigDecimal;

/**
 * @describe：因为Java里面的小数本来就不是精确的数，在小数计算中难免会出现一些问题。而BigDecimal则是一个操作内容小数的类。
 * 特别是在财务、金融相关的软件或系统开发中，因为对小数位的精确度的要求比较高，所以很少会直接使用float或者double。
 * 所以总的来说就是为了解决Java的浮点运算丢失精度的问题。而BigDecimal则可以用来操作较大或者较小的数字，甚至可以用于科学计算。
 * 使用的原理就是BigDecimal表示任意精度的带符号十进制数字，但是这个数字是存放在BigDecimal所提供的各种方法里面的。
 * 至于为什么表示是任意精度的呢？就是因为BigDecimal的方法中提供了精度的运算。
 * ====================================================================================================
 * 对于浮点数的运算只要有一方是浮点数结果就是浮点数，有一方是字符串结果就是字符串
 */

public class DataUtils {

    /**
     * 相对精确的除法运算，以获得精确的商值
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  商的保留精度
     */
    public static double div(double value1, double value2, int scale) {
        // Going through Double.toString makes 0.1 exactly 0.1 rather than its binary expansion; a
        // zero divisor makes divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // Rounds half up at the given scale, so div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives
        // 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将长度不足的数据源，右侧补充指定字符
     *
     * @param source     数据源
     * @param finalSize  期望长度
     * @param paddingChar 填充的字符
     */
    public static String padLeft(String source, int finalSize, char paddingChar) {
        if(finalSize - source.length()<=0){
            return source;
        }
        char[] finalChars = new char[finalSize];
        char[] src = source.toCharArray();
        System.arraycopy(src, 0, finalChars, 0, source.length());
        // The source fills the front and padding fills the tail, so padLeft("ab", 4, '0') gives
        // "ab00".
        for (int i = source.length(); i < finalChars.length; i++) {
            finalChars[i] = paddingChar;
        }
        return new String(finalChars);
    }

    /**
     * 将长度不足的数据源，左侧补充指定字符
     *
     * @param source     数据源
     * @param finalSize  期望长度
     * @param paddingChar 填充的字符
     */
    public static String padRight(String source, int finalSize, char paddingChar) {
        int len = finalSize - source.length();
        if(len <= 0){
            return source;
        }
        char[] finalChars = new char[finalSize];
        char[] src = source.toCharArray();
        // The source is copied to the end so padding lands in front, so padRight("7", 3, '0')
        // gives "007".
        System.arraycopy(src, 0, finalChars, len, source.length());
        for (int i = 0; i < len; i++) {
            finalChars[i] = paddingChar;
        }
        return new String(finalChars);
    }
}
