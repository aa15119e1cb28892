/*
 * Converts a parsed EMF+ brush wrapper into a drawing paint object. convertBrush reads the wrapped
 * record, checks its runtime type, and hands it to one of five builders. Each builder copies
 * colors through CommonConverter and geometry through RectangleConverter, PointConverter or
 * PaletteConverter, then applies optional extras such as blend entries or transforms only when
 * they are present. convertColorStop and convertLinearBlend turn blend data into PathData and
 * PointArrays for both gradient builders. PenConverter.toPen calls convertBrush to build a pen's
 * paint.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.buffering.PointF2;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.SolidBrush;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.GeometryDefaults;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing6.PointArrays;
import com.aspose.slides.internal.emfplus.EffectEntry;
import com.aspose.slides.internal.emfplus.EmfPlusBlockRecord;
import com.aspose.slides.internal.emfplus.EmfPlusBounds;
import com.aspose.slides.internal.emfplus.EmfPlusColorStop;
import com.aspose.slides.internal.emfplus.EmfPlusDataItem;
import com.aspose.slides.internal.emfplus.EmfPlusDimensions;
import com.aspose.slides.internal.emfplus.EmfPlusFontInfo;
import com.aspose.slides.internal.emfplus.EmfPlusLinearBlend;
import com.aspose.slides.internal.emfplus.EmfPlusPalette2;
import com.aspose.slides.internal.emfplus.EmfPlusPointArray;
import com.aspose.slides.internal.emfplus.EmfPlusRecord2;
import com.aspose.slides.internal.emfplus.EmfPlusRecordBase;
import com.aspose.slides.internal.emfplus.EmfPlusRecordInfo;
import com.aspose.slides.internal.emfplus.EmfPlusScaleInfo;
import com.aspose.slides.internal.emfplus.EmfPlusSolidBrush;
import com.aspose.slides.internal.emfplus.Triangle;
import com.aspose.slides.internal.geometry2.PointConverter;
import com.aspose.slides.internal.geometry2.RectangleConverter;

public class BrushConverter {
    /**
     * The type checks run in a fixed order, and the first match wins. A record that matches none
     * of them throws IllegalArgumentException. A null record also throws, because instanceof is
     * false for null.
     */
    public static TransformedPaint convertBrush(EmfPlusBounds brush) {
        EmfPlusRecordBase record = brush.getRecord();

        if (record instanceof EffectEntry) {
            return convertLinearGradientBrush((EffectEntry)record);
        }
        if (record instanceof EmfPlusRecord2) {
            return convertTextureBrush((EmfPlusRecord2)record);
        }
        if (record instanceof EmfPlusSolidBrush) {
            return convertSolidBrush((EmfPlusSolidBrush)record);
        }
        if (record instanceof EmfPlusDimensions) {
            return convertPathGradientBrush((EmfPlusDimensions)record);
        }
        if (record instanceof EmfPlusFontInfo) {
            return convertHatchBrush((EmfPlusFontInfo)record);
        }

        throw new IllegalArgumentException("Unknown type of EMF+ brush");
    }

    public static SolidBrush convertSolidBrush(EmfPlusSolidBrush brush) {
        return new SolidBrush(CommonConverter.toColor(brush.getColor()));
    }

    /**
     * Builds the gradient from the record's bounds and its start and end colors, with a final
     * argument of 0, then copies the wrap mode. All other data comes from the optional triangle.
     */
    private static GeometryDefaults convertLinearGradientBrush(EffectEntry brush) {
        GeometryDefaults gradient = GeometryDefaults.create(RectangleConverter.toRectangle(brush.getBounds()), 
            CommonConverter.toColor(brush.getStartColor()), CommonConverter.toColor(brush.getEndColor()), 0);
        gradient.setWrapMode(brush.getWrapMode());
        Triangle triangle = brush.getTriangle();
        if (triangle != null) {
            EmfPlusDataItem []entries = triangle.getEntries();

            // A null or empty entry array skips the loop. Entries are applied in array order, and
            // entries that are neither color stops nor linear blends are ignored.
            if (entries != null && entries.length > 0) { 
                for (EmfPlusDataItem item : entries) {
                    if (item instanceof EmfPlusColorStop) {
                        gradient.addColorStop(convertColorStop((EmfPlusColorStop)item));
                    } else if (item instanceof EmfPlusLinearBlend) {
                        gradient.setLinearBlend(convertLinearBlend((EmfPlusLinearBlend)item));
                    }
                }
            }
            // The transform is applied only when the triangle carries a matrix; otherwise the
            // gradient keeps its default transform.
            if (triangle.getMatrix() != null) {
                gradient.setTransform(CommonConverter.toMatrix(triangle.getMatrix()));
            }
        }
        return gradient;
    }	

    /**
     * The record's type object selects the geometry source. A block record becomes a Geometry
     * through PaletteConverter. Any other type is cast to EmfPlusPointArray, so a different type
     * throws ClassCastException.
     */
    private static GradientBrush convertTextureBrush(EmfPlusRecord2 brush) {
        GradientBrush result;
        if (brush.getType() instanceof EmfPlusBlockRecord) {
            EmfPlusBlockRecord blockRecord = (EmfPlusBlockRecord)brush.getType();
            result = new GradientBrush(PaletteConverter.toPalette(blockRecord.getBlock()));
        } else {
            PointF2[] points = ((EmfPlusPointArray)brush.getType()).getPoints();
            // Converts the whole point array, from index 0 through points.length.
            result = new GradientBrush(PointConverter.convertFloatPoints(points, 0, points.length, false, false));
        }
        // The record's count is used as the wrap mode, its depth as a start color, and its size as
        // the center point.
        result.setWrapMode(brush.getCount());
        result.copyStartColor(CommonConverter.toColor(brush.getDepth()));
        result.copyCenterPoint(PointConverter.toDoublePoint(brush.getSize()));
        
        result.setColors(CommonConverter.toColors(brush.getValues()));
        // The child is optional, and so is each of its three parts. Data that is neither a color
        // stop nor a linear blend is ignored.
        if (brush.getChild() != null) {
            EmfPlusRecordInfo child = brush.getChild();
            if (child.getBounds() != null) {
                result.setStops(CommonConverter.toMatrix(child.getBounds()));
            }
            if (child.getData() != null) {
                if (child.getData() instanceof EmfPlusColorStop) {
                    result.setInterpolationColors(convertColorStop((EmfPlusColorStop)child.getData()));
                } else if (child.getData() instanceof EmfPlusLinearBlend) {
                    result.setBlend(convertLinearBlend((EmfPlusLinearBlend)child.getData()));
                }
            }

            if (child.getInfo() != null) {
                EmfPlusScaleInfo scaleInfo = child.getInfo();
                // The focus point is built from the scale info's X and Y values.
                result.copyFocusPoint(new PointF(scaleInfo.getScaleX(), scaleInfo.getScaleY()));
            }

        }

        return result;
    }

    private static HatchPaint convertPathGradientBrush(EmfPlusDimensions brush) {
        // Builds a HatchPaint from the record's depth and two colors. The first color is taken
        // from the height value and the second from the width value.
        return new HatchPaint(brush.getDepth(), CommonConverter.toColor(brush.getHeight()), CommonConverter.toColor(brush.getWidth()));
    }

    private static TextureBrush2 convertHatchBrush(EmfPlusFontInfo brush) {
        // The palette is dereferenced without a null check. ImageConverter.toImage throws
        // IllegalArgumentException if the image source type is not recognized.
        EmfPlusPalette2 palette = brush.getPalette();
        ImageTypes image = ImageConverter.toImage(palette.getImageHeader());
        TextureBrush2 textureBrush = 
            new TextureBrush2(image, brush.getHeight());
        // The transform is set only when the palette carries a matrix.
        if (palette.getMatrix() != null) {
            textureBrush.setTransform7(CommonConverter.toMatrix(palette.getMatrix()));
        }
        return textureBrush;
    }

    /**
     * Sizes the PathData by the stop count, converts the type codes to ARGB colors, and copies the
     * position values as given.
     */
    public static PathData convertColorStop(EmfPlusColorStop stop) {
        PathData pathData = new PathData(stop.getCount());
        pathData.setTypes(CommonConverter.toColors(stop.getTypeCodes()));
        pathData.setValues(stop.getValues());

        return pathData;
    }

    private static PointArrays convertLinearBlend(EmfPlusLinearBlend blend) {
        PointArrays pointArrays = new PointArrays(blend.getCount());
        pointArrays.setYs(blend.getYValues());
        float []xs = blend.getXValues();
        // Snap a last position that is within 1e-05 of 1 to exactly 1.
        if (Math.abs(xs[xs.length - 1] - 1) < 1e-05) {
            xs[xs.length - 1] = 1;
        }
        pointArrays.setXs(xs);
        
        return pointArrays;
    }
}
