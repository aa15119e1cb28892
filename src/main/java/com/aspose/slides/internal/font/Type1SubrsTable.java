/*
 * Extracts one encrypted block from a font document. The block is bounded by the "RD"/"-|" start
 * tokens and the "ND"/"|-"/"noaccess def" end tokens, in spaced and unspaced forms with CR or LF,
 * and these are stored for MetricsWriterBase. Each byte passed to processByte is decrypted with a
 * Type1Cipher and appended to output, and finish copies everything from the segment start on into
 * data. Apart from its end tokens it works like CommandToken, and reset and allocate must run
 * before processByte since they create the cipher and buffer.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;

public class Type1SubrsTable extends MetricsWriterBase implements PositionedBlock
{
    public Type1SubrsTable(FontDocument input, MetricsWriterBase parser)
    {
        super(input, parser);
        configure(true);
        startTokens = new byte[][] {
                Encoding.getAscii().getBytes("RD "),
                Encoding.getAscii().getBytes("-| "),
                Encoding.getAscii().getBytes("RD"),
                Encoding.getAscii().getBytes("-|")
        };
        endTokens = new byte[][] {
                Encoding.getAscii().getBytes(" ND\r"),
                Encoding.getAscii().getBytes(" ND\n"),
                Encoding.getAscii().getBytes(" |-\r"),
                Encoding.getAscii().getBytes(" |-\n"),
                Encoding.getAscii().getBytes("ND\r"),
                Encoding.getAscii().getBytes("ND\n"),
                Encoding.getAscii().getBytes("|-\r"),
                Encoding.getAscii().getBytes("|-\n"),
                Encoding.getAscii().getBytes(" noaccess def"),
                Encoding.getAscii().getBytes("noaccess def")
        };
    }

    private byte[] data;
    public final byte[] getData() {
        return data;
    }

    private int position;
    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final void setPosition(int value) {
        position = value;
    }

    private int length;
    @Override
    public final int getLength() {
        return length;
    }

    @Override
    public final void setLength(int value) {
        length = value;
    }

    private ByteBuffer2 output;

    /// <summary>
    /// Cipher for decrypting
    /// </summary>
    private Type1Cipher decrypter;


    @Override
    public void reset()
    {
        data = null;
        output = null;
        // A new cipher per reset makes every block decrypt from the same starting state instead of
        // continuing the previous block's state.
        decrypter = new Type1Cipher(1);            
        super.reset();
    }

    /// <summary>
    /// Perform additional processing byte.
    /// </summary>
    @Override
    protected void processByte(int i)
    {
        // Decryption happens before the base class sees the index, so output holds every byte
        // processed.
        byte current = decrypter.decrypt(input[i]);
        output.write(current);
        super.processByte(i);
    }

    @Override
    protected void allocate()
    {
        super.allocate();
        // setLength should already hold the block size, since getLength is the buffer's size
        // argument here.
        output = new ByteBuffer2(getLength());
    }

    @Override
    protected void finish() {
        // Only bytes from the segment start onward are kept. Example: 30 decrypted bytes with a
        // start of 4 give 26 bytes of data.
        data = new byte[output.getLength() - getSegment().getStart()];
        ArrayHolder.arraycopy(ArrayHolder.wrap(output.getData()), getSegment().getStart(), ArrayHolder.wrap(data), 0, output.getLength() - getSegment().getStart());
        super.finish();
    }
}
