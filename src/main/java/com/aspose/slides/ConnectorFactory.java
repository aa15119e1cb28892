/*
 * Builds a connector shape on a slide from parsed connector element data. It picks a shape type
 * code from the data's type and turns the two end points into a frame of positive size with flip
 * flags. It then applies the named style and links each end to a shape looked up by name in the
 * style cache. That map must already hold the target shapes when this runs, or the ends stay
 * unconnected.
 */
package com.aspose.slides;

class ConnectorFactory {
    public static Shape createConnector(ShapeCollection shapes, com.aspose.slides.internal.odf.ConnectorElementData data, StyleCache styleCache) {
        // Types other than 1 to 4 keep this initial code of 98.
        int shapeType = 98;
        switch (data.getType()) {
            case 1:
                shapeType = 98;
                break;
            case 2:
                shapeType = 98;
                break;
            case 3:
                shapeType = 96;
                break;
            case 4:
                shapeType = 102;
                break;
        }
        float xT = (float) ColorConverter.toFloat(data.getX1());
        float yT = (float) ColorConverter.toFloat(data.getY1());
        float wMT = (float) ColorConverter.toFloat(data.getX2());
        float hMT = (float) ColorConverter.toFloat(data.getY2());
        float width = wMT - xT;
        float height = hMT - yT;
        int flipH = 0;
        int flipV = 0;
        // A reversed span is normalised so the frame keeps a positive size: with x1 = 5 and x2 =
        // 2, width is -3, xT becomes 2, the frame width is 3 and flipH is 1.
        if (width < 0) {
            xT = xT + width;
            flipH = 1;
        }
        if (height < 0) {
            yT = yT + height;
            flipV = 1;
        }
        Connector cnt = (Connector) shapes.addConnector(shapeType, xT, yT, com.aspose.slides.ms.System.MathHelper.abs((float) width), com.aspose.slides.ms.System.MathHelper.abs((float) height));
        // Flips are set by replacing the frame, keeping the position, size and rotation that
        // addConnector produced.
        if (flipH == 1 || flipV == 1) {
            IShapeFrame frame = cnt.getFrame();
            cnt.setFrame(new ShapeFrame(frame.getX(), frame.getY(), frame.getWidth(),
                    frame.getHeight(), (byte) flipH, (byte) flipV, frame.getRotation()));
        }

        StyleApplicator.applyConnectorStyle(cnt, data.getStyleName(), styleCache);
        // site indices are unsigned 32-bit values
        if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(data.getStartShape())) {
            // A name missing from the map, or a target with no connection sites, leaves this end
            // unconnected.
            if (styleCache.getShapesByName().containsKey(data.getStartShape())) {
                Shape targetShape = (Shape) styleCache.getShapesByName().get_Item(data.getStartShape());
                if (targetShape.getConnectionSiteCount() > 0) {
                    cnt.setStartShapeConnectedTo(targetShape);
                    long siteIndex = data.getStartSiteIndex();
                    // Only indices 1 to count-1 are stored, mirrored against the site count: with
                    // 4 sites an index of 1 becomes site 3. An index of 0, or one at or past the
                    // count, connects the shape but leaves the site index unchanged.
                    if ((siteIndex & 0xffffffffL) > 0L && (siteIndex & 0xffffffffL) < targetShape.getConnectionSiteCount()) {
                        cnt.setStartShapeConnectionSiteIndex((targetShape.getConnectionSiteCount() & 0xffffffffL)
                                - (siteIndex & 0xffffffffL) & 0xffffffffL);
                    }
                }
            }
        }

        // The end point is linked by the same rules as the start point.
        if (!com.aspose.slides.ms.System.StringHelper.isNullOrEmpty(data.getEndShape())) {
            if (styleCache.getShapesByName().containsKey(data.getEndShape())) {
                Shape targetShape = (Shape) styleCache.getShapesByName().get_Item(data.getEndShape());
                if (targetShape.getConnectionSiteCount() > 0) {
                    cnt.setEndShapeConnectedTo(targetShape);
                    long siteIndex = data.getEndSiteIndex();
                    if ((siteIndex & 0xffffffffL) > 0L && (siteIndex & 0xffffffffL) < targetShape.getConnectionSiteCount()) {
                        cnt.setEndShapeConnectionSiteIndex((targetShape.getConnectionSiteCount() & 0xffffffffL)
                                - (siteIndex & 0xffffffffL) & 0xffffffffL);
                    }
                }
            }
        }

        return cnt;
    }
}
