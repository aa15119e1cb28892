/*
 * Wraps an image source together with scale, bounds and rotation settings, and turns it into a
 * texture brush on each render() call. A metafile source (ScaledObject) is first rasterized into a
 * new Bitmap, sized from the source or from bounds. Any other source is cast to ImageWrapper and
 * its image is used directly. The mode field picks which brush constructor runs, and the scale
 * matrix becomes the brush transform. Equality, hashing and deepClone work over source, scale,
 * bounds, rotation and extra.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.metafile6.ScaledObject;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

public final class RenderState extends RenderStateBase {
    private ImageBase source;
    private Matrix2 scale = new Matrix2();
    private FloatRectangle bounds = new FloatRectangle();
    private int rotation = 0;
    private ImageContext extra;
    // Chooses which brush constructor render() uses.
    private int mode = 0;

    /**
     * The source must be non-null because its size is read here. Bounds start as the whole source,
     * from the origin to its width and height, and scale starts as a new Matrix2.
     */
    public RenderState(final ImageBase source) {
        this.mode = 0;
        this.source = source;
        this.bounds = new FloatRectangle(0.0f, 0.0f, source.getWidth(), source.getHeight());
    }

    /**
     * Only deepClone calls this, and it fills in the fields itself; scale and bounds keep their
     * fresh field initializers.
     */
    private RenderState() {
    }

    public final Matrix2 getScale() {
        return this.scale;
    }

    public final void setScale(Matrix2 value) {
        this.scale = value;
    }

    public final int getRotation() {
        return this.rotation;
    }

    @Override
    public TransformedPaint render() {
        TextureBrush2 fill;
        if (TypeChecks.isInstanceOf(this.source, ScaledObject.class)) {
            Bitmap picture;
            int width = 0;
            int height = 0;
            // Modes 2 and above rasterize at the bounds size, rounded to whole pixels, while modes
            // 0 and 1 use the source's own size. For example, a 100x50 source with 200x100 bounds
            // in mode 2 gets a 200x100 bitmap.
            if (this.mode > 1) {
                width = TypeChecks.roundToInt(this.bounds.getWidth(), 13);
                height = TypeChecks.roundToInt(this.bounds.getHeight(), 13);
            } else {
                width = this.source.getWidth();
                height = this.source.getHeight();
            }
            picture = new Bitmap(width, height);
            IDisposable graphics = GraphicsContext.create(picture);
            try {
                Matrix2 transform = new Matrix2();
                // A scale is added only when the bitmap size differs from the source, so the
                // metafile fills the bitmap exactly. In the example above the float factors are
                // 200/100 = 2 and 100/50 = 2.
                if (!(width == this.source.getWidth() && height == this.source.getHeight())) {
                    transform.scale((float) width / this.source.getWidth(), (float) height / this.source.getHeight());
                }

                MetafileRenderer.create((ScaledObject) this.source).renderTo(graphics, transform);
            } finally {
                if (graphics != null) {
                    graphics.dispose();
                }
            }

            // Mode 0 uses the image alone, 1 adds rotation, 2 adds the bounds and 3 adds both. Any
            // other value uses bounds plus the native object of extra, so extra must be non-null
            // in that case.
            if (this.mode == 0) {
                fill = new TextureBrush2(picture);
            } else if (this.mode == 1) {
                fill = new TextureBrush2(picture, this.rotation);
            } else if (this.mode == 2) {
                fill = new TextureBrush2(picture, this.bounds.copy());
            } else if (this.mode == 3) {
                fill = new TextureBrush2(picture, this.rotation, this.bounds.copy());
            } else {
                fill = new TextureBrush2(picture, this.bounds.copy(), this.extra.getNativeObject());
            }
        } else {
            // A source that is not a ScaledObject goes straight into the brush as an
            // ImageWrapper's image, with the same mode mapping as above.
            ImageWrapper image = TypeChecks.cast(this.source, ImageWrapper.class);
            if (this.mode == 0) {
                fill = new TextureBrush2(image.getImage());
            } else if (this.mode == 1) {
                fill = new TextureBrush2(image.getImage(), this.rotation);
            } else if (this.mode == 2) {
                fill = new TextureBrush2(image.getImage(), this.bounds.copy());
            } else if (this.mode == 3) {
                fill = new TextureBrush2(image.getImage(), this.rotation, this.bounds.copy());
            } else {
                fill = new TextureBrush2(image.getImage(), this.bounds.copy(), this.extra.getNativeObject());
            }
        }

        // The transform is set after the branches, so every mode gets the same scale matrix.
        fill.setTransform7(this.scale);
        return fill;
    }

    @Override
    public Object deepClone() {
        // The clone shares source and extra by reference, and the bounds values are written into
        // its own rectangle. Scale is replaced by scale.copy(), and mode is left at its default of
        // 0.
        RenderState clone = new RenderState();
        clone.source = this.source;
        clone.rotation = this.rotation;
        clone.extra = this.extra;
        this.bounds.copyTo(clone.bounds);
        clone.scale = this.scale.copy();
        return clone;
    }

    @Override
    public void dispose() {
        // Because deepClone shares source, disposing the original or any clone disposes the same
        // image for all of them.
        this.source.dispose();
    }

    private boolean isStateEqual(RenderState other) {
        // Source, scale and extra are compared with ObjectHelper.objectEquals, bounds with equals,
        // and rotation by value; mode takes no part in equality.
        return ObjectHelper.objectEquals(this.source, other.source)
                && ObjectHelper.objectEquals(this.scale, other.scale)
                && this.bounds.equals(other.bounds.copy()) && this.rotation == other.rotation
                && ObjectHelper.objectEquals(this.extra, other.extra);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        return TypeChecks.isInstanceOf(obj, RenderState.class) && this.isStateEqual((RenderState) obj);
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as isStateEqual by repeated multiplication by 397 and XOR,
        // and a null source, scale or extra counts as 0.
        return ((((((((0 * 397) ^ (this.source != null ? this.source.hashCode() : 0)) * 397) ^ (this.scale != null
                ? this.scale.hashCode()
                : 0)) * 397) ^ this.bounds.hashCode()) * 397) ^ this.rotation) * 397 ^ (this.extra != null
                ? this.extra.hashCode()
                : 0);
    }
}
