package com.melmerio.appsdk.client;

/** Tells the app whether SdkApi.init reached the SDK service. */
public interface ISdkStatue {
	void sdkInitSuccessed();

	void sdkInitFailed();
}
