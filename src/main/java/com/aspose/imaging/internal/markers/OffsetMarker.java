/*
 * Draws an open arc cap. An arc between the two margin offsets is built from ellipse parameters,
 * then replayed into the output shifted to the cap position. Start and end caps pass the offsets
 * either as given or negated, depending on the cap context, and for any given context the end cap
 * uses the opposite signs to the start cap. The replaying consumer forwards only drawing segments,
 * so the output path is neither closed nor finished here.
 */
package com.aspose.imaging.internal.markers;

import com.aspose.imaging.internal.arrowcaps.ArrowCapRenderer;
import com.aspose.imaging.internal.geometry.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.nq.ArcPath;
import com.aspose.imaging.internal.nq.EllipseParameters;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;
import com.aspose.imaging.internal.stroke.PathConsumer;

import java.awt.geom.AffineTransform;
import java.util.Iterator;

public class OffsetMarker implements ArrowCapRenderer {

    /**
     * Built once from the constructor's width and transform, and shared by every arc this renderer
     * builds.
     */
    private final EllipseParameters strokeGenerator;


    public OffsetMarker(float width, AffineTransform transform) {
        strokeGenerator = new EllipseParameters(width, transform);
    }


    @Override
    public void drawStartCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        // On the LEFT side the start cap keeps the offsets' signs; on any other side they are
        // negated, which reflects the arc through the cap position.
        if (context == LineEnd.CapContext.LEFT) {
            drawOffsetLine(outputPath,
                    origin.position.getX(), origin.position.getY(),
                    origin.offsets.x1, origin.offsets.y1, origin.offsets.x2, origin.offsets.y2);
        } else {
            drawOffsetLine(outputPath,
                    origin.position.getX(), origin.position.getY(),
                    -origin.offsets.x1, -origin.offsets.y1, -origin.offsets.x2, -origin.offsets.y2);
        }
    }

    @Override
    public void drawEndCap(PathConsumer outputPath, MarginData origin, LineEnd.CapContext context) {
        // For the same context, the end cap uses the opposite signs to the start cap.
        if (context == LineEnd.CapContext.LEFT) {
            drawOffsetLine(outputPath,
                    origin.position.getX(), origin.position.getY(),
                    -origin.offsets.x1, -origin.offsets.y1,
                    -origin.offsets.x2, -origin.offsets.y2);
        } else {
            drawOffsetLine(outputPath,
                    origin.position.getX(), origin.position.getY(),
                    origin.offsets.x1, origin.offsets.y1,
                    origin.offsets.x2, origin.offsets.y2);
        }
    }

    /**
     * Despite their names, ux and uy receive the cap position, which is used only to translate the
     * emitted arc.
     */
    protected void drawOffsetLine(PathConsumer outputPath,
                                  float ux, float uy, float sx2, float sy2, float ex2, float ey2) {
        // build the arc between both offsets and emit it shifted by (ux, uy)
        ArcPath part = new ArcPath(strokeGenerator,
                sx2, sy2, ex2, ey2, false);
        // Whether the items are replayed forwards or backwards follows the arc's own reversed
        // flag.
        drawOffsetPath(outputPath, ux, uy, part.isReversed(), part.getPath());
    }

    private void drawOffsetPath(PathConsumer outputPath,
                                final float ux, final float uy,
                                boolean reversedOrder,
                                Path path) {
        // Each coordinate is shifted by (ux, uy) before it reaches the output path.
        PathConsumer consumer = new PathConsumer() {
            @Override
			public void moveTo(float x, float y) {
                outputPath.moveTo(ux + x, uy + y);
            }

            @Override
			public void lineTo2(float x, float y) {
                outputPath.lineTo2(ux + x, uy + y);
            }

            @Override
			public void quadTo2(float x1, float y1, float x2, float y2) {
                outputPath.quadTo2(ux + x1, uy + y1, ux + x2, uy + y2);
            }

            @Override
			public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                outputPath.cubicTo(ux + x1, uy + y1, ux + x2, uy + y2, ux + x3, uy + y3);
            }

            // Close and finish are dropped, so replaying the arc never closes or ends the output
            // path.
            @Override
			public void close() {
            }

            @Override
			public void finish() {

            }
        };

        Iterator<PathItem> iterator = reversedOrder ? path.reverseIterator() : path.iterator();
        while (iterator.hasNext()) {
            PathItem next = iterator.next();
            next.accept(consumer);
        }
    }
}
