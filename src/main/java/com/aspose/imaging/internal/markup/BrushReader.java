/*
 * Rebuilds a Brush2 from the markup node tree. readBrush looks at the first child of the current
 * node and picks one of five readers by that child's name; each reader then pulls named values
 * from the shared StateReader. Every reader puts the brush in slot 0 of the caller's array and
 * returns whether one was built, setting the slot to null when not. A few values per brush kind
 * are required and gate construction. The rest are optional and reach the brush through setters
 * only when their read succeeds.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.apstree.NodeScope;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.HatchStyle;
import com.aspose.imaging.internal.graphics2.WrapMode;
import com.aspose.imaging.internal.paths.PathElement;

class BrushReader
{
    /**
     * The reader every value comes from; its resource table also maps a texture's ResourceId back
     * to bytes.
     */
    private StateReader source;

    public BrushReader(StateReader reader)
    {
        this.source = reader;
    }

    /**
     * Positions in this map are the switch cases in readBrush, so a name's index picks its reader;
     * for example "HatchBrush" is at index 2 and goes to readHatchBrush. Adding or reordering a
     * name means changing the switch to match.
     */
    private static final StringIndexMap brushTypeNames = new StringIndexMap("SolidBrush", "TextureBrush", "HatchBrush", "LinearGradientBrush", "PathGradientBrush");

    /**
     * Takes a one-element array as an out parameter and returns whether a brush was read into it.
     * Only the first child of the current node is examined, so the brush kind must be that child's
     * element name.
     */
    public boolean readBrush(Brush2[] brush)
    {
        // The scope around the child is disposed in the finally block whether a reader returns or
        // throws.
        NodeScope node = new NodeScope(NodeScope.current().getNode().getChild(0));
        try
        {
            switch (brushTypeNames.indexOf(node.getNode().getName()))
            {
                case 0:
                    return readSolidBrush(brush);
                case 1:
                    return readTextureBrush(brush);
                case 2:
                    return readHatchBrush(brush);
                case 3:
                    return readLinearGradientBrush(brush);
                case 4:
                    return readPathGradientBrush(brush);
                // A name outside the map, or any index other than the five cases, falls through to
                // the null result below.
                default:
                    break;
            }
        }
        finally
        {
            node.dispose();
        }
        brush[0] = null;
        return false;
    }

    /**
     * Needs only "Color"; without it there is no fallback colour and the read fails.
     */
    private boolean readSolidBrush(Brush2[] brush)
    {
        Color2 brushColor = null;
        Color2[] brushColorOutParameter_brushColor = new Color2[] { brushColor };
        // Out values come back through one-element arrays; the boolean result, not a null check,
        // decides whether the colour is used.
        boolean brushColorExists = source.readColor("Color", brushColorOutParameter_brushColor);
        brushColor = brushColorOutParameter_brushColor[0];
        if (brushColorExists)
        {
            brush[0] = new SolidBrush2(brushColor);
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * ResourceId is the one required value; Transform, WrapMode, Opacity, ImageArea and ColorMap
     * each leave the brush's own setting in place when missing.
     */
    private boolean readTextureBrush(Brush2[] brush)
    {
        int resId = 0;
        int[] resIdOutParameter_resId = new int[] { resId };
        boolean resIdExists = source.readInt("ResourceId", resIdOutParameter_resId);
        resId = resIdOutParameter_resId[0];
        if (resIdExists)
        {
            // The id indexes the resource table, the same kind of table ElementWriter fills when
            // it stores resource bytes and records the id it gets back.
            byte[] resourceData = source.getResourceTable().getResourceData(resId);
            GradientBrush2 brushInfo = new GradientBrush2(resourceData);
            Matrix2 matrix = null;
            Matrix2[] matrixOutParameter_matrix = new Matrix2[] { matrix };
            boolean matrixExists = source.readMatrix("Transform", matrixOutParameter_matrix);
            matrix = matrixOutParameter_matrix[0];
            if (matrixExists)
            {
                brushInfo.setTransform(matrix);
            }
            int mode = 0;
            int[] modeOutParameter_mode = new int[] { mode };
            // WrapMode is read by enum type and handed over as its int value.
            boolean modeExists = source.readEnum("WrapMode", WrapMode.class, modeOutParameter_mode);
            mode = modeOutParameter_mode[0];
            if (modeExists)
            {
                brushInfo.setMode(mode);
            }
            float opacity = 0.0F;
            float[] opacityOutParameter_opacity = new float[] { opacity };
            boolean opacityExists = source.readFloat("Opacity", opacityOutParameter_opacity);
            opacity = opacityOutParameter_opacity[0];
            if (opacityExists)
            {
                brushInfo.setLimit(opacity);
            }
            RectangleD bounds = new RectangleD();
            RectangleD[] boundsOutParameter_bounds = new RectangleD[] { bounds };
            boolean boundsExists = source.readRectangle("ImageArea", boundsOutParameter_bounds);
            // The reader may put a different RectangleD in the slot, so its value is copied into
            // bounds before bounds is used.
            boundsOutParameter_bounds[0].copyTo(bounds);
            if (boundsExists)
            {
                brushInfo.setImageArea(bounds.toRectangleF());
            }
            // ColorMap is applied as a whole array with setColors; a missing map leaves the
            // brush's colours untouched.
            Color2[] colors = null;
            Color2[][] colorsOutParameter_colors = new Color2[][] { colors };
            boolean colorsExists = source.readColorArray("ColorMap", colorsOutParameter_colors);
            colors = colorsOutParameter_colors[0];
            if (colorsExists)
            {
                brushInfo.setColors(colors);
            }
            brush[0] = brushInfo;
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * All three values are required; the brush is built with the foreground colour before the
     * background colour, the reverse of the read order.
     */
    private boolean readHatchBrush(Brush2[] brush)
    {
        Color2 bgColor = null;
        Color2 fgColor = null;
        int style = 4;
        Color2[] bgColorOutParameter_bgColor = new Color2[] { bgColor };
        Color2[] fgColorOutParameter_fgColor = new Color2[] { fgColor };
        int[] styleOutParameter_style = new int[] { style };

        // With && the reads stop at the first missing value, so later slots keep their initial
        // values; they are copied back either way but used only when every read succeeded.
        boolean brushInfoValid =
                source.readColor("BackgroundColor", bgColorOutParameter_bgColor) &&
                        source.readColor("ForegroundColor", fgColorOutParameter_fgColor) &&
                        source.readEnum("HatchStyle", HatchStyle.class, styleOutParameter_style);

        bgColor = bgColorOutParameter_bgColor[0];
        fgColor = fgColorOutParameter_fgColor[0];
        style = styleOutParameter_style[0];

        if (brushInfoValid)
        {
            brush[0] = new HatchBrushInfo(style, fgColor, bgColor);
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * Rectangle, Angle and IsScaled are required and go to the constructor; everything read after
     * them is optional.
     */
    private boolean readLinearGradientBrush(Brush2[] brush)
    {
        RectangleD bounds = new RectangleD();
        double angle = 0;
        boolean isScaled = false;
        RectangleD[] boundsOutParameter_bounds = new RectangleD[] { bounds };
        double[] angleOutParameter_angle = new double[] { angle };
        boolean[] isScaledOutParameter_isScaled = new boolean[] { isScaled };

        boolean brushInfoValid =
                source.readRectangle("Rectangle", boundsOutParameter_bounds) &&
                        source.readDouble("Angle", angleOutParameter_angle) &&
                        source.readBoolean("IsScaled", isScaledOutParameter_isScaled);

        // As in readTextureBrush, the rectangle is copied out of the slot because the slot may
        // hold a new instance.
        boundsOutParameter_bounds[0].copyTo(bounds);
        angle = angleOutParameter_angle[0];
        isScaled = isScaledOutParameter_isScaled[0];

        if (brushInfoValid)
        {
            LinearBrushInfo brushInfo = new LinearBrushInfo(bounds.toRectangleF(), angle, isScaled);
            PathPoint start = new PathPoint(), end = new PathPoint();
            PathPoint[] startOutParameter_start = new PathPoint[] { start };
            PathPoint[] endOutParameter_end = new PathPoint[] { end };
            // Start and end points are applied as a pair: if StartPoint is missing EndPoint is not
            // read, and if either is missing neither setter runs.
            boolean pointsExist = source.readPoint("StartPoint", startOutParameter_start)
                    && source.readPoint("EndPoint", endOutParameter_end);
            start = startOutParameter_start[0];
            end = endOutParameter_end[0];
            if (pointsExist)
            {
                brushInfo.setStartPoint(start);
                brushInfo.setEndPoint(end);
            }
            Color2 startColor = null;
            Color2 endColor = null;
            Matrix2 transform = null;
            Color2[] startColorOutParameter_startColor = new Color2[] { startColor };
            // Each optional value is copied out of its slot only inside the success branch, so a
            // failed read leaves both the local and the brush unchanged.
            if (source.readColor("StartColor", startColorOutParameter_startColor))
            {
                startColor = startColorOutParameter_startColor[0];
                brushInfo.setStartColor(startColor);
            }
            Color2[] endColorOutParameter_endColor = new Color2[] { endColor };
            if (source.readColor("EndColor", endColorOutParameter_endColor))
            {
                endColor = endColorOutParameter_endColor[0];
                brushInfo.setEndColor(endColor);
            }
            Matrix2[] matrixOutParameter_transform = new Matrix2[] { transform };
            if (source.readMatrix("Transform", matrixOutParameter_transform))
            {
                transform = matrixOutParameter_transform[0];
                brushInfo.setTransform(transform);
            }
            int mode = 0;
            int[] modeOutParameter_mode = new int[] { mode };
            if (source.readEnum("WrapMode", WrapMode.class, modeOutParameter_mode))
            {
                mode = modeOutParameter_mode[0];
                brushInfo.setMode(mode);
            }
            // "BlendFactors" goes to setBlendFactors and "BlendPositions" goes to
            // setBlendPositions. The path brush reads them the same way, so keep both readers
            // consistent with the writer.
            float[] blendFactors = null;

            float[][] blendFactorsOutParameter_blendFactors = new float[][] { blendFactors };
            if (source.readFloatArray("BlendFactors", blendFactorsOutParameter_blendFactors))
            {
                blendFactors = blendFactorsOutParameter_blendFactors[0];
                brushInfo.setBlendFactors(blendFactors);
            }
            float[] blendPositions = null;

            // The factors array is reused for BlendPositions after slot 0 is set back to null;
            // positions are taken from it only when this second read succeeds.
            blendFactorsOutParameter_blendFactors[0] = blendPositions;
            if (source.readFloatArray("BlendPositions", blendFactorsOutParameter_blendFactors))
            {
                blendPositions = blendFactorsOutParameter_blendFactors[0];
                brushInfo.setBlendPositions(blendPositions);
            }

            // InterpolationColors arrive as GradientStop entries and replace the brush's colours
            // through setColors.
            GradientStop[][] stopsOutParameter = new GradientStop[][] { null };
            if (source.readGradientStops("InterpolationColors", stopsOutParameter))
            {
                GradientStop[] stops = stopsOutParameter[0];
                brushInfo.setColors(stops);
            }

            brush[0] = brushInfo;
            return true;
        }
        brush[0] = null;
        return false;
    }

    /**
     * Path and CenterPoint are required; the remaining properties are optional and follow the same
     * read-then-set pattern as the linear brush.
     */
    private boolean readPathGradientBrush(Brush2[] brush)
    {
        PathElement path = null;
        PathPoint center = new PathPoint();
        PathElement[] pathOutParameter_path = new PathElement[] { path };
        PathPoint[] centerOutParameter_center = new PathPoint[] { center };

        // If Path is missing, CenterPoint is never read and center keeps its default.
        boolean brushInfoValid =
                source.readObject("Path", pathOutParameter_path) &&
                        source.readPoint("CenterPoint", centerOutParameter_center);

        path = pathOutParameter_path[0];
        centerOutParameter_center[0].copyTo(center);

        if (brushInfoValid)
        {
            // Only the first child of the read path object becomes the brush outline, so the
            // stored Path has to carry the outline as its child 0.
            PathBrushInfo brushInfo =
                    new PathBrushInfo((PathElement)path.getChild(0), center.toPointF());
            float[][] blendFactorsOutParameter = new float[][] { null };
            float[] blendFactors = null;
            if (source.readFloatArray("BlendFactors", blendFactorsOutParameter))
            {
                blendFactors = blendFactorsOutParameter[0];
                brushInfo.setBlendFactors(blendFactors);
            }
            float[] blendPositions = null;
            // The blend array is reused for positions after being reset to null, as in
            // readLinearGradientBrush.
            blendFactorsOutParameter[0] = blendPositions;
            if (source.readFloatArray("BlendPositions", blendFactorsOutParameter))
            {
                blendPositions = blendFactorsOutParameter[0];
                brushInfo.setBlendPositions(blendPositions);
            }
            Matrix2 transform = null;
            Matrix2[] transformOutParameter = new Matrix2[] { transform };
            if (source.readMatrix("Transform", transformOutParameter))
            {
                transform = transformOutParameter[0];
                brushInfo.setTransform(transform);
            }
            int wrapMode = 0;
            int[] wrapModeOutParameter = new int[] { wrapMode };
            if (source.readEnum("WrapMode", WrapMode.class, wrapModeOutParameter))
            {
                wrapMode = wrapModeOutParameter[0];
                brushInfo.setMode(wrapMode);
            }
            Color2 color = null;
            Color2[] colorOutParameter = new Color2[] { color };
            if (source.readColor("CenterColor", colorOutParameter))
            {
                color = colorOutParameter[0];
                brushInfo.setCenterColor(color);
            }

            GradientStop[][] stopsOutParameter = new GradientStop[][] { null };
            if (source.readGradientStops("InterpolationColors", stopsOutParameter))
            {
                GradientStop[] stops = stopsOutParameter[0];
                brushInfo.setColors(stops);
            }
            // SurroundColors are stored as a plain colour array, unlike the GradientStop entries
            // read just above.
            Color2[][] colors2OutParameter = new Color2[][] { null };
            Color2[] colors2 = null;
            if (source.readColorArray("SurroundColors", colors2OutParameter))
            {
                colors2 = colors2OutParameter[0];
                brushInfo.setSurroundColors(colors2);
            }
            PathPoint point = new PathPoint();
            PathPoint[] pointOutParameter = new PathPoint[] { point };

            // FocusScales is read as a point, and its two coordinates are passed on as a PointF.
            boolean focusScalesExist = source.readPoint("FocusScales", pointOutParameter);
            pointOutParameter[0].copyTo(point);
            if (focusScalesExist)
            {
                brushInfo.setFocusScales(point.toPointF());
            }

            brush[0] = brushInfo;
            return true;
        }
        brush[0] = null;
        return false;
    }
}
