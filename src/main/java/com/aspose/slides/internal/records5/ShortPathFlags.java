/*
 * Same bit-accessor pattern as PathFlags over its own FlagsBase word, but exposing only bits 1, 16
 * and 17. Bit 16 can be set or cleared but has no getter here.
 */
package com.aspose.slides.internal.records5;

public class ShortPathFlags extends FlagsBase {
	public ShortPathFlags(long flags) {
		super(575, false, flags);
	}

	public ShortPathFlags() {
		super(575, false, 0);
	}

	/**
	 * 131072 is 1 << 17, so a word of 0x20002 makes this and isFlag1 true.
	 */
	public final boolean isFlag17() {
		return (getFlags() & 131072L & 0xFFFFFFFFL) == 131072L;
	}

	public final void setFlag17(boolean value) {
		setFlags(value ? (getFlags() | 131072L) & 0xFFFFFFFFL : getFlags() & ~131072L & 0xFFFFFFFFL);
	}

	public final void setFlag16(boolean value) {
		setFlags(value ? (getFlags() | 65536L) & 0xFFFFFFFFL : getFlags() & ~65536L & 0xFFFFFFFFL);
	}

	public final boolean isFlag1() {
		return (getFlags() & 2L & 0xFFFFFFFFL) == 2L;
	}

	public final void setFlag1(boolean value) {
		setFlags(value ? (getFlags() | 2L) & 0xFFFFFFFFL : getFlags() & ~2L & 0xFFFFFFFFL);
	}
}
