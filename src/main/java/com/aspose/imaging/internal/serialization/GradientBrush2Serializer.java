/*
 * Converts a GradientBrush2 to and from a binary stream. The stream holds a presence flag, then
 * the transform, wrap mode, raw data bytes, limit, colour array and mapper rectangle, in that
 * fixed order. writeValue and readValue mirror each other field by field. Each nested field goes
 * through the serializer that SerializerFactory returns for its type, so reordering or adding a
 * field in one method needs the same change in the other.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.WrapMode;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class GradientBrush2Serializer implements Serializer
{
    @Override
    public final void writeValue(Object obj, BinaryStreamWriter writer)
    {
        // The leading boolean is the null marker. A null brush is stored as just this flag, and
        // readValue returns null after consuming it without reading any further bytes.
        writer.write(obj != null);
        if (obj == null)
        {
            return;
        }

        Serializer matrixSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix2.class));
        Serializer wrapModeSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(WrapMode.class));
        Serializer bytesSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(byte[].class));
        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        Serializer colorsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2[].class));

        GradientBrush2 gradientBrush = (GradientBrush2) obj;
        matrixSerializer.writeValue(gradientBrush.getTransform(), writer);
        wrapModeSerializer.writeValue(gradientBrush.getWrapMode(), writer);
        bytesSerializer.writeValue(gradientBrush.getData(), writer);
        // The limit has no serializer of its own and sits between the data bytes and the colours.
        // readValue takes it back with readFloat, so it must go out as a float or every later
        // field shifts.
        writer.write(gradientBrush.getLimit());
        colorsSerializer.writeValue(gradientBrush.getColors(), writer);
        rectSerializer.writeValue(gradientBrush.getMapper(), writer);
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        boolean exists = reader.readBoolean();
        if (!exists)
        {
            return null;
        }

        Serializer matrixSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix2.class));
        Serializer wrapModeSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(WrapMode.class));
        Serializer bytesSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(byte[].class));
        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        Serializer colorsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2[].class));

        Matrix2 transform = (Matrix2) matrixSerializer.readValue(reader);
        // The wrap mode comes back boxed and is unboxed here, so a null result from its serializer
        // would throw NullPointerException.
        int mode = (Integer) wrapModeSerializer.readValue(reader);
        byte[] data = ValueConverter.checkedCast(bytesSerializer.readValue(reader), byte[].class);
        float limit = reader.readFloat();
        Color2[] colors = ValueConverter.checkedCast(colorsSerializer.readValue(reader), Color2[].class);
        RectangleD mapper = ValueConverter.requireNonNull(rectSerializer.readValue(reader), RectangleD.class);

        // The brush is built from the data bytes alone, and the other fields are applied
        // afterwards through setters. The setter order has no bearing on the order in which the
        // stream was read.
        GradientBrush2 gradientBrush = new GradientBrush2(data);

        gradientBrush.setLimit(limit);
        gradientBrush.setColors(colors);
        gradientBrush.setMapper(mapper);
        gradientBrush.setTransform(transform);
        gradientBrush.setWrapMode(mode);

        return gradientBrush;
    }
}
