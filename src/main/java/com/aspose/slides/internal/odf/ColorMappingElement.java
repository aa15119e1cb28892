/*
 * Reads and writes one XML element that carries an optional xml:id, a mappingType and a mappingRef
 * attribute, plus any text it contains. readContent first takes the attributes through
 * readAttributes, then walks the children, skipping every child element and appending text and
 * whitespace to extensionList until it reaches a closing node named like the element itself.
 * writeXml emits the same data back and leaves out attributes that are null or, for mappingType,
 * still equal to MAPPING_TYPE_UNKNOWN. mappingType is held as an int that MappingTypeCodec parses
 * and formats.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorMappingElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured while the reader sits on the element, so the loop can later
		// recognise the matching closing node.
		String elementName = reader.getName();
		readAttributes(reader);
		// An empty element has no closing node, so reading on would consume its siblings; only the
		// attributes are kept.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean needReadNext = false;
		while (needReadNext || reader.read())
		{
			needReadNext = false;
			if (reader.getNodeType() == 15)
			{
				if (StringUtil.equalsName(reader.getName(), elementName))
				{
					break;
				}
				continue;
			}
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element is skipped with its
				// subtree; skip leaves the reader on the next node, which needReadNext makes the
				// loop examine without another read.
				switch (attributes.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						needReadNext = true;
						break;
				}
				continue;
			}
			// Text, whitespace and significant whitespace nodes are collected as the element's content.
			if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
				this.extensionList = StringUtil.concat(this.extensionList, reader.getValue());
			}

		}

	}
	private String id;
	private int mappingType;
	private String mappingRef;
	private String extensionList;
	private static final NameIndex attributes = new NameIndex("xml:id", "mappingType", "mappingRef");
	/**
	 * Each attribute is matched by local name first and, failing that, by the name resolveName
	 * returns; declarations with the xmlns prefix are passed over. The final moveToElement returns
	 * the reader to the element so readContent can check isEmptyElement and continue from there.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean onProcessed = true;
			switch (attributes.indexOf(reader.getLocalName()))
			{
				case 0:
					this.id = reader.getValue();
					break;
				case 1:
					this.mappingType = MappingTypeCodec.parse(reader.getValue());
					break;
				case 2:
					this.mappingRef = reader.getValue();
					break;
				default:
					onProcessed = false;
					break;
			}

			if (!onProcessed)
			{
				switch (attributes.indexOf(resolveName(reader)))
				{
					case 0:
						this.id = reader.getValue();
						break;
					case 1:
						this.mappingType = MappingTypeCodec.parse(reader.getValue());
						break;
					case 2:
						this.mappingRef = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	public ColorMappingElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public ColorMappingElement()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		// MAPPING_TYPE_UNKNOWN serves as the "not set" marker that writeXml checks before emitting
		// mappingType.
		this.mappingType = MAPPING_TYPE_UNKNOWN;

	}
	@Override
	protected void initDelegates()
	{
	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String nsUri)
	{
		// The third argument is used as the element's name here (TransitionAlternateContent passes
		// "transition" into it); the endElement at the end closes what this opens.
		writer.addRelationship(prefix, nsUri, null);
		if (this.id != null)
		{
			writer.setAttributeValue("xml:id", this.id);
		}

		if (this.mappingType != MAPPING_TYPE_UNKNOWN)
		{
			writer.setAttributeValue("mappingType", MappingTypeCodec.format(this.mappingType));
		}

		if (this.mappingRef != null)
		{
			writer.setAttributeValue("mappingRef", this.mappingRef);
		}

		if (this.extensionList != null)
		{
			// Text gathered by readContent is written back as the element's content, after all
			// attributes.
			writer.writeText(this.extensionList);
		}

		writer.endElement();
	}

	public static abstract class ColorMappingSetter extends ConversionBase
	{
		public abstract void apply(ColorMappingElement element);
	}
	public static abstract class ColorMappingHandler extends ConversionBase
	{
	}
	/**
	 * Computed through MappingTypeCodec when the class loads; a mappingType read from input that
	 * parses to this value is dropped on write, just like an absent one.
	 */
	public static final int MAPPING_TYPE_UNKNOWN = MappingTypeCodec.parse("unknown");
}
