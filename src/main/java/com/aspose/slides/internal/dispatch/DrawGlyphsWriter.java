/*
 * Serialises a glyph-drawing record into the output stream in a fixed order: glyph count, object
 * id, matrix flag, glyph position, glyph indices, glyph coordinates and an optional transform
 * matrix. The matrix flag is written before the data it governs, and the same flag later decides
 * whether the trailing matrix is written at all.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.DrawGlyphsRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.recordio.RecordArrayWriter;
import com.aspose.slides.internal.serialization.ByteWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.opcodes.FieldsWriter;

/**
 * WriterItem to use in the handlers dictionary.
 */
public class DrawGlyphsWriter extends ItemWriter // 0x4036
{
      /**
       * Write record to the stream.
       * @param recordHeader The record to write.
       * @param stream2 The output stream.
       */
      @Override
      public void write(RecordHeader recordHeader, Stream2 stream2)
      {
          // The cast assumes the registry only hands this writer records of the matching type; any
          // other header type throws ClassCastException here.
          DrawGlyphsRecord drawGlyphsRecord = (DrawGlyphsRecord) recordHeader;
          EscherOutputStream output = new EscherOutputStream(stream2);
          output.writeInt(drawGlyphsRecord.getGlyphCount());
          // The id and the flag are masked to their low 32 bits, so each takes exactly four bytes
          // whatever the getter's width.
          output.writeUnsignedInt((drawGlyphsRecord.getObjectIdLong() & 0xFFFFFFFFL));
          output.writeUnsignedInt((drawGlyphsRecord.isTransformMatrixPresent() & 0xFFFFFFFFL));
          output.writeInt(drawGlyphsRecord.getGlyphPos());

          // Glyph indices come before the coordinate pairs, so the reader must consume them in
          // this same order.
          ByteWriter.write(drawGlyphsRecord.getGlyphIndices(), output);

          // Despite the method name, each glyph position is written as two floats, eight bytes per
          // glyph.
          RecordArrayWriter.writeIntPairs(drawGlyphsRecord.getGlyphs(), output);
          // Only a flag of exactly 1 appends the matrix; a flag of 2, for example, writes the flag
          // but no matrix.
          if (((drawGlyphsRecord.isTransformMatrixPresent() & 0xFFFFFFFFL)) == 1L)
          {
              new FieldsWriter().write(drawGlyphsRecord.getTransformMatrix(), output);
          }
      }
}
