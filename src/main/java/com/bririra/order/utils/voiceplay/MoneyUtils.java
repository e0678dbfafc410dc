/*
 * Converts a non-negative int into a string of Arabic digits mixed with Chinese unit characters,
 * which VoiceTextTemplate later maps to sound keys; zero, ten and eleven to nineteen take
 * shortcuts, and a negative input skips the loop and returns an empty string.
 */
package com.bririra.order.utils.voiceplay;

public class MoneyUtils {
	private static final char[]	NUM			= {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	
	private static final char[]	CHINESE_UNIT = {'元', '拾', '佰', '仟', '万', '拾', '佰', '仟', '亿', '拾', '佰', '仟'};
	
	/**
	 * 数字转中文
	 */
	public static String readInt(int num) {
		String result = "";
		
		// 如果为0 则直接为0
		if (num == 0) {
			result = "0";
			return result;
		}
		
		// 单独处理10
		if (num == 10) {
			result = CHINESE_UNIT[1] + "";
			return result;
		}
		
		// 处理10到20
		if (num > 10 && num < 20) {
			result = CHINESE_UNIT[1] + "" + (num % 10);
			return result;
		}
		
		int unit = 0;
		// Each pass prepends the next unit and then the lowest digit, so 105 builds 1佰0拾5元.
		while (num > 0) {
			result = CHINESE_UNIT[unit++] + result;
			result = NUM[(num % 10)] + result;
			num /= 10;
		}
		
		// 替换数字零
		result = result.replaceAll("0[拾佰仟]", "0");
		result = result.replaceAll("0+亿", "亿");
		result = result.replaceAll("0+万", "万");
		result = result.replaceAll("亿万", "亿");
		result = result.replaceAll("0+元", "元");
		result = result.replaceAll("0+", "0");
		
		// 去掉 元
		result = result.replace("元", "");
		
		return result;
	}
	
}
