/*
 * Converts in-memory drawing objects (pens, brushes, paths, matrices, images, fonts and string
 * formats) into metafile record data objects, setting flag bits that mark which optional fields
 * each record carries. convertPen is the widest entry point: it fills pen data and optional pen
 * data, converts custom caps through convertFillBrush or convertLineFill, and hands the pen's
 * brush to convertBrush. convertBrush asks getBrushType for a numeric kind and dispatches to one
 * per-kind converter. convertPath, convertMatrix and convertImage are shared helpers reused by the
 * brush and cap converters. Every method is static and no state is kept between calls.
 */
package com.aspose.slides.internal.emfplus3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing.Brush;
import com.aspose.slides.internal.drawing.BorderStyle2;
import com.aspose.slides.internal.drawing.GradientBrush;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageContext;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.drawing.InsetBorder;
import com.aspose.slides.internal.drawing.PatternBrush;
import com.aspose.slides.internal.drawing.Pen2;
import com.aspose.slides.internal.drawing.SolidBrush2;
import com.aspose.slides.internal.drawing.TextureBrush2;
import com.aspose.slides.internal.drawing.TriangleEdge;
import com.aspose.slides.internal.drawing6.FontData;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.graphics.BitmapSource;
import com.aspose.slides.internal.graphics.Font;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.graphics.Image;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.graphics.PointF;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.ArgbColor;
import com.aspose.slides.internal.metafile.BitmapObject;
import com.aspose.slides.internal.metafile.BlendBrushData;
import com.aspose.slides.internal.metafile.BlendData;
import com.aspose.slides.internal.metafile.BlendFactors;
import com.aspose.slides.internal.metafile.BoundaryData;
import com.aspose.slides.internal.metafile.BrushData2;
import com.aspose.slides.internal.metafile.CompoundLineData;
import com.aspose.slides.internal.metafile.CompressedImageData;
import com.aspose.slides.internal.metafile.CustomLineCap2;
import com.aspose.slides.internal.metafile.CustomLineCapData;
import com.aspose.slides.internal.metafile.DashedLineData;
import com.aspose.slides.internal.metafile.FocusScaleData;
import com.aspose.slides.internal.metafile.GradientOptionalData;
import com.aspose.slides.internal.metafile.GraphicsObject;
import com.aspose.slides.internal.metafile.GraphicsVersion;
import com.aspose.slides.internal.metafile.HatchBrushData;
import com.aspose.slides.internal.metafile.ImageObject;
import com.aspose.slides.internal.metafile.IndexedPayload;
import com.aspose.slides.internal.metafile.LineFillData;
import com.aspose.slides.internal.metafile.LinearGradientBrushData;
import com.aspose.slides.internal.metafile.LinearGradientOptionalData;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.metafile.MetafileData;
import com.aspose.slides.internal.metafile.MetafileRecord;
import com.aspose.slides.internal.metafile.PackedFlags;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.PathData2;
import com.aspose.slides.internal.metafile.PenAttributes;
import com.aspose.slides.internal.metafile.PenData;
import com.aspose.slides.internal.metafile.PenData2;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.PresetColors;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.metafile.RegionData;
import com.aspose.slides.internal.metafile.RegionNodes;
import com.aspose.slides.internal.metafile.SolidBrushData;
import com.aspose.slides.internal.metafile.TextureBrushData;
import com.aspose.slides.internal.metafile.TextureBrushOptions;
import com.aspose.slides.internal.metafile.WrapBrushData;
import com.aspose.slides.internal.records2.PolygonRecordReader;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

public class RecordConverter {
    /**
     * Returns null for a null array; otherwise builds a same-length array in which each PointF is
     * copied by value into a PointF2, in the same order.
     */
    public static PointF2[] convertPoints(PointF[] points) {
        if (points == null) return null;

        PointF2[] pointValues = new PointF2[points.length];
        for (int idx = 0; idx < points.length; idx++)
            pointValues[idx] = new PointF2(points[idx].getValue());

        return pointValues;
    }

    /**
     * A null geometry gives null, which callers such as the cap converters only reach after their
     * own null checks on the geometry.
     */
    public static PathData convertPath(Geometry graphicsPath) {
        if (graphicsPath == null) return null;

        PathData pathData = new PathData();

        // The emptiness test reads the raw point data rather than getPoints(), and an empty path
        // gets explicit zero counts and empty arrays so it still serializes as a valid zero-length
        // path.
        if (graphicsPath.getPointData().getValues().length == 0) {
            pathData.setPathPointCount(0);
            pathData.setPathPoints(new PointF2[0]);
            pathData.setPathPointFlags((short) 0);
            pathData.setPathPointTypes(new PackedFlags[0]);
            return pathData;
        }

        PointF[] points = graphicsPath.getPoints();
        byte[] types = graphicsPath.getPointTypes();

        pathData.setPathPointCount((long) points.length);
        pathData.setPathPoints(convertPoints(points));

        // Each type byte is masked with 0xff so that values above 127 stay positive: the byte 0x81
        // is read as -127 but stored as 129.
        PackedFlags[] pathTypes = new PackedFlags[types.length];
        for (int idx = 0; idx < types.length; idx++) {
            PackedFlags flags = new PackedFlags();
            flags.setPacked(types[idx] & 0xff);
            pathTypes[idx] = flags;
        }
        pathData.setPathPointTypes(pathTypes);

        // A geometry flag of exactly 1 sets bit 13 of the path point flags: setBit(0, 13, true)
        // gives 0x2000 (8192), which still fits in a short.
        if (graphicsPath.getFlags() == 1)
            pathData.setPathPointFlags((short) setBit(pathData.getPathPointFlags(), 13, true));

        return pathData;
    }

    /**
     * The pen flags start at 0x80, and each optional part of the pen that is present ORs in its
     * own bit. A default pen stays at 0x80, while a pen with join 2 and miter limit 4 becomes 0x80
     * | 0x8 | 0x10 = 0x98. The pen's brush is converted separately and attached beside the pen
     * data.
     */
    public static GraphicsObject convertPen(final Pen2 pen) {
        PenData penData = new PenData();
        penData.setFlags(0x80);

        PenData2 pen2 = new PenData2();
        // The transform is written only when it is not the identity, and bit 0x1 marks its
        // presence.
        if (!pen.getTransform().isIdentity()) {
            pen2.setTransformMatrix(convertMatrix(pen.getTransform()));
            penData.setFlags(penData.getFlags() | 0x1);
        }

        // Caps are masked to unsigned 32-bit values before being widened to long.
        pen2.setStartCap(pen.getStartCap() & 0xffffffffL);
        pen2.setEndCap(pen.getEndCap() & 0xffffffffL);
        pen2.setJoin(pen.getJoin());
        pen2.setMiterLimit(pen.getMiterLimit());
        pen2.setLineStyle(pen.getLineStyle());

        pen2.setDashedLineCapType(pen.getDashCapType());
        pen2.setDashOffset(pen.getDashOffset());

        // Dash lengths are copied only for line style 5 with a non-empty pattern, marked by 0x100.
        // Other non-zero styles get bit 0x20 further down instead.
        if (pen.getLineStyle() == 5 && pen.getDashPattern().length > 0) {
            pen2.setDashedLineData(new DashedLineData());
            pen2.getDashedLineData().setDashes(pen.getDashPattern());
            pen2.getDashedLineData().setDashCount(pen.getDashPattern().length & 0xffffffffL);
            penData.setFlags(penData.getFlags() | 0x100);
        }

        // The pen alignment field is taken from getBrushType as it stands. A non-zero value also
        // sets 0x200 further down.
        pen2.setPenAlignment(pen.getBrushType());

        // Compound line data is written only when the compound array is non-empty, and bit 0x400
        // is set below under the same test.
        if (pen.getCompoundArray().length > 0) {
            pen2.setCompoundLineData(new CompoundLineData());
            pen2.getCompoundLineData().setLineData(pen.getCompoundArray());
            pen2.getCompoundLineData().setSize(pen.getCompoundArray().length);
        }

        // A start cap of 255 selects a custom start cap built by convertFillBrush and sets 0x2 |
        // 0x800. A null custom cap yields null data, but the flags are still set.
        if (pen.getStartCap() == 255) {
            pen2.setCustomStartCapData(convertFillBrush(pen.getCustomStartCap()));
            penData.setFlags(penData.getFlags() | 0x2);
            penData.setFlags(penData.getFlags() | 0x800);
        }

        // A custom end cap goes through convertLineFill, which builds a LineFillData rather than
        // the PathData2 used for the start cap, and sets 0x4 | 0x1000.
        if (pen.getEndCap() == 255) {
            pen2.setCustomEndCapData(convertLineFill(pen.getCustomEndCap()));
            penData.setFlags(penData.getFlags() | 0x4);
            penData.setFlags(penData.getFlags() | 0x1000);
        }

        if (pen.getBrushType() != 0) penData.setFlags(penData.getFlags() | 0x200);
        if (pen.getCompoundArray().length > 0) penData.setFlags(penData.getFlags() | 0x400);
        if (pen.getLineStyle() != 0 && pen.getLineStyle() != 5) penData.setFlags(penData.getFlags() | 0x20);
        if (pen.getDashCapType() != 0) penData.setFlags(penData.getFlags() | 64);
        // These cap bits are set for any non-zero cap, so for a cap of 255 they repeat bits
        // already set above, which has no effect.
        if (pen.getEndCap() != 0) penData.setFlags(penData.getFlags() | 0x4);
        if (pen.getStartCap() != 0) penData.setFlags(penData.getFlags() | 0x2);
        if (pen.getJoin() != 0) penData.setFlags(penData.getFlags() | 0x8);
        // The miter limit bit is set only when the limit differs from 10 by more than 0.001:
        // 10.0005 leaves the bit clear, while 10.01 sets it.
        if (MathHelper.abs(pen.getMiterLimit() - 10.0f) > 0.001) penData.setFlags(penData.getFlags() | 0x10);
        penData.setPenUnit(0);
        penData.setPenWidth(pen.getPenWidth());
        penData.setOptionalData(pen2);

        GraphicsObject graphicsObject = new GraphicsObject();
        graphicsObject.setPenData(penData);
        graphicsObject.setBrushObject(convertBrush(pen.getBrush()));
        return graphicsObject;
    }

    /**
     * The brush type is computed first, and the switch casts the brush to the class that
     * getBrushType matched. An unsupported brush throws ArgumentException from getBrushType before
     * any cast happens.
     */
    public static BrushData2 convertBrush(final Brush brush) {
        BrushData2 brushData = new BrushData2();
        brushData.setType(getBrushType(brush));
        switch ((int) brushData.getType()) {
            case 0:
                brushData.setBrush(convertSolidBrush((SolidBrush2) brush));
                break;
            case 1:
                brushData.setBrush(convertHatchBrush((PatternBrush) brush));
                break;
            case 2:
                brushData.setBrush(convertImageBrush((TriangleEdge) brush));
                break;
            case 3:
                brushData.setBrush(convertLinearGradientBrush((TextureBrush2) brush));
                break;
            case 4:
                brushData.setBrush(convertLinePen((GradientBrush) brush));
                break;
            default:
                break;
        }
        return brushData;
    }

    /**
     * Parses the font's stored bytes as a record: two headers are skipped, then a single record is
     * read. If the reader returns anything other than a MetafileRecord, the cast throws
     * ClassCastException.
     */
    public static MetafileRecord convertFont(final Font font) {
        FontData customData = font.getFontData();
        StreamReader2 reader = new StreamReader2(new MemoryStream2(customData.getBytes()));
        reader.skipHeader();
        reader.skipHeader();
        return (MetafileRecord) new PolygonRecordReader().readRecord(reader);
    }

    /**
     * Only the wrap mode and clamp color come from the input: getSize() is masked to unsigned 32
     * bits, and getLayers() supplies the ARGB clamp color. Flags, object clamp and reserved fields
     * are always zero.
     */
    public static WrapBrushData convertStringFormat(final ImageContext stringFormat) {
        WrapBrushData wrapBrush = new WrapBrushData();
        wrapBrush.setFlags(0);
        wrapBrush.setWrapMode(stringFormat.getSize() & 0xffffffffL);
        wrapBrush.setClampColor(new ArgbColor(stringFormat.getLayers().toArgb()));
        wrapBrush.setObjectClamp(0);
        wrapBrush.setReserved(0);
        return wrapBrush;
    }

    /**
     * Builds a custom line cap for the pen's start cap and returns null for null input. An
     * InsetBorder produces type 1 pen attributes; any other border produces type 0 cap data with
     * optional fill paths.
     */
    private static PathData2 convertFillBrush(final BorderStyle2 fillFlags) {
        PathData2 pathData;
        if (fillFlags != null) {
            pathData = new PathData2();
            pathData.setPath(new CustomLineCap2());
            pathData.getPath().setVersion(new GraphicsVersion());

            InsetBorder trianglePath = TypeChecks.<InsetBorder>cast(fillFlags, InsetBorder.class);
            if (trianglePath != null) {
                // type 1: arrow cap data, type 0: custom cap with optional paths
                pathData.getPath().setType(1);
                PenAttributes attributes = new PenAttributes();
                attributes.setPenWidth(trianglePath.getWidth());
                attributes.setMiterLimit(trianglePath.getHeight());
                attributes.setDashOffset(trianglePath.getMiddleInset());
                attributes.setEnabled(trianglePath.isFilled());

                // One-element arrays act as out parameters for fillPoints. Here the first value
                // becomes the flags and the second the stamp, both masked as unsigned.
                int[] fill1 = new int[] {0};
                int[] stroke = new int[] {0};
                trianglePath.fillPoints(fill1, stroke);
                attributes.setFlags(fill1[0] & 0xffffffffL);
                attributes.setStamp(stroke[0] & 0xffffffffL);

                attributes.setAlignment(trianglePath.getRight());
                // The scale is always 10 and both cap points are origin points, whatever the
                // border holds.
                attributes.setScale(10.0f);
                attributes.setOpacity(trianglePath.getBottom());
                attributes.setStartCap(new PointF2());
                attributes.setEndCap(new PointF2());
                pathData.getPath().setCustomLineCapData(attributes);
            } else {
                pathData.getPath().setType(0);
                CustomLineCapData capData = new CustomLineCapData();
                capData.setBaseCap(fillFlags.getLeft() & 0xffffffffL);
                capData.setBaseInset(fillFlags.getTop());

                // In this branch, the first fillPoints output becomes the stroke start cap and the
                // second becomes the stroke end cap.
                int[] strokePoints = new int[] {0};
                int[] fillPoints = new int[] {0};
                fillFlags.fillPoints(strokePoints, fillPoints);

                capData.setStrokeStartCap(strokePoints[0] & 0xffffffffL);
                capData.setStrokeEndCap(fillPoints[0] & 0xffffffffL);
                capData.setStrokeJoin(fillFlags.getRight());
                capData.setStrokeMiterLimit(10.0f);
                capData.setWidthScale(fillFlags.getBottom());

                capData.setFillHotSpot(new PointF2());
                capData.setStrokeHotSpot(new PointF2());

                capData.setOptionalData(new RegionData());
                // Each optional path is converted before its size is read, because the size comes
                // from the converted PathData. Bit 0x1 marks the start path and bit 0x2 marks the
                // end path.
                if (fillFlags.getFillStartValue() != null) {
                    RegionNodes regionNodes = new RegionNodes();
                    regionNodes.setPath(convertPath(fillFlags.getFillStartValue()));
                    regionNodes.setDataSize(regionNodes.getPath().getDataSize());
                    capData.getOptionalData().setNodes(regionNodes);
                    capData.setFlags(capData.getFlags() | 0x1);
                }

                if (fillFlags.getFillEndValue() != null) {
                    IndexedPayload payload = new IndexedPayload();
                    payload.setPayload(convertPath(fillFlags.getFillEndValue()));
                    payload.setIndex(payload.getPayload().getDataSize());
                    capData.getOptionalData().setPath(payload);
                    capData.setFlags(capData.getFlags() | 0x2);
                }

                pathData.getPath().setCustomLineCapData(capData);
            }

            // The size is read only after the cap data is fully attached, because the cap's data
            // size depends on the optional paths added above.
            pathData.setFlags(pathData.getPath().getDataSize() & 0xffffffffL);
        } else
            pathData = null;

        return pathData;
    }

    /**
     * Follows the same steps as convertFillBrush, but wraps the cap in a LineFillData and stores
     * the size without the unsigned mask. A change to one of the two methods usually needs the
     * same change in the other.
     */
    private static LineFillData convertLineFill(final BorderStyle2 fillFlags) {
        LineFillData lineFill;
        if (fillFlags != null) {
            lineFill = new LineFillData();
            lineFill.setPath(new CustomLineCap2());
            lineFill.getPath().setVersion(new GraphicsVersion());

            InsetBorder trianglePath = TypeChecks.<InsetBorder>cast(fillFlags, InsetBorder.class);
            if (trianglePath != null) {
                // type 1: arrow cap data, type 0: custom cap with optional paths
                lineFill.getPath().setType(1);
                PenAttributes attributes = new PenAttributes();
                attributes.setPenWidth(trianglePath.getWidth());
                attributes.setMiterLimit(trianglePath.getHeight());
                attributes.setDashOffset(trianglePath.getMiddleInset());
                attributes.setEnabled(trianglePath.isFilled());

                int[] fill1 = new int[] {0};
                int[] stroke = new int[] {0};
                trianglePath.fillPoints(fill1, stroke);
                attributes.setFlags(fill1[0] & 0xffffffffL);
                attributes.setStamp(stroke[0] & 0xffffffffL);

                attributes.setAlignment(trianglePath.getRight());
                attributes.setScale(10.0f);
                attributes.setOpacity(trianglePath.getBottom());
                attributes.setStartCap(new PointF2());
                attributes.setEndCap(new PointF2());
                lineFill.getPath().setCustomLineCapData(attributes);
            } else {
                lineFill.getPath().setType(0);
                CustomLineCapData capData = new CustomLineCapData();
                capData.setBaseCap(fillFlags.getLeft() & 0xffffffffL);
                capData.setBaseInset(fillFlags.getTop());

                int[] strokePoints = new int[] {0};
                int[] fillPoints = new int[] {0};
                fillFlags.fillPoints(strokePoints, fillPoints);

                capData.setStrokeStartCap(strokePoints[0] & 0xffffffffL);
                capData.setStrokeEndCap(fillPoints[0] & 0xffffffffL);
                capData.setStrokeJoin(fillFlags.getRight());
                capData.setStrokeMiterLimit(10.0f);
                capData.setWidthScale(fillFlags.getBottom());

                capData.setFillHotSpot(new PointF2());
                capData.setStrokeHotSpot(new PointF2());

                capData.setOptionalData(new RegionData());
                if (fillFlags.getFillStartValue() != null) {
                    RegionNodes regionNodes = new RegionNodes();
                    regionNodes.setPath(convertPath(fillFlags.getFillStartValue()));
                    regionNodes.setDataSize(regionNodes.getPath().getDataSize());
                    capData.getOptionalData().setNodes(regionNodes);
                    capData.setFlags(capData.getFlags() | 0x1);
                }

                if (fillFlags.getFillEndValue() != null) {
                    IndexedPayload payload = new IndexedPayload();
                    payload.setPayload(convertPath(fillFlags.getFillEndValue()));
                    payload.setIndex(payload.getPayload().getDataSize());
                    capData.getOptionalData().setPath(payload);
                    capData.setFlags(capData.getFlags() | 0x2);
                }

                lineFill.getPath().setCustomLineCapData(capData);
            }

            // As in convertFillBrush, this must come last, so that the size covers the finished
            // cap data.
            lineFill.setFlags(lineFill.getPath().getDataSize());
        } else
            lineFill = null;

        return lineFill;
    }

    /**
     * Copies the six affine elements in order: M11, M12, M21, M22, Dx, Dy. The element array must
     * therefore hold at least six values.
     */
    public static Matrix2 convertMatrix(Matrix matrix) {
        Matrix2 result = new Matrix2();
        result.setM11(matrix.getElements()[0]);
        result.setM12(matrix.getElements()[1]);
        result.setM21(matrix.getElements()[2]);
        result.setM22(matrix.getElements()[3]);
        result.setDx(matrix.getElements()[4]);
        result.setDy(matrix.getElements()[5]);
        return result;
    }

    private static SolidBrushData convertSolidBrush(SolidBrush2 brush) {
        SolidBrushData brushData = new SolidBrushData();
        brushData.setColor(new ArgbColor(brush.getColor().toArgb()));
        return brushData;
    }

    /**
     * Both colors are stored as ARGB, and the hatch style is masked to an unsigned 32-bit value.
     */
    private static HatchBrushData convertHatchBrush(PatternBrush brush) {
        HatchBrushData brushData = new HatchBrushData();
        brushData.setBackColor(new ArgbColor(brush.getBackgroundColor().toArgb()));
        brushData.setForeColor(new ArgbColor(brush.getForegroundColor().toArgb()));
        brushData.setHatchStyle(brush.getHatchStyle() & 0xffffffffL);
        return brushData;
    }

    /**
     * Bit 0x2 marks a non-identity transform. The brush image must be a BitmapSource; it is
     * wrapped in an ImageWrapper so that convertImage takes the PNG bitmap path.
     */
    private static TextureBrushData convertImageBrush(TriangleEdge brush) {
        TextureBrushData brushData = new TextureBrushData();
        TextureBrushOptions options = new TextureBrushOptions();
        if (!brush.getTransform().isIdentity()) {
            options.setTransformMatrix(convertMatrix(brush.getTransform()));
            brushData.setFlags(brushData.getFlags() | 0x2);
        }
        options.setImage(convertImage(new ImageWrapper(((BitmapSource) brush.getImage()).getImage())));
        brushData.setWrapMode(brush.getWrapMode() & 0xffffffffL);
        brushData.setOptionalData(options);
        return brushData;
    }

    /**
     * Bit 0x1 is always set, because the center color and center point are always written. The
     * boundary path is converted first, and its size is read from the converted data, so the brush
     * path must not be null.
     */
    private static BlendBrushData convertLinearGradientBrush(TextureBrush2 brush) {
        BlendBrushData brushData = new BlendBrushData();
        brushData.setFlags(0L);
        brushData.setWrapMode(brush.getWrapMode() & 0xffffffffL);
        brushData.setCenterColor(new ArgbColor(brush.getCenterColor().toArgb()));
        brushData.setCenterPoint(new PointF2(brush.getCenterPoint().getValue()));
        brushData.setFlags(brushData.getFlags() | 0x1);

        BoundaryData boundary = new BoundaryData();
        boundary.setPath(convertPath(brush.getPath()));
        boundary.setSize(boundary.getPath().getDataSize());
        brushData.setBoundary(boundary);

        int pointCount = brush.getPath().getPoints().length;
        if (brush.getSurroundColors() != null && brush.getSurroundColors().length > 0) {
            // Padding applies only with at least two colors and fewer colors than boundary points.
            // For example, 2 colors on a 4-point path give count 4 and colors [c0, c1, c1, c1]. A
            // single color, or at least as many colors as points, is copied unchanged with its own
            // count.
            if (brush.getSurroundColors().length > 1 && brush.getSurroundColors().length < pointCount) {
                // fewer colors than boundary points: repeat the last color for the rest
                brushData.setSurroundingColorCount(pointCount & 0xffffffffL);
                brushData.setSurroundingColors(new ArgbColor[(int) brushData.getSurroundingColorCount()]);
                for (int idx = 0; idx < brush.getSurroundColors().length; idx++) {
                    brushData.getSurroundingColors()[idx] = new ArgbColor(brush.getSurroundColors()[idx].toArgb());
                }
                for (int idx = brush.getSurroundColors().length; idx < pointCount; idx++) {
                    brushData.getSurroundingColors()[idx] = new ArgbColor(
                            brush.getSurroundColors()[brush.getSurroundColors().length - 1].toArgb());
                }
            } else {
                brushData.setSurroundingColorCount(brush.getSurroundColors().length & 0xffffffffL);
                brushData.setSurroundingColors(new ArgbColor[(int) brushData.getSurroundingColorCount()]);
                for (int idx = 0; idx < brush.getSurroundColors().length; idx++) {
                    brushData.getSurroundingColors()[idx] = new ArgbColor(brush.getSurroundColors()[idx].toArgb());
                }
            }
        } else {
            brushData.setSurroundingColorCount(0L);
        }

        GradientOptionalData optionalData = new GradientOptionalData();
        // The transform is written only when it is not the identity, and bit 0x2 marks it.
        if (!brush.getTransform().isIdentity()) {
            optionalData.setTransformMatrix(convertMatrix(brush.getTransform()));
            brushData.setFlags(brushData.getFlags() | 0x2);
        }

        // Preset colors take precedence over blend factors, and only one of them is written.
        // Positions are read at the same index as colors or factors, so the source needs at least
        // as many positions. Preset colors set 0x4 and blend factors set 0x8.
        if (brush.usePresetColors) {
            PresetColors presetColors = new PresetColors();
            presetColors.setCount(brush.getPresetColors().getColors().length & 0xffffffffL);
            presetColors.setColors(new ArgbColor[brush.getPresetColors().getColors().length]);
            presetColors.setPositions(new float[brush.getPresetColors().getPositions().length]);
            for (int idx = 0; idx < presetColors.getColors().length; idx++) {
                presetColors.getColors()[idx] = new ArgbColor(brush.getPresetColors().getColors()[idx].toArgb());
                presetColors.getPositions()[idx] = brush.getPresetColors().getPositions()[idx];
            }
            optionalData.setBlendData(presetColors);
            brushData.setFlags(brushData.getFlags() | 0x4);
        } else if (brush.useBlendFactors) {
            brushData.setFlags(brushData.getFlags() | 0x8);
            BlendFactors blendFactors = new BlendFactors();
            blendFactors.setCount(brush.getBlend().getFactors().length & 0xffffffffL);
            blendFactors.setFactors(new float[brush.getBlend().getFactors().length]);
            blendFactors.setPositions(new float[brush.getBlend().getPositions().length]);
            for (int idx = 0; idx < blendFactors.getFactors().length; idx++) {
                blendFactors.getFactors()[idx] = brush.getBlend().getFactors()[idx];
                blendFactors.getPositions()[idx] = brush.getBlend().getPositions()[idx];
            }
            optionalData.setBlendData(blendFactors);
        }

        // The focus scale count is fixed at 2, for the X and Y scales, and bit 0x40 marks the
        // data.
        if (brush.useFocusScales) {
            FocusScaleData focusScales = new FocusScaleData();
            focusScales.setScaleX(brush.getFocusScales().getScaleX());
            focusScales.setScaleY(brush.getFocusScales().getScaleY());
            focusScales.setCount(2L);
            optionalData.setFocusScaleData(focusScales);
            brushData.setFlags(brushData.getFlags() | 0x40);
        }

        brushData.setOptionalData(optionalData);
        return brushData;
    }

    /**
     * The flags start at 0x2, matching the transform matrix that this method always writes, even
     * for the identity. The linear colors must hold at least two entries: index 0 is the start
     * color and index 1 the end color.
     */
    private static LinearGradientBrushData convertLinePen(GradientBrush brush) {
        LinearGradientBrushData brushData = new LinearGradientBrushData();
        brushData.setFlags(2L);
        brushData.setEndColor(new ArgbColor(brush.getLinearColors()[1].toArgb()));
        brushData.setStartColor(new ArgbColor(brush.getLinearColors()[0].toArgb()));
        brushData.setRectangle(new RectangleF2(brush.getRectangle().getValue()));
        brushData.setWrapMode(brush.getWrapMode() & 0xffffffffL);
        // Bit 0x80 marks gamma correction.
        if (brush.isGammaCorrected()) {
            brushData.setFlags(brushData.getFlags() | 0x80);
        }

        LinearGradientOptionalData optionalData = new LinearGradientOptionalData();
        optionalData.setTransformMatrix(convertMatrix(brush.getTransform()));
        if (brush.getBlend() != null) {
            brushData.setFlags(brushData.getFlags() | 0x8);
            BlendFactors blendFactors = new BlendFactors();
            blendFactors.setCount(brush.getBlend().getFactors().length & 0xffffffffL);
            blendFactors.setFactors(new float[brush.getBlend().getFactors().length]);
            blendFactors.setPositions(new float[brush.getBlend().getPositions().length]);
            for (int idx = 0; idx < blendFactors.getFactors().length; idx++) {
                blendFactors.getFactors()[idx] = brush.getBlend().getFactors()[idx];
                blendFactors.getPositions()[idx] = brush.getBlend().getPositions()[idx];
            }
            // Blend factors go in the second slot of the blend data array, leaving the first slot
            // null. Bit 0x8 is set before the data is built.
            optionalData.setBlendData(new BlendData[] {null, blendFactors});
        } else {
            // When there is no blend, preset colors are tried instead. The 0x4 flag and the blend
            // data are set only after the copy loop finishes, so an ArgumentException at any point
            // leaves neither one set.
            try {
                PresetColors presetColors = new PresetColors();
                presetColors.setCount(brush.getPresetColors().getColors().length & 0xffffffffL);
                presetColors.setColors(new ArgbColor[brush.getPresetColors().getColors().length]);
                presetColors.setPositions(new float[brush.getPresetColors().getPositions().length]);
                for (int idx = 0; idx < presetColors.getColors().length; idx++) {
                    presetColors.getColors()[idx] = new ArgbColor(brush.getPresetColors().getColors()[idx].toArgb());
                    presetColors.getPositions()[idx] = brush.getPresetColors().getPositions()[idx];
                }
                optionalData.setBlendData(new BlendData[] {presetColors});
                brushData.setFlags(brushData.getFlags() | 0x4);
            } catch (ArgumentException e) {
                // no preset colors: written without blend data
            }
        }

        // Both reserved colors are fixed values, independent of the brush's colors.
        brushData.setReservedColor1(-65536);
        brushData.setReservedColor2(-16776961);
        brushData.setOptionalData(optionalData);
        return brushData;
    }

    /**
     * An ImageWrapper is saved as PNG (image type 1, bitmap type 1), with its bytes zero-padded to
     * a multiple of four. A MetafileImage is saved as a type 2 image holding type 4 metafile data,
     * with its byte count recorded. Any other image throws ArgumentException.
     */
    public static ImageObject convertImage(ImageBase image) {
        if (TypeChecks.isInstance(image, ImageWrapper.class)) {
            Image bitmap = ((ImageWrapper) image).getImage();
            ImageObject imageObject = new ImageObject();
            imageObject.setType(1L);
            BitmapObject bitmapObject = new BitmapObject();
            bitmapObject.setType(1L);
            CompressedImageData compressedData = new CompressedImageData();
            MemoryStream2 stream = new MemoryStream2();
            // The stream is disposed in finally, so it is released even when saving the image
            // throws.
            try {
                bitmap.save(stream, ImageFormat.getPng());
                compressedData.setData(padToMultipleOfFour(stream.toArray()));
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            bitmapObject.setData(compressedData);
            imageObject.setData(bitmapObject);
            return imageObject;
        }

        MetafileImage metafile = TypeChecks.<MetafileImage>cast(image, MetafileImage.class);
        if (metafile == null) {
            throw new ArgumentException("unknown image type");
        }

        ImageObject imageObject = new ImageObject();
        imageObject.setType(2L);
        MetafileData metafileData = new MetafileData();
        metafileData.setType(4L);
        MemoryStream2 stream = new MemoryStream2();
        try {
            metafile.save(stream);
            // The stream is rewound before its contents are read. The data size is stored as an
            // unsigned count of the saved bytes.
            stream.seek(0L, 0);
            metafileData.setData(stream.toArray());
            metafileData.setDataSize(metafileData.getData().length & 0xffffffffL);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        imageObject.setData(metafileData);
        return imageObject;
    }

    /**
     * Draws the whole image source at its own size onto a new bitmap of the image's width and
     * height, applying the context's image attributes. The graphics context is disposed in
     * finally, and the caller owns the returned bitmap.
     */
    public static Bitmap renderToBitmap(ImageBase image, ImageContext context) {
        Bitmap bitmap = new Bitmap(image.getWidth(), image.getHeight());
        GraphicsContext graphics = GraphicsContext.fromImage(bitmap);
        try {
            // unit 2: pixels
            graphics.drawImage(image.getSource(), new IntRectangle(0, 0, image.getWidth(), image.getHeight()), 0, 0,
                    image.getWidth(), image.getHeight(), 2, context.getAttributes());
        } finally {
            if (graphics != null) {
                graphics.dispose();
            }
        }
        return bitmap;
    }

    /**
     * Returns 0 for a solid brush, 1 for a pattern brush, 4 for a gradient brush, 3 for
     * TextureBrush2 and 2 for TriangleEdge. The first matching check wins, so the order matters if
     * any of these classes derives from another. Any other brush throws ArgumentException.
     */
    private static long getBrushType(Brush brush) {
        if (TypeChecks.isInstance(brush, SolidBrush2.class)) return 0L;
        if (TypeChecks.isInstance(brush, PatternBrush.class)) return 1L;
        if (TypeChecks.isInstance(brush, GradientBrush.class)) return 4L;
        if (TypeChecks.isInstance(brush, TextureBrush2.class)) return 3L;
        if (TypeChecks.isInstance(brush, TriangleEdge.class)) return 2L;
        throw new ArgumentException("brush");
    }

    /**
     * Because the mask has a single bit, the equality test is true exactly when that bit is set: b
     * = 0x2000 with pos = 13 gives true. A negative short is sign-extended, so pos 15 reports its
     * sign bit as set.
     */
    public static boolean isBitSet(short b, int pos) {
        boolean flag = false;

        int flag2 = (1 << pos);
        if ((b & flag2) == flag2)
            flag = true;

        return flag;
    }

    /**
     * Sets or clears one bit and leaves all other bits as they were: setBit(0x80, 0, true) gives
     * 0x81, and setBit(0x81, 7, false) gives 0x01.
     */
    public static int setBit(int flags, int pos, boolean flag) {
        int flag2 = (1 << pos);
        return flag ? flags | flag2 : flags & ~flag2;
    }

    /**
     * An input whose length is already a multiple of four, including an empty one, is returned as
     * the same array without copying. Otherwise a longer copy is made whose extra bytes are zero:
     * 10 bytes become 12, the last two being zero.
     */
    public static byte[] padToMultipleOfFour(byte[] bytes) {
        byte[] result;

        int remainder = bytes.length % 4;
        if (remainder == 0) {
            result = bytes;
        } else {
            result = new byte[bytes.length + 4 - remainder];
            ArrayHolder.copy(ArrayHolder.wrap(bytes), 0, ArrayHolder.wrap(result), 0, bytes.length);
        }

        return result;
    }
}
