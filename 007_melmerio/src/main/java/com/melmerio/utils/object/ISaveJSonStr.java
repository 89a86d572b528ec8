/*
 * Contract for writing an object's state to a JSON string and reading it back.
 */
package com.melmerio.utils.object;

public interface ISaveJSonStr {
	public String toJSonStr();
	public void setJsonStr(String jssonStr);
}
