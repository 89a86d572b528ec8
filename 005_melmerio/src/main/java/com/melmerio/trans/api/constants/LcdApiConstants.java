package com.melmerio.trans.api.constants;

public class LcdApiConstants {
	/** Marks the text boxes of one page; LcdApi draws a new value for each page. */
	public static int SAMEPAGETEXTBOX;
}
