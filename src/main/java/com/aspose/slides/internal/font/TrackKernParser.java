/*
 * Collects the bytes that follow a TrackKern start tag up to a line ending and exposes them as an
 * ASCII string. reset creates the buffer, append adds one byte per call, and finish turns the
 * buffer into the value, so reset must run before any append.
 */
package com.aspose.slides.internal.font;

public class TrackKernParser extends MetricsWriterBase
{
    private String value;
    private com.aspose.slides.internal.text.StringAccumulator buffer;

    public TrackKernParser(ByteSource source, MetricsWriterBase parent)
    {
        super(source, parent);
        startTags = new byte[][] { com.aspose.slides.internal.text.Encoding.getASCII().getBytes("TrackKern") };
        // A CRLF, CR or LF ends the item, and no sub-parsers are used.
        endTags = new byte[][] { com.aspose.slides.internal.text.Encoding.getASCII().getBytes("\r\n"), com.aspose.slides.internal.text.Encoding.getASCII().getBytes("\r"), com.aspose.slides.internal.text.Encoding.getASCII().getBytes("\n") };
        super.setSubParsers(new ByteScanner[0]);
    }

    public final String getValue()
    {
        return value;
    }

    @Override
    public void reset()
    {
        this.value = null;
        // buffer is null until the first reset, so reset has to come before append.
        this.buffer = new com.aspose.slides.internal.text.StringAccumulator();
        super.reset();
    }

    @Override
    protected void append(int index)
    {
        // Each matched byte is decoded on its own as ASCII, so bytes never combine into multi-byte
        // characters.
        buffer.append(com.aspose.slides.internal.text.Encoding.getASCII().getString(new byte[] { pattern[index] }));
        super.append(index);
    }

    @Override
    public void accept(Object o)
    {
        super.accept(o);
    }

    @Override
    protected void finish()
    {
        // value stays null until finish runs after a reset.
        value = buffer.toString();
        super.finish();
    }
}
