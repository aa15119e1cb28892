/*
 * Reads and writes an element that carries a class id, xlink attributes and an optional text
 * payload held in a binary-data child. readContent first copies the attributes through
 * readAttributes, then walks the children, keeping the binary-data text and skipping everything
 * else. writeXml writes only the attributes that differ from the values set in setDefaults, then
 * the payload, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BinaryDataElement extends ElementBase 
{
	private String classId;
	private String href;
	private int type;
	private int show;
	private int actuate;
	private String data;
	/**
	 * Type code for "simple"; setDefaults assigns it, and writeXml leaves xlink:type out while
	 * type still equals it.
	 */
	public final static int DEFAULT_TYPE = FontFaceFormatType.parse("simple");
	
	/**
	 * The positions in this table drive every switch below. Index 0 is a child element's local
	 * name and indices 1 to 5 are attribute qualified names, so reordering the entries breaks the
	 * case numbers.
	 */
	private static final NameIndex KEY_TABLE = new NameIndex(
		new String[]
		    {
			 	"binary-data",
				"draw:class-id",
				"xlink:href",
				"xlink:type",
				"xlink:show",
				"xlink:actuate",
			}
		  );
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the attributes are read so the loop can tell this element's own end tag
		// from a child's.
		String elementName = reader.getLocalName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;

		boolean skip = false;
		// After reader.skip() the reader already sits on the next node, so skip makes the
		// condition bypass read() once; without it that sibling would be lost. The isEof check
		// stops the loop if skipping reached the end.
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
					// Text is gathered piece by piece until an end tag, so text split by other
					// nodes is joined into one string.
					data = reader.readString();
					
					if (reader.isEmptyElement())
						continue;
						
					while (reader.getNodeType() != 15)
					{
						reader.read();
						data = StringUtil.concat(data, reader.readString());
					}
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
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			
			boolean parsed = true;
			switch(KEY_TABLE.indexOf(reader.getName()))
			{
			case 1:
				classId = reader.getValue();
				break;
			case 2:
				href = reader.getValue();
				break;
			case 3:
				type = FontFaceFormatType.parse(reader.getValue());
				break;
			case 4:
				show = LinkShowCodes.parse(reader.getValue());
				break;
			case 5:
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
				case 1:
					classId = reader.getValue();
					break;
				case 2:
					href = reader.getValue();
					break;
				case 3:
					type = FontFaceFormatType.parse(reader.getValue());
					break;
				case 4:
					show = LinkShowCodes.parse(reader.getValue());
					break;
				case 5:
					actuate = ActuateAttributeConverter.parse(reader.getValue());
					break;
				default:
					break;
				}	
			}
		}

		// Moves the reader from the last attribute back to the element node, which readContent
		// needs before it tests isEmptyElement and reads children.
		reader.moveToElement();
	}
	
	public BinaryDataElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public BinaryDataElement()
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
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String nodeName,RelationshipUriResolver writer, String nameSpace)
	{	
		// Callers in this document pass the prefix first and the local name last. The element
		// opened here is closed by writeEndElement only after all attributes and the payload are
		// written.
		writer.addRelationship(nodeName, nameSpace, null);
		
		if (classId != null)
			writer.setAttributeValue("draw:class-id", classId);
		if (href != null)
			writer.setAttributeValue("xlink:href", href);
		if (type != DEFAULT_TYPE)
			writer.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
		if (show != 0)
			writer.setAttributeValue("xlink:show", LinkShowCodes.format(show));
		if (actuate != 0)
			writer.setAttributeValue("xlink:actuate", ActuateAttributeConverter.format(actuate));
		
		if (data != null)
			writeStringElement("office", writer, "binary-data", data, false);
			
		writer.writeEndElement();	
	}
	
	public final String getClassId() {
		return classId;
	}

	public final void setClassId(String value) {
		classId = value;
	}

	public final String getHref() {
		return href;
	}

	public final void setHref(String value) {
		href = value;
	}

	public final void setType(int value) {
		type = value;
	}

	public final void setShow(int value) {
		show = value;
	}

	public final int getActuate() {
		return actuate;
	}

	public final void setActuate(int value) {
		actuate = value;
	}

	public final String getData() {
		return data;
	}

	public final void setData(String value) {
		data = value;
	}
}
