/*
 * Reads and writes a notes configuration element. It holds a note class, several style and master
 * page names, numbering settings, a footnote position, and an ordered list of forward and backward
 * continuation notices stored as name/text pairs. readContent parses the attributes through
 * readAttributes, turns each notice child into an entry in continuationNotices and skips any other
 * child. writeXml emits every attribute that has left its setDefaults marker, always includes
 * text:note-class, then writes the notices in stored order. One name table serves both the child
 * elements (indices 0 and 1) and the attributes (indices 2 to 13).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NotesConfiguration extends BaseElement
{

	private int noteClass;
	private String citationStyleName;
	private String citationBodyStyleName;
	private String defaultStyleName;
	private String masterPageName;
	/**
	 * Unsigned 32-bit value kept in a long. The 0xffffffffL from setDefaults means absent.
	 */
	private long startValue;
	private String numPrefix;
	private String numSuffix;
	private String numFormat;
	/**
	 * -1 means absent. writeXml writes 1 as "true" and any other value as "false".
	 */
	private byte numLetterSync;
	private int startNumberingAt;
	private int footnotesPosition;
	/**
	 * Each entry pairs a notice element name with its text, and both readContent and createNotice
	 * append here.
	 */
	private List<NamedElement2> continuationNotices;
	/**
	 * Delegate that forwards to createNotice, which appends the new empty notice to
	 * continuationNotices.
	 */
	private NamedElement2.ElementFactory noticeFactory;

	/**
	 * Indices 0 and 1 are unprefixed notice element names, looked up by local name in readContent.
	 * Indices 2 to 13 are prefixed attribute names, looked up by full name in readAttributes,
	 * whose switches start at 2.
	 */
	private static final com.aspose.slides.internal.helpers.NameIndex attributeNames = new com.aspose.slides.internal.helpers.NameIndex(
			"note-continuation-notice-forward", "note-continuation-notice-backward", "text:note-class",
			"text:citation-style-name", "text:citation-body-style-name", "text:default-style-name",
			"text:master-page-name", "text:start-value", "style:num-prefix", "style:num-suffix", "style:num-format",
			"style:num-letter-sync", "text:start-numbering-at", "text:footnotes-position");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String endElement = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean skipElement = false;
		while ((skipElement && !xmlReader.isEOF() || xmlReader.read())
				&& (!(xmlReader.getNodeType() == 15 && (com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), endElement)))))
		{
			skipElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 0 /* note-continuation-notice-forward */:
					{
						// Moves onto the text node inside the notice; a self-closing notice yields an
						// empty string.
						String textValue = com.aspose.slides.ms.System.StringUtil.EMPTY;
						// Only the first node after the start tag is read, and its value becomes
						// the notice text. The notice's own end tag is a type 15 node, but its
						// local name differs from endElement, so the outer loop keeps going past
						// it.
						if (!xmlReader.isEmptyElement() && xmlReader.read()) textValue = xmlReader.getValue();
						this.continuationNotices.addItem(new NamedElement2("note-continuation-notice-forward",
								textValue));
						continue;
					}
					case 1 /* note-continuation-notice-backward */:
					{
						String textValue = com.aspose.slides.ms.System.StringUtil.EMPTY;
						if (!xmlReader.isEmptyElement() && xmlReader.read()) textValue = xmlReader.getValue();
						this.continuationNotices.addItem(new NamedElement2("note-continuation-notice-backward",
								textValue));
						continue;
					}
					default:
					{
						xmlReader.skip();
						skipElement = true;
						continue;
					}
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix())) continue;
			boolean readAttributesForCurrentNode = true;
			// There are no cases for 0 and 1, so an attribute named like a notice element falls to
			// default and then to the retry.
			switch (attributeNames.indexOf(xmlReader.getName()))
			{
				case 2 /* note-class */:
				{
					this.noteClass = NoteClass.parse(xmlReader.getValue());
					break;
				}
				case 3 /* citation-style-name */:
				{
					this.citationStyleName = xmlReader.getValue();
					break;
				}
				case 4 /* citation-body-style-name */:
				{
					this.citationBodyStyleName = xmlReader.getValue();
					break;
				}
				case 5 /* default-style-name */:
				{
					this.defaultStyleName = xmlReader.getValue();
					break;
				}
				case 6 /* master-page-name */:
				{
					this.masterPageName = xmlReader.getValue();
					break;
				}
				case 7 /* start-value */:
				{
					// The mask keeps the result within 0..4294967295. A parsed 4294967295 equals
					// the absent marker and is therefore not written back.
					this.startValue = com.aspose.slides.ms.System.Xml.NumberHelper
							.toUInt32(xmlReader.getValue()) & 0xffffffffL;
					break;
				}
				case 8 /* num-prefix */:
				{
					this.numPrefix = xmlReader.getValue();
					break;
				}
				case 9 /* num-suffix */:
				{
					this.numSuffix = xmlReader.getValue();
					break;
				}
				case 10 /* num-format */:
				{
					this.numFormat = xmlReader.getValue();
					break;
				}
				case 11 /* num-letter-sync */:
				{
					this.numLetterSync = parseBoolean(xmlReader.getValue());
					break;
				}
				case 12 /* start-numbering-at */:
				{
					this.startNumberingAt = NumberingStart.parse(xmlReader.getValue());
					break;
				}
				case 13 /* footnotes-position */:
				{
					this.footnotesPosition = FootnotesPosition.parse(xmlReader.getValue());
					break;
				}
				default:
					readAttributesForCurrentNode = false;
					break;
			}

			// Retry the lookup with the resolved attribute name
			if (readAttributesForCurrentNode == false)
			{
				// The retry switch has no default, so attributes that match under neither name are
				// dropped.
				switch (attributeNames.indexOf(resolveName(xmlReader)))
				{
					case 2 /* note-class */:
					{
						this.noteClass = NoteClass.parse(xmlReader.getValue());
						break;
					}
					case 3 /* citation-style-name */:
					{
						this.citationStyleName = xmlReader.getValue();
						break;
					}
					case 4 /* citation-body-style-name */:
					{
						this.citationBodyStyleName = xmlReader.getValue();
						break;
					}
					case 5 /* default-style-name */:
					{
						this.defaultStyleName = xmlReader.getValue();
						break;
					}
					case 6 /* master-page-name */:
					{
						this.masterPageName = xmlReader.getValue();
						break;
					}
					case 7 /* start-value */:
					{
						this.startValue = com.aspose.slides.ms.System.Xml.NumberHelper
								.toUInt32(xmlReader.getValue()) & 0xffffffffL;
						break;
					}
					case 8 /* num-prefix */:
					{
						this.numPrefix = xmlReader.getValue();
						break;
					}
					case 9 /* num-suffix */:
					{
						this.numSuffix = xmlReader.getValue();
						break;
					}
					case 10 /* num-format */:
					{
						this.numFormat = xmlReader.getValue();
						break;
					}
					case 11 /* num-letter-sync */:
					{
						this.numLetterSync = parseBoolean(xmlReader.getValue());
						break;
					}
					case 12 /* start-numbering-at */:
					{
						this.startNumberingAt = NumberingStart.parse(xmlReader.getValue());
						break;
					}
					case 13 /* footnotes-position */:
					{
						this.footnotesPosition = FootnotesPosition.parse(xmlReader.getValue());
						break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	public NotesConfiguration(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public NotesConfiguration()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These markers drive writeXml: the zero enum values and the 0xffffffffL and -1 markers
		// suppress their attributes, but noteClass is written regardless.
		this.noteClass = 0;
		this.startValue = 0xffffffffL;
		this.numLetterSync = -1;
		this.startNumberingAt = 0;
		this.footnotesPosition = 0;
		this.continuationNotices = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		this.noticeFactory = new NamedElement2.ElementFactory() {

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextNotesConfigurationContentElementData.AddContinuationNoticesInternal(System.String)";
			}

			@Override
			public NamedElement2 createElement(String name)
			{
				return NotesConfiguration.this.createNotice(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String nsUri, RelationshipUriResolver serializer, String elementName)
	{
		serializer.addRelationship(nsUri, elementName, null);
		// Emitted unconditionally, even when no attribute was read and noteClass still holds its 0
		// default.
		serializer.setAttributeValue("text:note-class", com.aspose.slides.internal.odf.NoteClass
				.format(this.noteClass));
		if (this.citationStyleName != null)
		{
			serializer.setAttributeValue("text:citation-style-name", this.citationStyleName);
		}
		if (this.citationBodyStyleName != null)
		{
			serializer.setAttributeValue("text:citation-body-style-name", this.citationBodyStyleName);
		}
		if (this.defaultStyleName != null)
		{
			serializer.setAttributeValue("text:default-style-name", this.defaultStyleName);
		}
		if (this.masterPageName != null)
		{
			serializer.setAttributeValue("text:master-page-name", this.masterPageName);
		}
		// The mask makes the test look only at the low 32 bits. For example, startValue 5 emits
		// text:start-value, while the default 0xffffffffL emits nothing.
		if ((this.startValue & 0xffffffffL) != 0xffffffffL)
		{
			serializer.setAttributeValue("text:start-value", com.aspose.slides.ms.System.Xml.NumberHelper
					.formatUInt32(this.startValue));
		}
		if (this.numPrefix != null)
		{
			serializer.setAttributeValue("style:num-prefix", this.numPrefix);
		}
		if (this.numSuffix != null)
		{
			serializer.setAttributeValue("style:num-suffix", this.numSuffix);
		}
		if (this.numFormat != null)
		{
			serializer.setAttributeValue("style:num-format", this.numFormat);
		}
		if (this.numLetterSync != -1)
		{
			serializer.setAttributeValue("style:num-letter-sync", this.numLetterSync == (byte) 1 ? "true" : "false");
		}
		if (this.startNumberingAt != 0)
		{
			serializer.setAttributeValue("text:start-numbering-at", com.aspose.slides.internal.odf.NumberingStart
					.format(this.startNumberingAt));
		}
		if (this.footnotesPosition != 0)
		{
			serializer.setAttributeValue("text:footnotes-position", com.aspose.slides.internal.odf.FootnotesPosition
					.format(this.footnotesPosition));
		}
		Iterator iterator = this.continuationNotices.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 item = (NamedElement2) iterator.next();
				// Entry names are mapped back through attributeNames, and each entry is written as
				// a text-prefixed element whose content is the stored string.
				switch (attributeNames.indexOf(item.getName()))
				{
					case 0 /* note-continuation-notice-forward */:
						this.writeStringElement("text", serializer, "note-continuation-notice-forward",
								(String) item.getValue(), false);
						break;
					case 1 /* note-continuation-notice-backward */:
						this.writeStringElement("text", serializer, "note-continuation-notice-backward",
								(String) item.getValue(), false);
						break;
				}
			}
		}
		finally
		{
			// Disposal runs even when writing a notice throws.
			if (com.aspose.slides.internal.helpers.TypeHelper.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		serializer.writeEndElement();
	}

	/**
	 * Creates an empty-text notice for either notice name, appends it and returns it. Any other
	 * name, including the attribute names at indices 2 to 13, throws "Wrong element: " plus the
	 * name.
	 */
	private NamedElement2 createNotice(String name)
	{
		NamedElement2 result;
		switch (attributeNames.indexOf(name))
		{
			case 0 /* note-continuation-notice-forward */:
				result = new NamedElement2("note-continuation-notice-forward",
						com.aspose.slides.ms.System.StringUtil.EMPTY);
				break;
			case 1 /* note-continuation-notice-backward */:
				result = new NamedElement2("note-continuation-notice-backward",
						com.aspose.slides.ms.System.StringUtil.EMPTY);
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(
						com.aspose.slides.ms.System.StringUtil.combine("Wrong element: ", name));
		}
		this.continuationNotices.addItem(result);
		return result;
	}

}
