/*
 * Collects the bytes handed to appendByte, decodes each with the default encoding into a
 * StringAccumulator, and publishes the result through getText when flush runs. reset clears both
 * the published text and the buffer, so getText returns null until the next flush.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;

public class AfmParser extends MetricsWriterBase
{
    private String text;
    public final String getText() {return text;}

    @Override
    public void reset()
    {
        text = null;

        buffer = new StringAccumulator();
        super.reset();
    }

    public AfmParser(FontDocument document, MetricsWriterBase contextWriter)
    {
        super(document, contextWriter);

        keywordPatterns = new byte[][]{Encoding.getDefault().getBytes("KPX")}; // Kerning pair
        lineEndings = new byte[][]{Encoding.getDefault().getBytes("\r\n"), Encoding.getDefault().getBytes("\r"), Encoding.getDefault().getBytes("\n")};

        super.setScanners(new ByteScanner[0]);
    }

    private StringAccumulator buffer;

    @Override
    protected void appendByte(int index)
    {
        // Decodes one byte of the inherited delimiters array at a time, so a character that spans
        // several bytes is not decoded as a whole.
        buffer.append(Encoding.getDefault().getString(new byte[]{delimiters[index]}));

        super.appendByte(index);
    }

    @Override
    public void write(Object args)
    {
        super.write(args);
    }

    @Override
    protected void flush()
    {
        text = buffer.toString();
        super.flush();
    }
}
