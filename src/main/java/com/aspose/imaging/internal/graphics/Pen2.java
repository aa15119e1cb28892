/*
 * Holds the settings of a drawing pen (brush, width, caps, line join, miter limit, dash style and
 * pattern, compound array and a Matrix transform) and turns them into a java.awt Stroke. Most
 * setters check their argument against an allowed range, then call checkModifiable, which rejects
 * changes once modifiable is false; deepClone returns a copy with modifiable set back to true.
 * Every stroke request runs through createStrokeInternal. It scales the dash pattern of the
 * current dash style by the width, chooses the alignment and pen transform, and hands everything
 * to StrokeFactories.createStroke.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.drawing.HatchBrush;
import com.aspose.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.imaging.internal.drawing.Matrix;
import com.aspose.imaging.internal.drawing.PathGradientBrush;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.geometry.MatrixUtils;
import com.aspose.imaging.system.IDisposable;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public final class Pen2 implements DeepCloneable, IDisposable, Stroke, Cloneable {
 /**
  * Built-in dash patterns, in units of pen width. They are shared by all pens, and
  * createStrokeInternal multiplies a copy by the width: width 2 turns the dash pattern 3,1 into
  * 6,2.
  */
 static float[] dotPattern = new float[] { 1f, 1f };
 static float[] dashPattern = new float[] { 3f, 1f };
 static float[] dashDotPattern = new float[] { 3f, 1f, 1f, 1f };
 static float[] dashDotDotPattern = new float[] { 3f, 1f, 1f, 1f, 1f, 1f };


 private TransformablePaint brush;
 private float width;
 private int alignment, dashCap, lineJoin, startCap, endCap, dashStyle;
 /**
  * Package-visible so other classes can mark a pen read-only; checkModifiable, setCustomStartCap,
  * setCustomEndCap, setCaps and disposeInternal all read it.
  */
 boolean modifiable = true;
 /**
  * Stored as deep clones. setStartCap and setEndCap reset them to null, so a custom cap survives
  * only while the cap value set with it stays in place.
  */
 StrokedPath customStartCap, customEndCap;
 private float miterLimit, dashOffset;
 private Matrix transform;
 /**
  * Remains null until setDashStyle or setDashPattern runs; getDashPattern throws while it is null,
  * even though the constructor has already set dash style 0.
  */
 private ValueHolder<float[]> dashPatternData;
 /**
  * Empty by default, which isCompoundArrayValid reports as not valid.
  */
 private float[] compoundArray = new float[0];


   public Pen2(
   TransformablePaint brush) {
  this(brush, 1f);
 }

    public Pen2(
            ArgbColor color) {
        this(color, 1f);
    }

    public Pen2(
            ArgbColor color, float width) {
        this(new SolidBrush2(color), width);
    }

   /**
    * The brush is copied through copyBrush, so later changes to the caller's brush do not reach
    * the pen. All enum settings start at 0, the miter limit at 10 and the transform as a new
    * Matrix.
    */
   public Pen2(
   TransformablePaint brush, float width) {
  if (brush == null)
   throw new ArgumentNullException("Value of 'brush' cannot be null");

  this.brush = copyBrush(brush);

  this.width = width;
  this.dashStyle = 0;
  this.startCap = 0;
  this.dashCap = 0;
  this.endCap = 0;
  this.alignment = 0;
  this.lineJoin = 0;
  this.miterLimit = 10f;
  this.transform = new Matrix();
 }


 /**
  * Only setDashStyle calls this, after checking the range 0 to 5, so the default branch is not
  * reached through that path. Styles 0 to 4 replace the pattern data; style 5 keeps whatever data
  * is already there.
  */
 private void applyDashStyle(int dashStyle) {
  switch (dashStyle) {
   case 0:
    this.dashPatternData = new ValueHolder<float[]>(new float[0]);
    break;
   case 1:
    this.dashPatternData = new ValueHolder<float[]>(dashPattern);
    break;
   case 2:
    this.dashPatternData = new ValueHolder<float[]>(dotPattern);
    break;
   case 3:
    this.dashPatternData = new ValueHolder<float[]>(dashDotPattern);
    break;
   case 4:
    this.dashPatternData = new ValueHolder<float[]>(dashDotDotPattern);
    break;
   case 5:
    // custom pattern: keep the current pattern data
    break;
   default:
    throw new RuntimeException();
  }

  this.dashStyle = dashStyle;
 }

 public int getAlignment() {
  return alignment;
 }

 /**
  * Accepts 0 to 4. The modifiable check comes first, so a read-only pen fails with that message
  * before the range or disposed checks; disposed is read only here.
  */
 public void setAlignment(int value) {
  checkModifiable();
  if (value < 0 || value > 4)
   throw new InvalidEnumArgumentException("alignment value");

  if (disposed)
   throw new ArgumentException("Pen is already disposed");

  this.alignment = value;
 }

 /**
  * Returns a fresh deep clone on every call, so changing the result never changes the pen.
  */
 public TransformablePaint getBrush() {
  return (TransformablePaint) this.brush.deepClone();
 }

 /**
  * Stores the given reference as is, unlike the constructor, which copies the brush.
  */
 public void setBrush(
 TransformablePaint value) {
  checkModifiable();
  if (value == null)
   throw new ArgumentNullException("brush");

  this.brush = value;
 }


 /**
  * SolidBrush2 is copied through cloneBrush; every other brush, PathGradientBrush included, goes
  * through deepClone.
  */
 private static TransformablePaint copyBrush(TransformablePaint brush) {
  if (brush instanceof SolidBrush2) {
   return ((SolidBrush2) brush).cloneBrush();
  } else if (brush instanceof PathGradientBrush) {
   return (TransformablePaint) ((PathGradientBrush) brush).deepClone();
  } else
   return (TransformablePaint) brush.deepClone();
 }

 /**
  * Only solid and path gradient brushes carry a single color; for any other brush a copy of
  * ArgbColor.DEFAULT is returned.
  */
 private static ArgbColor brushToGraphic(TransformablePaint brush) {
  if (brush instanceof SolidBrush2)
   return ((SolidBrush2) brush).getColor();
  else if (brush instanceof PathGradientBrush)
   return ((PathGradientBrush) brush).getColor();
  return ArgbColor.DEFAULT.copy();
 }

    public ArgbColor getPaintSource() {
        return brushToGraphic(this.brush);
    }

    /**
     * Replaces any brush type with a solid brush of a copied color; a null value fails on the copy
     * call.
     */
    public void setGraphic(ArgbColor value) {
        checkModifiable();
        this.brush = new SolidBrush2(value.copy());
    }

    /**
     * True only for an even length of at least 2, except the exact pair {0, 1}, which describes
     * one full-width band. For example, {0, 0.3, 0.7, 1} gives true and {0, 1} gives false.
     */
    boolean isCompoundArrayValid() {
        float[] values = getCompoundArray();
        return values != null &&
                values.length > 1 &&
                values.length % 2 != 1 &&
                !(values.length == 2 && values[0] == 0f && values[1] == 1f);
    }

    public float[] getCompoundArray() {
        return this.compoundArray;
    }

    /**
     * Rules: non-null, even and non-empty length, alignment other than 1, and values ascending
     * within [0, 1]. Because prev starts at 0, a negative first value is rejected; {0.2, 0.1}
     * fails on its second element.
     */
    public void setCompoundArray(float[] value) {
        if (value == null)
            throw new NullReferenceException();

        if (value.length == 0 || value.length % 2 == 1)
            throw new ArgumentException();

        if (this.getAlignment() == 1) {
            throw new NotImplementedException();
        }

        // values must be ascending and within [0, 1]
        float prev = 0;
        for (float curr : value) {
            if (curr < prev || curr > 1f)
                throw new ArgumentException();
            prev = curr;
        }

        // A private copy is stored, so the caller's array can change afterwards without affecting
        // the pen.
        this.compoundArray = new float[value.length];
        System.arraycopy(value, 0, this.compoundArray, 0, value.length);
    }

    private StrokedPath cloneStartCap() {
        return customStartCap != null ? (StrokedPath) customStartCap.deepClone() : null;
    }

    private StrokedPath cloneEndCap() {
        return customEndCap != null ? (StrokedPath) customEndCap.deepClone() : null;
    }

    /**
     * Throws when no custom end cap is set instead of returning null; getCustomCaps is the variant
     * that returns nulls.
     */
    public StrokedPath getCustomEndCap() {
        if (this.customEndCap == null)
            throw new ArgumentException("customEndCap member is null");

        return cloneEndCap();
    }

    public void setCustomEndCap(
            StrokedPath value) {
        if (value == null)
            throw new ArgumentException("Parameter 'value' cannot be null");

        if (!this.modifiable)
            throw new ArgumentException("Pen object is immutable");

        // This must run before the assignment below, because setEndCap resets customEndCap to
        // null; in the other order the new cap would be lost straight away.
        setEndCap(255);
        this.customEndCap = (StrokedPath) value.deepClone();
    }

    public StrokedPath getCustomStartCap() {
        if (this.customStartCap == null)
            throw new ArgumentException("customStartCap member is null");

        return cloneStartCap();
    }

    public void setCustomStartCap(
            StrokedPath value) {
        if (value == null)
            throw new ArgumentException("Parameter 'value' cannot be null");

        if (!this.modifiable)
            throw new ArgumentException("Pen object is immutable");

        // Same ordering as in setCustomEndCap: setStartCap resets customStartCap, so the clone is
        // stored afterwards.
        setStartCap(255);
        this.customStartCap = (StrokedPath) value.deepClone();
    }

    /**
     * Always returns two elements, start first; an element is null where no custom cap is set, and
     * nothing is thrown.
     */
    public StrokedPath[] getCustomCaps() {
        return new StrokedPath[]{cloneStartCap(),
                cloneEndCap()};
    }

    public int getDashCap() {
        return this.dashCap;
    }

    /**
     * Only 0, 2 and 3 are accepted. The value is checked before modifiability, so a bad value on a
     * read-only pen reports the enum error.
     */
    public void setDashCap(int cap) {
        if (cap != 0 && cap != 2 && cap != 3)
            throw new InvalidEnumArgumentException("DashCap value");

        checkModifiable();
        dashCap = cap;
    }


    public float getDashOffset() {
        return this.dashOffset;
    }

    public void setDashOffset(float value) {
        checkModifiable();
        this.dashOffset = value;
    }

    /**
     * Returns a clone, so callers cannot change the shared built-in patterns stored by
     * applyDashStyle.
     */
    public float[] getDashPattern() {
        if (this.dashPatternData == null)
            throw new OutOfMemoryException("dashPattern");

        return (float[]) this.dashPatternData.value.clone();
    }

    /**
     * Every element must be greater than 0. Dash style becomes 5 directly, without going through
     * applyDashStyle, and the caller's array is stored without a copy.
     */
    public void setDashPattern(float[] value) {
        checkModifiable();
        if (value == null || value.length == 0)
            throw new ArgumentException("Argument 'value' is invalid");

        for (float patternElem : value) {
            if (patternElem <= 0)
                throw new ArgumentException("Parameter is invalid");
        }

        this.dashStyle = 5;
        this.dashPatternData = new ValueHolder<float[]>(value);
    }

    public int getDashStyle() {
        return this.dashStyle;
    }

    public void setDashStyle(int value) {
        if (value < 0 || value > 5)
            throw new InvalidEnumArgumentException("DashStyle value");

        checkModifiable();
        applyDashStyle(value);
        // Style 5 with no usable data gets the single-element pattern {1}, which
        // createStrokeInternal draws as a solid line.
        if (value == 5
                && (this.dashPatternData == null || this.dashPatternData.value == null || this.dashPatternData.value.length == 0))
            this.dashPatternData = new ValueHolder<float[]>(new float[]{1f});
    }

    public int getStartCap() {
        return this.startCap;
    }

    /**
     * Only the values listed in the switch are accepted. Setting any start cap, even the one
     * already in place, drops the custom start cap.
     */
    public void setStartCap(int startCap) {
        switch (startCap) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                break;
            default:
                throw new InvalidEnumArgumentException("StartCap value");
        }

        checkModifiable();
        this.customStartCap = null;
        this.startCap = startCap;
    }

    public int getEndCap() {
        return this.endCap;
    }

    /**
     * Accepts the same set of values as setStartCap and likewise drops the custom end cap.
     */
    public void setEndCap(int endCap) {
        switch (endCap) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 240:
            case 255:
                break;
            default:
                throw new InvalidEnumArgumentException("EndCap value");
        }

        checkModifiable();
        this.customEndCap = null;
        this.endCap = endCap;
    }

    public int getLineJoin() {
        return this.lineJoin;
    }

    /**
     * Accepts 0 to 3.
     */
    public void setLineJoin(int lineJoin) {
        if (lineJoin < 0 || lineJoin > 3)
            throw new InvalidEnumArgumentException("LineJoin");

        checkModifiable();
        this.lineJoin = lineJoin;
    }

    public float getMiterLimit() {
        return this.miterLimit;
    }

    public void setMiterLimit(float value) {
        checkModifiable();
        // Values below 1 are raised to 1; for example 0.5 is stored as 1.
        this.miterLimit = Math.max(value, 1f);
    }

    /**
     * Checks the brush type in a fixed order: texture 2, path gradient 1, linear gradient 4, hatch
     * 3, and 0 for anything else, SolidBrush2 included. Each check calls getBrush, which
     * deep-clones the brush.
     */
    public int getBrushType() {
        if (this.getBrush() instanceof TextureBrush2)
            return 2;
        else if (this.getBrush() instanceof PathGradientBrush)
            return 1;
        else if (this.getBrush() instanceof LinearGradientBrush)
            return 4;
        else if (this.getBrush() instanceof HatchBrush)
            return 3;
        else
            return 0;
    }

    /**
     * Returns a copy, so changing the result does not change the pen.
     */
    public Matrix getTransform() {
        return this.transform.copy();
    }

    /**
     * Copies the values into the existing matrix rather than keeping the caller's object. A matrix
     * that cannot be inverted is rejected.
     */
    public void setTransform(
            Matrix value) {
        checkModifiable();
        if (value == null)
            throw new ArgumentNullException("Value of 'value' cannot be null");

        if (!value.isInvertible())
            throw new ArgumentException("Matrix 'value' must be invertible");

        value.copyTo(this.transform);
    }

    public float getWidth() {
        return this.width;
    }

    /**
     * Negative widths count as 0 here; getWidth still returns the raw value.
     */
    public float getEffectiveWidth() {
        return width < 0f ? 0f : width;
    }

    public void setWidth(float width) {
        checkModifiable();
        this.width = width;
    }

    /**
     * super.clone copies fields shallowly, so the transform matrix and dash values are replaced
     * with copies. The brush, custom caps and compound array remain shared references.
     */
    @Override
    public Object deepClone() {
        Pen2 result = (Pen2)cloneInternal();
        if (result.transform != null)
            result.transform = result.transform.copy();

        if (result.dashPatternData != null && result.dashPatternData.value != null)
            result.dashPatternData.value = (float[])result.dashPatternData.value.clone();

        // A clone of a read-only pen can therefore be edited.
        result.modifiable = true;
        return result;
    }

    /**
     * The clone is modifiable after deepClone, so the setEndCap and setStartCap calls pass
     * checkModifiable. Any cap that is 255 or has custom geometry goes back to 0.
     */
    public Pen2 cloneWithoutCaps() {
        Pen2 res = (Pen2) this.deepClone();
        if (res.getEndCap() == 255 || res.customEndCap != null) {
            res.setEndCap(0);
            res.customEndCap = null;
        }

        if (res.getStartCap() == 255 || res.customStartCap != null) {
            res.setStartCap(0);
            res.customStartCap = null;
        }

        return res;
    }

    /**
     * Only the clone's compound array is reset; the original keeps its own.
     */
    public Pen2 cloneWithoutCompoundArray() {
        Pen2 res = (Pen2) this.deepClone();
        res.compoundArray = new float[0];
        return res;
    }


    private boolean disposed = false;
    @Override
    public void dispose() {
        disposeInternal(true);
    }

    /**
     * With disposing true, a read-only pen throws before it is marked disposed. dispose passes
     * true, so the branch that restores modifiable does not run from here.
     */
    private void disposeInternal(boolean disposing) {
        if (!this.modifiable && disposing)
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
        this.disposed = true;
        if (!disposing)
            this.modifiable = true;
    }

    public void multiplyTransform(
            Matrix matrix) {
        applyTransform(matrix, 0);
    }

    /**
     * The order is normalized to 0 or 1 before it reaches concatenateTransform; the null and
     * invertibility checks come after that.
     */
    public void applyTransform(
            Matrix matrix,
            int order) {

        // any non-zero order is treated as append
        if (order != 0)
            order = 1;

        if (matrix == null)
            throw new NullReferenceException("Value of 'matrix' cannot be null");


        if (!matrix.isInvertible())
            throw new ArgumentException("Parameter is not valid", "matrix");

        transform.concatenateTransform(matrix, order);
    }

    public void resetTransform() {
        this.transform.setIdentity();
    }

    /**
     * The next six methods pass their arguments straight to the Matrix; the ordered variants hand
     * on the order without normalizing it as applyTransform does.
     */
    public void rotateTransform(float angle) {
        transform.rotate3(angle);
    }

    public void rotateTransform(
            float angle,
            int order) {
        transform.rotateOrdered(angle, order);
    }

    public void scaleTransform(float sx, float sy) {
        transform.scale(sx, sy);
    }

    public void scaleTransform(
            float sx,
            float sy,
            int order) {

        transform.scaleOrdered(sx, sy, order);
    }

    public void translateTransform(float dx, float dy) {
        transform.translate3(dx, dy);
    }

    public void translateTransform(
            float dx,
            float dy,
            int order) {
        transform.translateOrdered(dx, dy, order);
    }

    /**
     * Assigns start and end caps directly, skipping the range check and leaving any custom cap
     * objects in place. A dash cap other than 2 or 3 becomes 0.
     */
    public void setCaps(
            int startCap,
            int endCap,
            int dashCap) {
        if (!this.modifiable)
            throw new ArgumentException("Pen is not modifiable");

        this.startCap = startCap;
        this.endCap = endCap;
        if (dashCap == 2 || dashCap == 3)
            setDashCap(dashCap);
        else
            setDashCap(0);
    }

    private void checkModifiable() {
        if (!this.modifiable)
            throw new ArgumentException("You may not change this Pen because it does not belong to you.");
    }

    /**
     * Works out |width² · det(pen) · det(shape)|, since aa·dd − bb·dd factors as (m00·m11 −
     * m01·m10)·dd. For example, width 2, pen scaled by 2 on both axes (det 4) and an identity
     * shape transform (det 1) give 4·4·1 = 16.
     */
    double computeStrokeScale(AffineTransform shapeTransform) {
        AffineTransform at = this.transform.getTransform();
        double m00 = at.getScaleX();
        double m01 = at.getShearY();
        double m10 = at.getShearX();
        double m11 = at.getScaleY();
        double ms00 = shapeTransform.getScaleX();
        double ms01 = shapeTransform.getShearY();
        double ms10 = shapeTransform.getShearX();
        double ms11 = shapeTransform.getScaleY();

        double aa = m00 * m11;
        double bb = m01 * m10;
        double dd = ms00 * ms11 - ms01 * ms10;
        return Math.abs(getWidth() * getWidth() * (aa * dd - bb * dd));
    }

    /**
     * The overloads differ only in the arguments they forward: this one and
     * createStrokeWithoutCaps pass scaleWidth false, while the ViewSettings overload and the
     * four-argument one pass true.
     */
    Stroke createStroke(AffineTransform deviceTransform, int deviceWidthHint) {
        return createStrokeInternal(null, deviceTransform, deviceWidthHint, false, false, false, null);
    }

    Stroke createStroke(
            AffineTransform deviceTransform,
            int deviceWidthHint,
            ViewSettings viewSettings) {

        return createStrokeInternal(null, deviceTransform, deviceWidthHint, false, false, true, viewSettings);
    }

    Stroke createStroke(
            AffineTransform shapeTransform,
            AffineTransform deviceTransform,
            int deviceWidthHint,
            boolean inversePenTransform) {
        return createStrokeInternal(shapeTransform, deviceTransform, deviceWidthHint, inversePenTransform, false, true, null);
    }

    Stroke createStrokeWithoutCaps(
            AffineTransform shapeTransform,
            AffineTransform deviceTransform,
            int deviceWidthHint,
            boolean inversePenTransform) {
        return createStrokeInternal(shapeTransform, deviceTransform, deviceWidthHint, inversePenTransform, false, false, null);
    }

    /**
     * The first argument is concatenated onto the pen transform, and the second is passed on as
     * the shape transform. For styles 1 to 4, dash lengths are multiplied by getEffectiveWidth, so
     * width 0.5 gives dashes of 1.5 and 0.5.
     */
    Stroke createStrokeInternal(AffineTransform transform,
                                AffineTransform shapeTransform,
                                int deviceWidthHint,
                                boolean inversePenTransform,
                                boolean fillPath, boolean scaleWidth, ViewSettings viewSettings) {

        float[] dashes0 = null;
        int dash_cap = getDashCap();
        switch (getDashStyle()) {
            case 0:
                // A solid line has no dashes, so the dash cap is forced to 0.
                dash_cap = 0;
                break;
            case 1: {
                dashes0 = new float[dashPattern.length];
                for (int i = 0; i < dashes0.length; i++)
                    dashes0[i] = dashPattern[i] * getEffectiveWidth();
                break;
            }
            case 2: {
                dashes0 = new float[dotPattern.length];
                for (int i = 0; i < dashes0.length; i++)
                    dashes0[i] = dotPattern[i] * getEffectiveWidth();
                break;
            }
            case 3: {
                dashes0 = new float[dashDotPattern.length];
                for (int i = 0; i < dashes0.length; i++)
                    dashes0[i] = dashDotPattern[i] * getEffectiveWidth();
                break;
            }
            case 4: {
                dashes0 = new float[dashDotDotPattern.length];
                for (int i = 0; i < dashes0.length; i++)
                    dashes0[i] = dashDotDotPattern[i] * getEffectiveWidth();
                break;
            }
            case 5: {
                // Custom patterns scale by the width but never by less than 1. With width 2, {2,
                // 1, 3} gets a zero gap appended and becomes {4, 2, 6, 0}.
                if (this.dashPatternData != null) {

                    // a single-element pattern draws solid; odd-length patterns get a trailing zero gap
                    if (dashPatternData.value.length == 1)
                        dashes0 = null;
                    else if (!(dashPatternData.value.length % 2 == 0)) {
                        dashes0 = new float[(dashPatternData.value.length + 1)];
                        dashes0[dashes0.length - 1] = 0f;
                    } else
                        dashes0 = new float[(dashPatternData.value.length)];

                    float effectiveWidth = getWidth() < 1.000000 ? 1.0F : getWidth();
                    int i = 0, j = 0;
                    if (dashes0 != null)
                        for (; i < this.dashPatternData.value.length; ++i, ++j)
                            dashes0[j] = dashPatternData.value[i] * effectiveWidth;
                }
            }
            break;
            default:
                break;
        }

        // When the inverse pen transform is used, alignment falls back to 0.
        int alignmentToUse = (inversePenTransform) ? 0 : getAlignment();

        AffineTransform penTransform = this.transform.getTransform();
        if (inversePenTransform)
            penTransform = computeInverseTransform(this.transform).getTransform();

        // The AffineTransform is cloned before concatenation, so the object returned by
        // getTransform is left unchanged. The extra transform is applied only to pens thinner than
        // 1.
        if (transform != null && !transform.isIdentity() && getWidth() < 1f) {
            penTransform = (AffineTransform) penTransform.clone();
            penTransform.concatenate(transform);
        }

        // Filling uses a width of at least 1 and passes no dash cap or ViewSettings.
        if (fillPath) {
            return StrokeFactories.createStroke(
                    getWidth() >= 1f ? getWidth() : 1f,
                    getStartCap(),
                    getEndCap(),
                    alignmentToUse,
                    getMiterLimit(),
                    dashes0,
                    getDashOffset(),
                    penTransform,
                    shapeTransform,
                    deviceWidthHint);
        } else {
            // A width of 1 or more is used as is. With scaleWidth, a width from 0 up to 1 is also
            // kept; anything else becomes 1. So 0.5 stays 0.5 with scaleWidth and becomes 1
            // without it, while −1 becomes 1 either way.
            return StrokeFactories.createStroke(
                    (getWidth() >= 1f || (scaleWidth && getWidth() >= 0f)) ? getWidth() : 1f,
                    getStartCap(),
                    getEndCap(),
                    alignmentToUse,
                    getMiterLimit(),
                    dashes0,
                    getDashOffset(),
                    dash_cap,
                    penTransform,
                    shapeTransform,
                    deviceWidthHint,
                    viewSettings);
        }
    }

    /**
     * For example, width 2 and an x scale of 0.25 give 1/(2·0.25) = 2. A scale factor whose
     * magnitude is 0 or at least 1 is kept, and a negative factor keeps its sign.
     */
    public Matrix computeInverseTransform(Matrix penTransform) {
        float m[] = MatrixUtils.getScaleFactors(penTransform);
        double lx = m[0];
        double ly = m[1];
        double mx = Math.abs(lx);
        double my = Math.abs(ly);
        // scale factors below one are replaced by their reciprocal relative to the pen width
        if (mx < 1f && mx > 0f)
            lx = 1 / (getWidth() * lx);
        if (my < 1f && my > 0f)
            ly = 1 / (getWidth() * ly);

        m = penTransform.getElements();
        // The two computed factors are placed on the diagonal: lx becomes the first element
        // and ly the fourth. The other elements are copied from the source matrix.
        return new Matrix((float) lx, m[1], m[2], (float) ly, m[4], m[5]);
    }

    /**
     * Implements java.awt.Stroke with no transforms, a hint of 0 and an unscaled width.
     */
    @Override
    public Shape createStrokedShape(
            Shape shape) {
        return createStroke((AffineTransform) null, 0).createStrokedShape(shape);
    }

    /**
     * Same as createStrokedShape but goes through the fill branch of createStrokeInternal, with a
     * width of at least 1 and no dash cap.
     */
    public Shape createOutline(
            Shape shape) {
        return createStrokeInternal(null, null, 0, false, true, false, null).createStrokedShape(shape);
    }

    /**
     * Pen2 implements Cloneable, so the catch branch is there only to satisfy the checked
     * exception.
     */
    protected Object cloneInternal() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
