// Small stand-in for the slides library (only what ShapeConvertor calls), handing on to POI XSLF.
package com.aspose.slides;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFShapeContainer;

class Shape implements IShape {

    private final XSLFShape shape;

    Shape(XSLFShape shape) {
        this.shape = shape;
    }

    @Override
    public BufferedImage getThumbnail() {
        Rectangle2D anchor = anchorOnSheet();
        int width = Math.max(1, (int) Math.ceil(anchor.getWidth()));
        int height = Math.max(1, (int) Math.ceil(anchor.getHeight()));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
            // POI maps the shape's own anchor onto these bounds
            shape.draw(graphics, new Rectangle2D.Double(0, 0, anchor.getWidth(), anchor.getHeight()));
        } finally {
            graphics.dispose();
        }
        return image;
    }

    // the anchor of a shape inside groups is in its group's child space: map it out to the sheet
    private Rectangle2D anchorOnSheet() {
        Rectangle2D rect = shape.getAnchor();
        XSLFShapeContainer parent = shape.getParent();
        while (parent instanceof XSLFGroupShape) {
            XSLFGroupShape group = (XSLFGroupShape) parent;
            Rectangle2D outer = group.getAnchor();
            Rectangle2D inner = group.getInteriorAnchor();
            double sx = inner.getWidth() == 0 ? 1 : outer.getWidth() / inner.getWidth();
            double sy = inner.getHeight() == 0 ? 1 : outer.getHeight() / inner.getHeight();
            rect = new Rectangle2D.Double(outer.getX() + (rect.getX() - inner.getX()) * sx,
                    outer.getY() + (rect.getY() - inner.getY()) * sy,
                    rect.getWidth() * sx, rect.getHeight() * sy);
            parent = group.getParent();
        }
        return rect;
    }
}
