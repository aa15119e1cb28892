/*
 * Models a shape element with four attributes and up to four children, parsed from XML and written
 * back out. readAttributes fills the attribute fields and readContent fills the children. Both use
 * one ELEMENT_NAMES table, in which positions 0 to 3 are child element names and positions 4 to 7
 * are attribute names. writeXml writes attributes only when they differ from the values set in
 * setDefaults, then writes the children in a fixed order. The style and txBody children can also
 * be created through the factory delegates from initDelegates, which refuse a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Shape parameters.
*/
public class SpShape extends ElementDataBase
{
	/**
	 Value of the macro attribute.
	*/
	private String title;
	/**
	 Value of the textlink attribute.
	*/
	private String description;
	/**
	 Value of the fLocksText attribute.
	*/
	private boolean hidden;
	/**
	 Value of the fPublished attribute.
	*/
	private boolean locked;
	private NonVisualShapeProperties nonVisualProps;
	private ShapePropertiesElementData shapeProps;
	private ChildElementsData style;
	private TextBodyElement txBody;
	
	private ChildElementsData.AddChildElementDelegate styleFactory;
	private ChildElementsData.StyleSetter styleSetter;
	private TextBodyElement.BodyFactory txBodyFactory;
	private TextBodyElement.BodySetter txBodySetter;
	
	/**
	 Constructor.
	 @param reader XML reader.
	*/
	public SpShape(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 Constructor.
	*/
	public SpShape()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// These defaults decide what writeXml omits: hidden is not written while true, and locked
		// is not written while false.
		hidden = true;
		locked = false;
	}
	
	@Override
	protected void initDelegates()
	{
		styleFactory = new ChildElementsData.AddChildElementDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ShapeElementData.AddStyleInternal()";
			}
			
			@Override
			public ChildElementsData create()
			{
				return addStyle();
			}
		};
		
		styleSetter = new ChildElementsData.StyleSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ShapeElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
			}
		};
		
		txBodyFactory = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ShapeElementData.AddTxBodyInternal()";
			}
			
			@Override
			public TextBodyElement create()
			{
				return addTxBody();
			}
		};
		
		txBodySetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ShapeElementData.SetTxBodyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}
			
			@Override
			public void apply(TextBodyElement value)
			{
				setTxBody(value);
			}
		};
		
	}
	
	/**
	 Initialize nested elements.
	*/
	@Override
	protected void createChildren()
	{
		// nvSpPr and spPr get objects here because writeXml writes both without null checks; style
		// and txBody stay null until read, added or set.
		nonVisualProps = new NonVisualShapeProperties();
		shapeProps = new ShapePropertiesElementData();
	}
	
	/**
	 Writes this element.
	 @param prefix Namespace prefix.
	 @param writer Writer.
	 @param name Element name.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		// The two string attributes are written only when non-null.
		if (title != null)
			writer.setAttributeValue("macro", title);
		if (description != null)
			writer.setAttributeValue("textlink", description);
		// For example, hidden false writes fLocksText="0"; hidden true writes nothing, so this
		// ternary only ever yields 0.
		if (hidden != true)
			writer.setAttributeValue("fLocksText", hidden ? "1" : "0");
		// Likewise, locked true writes fPublished="1" and locked false writes nothing.
		if (locked != false)
			writer.setAttributeValue("fPublished", locked ? "1" : "0");
		
		// Children follow the attributes in the order nvSpPr, spPr, style, txBody, each with the
		// cdr prefix; the prefix passed in is used only for this element.
		nonVisualProps.writeXml("cdr", writer, "nvSpPr");
		shapeProps.writeXml("cdr", writer, "spPr");
		if (style != null)
			style.writeXml("cdr", writer, "style");
		if (txBody != null)
			txBody.writeXml("cdr", writer, "txBody");
		
		writer.writeEndElement();
	}
	
	@Override
	public ChildElementsData.AddChildElementDelegate getAddChildElementDelegate()
	{
		return styleFactory;
	}
	
	private ChildElementsData addStyle()
	{
		// A second add throws; readContent and setTxBody bypass such checks and replace the stored
		// value.
		if (style != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
		style = new ChildElementsData();
		return style;
	}
	
	@Override
	public TextBodyElement.BodyFactory getAddChildListDelegate()
	{
		return txBodyFactory;
	}
	
	private TextBodyElement addTxBody()
	{
		if (txBody != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <txBody> element can be added.");
		txBody = new TextBodyElement();
		return txBody;
	}
	
	/**
	 * Called through txBodySetter.apply; it replaces any existing body, and null removes txBody
	 * from the output.
	 */
	private void setTxBody(TextBodyElement value)
	{
		txBody = value;
	}
	
	/**
	 Value of the macro attribute.
	*/
	@Override
	public String getTitle()
	{
		return title;
	}
	@Override
	public void setTitle(String value)
	{
		title = value;
	}
	
	/**
	 Value of the textlink attribute.
	*/
	@Override
	public String getDescription()
	{
		return description;
	}
	@Override
	public void setDescription(String value)
	{
		description = value;
	}
	
	/**
	 Value of the fLocksText attribute.
	*/
	@Override
	public boolean isHidden()
	{
		return hidden;
	}
	@Override
	public void setHidden(boolean value)
	{
		hidden = value;
	}
	
	/**
	 Value of the fPublished attribute.
	*/
	@Override
	public boolean isLocked()
	{
		return locked;
	}
	@Override
	public void setLocked(boolean value)
	{
		locked = value;
	}
	
	@Override
	public ElementPropertyData getFinalChild()
	{
		return nonVisualProps;
	}
	
	@Override
	public ShapePropertiesElementData getChildDelegate()
	{
		return shapeProps;
	}
	
	@Override
	public ChildElementsData getChildElements()
	{
		return style;
	}
	
	@Override
	public TextBodyElement getChildList()
	{
		return txBody;
	}
	
	
	/**
	 Read content of the current element.
	 @param reader XML reader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skipRead = false;
		
		// Read until the end tag (node type 15) that closes this element.
		while ((skipRead && !reader.isAtEnd() || reader.readNext())
			&& (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1) // element
			{
				// Only positions 0 to 3 are element names; a child named like an attribute, such
				// as macro at position 4, has no case and is skipped by the default branch.
				switch (ELEMENT_NAMES.indexOf(reader.getName()))
				{
					case 0: // nvSpPr
						nonVisualProps = new NonVisualShapeProperties(reader);
						break;
					case 1: // spPr
						shapeProps = new ShapePropertiesElementData(reader);
						break;
					case 2: // style
						style = new ChildElementsData(reader);
						break;
					case 3: // txBody
						txBody = new TextBodyElement(reader);
						break;
					default:
						reader.skipElement();
						skipRead = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		// Attributes are handled in document order, so when two attributes map to the same field,
		// the last one read wins.
		while (reader.moveToNextAttribute())
		{
			// Only an attribute named exactly xmlns is passed over here; every other attribute
			// goes on to the name lookups.
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// The local name is tried first, and the base class's getName is consulted only when
			// the local name is not at positions 4 to 7; for example, an attribute named spPr
			// falls through both lookups and is ignored.
			if (applyAttributeByLocalName(reader))
				continue;
			switch(ELEMENT_NAMES.indexOf(getName(reader)))
			{
				case 4:
				{
					title = reader.getAttributeValue();
					break;
				}
				case 5:
				{
					description = reader.getAttributeValue();
					break;
				}
				case 6:
				{
					hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
				case 7:
				{
					locked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
			}
		}
		
		// Moves the reader from the last attribute back to the element node, which readContent
		// needs before it calls isEmptyElement and reads children.
		reader.moveToElement();
	}
	
	private boolean applyAttributeByLocalName(XmlReader reader)
	{
		// Cases 4 to 7 mirror the switch in readAttributes; returning true tells the caller the
		// attribute was consumed.
		switch (ELEMENT_NAMES.indexOf(reader.getAttributeLocalName()))
		{
			case 4:
				title = reader.getAttributeValue();
				break;
			case 5:
				description = reader.getAttributeValue();
				break;
			case 6:
				hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
			case 7:
				locked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
			default:
				return false;
		}
		return true;
	}
	
	/**
	 * Shared by readContent and both attribute readers, so reordering these names changes the
	 * meaning of every case label in all three switches.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"nvSpPr",
		"spPr",
		"style",
		"txBody",
		"macro",
		"textlink",
		"fLocksText",
		"fPublished");
}
