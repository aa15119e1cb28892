/*
 * Turns a parsed EMF+ brush record into a paint by dispatching on the record's runtime class: five
 * record classes each go to one builder, and any other class ends in IllegalArgumentException. The
 * builders share ConverterUtils for turning packed ARGB ints into colors and record matrices into
 * Matrix objects. The texture builder calls PathConverter for a path boundary, and the Layer
 * builder calls ImageConverter for its image. PenConverter reuses convertBrush for a pen's fill.
 * Optional parts of a record are applied only when present.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.bytes.PointF2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.BlendFactors;
import com.aspose.imaging.internal.graphics2.ColorBlend;
import com.aspose.imaging.internal.graphics2.HatchBrush;
import com.aspose.imaging.internal.graphics2.LinearGradientBrush;
import com.aspose.imaging.internal.graphics2.TextureBrush;
import com.aspose.imaging.internal.mapping.DataConverter;
import com.aspose.imaging.internal.mapping.ModeConverter;
import com.aspose.imaging.internal.records5.Fill;
import com.aspose.imaging.internal.records5.FloatVector;
import com.aspose.imaging.internal.records5.GeometryRef;
import com.aspose.imaging.internal.records5.GradientSettings;
import com.aspose.imaging.internal.records5.Header;
import com.aspose.imaging.internal.records5.HatchBrushRecord;
import com.aspose.imaging.internal.records5.IntVector;
import com.aspose.imaging.internal.records5.Layer;
import com.aspose.imaging.internal.records5.LinearGradientBrushRecord;
import com.aspose.imaging.internal.records5.PointList;
import com.aspose.imaging.internal.records5.PointRecord;
import com.aspose.imaging.internal.records5.Record;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records5.TextureBrushOptions;
import com.aspose.imaging.internal.records5.TextureBrushRecord;
import com.aspose.imaging.internal.records5.Vector2;

public class BrushConverter
{
    /**
     * Checks run in this fixed order and the first match wins; a null record fails every
     * instanceof test and reaches the exception.
     */
    public static TransformablePaint convertBrush(final RecordBlock block) {
        final Record record = block.getRecord();
        if (record instanceof LinearGradientBrushRecord) {
            return convertLinearGradientBrush((LinearGradientBrushRecord)record);
        }
        if (record instanceof TextureBrushRecord) {
            return convertTextureBrush((TextureBrushRecord)record);
        }
        if (record instanceof Header) {
            return convertSolidBrush((Header)record);
        }
        if (record instanceof HatchBrushRecord) {
            return convertHatchBrush((HatchBrushRecord)record);
        }
        if (record instanceof Layer) {
            return convertPathGradientBrush((Layer)record);
        }
        throw new IllegalArgumentException("Unknown type of EMF+ brush");
    }

    /**
     * Only the header's code is read; no other header field affects the brush.
     */
    public static SolidBrush2 convertSolidBrush(final Header header) {
        return new SolidBrush2(ConverterUtils.convertFlag(header.getCode()));
    }

    private static LinearGradientBrush convertLinearGradientBrush(final LinearGradientBrushRecord record) {
        final LinearGradientBrush brush = LinearGradientBrush.create(ModeConverter.convert(record.getRect()), ConverterUtils.convertFlag(record.getStartColor()), ConverterUtils.convertFlag(record.getEndColor()), 0);
        brush.setGammaCorrection(record.getGammaCorrection());
        final GradientSettings settings = record.getSettings();
        // Without settings the brush keeps just the rectangle, the two colors and the gamma
        // correction set above.
        if (settings != null) {
            final Vector2[] colors = settings.getBlends();
            if (colors != null && colors.length > 0) {
                // Vectors are applied in array order: each IntVector calls setInterpolationColors
                // and each FloatVector calls setBlend, so a later vector of one kind is applied
                // after an earlier one; any other class is skipped.
                for (final Vector2 blend : colors) {
                    if (blend instanceof IntVector) {
                        brush.setInterpolationColors(convertColorBlend((IntVector)blend));
                    }
                    else if (blend instanceof FloatVector) {
                        brush.setBlend(convertBlendFactors((FloatVector)blend));
                    }
                }
            }
            if (settings.getTransform() != null) {
                brush.setTransform(ConverterUtils.convertMatrix(settings.getTransform()));
            }
        }
        return brush;
    }

    private static TextureBrush convertTextureBrush(final TextureBrushRecord record) {
        TextureBrush brush;
        // the boundary is given either as a path or as a list of points
        if (record.getBoundary() instanceof GeometryRef) {
            final GeometryRef geometryRef = (GeometryRef)record.getBoundary();
            brush = new TextureBrush(PathConverter.convertPath(geometryRef.getPath()));
        }
        else {
            // Any boundary that is not a GeometryRef is cast to PointList, so another class throws
            // ClassCastException, and a null boundary passes the cast and then fails on getPoints.
            final PointF2[] points = ((PointList)record.getBoundary()).getPoints();
            brush = new TextureBrush(DataConverter.toPoints(points, 0, points.length, false, false));
        }
        brush.setWrapMode(record.getWrapMode());
        brush.setCenterColor(ConverterUtils.convertFlag(record.getCenterColor()));
        brush.setCenterPoint(DataConverter.convertPoint(record.getCenterPoint()));
        brush.setSurroundColors(ConverterUtils.convertFlags(record.getSurroundingColors()));
        // Transform, blend and focus scales are each optional and applied independently; a blend
        // that is neither IntVector nor FloatVector is ignored, as in the linear gradient case.
        if (record.getOptionalData() != null) {
            final TextureBrushOptions options = record.getOptionalData();
            if (options.getTransform() != null) {
                brush.setTransform(ConverterUtils.convertMatrix(options.getTransform()));
            }
            if (options.getBlend() != null) {
                if (options.getBlend() instanceof IntVector) {
                    brush.setInterpolationColors(convertColorBlend((IntVector)options.getBlend()));
                }
                else if (options.getBlend() instanceof FloatVector) {
                    brush.setBlend(convertBlendFactors((FloatVector)options.getBlend()));
                }
            }
            if (options.getFocusScales() != null) {
                final PointRecord point = options.getFocusScales();
                brush.setFocusScales(new PathPoint(point.getX(), point.getY()));
            }
        }
        return brush;
    }

    private static HatchBrush convertHatchBrush(final HatchBrushRecord record) {
        return new HatchBrush(record.getHatchStyle(), ConverterUtils.convertFlag(record.getForeColor()), ConverterUtils.convertFlag(record.getBackColor()));
    }

    /**
     * The image comes from the fill's region through ImageConverter, which throws
     * IllegalArgumentException for image data it does not recognise; the layer's depth is the
     * second constructor argument, and the fill matrix, when present, becomes the transform.
     */
    private static TextureBrush2 convertPathGradientBrush(final Layer layer) {
        final Fill fill = layer.getSource();
        final BaseImage image = ImageConverter.convertImage(fill.getRegion());
        final TextureBrush2 brush = new TextureBrush2(image, layer.getDepth());
        if (fill.getMatrix() != null) {
            brush.setTransform(ConverterUtils.convertMatrix(fill.getMatrix()));
        }
        return brush;
    }

    /**
     * Public, unlike the other builders here; the blend is sized from getCount, its colors are
     * converted one by one and its positions pass through unchanged.
     */
    public static ColorBlend convertColorBlend(final IntVector blend) {
        final ColorBlend colorBlend = new ColorBlend(blend.getCount());
        colorBlend.setColors(ConverterUtils.convertFlags(blend.getColors()));
        colorBlend.setPositions(blend.getPositions());
        return colorBlend;
    }

    /**
     * Factors pass through unchanged; only the last position may be adjusted, and an empty
     * positions array throws ArrayIndexOutOfBoundsException on index -1.
     */
    private static BlendFactors convertBlendFactors(final FloatVector blend) {
        final BlendFactors blendFactors = new BlendFactors(blend.getCount());
        blendFactors.setFactors(blend.getFactors());
        final float[] positions = blend.getPositions();
        // snap a last position that is almost 1 to exactly 1
        if (Math.abs(positions[positions.length - 1] - 1.0f) < 1.0E-5) {
            positions[positions.length - 1] = 1.0f;
        }
        blendFactors.setPositions(positions);
        return blendFactors;
    }
}
