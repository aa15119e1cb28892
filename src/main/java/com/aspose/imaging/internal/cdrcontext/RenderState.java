/*
 * Collects styled path elements into a tree of page nodes, built on PathBuilder over a new
 * RenderTarget. The insertion point is the inherited root node. beginGroup puts a new
 * CanvasElement under it and makes that the root, restoreGroup moves back up to the parent, and
 * appendStyledFigure adds elements under whatever root is current. Pen, brush, font, text options
 * and the clip matrix are held as current styles. They are applied to elements appended
 * afterwards, so styles must be set before the figures that use them.
 */
package com.aspose.imaging.internal.cdrcontext;

import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.Area2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.rendering.RenderTarget;

public class RenderState extends PathBuilder {
    private Brush2 fillStyle;
    private Pen2 penStyle;
    private FontMetrics2 font;
    private Area2 stringFormat;

    /**
     * Matrix applied to each figure in appendStyledFigure. When it is null, figures keep their own
     * coordinates.
     */
    private Matrix2 clipPath;

    public final Matrix2 wrapRoot() {
        return clipPath;
    }

    public final void setClipPath(Matrix2 value) {
        clipPath = value;
    }

    /**
     * The graphics state comes from RenderStateFactory with a null async delegate.
     */
    public RenderState() {
        super(new RenderTarget());
        this.state = new RenderStateFactory(null);
    }

    /**
     * Each call should be balanced by restoreGroup. Otherwise later figures land inside this
     * group, which carries the given transform.
     */
    public final void beginGroup(Matrix2 clip) {
        CanvasElement top = new CanvasElement();
        this.root.addChild(top);
        top.setTransform(clip);
        this.root = top;
    }

    /**
     * Steps out of the current group. The root stays put when the parent is not a CanvasElement or
     * is the pending node, so extra calls at the top leave the root unchanged.
     */
    public final void restoreGroup() {
        CanvasElement group = ValueConverter.tryCast(this.root.getParent(), CanvasElement.class);
        if (group != null && group != this.pending) {
            this.root = group;
        }
    }

    /**
     * Combines the matrix into the current root's transform, first creating a new Matrix2 when the
     * root has none. A null argument is ignored.
     */
    public final void appendClipPath(Matrix2 clipPath) {
        if (clipPath == null) {
            return;
        }

        if (this.root.getTransform() == null) {
            this.root.setTransform(new Matrix2());
        }

        this.root.getTransform().append(clipPath);
    }

    public final void setPenStyle(Pen2 pen) {
        this.penStyle = pen;
    }

    public final void setFillStyle(Brush2 fillStyle) {
        this.fillStyle = fillStyle;
    }

    /**
     * The element is transformed and styled with the pen and brush current at the moment of the
     * call, so setting other styles later leaves elements already added as they are. The element
     * must also be a PageNode, or the cast throws ClassCastException.
     */
    public final void appendStyledFigure(PathElement element) {
        if (this.clipPath != null) {
            element.applyTransform(this.clipPath);
        }

        element.setPen(this.penStyle);
        element.setBrush(this.fillStyle);
        this.root.addChild((PageNode) element);
    }

    /**
     * A null font is replaced by a default of size 16 built from a new FontData. Once this has
     * been called, getFont does not return null.
     */
    public final void setFont(final FontMetrics2 font) {
        FontMetrics2 value = font;
        if (value == null) {
            value = new FontMetrics2(16.0F, GeometryConverter.intValue(0), new com.aspose.imaging.internal.fonts2.FontData());
        }

        this.font = value;
    }

    public final void setStringFormat(Area2 format) {
        this.stringFormat = format;
    }

    @Override
    public FontMetrics2 getFont() {
        return font;
    }

    @Override
    public Area2 getTextOptions() {
        return stringFormat;
    }


    @Override
    public Pen2 getStrokeStyle() {
        return penStyle;
    }


    @Override
    public Pen2 getFillStyle() {
        return penStyle;
    }


    @Override
    public Brush2 getClipGeometry() {
        return fillStyle;
    }
}
