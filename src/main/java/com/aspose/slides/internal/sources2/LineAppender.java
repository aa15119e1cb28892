/*
 * Feeds text lines to a TextParser built over an exporter source and runs that parser for a given
 * input context. read creates a new parser on each call and keeps it, so appended lines go to the
 * most recent parser. Append calls made before the first read have no parser to use.
 */
package com.aspose.slides.internal.sources2;

import com.aspose.slides.internal.entities.EntityReference;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.input.InputContext;
import com.aspose.slides.internal.input.InputReader;
import com.aspose.slides.internal.parsing.TextParser;
import com.aspose.slides.ms.System.StringUtil;

public class LineAppender implements InputReader
{
	private int startOffset;
	private XhtmlExporter source;
	private TextParser reader;
	private boolean reading;

	public LineAppender(int startOffset, XhtmlExporter source, String name)
	{
            this.startOffset = startOffset;
            this.source = source;
	}

	@Override
	public final EntityReference read(InputContext inputContext)
	{
            // reading is true only while parse runs, and the finally block resets it even when
            // parse throws.
            reading = true;

            try
            {
                reader = new TextParser(source);
                return reader.parse(inputContext);
            }
            finally
            {
                reading = false;
            }

	}

	public final void appendAll(String...lines)
	{
            for (String line : lines)
            {
                reader.addLine(line);
            }

	}

	public final void appendLines(String...lines)
	{
            for (String line : lines)
            {
                // Trailing carriage returns are stripped, so "text\r" is added as "text".
                // appendAll passes lines on unchanged.
                line = StringUtil.trimEnd(line, '\r');
                reader.addLine(line);
            }

	}
}
