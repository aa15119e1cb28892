package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.encoding.DocumentInfo;
import com.aspose.slides.internal.encoding.XmlTextWriterHelper;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.textencoding.Encoding;
import com.aspose.slides.internal.textencoding.Utf8Encoding;
import com.aspose.slides.ms.System.StringUtil;

/**
 Represents an object used to write the document metadata to SWF.
 
*/
public class MetadataWriter extends WriterBase
{
	/**
	 Initializes a new instance of the
	 <see cref="MetadataWriter" />
	 class with the specified metadata context.
	 
	 @param context The metadata context.
	*/
	public MetadataWriter(SwfContext context)
	{
		super(context);
	}

	/**
	 Writes the specified XMP metadata to SWF file.
	 
	 @param info Document description.
	*/
	public final void writeMetadata(DocumentInfo info)
	{
		BlockWriter writer = new BlockWriter(getContext());
		writer.beginBlock();
		// The whole XMP text is written as one string inside a record of type 77.
		getStream().writeString(buildXmp(info));
		// record type
		writer.endBlock(77);
	}

	/**
	 Builds an XMP block using the specified metadata.
	 
	 @param info Document description.
	 @return The XMP text.
	*/
	private static String buildXmp(DocumentInfo info)
	{
		MemoryStream2 ms = new MemoryStream2();
		try
		{
			// The false argument is passed to Utf8Encoding, and the same encoding object is used
			// again to decode the buffer.
			Encoding encoding = new Utf8Encoding(false);
			XmlTextWriterHelper writer = new XmlTextWriterHelper(ms, encoding, false);
			writer.writeStartElement("rdf:RDF");
			writer.writeEscapedAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
			writer.writeName("rdf:Description");
			// rdf:about is written with an empty value.
			writer.writeEscapedAttribute("rdf:about", StringUtil.EMPTY);
			writer.writeEscapedAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1");
			// The dc fields below go through writeAttribute, while the namespace attributes above
			// go through writeEscapedAttribute.
			writer.writeAttribute("dc:format", "application/x-shockwave-flash");
			writer.writeAttribute("dc:title", info.getTitle());
			writer.writeAttribute("dc:description", info.getDescription());
			writer.writeAttribute("dc:publisher", info.getPublisher());
			writer.writeAttribute("dc:creator", info.getCreator());
			writer.writeAttribute("dc:date", info.getDate().toIsoString());
			writer.flushElement();
			writer.writeEndElement();
			// getBuffer may return more bytes than were written, so the decoded string can carry
			// trailing content.
			return encoding.getString(ms.getBuffer());
		}
		finally
		{
			if (ms != null)
			{
				// The stream is disposed even when building the XMP throws.
				ms.dispose();
			}
		}
	}
}
