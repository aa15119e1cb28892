/*
 * Transforms one stored drawing segment in place. The record's number selects a segment, and the
 * current graphics transform multiplied by the layout matrix is applied to it before it is stored
 * back into the layout.
 */
package com.aspose.slides.internal.render2;

public class FontAssigner extends com.aspose.slides.internal.layout.LayoutStep {
  @Override
  public void execute(com.aspose.slides.internal.state.Owner owner,
                      com.aspose.slides.internal.drawing.GraphicsContext graphics,
                      com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.SegmentTransformRecord action =
        (com.aspose.slides.internal.state.SegmentTransformRecord) owner;
    // The number is read as unsigned 16 bits, so a negative short is treated as a large index and
    // rejected rather than indexing backwards.
    if ((action.getNumber() & 0xFFFF) >= layout.getSegments().length) {
      return;
    }

    com.aspose.slides.internal.drawing.Composite composite = layout.getSegment(action.getNumber());
    if (composite != null) {
      com.aspose.slides.internal.drawing6.Matrix2 matr = graphics.getStroke();
      matr.multiply(layout.getMatrix());
      composite.applyTransform(matr);

      // The transformed segment is handed back so the layout keeps the updated geometry.
      layout.updateSegment(composite);
    }
  }
}
