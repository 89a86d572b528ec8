package com.melmerio.base.interfaces;

/** Hears the result of SystemApi.updateSystem_Api. */
public interface ISystemOper {
	void updateAndroidResult(String filePath, int result);
}
