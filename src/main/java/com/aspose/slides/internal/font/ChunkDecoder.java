/*
 * Decodes one chunk. It sets up an ArithmeticDecoder over the given slice of bytes. If the chunk's
 * scratch area has a positive offset and size, it reads that many bytes from the shared reader
 * into a Sink with a Translator, and it may write the chunk table through SubtableWriter. Finally
 * it fills the chunk output from options.readBlock, sized by the table's glyph count.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;

class ChunkDecoder
{
    private BitReader2 input;
    private Settings options;
    private SubtableWriter decoder;

    public ChunkDecoder(Settings options, BitReader2 input)
    {
        this.input = input;
        this.options = options;
        decoder = new SubtableWriter(input);
    }

    final void decodeBlock(ChunkInfo info, byte[] bytes, int position, int length)
    {
        ArithmeticDecoder arithmetic = new ArithmeticDecoder();
        arithmetic.setStream(new CodingStream(arithmetic, info.getScratch(), false));
        arithmetic.setInput(new DataSource(bytes, position, length));

        if ((info.getScratch().offset > 0L) && (info.getScratch().size > 0L))
        {
            input.seek(info.getScratch().offset);

            // size is cast to int, so a scratch size must fit in an int.
            byte[] buffer = new byte[(int)info.getScratch().size];

            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] = input.readByte();
            }

            Sink storage = new Sink();
            storage.setTranslator(new Translator(storage, info.getOptions()));
            storage.setInput(new DataSource(buffer));

            // Long.MIN_VALUE marks baseOffset as absent; otherwise reading moves to the scratch
            // offset plus baseOffset before the table is written.
            if (info.getOptions().baseOffset != Long.MIN_VALUE)
            {
                input.seek(info.getScratch().offset + info.getOptions().baseOffset);
                decoder.write(info.getTable());
            }
        }

        info.getOutput().setData(options.readBlock(TypeChecks.zeroExtend(info.getTable().getGlyphCount(), 9)));
    }
}
