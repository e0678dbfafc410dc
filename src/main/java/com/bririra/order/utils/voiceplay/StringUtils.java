/*
 * Pulls the first number out of a text, preferring a decimal such as 12.50 over a plain integer,
 * and returns an empty string when the text holds no digits.
 */
package com.bririra.order.utils.voiceplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 截取数字
     */
    public static String getMoney(String content) {
        String regEx = "(\\d+\\.\\d+)";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        boolean resultBoolen=m.find();
        String result="";
        if(resultBoolen){
            if(m.group(1)!=null) {
                result = m.group(1);
            }
        }else {
            // Reached only when no decimal appears anywhere in the text, so a text holding 3 and
            // then 4.5 yields 4.5, not 3.
            String regEx2 = "(\\d+)";
            Pattern p2 = Pattern.compile(regEx2);
            Matcher m2 = p2.matcher(content);
            resultBoolen=m2.find();
            if(resultBoolen){
                if(m2.group(1)!=null) {
                    result = m2.group(1);
                }
            }
        }
        return result;
    }


}
