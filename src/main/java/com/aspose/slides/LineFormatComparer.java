/*
 * Decides whether two line formats hold the same values and computes a matching hash, so they can
 * serve as keys in hashed collections through the EqualityComparerBase contract. Both methods
 * cover the same seventeen properties: plain values, byte-coded styles, the custom dash pattern,
 * and the nested fill and sketch formats. The nested formats are handed to their own shared
 * comparers. The two private helpers give arrays of floats the same null-aware treatment in both
 * the equality test and the hash.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.SingleHelper;

/**
* Compares line formats by value.
*/
class LineFormatComparer extends EqualityComparerBase<ILineFormat, LineFormatComparer> {

	/**
	 * Shared instance that callers and other comparers use; it keeps no state of its own.
	 */
	public static final LineFormatComparer INSTANCE = new LineFormatComparer();

	/**
	 * Stops at the first property that differs. Width goes through CommonUtils.doublesEqual and
	 * miter limit through CommonUtils.floatsEqual rather than ==. The byte-coded styles are
	 * compared directly. The fill and sketch formats are compared last by their own comparers, so
	 * those nested checks only run when every scalar property already matches.
	 */
	@Override
	protected boolean isEqual(ILineFormat first, ILineFormat second) {
		return first.isFormatNotDefined() == second.isFormatNotDefined()
				&& CommonUtils.doublesEqual(first.getWidth(), second.getWidth())
				&& first.getDashStyle() == second.getDashStyle()
				&& first.getCapStyle() == second.getCapStyle()
				&& first.getStyle() == second.getStyle()
				&& first.getAlignment() == second.getAlignment()
				&& first.getJoinStyle() == second.getJoinStyle()
				&& CommonUtils.floatsEqual(first.getMiterLimit(), second.getMiterLimit())
				&& first.getBeginArrowheadStyle() == second.getBeginArrowheadStyle()
				&& first.getEndArrowheadStyle() == second.getEndArrowheadStyle()
				&& first.getBeginArrowheadWidth() == second.getBeginArrowheadWidth()
				&& first.getEndArrowheadWidth() == second.getEndArrowheadWidth()
				&& first.getBeginArrowheadLength() == second.getBeginArrowheadLength()
				&& first.getEndArrowheadLength() == second.getEndArrowheadLength()
				&& floatArraysEqual(first.getCustomDashPattern(), second.getCustomDashPattern())
				&& LineFillFormatComparer.INSTANCE.equals(first.getFillFormat(), second.getFillFormat())
				&& SketchFormatComparer.INSTANCE.equals(first.getSketchFormat(), second.getSketchFormat());
	}

	/**
	 * Starts from a fixed seed and, for each property, multiplies the running hash by 486187739
	 * and adds that property's hash; int overflow wraps silently, which is acceptable for a hash.
	 * The order of the steps changes the result, so reordering them changes every hash value even
	 * though the set of properties stays the same as in isEqual.
	 */
	@Override
	protected int hashOf(ILineFormat obj) {
		int hash = -324743029 + Booleans.hashBoolean(obj.isFormatNotDefined());
		hash = hash * 486187739 + LineFillFormatComparer.INSTANCE.getHashCode(obj.getFillFormat());
		hash = hash * 486187739 + SketchFormatComparer.INSTANCE.getHashCode(obj.getSketchFormat());
		hash = hash * 486187739 + DoubleHelper.hashDouble(obj.getWidth());
		hash = hash * 486187739 + Enums.hashByte(obj.getDashStyle());
		hash = hash * 486187739 + hashFloatArray(obj.getCustomDashPattern());
		hash = hash * 486187739 + Enums.hashByte(obj.getCapStyle());
		hash = hash * 486187739 + Enums.hashByte(obj.getStyle());
		hash = hash * 486187739 + Enums.hashByte(obj.getAlignment());
		hash = hash * 486187739 + Enums.hashByte(obj.getJoinStyle());
		hash = hash * 486187739 + SingleHelper.hashCode2(obj.getMiterLimit());
		hash = hash * 486187739 + Enums.hashByte(obj.getBeginArrowheadStyle());
		hash = hash * 486187739 + Enums.hashByte(obj.getEndArrowheadStyle());
		hash = hash * 486187739 + Enums.hashByte(obj.getBeginArrowheadWidth());
		hash = hash * 486187739 + Enums.hashByte(obj.getEndArrowheadWidth());
		hash = hash * 486187739 + Enums.hashByte(obj.getBeginArrowheadLength());
		hash = hash * 486187739 + Enums.hashByte(obj.getEndArrowheadLength());
		return hash;
	}

	/**
	 * Two null arrays are equal, and exactly one null array (the XOR test) is unequal, so null and
	 * an empty array differ. Arrays of different length are unequal, for example {4, 2} against
	 * {4, 2, 1}. Otherwise each pair of elements must pass CommonUtils.floatsEqual.
	 */
	private boolean floatArraysEqual(float[] arr1, float[] arr2) {
		if (arr1 == null && arr2 == null) return true;
		if (arr1 == null ^ arr2 == null) return false;
		if (arr1.length != arr2.length) return false;
		for (int i = 0; i < arr1.length; ++i) if (!CommonUtils.floatsEqual(arr1[i], arr2[i])) return false;
		return true;
	}

	/**
	 * A null array hashes to 0 and an empty one to 17, which keeps null and empty apart just as
	 * floatArraysEqual does. For one element x the result is 17 * 486187739 + hash(x), wrapped to
	 * an int.
	 */
	private int hashFloatArray(float[] arr) {
		if (arr == null) return 0;
		int hash = 17;
		for (int i = 0; i < arr.length; ++i) hash = hash * 486187739 + SingleHelper.hashCode2(arr[i]);
		return hash;
	}
}
