/*
 * Gives typed access to the CfBase properties. Style getters and setters pass a tri-state byte (-1
 * for unknown, 0 or 1) through getFlagValue and setFlagValue. The other properties use Nullable,
 * where an empty value clears the presence bit but keeps the stored field. mergeFrom adds bold and
 * italic handling on top of the base merge, and copy builds a fresh instance through copyFrom.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Nullable;

public class CharFormat extends CfBase implements IGenericCloneable {
	/**
	 * Returns -1 when bold is unset, otherwise 0 or 1; the other style accessors below work the
	 * same way with their own bit.
	 */
	public final byte getBold() {
		return getFlagValue(1);
	}

	public final void setBold(byte value) {
		setFlagValue(1, value);
	}

	public final byte getItalic() {
		return getFlagValue(2);
	}

	public final void setItalic(byte value) {
		setFlagValue(2, value);
	}

	public final byte getUnderline() {
		return getFlagValue(4);
	}

	public final void setUnderline(byte value) {
		setFlagValue(4, value);
	}

	public final byte getShadow() {
		return getFlagValue(16);
	}

	public final void setShadow(byte value) {
		setFlagValue(16, value);
	}

	public final byte getFehint() {
		return getFlagValue(32);
	}

	public final void setFehint(byte value) {
		setFlagValue(32, value);
	}

	public final byte getKumi() {
		return getFlagValue(128);
	}

	public final void setKumi(byte value) {
		setFlagValue(128, value);
	}

	public final byte getEmboss() {
		return getFlagValue(512);
	}

	public final void setEmboss(byte value) {
		setFlagValue(512, value);
	}

	public final Nullable<Byte> getPP9RunTheme() {
		if (hasFlag(15360)) {
			// The theme index lives in fontStyleMask bits 10-13; for example, 0x0C00 gives 3.
			return new Nullable<Byte>((byte)((int)((fontStyleMask & 15360 & 4294967295l) >> 10)));
		}

		return new Nullable<Byte>();
	}

	public final void setPP9RunTheme(Nullable<Byte> value) {
		if (value.hasValue()) {
			// The value is cut to 4 bits and shifted into bits 10-13; for example, 5 gives 0x1400.
			// An empty value leaves the old bits in fontStyleMask.
			fontStyleMask = fontStyleMask & ~15360 | (int)((value.getValue() & 255 & 15 & 4294967295l) << 10);
		}

		// All four theme presence bits are set or cleared together.
		setFlag(15360, value.hasValue());
	}

	public final Nullable<Integer> getFontRef() {
		if (hasFlag(65536)) {
			return new Nullable<Integer>(fontRef);
		}

		return new Nullable<Integer>();
	}

	public final void setFontRef(Nullable<Integer> value) {
		if (value.hasValue()) {
			// Without a value the field keeps its old content, and only the presence bit is
			// cleared below; the other Nullable setters work the same way.
			fontRef = value.getValue();
		}

		setFlag(65536, value.hasValue());
	}

	public final Nullable<Integer> getOldEaFontRef() {
		if (hasFlag(2097152)) {
			return new Nullable<Integer>(oldEaFontRef);
		}

		return new Nullable<Integer>();
	}

	public final void setOldEaFontRef(Nullable<Integer> value) {
		if (value.hasValue()) {
			oldEaFontRef = value.getValue();
		}

		setFlag(2097152, value.hasValue());
	}

	public final Nullable<Integer> getAnsiFontRef() {
		if (hasFlag(4194304)) {
			return new Nullable<Integer>(ansiFontRef);
		}

		return new Nullable<Integer>();
	}

	public final void setAnsiFontRef(Nullable<Integer> value) {
		if (value.hasValue()) {
			ansiFontRef = value.getValue();
		}

		setFlag(4194304, value.hasValue());
	}

	public final Nullable<Integer> getSymbolFontRef() {
		if (hasFlag(8388608)) {
			return new Nullable<Integer>(symbolFontRef);
		}

		return new Nullable<Integer>();
	}

	public final void setSymbolFontRef(Nullable<Integer> value) {
		if (value.hasValue()) {
			symbolFontRef = value.getValue();
		}

		setFlag(8388608, value.hasValue());
	}

	public final Nullable<Short> getFontSize() {
		if (hasFlag(131072)) {
			return new Nullable<Short>(fontSize);
		}

		return new Nullable<Short>();
	}

	public final void setFontSize(Nullable<Short> value) {
		if (value.hasValue()) {
			fontSize = value.getValue();
		}

		setFlag(131072, value.hasValue());
	}

	public final ColorIndexStruct getColor() {
		if (hasFlag(262144)) {
			// Returns null when the color presence bit is unset, even if a stored color remains.
			return color;
		}

		return null;
	}

	public final void setColor(ColorIndexStruct value) {
		color = value;
		// A null color clears the presence bit; the null reference is still stored.
		setFlag(262144, value != null);
	}

	public final Nullable<Short> getPosition() {
		if (hasFlag(524288)) {
			return new Nullable<Short>(position);
		}

		return new Nullable<Short>();
	}

	public final void setPosition(Nullable<Short> value) {
		if (value.hasValue()) {
			position = value.getValue();
		}

		setFlag(524288, value.hasValue());
	}

	public final boolean hasEffects() {
		// 49480 is 0xC148, the presence bits 0x8, 0x40, 0x100, 0x4000 and 0x8000; the result is
		// true if any of them is set.
		return hasFlag(49480);
	}

	public final void setEffects(boolean value) {
		// Switches all five bits together; because they lie in the low 16 bits, a set bit also
		// makes writeTo emit the style word.
		setFlag(49480, value);
	}

	@Override
	public void mergeFrom(CfBase other) {
		super.mergeFrom(other);
		// After the base merge, bold or italic values that were known and equal are already
		// unknown. This step also drops an explicit false bold or italic unless other says true;
		// for example, bold 0 here and unknown in other becomes unknown.
		if (TypeChecks.isInstanceOf(other, CharFormat.class)) {
			CharFormat rcf1 = (CharFormat) other;
			if ((getBold() == 0) && (rcf1.getBold() != 1)) {
				setBold(((byte) -1));
			}

			if ((getItalic() == 0) && (rcf1.getItalic() != 1)) {
				setItalic(((byte) -1));
			}
		}
	}

	@Override
	public String toString() {
		StringAccumulator sb = new StringAccumulator();
		sb.appendLine("TextCFException");
		sb.append(super.toString());
		return sb.toString();
	}

	public final CharFormat copy() {
		CharFormat rcf1 = new CharFormat();
		// A new instance has an empty mask, so copyFrom copies every present property, taking the
		// color through its own copy().
		rcf1.copyFrom(this);
		return rcf1;
	}

	@Override
	public Object cloneT() {
		return copy();
	}

}
