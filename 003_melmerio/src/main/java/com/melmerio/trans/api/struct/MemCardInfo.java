package com.melmerio.trans.api.struct;

/**
 * A memory card's slot and type (IcApi's card-type constants) for IcApi's MemIcc* calls.
 */
public class MemCardInfo {
	public byte CardNo;
	public byte CardType;

	public byte getCardNo() {
		return CardNo;
	}

	public byte getCardType() {
		return CardType;
	}
}
