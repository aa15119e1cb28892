package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ArrayUtils2;
import com.aspose.imaging.internal.conversion.StringUtils2;

/// <summary>
/// tEXT
/// The tEXt chunk contains textual information that the encoder wishes to record with the image.
/// </summary>
public class TextChunk extends PngChunkWriter {

    /// <summary>
    /// Gets or sets the text.
    /// </summary>
    /// <value>
    /// The text.
    /// </value>
    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    /// <summary>
    /// Gets or sets the keyword.
    /// </summary>
    private String keyword;

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String value) {
        this.keyword = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// N                   Keyword, two bytes per character.
    /// 1                   Null byte (0x00)
    /// M                   Text, two bytes per character.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        int overheadSize = 1;
        // Two bytes per char, so the keyword "Title" takes 10 bytes. Keyword and text must both be
        // non-null.
        int l1 = keyword.length() * 2;
        int l2 = text.length() * 2;
        // 4 type bytes, then the keyword, one separator byte and the text.
        byte[] buffer = new byte[4 + l1 + overheadSize + l2];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.TEXT, buffer, offset);
        offset += 4;

        Object src = ArrayFactory.wrap(StringUtils2.toCharArray(this.keyword));
        ArrayUtils2.copy(src, 0, ArrayFactory.wrap(buffer), offset, l1);
        offset += l1;

         // A single zero byte ends the keyword. The text has no terminator; its end is given by
         // the chunk length.
         buffer[offset++] = 0;
        src = ArrayFactory.wrap(StringUtils2.toCharArray(this.text));
        // This is the last field, so offset is not advanced.
        ArrayUtils2.copy(src, 0, ArrayFactory.wrap(buffer), offset, l2);

        return buffer;
    }
}
