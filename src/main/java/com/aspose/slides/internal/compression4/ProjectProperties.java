/*
 * Wraps the project's HostExtenderInfo and converts it to and from bytes with one fixed code page.
 * One constructor starts from a single name entry, the other decodes a stream as text and parses
 * it; writeTo does the reverse.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.charsets.Encodings;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.streams.TextReader;
import com.aspose.slides.internal.streams.TextWriter;

/** 
Project properties stored as text.
*/
public class ProjectProperties
{

	private HostExtenderInfo properties;
	final HostExtenderInfo getProperties()
	{
		return this.properties;
	}

	/** 
	String Encoding compatibility value.
	*/
	private final int codePage;


	ProjectProperties(int codePage, String name)
	{
		this.codePage = codePage;
		this.properties = new HostExtenderInfo();
		this.properties.addInfo(name);
	}

	ProjectProperties(ByteStream stream, int codePage)
	{
		if (stream == null)
		{
			throw new ArgumentNullException();
		}

		this.codePage = codePage;
		this.properties = new HostExtenderInfo();

		// The whole stream is decoded with the same code page that writeTo later uses for
		// encoding, and the reader is disposed even when parsing throws.
		String text = ByteStrings.decode(stream.toByteArray(), codePage);
		TextReader reader = new TextReader(text);
        try
        {
            this.properties.read(reader);
        }
        finally
        {
            if (reader != null) reader.dispose();
        }
    }

	final void writeTo(ByteStream stream)
	{
		TextWriter writer = new TextWriter();
        try
        {
            this.properties.write(writer);
            String result = writer.toString();
            // A false result from the stream write becomes a WriteException; the writer is still
            // disposed in the finally block.
            if (!stream.write(Encodings.getEncoding(this.codePage).getBytes(result)))
            {
                throw new WriteException("Could not write project properties");
            }
        }
        finally
        {
            if (writer != null) writer.dispose();
        }

	}
}
