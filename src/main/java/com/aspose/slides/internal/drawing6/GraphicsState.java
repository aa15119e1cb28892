/*
 * Snapshots a GraphicsContext's settings on construction and writes them back in restoreTo, and
 * can reset the context to fixed defaults right after the capture. The previous reference lets
 * snapshots be chained.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.rendering.TransformHelper;

public final class GraphicsState {
    /**
     * Field names do not match what they hold: cap holds the context's alpha and join its stroke
     * width, for example. Each field pairs with a getter in the constructor and the matching
     * setter in restoreTo, so keep both lists in step.
     */
    int cap;
    int join;
    java.awt.Shape clip;
    int compositing;
    float miterLimit;
    int colorMode;
    int dashCap;
    IntPoint2 stroke = new IntPoint2();
    int renderingHint;
    int interpolation;
    int alphaMode;
    Matrix2 transform;
    Matrix2 penTransform;
    private GraphicsState previous = null;

    public GraphicsState getPrevious() {
        return previous;
    }

    public void setPrevious(final GraphicsState previous) {
        this.previous = previous;
    }

    public GraphicsState(GraphicsContext graphicsContext, Matrix2 matrix, boolean applyDefaults) {
        this.cap = graphicsContext.getAlpha();
        this.join = graphicsContext.getStrokeWidth();
        this.clip = graphicsContext.getGraphics3().getClip();
        this.compositing = graphicsContext.getCapStyle();
        this.miterLimit = graphicsContext.getFlatness();
        this.colorMode = graphicsContext.getJoinStyle();
        this.dashCap = graphicsContext.getRenderingHints2();
        this.stroke = graphicsContext.getPaint3();
        this.renderingHint = graphicsContext.getTextAntialias();
        this.transform = graphicsContext.getStroke();
        this.penTransform = graphicsContext.getTransform4();
        // This keeps restoreTo from ever passing null. Copying keeps later changes away from the
        // shared, mutable IDENTITY.
        if (this.penTransform == null) {
            this.penTransform = Matrix2.IDENTITY.copy();
        }
        this.interpolation = graphicsContext.getStrokeHint();
        this.alphaMode = graphicsContext.getInterpolation();
        // Defaults run only after every field is read, so the snapshot keeps the caller's
        // settings, and applyDefaults then reads transform, colorMode and miterLimit from it. When
        // applyDefaults is true, matrix and the captured transform must be non-null.
        if (applyDefaults) {
            this.applyDefaults(graphicsContext, matrix);
        }
    }

    public void restoreTo(GraphicsContext graphicsContext) {
        graphicsContext.setAlpha(this.cap);
        graphicsContext.setStrokeWidth(this.join);
        graphicsContext.getGraphics3().setClip(this.clip);
        graphicsContext.setCapStyle(this.compositing);
        graphicsContext.setFlatness(this.miterLimit);
        graphicsContext.setJoinStyle(this.colorMode);
        graphicsContext.setRenderingHints2(this.dashCap);
        graphicsContext.setPaintContext(this.stroke);
        graphicsContext.setTextAntialias(this.renderingHint);
        graphicsContext.setStroke2(this.transform);
        graphicsContext.setTransform5(this.penTransform);
        graphicsContext.setStrokeHint(this.interpolation);
        graphicsContext.setInterpolation(this.alphaMode);
    }

    private void applyDefaults(GraphicsContext graphicsContext, Matrix2 matrix) {
        // Alpha and stroke width are zeroed between restore and save, and the other settings are
        // set after save. The captured transform, adjusted by the captured join style and flatness
        // values, is applied before the given matrix.
        graphicsContext.restore();
        graphicsContext.setAlpha(0);
        graphicsContext.setStrokeWidth(0);
        graphicsContext.save();
        graphicsContext.setCapStyle(3);
        graphicsContext.setFlatness(1.0f);
        graphicsContext.setJoinStyle(1);
        graphicsContext.setRenderingHints2(0);
        graphicsContext.setTextAntialias(3);
        graphicsContext.transform3(TransformHelper.adjustTransform(this.transform.getTransform(), this.colorMode, this.miterLimit));
        graphicsContext.transform3(matrix.getTransform());
        graphicsContext.setStrokeHint(4);
        graphicsContext.setInterpolation(0);
    }
}
