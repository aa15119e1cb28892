/*
 * Pairs a brush-type code with the attribute object that describes that brush, and turns the pair
 * into a drawable paint. createBrush reads the type, casts the attributes to the class that type
 * needs, and builds a solid, hatch, texture, path-gradient or linear-gradient paint. It reads
 * optional transform, blend, color and focus data only when the matching bit of the attribute's
 * flags is set. The type and the attribute class must agree, since a mismatch fails at the cast.
 * Equality and hashing cover both fields, and the size is eight bytes plus the attribute's own
 * size.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.Image;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing.SolidBrush;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.drawing2d.LinearGradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing6.PointArrays;
import com.aspose.slides.internal.metafileenums.BrushType;
import com.aspose.slides.internal.typing.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class BrushData2 extends FormatBase {

    private BrushAttributesBase brush;
    /**
     * Brush type code read by createBrush: codes 0 to 4 are handled, and any other value throws.
     */
    private long type;

    public final BrushAttributesBase getBrush() {
        return brush;
    }

    public final void setBrush(BrushAttributesBase value) {
        brush = value;
    }

    public final long getType() {
        return type;
    }

    public final void setType(long value) {
        type = value;
    }

    @Override
    public String toString() {
        return StringExtensions.format("{0}, BrushData: {1}, Type: {2}", super.toString(), brush,
                Enums.toEnumString(BrushType.class, type));
    }

    private boolean equalsBrushData(BrushData2 other) {
        return ObjectExtensions.equals(brush, other.brush) && type == other.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstanceOf(obj, BrushData2.class) && equalsBrushData((BrushData2) obj);
    }

    @Override
    public int hashCode() {
        // The type is narrowed to int before mixing, so only its low 32 bits take part in the
        // hash.
        return ((brush != null ? brush.hashCode() : 0) * 397) ^ (int) type;
    }

    @Override
    public int getSize() {
        // Eight fixed bytes come before the attribute data; the brush must be set, since its size
        // is read here.
        return 8 + brush.getSize();
    }

    /// <summary>
    /// Creates the native brush.
    /// </summary>
    /// <returns>Native brush object</returns>
    public final TransformedPaint createBrush() {
        TransformedPaint result = null;
        // Each case casts the attributes to one class, so a type code that does not match the
        // stored attribute object fails at that cast.
        switch ((int) getType()) {
            case 0:
                SolidBrushData solidBrush = (SolidBrushData) getBrush();
                // The ARGB integer of the stored color is all a solid paint needs.
                return new SolidBrush(solidBrush.getColor().toColor().toArgb());

            case 1:
                HatchBrushData hatchBrushData = (HatchBrushData) getBrush();
                // The hatch style is passed with the foreground and background colors as ARGB
                // integers.
                return new HatchPaint((int) hatchBrushData.getHatchStyle(),
                        hatchBrushData.getForeColor().toColor().toArgb(),
                        hatchBrushData.getBackColor().toColor().toArgb());

            case 2:
                BrushData4 brush4 = (BrushData4) getBrush();
                // The wrap mode is passed on as the texture's tiling mode.
                int DataFlags = (int) brush4.getWrapMode();
                final ImageTransform optionalData;
                Object inObject = null;
                // A default-constructed matrix is used when the transform bit is not set.
                Matrix2 m = new Matrix2();

                if (brush4.getOptionalData() != null) {
                    optionalData = brush4.getOptionalData();
                    // Bit 0x2 means a transform is present; if the matrix is missing, the call
                    // throws rather than drawing untransformed.
                    if ((brush4.getBrushDataFlags() & 0x2L) > 0) {
                        if (optionalData.getTransformMatrix() == null)
                            throw new ArgumentException("Transformation info is missed");
                        m = optionalData.getTransformMatrix().toNativeMatrix();
                    }

                    // The image always comes from the optional data, which is why a texture brush
                    // without optional data is rejected in the else branch.
                    Image bmp = optionalData.getImageObject().getImageData().toNativeImage();

                    TextureBrush2 texturebrush = new TextureBrush2(bmp, (int) DataFlags);
                    texturebrush.setTransform7(m);
                    return texturebrush;
                } else {
                    throw new ArgumentException("Bitmap data is missed");
                }

            case 3:
                BrushData b = (BrushData) getBrush();
                RangeBase boundary = b.getBoundaryData();
                GradientBrush gradientBrush;

                // The boundary is either a path, turned into native geometry, or a range set whose
                // points become the gradient outline.
                if (TypeChecks.isInstanceOf(boundary, BoundaryPathData.class)) {
                    Geometry path = TypeChecks.tryCast(boundary, BoundaryPathData.class).getPath()
                            .toNativePath();
                    gradientBrush = new GradientBrush(path);
                } else {
                    RangeSet rangeSet = TypeChecks.tryCast(boundary, RangeSet.class);
                    // The array is allocated with getPointCount elements and each element is
                    // filled by copying a range value into it, so the ranges must hold at least
                    // that many entries.
                    PointF2[] path = (PointF2[]) ArrayHolder
                            .unbox(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), rangeSet.getPointCount()));
                    for (int i = 0; i < path.length; i++)
                        rangeSet.getRanges()[i].getValue().cloneTo(path[i]);
                    gradientBrush = new GradientBrush(path);
                }

                // The wrap mode, center color and center point are set for every path gradient,
                // whatever the flags.
                gradientBrush.setWrapMode((int) b.getWrapMode());
                gradientBrush.copyStartColor(b.getCenterColor().toColor().toArgb());
                gradientBrush.copyCenterPoint(b.getCenterPointF().getValue().cloneValue());

                // The count is read as unsigned; when it is zero, setColors is not called.
                if ((b.getSurroundingColorCount() & 0xffffffffL) > 0) {
                    ArgbColor[] surroundingColors = b.getSurroundingColor();
                    // Each ARGB color is copied into the native color at the same index.
                    Color[] nativeColors = (Color[]) ArrayHolder
                            .unbox(ArrayHolder.createInstance(TypeChecks.typeOf(Color.class), surroundingColors.length));
                    for (int i = 0; i < surroundingColors.length; i++)
                        surroundingColors[i].toColor().cloneTo(nativeColors[i]);
                    gradientBrush.setColors(nativeColors);
                }

                // Bit 2 supplies the transform matrix; otherwise a default matrix is passed, so
                // setStops is called exactly once either way.
                if ((b.getBrushDataFlags() & 2) > 0) {
                    gradientBrush.setStops(b.getOptionalData().getTransformMatrix().toNativeMatrix());
                } else {
                    gradientBrush.setStops(new Matrix2());
                }

                // Bit 4 selects preset colors: the blend is read as BlendBrushData and each color
                // is paired with the position at the same index; for example, two colors at
                // positions 0 and 1 give a two-stop interpolation.
                if ((b.getBrushDataFlags() & 4) > 0) {
                    BlendBrushData blendBrush = (BlendBrushData) b.getOptionalData().getBlend();
                    PathData interpolationColors = new PathData((int) blendBrush.getPositionCount());
                    Color[] nativeColors = (Color[]) ArrayHolder.unbox(ArrayHolder
                            .createInstance(TypeChecks.typeOf(Color.class), (int) blendBrush.getPositionCount()));
                    float[] positions = new float[(int) blendBrush.getPositionCount()];
                    for (int i = 0; i < (blendBrush.getPositionCount() & 0xffffffffL); i++) {
                        blendBrush.getBlendColors()[i].toColor().cloneTo(nativeColors[i]);
                        positions[i] = blendBrush.getPositions()[i];
                    }
                    interpolationColors.setTypes(nativeColors);
                    interpolationColors.setValues(positions);
                    gradientBrush.setInterpolationColors(interpolationColors);
                }

                // Bit 8 selects blend factors: the blend is read as BlendBrush, and each factor
                // becomes the y value at the x position of the same index.
                if ((b.getBrushDataFlags() & 8) > 0) {
                    BlendBrush blendData = (BlendBrush) b.getOptionalData().getBlend();
                    PointArrays blend = new PointArrays((int) blendData.getPositionCount());
                    float[] blendFactor = new float[(int) blendData.getPositionCount()];
                    float[] positions = new float[(int) blendData.getPositionCount()];
                    for (int i = 0; i < (blendData.getPositionCount() & 0xffffffffL); i++) {
                        blendFactor[i] = blendData.getBlendFactors()[i];
                        positions[i] = blendData.getPositions()[i];
                    }
                    blend.setYs(blendFactor);
                    blend.setXs(positions);
                    gradientBrush.setBlend(blend);
                }

                // Bit 64 supplies the focus scales, which become the x and y of the focus point.
                if ((b.getBrushDataFlags() & 64) > 0) {
                    FocusScaleData focusDataScale = b.getOptionalData().getFocusScaleData();
                    gradientBrush.copyFocusPoint(
                            new PointF2(focusDataScale.getFocusScaleX(), focusDataScale.getFocusScaleY()));
                }

                return gradientBrush;

            case 4:
                BrushData3 b3 = (BrushData3) getBrush();

                // The rectangle's top-left corner starts the gradient and its bottom-right corner
                // ends it; for example, a rectangle at (10, 20) of size 100 by 50 runs from (10,
                // 20) to (110, 70).
                FloatRectangle rect = b3.getRectF().getValue().toRectangleF();

                PointF2 start = rect.getLocation().cloneValue();
                PointF2 end = new PointF2(start.getX() + rect.getWidth(), start.getY() + rect.getHeight());

                LinearGradientBrush tgradientBrush = new LinearGradientBrush(start.cloneValue(), end.cloneValue(),
                        b3.getStartColor().toColor().toArgb(), b3.getEndColor().toColor().toArgb());
                tgradientBrush.setWrapMode((int) b3.getWrapMode());
                // Bit 128 turns on gamma correction; without it, the paint is left as constructed.
                if ((b3.getBrushFlags() & 128) > 0)
                    tgradientBrush.setGammaCorrection(true);
                // Bit 2 again means a transform matrix is present; otherwise a default matrix is
                // set.
                if ((b3.getBrushFlags() & 2) > 0)
                    tgradientBrush.setTransform(b3.getOptionalData().getTransformMatrix().toNativeMatrix());
                else
                    tgradientBrush.setTransform(new Matrix2());

                // Only the first non-null entry of the blends array is used, read as blend factors
                // and positions; the break means later entries are never read.
                if ((b3.getBrushFlags() & 8) > 0) {
                    BlendPositions[] blendPositions = b3.getOptionalData().getBlends();

                    for (int i = 0; i < blendPositions.length; i++) {
                        if (blendPositions[i] != null) {
                            BlendBrush blendPosition = (BlendBrush) blendPositions[i];
                            PointArrays interpolationPositions = new PointArrays(
                                    (int) blendPosition.getPositionCount());
                            float[] blendFactors = new float[(int) blendPosition.getPositionCount()];
                            float[] positions = new float[(int) blendPosition.getPositionCount()];
                            for (int j = 0; j < (blendPosition.getPositionCount() & 0xffffffffL); j++) {
                                blendFactors[j] = blendPosition.getBlendFactors()[j];
                                positions[j] = blendPosition.getPositions()[j];
                            }
                            interpolationPositions.setYs(blendFactors);
                            interpolationPositions.setXs(positions);
                            tgradientBrush.setBlend(interpolationPositions);
                            break;
                        }
                    }
                }

                // Bit 4 always reads the first blends entry as colors and positions, and these are
                // applied after any blend factors set above.
                if ((b3.getBrushFlags() & 4) > 0) {
                    BlendPositions[] blendPositions = b3.getOptionalData().getBlends();
                    BlendBrushData blendColor = (BlendBrushData) blendPositions[0];
                    PathData interpolationColors = new PathData((int) blendColor.getPositionCount());
                    Color[] nativeColors = (Color[]) ArrayHolder.unbox(ArrayHolder
                            .createInstance(TypeChecks.typeOf(Color.class), (int) blendColor.getPositionCount()));
                    float[] positions = new float[(int) blendColor.getPositionCount()];
                    for (int i = 0; i < (blendColor.getPositionCount() & 0xffffffffL); i++) {
                        blendColor.getBlendColors()[i].toColor().cloneTo(nativeColors[i]);
                        positions[i] = blendColor.getPositions()[i];
                    }
                    interpolationColors.setTypes(nativeColors);
                    interpolationColors.setValues(positions);
                    tgradientBrush.setInterpolationColors(interpolationColors);
                }

                return tgradientBrush;

            default:
                // Type codes outside 0 to 4 are rejected.
                throw new ArgumentException("unknown brush type");
        }
    }

}
