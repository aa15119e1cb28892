/*
 * Flood-fills a region of the drawing surface, starting from a seed point, with a solid colour
 * taken from the current brush. The seed is mapped through the graphics transform and
 * bounds-checked, then the whole surface is locked and copied into an int array. A breadth-first
 * walk over the four neighbours of each pixel recolours matching pixels in place, and the array is
 * written back before the surface is unlocked. The fill mode chooses the match rule: mode 0 fills
 * every pixel that differs from the seed colour, and mode 1 fills every pixel equal to it.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Queue;

public class FloodFillRegion extends EexecBase {
  @Override
  public void apply(com.aspose.slides.internal.state.Owner owner,
                    com.aspose.slides.internal.drawing.GraphicsContext graphics,
                    com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.FloodFillRecord action =
        (com.aspose.slides.internal.state.FloodFillRecord) owner;

    int filltype = action.getMode();

    // Unused.
    int v = 0;
    com.aspose.slides.internal.drawing.FontFace mask =
        com.aspose.slides.internal.runtime.Operators.castTo(layout.getBrush(), com.aspose.slides.internal.drawing.FontFace.class);
    // Only a brush of this type supplies a fill colour, so any other brush, or none, ends the call
    // before the surface is locked.
    if (mask == null) {
      return;
    }
    int argb = mask.getMetrics().getMetrics();
    int col = action.getSeed().getColor().getValue();
    // The two modes test against the same colour, so col and targetCol are interchangeable.
    int targetCol = col;
    com.aspose.slides.internal.fs.PointF2[] point4 = new com.aspose.slides.internal.fs.PointF2[]{new com.aspose.slides.internal.fs.PointF2(action.getX(), action.getY())};
    // Record coordinates are in logical space and must go through the current transform to land on
    // a pixel index.
    graphics.getStroke().transformPoints(point4);
    int x = com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point4[0].getX()), 14), y = com.aspose.slides.internal.runtime.Operators.toFixedPoint(com.aspose.slides.ms.System.MathHelper.roundToEven(point4[0].getY()), 14);
    com.aspose.slides.internal.fs.IntRectangle blockRect2 = new com.aspose.slides.internal.fs.IntRectangle(0, 0, layout.getSurface().getWidth(), layout.getSurface().getHeight());
    // The return happens before locking, so no unlock is needed on this path.
    if (!blockRect2.contains(new com.aspose.slides.internal.fs.IntPoint2(x, y))) {
      return;
    }
    com.aspose.slides.internal.imaging.BitmapData data = layout.getSurface().lockBits(blockRect2.copy(), 3, 2498570);

    // getFlags() is used as the row stride in bytes, so dividing by 4 gives ints per row. For
    // example, a 400-byte stride puts pixel (3, 2) at index 3 + 2 * 400 / 4 = 203.
    int[] buf32 = new int[(data.getFlags() / 4) * data.getHeight()];

    com.aspose.slides.internal.buffers.ByteBuffers.readInts(data.getPixelBuffer(), buf32, 0, buf32.length);
    int colorState = buf32[x + y * data.getFlags() / 4];
    // The start pixel is tested first, so a seed that already fails the mode's rule, or a mode
    // other than 0 or 1, leaves the bitmap unwritten but still unlocked.
    if ((filltype == 0 && colorState != targetCol) || (filltype == 1 && colorState == targetCol)) {
      // list holds every pixel already recoloured and is used to avoid queueing it again.
      List<com.aspose.slides.internal.fs.IntPoint2> list = new List<com.aspose.slides.internal.fs.IntPoint2>();
      Queue<com.aspose.slides.internal.fs.IntPoint2> points = new Queue<com.aspose.slides.internal.fs.IntPoint2>();
      points.enqueue(new com.aspose.slides.internal.fs.IntPoint2(x, y));

      while (points.size() > 0) {
        com.aspose.slides.internal.fs.IntPoint2 current = points.dequeue().copy();
        // The rule is tested again on dequeue because a pixel can be queued before a neighbour
        // recolours it.
        if ((filltype == 0 && (col != buf32[current.getX() + current.getY() * data.getFlags() / 4])) || (filltype == 1 && buf32[current.getX() + current.getY() * data.getFlags() / 4] == targetCol)) {
          buf32[current.getX() + current.getY() * data.getFlags() / 4] = argb;
          list.addItem(current.copy());

          com.aspose.slides.internal.fs.IntPoint2 point0 = new com.aspose.slides.internal.fs.IntPoint2(current.getX() - 1, current.getY());
          com.aspose.slides.internal.fs.IntPoint2 point1 = new com.aspose.slides.internal.fs.IntPoint2(current.getX() + 1, current.getY());
          com.aspose.slides.internal.fs.IntPoint2 point2 = new com.aspose.slides.internal.fs.IntPoint2(current.getX(), current.getY() - 1);
          com.aspose.slides.internal.fs.IntPoint2 point3 = new com.aspose.slides.internal.fs.IntPoint2(current.getX(), current.getY() + 1);

          visitNeighbor(point0.copy(), blockRect2.copy(), points, list);
          visitNeighbor(point1.copy(), blockRect2.copy(), points, list);
          visitNeighbor(point2.copy(), blockRect2.copy(), points, list);
          visitNeighbor(point3.copy(), blockRect2.copy(), points, list);
        }
      }

      // The copy is written back only when a fill ran. Otherwise the locked bits are released
      // unchanged.
      com.aspose.slides.internal.buffers.ByteBuffers.writeInts(buf32, 0, data.getPixelBuffer(), buf32.length);
    }
    layout.getSurface().unlockBits(data);
  }

  /**
   * Queues a neighbour only if it lies inside the surface and is neither waiting in the queue nor
   * already filled, so no pixel enters the queue twice.
   */
  private static void visitNeighbor(com.aspose.slides.internal.fs.IntPoint2 pos, com.aspose.slides.internal.fs.IntRectangle blockRect2, Queue<com.aspose.slides.internal.fs.IntPoint2> queue, List<com.aspose.slides.internal.fs.IntPoint2> list) {
    if (blockRect2.contains(pos.copy()) && !queue.contains(pos.copy()) && !list.containsItem(pos.copy())) {
      queue.enqueue(pos.copy());
    }
  }
}
