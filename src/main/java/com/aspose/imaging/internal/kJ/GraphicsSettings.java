/*
 * Mutable bundle of drawing settings held in public fields: pen, font, paint, modes, colours,
 * transforms, and clip and visible bounds. The integer constants are the coded values the mode
 * fields take. The text-align constants form bit groups, each with its own mask: right (2) and
 * center (6) fall in horizontal mask 6, and bottom (8) and baseline (24) in vertical mask 24. The
 * two copy methods differ in depth: clone copies shallowly and then duplicates only the path, two
 * transforms and two rectangles. deepClone also deep-copies the pen, pen style, font wrapper and
 * colours. getFillRule maps the stored fill mode onto a Path2D winding rule.
 */
package com.aspose.imaging.internal.kJ;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.font2.FontWrapper;
import com.aspose.imaging.internal.geometry8.PathConverter;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafiletext.Pen2;
import com.aspose.imaging.internal.metafiletext.PenStyle;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;

public final class GraphicsSettings implements DeepCloneable, Cloneable {

    public static final int BACKGROUND_TRANSPARENT = 1;
    public static final int BACKGROUND_OPAQUE = 2;
    public static final int GRAPHICS_MODE_COMPATIBLE = 1;
    public static final int GRAPHICS_MODE_ADVANCED = 2;
    public static final int FILL_MODE_ALTERNATE = 1;
    public static final int FILL_MODE_WINDING = 2;
    public static final int ARC_COUNTERCLOCKWISE = 1;
    public static final int ARC_CLOCKWISE = 2;
    public static final int TEXT_ALIGN_NO_UPDATE_CP = 0;
    public static final int TEXT_ALIGN_UPDATE_CP = 1;
    /**
     * The update-current-position flag is the lowest bit, so mask 1 isolates it.
     */
    public static final int TEXT_ALIGN_UPDATE_CP_MASK = 1;
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_RIGHT = 2;
    public static final int TEXT_ALIGN_CENTER = 6;
    /**
     * Left is 0, so a value with neither bit 1 nor bit 2 set counts as left.
     */
    public static final int TEXT_ALIGN_HORIZONTAL_MASK = 6;
    public static final int TEXT_ALIGN_TOP = 0;
    public static final int TEXT_ALIGN_BOTTOM = 8;
    public static final int TEXT_ALIGN_BASELINE = 24;
    /**
     * Top is 0, and baseline sets both bit 3 and bit 4.
     */
    public static final int TEXT_ALIGN_VERTICAL_MASK = 24;
    /**
     * 256 is bit 8, outside all three masks, so it combines with any alignment: 256|6|24 = 286.
     */
    public static final int TEXT_ALIGN_RTL_READING = 256;
    /**
     * May be null; both copy methods check for that before copying.
     */
    public GeneralPath path = null;

    public Pen2 pen;
    public PenStyle penStyle;
    public FontWrapper fontWrapper;
    public Paint paint;
    public int paintMode = BACKGROUND_TRANSPARENT;
    public int fillRule = FILL_MODE_ALTERNATE;
    public int strokeMode = ARC_COUNTERCLOCKWISE;
    public int alphaRule = 0;
    public int quality = 0;
    public int fontSize = 13;
    public int interpolation = 0;
    public int antialiasing = 0;
    public Color backgroundColor = Color.WHITE;
    public Color foregroundColor = Color.BLACK;

    /**
     * transform and worldTransform get their own copies in both clone methods, while clipTransform
     * stays shared between source and copy.
     */
    public AffineTransform transform;
    public AffineTransform clipTransform;
    public AffineTransform worldTransform;

    public Rectangle visibleBounds;
    public Rectangle clipBounds;
    public boolean clipEnabled = true;
    /**
     * clipShape, fillShape and pathShape are shared, never copied, by both clone and deepClone.
     */
    public Shape clipShape;

    public Shape fillShape;
    public Shape pathShape;
    public float miterLimit = 10f;

    @Override
    public Object clone() {
        GraphicsSettings result = null;
        try {
            // The shallow copy comes first. cloneShapes then swaps the path, both transforms and
            // both rectangles for copies, so edits to them on the copy don't reach the original.
            // Pen, font and paint stay shared.
            result = (GraphicsSettings) super.clone();
            result.cloneShapes();
        } catch (CloneNotSupportedException e) {
        }
        return result;
    }

    /**
     * Starts from a shallow copy and replaces reference fields one by one. The primitive
     * assignments restate what super.clone already copied, except quality.
     */
    @Override
    public Object deepClone() {

        GraphicsSettings result = null;

        try {
            result = (GraphicsSettings) super.clone();
            result.path = this.path;
            // A non-null path is rebuilt by converting it to the library ShapePath form and back
            // into a new GeneralPath.
            if (this.path != null)
                result.path = new GeneralPath(ShapePath.toShape(PathConverter.toShapePath(this.path)));

            result.pen = this.pen;
            if (this.pen != null)
                result.pen = (Pen2) this.pen.deepClone();

            result.penStyle = this.penStyle;
            if (this.penStyle != null)
                result.penStyle = (PenStyle) this.penStyle.deepClone();

            result.fontWrapper = this.fontWrapper;
            if (this.fontWrapper != null)
                result.fontWrapper = (FontWrapper) this.fontWrapper.deepClone();

            result.paint = this.paint;
            // Only a Color paint is copied, as a new Color with the same RGBA. Any other Paint,
            // such as a gradient, stays shared.
            if (this.paint != null && this.paint instanceof Color) {
                final Color color = ((Color) this.paint);
                result.paint = new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
            }

            result.paintMode = this.paintMode;
            result.fillRule = this.fillRule;
            result.strokeMode = this.strokeMode;
            result.alphaRule = this.alphaRule;
            // quality on the copy is set to 0 rather than taken from the source.
            result.quality = 0;
            result.fontSize = this.fontSize;
            result.interpolation = this.interpolation;
            result.antialiasing = this.antialiasing;

            result.backgroundColor = this.backgroundColor;
            if (this.backgroundColor != null) {
                result.backgroundColor = new Color(this.backgroundColor.getRed(), this.backgroundColor.getGreen(), this.backgroundColor.getBlue(),
                        this.backgroundColor.getAlpha());
            }

            result.foregroundColor = this.foregroundColor;
            if (this.foregroundColor != null) {
                result.foregroundColor = new Color(this.foregroundColor.getRed(), this.foregroundColor.getGreen(), this.foregroundColor.getBlue(),
                        this.foregroundColor.getAlpha());
            }

            // Both transforms are copied through the library Matrix type and converted back to
            // AffineTransform.
            result.transform = Matrix.getAffineTransform(Matrix.wrap(this.transform).copy());
            result.clipTransform = this.clipTransform;
            result.worldTransform = Matrix.getAffineTransform(Matrix.wrap(this.worldTransform).copy());

            result.visibleBounds = this.visibleBounds;
            // Each rectangle is rebuilt from its location and size, giving an equal but separate
            // instance.
            if (this.visibleBounds != null)
                result.visibleBounds = new Rectangle(this.visibleBounds.getLocation(), this.visibleBounds.getSize());

            result.clipBounds = this.clipBounds;
            if (this.clipBounds != null)
                result.clipBounds = new Rectangle(this.clipBounds.getLocation(), this.clipBounds.getSize());

            result.clipEnabled = this.clipEnabled;

            result.clipShape = this.clipShape;
            result.fillShape = this.fillShape;
            result.pathShape = this.pathShape;

        } catch (CloneNotSupportedException e) {
        }

        return result;
    }

    /**
     * Only FILL_MODE_WINDING (2) gives WIND_NON_ZERO. Alternate (1) and any other value, including
     * 0, give WIND_EVEN_ODD.
     */
    public int getFillRule() {
        return this.fillRule == GraphicsSettings.FILL_MODE_WINDING ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    /**
     * Runs on the fresh copy made by clone. Null fields stay null, and clipTransform is not cloned
     * here.
     */
    private void cloneShapes() {
        if (this.path != null)
            this.path = (GeneralPath) this.path.clone();

        if (this.transform != null)
            this.transform = (AffineTransform) this.transform.clone();

        if (this.worldTransform != null)
            this.worldTransform = (AffineTransform) this.worldTransform.clone();

        if (this.visibleBounds != null)
            this.visibleBounds = (Rectangle) this.visibleBounds.clone();

        if (this.clipBounds != null)
            this.clipBounds = (Rectangle) this.clipBounds.clone();

    }

    /**
     * Both bounds setters store the rectangle as given and the getters return that same instance,
     * so later changes by the caller show through.
     */
    public void setClipBounds(Rectangle value) {
        this.clipBounds = value;
    }

    public Rectangle getClipBounds() {
        return this.clipBounds;
    }

    public Rectangle getVisibleBounds() {
        return this.visibleBounds;
    }

    public void setVisibleBounds(Rectangle rectangle) {
        this.visibleBounds = rectangle;
    }

    /**
     * Returns the raw arc-direction code: ARC_COUNTERCLOCKWISE (1) by default, or ARC_CLOCKWISE
     * (2).
     */
    public int getStrokeMode() {
        return this.strokeMode;
    }
}
