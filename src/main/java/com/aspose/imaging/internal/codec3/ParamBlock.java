/*
 * Bundles sixteen int fields into a value object: copyTo and copy duplicate all of them, equals
 * compares them field by field, and Clone and CloneTo forward to copy and copyTo.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class ParamBlock extends CloneableBase
{
	int value0;
	int value1;
	int value2;
	int value3;
	int value4;
	int value5;
	int value6;
	int value7;
	int value8;
	int value9;
	int value10;
	int value11;
	int value12;
	int value13;
	int value14;
	int value15;

	public void copyTo(ParamBlock t)
	{
		t.value0 = value0;
		t.value1 = value1;
		t.value2 = value2;
		t.value3 = value3;
		t.value4 = value4;
		t.value5 = value5;
		t.value6 = value6;
		t.value7 = value7;
		t.value8 = value8;
		t.value9 = value9;
		t.value10 = value10;
		t.value11 = value11;
		t.value12 = value12;
		t.value13 = value13;
		t.value14 = value14;
		t.value15 = value15;
	}

	public ParamBlock copy()
	{
		ParamBlock newElement = new ParamBlock();
		copyTo(newElement);
		return newElement;
	}


	/**
	 * The caller must ensure other is non-null; equals checks this before calling.
	 */
	private boolean valuesEqual(ParamBlock other)
	{
		return other.value0 == value0
				&& other.value1 == value1
				&& other.value2 == value2
				&& other.value3 == value3
				&& other.value4 == value4
				&& other.value5 == value5
				&& other.value6 == value6
				&& other.value7 == value7
				&& other.value8 == value8
				&& other.value9 == value9
				&& other.value10 == value10
				&& other.value11 == value11
				&& other.value12 == value12
				&& other.value13 == value13
				&& other.value14 == value14
				&& other.value15 == value15;
	}

	@Override
	public int hashCode()
	{
		// XOR of all sixteen fields, so equal blocks hash equally but swapped or paired values
		// collide: value0=1, value1=2 and value0=2, value1=1 both give 3, and value0=value1=5
		// contributes 0.
		return value0
				^ value1
				^ value2
				^ value3
				^ value4
				^ value5
				^ value6
				^ value7
				^ value8
				^ value9
				^ value10
				^ value11
				^ value12
				^ value13
				^ value14
				^value15;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Null gives false and the same reference gives true before any field is read.
		if (ObjectUtils.referenceEquals(null, obj))
			return false;
		if (ObjectUtils.referenceEquals(this,obj))
			return true;
		if(!(obj instanceof ParamBlock))
			return false;
		return valuesEqual((ParamBlock)obj);
	}
	/**
	 * lhs must be non-null; a null rhs returns false.
	 */
	public static boolean areEqual (ParamBlock lhs, ParamBlock rhs)
	{
		return lhs.equals(rhs);
	}


	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * t must be a ParamBlock, or the cast throws ClassCastException.
	 */
	@Override
	public void CloneTo(Object t) {
		copyTo((ParamBlock)t);
	}
}
