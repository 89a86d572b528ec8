/*
 * Combines all 22 callback interfaces so one object can fill every slot. The EMVCBF_INDEX
 * constants inherited from several parents share a name, so refer to each one through its own
 * interface.
 */
package com.melmerio.emvcb;

public interface IEmvAllCallBack extends IWaitAppSelect, IGetUnknowTLV, IGetDateTime, IIoCtrl,
	IInputAmt, IAdviceProc, IVerifyCert, IVerifyPINOK, IGetHolderPwd,
	IReferProc, IGetAllAmt, IDispCardNo, IAppConfirmBeforeSelect, IReadAndHandleQPbocExData,
	IUpdateQPbocExData, IAccountTypeSelect, IGetIFDSerialNum, IGetEccSignAndAmt, IHandleBeforeGPO,
	ICardInQPSBinList, ISpecifyQPSHandle, IHandleAfterReadCardNo{

}
