/*
 * Recolours every surface pixel that lies inside a stored segment. The segment, chosen by the
 * record's index, is set as the graphics composite. The surface is then scanned one row at a time
 * as BGRA bytes, and each pixel the composite contains is passed through the colour converter and
 * written back fully opaque.
 */
package com.aspose.slides.internal.render2;

public class PixelBlockTransformer extends EexecBase {
  @Override
  public void apply(com.aspose.slides.internal.state.Owner owner,
                    com.aspose.slides.internal.drawing.GraphicsContext graphics,
                    com.aspose.slides.internal.layout.LayoutContext layout) {
    com.aspose.slides.internal.state.IndexedRecord action =
        (com.aspose.slides.internal.state.IndexedRecord) owner;
    // The index is masked to unsigned 16 bits before the bounds check, as in the other segment
    // records.
    if ((action.getIndex() & 0xFFFF) >= layout.getSegments().length) {
      return;
    }

    com.aspose.slides.internal.drawing.Composite composite = layout.getSegment(action.getIndex());
    if (composite != null) {
      graphics.setComposite(composite, 1);

      com.aspose.slides.internal.fs.IntRectangle blockRect2 = new com.aspose.slides.internal.fs.IntRectangle(0, 0, layout.getSurface().getWidth(), layout.getSurface().getHeight());
      com.aspose.slides.internal.imaging.BitmapData data = layout.getSurface().lockBits(blockRect2.copy(), 3, 2498570);
      com.aspose.slides.ms.System.Guid ptr = data.getPixelBuffer();
      for (int y = 0, range4 = data.getHeight(); y < range4; ++y) {
        // abs() allows a negative stride, so a buffer is always one full row of bytes.
        byte[] bufScan = new byte[com.aspose.slides.ms.System.MathHelper.abs(data.getFlags())];

        com.aspose.slides.internal.buffers.ByteBuffers.readBytes(ptr, bufScan, 0, bufScan.length);
        // x counts pixels while i steps 4 bytes per pixel, so i = 8 is pixel x = 2.
        for (int x = 0, i = 0, range3 = bufScan.length; i < range3; x++, i += 4) {
          if (graphics.getComposite().containsPoint(x, y)) {
            // Bytes are in B, G, R, A order in memory, so they are passed to fromArgb reversed.
            com.aspose.slides.internal.drawing.ArgbColor col = com.aspose.slides.internal.drawing.ArgbColor.fromArgb(bufScan[i + 3] & 0xff, bufScan[i + 2] & 0xff, bufScan[i + 1] & 0xff, bufScan[i] & 0xff).toArgb();

            com.aspose.slides.internal.drawing.ArgbColor outCol = com.aspose.slides.internal.layout.ColorConverter.convert(new com.aspose.slides.internal.thumbnails.ColorSource(col.toArgb())).getResult().toArgb();

            bufScan[i] = outCol.getBlue();
            bufScan[i + 1] = outCol.getGreen();
            bufScan[i + 2] = outCol.getRed();
            // Alpha is forced to 255, so every converted pixel ends fully opaque.
            bufScan[i + 3] = (byte) 0xff;
          }
        }
        com.aspose.slides.internal.buffers.ByteBuffers.writeBytes(bufScan, 0, ptr, bufScan.length);
        // The pointer advances by one row's byte length, which matches the stride because the
        // buffer length equals it.
        ptr = new com.aspose.slides.ms.System.Guid(ptr.toLong() + bufScan.length);
      }
      layout.getSurface().unlockBits(data);
    }
  }
}
