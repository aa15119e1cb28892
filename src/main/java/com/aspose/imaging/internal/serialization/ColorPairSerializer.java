/*
 * Writes a HatchBrushInfo as a presence flag followed by its hatch style, fore color and back
 * color, each through the serializer SerializerFactory returns for that value's type. readValue
 * consumes the same three values in the same order and builds a new HatchBrushInfo from them, so
 * both methods must keep that order.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.graphics2.HatchStyle;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;

public class ColorPairSerializer implements Serializer
{

    @Override
    public final void writeValue(Object value, BinaryStreamWriter writer)
    {
        final boolean notNull = value != null;
        writer.writeBoolean(notNull);

        if (!notNull)
            return;

        final Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        final Serializer styleSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(HatchStyle.class));

        final HatchBrushInfo hatchBrush = (HatchBrushInfo)value;

        // Style, then fore color, then back color; swapping any two here without changing
        // readValue would give each field the other's bytes.
        styleSerializer.writeValue(hatchBrush.getHatchStyle(), writer);
        colorSerializer.writeValue(hatchBrush.getForeColor(), writer);
        colorSerializer.writeValue(hatchBrush.getBackColor(), writer);
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
            return null;

        final Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));

        // The result is cast to int, so the style serializer must return an Integer here, because
        // Java unboxes it after casting from Object.
        final int hatchStyle = (int)SerializerFactory.getSerializer(ValueConverter.getTypeInfo(HatchStyle.class)).readValue(reader);
        final Color2 foreColor = (Color2)colorSerializer.readValue(reader);
        final Color2 backColor = (Color2)colorSerializer.readValue(reader);

        return new HatchBrushInfo(hatchStyle, foreColor, backColor);
    }
}
