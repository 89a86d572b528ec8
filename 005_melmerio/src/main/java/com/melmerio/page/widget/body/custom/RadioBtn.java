package com.melmerio.page.widget.body.custom;

/**
 * One choice of a radio group on the LcdApi screen.
 * The app's EventCallback (outside this project) reads the items through these getters.
 */
public class RadioBtn {
	private String text;
	private int value;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
