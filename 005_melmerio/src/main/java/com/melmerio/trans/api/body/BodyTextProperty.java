package com.melmerio.trans.api.body;

import java.util.ArrayList;

import com.melmerio.page.widget.body.custom.RadioBtn;
import com.melmerio.trans.api.KeyListener;

/**
 * One item of the LcdApi screen model: where it stands, what it shows and how; LcdApi fills it and
 * hands the list to the app's EventCallback.
 * The app's EventCallback (outside this project) reads the items through these getters.
 */
public class BodyTextProperty {
	private int row;
	private int col;
	private String str;
	private int style;
	private int atr;
	private int random;
	private int width;
	private int height;
	private int maxlen;
	private int minlen;
	private int textStyle;
	private boolean linesFlag;
	private int orientation;
	private ArrayList<RadioBtn> list;
	private int isCheck;
	private String defaultVal;
	private KeyListener obj;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getAtr() {
		return atr;
	}

	public void setAtr(int atr) {
		this.atr = atr;
	}

	public int getRandom() {
		return random;
	}

	public void setRandom(int random) {
		this.random = random;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getMaxlen() {
		return maxlen;
	}

	public void setMaxlen(int maxlen) {
		this.maxlen = maxlen;
	}

	public int getMinlen() {
		return minlen;
	}

	public void setMinlen(int minlen) {
		this.minlen = minlen;
	}

	public int getTextStyle() {
		return textStyle;
	}

	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
	}

	public boolean getLinesFlag() {
		return linesFlag;
	}

	public void setLinesFlag(boolean linesFlag) {
		this.linesFlag = linesFlag;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public ArrayList<RadioBtn> getList() {
		return list;
	}

	public void setList(ArrayList<RadioBtn> list) {
		this.list = list;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public KeyListener getObj() {
		return obj;
	}

	public void setObj(KeyListener obj) {
		this.obj = obj;
	}
}
