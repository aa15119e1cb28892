/*
 * Serializes a Pen2 as a presence flag followed by alignment, width, offset, caps, line join,
 * brush, miter limit, dash settings, compound array and dash cap. It reads the same sequence back
 * into a new pen. Most fields are raw values put out by the writer and read with readInt or
 * readFloat, so each write must use the width its matching read expects.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class Pen2Serializer implements Serializer
{
    @Override
    public final void writeValue(Object obj, BinaryStreamWriter writer)
    {
        writer.write(obj != null);
        if (obj == null)
        {
            return;
        }

        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));

        Pen2 pen = (Pen2) obj;
        writer.write(pen.getAlignment());
        writer.write(pen.getWidth());
        writer.write(pen.getOffset());
        writer.write(pen.getStartCap());
        writer.write(pen.getEndCap());
        writer.write(pen.getLineJoin());
        // The brush goes through ObjectSerializer with the Brush2 type info rather than a fixed
        // serializer from SerializerFactory. readValue must fetch it with
        // ObjectSerializer.readObject and the same type info to stay aligned.
        ObjectSerializer.writeObject(pen.getBrush(), ValueConverter.getTypeInfo(Brush2.class), writer);
        writer.write(pen.getMiterLimit());
        writer.write(pen.getDashOffset());
        writer.write(pen.getDashStyle());
        // The dash array and compound array share one float[] serializer and are distinguished
        // only by order, dash array first.
        floatArraySerializer.writeValue(pen.getDashArray(), writer);
        floatArraySerializer.writeValue(pen.getCompoundArray(), writer);
        writer.write(pen.getDashCap());
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        boolean exists = reader.readBoolean();
        if (!exists)
        {
            return null;
        }

        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));

        int alignment = reader.readInt();
        float width = reader.readFloat();
        float offset = reader.readFloat();
        int startCap = reader.readInt();
        int endCap = reader.readInt();
        int lineJoin = reader.readInt();
        Brush2 brush = (Brush2) ObjectSerializer.readObject(ValueConverter.getTypeInfo(Brush2.class), reader);
        float miterLimit = reader.readFloat();
        float dashOffset = reader.readFloat();
        int dashStyle = reader.readInt();
        float[] dashArray = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        float[] compoundArray = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        int dashCap = reader.readInt();

        // The pen is built from the brush and width, and the rest is applied through setters.
        // setDashArray runs before setDashStyle even though the stream holds the style first,
        // because setter order is independent of read order.
        Pen2 pen = new Pen2(brush, width);

        pen.setAlignment(alignment);
        pen.setOffset(offset);
        pen.setStartCap(startCap);
        pen.setEndCap(endCap);
        pen.setLineJoin(lineJoin);
        pen.setMiterLimit(miterLimit);
        pen.setDashOffset(dashOffset);
        pen.setDashArray(dashArray);
        pen.setDashStyle(dashStyle);
        pen.setCompoundArray(compoundArray);
        pen.setDashCap(dashCap);

        return pen;
    }
}
