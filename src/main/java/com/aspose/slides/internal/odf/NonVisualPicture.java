/*
 * Holds the non-visual part of a picture: drawing properties from cNvPr and picture properties
 * from cNvPicPr. readXml dispatches on the child's local name, builds each part from its own
 * element and skips anything else until this element's end tag or EOF. writeXml emits cNvPr then
 * cNvPicPr under the cdr prefix, between the writer's opening call and endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NonVisualPicture extends NonVisualPictureBase
{
	private NonVisualDrawingProps shapeProps;
	private NonVisualPicShapeProps picProps;

	private static final NameIndex childNameTable = new NameIndex("cNvPr", "cNvPicPr");

	@Override
	protected void readXml(XmlReader reader)
	{
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		// After skip() the reader already sits on the next node, so read stays true to keep the
		// loop from calling read() and passing over it.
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
						// A repeated cNvPr or cNvPicPr replaces the earlier one.
						shapeProps = new NonVisualDrawingProps(reader);
						break;
					case 1 :
						picProps = new NonVisualPicShapeProps(reader);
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

	public NonVisualPicture(XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualPicture()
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
		// Both parts start empty here, and writeXml dereferences them without checking for null.
		shapeProps = new NonVisualDrawingProps();
		picProps = new NonVisualPicShapeProps();

	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		
		shapeProps.writeXml("cdr", writer, "cNvPr");
		picProps.writeXml("cdr", writer, "cNvPicPr");

		writer.endElement();
	}

	@Override
	public NonVisualDrawingProps getShapeProps() { return shapeProps; }
	@Override
	public NonVisualPicShapeProps getPicProps() { return picProps; }
}
