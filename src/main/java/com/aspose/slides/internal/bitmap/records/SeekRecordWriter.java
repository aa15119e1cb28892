/*
 * Writes an image index as a 16-bit offset, an optional seek, a 16-bit count and then that many
 * entries through SeekEntryWriter.
 */
package com.aspose.slides.internal.bitmap.records;

import com.aspose.slides.internal.drawing4.ImageIndex;
import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class SeekRecordWriter extends RecordWriter {
  public void write(EscherOutputStream output, ObjectBase value) {
    ImageIndex indexer = (ImageIndex) value;

    output.writeUInt16(indexer.getOffset() & 0xFFFF);
    // Offset 768 leaves the position unchanged; any other value seeks to that offset with origin 0
    // before the count is written.
    if ((indexer.getOffset() & 0xFFFF) != 768)
      output.getStream().seek(indexer.getOffset() & 0xFFFF, 0);

    output.writeUInt16(indexer.getCount() & 0xFFFF);
    // The entries array must hold at least count items, with count read as 0..65535.
    for (int index = 0; index < (indexer.getCount() & 0xFFFF); index++) {
      new SeekEntryWriter().write(output, indexer.getEntries()[index]);
    }
  }
}
