/*
 * Reads and writes an element with xlink attributes, a notify-on-update string and at most one
 * embedded child, either a document or a math element, held as a named entry. readContent copies
 * the attributes, then builds the child from the reader and skips other elements. addObject,
 * reached through objectDelegate, creates an empty child instead and refuses to replace one that
 * is already present. writeXml writes the non-default attributes, then the child under a prefix
 * chosen by its name, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ObjectElement2 extends ElementBase
{

	private String notifyOnUpdate;
	private String href;
	private int type;
	private int show;
	private int actuate;
	/**
	 * Single child tagged "document" or "math"; the tag decides the cast in writeXml.
	 */
	private EffectEntry object;
	private EffectEntry.EffectFactory objectDelegate;
	public final static int DEFAULT_TYPE = FontFaceFormatType.parse("simple");
	
	/**
	 * Indices 0 and 1 are child local names and 2 to 6 are attribute qualified names; every switch
	 * below depends on this order.
	 */
	private final static NameIndex KEY_TABLE = new NameIndex(
		new String[]
            {
		    	"document",
		    	"math",
	    		"draw:notify-on-update-of-ranges",
				"xlink:href",
				"xlink:type",
				"xlink:show",
		    	"xlink:actuate",
		    }
		  );

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		// After reader.skip() the reader already sits on the next node, so skip bypasses read()
		// once to avoid losing that sibling.
		while ((skip && !reader.isEof()) || reader.read())
		{
			skip = false;
			// stop at the closing tag of this element
			if (reader.getNodeType() == 15
					&& StringUtil.areEqual(reader.getLocalName(), elementName))
				break;

			if (reader.getNodeType() == 1)
			{
				switch(KEY_TABLE.indexOf(reader.getLocalName()))
				{
				
				case 0:
					// A second document or math child overwrites the first one here, whereas
					// addObject throws instead.
					object = new EffectEntry("document", new OfficeDocumentParser(reader));
					break;
				case 1:
					object = new EffectEntry("math", new MixedContentElement(reader));
					break;
				default:
					reader.skip();
					skip = true;
					break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			boolean parsed = true;
			switch(KEY_TABLE.indexOf(reader.getName()))
			{
			case 2:
				notifyOnUpdate = reader.getValue();
				break;
			case 3:
				href = reader.getValue();
				break;
			case 4:
				type = FontFaceFormatType.parse(reader.getValue());
				break;
			case 5:
				show = LinkShowCodes.parse(reader.getValue());
				break;
			case 6:
				actuate = ActuateAttributeConverter.parse(reader.getValue());
				break;
			default:
				parsed = false;
				break;
			}
			
			// When the literal prefixed name is not in the table, the name returned by resolveName
			// is tried with the same case numbers.
			if (!parsed)
			{
				switch(KEY_TABLE.indexOf(resolveName(reader)))
				{
				case 2:
					notifyOnUpdate = reader.getValue();
					break;
				case 3:
					href = reader.getValue();
					break;
				case 4:
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				case 5:
					show = LinkShowCodes.parse(reader.getValue());
					break;
				case 6:
					actuate = ActuateAttributeConverter.parse(reader.getValue());
					break;
				default:
					break;
				}	
			}
		}

		// Moves the reader back to the element node before readContent tests isEmptyElement.
		reader.moveToElement();
	}
	
	public ObjectElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	public ObjectElement2()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		type = DEFAULT_TYPE;
		show = 0;
		actuate = 0;
	}
	
	@Override
	protected void initDelegates() 
	{
		// create forwards to addObject, so it fails once a child already exists.
		objectDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ObjectElementData.AddObjectInternal(System.String)";
			}

			@Override
			public EffectEntry create(String tagName)
			{
				return addObject(tagName);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String nodeName, RelationshipUriResolver writer, String nameSpace )
	{
		// The prefix comes first and the local name last; writeEndElement closes the element after
		// the attributes and the child are written.
		writer.addRelationship(nodeName, nameSpace, null);
		
		if(notifyOnUpdate != null)
			writer.setAttributeValue("draw:notify-on-update-of-ranges", notifyOnUpdate);
		if (href != null)
			writer.setAttributeValue("xlink:href", href);
		if (type != DEFAULT_TYPE)
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		if (show != 0)
			writer.setAttributeValue("xlink:show", LinkShowCodes.format(show));
		if (actuate != 0)
			writer.setAttributeValue("xlink:actuate", ActuateAttributeConverter.format(actuate));
		
		if (object != null)
		{
			// An entry whose name is outside indices 0 and 1 writes nothing.
			switch(KEY_TABLE.indexOf(object.getName()))
			{
			case 0:
				((OfficeDocumentParser) object.getValue()).writeXml("office", writer, object.getName()); 
				break;
			case 1:
				((MixedContentElement) object.getValue()).writeXml("math", writer, object.getName());
				break;
			}
		}
				
		writer.writeEndElement();
	}
	
	private EffectEntry addObject(String tagName)
	{
		// Only one child is allowed; a second call throws rather than replacing the first.
		if (object != null)
			throw new com.aspose.slides.exceptions.Exception("Object already is initialized.");
		
		switch(KEY_TABLE.indexOf(tagName))
		{
		case 0:
			object = new EffectEntry("document", new OfficeDocumentParser());
			break;
		case 1:
			object = new EffectEntry("math", new MixedContentElement());
			break;
		default:
			// An unknown tag throws with the tag in the message; for example, "table" gives "Wrong
			// element: table".
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", tagName));
		}
		
		return object;
	}
	
	public final String getHref()
	{
		return this.href;
	}		
}
