/*
 * Reads and writes an element that holds a link (href, type and actuate attributes) and a list of
 * font-face-format child elements. readContent first reads the attributes through readAttributes.
 * It then walks the child nodes until it reaches this element's closing node, turning each
 * font-face-format child into an OdfSvgStringElement and skipping all other children. writeXml
 * emits the element through the resolver, leaving out type and actuate while they hold their
 * defaults, and then writes each child in list order. The formats list is created only in
 * setDefaults, so both reading and writing depend on setDefaults having run first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

// A source schema element, containing an URI.
public class FontFaceUri extends com.aspose.slides.internal.odf.ElementBase
{
	private String href;

	private int formatType;

	private int actuate;

	/**
	 * Child format elements in the order they were read, and the order writeXml writes them back
	 * in.
	 */
	private List<com.aspose.slides.internal.odf.OdfSvgStringElement> formats;

	private com.aspose.slides.internal.odf.OdfSvgStringElement.AddDelegate addFormatDelegate;
	private com.aspose.slides.internal.odf.OdfSvgStringElement.AppendDelegate appendFormatDelegate;

	/**
	 * Default link type; writeXml leaves out xlink:type while formatType equals it.
	 */
	public static final int SIMPLE = com.aspose.slides.internal.odf.FontFaceFormatType.parse("simple");

	/**
	 * Index 0 is the child element name handled in readContent; indexes 1 to 3 are the attributes
	 * handled in readAttributes.
	 */
	private static final com.aspose.slides.internal.runtime.StringSwitchMap FONT_FACE_ATTRIBUTES = new com.aspose.slides.internal.runtime.StringSwitchMap("font-face-format", "xlink:href", "xlink:type", "xlink:actuate");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		// The name is kept before the attributes are read, so the loop can recognise this
		// element's own closing node.
		java.lang.String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementSkipped = false;
		// After reader.skip() the reader already stands on the next node. The flag makes the next
		// pass check only for end of input instead of calling read() again, which would step past
		// that node.
		while ((elementSkipped && !reader.isEof()) || reader.read())
		{
			elementSkipped = false;

			// A node of type 15 carrying this element's name ends the walk.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), elementName))
			{
				break;
			}

			// Only nodes of type 1 are dispatched; every other node type is passed over.
			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// The name is looked up as the reader reports it, prefix included, so only a child
			// named exactly font-face-format becomes a format entry.
			switch (FONT_FACE_ATTRIBUTES.indexOf(reader.getName()))
			{
				case 0:
					com.aspose.slides.internal.odf.OdfSvgStringElement child = new com.aspose.slides.internal.odf.OdfSvgStringElement(reader);
					formats.addItem(child);
					break;
				default:
					{
						reader.skip();
						elementSkipped = true;
						break;
					}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over and never stored as data.
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean hasValue = true;
			switch (FONT_FACE_ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
				case 1:
					this.href = reader.readAttributeValue();
					break;
				case 2:
					this.formatType = com.aspose.slides.internal.odf.FontFaceFormatType.parse(reader.readAttributeValue());
					break;
				case 3:
					this.actuate = com.aspose.slides.internal.odf.ActuateConverter.parse(reader.readAttributeValue());
					break;
				default:
					{
						hasValue = false;
						break;
					}
			}

			// If the raw attribute name matched none of the entries, a second lookup uses the name
			// from resolveName; a name that misses both lookups is ignored.
			if (!hasValue)
			{
				switch (FONT_FACE_ATTRIBUTES.indexOf(resolveName(reader)))
				{
					case 1:
						this.href = reader.readAttributeValue();
						break;
					case 2:
						this.formatType = com.aspose.slides.internal.odf.FontFaceFormatType.parse(reader.readAttributeValue());
						break;
					case 3:
						this.actuate = com.aspose.slides.internal.odf.ActuateConverter.parse(reader.readAttributeValue());
						break;
				}
			}
		}

		// Returns the reader from the last attribute to the element itself, where readContent
		// expects it before checking isEmptyElement and reading children.
		reader.moveToElement();
	}

	public FontFaceUri(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		readFrom(reader);
	}

	public FontFaceUri()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		formatType = SIMPLE;
		// An actuate value of 0 counts as unset; writeXml leaves out xlink:actuate while it stays
		// 0.
		actuate = 0;
		formats = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		addFormatDelegate = new com.aspose.slides.internal.odf.OdfSvgStringElement.AddDelegate()
		{
			@Override
			public java.lang.String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_FontFaceUriElementData.AddFontFaceFormatInternal()";
			}
		};

		appendFormatDelegate = new com.aspose.slides.internal.odf.OdfSvgStringElement.AppendDelegate()
		{
			@Override
			public java.lang.String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_FontFaceUriElementData.AppendFontFaceFormatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_FontFaceFormatElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(java.lang.String localPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String localName)
	{
		resolver.addRelationship(localPrefix, localName, null);
		// href is written with no default or null check, unlike the other two attributes.
		resolver.setAttributeValue("xlink:href", this.href);

		if (this.formatType != SIMPLE)
		{
			resolver.setAttributeValue("xlink:type", com.aspose.slides.internal.odf.FontFaceFormatType.format(this.formatType));
		}

		if (this.actuate != 0)
		{
			resolver.setAttributeValue("xlink:actuate", com.aspose.slides.internal.odf.ActuateConverter.format(this.actuate));
		}

		java.util.Iterator<com.aspose.slides.internal.odf.OdfSvgStringElement> formatIter = formats.iterator();

		try
		{
			while (formatIter.hasNext())
			{
				com.aspose.slides.internal.odf.OdfSvgStringElement format = formatIter.next();
				format.writeXml("svg", resolver, "font-face-format");
			}
		}
		finally
		{
			// The iterator is disposed in finally, and only when it implements IDisposable, so it
			// is released even if a child write throws.
			if (com.aspose.slides.internal.runtime.Operators.isInstance(formatIter, com.aspose.slides.ms.System.IDisposable.class))
			{
				((com.aspose.slides.ms.System.IDisposable) formatIter).dispose();
			}
		}

		resolver.endElement();
	}
}
