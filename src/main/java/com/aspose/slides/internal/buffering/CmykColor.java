package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.core.CloneableValue;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.LongFormatter;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.TypeAttribute;

@TypeAttribute
public class CmykColor extends CloneableValue {

	public CmykColor() {
	}

	/**
	 * Gets the cyan component of this instance.
	 * 
	 * @return The cyan component of this instance, in the range [0, 255].
	 */
	public byte getCyan() {
		return (byte)((packed >> 24) & 0xff);
	}

	/**
	 * Gets the magenta component of this instance.
	 * 
	 * @return The magenta component of this instance, in the range [0, 255].
	 */
	public byte getMagenta() {
		return (byte)((packed >> 16) & 0xff);
	}

	/**
	 * Gets the yellow component of this instance.
	 * 
	 * @return The yellow component of this instance, in the range [0, 255].
	 */
	public byte getYellow() {
		return (byte)((packed >> 8) & 0xff);
	}

	/**
	 * Gets the black component of this instance.
	 * 
	 * @return The black component of this instance, in the range [0, 255].
	 */
	public byte getBlack() {
		return (byte)((packed >> 0) & 0xff);
	}

	/**
	 * Creates a new color instance from the specified 4-component color in
	 * CMYK color space.
	 * 
	 * @param cyan
	 *            The cyan component. The range is [0..255].
	 * @param magenta
	 *            The magenta component. The range is [0..255].
	 * @param yellow
	 *            The yellow component. The range is [0..255].
	 * @param black
	 *            The black component. The range is [0..255].
	 * @return The color instance.
	 */
	public static CmykColor fromCmyk(int cyan, int magenta, int yellow,
			int black) {
		checkComponent(cyan, "cyan");
		checkComponent(magenta, "magenta");
		checkComponent(yellow, "yellow");
		checkComponent(black, "black");
		return new CmykColor(pack(cyan, magenta, yellow, black));
	}

	private static final CmykColor empty = new CmykColor();

	private long packed;
	/**
	 * Set only by the packing constructor, and part of equality and hashing.
	 */
	private boolean initialized;

	private CmykColor(long packedCmyk) {
		packed = packedCmyk;
		initialized = true;
	}

	/**
	 * Serves as a hash function for a particular type.
	 * 
	 * @return A hash code for the current Object.
	 */
	@Override
	public int hashCode() {
		return LongFormatter.getHashCode(packed) ^ Booleans.getHashCode(initialized);
	}

	private static void checkComponent(int component, String parameterName) {
		// Any value outside 0 to 255 is rejected before packing, so each component fits in exactly
		// 8 bits.
		if (component < 0 || component > 255) {
			throw new ArgumentOutOfRangeException("name");
		}
	}

	private static long pack(int cyan, int magenta, int yellow,
			int black) {
		// Masking to 32 bits keeps cyan values of 128 and above from sign-extending into the upper
		// half of the long.
		return (long)((cyan << 24 | magenta << 16 | yellow << 8 | black << 0)) & 0xffffffffL;
	}

	public void copyTo(CmykColor result) {
		result.initialized = initialized;
		result.packed = packed;
	}

	public CmykColor copy() {
		CmykColor result = new CmykColor();
		copyTo(result);
		return result;
	}

	private boolean isSameAs(CmykColor obj) {
		return obj.initialized == initialized && obj.packed == packed;
	}

	@Override
	public java.lang.Object clone() {
		return copy();
	}

	public boolean equals(Object obj) {
		// With assertions enabled, a null argument fails here before the null check below is
		// reached.
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof CmykColor)) {
			return false;
		}
		return isSameAs((CmykColor)obj);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object result) {
		copyTo((CmykColor) result);
	}
}
