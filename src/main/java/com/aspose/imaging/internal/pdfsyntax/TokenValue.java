/*
 * Plain holder for a text value with two integer positions and a flag, with no checks between
 * them.
 */
package com.aspose.imaging.internal.pdfsyntax;

public class TokenValue
{
	private String text;
	/**
	 * start and end are stored independently, so nothing ensures start is not greater than end.
	 */
	private int start;
	private int end;
	private boolean flag;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
