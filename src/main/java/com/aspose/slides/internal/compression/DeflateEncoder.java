/*
 * Compresses scanline bytes with java.util.zip's Deflater at the chosen level into an in-memory
 * buffer, then sends the compressed result through the shared big-endian writer as a series of
 * ByteSegment records. writeScanline calls only add data to the buffer, and nothing reaches the
 * writer until finish runs. finish must come after the last scanline, because it finishes and
 * closes the compressing stream.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.internal.buffering.BufferUtils;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.errors.EncodingException;
import com.aspose.slides.internal.chunks.ByteSegment;
import com.aspose.slides.internal.encoder.BigEndianWriter;
import com.aspose.slides.internal.encoding.ScanlineEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateEncoder implements ScanlineEncoder {
    private final BigEndianWriter writer;
    private DeflaterOutputStream deflaterStream;
    private ByteArrayOutputStream buffer;
    private int level;

    public DeflateEncoder(BigEndianWriter writer, int compressionLevel) {
        this.writer = writer;
        this.level = compressionLevel;
        buffer = new ByteArrayOutputStream();
        Deflater deflater = new Deflater(compressionLevel);
        deflaterStream = new DeflaterOutputStream(buffer, deflater);
    }

    @Override
    public void writeScanline(Rectangle2 rect, byte[] scanline, Point2 start, Point2 end) {
        try {
            // Each call appends the whole scanline array, in call order; an IOException from the
            // compressing stream is rethrown as EncodingException without its cause.
            deflaterStream.write(scanline, 0, scanline.length);
        } catch (IOException e) {
            throw new EncodingException("Could not write data");
        }
    }

    public void finish() {
        try {
            deflaterStream.finish();
            deflaterStream.close();
        } catch (IOException e) {
            throw new EncodingException("Could not close DeflaterOutputStream");
        }

        MemoryStream2 memory = new MemoryStream2(buffer.toByteArray());

        memory.seek(0, 0);
        byte[] buff = BufferUtils.allocate(32 * 1024 - 1);
        int readen = 0;

        // write the compressed data as segments of at most 32767 bytes
        while ((readen = memory.read(buff, 0, buff.length)) > 0) {
            // The copy trims the buffer to the bytes actually read, since the last read is usually
            // short; if every read fills the buffer, 70000 compressed bytes become segments of
            // 32767, 32767 and 4466 bytes.
            byte[] newBuff = new byte[readen];
            System.arraycopy(buff, 0, newBuff, 0, readen);
            ByteSegment segment = new ByteSegment();
            segment.setData(newBuff);
            segment.writeTo(writer);
        }

        memory.dispose();
    }
}
