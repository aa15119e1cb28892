/*
 * Writes a PathBrushInfo as a presence flag followed by ten fields, and rebuilds it from the same
 * sequence. The gradient fields lead, in the same order the linear brush serializer uses:
 * transform, wrap mode, stops, blend factors and blend positions. After them come the path
 * element, centre colour, surround colour array, centre and focus. Centre and focus are written
 * after conversion with toPathPoint and come back as PathPoint values. Every nested value goes
 * through the serializer SerializerFactory returns for its type, so both methods must list fields
 * in the same order.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics2.WrapMode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PathBrushInfoSerializer implements Serializer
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
        // Blend factors and blend positions share this float[] serializer. They are told apart
        // only by their position in the stream, factors before positions.
        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        Serializer pathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathElement.class));
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        // Two colour serializers are needed: one for the single centre colour and one for the
        // Color2 array of surround colours.
        Serializer colorsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2[].class));
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathPoint.class));

        PathBrushInfo brush = (PathBrushInfo) obj;
        matrixSerializer.writeValue(brush.getTransform(), writer);
        wrapModeSerializer.writeValue(brush.getWrapMode(), writer);
        stopsSerializer.writeValue(brush.getStops(), writer);
        floatArraySerializer.writeValue(brush.getBlendFactors(), writer);
        floatArraySerializer.writeValue(brush.getBlendPositions(), writer);
        pathSerializer.writeValue(brush.getPath(), writer);
        colorSerializer.writeValue(brush.getCenterColor(), writer);
        colorsSerializer.writeValue(brush.getSurroundColors(), writer);
        // Centre and focus are written through toPathPoint, and readValue expects PathPoint values
        // in these two slots.
        pointSerializer.writeValue(brush.getCenter().toPathPoint(), writer);
        pointSerializer.writeValue(brush.getFocus().toPathPoint(), writer);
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
        Serializer pathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathElement.class));
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2.class));
        Serializer colorsSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color2[].class));
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PathPoint.class));

        Matrix2 transform = (Matrix2) matrixSerializer.readValue(reader);
        // The wrap mode is unboxed from the serializer's result, so a null value here would throw
        // NullPointerException.
        int wrapMode = (Integer) wrapModeSerializer.readValue(reader);
        GradientStop[] stops = ValueConverter.checkedCast(stopsSerializer.readValue(reader), GradientStop[].class);
        float[] blendFactors = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        float[] blendPositions = ValueConverter.checkedCast(floatArraySerializer.readValue(reader), float[].class);
        PathElement path = (PathElement) pathSerializer.readValue(reader);
        Color2 centerColor = (Color2) colorSerializer.readValue(reader);
        Color2[] surroundColors = ValueConverter.checkedCast(colorsSerializer.readValue(reader), Color2[].class);
        PathPoint center = ValueConverter.requireNonNull(pointSerializer.readValue(reader), PathPoint.class);
        PathPoint focus = ValueConverter.requireNonNull(pointSerializer.readValue(reader), PathPoint.class);

        // Only the path and centre go to the constructor. Focus, colours and gradient fields are
        // applied through setters after it, in an order unrelated to the stream layout.
        PathBrushInfo brush = new PathBrushInfo(path, center);

        brush.setCenterColor(centerColor);
        brush.setSurroundColors(surroundColors);
        brush.setFocus(focus);
        brush.setStops(stops);
        brush.setBlendFactors(blendFactors);
        brush.setBlendPositions(blendPositions);
        brush.setTransform(transform);
        brush.setWrapMode(wrapMode);

        return brush;
    }
}
