/*
 * Writes and reads brushes as a binary record: a presence flag, the brush's qualified type name,
 * the fields specific to that brush, and then the fields of each shared base layer. serialize
 * picks a write method by comparing the object's type info, and deserialize reads the name back
 * and picks the matching read method, so each write and read pair must handle the same fields in
 * the same order. The linear and path gradient bases and the texture brush end with the transform
 * layer (wrap mode, matrix), and that layer ends with opacity. Solid and hatch brushes write
 * opacity directly. Nested values such as colors, arrays, paths, images and matrices go through
 * serializers fetched from SerializerFactory by type.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.Blend;
import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearGradientBrush;
import com.aspose.imaging.brushes.LinearGradientBrushBase;
import com.aspose.imaging.brushes.LinearMulticolorGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrushBase;
import com.aspose.imaging.brushes.PathMulticolorGradientBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.brushes.TransformBrush;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binary.Serializer;
import com.aspose.imaging.internal.binary.SerializerFactory;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class BrushSerializer implements Serializer {

    @Override
    public final void serialize(Object value, BinaryStreamWriter writer) {
        // The presence flag comes first so that a null brush is stored as a single false value;
        // deserialize returns null when it reads that false.
        writer.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        // The qualified name is written before any field because deserialize needs it to choose
        // the reader. The checks below compare type info by identity, so a type whose info matches
        // none of the seven falls through to NotSupportedException.
        ExceptionType type = ObjectUtils.getType(value);
        writer.writeString(type.getQualifiedName());

        if (type == ValueConverter.getTypeInfo(SolidBrush.class)) {
            writeSolidBrush((SolidBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(HatchBrush.class)) {
            writeHatchBrush((HatchBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(LinearGradientBrush.class)) {
            writeLinearGradientBrush((LinearGradientBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(LinearMulticolorGradientBrush.class)) {
            writeLinearMulticolorGradientBrush((LinearMulticolorGradientBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(PathGradientBrush.class)) {
            writePathGradientBrush((PathGradientBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(PathMulticolorGradientBrush.class)) {
            writePathMulticolorGradientBrush((PathMulticolorGradientBrush) value, writer);
        } else if (type == ValueConverter.getTypeInfo(TextureBrush.class)) {
            writeTextureBrush((TextureBrush) value, writer);
        } else {
            throw new NotSupportedException(StringUtils.format("The {0} does not supported serialize operation for objects with type {1}.",
                    new Object[]{ObjectUtils.getType(this).getName(), type.getName()}));
        }
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        // Resolves the name that serialize wrote; the checks below cover the same seven brush
        // types as serialize.
        ExceptionType type = ExceptionType.forQualifiedName(reader.readString());
        if (type == ValueConverter.getTypeInfo(SolidBrush.class)) {
            return readSolidBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(HatchBrush.class)) {
            return readHatchBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(LinearGradientBrush.class)) {
            return readLinearGradientBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(LinearMulticolorGradientBrush.class)) {
            return readLinearMulticolorGradientBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(PathGradientBrush.class)) {
            return readPathGradientBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(PathMulticolorGradientBrush.class)) {
            return readPathMulticolorGradientBrush(reader);
        }

        if (type == ValueConverter.getTypeInfo(TextureBrush.class)) {
            return readTextureBrush(reader);
        }

        // An unrecognised name throws after the flag and the name have already been consumed from
        // the reader.
        throw new NotSupportedException(StringUtils.format("The {0} does not supported deserialize operation for objects with type {1}.",
                new Object[]{ObjectUtils.getType(this).getName(), type.getName()}));
    }

    /**
     * Record layout for a solid brush after the name: the color, then the opacity. For example, a
     * solid brush becomes: true, its type name, the color, the opacity.
     */
    private void writeSolidBrush(SolidBrush value, BinaryStreamWriter writer) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        colorSerializer.serialize(value.getColor().Clone(), writer);

        writeBrush(value, writer);
    }

    /**
     * Layout: foreground color, background color, hatch style as Int32, then opacity.
     */
    private void writeHatchBrush(HatchBrush value, BinaryStreamWriter writer) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        colorSerializer.serialize(value.getForegroundColor().Clone(), writer);
        colorSerializer.serialize(value.getBackgroundColor().Clone(), writer);
        writer.writeInt32(value.getHatchStyle());

        writeBrush(value, writer);
    }

    /**
     * Layout: start color, end color, an optional blend, then the linear base fields, which are
     * followed by the transform layer and the opacity.
     */
    private void writeLinearGradientBrush(LinearGradientBrush value, BinaryStreamWriter writer) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        colorSerializer.serialize(value.getStartColor().Clone(), writer);
        colorSerializer.serialize(value.getEndColor().Clone(), writer);
        writeBlend(value.getBlend(), writer);

        writeLinearGradientBrushBase(value, writer);
    }

    /**
     * The multicolor variant stores one optional ColorBlend in place of the two colors and the
     * blend, then the same linear base fields.
     */
    private void writeLinearMulticolorGradientBrush(LinearMulticolorGradientBrush value, BinaryStreamWriter writer) {
        writeColorBlend(value.getInterpolationColors(), writer);
        writeLinearGradientBrushBase(value, writer);
    }

    /**
     * Layout: center color, surround colors array, optional blend, then the path base fields.
     * readPathGradientBrush handles a null surround array.
     */
    private void writePathGradientBrush(PathGradientBrush value, BinaryStreamWriter writer) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        colorSerializer.serialize(value.getCenterColor().Clone(), writer);
        Serializer colorArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color[].class));
        colorArraySerializer.serialize(value.getSurroundColors(), writer);
        writeBlend(value.getBlend(), writer);

        writePathGradientBrushBase(value, writer);
    }

    private void writePathMulticolorGradientBrush(PathMulticolorGradientBrush value, BinaryStreamWriter writer) {
        writeColorBlend(value.getInterpolationColors(), writer);
        writePathGradientBrushBase(value, writer);
    }

    /**
     * Layout: image, image attributes, image rectangle, then the transform layer and the opacity.
     * There are no gradient base fields.
     */
    private void writeTextureBrush(TextureBrush value, BinaryStreamWriter writer) {
        Serializer imageSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class));
        imageSerializer.serialize(value.getImage(), writer);
        Serializer imageAttributesSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class));
        imageAttributesSerializer.serialize(value.getImageAttributes(), writer);
        Serializer rectangleFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));
        rectangleFSerializer.serialize(value.getImageRectangle().Clone(), writer);

        writeTransformBrush(value, writer);
    }

    /**
     * Writes the rectangle, the angle, the angle-scalable flag and the gamma-correction flag in
     * the order readLinearGradientBrushBase reads them back.
     */
    private void writeLinearGradientBrushBase(LinearGradientBrushBase value, BinaryStreamWriter writer) {
        Serializer rectangleFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));
        rectangleFSerializer.serialize(value.getRectangle().Clone(), writer);
        writer.writeSingle(value.getAngle());
        writer.writeBoolean(value.isAngleScalable());
        writer.writeBoolean(value.getGammaCorrection());

        writeTransformBrush(value, writer);
    }

    /**
     * Both the point array and the graphics path are written. On reading, the point array is used
     * when it is non-null and the path is used otherwise.
     */
    private void writePathGradientBrushBase(PathGradientBrushBase value, BinaryStreamWriter writer) {
        Serializer pointFArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class));
        pointFArraySerializer.serialize(value.getPathPoints(), writer);
        Serializer graphicsPathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class));
        graphicsPathSerializer.serialize(value.getGraphicsPath(), writer);
        Serializer pointFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));
        pointFSerializer.serialize(value.getCenterPoint().Clone(), writer);
        pointFSerializer.serialize(value.getFocusScales().Clone(), writer);

        writeTransformBrush(value, writer);
    }

    /**
     * Shared tail for gradient and texture brushes: wrap mode as Int32, the matrix, then the
     * opacity through writeBrush.
     */
    private void writeTransformBrush(TransformBrush value, BinaryStreamWriter writer) {
        writer.writeInt32(value.getWrapMode());
        Serializer matrixSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class));
        matrixSerializer.serialize(value.getTransform(), writer);

        writeBrush(value, writer);
    }

    /**
     * Opacity is the last field of every brush record.
     */
    private void writeBrush(Brush value, BinaryStreamWriter writer) {
        writer.writeSingle(value.getOpacity());
    }

    /**
     * Writes a presence flag, then the factors array and the positions array. A null blend is
     * stored as the flag alone.
     */
    private void writeBlend(Blend blend, BinaryStreamWriter writer) {
        writer.writeBoolean(blend != null);
        if (blend == null) {
            return;
        }

        Serializer arraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        arraySerializer.serialize(blend.getFactors(), writer);
        arraySerializer.serialize(blend.getPositions(), writer);
    }

    /**
     * Same flag-then-arrays pattern as writeBlend, with colors and positions.
     */
    private void writeColorBlend(ColorBlend blend, BinaryStreamWriter writer) {
        writer.writeBoolean(blend != null);
        if (blend == null) {
            return;
        }

        Serializer colorArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color[].class));
        colorArraySerializer.serialize(blend.getColors(), writer);
        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        floatArraySerializer.serialize(blend.getPositions(), writer);
    }

    private SolidBrush readSolidBrush(DataInput reader) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        // Single values such as colors, rectangles and points pass through requireNonNull. Arrays,
        // paths, images and matrices are taken with checkedCast or plain casts instead.
        Color color = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();

        SolidBrush solidBrush = new SolidBrush(color.Clone());
        readBrush(solidBrush, reader);

        return solidBrush;
    }

    private HatchBrush readHatchBrush(DataInput reader) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        Color foregroundColor = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();
        Color backgroundColor = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();
        int hatchStyle = reader.readInt32();

        // Built with the default constructor and filled through setters. The opacity is read last,
        // which matches the write order.
        HatchBrush hatchBrush = new HatchBrush();
        hatchBrush.setForegroundColor(foregroundColor.Clone());
        hatchBrush.setBackgroundColor(backgroundColor.Clone());
        hatchBrush.setHatchStyle(hatchStyle);
        readBrush(hatchBrush, reader);

        return hatchBrush;
    }

    private LinearGradientBrush readLinearGradientBrush(DataInput reader) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        Color startColor = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();
        Color endColor = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();
        // readBlend returns null when the stored flag was false, and that null is passed to
        // setBlend as is.
        Blend blend = readBlend(reader);

        LinearGradientBrush linearGradientBrush = new LinearGradientBrush();
        linearGradientBrush.setStartColor(startColor.Clone());
        linearGradientBrush.setEndColor(endColor.Clone());
        linearGradientBrush.setBlend(blend);
        // The rectangle, angle, flags, transform layer and opacity follow the blend in the stream,
        // so they are read only after the brush exists.
        readLinearGradientBrushBase(linearGradientBrush, reader);

        return linearGradientBrush;
    }

    private LinearMulticolorGradientBrush readLinearMulticolorGradientBrush(DataInput reader) {
        ColorBlend interpolationColors = readColorBlend(reader);

        LinearMulticolorGradientBrush linearMulticolorGradientBrush = new LinearMulticolorGradientBrush();
        linearMulticolorGradientBrush.setInterpolationColors(interpolationColors);
        readLinearGradientBrushBase(linearMulticolorGradientBrush, reader);

        return linearMulticolorGradientBrush;
    }

    private PathGradientBrush readPathGradientBrush(DataInput reader) {
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class));
        Color centerColor = ValueConverter.requireNonNull(colorSerializer.deserialize(reader), Color.class).Clone();
        Serializer colorArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color[].class));
        // The surround array may come back null. It is applied below only when it is non-null, so
        // a null array leaves whatever surround colors the constructor sets.
        Color[] surroundColors = ValueConverter.checkedCast(colorArraySerializer.deserialize(reader), Color[].class);
        Blend blend = readBlend(reader);

        // The path base fields are read here, ahead of construction, because the constructor needs
        // the points or the path. Only the transform layer is left for afterwards.
        Serializer pointFArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class));
        PointF[] points = ValueConverter.checkedCast(pointFArraySerializer.deserialize(reader), PointF[].class);
        Serializer graphicsPathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class));
        GraphicsPath graphicsPath = (GraphicsPath) graphicsPathSerializer.deserialize(reader);
        Serializer pointFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));
        PointF centerPoint = ValueConverter.requireNonNull(pointFSerializer.deserialize(reader), PointF.class).Clone();
        PointF focusScales = ValueConverter.requireNonNull(pointFSerializer.deserialize(reader), PointF.class).Clone();

        // The point array takes priority; the graphics path is used only when no points were
        // stored.
        PathGradientBrush pathGradientBrush = points != null
                ? new PathGradientBrush(points)
                : new PathGradientBrush(graphicsPath);
        pathGradientBrush.setCenterPoint(centerPoint.Clone());
        pathGradientBrush.setFocusScales(focusScales.Clone());
        pathGradientBrush.setCenterColor(centerColor.Clone());
        if (surroundColors != null) {
            pathGradientBrush.setSurroundColors(surroundColors);
        }
        pathGradientBrush.setBlend(blend);
        // Goes straight to the transform layer because the path base fields were already read
        // above; what remains is wrap mode, matrix and opacity.
        readTransformBrush(pathGradientBrush, reader);

        return pathGradientBrush;
    }

    private PathMulticolorGradientBrush readPathMulticolorGradientBrush(DataInput reader) {
        // The ColorBlend is read before the path fields, matching
        // writePathMulticolorGradientBrush.
        ColorBlend interpolationColors = readColorBlend(reader);
        Serializer pointFArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class));
        PointF[] points = ValueConverter.checkedCast(pointFArraySerializer.deserialize(reader), PointF[].class);
        Serializer graphicsPathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class));
        GraphicsPath graphicsPath = (GraphicsPath) graphicsPathSerializer.deserialize(reader);
        Serializer pointFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));
        PointF centerPoint = ValueConverter.requireNonNull(pointFSerializer.deserialize(reader), PointF.class).Clone();
        PointF focusScales = ValueConverter.requireNonNull(pointFSerializer.deserialize(reader), PointF.class).Clone();

        // Same choice as for PathGradientBrush: points if present, otherwise the graphics path.
        PathMulticolorGradientBrush pathMulticolorGradientBrush = points != null
                ? new PathMulticolorGradientBrush(points)
                : new PathMulticolorGradientBrush(graphicsPath);
        pathMulticolorGradientBrush.setCenterPoint(centerPoint.Clone());
        pathMulticolorGradientBrush.setFocusScales(focusScales.Clone());
        pathMulticolorGradientBrush.setInterpolationColors(interpolationColors);
        readTransformBrush(pathMulticolorGradientBrush, reader);

        return pathMulticolorGradientBrush;
    }

    private TextureBrush readTextureBrush(DataInput reader) {
        Serializer imageSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class));
        // The image and its attributes are plain casts and may be null; only the rectangle goes
        // through requireNonNull.
        Image image = (Image) imageSerializer.deserialize(reader);
        Serializer imageAttributesSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class));
        ImageAttributes imageAttributes = (ImageAttributes) imageAttributesSerializer.deserialize(reader);
        Serializer rectangleFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));
        RectangleF imageRectangle = ValueConverter.requireNonNull(rectangleFSerializer.deserialize(reader), RectangleF.class).Clone();

        // Image, rectangle and attributes all go to the constructor; the wrap mode, transform and
        // opacity are set afterwards.
        TextureBrush textureBrush = new TextureBrush(image, imageRectangle.Clone(), imageAttributes);
        readTransformBrush(textureBrush, reader);

        return textureBrush;
    }

    private void readLinearGradientBrushBase(LinearGradientBrushBase brush, DataInput reader) {
        Serializer rectangleFSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));
        // Reads in the same order writeLinearGradientBrushBase wrote: rectangle, angle,
        // angle-scalable flag, gamma-correction flag.
        RectangleF rect = ValueConverter.requireNonNull(rectangleFSerializer.deserialize(reader), RectangleF.class);
        brush.setRectangle(rect);
        float angle = reader.readSingle();
        brush.setAngle(angle);
        boolean angleScalable = reader.readBoolean();
        brush.setAngleScalable(angleScalable);
        boolean gammaCorrection = reader.readBoolean();
        brush.setGammaCorrection(gammaCorrection);

        readTransformBrush(brush, reader);
    }

    private void readTransformBrush(TransformBrush brush, DataInput reader) {
        int wrapMode = reader.readInt32();
        brush.setWrapMode(wrapMode);
        Serializer matrixSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class));
        Matrix transform = (Matrix) matrixSerializer.deserialize(reader);
        // A null stored matrix leaves the brush's current transform unchanged instead of setting
        // null.
        if (transform != null) {
            brush.setTransform(transform);
        }

        readBrush(brush, reader);
    }

    private void readBrush(Brush brush, DataInput reader) {
        // The final read for every brush, so the reader stops right after the brush's record.
        float opacity = reader.readSingle();

        brush.setOpacity(opacity);
    }

    /**
     * Mirrors writeBlend: a false flag means no arrays follow, and the method returns null.
     */
    private Blend readBlend(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        Serializer arraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        float[] factors = ValueConverter.checkedCast(arraySerializer.deserialize(reader), float[].class);
        float[] positions = ValueConverter.checkedCast(arraySerializer.deserialize(reader), float[].class);

        Blend blend = new Blend();
        blend.setFactors(factors);
        blend.setPositions(positions);
        return blend;
    }

    /**
     * Mirrors writeColorBlend: a false flag means no arrays follow, and the method returns null.
     */
    private ColorBlend readColorBlend(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        Serializer colorArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color[].class));
        Color[] colors = ValueConverter.checkedCast(colorArraySerializer.deserialize(reader), Color[].class);
        Serializer floatArraySerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        float[] positions = ValueConverter.checkedCast(floatArraySerializer.deserialize(reader), float[].class);

        ColorBlend colorBlend = new ColorBlend();
        colorBlend.setColors(colors);
        colorBlend.setPositions(positions);
        return colorBlend;
    }
}
