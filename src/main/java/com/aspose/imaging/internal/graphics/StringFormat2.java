/*
 * Holds text layout settings: alignment, line alignment, format flags, hotkey prefix, trimming,
 * digit substitution, character ranges and tab stops. Each getter and setter of an enum-valued
 * setting checks disposal, so after dispose() they throw ArgumentException, while the flag queries
 * throw through getFormatFlags. Setters check the value range first, so an out-of-range value
 * reports InvalidEnumArgumentException even on a disposed instance. deepClone takes a
 * field-by-field copy and then gives the copy its own ranges and tab stop arrays.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;

public final class StringFormat2 implements DeepCloneable, IDisposable, Cloneable {
    private int alignment;
    private int digitSubstitutionLanguage;
    private int digitSubstitutionMethod;
    private int formatFlags;
    private boolean genericTypographic = false;
    private boolean disposed = false;
    private int hotkeyPrefix;
    private int lineAlignment;
    /**
     * Null until setRanges receives a non-empty array.
     */
    private IntPoint[] ranges;
    private int trimming;
    /**
     * Only meaningful while tabStops is non-null; getTabStops reports 0 otherwise.
     */
    private float firstTabOffset;
    private float[] tabStops;

    public StringFormat2() {
        this(0, 0);
    }

    public StringFormat2(int formatFlags) {
        this(formatFlags, 0);
    }

    /**
     * Starts with alignment 0 (Near), trimming 1 (Character) and every other setting 0; the
     * language argument is not stored.
     */
    public StringFormat2(int formatFlags, int language) {
        alignment = 0;
        digitSubstitutionLanguage = 0;
        digitSubstitutionMethod = 0;
        this.formatFlags = formatFlags;
        hotkeyPrefix = 0;
        lineAlignment = 0;
        trimming = 1;
    }

    /**
     * Copies the scalar settings through getters, so a disposed source throws; ranges and tab
     * stops are not carried over.
     */
    public StringFormat2(StringFormat2 format) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }

        alignment = format.getAlignment();
        digitSubstitutionLanguage = format.getDigitSubstitutionLanguage();
        digitSubstitutionMethod = format.getDigitSubstitutionMethod();
        formatFlags = format.getFormatFlags();
        hotkeyPrefix = format.getHotkeyPrefix();
        lineAlignment = format.getLineAlignment();
        trimming = format.getTrimming();
        genericTypographic = format.isGenericTypographic();
    }

    private void throwIfDisposed() {
        if (disposed) {
            throw new ArgumentException("Already disposed");
        }
    }

    public void dispose() {
        disposed = true;
    }

    public int getAlignment() {
        throwIfDisposed();
        return alignment;
    }

    public void setAlignment(int value) {
        // Accepts 0 to 2, the StringAlignment codes.
        if (value < 0 || value > 2) {
            throw new InvalidEnumArgumentException("value");
        }

        throwIfDisposed();
        alignment = value;
    }

    public int getLineAlignment() {
        throwIfDisposed();
        return lineAlignment;
    }

    public void setLineAlignment(int value) {
        if (value < 0 || value > 2) {
            throw new InvalidEnumArgumentException("value");
        }

        throwIfDisposed();
        lineAlignment = value;
    }

    public int getFormatFlags() {
        throwIfDisposed();
        return formatFlags;
    }

    /**
     * Stores any combination of bits without checking it against StringFormatFlags.
     */
    public void setFormatFlags(int getFormatFlags) {
        throwIfDisposed();
        formatFlags = getFormatFlags;
    }

    public int getHotkeyPrefix() {
        throwIfDisposed();
        return hotkeyPrefix;
    }

    public void setHotkeyPrefix(int value) {
        if (value < 0 || value > 2) {
            throw new InvalidEnumArgumentException("value");
        }

        throwIfDisposed();
        hotkeyPrefix = value;
    }

    public int getTrimming() {
        throwIfDisposed();
        return trimming;
    }

    public void setTrimming(int value) {
        // Accepts 0 to 5, the StringTrimming codes.
        if (value < 0 || value > 5) {
            throw new InvalidEnumArgumentException("value");
        }

        throwIfDisposed();
        trimming = value;
    }

    public int getDigitSubstitutionLanguage() {
        throwIfDisposed();
        return digitSubstitutionLanguage;
    }

    public int getDigitSubstitutionMethod() {
        throwIfDisposed();
        return digitSubstitutionMethod;
    }

    public static StringFormat2 createDefault() {
        return new StringFormat2();
    }

    public static StringFormat2 createGenericTypographic() {
        // 24580 is NoClip (16384) plus LineLimit (8192) plus FitBlackBox (4) from
        // StringFormatFlags.
        StringFormat2 format = new StringFormat2(24580, 0);

        // Trimming 0 is None; the field is set directly because genericTypographic has no setter.
        format.setTrimming(0);
        format.genericTypographic = true;
        return format;
    }

    /**
     * 4096 is NoWrap; each query below tests one StringFormatFlags bit in the same way.
     */
    public boolean isNoWrap() {
        return (getFormatFlags() & 4096) != 0;
    }

    public boolean isDirectionVertical() {
        return (getFormatFlags() & 2) != 0;
    }

    public boolean isMeasureTrailingSpaces() {
        return (getFormatFlags() & 2048) != 0;
    }

    public boolean isLineLimit() {
        return (getFormatFlags() & 8192) != 0;
    }

    public boolean isNoClip() {
        return (getFormatFlags() & 16384) != 0;
    }

    public boolean isDirectionRightToLeft() {
        return (getFormatFlags() & 1) != 0;
    }

    public boolean isFitBlackBox() {
        return (getFormatFlags() & 4) != 0;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    IntPoint[] getRanges() {
        return this.ranges;
    }

    /**
     * Skips the disposal check that the other getters make.
     */
    public boolean isGenericTypographic() {
        return this.genericTypographic;
    }

    public void setRanges(IntPoint[] value) {
        if (value == null) {
            throw new NullReferenceException("Value of 'range' cannot be null");
        }

        // Up to 32 entries are accepted; 33 or more throw.
        if (value.length > 32) {
            throw new OverflowException("Value of 'range.length' should be less than 32");
        }

        // An empty array leaves any previously stored ranges in place.
        if (value.length == 0) {
            return;
        }

        // Array clone copies the references, so the IntPoint elements themselves are shared with
        // the caller.
        ranges = (IntPoint[]) value.clone();
    }

    public Object deepClone() {
        // The class implements Cloneable, so this shallow copy succeeds and shares the arrays
        // until they are replaced below.
        StringFormat2 result = (StringFormat2) cloneObject();
        if (ranges != null) {
            result.ranges = (IntPoint[]) ranges.clone();
        }

        if (tabStops != null) {
            result.tabStops = (float[]) tabStops.clone();
        }

        return result;
    }

    public String toString() {
        // Renders the flags by name through the StringFormatFlags registration.
        return "[StringFormat, FormatFlags=" + EnumExtensions.toString(StringFormatFlags.class, getFormatFlags()) + "]";
    }

    /**
     * Clears the old stops first; an empty array leaves them null, so a later getTabStops reports
     * offset 0 and no stops.
     */
    private void storeTabStops(float initialTabStop, float[] tabStops) {
        this.tabStops = null;
        this.firstTabOffset = tabStops.length >= 0 ? initialTabStop : 0;
        if (tabStops.length <= 0) {
            return;
        } else {
            this.tabStops = new float[tabStops.length];
            System.arraycopy(tabStops, 0, this.tabStops, 0, tabStops.length);
        }
    }

    /**
     * For example, setTabStops(10f, new float[]{20f}) then getTabStops(out) writes 10 into out[0]
     * and returns {20}, while setTabStops(10f, new float[0]) leaves out[0] at 0 afterwards.
     */
    public void setTabStops(float firstTabOffset, float[] tabStops) {
        if (tabStops == null) {
            throw new NullReferenceException("Value of 'tabStops' cannot be null");
        }

        if (firstTabOffset < 0) {
            throw new ArgumentException("Value of 'firstTabOffset' is invalid");
        }

        storeTabStops(firstTabOffset, tabStops);
    }

    /**
     * Stores both codes without range or disposal checks.
     */
    public void setDigitSubstitution(int language, int substitute) {
        digitSubstitutionMethod = substitute;
        digitSubstitutionLanguage = language;
    }

    /**
     * Uses the one-element array as an output slot for the offset; the returned stops are a fresh
     * copy.
     */
    public float[] getTabStops(float[] firstTabOffset) {
        if (firstTabOffset == null) {
            throw new ArgumentNullException("Value of 'firstTabOffset' cannot be null");
        }

        if (tabStops == null) {
            firstTabOffset[0] = 0f;
            return new float[0];
        } else {
            firstTabOffset[0] = this.firstTabOffset;
            float[] res = new float[tabStops.length];
            System.arraycopy(tabStops, 0, res, 0, tabStops.length);
            return res;
        }
    }

    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
