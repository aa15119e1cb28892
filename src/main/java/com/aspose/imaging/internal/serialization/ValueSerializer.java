/*
 * Stores a TextSegment2 as a presence flag, its bounds as a RectangleD, its text, three ints and a
 * prefix flag. readValue reads all of them and chooses a constructor by kind: kind 0 keeps the
 * text and adds a "#" in front when the flag is set; any other kind drops the text and builds from
 * bounds and an index.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;

public class ValueSerializer implements Serializer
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

        final Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        final TextSegment2 href = (TextSegment2)value;
        // Bounds are converted to RectangleD for the rectangle serializer; readValue converts them
        // back with toRectangle.
        rectSerializer.writeValue(href.getBounds().toRectangleD(), writer);
        stringSerializer.writeValue(href.getText(), writer);
        // These three ints and the boolean are read back in this order as kind, index, textIndex
        // and isPrefixed.
        writer.writeInt32(href.getKind());
        writer.writeInt32(href.getMarkerIndex());
        writer.writeInt32(href.getSourceIndex());
        writer.writeBoolean(href.isPrefixed());
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
        {
            return null;
        }

        final Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        // The bounds are required; every branch below builds the segment from them.
        final RectangleD bounds = ValueConverter.requireNonNull(rectSerializer.readValue(reader), RectangleD.class);
        String text = (String)stringSerializer.readValue(reader);

        final int kind = reader.readInt32();
        final int index = reader.readInt32();
        final int textIndex = reader.readInt32();
        final boolean isPrefixed = reader.readBoolean();

        // Kind 0 is the text form; e.g. text "top" with isPrefixed true becomes "#top".
        if (kind == 0)
        {
            if (isPrefixed)
            {
                text = StringUtils2.concat(new String[]{"#", text});
            }

            return new TextSegment2(bounds.toRectangle(), text);
        }

        // For other kinds the third int wins unless it is -1; e.g. index 4 with textIndex -1
        // builds from 4, while textIndex 2 builds from 2.
        return textIndex == -1
            ? new TextSegment2(bounds.toRectangle(), index)
            : new TextSegment2(bounds.toRectangle(), textIndex);
    }
}
