package com.aspose.imaging.xmp.types.basic;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.xmp.types.XmpTypeBase;

/// <summary>
/// Represents Boolean (True or False) value within XMP context
/// </summary>
public final class XmpBoolean extends XmpTypeBase {
    private boolean value;

    /**
     * Initializes a new instance of the {@link XmpBoolean} class.
     *
     * @param value if set to <c>true</c> [value].
     */
    public XmpBoolean(boolean value) {
        this.value = value;
    }

    /**
     * Initializes a new instance of the {@link XmpBoolean} class.
     */
    public XmpBoolean() {
        this(false);
    }

    /**
     * Initializes a new instance of the {@link XmpBoolean} class.
     *
     * @param value The input value.
     */
    public XmpBoolean(String value) {
        if (StringUtils2.isNullOrEmpty(value))
            throw new ArgumentNullException("value");
        this.value = BooleanUtils2.parseBoolean(value);
    }

    /**
     * Gets the boolean value.
     *
     * @return The boolean value.
     */
    public boolean getValue() {
        return value;
    }

    /**
     * Sets the boolean value.
     *
     * @param value The boolean value.
     */
    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Gets the XMP representation (string representation, suitable for writing into XMP).
     *
     * @return The XMP string.
     */
    @Override
    public String getXmpRepresentation() {
        return BooleanUtils2.toBooleanString(value);
    }
}
