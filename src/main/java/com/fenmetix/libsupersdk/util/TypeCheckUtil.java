/*
 * Checks whether a string parses as a number at or above a threshold. Any parse failure, including
 * null or empty input, is caught and yields false. The one-argument forms use 0 as the threshold.
 */
package com.fenmetix.libsupersdk.util;

/**
 * 类型检查
 */
public class TypeCheckUtil {

    /**
     * @param str 字符串
     * @param c 比较数字( >= )
     * @return 小于或无法解析，返回false；大于等于，返回true
     */
    public static boolean checkIsInt(String str, int c){
        boolean flag = false;
        try{
            // Integer.parseInt accepts no decimal point or surrounding spaces, so "3.0" or " 3"
            // gives false.
            int value = Integer.parseInt(str);
            if(value >= c) {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * @param str 字符串
     * @param c 比较数字( >= )
     * @return 小于或无法解析，返回false；大于等于，返回true
     */
    public static boolean checkIsDouble(String str, double c){
        boolean flag = false;

        try{
            // Double.parseDouble trims whitespace and accepts "NaN" and "Infinity"; NaN fails
            // every >= test, while "Infinity" passes.
            double value = Double.parseDouble(str);
            if(value >= c) {
                flag = true;
            }
        } catch (Exception e) {

        }

        return flag;
    }

    /**
     * @param str 字符串
     * @return 小于0或无法解析，返回false；大于等于0，返回true
     */
    public static boolean checkIsInt(String str){
        boolean flag = false;
        try{
            // Same rules as the int check above with c = 0, so "0" gives true and "-1" gives
            // false.
            int value = Integer.parseInt(str);
            if(value >= 0) {
                flag = true;
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * @param str 字符串
     * @return 小于0或无法解析，返回false；大于等于0，返回true
     */
    public static boolean checkIsDouble(String str){
        boolean flag = false;

        try{
            // Same rules as the double check above with c = 0; "-0.0" passes because -0.0 >= 0 is
            // true.
            double value = Double.parseDouble(str);
            if(value >= 0) {
                flag = true;
            }
        } catch (Exception e) {

        }

        return flag;
    }

}
