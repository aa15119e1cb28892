/*
 * Holds text layout settings: horizontal and line alignment, trimming, a word of format flag bits,
 * padding, digit substitution, tab stops and up to 32 measurable character ranges. The scalar
 * getters and setters check the disposed flag and throw ArgumentException once dispose has run.
 * Every flag query reads through getFormatFlags, so it throws too. The array accessors, setPadding
 * and isGenericTypographic skip that check.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidEnumArgumentException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;

public final class StringFormat2 implements IDisposable, DeepCloneable, Cloneable {
	private IntPoint[] ranges;
	private int stringAlignment;
	private int lineAlignment;
	private int trimming;
	private int formatFlags;
	private int paddingEnd;
	private int paddingStart;
	private int digitSubstitution;
	private float firstTabOffset;
	private float[] tabStops;
	private boolean genericTypographic = false;
	private boolean disposed = false;

	public StringFormat2() {
		this(0, 0);
	}

	public StringFormat2(int options) {
		this(options, 0);
	}

	/**
	 * Starts with both alignments, trimming and padding at 0 and digit substitution at 1; options
	 * becomes the format flags unchanged.
	 */
	public StringFormat2(int options, int language) {
		this.stringAlignment = 0;
		this.paddingStart = 0;
		this.paddingEnd = 0;
		this.formatFlags = options;
		this.trimming = 0;
		this.lineAlignment = 0;
		this.digitSubstitution = 1;
	}

	public StringFormat2(StringFormat2 format) {
		if (format == null)
			throw new ArgumentNullException("format");

		// Reads through the getters, so a disposed source throws; ranges, tab stops and the first
		// tab offset are not copied and stay unset.
		this.stringAlignment = format.getStringAlignment();
		this.paddingStart = format.getPaddingStart();
		this.paddingEnd = format.getPaddingEnd();
		this.formatFlags = format.getFormatFlags();
		this.trimming = format.getTrimming();
		this.lineAlignment = format.getLineAlignment();
		this.digitSubstitution = format.getDigitSubstitution();
		this.genericTypographic = format.isGenericTypographic();
	}

	private void _EnsureNotDisposed() {
		if (disposed)
			throw new ArgumentException("Already disposed");
	}

	public void dispose() {
		disposed = true;
	}

	public int getStringAlignment() {
		_EnsureNotDisposed();
		return stringAlignment;
	}

	public void setStringAlignment(int value) {
		// Accepts 0 to 2; anything else throws InvalidEnumArgumentException before the disposed
		// check runs, so even a disposed object reports that error first.
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		_EnsureNotDisposed();
		stringAlignment = value;
	}

	public int getLineAlignment() {
		_EnsureNotDisposed();
		return lineAlignment;
	}

	public void setLineAlignment(int value) {
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		_EnsureNotDisposed();
		lineAlignment = value;
	}

	public int getFormatFlags() {
		_EnsureNotDisposed();
		return formatFlags;
	}

	public void setFormatFlags(int value) {
		_EnsureNotDisposed();
		formatFlags = value;
	}

	public int getTrimming() {
		_EnsureNotDisposed();
		return trimming;
	}

	public void setTrimming(int value) {
		if (value < 0 || value > 2)
			throw new InvalidEnumArgumentException("value");
		_EnsureNotDisposed();
		trimming = value;
	}

	public int getDigitSubstitution() {
		_EnsureNotDisposed();
		return digitSubstitution;
	}

	public void setDigitSubstitution(int value) {
		// Allows 0 to 5, a wider range than the other enumerated setters.
		if (value < 0 || value > 5)
			throw new InvalidEnumArgumentException("value");
		_EnsureNotDisposed();
		digitSubstitution = value;
	}

	public int getPaddingStart() {
		_EnsureNotDisposed();
		return paddingStart;
	}

	public int getPaddingEnd() {
		_EnsureNotDisposed();
		return paddingEnd;
	}

	public static StringFormat2 create() {
		return new StringFormat2();
	}

	public static StringFormat2 createGenericTypographic() {
		// 24580 is 0x6004, which sets the bits tested by isLineLimit (0x4000),
		// isMeasureTrailingSpaces (0x2000) and isDisplayFormatControl (4); digit substitution then
		// drops from the default 1 to 0.
		StringFormat2 stringFormat = new StringFormat2(24580, 0);
		stringFormat.setDigitSubstitution(0);
		// Set directly because this flag has no setter.
		stringFormat.genericTypographic = true;
		return stringFormat;
	}

	public boolean isNoFontFallback() {
		return ((getFormatFlags() & 0x1000) != 0);
	}

	public boolean isDirectionVertical() {
		return ((getFormatFlags() & 2) != 0);
	}

	public boolean isNoClip() {
		return ((getFormatFlags() & 0x800) != 0);
	}

	public boolean isMeasureTrailingSpaces() {
		return ((getFormatFlags() & 0x2000) != 0);
	}

	public boolean isLineLimit() {
		return ((getFormatFlags() & 0x4000) != 0);
	}

	public boolean isDirectionRightToLeft() {
		return ((getFormatFlags() & 1) != 0);
	}

	public boolean isDisplayFormatControl() {
		return ((getFormatFlags() & 4) != 0);
	}

	public IntPoint[] getMeasurableCharacterRanges() {
		// Returns the stored array itself, or null if ranges were never set.
		return ranges;
	}

	public boolean isGenericTypographic() {
		return genericTypographic;
	}

	public void setMeasurableCharacterRanges(IntPoint[] value) {
		if (value == null)
			throw new NullReferenceException("Value of 'range' cannot be null");

		if (value.length > 32)
			throw new OverflowException("Value of 'range.length' should be less than 32");

		// An empty array leaves any earlier ranges in place; otherwise the array is copied, though
		// its IntPoint elements are shared.
		if (value.length == 0)
			return;

		ranges = value.clone();
	}

	@Override
	public Object deepClone() {
		// After the shallow clone, both arrays are copied so the clone and this object never share
		// range or tab stop storage.
		StringFormat2 cloned = (StringFormat2) cloneObject();
		if (ranges != null)
			cloned.ranges = ranges.clone();
		if (tabStops != null)
			cloned.tabStops = tabStops.clone();
		return cloned;
	}

	public String toString() {
		return "[StringFormat, FormatFlags=" + Enums.toEnumString(ElementBase.class, getFormatFlags()) + "]";
	}

	private void storeTabStops(float firstTabOffset, float[] tabStops) {
		this.tabStops = null;

		this.firstTabOffset = tabStops.length < 0 ? 0f : firstTabOffset;

		// An empty input clears the stops but keeps the offset; getTabStops then reports 0 for the
		// offset anyway.
		if (tabStops.length <= 0) {
			this.tabStops = null;
			return;
		}

		this.tabStops = new float[tabStops.length];
		if (this.tabStops == null)
			throw new OutOfMemoryException();

		for (int i = 0; i < tabStops.length; i++) {
			this.tabStops[i] = tabStops[i];
		}
	}

	public void setTabStops(float firstTabOffset, float[] tabStops) {
		if (tabStops == null)
			throw new NullReferenceException("Value of 'tabStops' cannot be null");

		// Only the offset is checked; individual stop values are stored as given.
		if (firstTabOffset < 0.0f)
			throw new ArgumentException("Value of 'firstTabOffset' is invalid");

		storeTabStops(firstTabOffset, tabStops);
	}

	public void setPadding(int paddingStart, int paddingEnd) {
		// Neither value is checked, and this works even after dispose.
		this.paddingEnd = paddingEnd;
		this.paddingStart = paddingStart;
	}

	public float[] getTabStops(float[] firstTabOffset) {
		// firstTabOffset is an out parameter whose element 0 receives the offset, so it needs a
		// length of at least 1.
		if (firstTabOffset == null)
			throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");

		if (tabStops == null) {
			firstTabOffset[0] = 0.0f;
			return new float[0];
		}

		firstTabOffset[0] = this.firstTabOffset;

		// Returns a copy, so callers cannot change the stored stops.
		float[] tabstop = new float[tabStops.length];
		for (int i = 0; i < tabStops.length; i++) {
			tabstop[i] = tabStops[i];
		}

		return tabstop;
	}

	protected Object cloneObject() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
