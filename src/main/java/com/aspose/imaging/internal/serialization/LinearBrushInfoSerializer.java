/*
 * Writes a LinearBrushInfo as a presence flag followed by twelve fields, and rebuilds it from the
 * same sequence. The gradient fields come first: transform, wrap mode, stops, blend factors and
 * blend positions. Then come bounds, start and end colours, the gamma flag, the angle and the two
 * end points. Bounds and points are converted to RectangleD and PathPoint on write and are handed
 * back in those forms on read. Each nested field uses the serializer SerializerFactory returns for
 * its type, and readValue must consume fields in exactly the order writeValue emits them.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.WrapMode;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class LinearBrushInfoSerializer implements Serializer
{
    @Override
    public final void writeValue(Object obj, BinaryStreamWriter writer)
    {
        writer.write(obj != null);
        if (obj == null)
        {
            return;
        }

        Serializer matrixSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix2.class));
        Serializer wrapModeSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(WrapMode.class));
        Serializer stopsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GradientStop[].class));
        // One float[] serializer is reused for both blend arrays. Because they share a type,
        // nothing in the stream tells them apart, and only their position (factors first,
        // positions second) keeps them matched on read; swapping the two writes would silently
        // swap the arrays.
        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathPoint.class));
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));

        LinearBrushInfo brush = (LinearBrushInfo) obj;
        matrixSerializer.writeValue(brush.getTransform(), writer);
        wrapModeSerializer.writeValue(brush.getWrapMode(), writer);
        stopsSerializer.writeValue(brush.getStops(), writer);
        floatArraySerializer.writeValue(brush.getBlendFactors(), writer);
        floatArraySerializer.writeValue(brush.getBlendPositions(), writer);
        // Bounds and, further down, both end points are stored in converted form via toRectangleD
        // and toPathPoint rather than as the types their getters return.
        rectSerializer.writeValue(brush.getBounds().toRectangleD(), writer);
        colorSerializer.writeValue(brush.getStartColor(), writer);
        colorSerializer.writeValue(brush.getEndColor(), writer);
        // The gamma flag and angle are written directly and read back with readBoolean and
        // readDouble. The angle must therefore go out as a double to keep the two point fields
        // after it aligned.
        writer.write(brush.isGammaCorrection());
        writer.write(brush.getAngle());
        pointSerializer.writeValue(brush.getStartPoint().toPathPoint(), writer);
        pointSerializer.writeValue(brush.getEndPoint().toPathPoint(), writer);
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
        Serializer stopsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GradientStop[].class));
        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleD.class));
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathPoint.class));
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));

        Matrix2 transform = (Matrix2) matrixSerializer.readValue(reader);
        int wrapMode = (Integer) wrapModeSerializer.readValue(reader);
        GradientStop[] stops = ValueConverter.checkedCast(stopsSerializer.readValue(reader), GradientStop[].class);
        float[] blendFactors = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        float[] blendPositions = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        // Bounds and the two points pass through requireNonNull, whereas the colours and transform
        // are cast directly and the arrays go through checkedCast.
        RectangleD bounds = ValueConverter.requireNonNull(rectSerializer.readValue(reader), RectangleD.class);
        Color2 startColor = (Color2) colorSerializer.readValue(reader);
        Color2 endColor = (Color2) colorSerializer.readValue(reader);
        boolean isGammaCorrection = reader.readBoolean();
        double angle = reader.readDouble();
        PathPoint stPnt = ValueConverter.requireNonNull(pointSerializer.readValue(reader), PathPoint.class);
        PathPoint endPt = ValueConverter.requireNonNull(pointSerializer.readValue(reader), PathPoint.class);

        // The constructor takes only the points and colours. Angle, gamma, bounds and the gradient
        // fields are applied through setters afterwards, in an order unrelated to the stream
        // layout.
        LinearBrushInfo brush = new LinearBrushInfo(stPnt, endPt, startColor, endColor);

        brush.setAngle(angle);
        brush.setGammaCorrection(isGammaCorrection);
        brush.setBounds(bounds);
        brush.setStops(stops);
        brush.setBlendFactors(blendFactors);
        brush.setBlendPositions(blendPositions);
        brush.setTransform(transform);
        brush.setWrapMode(wrapMode);

        return brush;
    }
}
