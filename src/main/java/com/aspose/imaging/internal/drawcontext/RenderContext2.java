/*
 * Holds the mutable state that renderers share during one rendering pass: the painter, current
 * style, clip region, stroke and fill flags, last curve points, bounds, size and depth. Renderers
 * read and change it in tree order, so a value one renderer sets, such as the fill flag or curve
 * points, is seen by the renderers that run after it. Bounds and size are cloned on get and set;
 * style, clip and the points array are held by reference.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.internal.odrecords.OdRecordCollection;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;

public class RenderContext2 {
    private final DrawContext painter = new DrawContext();
    private OdGraphicStyle style = new OdGraphicStyle();
    private ClipRegion clip = new ClipRegion();
    /**
     * Defaults to true; the text renderers pass it on to addTextRun.
     */
    private boolean stroke = true;
    private boolean fillPath;
    /**
     * Null until set; CurveToRenderer stores its last Bezier points here for the next curve and
     * for connector markers.
     */
    private PointF[] points;
    private RectangleF bounds = new RectangleF();
    private int depth;
    private boolean clipping;
    private SizeF size = new SizeF();

    public DrawContext painter() {
        return this.painter;
    }

    public boolean fillPath() {
        return this.fillPath;
    }

    public void fillPath(boolean value) {
        this.fillPath = value;
    }

    public PointF[] points() {
        return this.points;
    }

    public void points(PointF[] value) {
        this.points = value;
    }

    /**
     * Returns a copy, so changing the result does not change the context; call bounds(value) to
     * update it.
     */
    public RectangleF bounds() {
        return bounds.Clone();
    }

    public void bounds(RectangleF value) {
        this.bounds = value.Clone();
    }

    public int depth() {
        return this.depth;
    }

    public void depth(int value) {
        this.depth = value;
    }

    public boolean clipping() {
        return this.clipping;
    }

    public void clipping(boolean value) {
        this.clipping = value;
    }

    public ClipRegion clip() {
        return this.clip;
    }

    public void clip(ClipRegion value) {
        this.clip = value;
    }

    public SizeF size() {
        return size.Clone();
    }

    public void size(SizeF value) {
        this.size = value.Clone();
    }

    public OdGraphicStyle style() {
        return this.style;
    }

    public void style(OdGraphicStyle newStyle) {
        this.style = newStyle;
    }

    public boolean stroke() {
        return this.stroke;
    }

    public void stroke(boolean value) {
        this.stroke = value;
    }

    public void renderRecords(OdRecordCollection component) {
        // Each record needs a registered importer here, because, unlike renderChildren, there is
        // no null check before renderObject is called.
        for (final OdObject odObject : component.getRecords()) {
            final ElementRenderer odImporter = OdImporterRegistry.getImporter(odObject);
            odImporter.renderObject(this, odObject);
        }
    }
}
