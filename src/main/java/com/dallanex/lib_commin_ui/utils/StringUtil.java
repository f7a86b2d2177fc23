/*
 * Treats both null and zero-length strings as empty; strings of only whitespace are not empty.
 */
package com.dallanex.lib_commin_ui.utils;

public class StringUtil {
    public static boolean isEmpty(String s){
        return s==null || s.length()==0;
    }
}
