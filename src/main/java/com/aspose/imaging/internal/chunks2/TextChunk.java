/*
 * Splits a chunk payload at its first zero byte into a keyword and a text string, both decoded
 * with AsciiEncoding2, and stores them on a PngTextWriter.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngTextWriter;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

class TextChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x74 << 24 | 0x45 << 16 | 0x58 << 8 | 0x74;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngTextWriter textChunk = new PngTextWriter();

        int k = 0;
        byte[] buffer = new byte[this.size];
        data.read(buffer, 0, buffer.length);

        // The keyword ends at the first zero byte, the text follows it.
        while ((k < buffer.length) && (buffer[k] != 0)) {
            k++;
        }

        AsciiEncoding2 asciiEncoding = AsciiEncoding2.getInstance();
        textChunk.setKeyword(asciiEncoding.getString(buffer, 0, k));
        // The separator byte itself is skipped: for bytes 'a', 'b', 0, 'c', 'd', k is 2, the
        // keyword is "ab" and the text is the two bytes from index 3. With no zero byte, k equals
        // the length and the whole payload becomes the keyword with empty text.
        textChunk.setText(k < buffer.length ? asciiEncoding.getString(buffer, k + 1, buffer.length - k - 1) : "");

        return textChunk;
    }
}
