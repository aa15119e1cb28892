/*
 * Fills a shape with a gradient that runs from a center color at a center point toward surround
 * colors along a path, and acts as its own java.awt.Paint. Each constructor ends in configureFull,
 * which validates the path and the wrap mode and stores the path with its transform rectangle. It
 * can also reset interpolation colors, blend and colors, and it sets the center by adding every
 * flattened path point onto it and dividing by their count. Later setters call configure again
 * with flags that pick which parts to reset, so setting the center color or the surround colors
 * also resets the interpolation colors. The focus setters replace the blend with either a two- or
 * three-point peak or a smooth ramp of 256 or 511 points, and rendering goes through createContext
 * to TexturePaintFactory with the current path.
 */
package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.system.collections.Generic.List;

import java.awt.geom.Rectangle2D;

public final class PathGradientBrush extends TransformablePaint
{
    /**
     * Setters copy into this instance instead of replacing it, and the getter returns it directly,
     * so edits made through the returned object reach the brush.
     */
    private ArgbColor centerColor = new ArgbColor();
    /**
     * Computed by configureFull only when changeCenter is true, which only the constructors
     * request; setCenter copies into it.
     */
    private PathPoint center = new PathPoint();
    private PathPoint focusPoints = new PathPoint();
    /**
     * Refreshed from path.getTransformRectangle() on every configure call and exposed by
     * getTransform6.
     */
    private RectangleD transform4 = new RectangleD();
    /**
     * Null until colors are configured; setSurroundColors stores clones with trailing empty colors
     * trimmed.
     */
    private ArgbColor[] surroundColors;
    /**
     * Pairs colors (segments) with positions (scalars); configure with changeInterpolation resets
     * it to one entry at position 0.
     */
    private PathData2 interpolationColors;
    /**
     * 4 is WrapMode.Clamp, the same value the constructors pass when no wrap mode is given.
     */
    private int wrapMode = 4;
    private ShapePath path;
    private boolean focusAbsolute = false;
    private boolean focusConfigured = false;
    /**
     * Holds the last fx and fy given to a focus setter, which reject anything outside 0 to 1.
     */
    private float focus = 1;
    private float scale = 1;
    /**
     * When true, getBlend returns null and getInterpolationColors returns the stored data instead
     * of a fresh default.
     */
    private boolean interpolationSet = false;
    private boolean blendSet = false;
    /**
     * Positions are the xs and factors the ys; setBlend requires equal lengths and, for more than
     * one point, positions that start at 0 and end at 1.
     */
    private FloatArrayPair blend;

    @Override
    protected java.awt.Paint getPaint() {
        return this;
    }

    @Override
    public int getTransparency() {

        // A disposed brush reports OPAQUE; otherwise TRANSLUCENT, whatever the actual colors are.
        if (isDisposed())
            return java.awt.Transparency.OPAQUE;
        return java.awt.Transparency.TRANSLUCENT;
    }

    @Override
    public java.awt.PaintContext createContext(java.awt.image.ColorModel cm, java.awt.Rectangle deviceBounds, Rectangle2D userBounds, java.awt.geom.AffineTransform xform, java.awt.RenderingHints hints) {
        // A new factory is built for each context, so it sees the path as stored at that moment.
        return (new com.aspose.imaging.internal.texturepaint.TexturePaintFactory(this, this.path)).createContext2(cm, deviceBounds, userBounds, xform, hints);
    }

    /**
     * Same as configureFull with opaque true, which makes a color reset use the default center
     * color rather than the default color.
     */
    private void configure(ShapePath path, int wrapMode, boolean changeColors, boolean changeCenter, boolean changeBlend, boolean changeInterpolation)
    {
        configureFull(path, wrapMode, changeColors, changeCenter, changeBlend, changeInterpolation, true);
    }

    private void configureFull(ShapePath path, int wrapMode, boolean changeColors, boolean changeCenter, boolean changeBlend, boolean changeInterpolation, boolean opaque)
    {
        if (path == null)
            throw new ArgumentNullException("Argument path cannot be null");
        // A path whose bounds are empty is rejected with OutOfMemoryException rather than an
        // argument exception.
        if (path.getBounds().isEmpty())
            throw new OutOfMemoryException("Argument path cannot be empty");
        if (!com.aspose.imaging.system.Enum.isDefined(WrapMode.class, wrapMode))
            throw new InvalidEnumArgumentException("Argument value [" + ((Object)wrapMode) + "] is invalid for Enum type 'wrapMode'");
        // Stored without copying; the public constructors hand in either a clone or a path they
        // built themselves.
        this.path = path;
        this.wrapMode = wrapMode;
        transform4 = path.getTransformRectangle();
        if (changeInterpolation)
        {
            interpolationColors = new PathData2(1);
            interpolationColors.getSegments()[0] = ArgbColor.fromArgb(0);
            interpolationColors.getScalars()[0] = 0.0f;
        }
        if (changeBlend)
        {
            // Reset to one point, factor 1 at position 0, and then locked.
            blend = new FloatArrayPair(1);
            blend.forceYs(new float[] { 1.0f });
            blend.forceXs(new float[] { 0.0f });
            blend.lock();
        }
        if (changeColors)
        {
            // The ShapePath constructor passes opaque false and gets the default color at the
            // center; the polygon constructors pass true and get the default center color.
            if (opaque)
                ArgbColor.getDefaultCenterColor().copyTo(centerColor);
            else
                ArgbColor.getDefaultColor().copyTo(centerColor);
            surroundColors = new ArgbColor[] { ArgbColor.getDefaultColor() };
        }

        // Works on a flattened clone, so curves count as their line points while the stored path
        // keeps its curves.
        ShapePath tmpPath = (ShapePath)path.deepClone();
        tmpPath.flatten();
        PathPoint[] points = tmpPath.getPathPoints();
        if (changeCenter)
        {
            // Sums each flattened point onto center and then divides by the count; starting from
            // (0, 0) with the points (0,0), (2,0), (2,2), (0,2), this gives (1, 1).
            for (int i = 0; i < points.length; i++)
            {
                center.setX(center.getX() + points[i].getX());
                center.setY(center.getY() + points[i].getY());
            }
            center.setX(center.getX() / points.length);
            center.setY(center.getY() / points.length);
        }

    }

    public PathGradientBrush(ShapePath path)
    {
        // Clones the caller's path so later edits to it do not reach the brush; a null path is
        // passed on so that configureFull throws ArgumentNullException.
        configureFull((path != null) ? (ShapePath)path.deepClone() : null, 4, true, true, true, true, false);
    }

    public PathGradientBrush(PointDefaults[] points)
    {
        this(points, 4);
    }

    public PathGradientBrush(PathPoint[] points)
    {
        this(points, 4);
    }

    public PathGradientBrush(PointDefaults[] points, int wrapMode)
    {
        if (points == null)
            throw new ArgumentNullException("Argument 'points' cannot be null");
        // Fewer than two points are rejected with OutOfMemoryException; the points become one
        // polygon that is configured with every part reset.
        if (points.length < 2)
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        ShapePath path = new ShapePath();
        path.addPolygon(points);
        configure(path, wrapMode, true, true, true, true);
    }

    public PathGradientBrush(PathPoint[] points, int wrapMode)
    {
        if (points == null)
            throw new ArgumentNullException("Argument 'points' cannot be null");
        // Same rules as the PointDefaults overload, applied to PathPoint coordinates.
        if (points.length < 2)
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        ShapePath path = new ShapePath();
        path.addPolygon(points);
        configure(path, wrapMode, true, true, true, true);
    }

    public FloatArrayPair getBlend()
    {
        // While interpolation colors are in use, there is no blend to report.
        if (interpolationSet)
        {
            return null;
        }
        if (blend == null)
        {
            // Built lazily as a single point with factor 1 at position 0, and left unlocked,
            // unlike the blend that configure creates.
            float[] values = new float[] { 1f };
            float[] blends = new float[] { 0f };
            FloatArrayPair pair = new FloatArrayPair();
            pair.forceYs(values);
            pair.forceXs(blends);
            blend = pair;
        }
        return blend;
    }

    public void setBlend(FloatArrayPair value)
    {
        if (value == null)
            throw new NullReferenceException("The blend value cannot be null");
        if (value.getXs().length != value.getYs().length)
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");
        // Example: xs {0, 0.5, 1} with ys {0, 1, 0} passes, while xs {0.2, 1} fails because it
        // does not start at 0; a single point passes at any position.
        if (value.getXs().length > 1 && (value.getXs()[0] != 0.0f || value.getXs()[value.getXs().length - 1] != 1.0f))
            throw new ArgumentException("Parameter's value is invalid");
        // The caller's object is kept and locked rather than copied.
        blend = value;
        blend.lock();
        blendSet = true;
    }

    public ArgbColor getCenterColor()
    {
        return centerColor;
    }

    public void setCenterColor(ArgbColor value)
    {
        // Copies into the existing color, then reconfigures, which also resets the interpolation
        // colors to a single entry.
        value.copyTo(centerColor);
        configure(this.path, this.wrapMode, false, false, false, true);
    }

    public PathPoint getCenter()
    {
        return center;
    }

    public void setCenter(PathPoint value)
    {
        // Copies into the existing point; this reconfigure resets nothing and does not recompute
        // the center.
        value.copyTo(center);
        configure(this.path, this.wrapMode, false, false, false, false);
    }

    public PathPoint getFocusPoints()
    {
        return focusPoints;
    }

    public void copyFocusPoints(PathPoint value)
    {
        value.copyTo(focusPoints);
    }

    public PathData2 getInterpolationColors()
    {
        // Until interpolation colors are set, each call replaces the stored data with a fresh
        // one-entry default, discarding whatever configure or a focus setter put there.
        if (!interpolationSet)
        {
            float[] scalars = new float[] { 0F };
            PathData2 pathData = new PathData2();
            pathData.setSegments(new ArgbColor[] { ArgbColor.DEFAULT_INTERPOLATION_COLOR.cloneColor() });
            pathData.setScalars(scalars);
            interpolationColors = pathData;
        }
        return interpolationColors;
    }

    public void setInterpolationColors(PathData2 value)
    {
        interpolationSet = true;
        blendSet = false;
        if (value == null)
        {
            throw new NullPointerException("The InterpolationColors value cannot be null");
        }
        // Stored without copying; the reconfigure then resets the blend, and getBlend returns null
        // until updateFocusColors clears interpolationSet.
        interpolationColors = value;
        configure(path, wrapMode, false, false, true, false);
    }

    public RectangleD getTransform6()
    {
        return transform4;
    }

    public ArgbColor[] getSurroundColors()
    {
        // Before any colors are configured, a one-element default array is returned; otherwise
        // each element is a clone, so edits to the result do not reach the brush.
        if (surroundColors == null)
        {
            return new ArgbColor[] { ArgbColor.getDefaultColor() };
        }
        ArgbColor[] res = new ArgbColor[surroundColors.length];
        for (int i = 0; i < surroundColors.length; i++)
            res[i] = surroundColors[i].cloneColor();
        return res;
    }

    public void setSurroundColors(ArgbColor[] value)
    {
        if (value == null)
            throw new NullReferenceException("Argument value cannot be null");
        if (value.length == 0)
            throw new ArgumentException("Argument value cannot be empty");
        // There may be no more colors than points in the stored path.
        if (value.length > path.getPointCount())
            throw new ArgumentException("Parameter is not valid");
        List<ArgbColor> pinID2 = new List<ArgbColor>(value.length);
        // index of the first color of the trailing run of empty colors
        int i0 = value.length;
        for (int j = 0; j < value.length; j++)
        {
            if (value[j].isEmpty())
            {
                if (i0 == value.length)
                    i0 = j;
            }
            else
            {
                i0 = value.length;
            }
            // Every color is kept during the scan; i0 returns to value.length whenever a non-empty
            // color follows, so only a run at the very end counts.
            pinID2.addItem(value[j].cloneColor());
        }
        // Removes the trailing empty run except its first entry. For example, [A, empty, empty,
        // empty] gives i0 = 1, removes indexes 3 and 2, and stores [A, empty], while [empty, B]
        // leaves i0 = 2 and removes nothing.
        for (int j = value.length - 1; j >= i0 + 1; j--)
        {
            pinID2.remove(j);
        }
        surroundColors = pinID2.toArray(new ArgbColor[pinID2.size()]);
        // Reconfiguring here resets the interpolation colors.
        configure(path, wrapMode, false, false, false, true);
    }

    public Matrix getBounds()
    {
        // Returns the transform matrix held by TransformablePaint.
        return getTransform();
    }

    public void setBounds(Matrix value)
    {
        setTransform3(value);
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        // Validated the same way as in the constructors, but the path is not reconfigured.
        if (!com.aspose.imaging.system.Enum.isDefined(WrapMode.class, value))
        {
            throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
        }
        wrapMode = value;
    }

    public void multiplyTransform(Matrix origTransform)
    {
        super.concatenate2(origTransform);
    }

    public void multiplyTransformOrder(Matrix matrixx, int order)
    {
        super.multiply(matrixx, order);
    }

    public void resetTransform3()
    {
        super.resetTransform();
    }

    public void rotate7(float angle)
    {
        super.rotate(angle);
    }

    public void rotateOrder(float angle, int order)
    {
        super.rotateWithOrder(angle, order);
    }

    public void translate7(float dx, float dy)
    {
        super.scale(dx, dy);
    }

    public void translateOrder(float dx, float dy, int order)
    {
        super.scaleWithOrder(dx, dy, order);
    }

    public void setFocus(float scale)
    {
        // Takes the absolute focus path with a scale of 1.
        setFocusScalesAbsolute(scale, 1f);
    }

    /**
     * Replaces the blend with a peak. For example, fx = 0.5 and fy = 0.8 give xs {0, 0.5, 1} and
     * ys {0, 0.8, 0}; fx = 0 gives (0, fy) then (1, 0), and fx = 1 gives (0, 0) then (1, fy).
     * Always returns true.
     */
    private boolean updateFocusColors(float fx, float fy)
    {
        this.focus = fx;
        this.scale = fy;
        int[] colors = null;
        int[] colors0 = null;
        int index = 3;
        if (fx == 0f || fx == 1f)
            index = 2;
        // Cleared first so that the getBlend calls below return the blend instead of null.
        interpolationSet = false;
        // Callers reset the blend to one point through configure just before this, so new arrays
        // of length 2 or 3 are forced in here; the values are written straight into them,
        // bypassing the checks and lock of setBlend.
        if (getBlend().getXs().length != index)
        {
            float[] values = new float[index];
            if (values == null)
                throw new OutOfMemoryException();
            float[] blends = new float[index];
            if (blends == null)
                throw new OutOfMemoryException();
            if (getBlend().getXs().length != 0)
            {
                getBlend().forceYs(null);
                getBlend().forceXs(null);
                interpolationSet = false;
                blendSet = false;
            }

            getBlend().forceYs(values);
            getBlend().forceXs(blends);
        }

        // Interpolation colors are reduced to one entry at position 0, whatever they held before.
        if (interpolationColors.getSegments().length != 1)
        {
            interpolationColors.setSegments(new ArgbColor[] { ArgbColor.fromArgb(0) });
            interpolationColors.setScalars(new float[] { 0f });
        }
        interpolationColors.getSegments()[0] = ArgbColor.fromArgb(0, 0, 0, 0);
        interpolationColors.getScalars()[0] = 0f;

        if (fx == 0f)
        {
            getBlend().getXs()[0] = fx;
            getBlend().getYs()[0] = fy;
            getBlend().getXs()[1] = 1f;
            getBlend().getYs()[1] = 0f;
            return true;
        }
        else if (fx == 1f)
        {
            getBlend().getXs()[0] = 0f;
            getBlend().getYs()[0] = 0f;
            getBlend().getXs()[1] = fx;
            getBlend().getYs()[1] = fy;
            return true;
        }
        else
        {
            getBlend().getXs()[0] = 0f;
            getBlend().getYs()[0] = 0f;
            getBlend().getXs()[1] = fx;
            getBlend().getYs()[1] = fy;
            getBlend().getXs()[2] = 1f;
            getBlend().getYs()[2] = 0f;
            return true;
        }
    }

    private void setFocusAbsolute(boolean value)
    {
        focusAbsolute = value;
        focusConfigured = true;
    }

    public void setFocusScalesAbsolute(float fx, float fy)
    {
        setFocusScales(fx, fy, true);
    }

    private void setFocusScales(float fx, float fy, boolean absolute)
    {
        // Both values must lie between 0 and 1 inclusive.
        if (fx > 1f || fx < 0f)
            throw new ArgumentException("Parameter 'focus' is not valid");
        if (fy > 1f || fy < 0f)
            throw new ArgumentException("Parameter 'scale' is not valid");
        setFocusAbsolute(absolute);
        focus = fx;
        scale = fy;
        // Blend and interpolation colors are reset first and then rewritten by updateFocusColors.
        configure(path, wrapMode, false, false, true, true);
        updateFocusColors(fx, fy);
    }

    public void setFocusRelative(float scale)
    {
        setFocusScalesRelative(scale, 1f);
    }

    public void setFocusScalesRelative(float fx, float fy)
    {
        if (fx > 1f || fx < 0f)
            throw new ArgumentException("Parameter 'focus' is not valid");
        if (fy > 1f || fy < 0f)
            throw new ArgumentException("Parameter 'scale' is not valid");
        setFocusAbsolute(false);
        this.focus = fx;
        this.scale = fy;
        configure(path, wrapMode, false, false, true, true);
        // Unlike the absolute form, the blend becomes a smooth ramp from buildBlend, set through
        // setBlend so that it is validated and locked.
        buildBlend(fx, fy);
    }

    private void buildBlend(float fx, float fy)
    {
        // 511 slots hold two ramps that share the peak: index 0 is (0, 0), indexes 1 to 254 rise,
        // 255 is (fx, fy), 256 to 509 fall, and 510 is (1, 0). With fx at 0 or 1 only one ramp is
        // needed, giving 256 slots with the end point at 255.
        int size = 511;
        focus = fx;
        scale = fy;
        // Passed as gamma, so each ramp's spread is its width divided by 4, since dev = width / (2
        // * gamma).
        float offset = 2.0f;
        if (fx == 0.0f || fx == 1.0f)
            size = 256;
        float[] xs = new float[size];
        float[] ys = new float[size];
        if (fx == 0.0f)
        {
            xs[0] = fx;
            ys[0] = fy;
            fillBlendRampOffset(xs, ys, 0, fx, fy, offset);
            xs[size - 1] = 1.0f;
            ys[size - 1] = 0.0f;
        }
        else if (fx == 1.0f)
        {
            xs[0] = 0.0f;
            ys[0] = 0.0f;
            fillBlendRamp(xs, ys, fx, fy, offset);
            xs[size - 1] = fx;
            ys[size - 1] = fy;
        }
        else
        {
            xs[0] = 0.0f;
            ys[0] = 0.0f;
            fillBlendRamp(xs, ys, fx, fy, offset);
            xs[255] = fx;
            ys[255] = fy;
            fillBlendRampOffset(xs, ys, 255, fx, fy, offset);
            xs[size - 1] = 1.0f;
            ys[size - 1] = 0.0f;
        }
        FloatArrayPair pair = new FloatArrayPair();
        pair.setYs(ys);
        pair.setXs(xs);
        setBlend(pair);
    }

    /**
     * Fills indexes 1 to 254 with positions d, 2d, and so on up to 254d, where d = fx / 255. The
     * factors come from a cumulative normal curve centered at fx / 2, rescaled so that position 0
     * maps to 0 and fx maps to fy. For fx = 0.5 and gamma 2, dev = 0.125 and mean = 0.25, and the
     * factor at x = 0.25 is fy / 2 because the odd series is symmetric about the mean.
     */
    private void fillBlendRamp(float[] xs, float[] ys, float fx, float fy, float gamma)
    {
        float dev = fx / (2.0f * gamma);
        float mean = fx / 2.0f;
        float d = fx / 255;
        float num1 = .5f * (float)(1 + erf(0, dev, mean));
        float num2 = .5f * (float)(1 + erf(fx, dev, mean)) - num1;

        float x = d;
        for (int i = 1; i < 255; i++, x += d)
        {
            xs[i] = (float)x;
            ys[i] = fy / num2 * (0.5f * (1.0f + erf(x, dev, mean)) - num1);
        }
    }

    /**
     * Mirror of fillBlendRamp for the falling side from fx to 1: mean = (1 + fx) / 2 and d = (1 -
     * fx) / 255. Positions are written at offset + 1 to offset + 254, with factors scaled to run
     * from fy at fx down to 0 at 1.
     */
    private void fillBlendRampOffset(float[] xs, float[] ys, int offset, float fx, float fy, float gamma)
    {
        float dev = (1.0f - fx) / (2.0f * gamma);
        float mean = (1.0f + fx) / 2.0f;
        float d = (1.0f - fx)/255;
        float num1 = .5f * (float)(1 - erf(1, dev, mean));
        float num2 = .5f * (float)(1 - erf(fx, dev, mean)) - num1;

        float x = fx + d;
        for (int i = 1; i < 255; i++, x += d)
        {
            xs[i + offset] = (float)x;
            ys[i + offset] = fy / num2 * (0.5f * (1.0f - erf(x, dev, mean)) - num1);
        }
    }

    /**
     * Standardizes x as (x - mean) / dev / sqrt(2) and returns 2 / sqrt(pi) times an alternating
     * odd-power polynomial in that value, up to the eleventh power, as an approximation of the
     * error function.
     */
    float erf(float x, float dev, float mean)
    {
        float d1 = (float)(2.0 / Math.sqrt(Math.PI));
        float d2 = (float)((x - mean) / dev / Math.sqrt(2.0));
        return d1 * (float)(d2 - Math.pow(d2, 3.0) / 3 + Math.pow(d2, 5.0) / 10 - Math.pow(d2, 7.0) / 42 + Math.pow(d2, 9.0) / 216 - Math.pow(d2, 11.0) / 1420);
    }

    public void scale4(float sx, float sy)
    {
        super.translate(sx, sy);
    }

    public void scaleOrder(float sx, float sy, int order)
    {
        super.translateWithOrder(sx, sy, order);
    }

    @Override
    public Object deepClone()
    {
        // copy() gives a shallow copy; the lines below replace most of the shared mutable members
        // with copies.
        PathGradientBrush clone = (PathGradientBrush)this.copy();
        if (clone.surroundColors != null)
            ArrayFactory.copy(clone.surroundColors, 0, clone.surroundColors, 0, clone.surroundColors.length);
        if (clone.path != null)
            clone.path = (ShapePath)clone.path.deepClone();

        if (this.interpolationColors != null)
        {
            clone.interpolationColors = new PathData2();
            if (this.interpolationColors.getSegments() != null)
            {
                // Array clones are shallow, so the color objects in the segments stay shared with
                // the original.
                clone.interpolationColors.setSegments((ArgbColor[])this.interpolationColors.getSegments().clone());
            }
            if (this.interpolationColors.getScalars() != null)
            {
                clone.interpolationColors.setScalars((float[])this.interpolationColors.getScalars().clone());
            }
        }
        if (this.blend != null)
        {
            clone.blend = new FloatArrayPair();
            if (this.blend.getYs() != null)
            {
                clone.blend.forceYs((float[])this.blend.getYs().clone());
            }
            if (this.blend.getXs() != null)
            {
                clone.blend.forceXs((float[])this.blend.getXs().clone());
            }
            // The lock state is copied too, so a locked blend stays locked in the clone.
            clone.blend.locked = this.blend.locked;
        }


        clone.center = center.clonePoint();
        clone.centerColor = centerColor.cloneColor();
        clone.transform4 = transform4.cloneRectangle();
        clone.focusAbsolute = this.focusAbsolute;
        clone.focusConfigured = this.focusConfigured;
        clone.scale = this.scale;
        clone.focus = this.focus;
        clone.interpolationSet = this.interpolationSet;
        clone.blendSet = this.blendSet;
        clone.focusPoints = this.focusPoints;
        clone.wrapMode = this.wrapMode;
        return clone;
    }
}
