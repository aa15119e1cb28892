/*
 * Holds a CMYK color as four 8-bit channels packed into one long, plus a flag that separates an
 * unset (empty) color from a set one. fromCmyk range-checks each channel, packs the four into a
 * long and wraps it; the getters shift and mask that same long back apart. Copying, cloning and
 * equality all carry initialized and value together, so two colors with equal packed values still
 * differ if only one of them was set.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class CmykColor extends CloneableBase {

	/**
	 * Represents an empty color. This field is constant.
	 */
	private static final CmykColor empty = new CmykColor();

	/**
	 * Bit offsets of each channel inside value: cyan uses bits 24–31, magenta 16–23, yellow 8–15
	 * and black 0–7.
	 */
	private static final int cyanShift = 24;

	private static final int magentaShift = 16;

	private static final int yellowShift = 8;

	private static final int blackShift = 0;

	/**
	 * False only after the no-argument constructor, so an empty color and a set color whose packed
	 * value is 0 compare unequal.
	 */
	private boolean initialized;

	/**
	 * The value.
	 */
	private long value;

	public CmykColor() {
	}

	public CmykColor(long cmykColor) {
		this.value = cmykColor;
		this.initialized = true;
	}

	/**
	 * Gets the empty color.
	 *
	 * @return The empty color.
	 */
	public static CmykColor getEmpty() {
		return empty;
	}

	/**
	 * Returns a signed Java byte, so a channel stored as 255 reads back as -1; mask the result
	 * with 0xFF to get 0 to 255.
	 */
	public byte getCyan() {
		return (byte) ((value >> cyanShift) & 0xFF);
	}

	public byte getMagenta() {
		return (byte) ((value >> magentaShift) & 0xFF);
	}

	public byte getYellow() {
		return (byte) ((value >> yellowShift) & 0xFF);
	}

	public byte getBlack() {
		return (byte) ((value >> blackShift) & 0xFF);
	}

	public boolean isEmpty() {
		return !initialized;
	}

	public static CmykColor fromCmyk(int cyan, int magenta, int yellow, int black) {
		checkComponent(cyan, "cyan");
		checkComponent(magenta, "magenta");
		checkComponent(yellow, "yellow");
		checkComponent(black, "black");
		CmykColor cmyk = new CmykColor(packCmyk(cyan, magenta, yellow, black));
		return cmyk;
	}

	@Override
	public int hashCode() {
		return LongConverter.getHashCode(this.value) ^
				BooleanUtils2.toInt(this.initialized);
	}

	private static void checkComponent(int val, String name) {
		if (val < 0 || val > 255)
			throw new ArgumentOutOfRangeException(name);
	}

	/**
	 * The shifts run in int arithmetic, so cyan 255 makes the int negative; the long mask removes
	 * the sign extension after widening, e.g. (255, 0, 128, 0) packs to 0xFF008000 rather than a
	 * negative long.
	 */
	private static long packCmyk(int cyan, int magenta, int yellow, int black) {
		return ((cyan << cyanShift) |
				(magenta << magentaShift) |
				(yellow << yellowShift) |
				(black << blackShift))
				& 0x00000000FFFFFFFFL;
	}

	/**
	 * Gets the color value.
	 *
	 * @return The value.
	 */
	public long getValue() {
		return value;
	}

	public void copyTo(CmykColor target) {
		target.initialized = this.initialized;
		target.value = this.value;
	}

	public CmykColor duplicate() {
		CmykColor copy = new CmykColor();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((CmykColor) target);
	}

	@Override
	public Object clone() {
		return (Object) duplicate();
	}

	private boolean valuesEqual(CmykColor o) {
		return o.initialized == initialized &&
				o.value == value;
	}

	private static boolean checkNulls(Object a, Object b) {
		assert b != null;
		if (ObjectUtils.referenceEquals(null, b)) return true;
		if (ObjectUtils.referenceEquals(a, b)) return true;
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (checkNulls(this, obj)) return ObjectUtils.referenceEquals(this, obj);
		if (!(obj instanceof CmykColor)) return false;
		return valuesEqual((CmykColor) obj);
	}

	public static boolean areEqual(CmykColor a, CmykColor b) {
		return a.equals(b);
	}
}
