/*
 * Stores a FontMetrics2 as a presence flag, its name, size as a 4-byte float, style and mode, and
 * rebuilds it by passing the same four values, read in the same order, to
 * FontFactory.getInstance().createFont.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.serializers.Serializer;

public class FontInfoSerializer implements Serializer
{
    @Override
    public final void writeValue(Object value, BinaryStreamWriter writer)
    {
        final boolean notNull = value != null;
        writer.writeBoolean(notNull);

        if (!notNull)
        {
            return;
        }

        final FontMetrics2 font = (FontMetrics2)value;

        writer.writeString(font.getFontName());
        writer.writeSingle(font.getSize());
        writer.writeInt32(font.getStyle());
        // This value is read back in readValue as the unit argument of createFont.
        writer.writeInt32(font.getMode());
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
        {
            return null;
        }

        final String name = reader.readString();
        final float size = reader.readSingle();
        final int style = reader.readInt32();
        final int unit = reader.readInt32();

        // A new font is produced by the factory from the four stored values rather than restored
        // field by field.
        return FontFactory.getInstance().createFont(name, size, style, unit);
    }
}
