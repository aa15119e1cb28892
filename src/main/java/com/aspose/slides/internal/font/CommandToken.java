/*
 * Pulls one encrypted block out of a font document. The block is framed by the "RD"/"-|" start
 * tokens and the "NP"/"|"/"noaccess put" end tokens, each given with and without a space and with
 * CR or LF, and these are stored for MetricsWriterBase. processByte decrypts each byte it is
 * handed and appends it to output. finish keeps the decrypted bytes from the segment start onward
 * as data. reset and allocate must both run before processByte, because they create the cipher and
 * the buffer it uses.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.ArrayHolder;

public class CommandToken extends MetricsWriterBase implements PositionedBlock
{
    public CommandToken(FontDocument input, MetricsWriterBase parser)
    {
        super(input, parser);
        configure(true);
        startTokens = new byte[][]
        {
            Encoding.getAscii().getBytes("RD "),
            Encoding.getAscii().getBytes("-| "),
            Encoding.getAscii().getBytes("RD"),
            Encoding.getAscii().getBytes("-|")
        };
        endTokens = new byte[][]
        {
            Encoding.getAscii().getBytes(" NP\n"),
            Encoding.getAscii().getBytes(" NP\r"),
            Encoding.getAscii().getBytes(" |\n"),
            Encoding.getAscii().getBytes(" |\r"),
            Encoding.getAscii().getBytes("NP\n"),
            Encoding.getAscii().getBytes("NP\r"),
            Encoding.getAscii().getBytes("|\n"),
            Encoding.getAscii().getBytes("|\r"),
            Encoding.getAscii().getBytes(" noaccess put"),
            Encoding.getAscii().getBytes("noaccess put")
        };
    }

    private byte[] data;
    public final byte[] getData() {
        return data;
    }

    private ByteBuffer2 output;

    /// <summary>
    /// Cipher for decrypting
    /// </summary>
    private Type1Cipher decrypter;

    private int length;
    @Override
    public final int getLength() {
        return length;
    }

    @Override
    public final void setLength(int value) {
        length = value;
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

    @Override
    public void reset()
    {
        data = null;
        output = null;
        // A fresh cipher on every reset restarts decryption from its initial state, so a second
        // block never carries state over from the first.
        decrypter = new Type1Cipher(1);            
        super.reset();
    }

    @Override
    protected void processByte(int i)
    {
        byte current = decrypter.decrypt(input[i]);
        // The byte is decrypted and stored before the base class handles the same index.
        output.write(current);
        super.processByte(i);
    }

    @Override
    protected void allocate()
    {
        super.allocate();
        // The buffer is created with getLength as its size argument, so setLength should hold the
        // block length before allocate runs.
        output = new ByteBuffer2(getLength());
    }

    @Override
    protected void finish() {
        // Bytes before the segment start are dropped. Example: 20 decrypted bytes with the segment
        // starting at 4 give a 16-byte data array copied from index 4.
        data = new byte[output.getLength() - getSegment().getStart()];
        ArrayHolder.arraycopy(ArrayHolder.wrap(output.getData()), getSegment().getStart(), ArrayHolder.wrap(data), 0, output.getLength() - getSegment().getStart());
        super.finish();
    }
}
