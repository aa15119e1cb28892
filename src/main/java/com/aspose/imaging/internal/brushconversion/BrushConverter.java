/*
 * Converts internal brush descriptions into public brush objects and validates blend settings.
 * createBrush dispatches on a numeric brush type to one builder for each of five kinds: solid,
 * hatch, texture from embedded image data, linear gradient and path gradient. The gradient
 * builders share toColorBlend, which turns gradient stops into a ColorBlend, and the linear
 * builder rounds coordinates with roundRectData and roundPointData, which modify their arguments
 * in place. The gradient builders close a brush they created if setup throws partway.
 */
package com.aspose.imaging.internal.brushconversion;

import com.aspose.imaging.Blend;
import com.aspose.imaging.Color;
import com.aspose.imaging.ColorBlend;
import com.aspose.imaging.ColorMap;
import com.aspose.imaging.ColorMatrix;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearMulticolorGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrushBase;
import com.aspose.imaging.brushes.PathMulticolorGradientBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.mathematics.RoundingUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.collections.FloatListBuilder;
import com.aspose.imaging.internal.rendering.GraphicsPathBuilder;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The brush converter
 */
public final class BrushConverter {
    /**
     * The number of decimal digits passed to RoundingUtils.round for every coordinate and size.
     */
    private final static int ROUND_DIGITS = 5;

    /**
     * A one-entry blend with factor 1 at position 1; validateBlend accepts it because the 0 and 1
     * endpoint checks apply only to two or more positions.
     */
    public static Blend defaultBlend() {
        Blend blend = new Blend();
        blend.setFactors(new float[]{1});
        blend.setPositions(new float[]{1});
        return blend;
    }

    /**
     * Black at 0 to white at 1, the smallest blend that validateColorBlend accepts.
     */
    public static ColorBlend defaultColorBlend() {
        ColorBlend blend = new ColorBlend();
        blend.setColors(new Color[]{Color.getBlack(), Color.getWhite()});
        blend.setPositions(new float[]{0, 1});
        return blend;
    }

    /**
     * Requires non-empty factor and position arrays of equal length; with two or more positions,
     * the first must be exactly 0 and the last exactly 1 by float equality, while a single
     * position may hold any value.
     */
    public static void validateBlend(Blend blend, String blendParameterName) {
        if (blendParameterName == null) {
            throw new ArgumentNullException("blendParameterName");
        }
        if (blend == null) {
            throw new ArgumentNullException("blend");
        }

        if (blend.getFactors().length == 0) {
            throw new ArgumentException("Expected non empty Factors array.");
        }

        float[] positions = blend.getPositions();
        if (positions.length == 0) {
            throw new ArgumentException("Expected non empty Positions array.");
        }

        if (blend.getFactors().length != positions.length) {
            throw new ArgumentException("The Factors and Positions array should be equal in size.");
        }

        if (positions.length >= 2) {
            if (positions[0] != 0) {
                throw new ArgumentException("The first Positions array element should be 0.");
            }

            if (positions[positions.length - 1] != 1) {
                throw new ArgumentException("The last Positions array element should be 1.0.");
            }
        }
    }

    /**
     * Stricter than validateBlend: it needs at least two colors and two positions, equal counts
     * and exact 0 and 1 endpoints; for example, positions {0, 0.5, 1} pass with three colors, but
     * {0, 1} with three colors fail the count check.
     */
    public static void validateColorBlend(ColorBlend blend, String blendParameterName) {
        if (blendParameterName == null) {
            throw new ArgumentNullException("blendParameterName");
        }
        if (blend == null) {
            throw new ArgumentNullException("blend");
        }

        int length = blend.getColors().length;
        if (length < 2) {
            throw new ArgumentException("The colors array should contain at least 2 elements.");
        }

        float[] positions = blend.getPositions();
        if (positions.length < 2) {
            throw new ArgumentException("The positions array should contain at least 2 elements.");
        }

        if (positions.length != length) {
            throw new ArgumentException("The positions and colors arrays should contain the same number of elements.");
        }

        if (positions[0] != 0) {
            throw new ArgumentException("The first element in the positions array should be 0.");
        }

        if (positions[positions.length - 1] != 1) {
            throw new ArgumentException("The last element in the positions array should be 1.0.");
        }
    }

    public static com.aspose.imaging.Brush createBrush(Brush2 brush) {
        // Each case casts to the matching internal class, so a brush whose type code and class
        // disagree fails with a ClassCastException; type 2 builds a texture brush from a
        // GradientBrush2.
        switch (brush.getType()) {
            case 0:
                return createSolidBrush((SolidBrush2) brush);
            case 1:
                return createHatchBrush((HatchBrushInfo) brush);
            case 2:
                return createTextureBrush((GradientBrush2) brush);
            case 3:
                return createLinearGradientBrush((LinearBrushInfo) brush);
            case 4:
                return createPathGradientBrush((PathBrushInfo) brush);
            default:
                throw new InvalidOperationException("Unknown brush type.");
        }
    }

    private static com.aspose.imaging.Brush createPathGradientBrush(PathBrushInfo brushInfo) {
        // The outline path is built first; a multicolor brush is chosen when the info has gradient
        // stops, otherwise a brush with center and surround colors. Both kinds then get the
        // transform, wrap mode and center point.
        GraphicsPathBuilder pathBuilder = new GraphicsPathBuilder();
        brushInfo.getPathShape().populatePath(pathBuilder);

        PathGradientBrushBase brush = null;
        boolean ownBrush = true;
        try {
            if (brushInfo.getColors() != null) {
                PathMulticolorGradientBrush multicolorGradientBrush = new PathMulticolorGradientBrush(pathBuilder.getPath());
                // The inner flag closes the multicolor brush if setting its colors throws; brush
                // is set back to null so the outer finally does not close it a second time.
                boolean ownMulticolorBrush = true;
                try {
                    multicolorGradientBrush.setInterpolationColors(toColorBlend(brushInfo, true));
                    brush = multicolorGradientBrush;
                    ownMulticolorBrush = false;
                } finally {
                    if (ownMulticolorBrush) {
                        multicolorGradientBrush.close();
                        brush = null;
                    }
                }
            } else {
                Color2[] surroundingColors = brushInfo.getSurroundColors();
                // Surround colors are converted one by one into an array of the same length.
                Color[] convertedSurroundingColors = new Color[surroundingColors.length];
                for (int i = 0; i < convertedSurroundingColors.length; i++) {
                    convertedSurroundingColors[i] = GeometryConverter.toColor(surroundingColors[i]);
                }

                PathGradientBrush pathGradientBrush = new PathGradientBrush(pathBuilder.getPath());
                pathGradientBrush.setCenterColor(GeometryConverter.toColor(brushInfo.getCenterColor()));
                pathGradientBrush.setSurroundColors(convertedSurroundingColors);
                brush = pathGradientBrush;
            }

            brush.multiplyTransform(GeometryConverter.toMatrix(brushInfo.getTransform()));
            brush.setWrapMode(brushInfo.getMode());
            brush.setCenterPoint(new PointF(brushInfo.getCenterPoint().getX(), brushInfo.getCenterPoint().getY()));
            // Clearing the flag hands the brush to the caller; any throw before this line closes
            // it in finally.
            ownBrush = false;
            return brush;
        } finally {
            if (ownBrush && brush != null) {
                brush.close();
            }
        }
    }

    public static RectangleD roundRectData(RectangleD rect) {
        // Rounds in place and returns the same object; each value passes through float, so
        // precision stays limited to float.
        rect.setX((float) RoundingUtils.round(rect.getX(), ROUND_DIGITS));
        rect.setY((float) RoundingUtils.round(rect.getY(), ROUND_DIGITS));
        rect.setWidth((float) RoundingUtils.round(rect.getWidth(), ROUND_DIGITS));
        // The height is rounded the same way.
        rect.setHeight((float) RoundingUtils.round(rect.getHeight(), ROUND_DIGITS));
        return rect;
    }

    public static PathPoint roundPointData(PathPoint point) {
        point.setX((float) RoundingUtils.round(point.getX(), ROUND_DIGITS));
        point.setY((float) RoundingUtils.round(point.getY(), ROUND_DIGITS));
        return point;
    }

    private static com.aspose.imaging.Brush createLinearGradientBrush(LinearBrushInfo brushInfo) {
        // Uses the start and end points when both are non-empty; otherwise it falls back to the
        // rectangle with an angle, and it returns null when the rectangle is empty as well.
        LinearMulticolorGradientBrush brush = null;
        boolean ownBrush = true;
        try {
            RectangleD rect = roundRectData(brushInfo.getRectangle());
            PathPoint startPoint = roundPointData(brushInfo.getStartPoint());
            PathPoint endPoint = roundPointData(brushInfo.getEndPoint());
            if (startPoint.isEmpty() || endPoint.isEmpty()) {
                if (rect.isEmpty()) {
                    return null;
                }
                brush = new LinearMulticolorGradientBrush(GeometryConverter.toRectangleF(rect), (float) brushInfo.getAngle(), brushInfo.isAngleScaled());
            } else {
                brush = new LinearMulticolorGradientBrush(GeometryConverter.toPointF(startPoint), GeometryConverter.toPointF(endPoint));
            }

            brush.multiplyTransform(GeometryConverter.toMatrix(brushInfo.getTransform()));
            brush.setWrapMode(brushInfo.getMode());
            // Interpolation colors are set only when stops exist; otherwise the brush keeps the
            // colors it was constructed with.
            if (brushInfo.getColors() != null) {
                brush.setInterpolationColors(toColorBlend(brushInfo, false));
            }
            ownBrush = false;
            return brush;
        } finally {
            if (ownBrush && brush != null) {
                brush.close();
            }
        }
    }

    private static ColorBlend toColorBlend(GradientBrush gradient, boolean validate) {
        // Copies each stop's color and position in order; for example, stops at 0 and 0.6 become
        // positions {0, 0.6, 1}, and the last two colors are equal.
        GradientStop[] stops = gradient.getColors();

        List colors = new List(stops.length);
        FloatListBuilder positionsBuilder = new FloatListBuilder(stops.length);
        for (GradientStop stop : stops) {
            colors.addItem(GeometryConverter.toColor(stop.getColor()));
            positionsBuilder.add(stop.getPosition());
        }

        // The gradient must end at position 1; repeat the last color there if it does not
        if (positionsBuilder.get(positionsBuilder.size() - 1) != 1) {
            positionsBuilder.add(1.0F);
            colors.addItem(((com.aspose.imaging.Color) colors.get_Item(colors.size() - 1)).Clone());
        }
        ColorBlend blend = new ColorBlend();
        blend.setColors((Color[]) colors.toArray(new Color[0]));
        blend.setPositions(positionsBuilder.toArray());

        return blend;
    }

    private static com.aspose.imaging.Brush createTextureBrush(GradientBrush2 brushInfo) {
        // Builds image attributes from color remap pairs and an optional alpha limit, loads the
        // embedded image data with validation skipped, and uses the mapper rectangle or the whole
        // image as the texture region.
        ImageAttributes imageAttributes = new ImageAttributes();
        applyColorMap(brushInfo, imageAttributes);
        applyColorMatrix(brushInfo, imageAttributes);

        LoadOptions options = new LoadOptions();
        options.setSkipValidation(true);

        // The image is loaded from offset 0 of a memory stream over the raw data bytes.
        Image image = Image.loadStreamAt(new MemoryStream(brushInfo.getData()), 0L, options);
        RectangleF region = getTextureRegion(brushInfo, image);
        TextureBrush textureBrush = new TextureBrush(image, region, imageAttributes);
        textureBrush.setTransform(GeometryConverter.toMatrix(brushInfo.getTransform()));
        textureBrush.setWrapMode(brushInfo.getMode());
        return textureBrush;
    }

    private static void applyColorMap(GradientBrush2 brushInfo, ImageAttributes imageAttributes) {
        Color2[] colors = brushInfo.getColors();
        if (colors == null) {
            return;
        }

        // Colors are read as old and new pairs, so four colors give two maps; with an odd count,
        // integer division drops the trailing color.
        ColorMap[] colorMap = new ColorMap[colors.length / 2];
        for (int i = 0; i < colorMap.length; i++) {
            ColorMap map = new ColorMap();
            map.setOldColor(GeometryConverter.toColor(colors[i * 2]));
            map.setNewColor(GeometryConverter.toColor(colors[i * 2 + 1]));
            colorMap[i] = map;
        }
        imageAttributes.setRemapTable(colorMap);
    }

    private static void applyColorMatrix(GradientBrush2 brushInfo, ImageAttributes imageAttributes) {
        // When the limit equals -Float.MAX_VALUE, no color matrix is applied.
        if (brushInfo.getLimit() == -Float.MAX_VALUE) {
            return;
        }

        ColorMatrix matrix = new ColorMatrix();
        // Only element (3,3), the alpha scaling entry of a color matrix, is set from the limit.
        matrix.set_Item(3, 3, brushInfo.getLimit());
        imageAttributes.setColorMatrix(matrix, 0, 1);
    }

    private static RectangleF getTextureRegion(GradientBrush2 brushInfo, Image image) {
        // An empty mapper rectangle selects the whole image; for example, a 40x30 image gives the
        // region (0, 0, 40, 30).
        return RectangleF.op_Equality(GeometryConverter.toRectangleF(brushInfo.getMapper()), RectangleF.getEmpty()) ?
                new RectangleF(0, 0, image.getWidth(), image.getHeight()) :
                GeometryConverter.toRectangleF(brushInfo.getMapper());
    }

    private static com.aspose.imaging.Brush createHatchBrush(HatchBrushInfo brushInfo) {
        HatchBrush hatchBrush = new HatchBrush();
        hatchBrush.setHatchStyle(brushInfo.getHatchStyle());
        hatchBrush.setForegroundColor(GeometryConverter.toColor(brushInfo.getForegroundColor()));
        hatchBrush.setBackgroundColor(GeometryConverter.toColor(brushInfo.getBackgroundColor()));
        return hatchBrush;
    }

    private static com.aspose.imaging.Brush createSolidBrush(SolidBrush2 brushInfo) {
        return new SolidBrush(GeometryConverter.toColor(brushInfo.getColor()));
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private BrushConverter() {
    }
}
