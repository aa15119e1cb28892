/*
 * Holds the single body of an office document, which is one of six kinds: text, drawing,
 * presentation, spreadsheet, chart or image. Each body is stored as a NamedElement2 pairing the
 * child's local name with a parser object of the matching type. readContent picks the type from
 * the child's name, createBodyChild does the same for code that builds a body through
 * getBodyFactory, and writeXml uses the stored name to cast the value back and write it under the
 * office prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OfficeBodyElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		for (boolean skipped = false; (skipped != false && !reader.isEof()) || reader.read();)
		{
			skipped = false;
			switch (reader.getNodeType())
			{
			case 1: // element
					switch (bodyNames.indexOf(reader.getLocalName()))
					{
					// A later body child replaces an earlier one and children with other names are
					// skipped; an image body is read as a DrawFrameElement.
					case OfficeBodyElement.TextIndex:
							body = new NamedElement2("text", new TextElementParser(reader));
							break;
						case OfficeBodyElement.DrawingIndex:
							body = new NamedElement2("drawing", new OdfBodyElement(reader));
							break;
						case OfficeBodyElement.PresentationIndex:
							body = new NamedElement2("presentation", new ElementParser(reader));
							break;
						case OfficeBodyElement.SpreadsheetIndex:
							body = new NamedElement2("spreadsheet", new SpreadsheetElementData(reader));
							break;
						case OfficeBodyElement.ChartIndex:
							body = new NamedElement2("chart", new ChartBodyElement(reader));
							break;
						case OfficeBodyElement.ImageIndex:
							body = new NamedElement2("image", new DrawFrameElement(reader));
							break;
						default:
							reader.skip();
							skipped = true;
							continue;
					}
					break;
				case 15: // end element
					if (StringUtil.equals(reader.getLocalName(), localName))
						return;
					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public OfficeBodyElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public OfficeBodyElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	private NamedElement2 body;
	/**
	 * Null until a body is read or created through the factory.
	 */
	public final NamedElement2 getBody()
	{
		return body;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void initDelegates()
	{
		// The factory carries an identifier string and forwards create to createBodyChild; callers
		// reach it through getBodyFactory.
		bodyFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OfficeBodyContentElementData.AddBodyInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name) {
				return createBodyChild(name);
			}
		};
	}

	private static final NameIndex bodyNames;
	private static final int TextIndex = 0, DrawingIndex = 1, PresentationIndex = 2, SpreadsheetIndex = 3, ChartIndex = 4, ImageIndex = 5;

	static
	{
		bodyNames = new NameIndex("text", "drawing", "presentation", "spreadsheet", "chart", "image");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		// The element is opened even when no body is set, which gives an empty body element.
		resolver.addRelationship(prefix, localName, null);
		if (body != null)
		{
			// The name-to-type pairs here must match those in readContent and createBodyChild, or
			// the cast fails; a name outside the table writes no body.
			switch (bodyNames.indexOf(body.getName()))
			{
				case TextIndex:
					((TextElementParser)body.getValue()).writeXml("office", resolver, body.getName());
					break;
				case DrawingIndex:
					((OdfBodyElement)body.getValue()).writeXml("office", resolver, body.getName());
					break;
				case PresentationIndex:
					((ElementParser)body.getValue()).writeXml("office", resolver, body.getName());
					break;
				case SpreadsheetIndex:
					((SpreadsheetElementData)body.getValue()).writeXml("office", resolver, body.getName());
					break;
				case ChartIndex:
					((ChartBodyElement)body.getValue()).writeXml("office", resolver, body.getName());
					break;
				case ImageIndex:
					((DrawFrameElement)body.getValue()).writeXml("office", resolver, body.getName());
					break;

			}
		}
		resolver.writeEndElement();
	}

	private NamedElement2.ElementFactory bodyFactory;
	public final NamedElement2.ElementFactory getBodyFactory()
	{
		return bodyFactory;
	}

	private NamedElement2 createBodyChild(String name)
	{
		// Only one body may be created this way: create("chart") stores a NamedElement2 holding a
		// new ChartBodyElement, and any second create call throws "Body already is initialized".
		// Unknown names throw "Wrong element".
		if (body != null)
			throw new Exception("Body already is initialized.");
		switch (bodyNames.indexOf(name))
		{
			case TextIndex:
				body = new NamedElement2("text", new TextElementParser());
				break;
			case DrawingIndex:
				body = new NamedElement2("drawing", new OdfBodyElement());
				break;
			case PresentationIndex:
				body = new NamedElement2("presentation", new ElementParser());
				break;
			case SpreadsheetIndex:
				body = new NamedElement2("spreadsheet", new SpreadsheetElementData());
				break;
			case ChartIndex:
				body = new NamedElement2("chart", new ChartBodyElement());
				break;
			case ImageIndex:
				body = new NamedElement2("image", new DrawFrameElement());
				break;
			default:
				throw new Exception(StringUtil.concatObjects("Wrong element: ", name));
		}
		return body;
	}

}
