package com.aspose.imaging.xmp.types.basic;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.xmp.types.XmpTypeBase;

/// <summary>
/// Represents extended wrapper around integer value in XMP context.
/// </summary>
public final class XmpInteger extends XmpTypeBase {
    private long value;

    /**
     * Initializes a new instance of the {@link XmpInteger} class.
     *
     * @param value The integer value.
     */
    public XmpInteger(long value) {
        this.value = value;
    }

    public XmpInteger(int value) {
        this((long) value);
    }

    public XmpInteger(String value) {
        if (StringUtils2.isNullOrEmpty(value))
            throw new ArgumentNullException("value");

        this.value = LongConverter.parse(value);
    }

    /**
     * Gets the integer value.
     *
     * @return The integer value.
     */
    public long getValue() {
        return value;
    }

    /**
     * Sets the integer value.
     *
     * @param value The integer value.
     */
    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Gets the XMP representation (string representation, suitable for writing into XMP).
     *
     * @return The XMP string.
     */
    @Override
    public String getXmpRepresentation() {
        return LongConverter.toString(this.value);
    }
}
