/*
 * Describes a path-shaped gradient fill and acts as its own java.awt Paint: createPaint returns
 * this, and createContext hands the brush to PaintContextFactory. Both constructors and several
 * setters run setPathInternal. It validates the path and wrap mode and refreshes the bounds.
 * Depending on its reset flags, it also restores the default interpolation range, one-point blend,
 * start and surround colors, and center point. Focus and scale are turned into a 256- or 511-point
 * blend curve built from error-function falloffs; setBlend checks and locks every blend stored.
 * Transform changes go to the inherited TransformedPaint operations.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidEnumArgumentException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.render6.PaintContextFactory;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.EnumBase;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class GradientBrush extends TransformedPaint {

    /// Path the gradient fills
    private Geometry path;

    /**
     * Float bounds of the path, replaced from path.getBoundsF on every setPathInternal call.
     */
    private FloatRectangle gradientBounds = new FloatRectangle();

    /// Start color
    private ArgbColor startColor = new ArgbColor();

    /// Center point
    private PointF2 centerPoint = new PointF2();

    /// Focus point
    private PointF2 focusPoint = new PointF2();

    /**
     * Written only by setFocusAndScale, which clears focusSet and sets focusScaleSet, and by
     * deepClone.
     */
    private boolean focusSet;
    private boolean focusScaleSet;
    /**
     * Both start at 1 in the constructors and then hold the last focus and scale passed to
     * setFocusAndScale.
     */
    private float gradientScale;
    private float gradientFocus;
    /**
     * blendSet turns true in setBlend and false in setInterpolationColors. Once
     * interpolationColorsSet is true, getBlend returns null and getInterpolationColors keeps the
     * stored colors.
     */
    private boolean blendSet;
    private boolean interpolationColorsSet;

    /// Colors set
    private ArgbColor[] colors;
    private PathData interpolationColors;
    private PointArrays blend;
    /**
     * Defaults to 4, the same value the geometry and one-argument point constructors pass. Any
     * later value must be defined in the TriangleMesh enum registration.
     */
    private int wrapMode = 4;

    /**
     * Stores a deep clone of the geometry, so later changes to the caller's object do not reach
     * the brush. A null geometry reaches setPathInternal as null and raises ArgumentNullException.
     * The full reset runs with silent false, so the start color comes from surroundDefault.
     */
    public GradientBrush(Geometry geom_path) {
        gradientFocus = 1;
        gradientScale = 1;

        setPathInternal(geom_path != null ? (Geometry) geom_path.deepClone() : null, 4, true, true, true, true, false);
    }

    public GradientBrush(PointF2[] gradient_points) {
        this(gradient_points, 4);
    }

    /**
     * Rejects null points with ArgumentNullException and fewer than two with OutOfMemoryException,
     * then joins the points with lines into a new geometry. The full reset runs with silent true,
     * so the start color comes from centerDefault.
     */
    public GradientBrush(PointF2[] gradient_points, int wrap_mode) {
        gradientFocus = 1;
        gradientScale = 1;

        if (gradient_points == null) {
            throw new ArgumentNullException("Argument 'points' cannot be null");
        }
        if (gradient_points.length < 2) {
            throw new OutOfMemoryException("Gradient points count must be 2 or more");
        }

        Geometry geom_path = new Geometry();
        geom_path.addLines(gradient_points);
        initialize(geom_path, wrap_mode, true, true, true, true);
    }

    private void initialize(Geometry path, int wrapMode, boolean resetColor, boolean resetPoints, boolean resetScales, boolean resetRange) {
        setPathInternal(path, wrapMode, resetColor, resetPoints, resetScales, resetRange, true);
    }

    /**
     * Validation comes before any assignment, so a failing call leaves every field unchanged. An
     * empty-bounds path raises OutOfMemoryException and an undefined wrap mode raises
     * InvalidEnumArgumentException. The silent flag only matters when resetColor is true.
     */
    private void setPathInternal(Geometry path, int wrapMode, boolean resetColor, boolean resetPoints, boolean resetScales, boolean resetRange, boolean silent) {
        if (path == null) {
            throw new ArgumentNullException("Argument path cannot be null");
        }
        if (path.getBounds().isEmpty()) {
            throw new OutOfMemoryException("Argument path cannot be empty");
        }
        if (!EnumBase.isDefined(TriangleMesh.class, wrapMode)) {
            throw new InvalidEnumArgumentException("Argument value [" + wrapMode + "] is invalid for Enum type 'wrapMode'");
        }

        this.path = path;
        this.wrapMode = wrapMode;
        gradientBounds = path.getBoundsF();

        // Default range: one interpolation entry holding ArgbColor.fromArgb(0) at position 0.
        if (resetRange) {
            interpolationColors = new PathData(1);
            this.interpolationColors.getTypes()[0] = ArgbColor.fromArgb(0);
            this.interpolationColors.getValues()[0] = 0;
        }

        // Default scales: a single blend point at x 0, y 1, locked like any blend passed through
        // setBlend.
        if (resetScales) {
            blend = new PointArrays(1);
            blend.setYsInternal(new float[]{1});
            blend.setXsInternal(new float[]{0});
            blend.lock();
        }

        if (resetColor) {
            if (silent) {
                ArgbColor.centerDefault().copyTo(startColor);
            } else {
                ArgbColor.surroundDefault().copyTo(startColor);
            }
            colors = new ArgbColor[]{ArgbColor.surroundDefault()};
        }

        // The center is taken from a flattened copy, so curves count through their flattening
        // points while the stored path stays unflattened.
        Geometry g_cpy = (Geometry) path.deepClone();
        g_cpy.flatten();
        PointF2[] path_pts = g_cpy.getPathPoints();

        // Each flattened coordinate is added onto centerPoint's current value and the sums are
        // divided by the point count. For example, starting from (0,0) with points (0,0), (2,0),
        // (2,2), (0,2), the center becomes (1,1).
        if (resetPoints) {
            for (int i = 0; i < path_pts.length; ++i) {
                centerPoint.setX(centerPoint.getX() + path_pts[i].getX());
                centerPoint.setY(centerPoint.getY() + path_pts[i].getY());
            }
            centerPoint.setX(centerPoint.getX() / path_pts.length);
            centerPoint.setY(centerPoint.getY() / path_pts.length);
        }
    }

    @Override
    public Paint createPaint() {
        return this;
    }

    @Override
    public PaintContext createContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform txBrushToDevice, RenderingHints hints) {
        // A new factory is built for every context request and receives this brush; nothing is
        // cached here.
        return new PaintContextFactory(this).createContext3(colorModel, deviceBounds, userBounds, txBrushToDevice, hints);
    }

    @Override
    public int getTransparency() {
        // The colors may carry alpha, so the brush always reports itself translucent.
        return Transparency.TRANSLUCENT;
    }

    /**
     * Returns a deep clone, so edits to the result leave the brush unchanged, whereas
     * getStartColor, getCenterPoint and getFocusPoint return the live objects.
     */
    public Geometry getPath() {
        return (Geometry) path.deepClone();
    }

    /**
     * Returns null once interpolation colors have been set, even after a later setBlend, because
     * setBlend does not clear that flag. Otherwise it lazily creates a one-point blend at x 0, y 1
     * when none is stored.
     */
    public PointArrays getBlend() {
        if (interpolationColorsSet) {
            return null;
        }

        if (blend == null) {
            final float[] ax = new float[]{0};
            final float[] ay = new float[]{1};
            PointArrays pa = new PointArrays();
            pa.setYsInternal(ay);
            pa.setXsInternal(ax);
            blend = pa;
        }

        return blend;
    }
	
    /**
     * A blend with one point is accepted at any position. With two or more points its xs must
     * start at exactly 0 and end at exactly 1, so {0, 0.5, 1} passes and {0.1, 1} raises
     * ArgumentException. The object itself is stored and then locked.
     */
    public void setBlend(PointArrays value) {
        if (value == null) {
            throw new NullReferenceException("The blend value cannot be null");
        }

        if (value.getXs().length != value.getYs().length) {
            throw new ArgumentOutOfRangeException("Requested diapason exceeds array size");
        }

        if (value.getXs().length > 1 && (value.getXs()[0] != 0 || value.getXs()[value.getXs().length - 1] != 1)) {
            throw new ArgumentException("Parameter's value is invalid");
        }

        blend = value;
        blend.lock();
        blendSet = true;
    }

    public ArgbColor getStartColor() {
        return startColor;
    }

    /**
     * Copies into the existing start color object, then resets only the interpolation range,
     * leaving blend, colors and center alone.
     */
    public void copyStartColor(ArgbColor v) {
        v.copyTo(startColor);
        initialize(path, wrapMode, false, false, false, true);
    }

    public PointF2 getCenterPoint() {
        return centerPoint;
    }

    /**
     * The initialize call re-validates and refreshes the bounds but resets nothing, so the copied
     * center stays as given.
     */
    public void copyCenterPoint(PointF2 v) {
        v.copyTo(centerPoint);
        initialize(path, wrapMode, false, false, false, false);
    }

    public PointF2 getFocusPoint() {
        return focusPoint;
    }

    /**
     * Unlike the other copy setters, this one triggers no re-initialization.
     */
    public void copyFocusPoint(PointF2 v) {
        v.copyTo(focusPoint);
    }

    /**
     * Until interpolation colors are set, every call replaces the stored value with a new
     * one-entry default (a copy of interpolationDefault at position 0). In that state the range
     * written by setPathInternal is never what this returns.
     */
    public PathData getInterpolationColors() {
        if (!interpolationColorsSet) {
            final PathData p = new PathData();
            p.setValues(new float[]{0});
            ArgbColor v = ArgbColor.interpolationDefault.copy();
            p.setTypes(new ArgbColor[]{v});
            interpolationColors = p;
        }

        return this.interpolationColors;
    }

    /**
     * Stores the caller's object itself. The initialize call then resets the blend to its
     * one-point default, but keeps these colors because resetRange is false.
     */
    public void setInterpolationColors(PathData value) {
        interpolationColorsSet = true;
        blendSet = false;
        if (value == null) {
            throw new NullPointerException("The InterpolationColors value cannot be null");
        }

        this.interpolationColors = value;
        initialize(path, wrapMode, false, false, true, false);
    }

    /**
     * Returns a copy of each color so edits do not reach the brush; when none are stored, a
     * one-element default array is returned.
     */
    public ArgbColor[] getColors() {
        if (colors == null) {
            return new ArgbColor[]{ArgbColor.surroundDefault()};
        }

        ArgbColor[] ret = new ArgbColor[colors.length];
        for (int z = 0; z < colors.length; ++z) {
            ret[z] = colors[z].copy();
        }

        return ret;
    }

    /**
     * Accepts from 1 up to path.getPointCount() colors; anything outside that raises an exception
     * before any field changes.
     */
    public void setColors(ArgbColor[] value) {
        if (value == null) {
            throw new NullReferenceException("Argument value cannot be null");
        }
        if (value.length == 0) {
            throw new ArgumentException("Argument value cannot be empty");
        }
        if (value.length > path.getPointCount()) {
            throw new ArgumentException("Parameter is not valid");
        }


        // lastOpaque marks the start of the trailing run of empty colors, or value.length when the
        // last color is not empty; only the first entry of that run is kept. For [red, empty,
        // empty] it ends at 1 and the loop drops position 2, leaving [red, empty]. For [empty,
        // red, empty] it ends at 2 and nothing is dropped.
        int lastOpaque = value.length;
        List<ArgbColor> color_list = new List<ArgbColor>(value.length);

        for (int i = 0; i < value.length; ++i) {
            if (value[i].isEmpty()) {
                if (lastOpaque == value.length) {
                    lastOpaque = i;
                }
            } else {
                lastOpaque = value.length;
            }

            color_list.addItem(value[i].copy());
        }

        for (int i = value.length - 1; i >= lastOpaque + 1; --i) {
            color_list.remove(i);
        }

        // Storing the colors also resets the interpolation range to its default.
        colors = color_list.toArray(new ArgbColor[color_list.size()]);
        initialize(path, wrapMode, false, false, false, true);
    }

    /**
     * The stops are the inherited transform. setStops goes through setTransform6, and the methods
     * below forward to the inherited multiply, multiplyBy, rotate and translate.
     */
    public Matrix2 getStops() {
        return getTransform();
    }

    public void setStops(Matrix2 value) {
        setTransform6(value);
    }

    public int getWrapMode() {
        return wrapMode;
    }

    /**
     * Same check as setPathInternal, but no re-initialization follows.
     */
    public void setWrapMode(int value) {
        if (!EnumBase.isDefined(TriangleMesh.class, value)) {
            throw new InvalidEnumArgumentException("The value of argument 'value' is invalid for Enum type 'WrapMode'");
        }
        wrapMode = value;
    }

    public void setStopsRaw(Matrix2 value) {
        super.multiply(value);
    }

    public void applyStops(Matrix2 dMatrix, int order) {
        super.multiplyBy(dMatrix, order);
    }

    public void applyScale(float scale_val, int order) {
        super.rotate(scale_val, order);
    }

    private void setFocusSet(boolean value) {
        focusSet = value;
        focusScaleSet = true;
    }

    /**
     * Both values must lie in [0, 1]. The reset of range and scales runs first so that
     * buildBlend's curve replaces the default blend; interpolationColorsSet is left as it was.
     */
    public void setFocusAndScale(float focusVal, float scaleVal) {
        if (focusVal > 1 || focusVal < 0) {
            throw new ArgumentException("Parameter 'focus' is not valid");
        }
        if (scaleVal > 1 || scaleVal < 0) {
            throw new ArgumentException("Parameter 'scale' is not valid");
        }

        setFocusSet(false);
        gradientFocus = focusVal;
        gradientScale = scaleVal;

        initialize(path, wrapMode, false, false, true, true);
        buildBlend(focusVal, scaleVal);
    }

    /**
     * The curve has 256 points when focus is 0 or 1 and 511 otherwise, giving 255 intervals on
     * each side of the focus. y equals scale at the focus and 0 at whichever of x 0 and x 1
     * differs from it.
     */
    private void buildBlend(float focusVal, float scaleVal) {
        gradientFocus = focusVal;
        gradientScale = scaleVal;

        int N = 256;
        if (focusVal != 0 && focusVal != 1) {
            N = 2 * N - 1;
        }

        final float[] yp = new float[N];
        final float[] xp = new float[N];
        float s = 2;

        // Focus 0 uses only the falling half, filling positions 1 to 254 between the fixed ends at
        // 0 and 255.
        if (focusVal == 0) {
            xp[0] = focusVal;
            yp[0] = scaleVal;
            fillFalloffBackward(xp, yp, 0, focusVal, scaleVal, s);
            xp[N - 1] = 1;
            yp[N - 1] = 0;
        } else if (focusVal == 1) {
            xp[0] = 0;
            yp[0] = 0;
            fillFalloffForward(xp, yp, focusVal, scaleVal, s);
            xp[N - 1] = focusVal;
            yp[N - 1] = scaleVal;
        } else {
            xp[0] = 0;
            yp[0] = 0;
            fillFalloffForward(xp, yp, focusVal, scaleVal, s);
            xp[N / 2] = focusVal;
            yp[N / 2] = scaleVal;
            fillFalloffBackward(xp, yp, N / 2, focusVal, scaleVal, s);
            xp[N - 1] = 1;
            yp[N - 1] = 0;
        }

        PointArrays pa = new PointArrays();
        pa.setYs(yp);
        pa.setXs(xp);
        // setBlend requires the first x to be 0 and the last to be 1, which every branch above
        // guarantees; it then locks the blend and sets blendSet.
        setBlend(pa);
    }

    /**
     * Samples x = i * focus / 255 for i from 1 to 254. Each x goes through a normal cumulative
     * curve with mean focus / 2 and deviation focus / 4. Subtracting m and dividing by r makes the
     * value 0 at x 0 and scale at x focus. With focus 0.5 the samples step by about 0.00196, and x
     * 0.25 maps to scale / 2 because the series is odd around the mean.
     */
    private void fillFalloffForward(final float[] xp, final float[] yp, float focusVal, float scaleVal, float s) {
        final float a = 2;
        float sigma = focusVal / (a * s);
        float mu = focusVal / a;
        float x = focusVal / 255;
        final float m = 0.5f * (1 + normalCdf(0, sigma, mu));
        final float r = 0.5f * (1 + normalCdf(focusVal, sigma, mu)) - m;
        for (int i = 1, nh = 255; i < nh; i++, x += focusVal / nh) {
            xp[i] = x;
            yp[i] = scaleVal / r * (0.5f * (1 + normalCdf(x, sigma, mu)) - m);
        }
    }

    /**
     * Mirrors the rising half on [focus, 1], using mean (1 + focus) / 2, deviation (1 - focus) / 4
     * and the upper-tail form 0.5 * (1 - erf). It is normalized to scale at b = focus and 0 at b =
     * 1. Samples start one step h = (1 - focus) / 255 past the focus and are written from offset +
     * 1. Focus 1 never reaches this method, so h and the deviation are nonzero.
     */
    private void fillFalloffBackward(final float[] xp, final float[] yp, int offset, float focusVal, float scaleVal, float s) {
        final float a = 2;
        float sigma = (1 - focusVal) / (a * s);
        float mu = (1 + focusVal) / a;
        int nh = 255;
        final float m = 0.5f * (1 - normalCdf(1, sigma, mu));
        final float r = 0.5f * (1 - normalCdf(focusVal, sigma, mu)) - m;
        float h = (1 - focusVal) / nh;
        float b = focusVal + h;
        for (int i = 1; i < nh; i++, b += h) {
            xp[i + offset] = b;
            yp[i + offset] = scaleVal / r * (0.5f * (1 - normalCdf(b, sigma, mu)) - m);
        }
    }

    /**
     * Returns an error-function style value, not a cumulative probability. z is (x - mean) /
     * (sigma * sqrt 2), and the result is 2/sqrt(pi) times a power series in z with odd terms up
     * to z^11; callers form 0.5 * (1 + result). In both falloff methods x stays within two
     * deviations of the mean, so |z| stays within about 1.41.
     */
    float normalCdf(float x, float sigma, float mean) {
        float a = (float) (2 / Math.sqrt(Math.PI));
        float z = (float) ((x - mean) / sigma / Math.sqrt(2));
        float erf = (float) (z - Math.pow(z, 3) / 3 + Math.pow(z, 5) / 10 - Math.pow(z, 7) / 42 + Math.pow(z, 9) / 216 - Math.pow(z, 11) / 1420);
        return a * erf;
    }

    public void applyRange(float value, float dX, int dY) {
        super.translate(value, dX, dY);
    }

    @Override
    public Object deepClone() {
        // copy() is inherited; the fields below are then replaced so the clone does not share
        // path, blend arrays, center, focus or start color with this brush. Cloning the
        // interpolation color array copies references only, so its ArgbColor entries stay shared.
        GradientBrush brush = (GradientBrush) copy();

        if (brush.colors != null) {
            ArrayHolder.copy(brush.colors, 0, brush.colors, 0, brush.colors.length);
        }
		
        if (brush.path != null) {
            brush.path = (Geometry) brush.path.deepClone();
        }
		
        if (interpolationColors != null) {
            brush.interpolationColors = new PathData();
			
            if (interpolationColors.getTypes() != null)
                brush.interpolationColors.setTypes( (ArgbColor[])interpolationColors.getTypes().clone());

            if (interpolationColors.getValues() != null)
                brush.interpolationColors.setValues( (float[])interpolationColors.getValues().clone() );
        }

        if (blend != null) {
            brush.blend = new PointArrays();
			
            if (blend.getYs() != null)
                brush.blend.setYsInternal( (float[])blend.getYs().clone());
			
            if (blend.getXs() != null)
                brush.blend.setXsInternal( (float[])blend.getXs().clone());
			
            // Carrying over the lock state keeps a locked blend locked in the clone.
            brush.blend.locked = blend.locked;
        }

        brush.centerPoint = centerPoint.copy();
        brush.startColor = startColor.copy();
        brush.gradientBounds = gradientBounds.copy();

        brush.focusSet = focusSet;
        brush.focusScaleSet = focusScaleSet;
        brush.gradientScale = gradientScale;
        brush.gradientFocus = gradientFocus;
        brush.interpolationColorsSet = interpolationColorsSet;
        brush.blendSet = blendSet;
        brush.focusPoint = focusPoint.copy();
        brush.wrapMode = wrapMode;

        return brush;
    }

}
