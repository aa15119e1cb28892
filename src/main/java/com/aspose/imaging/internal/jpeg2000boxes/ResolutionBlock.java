/*
 * Writes an 18-byte 'resc' box holding the vertical and horizontal resolution from the encoder's
 * settings, each as a numerator and denominator pair.
 */
package com.aspose.imaging.internal.jpeg2000boxes;

import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.internal.binarystreams.BinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Capture resolution block
 */
public final class ResolutionBlock extends Block {
    public ResolutionBlock(Jpeg2000Writer writer) {

        super(writer);
    }

    @Override
    public long getSize() {
        return 18;
    }

    /**
     * Writes the block into specified stream.
     *
     * @param stream The destination stream.
     */
    @Override
    public void write(BinaryStreamWriter stream) {
        stream.writeUInt32(this.getSize());
        stream.writeInt32(0x72657363); // "resc"
        final ResolutionSetting settings = writer.getEncoder().getResolutionSettings();
        // Multiplying by 39.3701, the number of inches in a metre, turns per-inch values into
        // per-metre values. For example, 96 becomes about 3779.5 before conversion to an unsigned
        // short, and the denominator written after it is 1.
        stream.writeUInt16(ValueConverter.toUnsignedShort(settings.getVerticalResolution() * 39.3701));
        stream.writeUInt16(1);
        stream.writeUInt16(ValueConverter.toUnsignedShort(settings.getHorizontalResolution() * 39.3701));
        stream.writeUInt16(1);
        // The two zero exponent bytes leave both resolution values unscaled.
        stream.writeByte((byte) 0);
        stream.writeByte((byte) 0);
    }
}
