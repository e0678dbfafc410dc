/*
 * Turns builder fields or amount strings into ordered sound keys: digits, unit words such as ten
 * or hundred, dot, and the caller's start, unit and end keys. An amount is read either character
 * by character or as a spoken number through MoneyUtils.readInt, whose unit characters are then
 * mapped to constant key names.
 */
package com.bririra.order.utils.voiceplay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceTextTemplate {
	
	public static List<String> genVoiceList(VoiceBuilder builder) {
		List<String> voiceList = new ArrayList<>();
		String start =builder.getStart();  //开始语
		String money = builder.getMoney(); //金额
		String unit = builder.getUnit();           //单位
		String end = builder.getEnd();             //结束语
		boolean isCheckNum = builder.isCheckNum();   //是否逐位读
		
		// With no money the result is empty, so start and end are dropped as well.
		if(TextUtils.isEmpty(money)){
			return voiceList;
		}
		if (!TextUtils.isEmpty(start)) {
			voiceList.add(start); //开始语
		}
		if (!TextUtils.isEmpty(money)) {
			// With isCheckNum each character is read, so 12.5 gives 1, 2, dot, 5 instead of ten,
			// 2, dot, 5.
			if (isCheckNum) {
				voiceList.addAll(createReadableNumList(money));
			} else {
				voiceList.addAll(genReadableMoney(money));  //播报金额
			}
		}
		if (!TextUtils.isEmpty(unit)) {
			voiceList.add(unit); //单位
		}
		if (!TextUtils.isEmpty(end)) {
			voiceList.add(end); //结束语
		}
		return voiceList;
	}
	
	public static List<String> genReadableMoney(String content) {
		List<String> result = new ArrayList<>();
		if (! TextUtils.isEmpty(content)) {
			// Only the first two dot-separated parts are read. For example, 105.00 gives 1,
			// hundred, 0, 5 with no dot, because 00 is silent.
			if(content.contains(".")){
				String intPart =content.split("\\.")[0];
				String doublePart = content.split("\\.")[1];
				List<String> intList = readIntPart(intPart);
				List<String> doubleList = readDecimalPart(doublePart);
				result.addAll(intList);
				if (!doubleList.isEmpty()) {
					result.add(VoiceConstants.DOT);
					result.addAll(doubleList);
				}
			}else {
				result.addAll(readIntPart(content));
			}
		}
		
		return result;
	}
	
	/**
	 * 读小数点
	 */
	private static List<String> readDecimalPart(String decimalPart) {
		List<String> result = new ArrayList<>();
		
		// Only exactly 00 is silent; 0 or 50 are still read digit by digit.
		if("00".equals(decimalPart)){
			return result;
		}
		
		char[] chars = decimalPart.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			result.add(String.valueOf(chars[i]));
		}
		
		return result;
	}
	
	private static List<String> createReadableNumList(String content) {
		List<String> result = new ArrayList<>();
		if (! TextUtils.isEmpty(content)) {
			int len = content.length();
			for (int i = 0; i < len; i ++) {
				if('.' == content.charAt(i)){
					result.add(VoiceConstants.DOT);
				}else {
					result.add(String.valueOf(content.charAt(i)));
				}

			}
		}
		return result;
	}
	
	/**
	 * Integer.parseInt throws on non-digit text or on values beyond the int range. Each character
	 * of the readInt result becomes one key: unit characters map to the constants, and digits pass
	 * through as themselves.
	 */
	private static List<String> readIntPart(String intPart){
		List<String> result = new ArrayList<>();
		
		String resultString = MoneyUtils.readInt(Integer.parseInt(intPart));
		int index = 0;
		int len = resultString.length();
		
		while (index < len){
			char unit = resultString.charAt(index);
			if(unit == '拾'){
				result.add(VoiceConstants.TEN);          //10
			}else if(unit == '佰'){
				result.add(VoiceConstants.HUNDRED);      //100
			}else if(unit == '仟'){
				result.add(VoiceConstants.THOUSAND);   //1000
			}else if(unit == '万'){
				result.add(VoiceConstants.TEN_THOUSAND); //10000
			}else if(unit == '亿'){
				result.add(VoiceConstants.TEN_MILLION);
			}else {
				result.add( String.valueOf(unit));
			}
			index++;
		}
		return result;
	}
}
