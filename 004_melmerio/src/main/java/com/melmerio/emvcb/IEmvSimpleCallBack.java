/*
 * The five callbacks that setEmvCallBack(IEmvSimpleCallBack) installs together; all other slots
 * stay unchanged.
 */
package com.melmerio.emvcb;

public interface IEmvSimpleCallBack extends IDispCardNo, IInputAmt, IGetHolderPwd, IVerifyCert, IWaitAppSelect{

}
