/*
 * Snapshot of a Graphics2D's transform, clip, stroke, paint, font, composite and rendering hints,
 * taken in the constructor and written back by restore. The clip is read while a caller-supplied
 * transform is set. Both that transform and the original one are kept, so restore can reapply the
 * clip in the same space before putting the original back.
 */
package com.aspose.imaging.internal.kJ;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

class GraphicsState {
    private AffineTransform transform;
    private AffineTransform clipTransform;
    private Shape clip;
    private Stroke stroke;
    private Paint paint;
    private Font font;
    private Composite composite;
    private RenderingHints renderingHints;

    public GraphicsState(Graphics2D graphics, AffineTransform newTransform) {
        this.transform = graphics.getTransform();
        // The finally block puts the original transform back even if a getter throws, so building
        // a snapshot leaves the graphics transform as it was.
        try {
            graphics.setTransform(newTransform);
            // Reading the transform back records what the graphics actually holds, which is the
            // user space getClip reports the clip in.
            this.clipTransform = graphics.getTransform();
            this.clip = graphics.getClip();
            this.stroke = graphics.getStroke();
            this.paint = graphics.getPaint();
            this.font = graphics.getFont();
            this.composite = graphics.getComposite();
            this.renderingHints = graphics.getRenderingHints();
        } finally {
            graphics.setTransform(this.transform);
        }
    }

    public void restore(Graphics2D graphics) {
        // The clip is applied under the transform it was captured in, because setClip reads its
        // shape in the transform in effect; the original transform is then put back.
        graphics.setTransform(this.clipTransform);
        graphics.setClip(this.clip);
        graphics.setTransform(this.transform);
        graphics.setStroke(this.stroke);
        graphics.setPaint(this.paint);
        graphics.setFont(this.font);
        graphics.setComposite(this.composite);
        graphics.setRenderingHints(this.renderingHints);
    }

    /**
     * Returns the original transform, not the one the clip was captured under.
     */
    public AffineTransform getTransform() {
        return transform;
    }

    public Shape getClip() {
        return clip;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public Paint getPaint() {
        return paint;
    }

    public Font getFont() {
        return font;
    }

    public Composite getComposite() {
        return composite;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }
}
