package com.melmerio.emvcb;

/**
 * Tells whether the card hits the QPS BIN list at the given stage.
 */
public interface ICardInQPSBinList {
	public static final int EMVCBF_INDEX = 20;
	
	/**
	 * 命中QPS BIN 列表
	 * @param stageForQPS：1：刷高频卡[S4]；2：校验完 AOSA[S10]；3：选定应用[S11]
	 */
	public int onCardInQPSBinList(byte stageForQPS);
}
