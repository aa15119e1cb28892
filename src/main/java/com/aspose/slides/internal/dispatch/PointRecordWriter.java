/*
 * Writes a point record as two unsigned 32-bit values, x then y, eight bytes in all.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.PointRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class PointRecordWriter extends ItemWriter // 0x401D
{
      @Override
      public void write(RecordHeader recordHeader, Stream2 stream2)
      {
          PointRecord pointRecord = (PointRecord) recordHeader;
          EscherOutputStream output = new EscherOutputStream(stream2);
  
          // Masking to 32 bits keeps each coordinate at exactly four bytes, and x always precedes
          // y.
          output.writeUnsignedInt((pointRecord.getX() & 0xFFFFFFFFL));
          output.writeUnsignedInt((pointRecord.getY() & 0xFFFFFFFFL));
      }
}
