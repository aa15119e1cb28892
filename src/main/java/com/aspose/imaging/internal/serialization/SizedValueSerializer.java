/*
 * Writes a GradientStop as a presence flag, then hands the color to the serializer
 * SerializerFactory returns for Color2, and writes the position as a 4-byte float. readValue reads
 * them in the same order with the same color serializer and builds a new GradientStop.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;

/**
 * Serializes a gradient stop as its color followed by its position.
 */
public class SizedValueSerializer implements Serializer
{
    @Override
    public final void writeValue(Object value, BinaryStreamWriter writer)
    {
        final boolean notNull = value != null;
        writer.writeBoolean(notNull);

        if (!notNull)
            return;

        final Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        final GradientStop colorStop = (GradientStop)value;

        // The color must come first because readValue decodes it before reading the float.
        colorSerializer.writeValue(colorStop.getColor(), writer);
        writer.writeSingle(colorStop.getPosition());
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
            return null;

        final Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));

        final Color2 color = (Color2)colorSerializer.readValue(reader);
        // Read with readSingle to match the 4-byte float written by writeSingle.
        final float position = reader.readSingle();

        return new GradientStop(color, position);
    }
}
