package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

import com.aspose.imaging.internal.conversion.BooleanConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;

// <summary>
// Defines fill rule for figures by default
// </summary>
public class InitialFillRuleRecord extends VectorPathRecord
{
    private boolean fillStartsWithAllPixels;

    // <summary>
    // Initializes a new instance of the <see cref="InitialFillRuleRecord"/> class.
    // </summary>
    public InitialFillRuleRecord()
    {
    }

    // <summary>
    // Initializes a new instance of the <see cref="InitialFillRuleRecord"/> class.
    // </summary>
    // <param name="data">The data.</param>
    public InitialFillRuleRecord(byte[] data)
    {
        // The flag is the big-endian short at offset 2, just after the type. The constructor does
        // not check the type field.
        this.fillStartsWithAllPixels = BooleanConverter.toBoolean(Short.valueOf(BigEndianReader.toInt16(data, 2)));
        this.data = data;
    }

    // <summary>
    // Gets or sets whether fill starts with all pixels
    // </summary>
    // <value>
    //   <c>true</c> if fill starts with all pixels; otherwise, <c>false</c>.
    // </value>
    public final boolean isFillStartsWithAllPixels()
    {
        return this.fillStartsWithAllPixels;
    }

    public final void setFillStartsWithAllPixels(boolean value)
    {
        this.fillStartsWithAllPixels = value;
    }

    // <summary>
    // Gets record type.
    // </summary>
    // <value>
    // The type.
    // </value>
    @Override
    public short getType()
    {
        return VectorPathType.InitialFillRuleRecord;
    }

    // <summary>
    // Gets the record data as a byte array.
    // </summary>
    // <returns>The record bytes.</returns>
    @Override
    public byte[] toBytes()
    {
        // The buffer is the full 26-byte record, and all bytes after the flag are zero.
        byte[] buffer = new byte[26];
        buffer[1] = (byte) VectorPathType.InitialFillRuleRecord;
        // Only the low byte of the flag short is written; reading it back through a short at
        // offset 2 gives 0 or 1.
        buffer[3] = this.fillStartsWithAllPixels ? (byte) 1 : (byte) 0;
        return buffer;
    }
}
