/*
 * Reads and writes a chart extension entry, marked by a fixed uri attribute, that carries an
 * inverted solid fill colour. Lookups scan the extension list for the first item whose root
 * element carries that uri. Reading re-parses that item's XML and builds a colour from its
 * solidFill element. Writing finds or creates the item and reloads its document from freshly
 * written XML. Runtime errors during parsing and writing are swallowed, so a failed read gives
 * null and a failed write is not reported.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.ExceptionHandler;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StringStream;
import com.aspose.slides.internal.textencoding.Encoding;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlTextReader;
import com.aspose.slides.ms.System.Xml.XmlWriter;

/// Helper class to set and read the c14:invertSolidFillFmt extension of a chart element.
public class InvertSolidFillExt 
{
	/**
	 * Value of the uri attribute that marks the entry; reading and writing both match against it.
	 */
	private static String invertSolidFillUri = "{6F2FDCE9-48DA-4B69-8628-5D25D57E5C99}";

	public static ColorChoice2 findInvertSolidFill(ExtensionListBase extLst) 
	{
		// A null list, or a list with no matching item, gives null.
		if (extLst != null)
		{
			for (UnsupportedOuterXmlElementDataParser item : extLst.getItems())
			{
				XmlAttribute uri = item.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");

				if (uri != null && StringExtensions.equals(uri.getValue(), invertSolidFillUri))
				{
					return parseInvertSolidFill(item.getDocument());
				}
			}
		}

		return null;
	}

	private static ColorChoice2 parseInvertSolidFill(XmlDocument document)
	{
		try
		{
			if (document == null)
				return null;

			// The root's outer XML is read again through a text reader so that ColorChoice2 can be
			// built from a reader positioned on the fill element.
			StringStream memoryStream = new StringStream(document.getDocumentElement().getOuterXml());
			try
			{
				XmlTextReader xmlTextReader = new XmlTextReader(memoryStream);
				try
				{
					xmlTextReader.setNamespaces(true);

					xmlTextReader.read();

					// Moves forward one node at a time until it finds a node named solidFill; if
					// it meets an end element first, there is no fill and null is returned.
					do
					{
						if (xmlTextReader.isEndElement())
							return null;

						xmlTextReader.read();

					} while (!"solidFill".equals(xmlTextReader.getName()));

					return new ColorChoice2(xmlTextReader);

				}
				finally
				{
					xmlTextReader.dispose();
				}
			}
			finally
			{
				memoryStream.dispose();
			}
		}
		catch (RuntimeException exception)
		{
			// Any runtime error while parsing is dropped and the method falls through to return
			// null.
			ExceptionHandler.ignoreException(exception);
		}

		return null;
	}

	public static void setInvertSolidFill(ExtensionListBase extLst, String srgbValue) 
	{
		// This call sits outside the try block, so its errors propagate; extLst must be non-null
		// because a missing entry is created through its factory.
		DocumentPart ext = getOrCreateExt(extLst, invertSolidFillUri);

		try
		{
			MemoryStream2 stream = new MemoryStream2();
			try
			{
				XmlWriter writer = new XmlWriter(stream, Encoding.getUTF8());
				try
				{
					// Builds c:ext carrying the uri, which wraps c14:invertSolidFillFmt and
					// c14:spPr; these hold an sRGB solid fill with the given value, a line with no
					// fill and an empty effect list.
					writer.writeStartElement("c", "ext", "http://schemas.openxmlformats.org/drawingml/2006/chart");
					writer.writeAttribute("uri", invertSolidFillUri);

					writer.writeStartElement("c14", "invertSolidFillFmt", "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
					writer.writeStartElement("c14", "spPr", "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");

					writer.writeStartElement("a", "solidFill", "http://schemas.openxmlformats.org/drawingml/2006/main");
					writer.writeStartElement("a", "srgbClr", "http://schemas.openxmlformats.org/drawingml/2006/main");
					writer.writeAttribute("val", srgbValue);
					writer.writeEndElement();
					writer.writeEndElement();

					writer.writeStartElement("a", "ln", "http://schemas.openxmlformats.org/drawingml/2006/main");
					writer.writeStartElement("a", "noFill", "http://schemas.openxmlformats.org/drawingml/2006/main");
					writer.writeEndElement();
					writer.writeEndElement();

					writer.writeStartElement("a", "effectLst", "http://schemas.openxmlformats.org/drawingml/2006/main");
					writer.writeEndElement();

					// These three calls close c14:spPr, c14:invertSolidFillFmt and c:ext, in that
					// order.
					writer.writeEndElement();

					writer.writeEndElement();
					writer.writeEndElement();

					writer.flush();

					// Rewinds after flushing so that load reads the XML from its start rather than
					// from the end of what was written.
					stream.setPosition(0L);

					ext.getDocument().load(stream);
				}
				finally
				{
					writer.dispose();
				}
			}
			finally
			{
				stream.dispose();
			}
		}
		catch (RuntimeException exception)
		{
			// Write failures are dropped, and the caller gets no signal.
			ExceptionHandler.ignoreException(exception);
		}
	}

	private static DocumentPart getOrCreateExt(ExtensionListBase extLst, String uri) 
	{
		DocumentPart ext = findExt(extLst, uri);

		if (ext == null)
		{
			// A new entry starts as a stub root that declares the c, c14 and a namespaces and the
			// uri; setInvertSolidFill then reloads its document.
			ext = (DocumentPart)extLst.getFactory().create();

			ext.setContent(StringExtensions.format("<c:ext xmlns:c =\"{0}\" uri=\"{1}\" xmlns:c14=\"{2}\" xmlns:a=\"{3}\"></c:ext>", "http://schemas.openxmlformats.org/drawingml/2006/chart", uri, "http://schemas.microsoft.com/office/drawing/2007/8/2/chart", "http://schemas.openxmlformats.org/drawingml/2006/main"));
		}
	
		return ext;
	}

	private static DocumentPart findExt(ExtensionListBase extLst, String uri) 
	{
		if (extLst == null)
			return null;

		for (UnsupportedOuterXmlElementDataParser item : extLst.getItems())
		{
			XmlAttribute attr = item.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");

			if (attr != null && StringExtensions.equals(attr.getValue(), uri))
			{
				// Returns the first match; each matching item must be a DocumentPart or the cast
				// fails.
				return (DocumentPart)item;
			}
		}
	
		return null;
	}
}
