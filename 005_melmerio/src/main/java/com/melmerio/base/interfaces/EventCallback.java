/*
 * Callbacks that let page logic repaint, optionally with a result Vector, send messages, read text
 * box values and show a title.
 */
package com.melmerio.base.interfaces;

import java.util.Vector;

public interface EventCallback {
	public void pageRepaint(Vector vResult);
	public void pageRepaint();
	public void sendMessage(String msg);
	public String getTextBoxValue(int id);
	public String getFirstTextBoxValue();
	public String getLastTextBoxValue();
	public void DispTitle(String title);
}
