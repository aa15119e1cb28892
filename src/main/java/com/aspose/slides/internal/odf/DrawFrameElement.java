/*
 * Reads and writes an element whose only recognized child is a frame, kept as a FrameElement2.
 * readContent reads no attributes, then walks the child nodes up to the end tag with the element's
 * own local name, building the frame from a frame child and skipping every other child. writeXml
 * opens the element through the resolver, writes the frame under the draw prefix and closes the
 * element, and createChildren supplies an empty frame.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DrawFrameElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// After reader.skip() the reader already sits on the next node, so skipped makes the
		// condition test isEof instead of calling read(), which would step over that node.
		for (boolean skipped = false; (skipped != false && !reader.isEof()) || reader.read();)
		{
			skipped = false;
			switch (reader.getNodeType())
			{
			case 1: // element
					switch (frameNames.indexOf(reader.getLocalName()))
					{
					case DrawFrameElement.FrameIndex:
							frame = new FrameElement2(reader);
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

	public DrawFrameElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DrawFrameElement()
	{
		initialize();
	}

	private FrameElement2 frame;

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void createChildren()
	{
		frame = new FrameElement2();
	}

	@Override
	protected void initDelegates()
	{
	}

	private static final NameIndex frameNames;
	private static final int FrameIndex = 0;

	static
	{
		frameNames = new NameIndex("frame");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);

		frame.writeXml("draw", resolver, "frame");
		resolver.writeEndElement();
	}

}
