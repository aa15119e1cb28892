/*
 * Stores a SolidBrush2 as a presence flag followed by its single colour, encoded by the Color2
 * serializer from SerializerFactory, and rebuilds the brush from that colour on read.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SolidBrush2Serializer implements Serializer
{
    @Override
    public final void writeValue(Object obj, BinaryStreamWriter writer)
    {
        // A null brush writes only a false flag, and readValue returns null after reading it.
        // Otherwise exactly one Color2 value follows.
        writer.write(obj != null);
        if (obj == null)
        {
            return;
        }

        Serializer serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        SolidBrush2 solidBrush = (SolidBrush2) obj;
        serializer.writeValue(solidBrush.getColor(), writer);
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        boolean exists = reader.readBoolean();
        if (!exists)
        {
            return null;
        }

        Serializer serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        Color2 color = (Color2) serializer.readValue(reader);

        return new SolidBrush2(color);
    }

}
