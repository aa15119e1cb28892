/*
 * Holds an offset plus an optional byte lookup table and short lookup table, and supports
 * value-style copying and comparison. A copy shares the same array references as its source, so
 * any change to the table contents through one copy shows through all of them.
 */
package com.aspose.slides.internal.jpeg2;

public class CodecTables extends com.aspose.slides.internal.valuetypes.CloneableValue {
	public final int getOffset() {
		return offset;
	}

	public final void setOffset(int value) {
		offset = value;
	}

	private int offset;
	public final byte[] getByteTable() {
		return byteTable;
	}

	public final void setByteTable(byte[] value) {
		byteTable = value;
	}

	private byte[] byteTable;
	public final short[] getShortTable() {
		return shortTable;
	}

	public final void setShortTable(short[] value) {
		shortTable = value;
	}

	private short[] shortTable;

	/**
	 * Writes this instance's fields into the given target; the two arrays are assigned by
	 * reference, not duplicated.
	 */
	public void copyInto(CodecTables value) {
		CodecTables target = value == null ? new CodecTables() : value;
		target.offset = this.offset;
		target.byteTable = this.byteTable;
		target.shortTable = this.shortTable;
	}

	public CodecTables copy() {
		CodecTables result = new CodecTables();
		copyInto(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean isEqualTo(CodecTables value) {
		// Equality needs the same offset and both tables to match under ObjectHelper.areEqual.
		return value.offset == this.offset && com.aspose.slides.ms.System.ObjectHelper.areEqual(value.byteTable, this.byteTable) && com.aspose.slides.ms.System.ObjectHelper.areEqual(value.shortTable, this.shortTable);
	}

	@Override
	public boolean equals(Object value) {
		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, value)) {
			return false;
		}

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, value)) {
			return true;
		}

		// Any object that is not a CodecTables is unequal, so it is rejected here before the cast
		// can fail.
		if (!(value instanceof CodecTables)) {
			return false;
		}

		return isEqualTo((CodecTables)value);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyInto((CodecTables)target);
	}
}
