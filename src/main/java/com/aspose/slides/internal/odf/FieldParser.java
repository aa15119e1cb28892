/*
 * Reads a text field element from an XmlReader and writes it back out. Reading takes the id and
 * type attributes, then the rPr, pPr and t child elements, and skips any other child subtree. The
 * parsed values sit in fields that reading, the add/set delegates, the accessors and writeXml all
 * share. The add delegates create an empty child only when none is present yet, so each of those
 * children is held at most once. writeXml emits the attributes first and then the children in a
 * fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FieldParser extends BaseElement
{
	/**
	 * The same Guid instance is kept for the object's life, because setDefaults and setId copy
	 * into it with cloneTo rather than replacing it.
	 */
	private Guid fieldId = new Guid();
	private String fieldType;
	private TextCharacterProperties runProperties;
	private ParagraphPropertiesParser2 paragraphProperties;
	private String text;

	private TextCharacterProperties.CharPropertiesGetter addRunPropertiesDelegate;
	private TextCharacterProperties.CharPropertiesSetter setRunPropertiesDelegate;

	private ParagraphPropertiesParser2.Creator addParagraphPropertiesDelegate;
	private ParagraphPropertiesParser2.Setter setParagraphPropertiesDelegate;

	/**
	 * One index serves both elements and attributes: positions 0 to 2 match child element names
	 * and positions 3 and 4 match attribute names.
	 */
	private static final NameIndex attributeNames = new NameIndex(
		"rPr", "pPr", "t", "id", "type");

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before attributes are read, so the loop below can stop at the end
		// tag with this same name.
		String elemName = reader.getName();
		// readAttributes ends with moveToElement, so isEmptyElement checks the element itself and
		// not its last attribute.
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 an element end; after skip() the reader already stands on the next node.
		boolean ignoringTree = false;
		// When ignoringTree is set, read() is not called and only EOF is checked. Otherwise read()
		// advances one node. The loop ends on the end tag whose name equals elemName, or when no
		// node is left.
		while ((ignoringTree && !reader.isEOF() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), elemName)))
		{
			ignoringTree = false;
			if (reader.getNodeType() == 1)
			{
				// Child elements are matched by local name, so any prefix on rPr, pPr or t is
				// accepted.
				switch(attributeNames.indexOf(reader.getLocalName()))
				{
					case 0: 
					{
						// The child constructor consumes the whole subtree from the reader. The
						// continue bypasses skip(), and a repeated rPr replaces the earlier one.
						runProperties = new TextCharacterProperties(reader);
						continue;
					}
					case 1: 
					{
						paragraphProperties = new ParagraphPropertiesParser2(reader);
						continue;
					}
					case 2: 
					{
						// readString supplies the first part of the text. For an empty t element
						// there is nothing more to gather.
						text = reader.readString();
						if (reader.isEmptyElement())
							continue;
						// Each pass advances one node and appends that node's readString result.
						// The loop stops on the first end node, so text split over several nodes
						// is joined into one string.
						while (reader.getNodeType() != 15)
						{
							reader.read();
							text = StringUtil.concat2(text, reader.readString());
						}
						continue;
					}
				}
				// Any child element not matched above is skipped whole. The flag keeps the next
				// loop test from calling read() and passing over the node that skip() left the
				// reader on.
				reader.skip();
				ignoringTree = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		 // Namespace declarations, which carry the prefix xmlns, are ignored rather than treated
		 // as data attributes.
		 while (reader.moveToNextAttribute())
		 {
			 if ("xmlns".equals(reader.getPrefix()))
				 continue;
			 boolean recognized = true;
			 // The local name is tried first. Only if that fails is the name from resolveName
			 // tried. Each continue moves on to the next attribute, and names matching neither id
			 // nor type are ignored.
			 switch (attributeNames.indexOf(reader.getLocalName()))
			 {
				 case 3: 
				 {
					 fieldId = new Guid(reader.getValue());
					 continue;
				 }
				 case 4: 
				 {
					 fieldType = reader.getValue();
					 continue;
				 }
				 default: 
					 recognized = false;
					 break;
			 }
			 if (!recognized)
			 {
				 switch (attributeNames.indexOf(resolveName(reader)))
				 {
					 case 3: 
					 {
						 fieldId = new Guid(reader.getValue());
						 continue;
					 }
					 case 4: 
					 {
						 fieldType = reader.getValue();
						 continue;
					 }
				 }
			 }
		 }
		 // Returns the reader from the last attribute to the element, which readContent depends on
		 // before it reads children.
		 reader.moveToElement();
	}

	public FieldParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public FieldParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Resets the id to the empty Guid by copying into the existing instance.
		Guid.EMPTY.cloneTo(fieldId);
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate reports a fixed identifier string through getDelegateId and forwards its
		// call to a private method of this instance.
		addRunPropertiesDelegate = new TextCharacterProperties.CharPropertiesGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFieldElementData.AddRPrInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFieldElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
			}

			@Override
			public void apply(TextCharacterProperties input)
			{
				setRunProperties(input);
			}
		};

		addParagraphPropertiesDelegate = new ParagraphPropertiesParser2.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFieldElementData.AddPPrInternal()";
			}

			@Override
			public ParagraphPropertiesParser2 create()
			{
				return addParagraphProperties();
			}
		};

		setParagraphPropertiesDelegate = new ParagraphPropertiesParser2.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextFieldElementData.SetPPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		
	}

	/**
	 * The id is always written: it is upper-cased and wrapped in braces. The type, rPr, pPr and t
	 * parts are written only when non-null, in that order, and the children always use prefix "a".
	 */
	@Override
	public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String name)
	{
		// Starts the element. The endElement call at the end closes it after all attributes and
		// children have been written.
		resolver.addRelationship(prefix, name, null);
		resolver.setAttributeValue("id",
			StringUtil.concatAll("{", StringUtil.toUpperInvariant(XmlNumberConverter.insertAt(fieldId.copy())), "}"));

		if (fieldType != null)
			resolver.setAttributeValue("type", fieldType);

		if (runProperties != null)
			runProperties.writeXml("a", resolver, "rPr");

		if (paragraphProperties != null)
			paragraphProperties.writeXml("a", resolver, "pPr");

		if (text != null)
			writeStringElement("a", resolver, "t", text, false);

		resolver.endElement();
	}

	public final TextCharacterProperties.CharPropertiesGetter getAddRunPropertiesDelegate() { return addRunPropertiesDelegate; }

	private TextCharacterProperties addRunProperties()
	{
		// Makes a second add fail rather than drop an rPr child that already exists.
		if (runProperties != null)
			throw new Exception("Only one <rPr> element can be added.");

		runProperties = new TextCharacterProperties();
		return runProperties;
	}

	private void setRunProperties(TextCharacterProperties parser)
	{
		// Replaces the current value without the single-child check that addRunProperties applies.
		runProperties = parser;
	}

	public final ParagraphPropertiesParser2.Creator getAddParagraphPropertiesDelegate() { return addParagraphPropertiesDelegate; }

	private ParagraphPropertiesParser2 addParagraphProperties()
	{
		// Same once-only rule as addRunProperties, applied to the pPr child.
		if (paragraphProperties != null)
			throw new Exception("Only one <pPr> element can be added.");

		paragraphProperties = new ParagraphPropertiesParser2();
		return paragraphProperties;
	}
	
	public final Guid getId() { return fieldId; }
	/**
	 * Copies into the held Guid, so later changes to the caller's instance do not affect this
	 * field.
	 */
	public final void setId(Guid value) { value.cloneTo(fieldId); }

	public final String getFieldType() { return fieldType; }
	public final void setFieldType(String value) { fieldType = value; }
	
	public final TextCharacterProperties getRunProperties() { return runProperties; }
	public final ParagraphPropertiesParser2 getParagraphProperties() { return paragraphProperties; }
	
	public final String getText() { return text; }
	public final void setText(String value) { text = value; }

}
