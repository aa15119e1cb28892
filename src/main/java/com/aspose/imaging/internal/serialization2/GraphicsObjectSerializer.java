/*
 * Converts recorded drawing operations (pen strokes, brush fills, image draws and text) to and
 * from a binary stream, picking a field layout from the object's type descriptor. writeObject
 * emits a presence flag, the type code, a type-specific payload and then a shared trailer.
 * readObject reads the flag and code, constructs an empty operation of that type and fills it
 * through the matching read helper. Each write helper has a read counterpart that must consume the
 * same fields in the same order, since no field tags are written. Nested values such as
 * rectangles, points, pens, regions and images go to serializers from SerializerFactory, and
 * brushes go to ObjectSerializer.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.effects.BrushEffect;
import com.aspose.imaging.internal.effects.BrushFillOperation;
import com.aspose.imaging.internal.effects.BrushOperation;
import com.aspose.imaging.internal.effects.FillCurveOperation;
import com.aspose.imaging.internal.effects.FillPathOperation;
import com.aspose.imaging.internal.effects.FillPieOperation;
import com.aspose.imaging.internal.effects.FillPolygonOperation;
import com.aspose.imaging.internal.effects.FillRectangleOperation;
import com.aspose.imaging.internal.effects.FillRectangleOutlineOperation;
import com.aspose.imaging.internal.effects.FillRegionOperation;
import com.aspose.imaging.internal.effects.ImageDrawOperation;
import com.aspose.imaging.internal.effects.ImageEffect;
import com.aspose.imaging.internal.effects.ImageParallelogramOperation;
import com.aspose.imaging.internal.effects.ImageRectangleClipOperation;
import com.aspose.imaging.internal.effects.ImageRectangleOperation;
import com.aspose.imaging.internal.effects.PenArcOperation;
import com.aspose.imaging.internal.effects.PenClosedCurveOperation;
import com.aspose.imaging.internal.effects.PenCurveOperation;
import com.aspose.imaging.internal.effects.PenEllipseOperation;
import com.aspose.imaging.internal.effects.PenLineOperation;
import com.aspose.imaging.internal.effects.PenOperation;
import com.aspose.imaging.internal.effects.PenPathOperation;
import com.aspose.imaging.internal.effects.PenPieOperation;
import com.aspose.imaging.internal.effects.PenPolylineOperation;
import com.aspose.imaging.internal.effects.PenQuadrilateralOperation;
import com.aspose.imaging.internal.effects.PenRectangleOperation;
import com.aspose.imaging.internal.effects.TextOperation;
import com.aspose.imaging.internal.effects.TextPathOperation;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;

// Serializes recorded drawing operations, dispatching on their runtime type.
public class GraphicsObjectSerializer implements Serializer {
    /**
     * Record layout: a boolean that is false for null, with nothing after it; otherwise the type
     * code, the payload from one write helper, and the trailer from writeGraphicsObjectData. For a
     * PenLineOperation that is: true, code, start point, end point, pen, originX, originY,
     * extentX, extentY, clip region, transform matrix.
     */
    @Override
    public final void writeObject(Object obj, BinaryStreamWriter writer) {
        // The flag is written before the null check, so readObject can return null after reading
        // just one boolean.
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        // Every branch below compares this descriptor with ValueConverter.getTypeInfo by reference
        // (==), so a branch is taken only when both calls yield the same instance.
        ExceptionType type = ObjectUtils.getType(obj);
        // The code is written before the payload and before the type is known to be supported. An
        // unsupported object therefore still leaves the flag and code in the stream when the
        // exception below is raised.
        writer.writeTypeCode(type.getCode());
        // BrushFillOperation carries a color rather than a brush, and the read side restores it
        // with readColorBrushData.
        if (type == ValueConverter.getTypeInfo(BrushFillOperation.class)) {
            writeColorBrushData((BrushOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenArcOperation.class)) {
            writeRectangleDrawData((PenArcOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenQuadrilateralOperation.class)) {
            writeCurveData((PenQuadrilateralOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenCurveOperation.class)
                || type == ValueConverter.getTypeInfo(PenClosedCurveOperation.class)) {
            // Plain and closed curves share one payload layout (points, tension, pen). The type
            // code written above is what lets readObject rebuild the right class.
            writePolygonData((PenCurveOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenEllipseOperation.class)) {
            writeRectangleFData((PenEllipseOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(ImageDrawOperation.class)
                || type == ValueConverter.getTypeInfo(ImageRectangleOperation.class)
                || type == ValueConverter.getTypeInfo(ImageRectangleClipOperation.class)) {
            // The three image operations share the rectangle-based payload, so only the type code
            // tells them apart when reading.
            writeImageDrawData((ImageDrawOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(ImageParallelogramOperation.class)) {
            writeImagePointsDrawData((ImageParallelogramOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenLineOperation.class)) {
            writeLineData((PenLineOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenPathOperation.class)) {
            writeGraphicsPathData((PenPathOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenPieOperation.class)) {
            writeArcData((PenPieOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenPolylineOperation.class)) {
            writePolylineData((PenPolylineOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(PenRectangleOperation.class)) {
            writeEllipseData((PenRectangleOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(TextOperation.class)
                || type == ValueConverter.getTypeInfo(TextPathOperation.class)) {
            // TextOperation and TextPathOperation share one layout and differ only by type code.
            writeTextData((TextOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillCurveOperation.class)) {
            writePieData((FillCurveOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillRectangleOutlineOperation.class)) {
            writeFillEllipseData((FillRectangleOutlineOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillPathOperation.class)) {
            writeFillPathData((FillPathOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillPieOperation.class)) {
            writeFillPieData((FillPieOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillPolygonOperation.class)) {
            writeFillPolygonData((FillPolygonOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillRectangleOperation.class)) {
            writeFillRectData((FillRectangleOperation) obj, writer);
        } else if (type == ValueConverter.getTypeInfo(FillRegionOperation.class)) {
            writeFillRegionData((FillRegionOperation) obj, writer);
        } else {
            // Any type not listed above ends here, and the message names both this serializer's
            // type and the object's type.
            throw new NotSupportedException(StringUtils.format("The {0} does not supported serialize operation for objects with type {1}.",
                    new Object[]{ObjectUtils.getType(this).getName(), type.getName()}));
        }
    }

    /**
     * Mirrors writeObject. After the presence flag and type code, it creates a fresh instance of
     * the named type with its no-argument constructor and hands it to the read helper paired with
     * that type's writer. Types that share a write helper are split into separate branches here,
     * so each one is rebuilt as its own class.
     */
    @Override
    public final Object readObject(DataInput reader) {
        // A false flag means the writer saw null and wrote nothing more, so no type code is read.
        if (!reader.readBoolean()) {
            return null;
        }

        // The code is turned back into a descriptor, which is compared by reference as on the
        // write side.
        ExceptionType type = ExceptionType.fromCode(reader.readTypeCode());
        if (type == ValueConverter.getTypeInfo(BrushFillOperation.class)) {
            BrushFillOperation brushOp = new BrushFillOperation();
            readColorBrushData(brushOp, reader);
            return brushOp;
        } else if (type == ValueConverter.getTypeInfo(PenArcOperation.class)) {
            PenArcOperation arc = new PenArcOperation();
            readRectangleDrawData(arc, reader);
            return arc;
        } else if (type == ValueConverter.getTypeInfo(PenQuadrilateralOperation.class)) {
            PenQuadrilateralOperation quadri = new PenQuadrilateralOperation();
            readCurveData(quadri, reader);
            return quadri;
        } else if (type == ValueConverter.getTypeInfo(PenClosedCurveOperation.class)) {
            // This instance is passed to readPolygonData as a PenCurveOperation, which compiles
            // because PenClosedCurveOperation is a subtype of it. It then receives the shared
            // curve layout.
            PenClosedCurveOperation closedCurve = new PenClosedCurveOperation();
            readPolygonData(closedCurve, reader);
            return closedCurve;
        } else if (type == ValueConverter.getTypeInfo(PenCurveOperation.class)) {
            PenCurveOperation curve = new PenCurveOperation();
            readPolygonData(curve, reader);
            return curve;
        } else if (type == ValueConverter.getTypeInfo(PenEllipseOperation.class)) {
            PenEllipseOperation ellipse = new PenEllipseOperation();
            readRectangleFData(ellipse, reader);
            return ellipse;
        } else if (type == ValueConverter.getTypeInfo(ImageDrawOperation.class)) {
            ImageDrawOperation imgDrawOp = new ImageDrawOperation();
            readImageDrawData(imgDrawOp, reader);
            return imgDrawOp;
        } else if (type == ValueConverter.getTypeInfo(ImageParallelogramOperation.class)) {
            ImageParallelogramOperation imgParallelogram = new ImageParallelogramOperation();
            readImagePointsDrawData(imgParallelogram, reader);
            return imgParallelogram;
        } else if (type == ValueConverter.getTypeInfo(ImageRectangleOperation.class)) {
            ImageRectangleOperation imgRect = new ImageRectangleOperation();
            readImageDrawData(imgRect, reader);
            return imgRect;
        } else if (type == ValueConverter.getTypeInfo(ImageRectangleClipOperation.class)) {
            ImageRectangleClipOperation imgRectClip = new ImageRectangleClipOperation();
            readImageDrawData(imgRectClip, reader);
            return imgRectClip;
        } else if (type == ValueConverter.getTypeInfo(PenLineOperation.class)) {
            PenLineOperation line = new PenLineOperation();
            readLineData(line, reader);
            return line;
        } else if (type == ValueConverter.getTypeInfo(PenPathOperation.class)) {
            PenPathOperation path = new PenPathOperation();
            readGraphicsPathData(path, reader);
            return path;
        } else if (type == ValueConverter.getTypeInfo(PenPieOperation.class)) {
            PenPieOperation pie = new PenPieOperation();
            readArcData(pie, reader);
            return pie;
        } else if (type == ValueConverter.getTypeInfo(PenPolylineOperation.class)) {
            PenPolylineOperation polyline = new PenPolylineOperation();
            readPolylineData(polyline, reader);
            return polyline;
        } else if (type == ValueConverter.getTypeInfo(PenRectangleOperation.class)) {
            PenRectangleOperation rect = new PenRectangleOperation();
            readEllipseData(rect, reader);
            return rect;
        } else if (type == ValueConverter.getTypeInfo(TextOperation.class)) {
            TextOperation text = new TextOperation();
            readTextData(text, reader);
            return text;
        } else if (type == ValueConverter.getTypeInfo(TextPathOperation.class)) {
            TextPathOperation textPath = new TextPathOperation();
            readTextData(textPath, reader);
            return textPath;
        } else if (type == ValueConverter.getTypeInfo(FillCurveOperation.class)) {
            FillCurveOperation fillCurve = new FillCurveOperation();
            readPieData(fillCurve, reader);
            return fillCurve;
        } else if (type == ValueConverter.getTypeInfo(FillRectangleOutlineOperation.class)) {
            FillRectangleOutlineOperation fillEllipse = new FillRectangleOutlineOperation();
            readFillEllipseData(fillEllipse, reader);
            return fillEllipse;
        } else if (type == ValueConverter.getTypeInfo(FillPathOperation.class)) {
            FillPathOperation fillPath = new FillPathOperation();
            readFillPathData(fillPath, reader);
            return fillPath;
        } else if (type == ValueConverter.getTypeInfo(FillPieOperation.class)) {
            FillPieOperation fillPie = new FillPieOperation();
            readFillPieData(fillPie, reader);
            return fillPie;
        } else if (type == ValueConverter.getTypeInfo(FillPolygonOperation.class)) {
            FillPolygonOperation fillPoly = new FillPolygonOperation();
            readFillPolygonData(fillPoly, reader);
            return fillPoly;
        } else if (type == ValueConverter.getTypeInfo(FillRectangleOperation.class)) {
            FillRectangleOperation fillRect = new FillRectangleOperation();
            readFillRectData(fillRect, reader);
            return fillRect;
        } else if (type == ValueConverter.getTypeInfo(FillRegionOperation.class)) {
            FillRegionOperation fillRegion = new FillRegionOperation();
            readFillRegionData(fillRegion, reader);
            return fillRegion;
        } else {
            // Reached for any code naming a type this serializer does not build. By this point the
            // flag and type code have already been consumed from the reader.
            throw new NotSupportedException(StringUtils.format("The {0} does not supported deserialize operation for objects with type {1}.",
                    new Object[]{ObjectUtils.getType(this).getName(), type.getName()}));
        }
    }

    /**
     * Pen arc payload: bounding rectangle, start angle, sweep angle, then pen and trailer, which
     * is the sequence readRectangleDrawData reads. The rectangle handed to the serializer is a
     * Clone of the one the operation holds.
     */
    private void writeRectangleDrawData(PenArcOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writer.writeFloat(op.getStartAngle());
        writer.writeFloat(op.getSweepAngle());
        writePenObjectData(op, writer);
    }

    /**
     * Writes corners 1 to 4 in order with one point serializer fetched once, then pen and trailer.
     * readCurveData reads them back in the same order, so swapping two lines here would swap
     * corners on reading.
     */
    private void writeCurveData(PenQuadrilateralOperation op, BinaryStreamWriter writer) {
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));

        pointSerializer.writeObject(op.getCorner1().Clone(), writer);
        pointSerializer.writeObject(op.getCorner2().Clone(), writer);
        pointSerializer.writeObject(op.getCorner3().Clone(), writer);
        pointSerializer.writeObject(op.getCorner4().Clone(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Used for both PenCurveOperation and PenClosedCurveOperation. The point array is passed
     * without Clone, unlike the single points and rectangles elsewhere, and is followed by the
     * tension float and the pen data.
     */
    private void writePolygonData(PenCurveOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).writeObject(op.getPoints(), writer);
        writer.writeFloat(op.getTension());
        writePenObjectData(op, writer);
    }

    /**
     * Pen ellipse: only the bounding rectangle comes before the pen data. Its reader is
     * readRectangleFData.
     */
    private void writeRectangleFData(PenEllipseOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Pen rectangle: same byte layout as the ellipse helper above (rectangle, pen, trailer), and
     * its reader is readEllipseData.
     */
    private void writeEllipseData(PenRectangleOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Shared by the three image operations. Layout is attributes, opacity int, source rectangle,
     * destination rectangle, image, then the trailer, with no pen or brush in between;
     * readImageDrawData reads it back.
     */
    private void writeImageDrawData(ImageDrawOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class))).writeObject(op.getAttributes(), writer);
        writer.writeInt(op.getOpacity());
        // One rectangle serializer is fetched and reused for both rectangles. Source is written
        // before destination and must be read in that order.
        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));
        rectSerializer.writeObject(op.getSourceRectangle().Clone(), writer);
        rectSerializer.writeObject(op.getDestRectangle().Clone(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class))).writeObject(op.getImage(), writer);
        // Image operations go straight to the common trailer because they carry neither pen nor
        // brush.
        writeGraphicsObjectData(op, writer);
    }

    /**
     * Parallelogram variant: it has no source rectangle, and writes the destination rectangle and
     * then the parallelogram point array, followed by the image and trailer.
     * readImagePointsDrawData must keep this order.
     */
    private void writeImagePointsDrawData(ImageParallelogramOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class))).writeObject(op.getAttributes(), writer);
        writer.writeInt(op.getOpacity());
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getDestRectangle().Clone(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).writeObject(op.getParallelogram(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class))).writeObject(op.getImage(), writer);
        writeGraphicsObjectData(op, writer);
    }

    /**
     * Line: start point then end point, each as a Clone, followed by pen and trailer.
     */
    private void writeLineData(PenLineOperation op, BinaryStreamWriter writer) {
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));
        pointSerializer.writeObject(op.getStart().Clone(), writer);
        pointSerializer.writeObject(op.getEnd().Clone(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Pen path: the GraphicsPath object is handed directly to its serializer, then the pen data
     * follows.
     */
    private void writeGraphicsPathData(PenPathOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class))).writeObject(op.getPath(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Pen pie: same sequence as the pen arc (rectangle, start angle, sweep angle, pen), read back
     * by readArcData.
     */
    private void writeArcData(PenPieOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writer.writeFloat(op.getStartAngle());
        writer.writeFloat(op.getSweepAngle());
        writePenObjectData(op, writer);
    }

    /**
     * Polyline: the point array then pen data, with no tension value, unlike the curve layout.
     */
    private void writePolylineData(PenPolylineOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).writeObject(op.getPoints(), writer);
        writePenObjectData(op, writer);
    }

    /**
     * Text: layout rectangle, font, string format and text string, each through its own
     * serializer, then brush and trailer. readTextData reads these four values in the same order
     * before the brush.
     */
    private void writeTextData(TextOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Font.class))).writeObject(op.getFont(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(StringFormat.class))).writeObject(op.getStringFormat(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class))).writeObject(op.getText(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill curve: fill mode int first, then points and tension, then brush data. Because the fill
     * mode comes before the points, readPieData must read the int before the array.
     */
    private void writePieData(FillCurveOperation op, BinaryStreamWriter writer) {
        writer.writeInt(op.getFillMode());
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).writeObject(op.getPoints(), writer);
        writer.writeFloat(op.getTension());
        writeBrushObjectData(op, writer);
    }

    /**
     * FillRectangleOutlineOperation: rectangle then brush data, read back by readFillEllipseData.
     */
    private void writeFillEllipseData(FillRectangleOutlineOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill path: the path object, then brush data.
     */
    private void writeFillPathData(FillPathOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class))).writeObject(op.getPath(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill pie: rectangle, start angle, sweep angle, then brush. On the wire it differs from a
     * PenPieOperation only in its type code and in having brush data instead of pen data.
     */
    private void writeFillPieData(FillPieOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writer.writeFloat(op.getStartAngle());
        writer.writeFloat(op.getSweepAngle());
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill polygon: fill mode int, point array, then brush. Unlike writePieData, no tension float
     * is written.
     */
    private void writeFillPolygonData(FillPolygonOperation op, BinaryStreamWriter writer) {
        writer.writeInt(op.getFillMode());
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).writeObject(op.getPoints(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill rectangle: rectangle, then brush data.
     */
    private void writeFillRectData(FillRectangleOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).writeObject(op.getRectangle().Clone(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Fill region: the Region object, then brush data. The trailer later writes a second, separate
     * Region for the clip.
     */
    private void writeFillRegionData(FillRegionOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Region.class))).writeObject(op.getRegion(), writer);
        writeBrushObjectData(op, writer);
    }

    /**
     * Common trailer written last for every operation: four ints for origin and extent, then the
     * clip region and the transform matrix. readGraphicsObjectData reads the same six values, so
     * any field added here must be added there at the same position.
     */
    private void writeGraphicsObjectData(ImageEffect op, BinaryStreamWriter writer) {
        writer.writeInt(op.getOriginX());
        writer.writeInt(op.getOriginY());
        writer.writeInt(op.getExtentX());
        writer.writeInt(op.getExtentY());

        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Region.class))).writeObject(op.getClip(), writer);
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class))).writeObject(op.getTransform(), writer);
    }

    /**
     * Color payload for BrushFillOperation: a Clone of the color, then the trailer.
     */
    private void writeColorBrushData(BrushOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class))).writeObject(op.getColor().Clone(), writer);
        writeGraphicsObjectData(op, writer);
    }

    /**
     * Pen payload: the pen through its factory serializer, then the trailer. Every pen-based
     * helper ends with this call, so the pen always sits just before the four trailer ints.
     */
    private void writePenObjectData(PenOperation op, BinaryStreamWriter writer) {
        ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Pen.class))).writeObject(op.getPen(), writer);
        writeGraphicsObjectData(op, writer);
    }

    private void writeBrushObjectData(BrushEffect op, BinaryStreamWriter writer) {
        // The brush goes through ObjectSerializer with the Brush descriptor rather than a factory
        // serializer. readBrushObjectData uses the matching ObjectSerializer.readObject, so the
        // two stay in step.
        ObjectSerializer.writeObject(op.getBrush(), ValueConverter.getTypeInfo(Brush.class), writer);
        writeGraphicsObjectData(op, writer);
    }

    /**
     * Reads a pen arc in writeRectangleDrawData order: rectangle, start angle, sweep angle, pen,
     * trailer.
     */
    private void readRectangleDrawData(PenArcOperation op, DataInput reader) {

        // Value fields such as this rectangle pass through requireNonNull and are stored as a
        // Clone. Object fields such as the pen are only cast and stored as returned.
        op.setRectangle(ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone());
        op.setStartAngle(reader.readFloat());
        op.setSweepAngle(reader.readFloat());
        readPenObjectData(op, reader);
    }

    /**
     * Restores corners 1 to 4 in the order writeCurveData wrote them, reusing one point
     * serializer.
     */
    private void readCurveData(PenQuadrilateralOperation op, DataInput reader) {
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));

        op.setCorner1((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        op.setCorner2((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        op.setCorner3((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        op.setCorner4((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        readPenObjectData(op, reader);
    }

    /**
     * Shared by plain and closed curves: the point array via checkedCast, then the tension float,
     * then pen data.
     */
    private void readPolygonData(PenCurveOperation op, DataInput reader) {
        op.setPoints(ValueConverter.<PointF[]>checkedCast(
                ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).readObject(reader), PointF[].class));
        op.setTension(reader.readFloat());
        readPenObjectData(op, reader);
    }

    /**
     * Reads the pen ellipse layout: rectangle, then pen data.
     */
    private void readRectangleFData(PenEllipseOperation op, DataInput reader) {

        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        readPenObjectData(op, reader);
    }

    /**
     * Reads the pen rectangle layout written by writeEllipseData: rectangle, then pen data.
     */
    private void readEllipseData(PenRectangleOperation op, DataInput reader) {

        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        readPenObjectData(op, reader);
    }

    /**
     * Reader for all three rectangle-based image operations, and its field order must match
     * writeImageDrawData exactly.
     */
    private void readImageDrawData(ImageDrawOperation op, DataInput reader) {
        // A plain cast accepts null, so attributes, image and other object fields get no non-null
        // check here, unlike the rectangles.
        op.setAttributes((ImageAttributes) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class))).readObject(reader));
        op.setOpacity(reader.readInt());

        Serializer rectSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class));

        // Source is read before destination, matching the write order.
        op.setSourceRectangle((ValueConverter.<RectangleF>requireNonNull(rectSerializer.readObject(reader), RectangleF.class).Clone()));
        op.setDestRectangle((ValueConverter.<RectangleF>requireNonNull(rectSerializer.readObject(reader), RectangleF.class).Clone()));
        op.setImage((Image) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class))).readObject(reader));
        readGraphicsObjectData(op, reader);
    }

    /**
     * Reads the parallelogram image layout: attributes, opacity, destination rectangle, point
     * array, image, trailer.
     */
    private void readImagePointsDrawData(ImageParallelogramOperation op, DataInput reader) {
        op.setAttributes((ImageAttributes) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(ImageAttributes.class))).readObject(reader));
        op.setOpacity(reader.readInt());
        op.setDestRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        op.setParallelogram(ValueConverter.<PointF[]>checkedCast(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).readObject(reader), PointF[].class));
        op.setImage((Image) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Image.class))).readObject(reader));
        readGraphicsObjectData(op, reader);
    }

    /**
     * Start is read before end, as writeLineData wrote them.
     */
    private void readLineData(PenLineOperation op, DataInput reader) {
        Serializer pointSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF.class));
        op.setStart((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        op.setEnd((ValueConverter.<PointF>requireNonNull(pointSerializer.readObject(reader), PointF.class).Clone()));
        readPenObjectData(op, reader);
    }

    /**
     * Reads the path, then pen data.
     */
    private void readGraphicsPathData(PenPathOperation op, DataInput reader) {
        op.setPath((GraphicsPath) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class))).readObject(reader));
        readPenObjectData(op, reader);
    }

    /**
     * Reads the pen pie layout: rectangle, start angle, sweep angle, pen.
     */
    private void readArcData(PenPieOperation op, DataInput reader) {
        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        op.setStartAngle(reader.readFloat());
        op.setSweepAngle(reader.readFloat());
        readPenObjectData(op, reader);
    }

    /**
     * Reads the polyline point array, then pen data; no tension is read.
     */
    private void readPolylineData(PenPolylineOperation op, DataInput reader) {

        op.setPoints(ValueConverter.<PointF[]>checkedCast(
                ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).readObject(reader), PointF[].class));
        readPenObjectData(op, reader);
    }

    /**
     * Reads the text fields in write order (rectangle, font, string format, text), then brush
     * data.
     */
    private void readTextData(TextOperation op, DataInput reader) {

        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        op.setFont((Font) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Font.class))).readObject(reader));
        op.setStringFormat((StringFormat) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(StringFormat.class))).readObject(reader));
        op.setText((String) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class))).readObject(reader));
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the fill curve layout: fill mode int, points, tension, brush.
     */
    private void readPieData(FillCurveOperation op, DataInput reader) {
        op.setFillMode(reader.readInt());
        op.setPoints(ValueConverter.<PointF[]>checkedCast(
                ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).readObject(reader), PointF[].class));
        op.setTension(reader.readFloat());
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the rectangle, then brush, for FillRectangleOutlineOperation.
     */
    private void readFillEllipseData(FillRectangleOutlineOperation op, DataInput reader) {

        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the path, then brush.
     */
    private void readFillPathData(FillPathOperation op, DataInput reader) {
        op.setPath((GraphicsPath) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class))).readObject(reader));
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the rectangle, start and sweep angles, then brush.
     */
    private void readFillPieData(FillPieOperation op, DataInput reader) {
        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        op.setStartAngle(reader.readFloat());
        op.setSweepAngle(reader.readFloat());
        readBrushObjectData(op, reader);
    }

    /**
     * Reads fill mode, points, then brush; no tension is read.
     */
    private void readFillPolygonData(FillPolygonOperation op, DataInput reader) {
        op.setFillMode(reader.readInt());
        op.setPoints(ValueConverter.<PointF[]>checkedCast(
                ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(PointF[].class))).readObject(reader), PointF[].class));
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the rectangle, then brush.
     */
    private void readFillRectData(FillRectangleOperation op, DataInput reader) {

        op.setRectangle((ValueConverter.<RectangleF>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(RectangleF.class))).readObject(reader), RectangleF.class).Clone()));
        readBrushObjectData(op, reader);
    }

    /**
     * Reads the region, then brush. The clip Region in the trailer is a separate value read
     * afterwards.
     */
    private void readFillRegionData(FillRegionOperation op, DataInput reader) {
        op.setRegion((Region) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Region.class))).readObject(reader));
        readBrushObjectData(op, reader);
    }

    /**
     * Restores the trailer in the order writeGraphicsObjectData wrote it: originX, originY,
     * extentX, extentY, clip, transform. Every read path calls this last, so it consumes the final
     * bytes of each record.
     */
    private void readGraphicsObjectData(ImageEffect op, DataInput reader) {
        op.setOriginX(reader.readInt());
        op.setOriginY(reader.readInt());
        op.setExtentX(reader.readInt());
        op.setExtentY(reader.readInt());
        op.setClip((Region) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Region.class))).readObject(reader));
        op.setTransform((Matrix) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class))).readObject(reader));
    }

    /**
     * Reads the color for BrushFillOperation, stores a Clone of it, then reads the trailer.
     */
    private void readColorBrushData(BrushOperation op, DataInput reader) {
        op.setColor((ValueConverter.<Color>requireNonNull(((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Color.class))).readObject(reader), Color.class).Clone()));
        readGraphicsObjectData(op, reader);
    }

    /**
     * Reads the pen, then the trailer, and each pen-based reader ends here.
     */
    private void readPenObjectData(PenOperation op, DataInput reader) {
        op.setPen((Pen) ((Serializer) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Pen.class))).readObject(reader));
        readGraphicsObjectData(op, reader);
    }

    private void readBrushObjectData(BrushEffect op, DataInput reader) {
        // Must match the ObjectSerializer.writeObject call in writeBrushObjectData and use the
        // same Brush descriptor.
        op.setBrush((Brush) ObjectSerializer.readObject(ValueConverter.getTypeInfo(Brush.class), reader));
        readGraphicsObjectData(op, reader);
    }
}
