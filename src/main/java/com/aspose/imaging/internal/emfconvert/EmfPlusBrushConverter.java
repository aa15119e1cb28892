/*
 * Converts EMF+ brush objects into drawing brushes by switching on the brush type code: 0 solid, 1
 * hatch, 2 texture, 3 path gradient and 4 linear gradient, with any other code rejected. Gradient
 * brushes first gather optional transform and blend data, then build the brush and multiply the
 * transform into its own matrix. A path gradient's boundary comes from EmfPlusPathConverter or
 * from Bezier curves fitted through stored points, and preset blend colors become gradient stops
 * through toBlendStops. getBrushColor reads one representative color for the same type codes.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendColors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBlendFactors;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPathData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPointData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusHatchBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusLinearGradientBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathGradientBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusSolidBrushData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusTextureBrushData;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.drawing.BezierCurves;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.support.TraceWriter;

public final class EmfPlusBrushConverter
{
    private EmfPlusBrushConverter()
    {
    }

    /**
     * Converts EmfPlusBrush to Brush.
     * 
     * @param brush EMF+ logical brush definition
     * 
     * @return Brush2 object
     */
    public static Brush2 convertBrush(EmfPlusBrush brush)
    {
        // The brush data is cast to the class matching the type code, so a data object of another
        // class throws ClassCastException, and a null brush fails on the first call.
        Brush2 result = null;
        switch (brush.getType())
        {
            case 0:
                EmfPlusSolidBrushData solidBrush = (EmfPlusSolidBrushData)brush.getBrushData();
                result = new SolidBrush2(new Color2(solidBrush.getSolidArgb32Color()));
                break;
            case 1:
                EmfPlusHatchBrushData hatchBrush = (EmfPlusHatchBrushData)brush.getBrushData();
                // The hatch style is passed through unchanged, with the fore and back colors given
                // in that order.
                result = new HatchBrushInfo(hatchBrush.getHatchStyle(), new Color2(hatchBrush.getForeArgb32Color()),
                    new Color2(hatchBrush.getBackArgb32Color()));
                break;
            case 2:
                EmfPlusTextureBrushData textureBrush = (EmfPlusTextureBrushData)brush.getBrushData();
                // Only image objects of type 1 become texture brushes; any other image object
                // leaves the result null.
                if (textureBrush.getOptionalData().getImageObject().getType() == 1)
                {


                    EmfPlusBitmap image = (EmfPlusBitmap)textureBrush.getOptionalData().getImageObject().getImageData();
                    byte[] rawData = null;

                    // Bytes are taken only from bitmaps of type 1, whose data holds a compressed
                    // image; any other bitmap type builds the brush with null bytes, and the
                    // texture's wrap mode is passed along either way.
                    switch (image.getType())
                    {
                        case 1:
                            rawData = ((EmfPlusCompressedImage)image.getBitmapData()).getCompressedImageData();
                            break;
                    }

                    GradientBrush2 backgroundImage = new GradientBrush2(rawData, textureBrush.getWrapMode());
                    result = backgroundImage;
                }

                break;
            case 3:
                EmfPlusPathGradientBrushData gradientPath = (EmfPlusPathGradientBrushData)brush.getBrushData();
                PathElement boundaryPath = null;

                // The boundary is either a stored path, converted directly, or a point list fitted
                // with Bezier curves and loaded into a new path element; with neither kind of
                // boundary the whole conversion returns null.
                if (ValueConverter.isInstance2(gradientPath.getBoundaryData(), EmfPlusBoundaryPathData.class))
                {
                    boundaryPath =
                        EmfPlusPathConverter.convertPath(((EmfPlusBoundaryPathData)gradientPath.getBoundaryData())
                            .getBoundaryPathData());
                }
                else if (ValueConverter
                    .isInstance2(gradientPath.getBoundaryData(), EmfPlusBoundaryPointData.class))
                {
                    PathPoint[] pointDataArray =
                        PointConverter.toPointDataArray(((EmfPlusBoundaryPointData)gradientPath.getBoundaryData())
                            .getBoundaryPointData());
                    CurveSegment geom = CurveSegment.fromPoints(BezierCurves.buildBezierCurves(pointDataArray, true, 0.5f));
                    boundaryPath = new PathElement();
                    boundaryPath.fromGeometry(geom);
                }
                else
                {
                    return null;
                }


                Color2[] boundaryColors = null;
                int[] boundaryColorList = gradientPath.getSurroundingArgb32Colors();
                // A missing or empty surrounding color list leaves the surround colors null rather
                // than an empty array.
                if (boundaryColorList != null && boundaryColorList.length > 0)
                {
                    boundaryColors = new Color2[boundaryColorList.length];
                    for (int i = 0; i < boundaryColorList.length; i++)
                    {
                        boundaryColors[i] = new Color2(boundaryColorList[i]);
                    }
                }

                Matrix2 transform = null;
                GradientStop[] blend = null;
                float[] blendFactors = null, blendPositions = null;

                // Without optional data the gradient gets no extra transform, no preset colors and
                // no blend factors.
                if (gradientPath.getOptionalData() != null)
                {
                    if (gradientPath.getOptionalData().getTransformMatrix() != null)
                    {
                        transform = MatrixConverter.convertMatrix(gradientPath.getOptionalData().getTransformMatrix());
                    }

                    EmfPlusBlendColors presetColors =
                        ValueConverter.<EmfPlusBlendColors> tryCast(gradientPath.getOptionalData().getBlendPattern(), EmfPlusBlendColors.class);
                    // Preset colors take priority: blend factors are read only when the blend
                    // pattern is not a preset color list, so a brush never receives both.
                    if (presetColors != null)
                    {
                        blend = toBlendStops(presetColors);
                    }
                    else
                    {
                        EmfPlusBlendFactors blendFact =
                            ValueConverter.<EmfPlusBlendFactors> tryCast(gradientPath.getOptionalData().getBlendPattern(), EmfPlusBlendFactors.class);
                        if (blendFact != null)
                        {
                            // The assertion checks that factors and positions pair up one to one
                            // before the arrays are passed on as they are.
                            TraceWriter.assertTrue(blendFact.getBlendFactors() != null
                                && blendFact.getBlendPositions() != null
                                && blendFact.getBlendFactors().length == blendFact.getBlendPositions().length);
                            blendFactors = blendFact.getBlendFactors();
                            blendPositions = blendFact.getBlendPositions();
                        }
                    }

                }
                // The center point and the boundary fix the brush's geometry; colors, wrap mode
                // and blend data are set afterwards, and settings the record did not supply are
                // set to null.
                PathPoint centerPoint = PointConverter.toPointData(gradientPath.getCenterPointF());
                PathBrushInfo pathBrush = new PathBrushInfo(boundaryPath, centerPoint);
                pathBrush.setCenterColor(new Color2(gradientPath.getCenterArgb32Color()));
                pathBrush.setWrapMode(gradientPath.getWrapMode());
                pathBrush.setSurroundColors(boundaryColors);
                pathBrush.setInterpolationColors(blend);
                // Factors go to setBlendFactors and positions go to setBlendPositions; the linear
                // case below assigns them the same way, so any change must be made in both places.
                pathBrush.setBlendFactors(blendFactors);
                pathBrush.setBlendPositions(blendPositions);
                if (transform != null)
                {
                    // The record's matrix is multiplied into the brush's existing transform
                    // instead of replacing it.
                    pathBrush.getTransform().multiply(transform);
                }

                result = pathBrush;
                break;
            case 4:
                EmfPlusLinearGradientBrushData linearBrush = (EmfPlusLinearGradientBrushData)brush.getBrushData();
                Matrix2 matrix = null;
                GradientStop[] blendStops = null;
                float[] blendFactor = null, blendPosition = null;

                if (linearBrush.getOptionalData() != null)
                {
                    matrix = MatrixConverter.convertMatrix(linearBrush.getOptionalData().getTransformMatrix());
                    // The blend pattern is read through typed accessors; as in the path case,
                    // preset colors win over blend factors.
                    EmfPlusBlendColors presetColors = linearBrush.getOptionalData().getBlendPatternAsPresetColors();
                    if (presetColors != null)
                    {
                        blendStops = toBlendStops(presetColors);
                    }
                    else
                    {
                        EmfPlusBlendFactors blendFactorsV = linearBrush.getOptionalData().getBlendPatternAsBlendFactorsV();
                        if (blendFactorsV != null)
                        {
                            TraceWriter.assertTrue(blendFactorsV.getBlendFactors() != null
                                && blendFactorsV.getBlendPositions() != null
                                && blendFactorsV.getBlendFactors().length == blendFactorsV.getBlendPositions().length);
                            blendFactor = blendFactorsV.getBlendFactors();
                            blendPosition = blendFactorsV.getBlendPositions();
                        }
                    }
                }

                // The gradient spans the record's rectangle, converted to the internal rectangle
                // type, from the start color to the end color.
                LinearBrushInfo linear =
                    new LinearBrushInfo(GeometryConverter.toInternalRectF(linearBrush.getRectF()), new Color2(linearBrush.getStartArgb32Color()), new Color2(
                        linearBrush.getEndArgb32Color()));
                linear.setWrapMode(linearBrush.getWrapMode());
                linear.setInterpolationColors(blendStops);
                linear.setBlendFactors(blendFactor);
                linear.setBlendPositions(blendPosition);
                if (matrix != null)
                {
                    // Same composition as the path brush: the converted matrix is multiplied into
                    // the brush's own transform.
                    linear.getTransform().multiply(matrix);
                }

                result = linear;
                break;
            default:
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }
        return result;
    }

    /**
     * Gets brush color.
     *
     * @param brush EMF+ logical brush definition
     *
     * @return ARGB color of solid and hatch brushes, 0 for the other brush types
     */
    public static int getBrushColor(EmfPlusBrush brush)
    {
        // Solid brushes give their only color, hatch brushes their fore color, and texture and
        // gradient brushes 0; an unknown type throws just as in convertBrush.
        int result = 0;
        switch (brush.getType())
        {
            case 0:
                result = ((EmfPlusSolidBrushData) brush.getBrushData()).getSolidArgb32Color();
                break;
            case 1:
                result = ((EmfPlusHatchBrushData) brush.getBrushData()).getForeArgb32Color();
                break;
            case 4:
            case 3:
            case 2:
                result = 0;
                break;
            default:
                throw new ArgumentOutOfRangeException("emfPlusBrush");
        }

        return result;
    }

    /**
     * Converts presets blend colors to gradient blend stops
     * 
     * @param presetColors list of custom blend colors and their corresponding positions along the gradient line.
     * 
     * @return gradient blend stops array
     */
    private static GradientStop[] toBlendStops(EmfPlusBlendColors presetColors)
    {
        // The stop count comes from the positions array, and the assertion checks that the color
        // count matches; colors c0 and c1 with positions 0 and 1 give stops (c0, 0) and (c1, 1).
        int[] boundaryColorList = presetColors.getBlendArgb32Colors();
        float[] blendPositions = presetColors.getBlendPositions();
        TraceWriter.assertTrue(boundaryColorList.length == blendPositions.length);
        GradientStop[] blend = new GradientStop[blendPositions.length];
        for (int i = 0; i < blend.length; i++)
        {
            blend[i] = new GradientStop(new Color2(boundaryColorList[i]), blendPositions[i]);
        }

        return blend;
    }
}
