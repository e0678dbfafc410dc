/*
 * Immutable holder for the parts of one spoken announcement. The constructor takes them in
 * speaking order, start, money, unit and end, followed by the checkNum flag, and getters only read
 * them back.
 */
package com.bririra.order.utils.voiceplay;

/**
 * 一段金额播报：开始语、金额、单位、结束语，以及金额是否逐位读（如单号）
 */
public class VoiceBuilder {

	private final String start;
	private final String money;
	private final String unit;
	private final String end;
	private final boolean checkNum;

	public VoiceBuilder(String start, String money, String unit, String end, boolean checkNum) {
		this.start = start;
		this.money = money;
		this.unit = unit;
		this.end = end;
		this.checkNum = checkNum;
	}

	public String getStart() {
		return start;
	}

	public String getMoney() {
		return money;
	}

	public String getUnit() {
		return unit;
	}

	public String getEnd() {
		return end;
	}

	public boolean isCheckNum() {
		return checkNum;
	}
}
