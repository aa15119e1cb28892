/*
 * Serialises a path-drawing record: image attributes id, source unit, a float rectangle, the path
 * id, then the point list in one of three encodings chosen by the record's flags. The chosen
 * encoding decides both the cast applied to the point array and the byte width of each point.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.DrawPathRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.ShortPoint;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.recordio.RecordArrayWriter;
import com.aspose.slides.internal.runtime.Conversions;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.writers.RectangleF2Writer;

public class DrawPathWriter extends ItemWriter // 0x401B
{
      @Override
      public void write(RecordHeader recordHeader, Stream2 stream2)
      {
          // The cast relies on the registry mapping this record type only to this writer.
          DrawPathRecord drawPathRecord = (DrawPathRecord) recordHeader;
          EscherOutputStream output = new EscherOutputStream(stream2);

          // The value is masked to 32 bits, so it always occupies four bytes.
          output.writeUnsignedInt((drawPathRecord.getImageAttributesId() & 0xFFFFFFFFL));
          output.writeInt(drawPathRecord.getSrcUnit());

          // The brush value is written through the float-rectangle writer, so it lands in the
          // stream as a rectangle layout.
          new RectangleF2Writer().write(drawPathRecord.getBrush(), output);

          output.writeUnsignedInt((drawPathRecord.getPathId() & 0xFFFFFFFFL));
          // Relative is tested first, so a record flagged both relative and compressed is written
          // as relative.
          if (drawPathRecord.isRelative())
          {
              // Relative points are written as two 32-bit ints each, eight bytes per point.
              RecordArrayWriter.writeBytePairs(Conversions.cast(drawPathRecord.getPoints(), Point3[].class), output);
          }
          else if (drawPathRecord.isCompressed())
          {
              // Compressed points take two shorts each, four bytes per point.
              RecordArrayWriter.writeShortPairs(Conversions.cast(drawPathRecord.getPoints(), ShortPoint[].class), output);
          }
          else
          {
              // With neither flag set, points are written as two floats each; the cast fails if
              // the array holds another point type.
              RecordArrayWriter.writeIntPairs(Conversions.cast(drawPathRecord.getPoints(), PointF2[].class), output);
          }
      }
}
