/*
 * Holds the non-visual part of a group: the drawing properties from cNvPr and the group-shape
 * properties from cNvGrpSpPr. readXml builds each part from its child element and skips other
 * children. writeXml emits both under the cdr prefix, in the fixed order cNvPr then cNvGrpSpPr,
 * between the writer's opening call and endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualGroupProps extends GroupElementBase
{
	private NonVisualDrawingProps shapeProps;
	private CNvGrpSpPrParser groupShapeProps;

	private static final NameIndex childNameTable = new NameIndex("cNvPr", "cNvGrpSpPr");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		// skip() already advances the reader, so read is set to reuse that node on the next loop
		// test.
		boolean read = false;
		// node type 1 is a start element, 15 an end element
		while ((read && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{
			read = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNameTable.getIndex(reader.getLocalName()))
				{
					case 0 :
						// A second cNvPr replaces the first; only the last one read is kept and
						// written.
						shapeProps = new NonVisualDrawingProps(reader);
						break;
					case 1 :
						groupShapeProps = new CNvGrpSpPrParser(reader);
						break;
					default:
						reader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public NonVisualGroupProps(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualGroupProps()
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
	}

	@Override
	protected void createChildren()
	{
		// createChildren gives both parts empty objects, and writeXml calls them without a null
		// check.
		shapeProps = new NonVisualDrawingProps();
		groupShapeProps = new CNvGrpSpPrParser();

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		shapeProps.writeXml("cdr", writer, "cNvPr");
		groupShapeProps.writeXml("cdr", writer, "cNvGrpSpPr");

		writer.endElement();
	}

	@Override
	public NonVisualDrawingProps getShapeProps() { return shapeProps; }
	@Override
	public CNvGrpSpPrParser getGroupShapePropsParser() { return groupShapeProps; }
}
