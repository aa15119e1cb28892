/*
 * Compares and hashes pairs of a run style and a text string. Two pairs match when cap type,
 * spacing, line spacing, font name, rounded font size, flags and style flags all agree and the
 * strings are equal. equalsT and hashCodeT apply these pair rules. The untyped equals and hashCode
 * fall back to reference identity and the object's own hash.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEqualityComparer;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.util.CommonHelper;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.HashHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ShortHelper;
import com.aspose.slides.ms.System.StringHelper;

class TextStyleComparer implements IGenericEqualityComparer {

	public final boolean equalsPair(KeyValuePair<RunStyle, String> x, KeyValuePair<RunStyle, String> y) {
		// A null key or value in either pair throws InvalidOperationException instead of returning
		// false.
		if (x.getKey() != null && y.getKey() != null && x.getValue() != null && y.getValue() != null)
			return this.equalsStyle(x.getKey(), y.getKey()) && StringHelper.areEqual(x.getValue(), y.getValue());
		else
			throw new InvalidOperationException();
	}

	public final int hashPair(KeyValuePair<RunStyle, String> obj) {
		return (-324743029 + this.hashStyle(obj.getKey())) * 486187739 + obj.getValue().hashCode();
	}

	private boolean equalsStyle(RunStyle x, RunStyle y) {
		return x.getCapType() == y.getCapType() && CommonHelper.floatEquals(x.getSpacing(), y.getSpacing()) && CommonHelper.floatEquals(x.getLineSpacing(), y.getLineSpacing()) && StringHelper.areEqual(x.getFontName(), y.getFontName()) && x.getRoundedFontSize() == y.getRoundedFontSize() && x.getFlags() == y.getFlags() && x.getStyleFlags() == y.getStyleFlags();
	}

	private int hashStyle(RunStyle value) {
		// Hashes the same fields that equalsStyle compares, mixing them by repeated
		// multiply-and-add. A null font name throws NullPointerException here, and so does null
		// text in hashPair.
		int hash = -324743029 + HashHelper.hashByte(value.getCapType());
		hash = hash * 486187739 + FloatHelper.hash(value.getSpacing());
		hash = hash * 486187739 + FloatHelper.hash(value.getLineSpacing());
		hash = hash * 486187739 + value.getFontName().hashCode();
		hash = hash * 486187739 + ShortHelper.hash(value.getRoundedFontSize());
		hash = hash * 486187739 + HashHelper.hashFlagByte(value.getFlags());
		hash = hash * 486187739 + HashHelper.hashInt(value.getStyleFlags());
		return hash;
	}

	@Override
	public int hashCodeT(Object obj) {
		return hashPair((KeyValuePair) obj);
	}

	@Override
	public int hashCode(Object obj) {
		return obj.hashCode();
	}

	@Override
	public boolean equals(Object x, Object y) {
		return ObjectHelper.referenceEquals(x, y);
	}

	@Override
	public boolean equalsT(Object x, Object y) {
		return equalsPair((KeyValuePair) x, (KeyValuePair) y);
	}
}
