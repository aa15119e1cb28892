/*
 * Packs three booleans into the low three bits of a 16-bit value: A is bit 0, B bit 1 and C bit 2.
 * Instances come from a reader, from explicit values or as all false. sameFlags compares all three
 * flags, and copy and cloneT build a new instance with the same flags.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class StyleFlags implements IGenericCloneable {
	private boolean flagC;
	private boolean flagB;
	private boolean flagA;

	/**
	 * Reads two bytes straight away, so the reader must already be positioned at the value.
	 */
	public StyleFlags(StreamReader2 reader) {
		readFrom(reader);
	}

	public StyleFlags(boolean flag1, boolean flag2, boolean flag3) {
		setFlagA(flag1);
		setFlagB(flag2);
		setFlagC(flag3);
	}

	public StyleFlags() {
		setFlagA(false);
		setFlagB(false);
		setFlagC(false);
	}

	void readFrom(StreamReader2 reader) {
		// Only bits 0 to 2 are kept; for example, 0x0105 sets A and C, and writing it back gives
		// 5, so the higher bits are dropped.
		int value = reader.readInt16();
		setFlagA((value & 1) != 0);
		setFlagB((value & 2) != 0);
		setFlagC((value & 4) != 0);
	}

	void writeTo(EscherOutputStream writer) {
		int result = 0;
		if (isFlagA()) {
			result |= 1;
		}

		if (isFlagB()) {
			result |= 2;
		}

		if (isFlagC()) {
			result |= 4;
		}

		// For example, A and C set give 1|4 = 5.
		writer.writeUInt16(result);
	}

	int getSize() {
		return 2;
	}

	/**
	 * state must not be null; the comparison returns false at the first flag that differs.
	 */
	boolean sameFlags(StyleFlags state) {
		if (this.isFlagA() != state.isFlagA()) {
			return false;
		} else if (this.isFlagB() != state.isFlagB()) {
			return false;
		} else {
			return this.isFlagC() == state.isFlagC();
		}
	}

	public StyleFlags copy() {
		return new StyleFlags(this.isFlagA(), this.isFlagB(), this.isFlagC());
	}

	public boolean isFlagA() {
		return flagA;
	}

	public void setFlagA(boolean value) {
		flagA = value;
	}

	public boolean isFlagB() {
		return flagB;
	}

	public void setFlagB(boolean value) {
		flagB = value;
	}

	public boolean isFlagC() {
		return flagC;
	}

	public void setFlagC(boolean value) {
		flagC = value;
	}

	@Override
	public Object cloneT() {
		return this.copy();
	}
}
