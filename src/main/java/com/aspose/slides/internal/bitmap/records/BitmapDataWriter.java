/*
 * Writes device-independent bitmap image data into an Escher output stream at positions fixed by
 * the offsets the writer is built with. writeRecord patches an already laid-out record in place:
 * it seeks to the header slot, writes a short or long bitmap header, writes the palette if room
 * remains, then writes the pixel bits at their own slot. writeEntry instead writes header, palette
 * and bits back to back at the current position.
 */
package com.aspose.slides.internal.bitmap.records;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.drawing4.BitmapInfo;
import com.aspose.slides.internal.drawing4.BitmapInfoHeader2;
import com.aspose.slides.internal.drawing4.ImageEntry;
import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BitmapDataWriter {
  private long offset;
  private int size;
  private long dataOffset;
  private long paletteSize;
  private long endOffset;
  private long trailer;
  private int flags;

  public BitmapDataWriter(long offset, int size, long dataOffset,
      long paletteSize, long endOffset, long trailer, int flags) {
    this.offset = offset;
    this.size = size;
    this.dataOffset = dataOffset;
    this.paletteSize = paletteSize;
    this.endOffset = endOffset;
    this.trailer = trailer;
    this.flags = flags;
  }

  public BitmapDataWriter() {
  }

  public final void writeRecord(EscherOutputStream output, ObjectBase value) {
    // Bytes left before the record end; e.g. offset 100, size 50 and position 120 give 30. It is
    // used only when there is no palette area to rewrite.
    int diff = (int) ((offset + size) - output.getStream().getPosition());
    // Proceeds only while fewer than size bytes lie between offset and the position (120 - 100 =
    // 20 < 50 in the example above).
    if (size > (output.getStream().getPosition() - offset)) {
      ImageEntry current = (ImageEntry) value;
      if ((paletteSize & 0xFFFFFFFFL) > 0) {
        output.getStream().seek(offset + (dataOffset & 0xFFFFFFFFL), 0);
        // A BitmapInfo header gets the 12-byte core layout with 16-bit dimensions; otherwise the
        // 40-byte layout with signed 32-bit width and height is written.
        if (TypeChecks.isInstance(current.getHeader(), BitmapInfo.class)) {
          BitmapInfo bitmapInfo = TypeChecks.cast(current.getHeader(),
              BitmapInfo.class);
          output.writeUInt32(bitmapInfo.getSize() & 0xFFFFFFFFL);
          output.writeUInt16(bitmapInfo.getWidth() & 0xFFFF);
          output.writeUInt16(bitmapInfo.getHeight() & 0xFFFF);
          output.writeUInt16(bitmapInfo.getPlanes() & 0xFFFF);
          output.writeUInt16(bitmapInfo.getBitCount() & 0xFFFF);
        } else {
          BitmapInfoHeader2 bitmapInfo = TypeChecks.cast(current.getHeader(),
              BitmapInfoHeader2.class);
          if (bitmapInfo != null) {
            output.writeUInt32(bitmapInfo.getSize() & 0xFFFFFFFFL);
            output.writeInt32(bitmapInfo.getWidth());
            output.writeInt32(bitmapInfo.getHeight());
            output.writeUInt16(bitmapInfo.getPlanes() & 0xFFFF);
            output.writeUInt16(bitmapInfo.getBitCount() & 0xFFFF);
            output.writeUInt32(bitmapInfo.getCompression() & 0xFFFFFFFFL);
            output.writeUInt32(bitmapInfo.getImageSize() & 0xFFFFFFFFL);
            output.writeInt32(bitmapInfo.getXPelsPerMeter());
            output.writeInt32(bitmapInfo.getYPelsPerMeter());
            output.writeUInt32(bitmapInfo.getColorUsed() & 0xFFFFFFFFL);
            output.writeUInt32(bitmapInfo.getColorImportant() & 0xFFFFFFFFL);
          } else
            throw new InvalidOperationException(
                "Unexpected DeviceIndependentBitmap Header");
        }

        // Writes the palette only if more than 3 bytes of the palette area remain after the
        // header; e.g. paletteSize 52 after a 40-byte header leaves 12, so it is written.
        if ((int) ((paletteSize & 0xFFFFFFFFL)
            - ((output.getStream().getPosition() - (offset + (dataOffset & 0xFFFFFFFFL))) & 0xFFFFFFFFL)) > 3)
          output.writeBytes(current.getPalette());

        // The bits go to their own slot, wherever the palette ended.
        output.getStream().seek(offset + (endOffset & 0xFFFFFFFFL), 0);
        output.writeBytes(current.getBits());
      } else
        output.getStream().seek(diff, 1);
    }
  }

  public final void writeEntry(EscherOutputStream output, ImageEntry value) {
    // A header size of 12 selects the core-header writer and any other size the info-header
    // writer; the palette is optional, but the bits are always written.
    if ((value.getHeader().getSize() & 0xFFFFFFFFL) == 12)
      new CoreHeaderWriter().write(output, value.getHeader());
    else
      new InfoHeaderWriter().write(output, value.getHeader());
    if (value.getPalette() != null)
      output.writeBytes(value.getPalette());
    output.writeBytes(value.getBits());
  }
}
