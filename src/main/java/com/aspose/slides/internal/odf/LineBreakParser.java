/*
 * Reads an element whose only retained child is rPr, stored as TextCharacterProperties. Other
 * children are skipped and attributes are not read. writeXml emits the element, with that child
 * when present. The two delegates expose, on the same field, a create-once operation and a plain
 * replace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * XmlParser for CT_TextLineBreakElementData complex type
 */
public class LineBreakParser extends BaseElement
{
	private TextCharacterProperties runProperties;

	private TextCharacterProperties.CharPropertiesGetter addRunPropertiesDelegate;
	private TextCharacterProperties.CharPropertiesSetter setRunPropertiesDelegate;

	/**
	 * The single entry at index 0 is the only child name that is kept.
	 */
	private static final NameIndex attributeNames = new NameIndex(
		"rPr");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 an element end; after skip() the reader already stands on the next node.
		boolean ignoringTree = false;
		while ((ignoringTree && !reader.isEOF() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), elemName)))
		{
			ignoringTree = false;
			if (reader.getNodeType() == 1)
			{
				// Matching here uses getName rather than the getLocalName used in FieldParser, so
				// a child counts only if its full name, as the reader reports it, equals the index
				// entry.
				switch(attributeNames.indexOf(reader.getName()))
				{
					case 0: 
					{
						// The constructor consumes the child's subtree. A repeated rPr replaces
						// the earlier one.
						runProperties = new TextCharacterProperties(reader);
						continue;
					}
				}
				// Unmatched children are skipped whole. The flag stops the loop test from reading
				// past the node that skip() left the reader on.
				reader.skip();
				ignoringTree = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		
	}

	public LineBreakParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public LineBreakParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate returns a fixed identifier string and forwards to addRunProperties or
		// setRunProperties.
		addRunPropertiesDelegate = new TextCharacterProperties.CharPropertiesGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextLineBreakElementData.AddRPrInternal()";
			}

			@Override
			public TextCharacterProperties get()
			{
				return addRunProperties();
			}
		};

		setRunPropertiesDelegate = new TextCharacterProperties.CharPropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextLineBreakElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
			}

			@Override
			public void apply(TextCharacterProperties input)
			{
				setRunProperties(input);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		
	}

	@Override
	public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String name)
	{
		// Starts the element with no namespace argument. The child, if any, is written under
		// prefix "a" before endElement closes it.
		resolver.addRelationship(prefix, name, null);

		if (runProperties != null)
			runProperties.writeXml("a", resolver, "rPr");

		resolver.endElement();
	}

	public final TextCharacterProperties.CharPropertiesGetter getAddRunPropertiesDelegate() { return addRunPropertiesDelegate; }

	private TextCharacterProperties addRunProperties()
	{
		// A second add throws instead of overwriting the existing child.
		if (runProperties != null)
			throw new Exception("Only one <rPr> element can be added.");

		runProperties = new TextCharacterProperties();
		return runProperties;
	}

	private void setRunProperties(TextCharacterProperties parser)
	{
		// Replaces the child without the once-only check.
		runProperties = parser;
	}

	public final TextCharacterProperties getRunProperties() { return runProperties; }
}
