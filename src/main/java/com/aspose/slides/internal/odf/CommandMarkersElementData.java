/*
 * Reads and writes a container of up to four command markers (docMk, sldMk, spMk, txMk), each
 * parsed into its own child object. The reader constructor goes through load and readContent. That
 * loop walks child elements up to this element's end tag and skips unknown ones. The no-argument
 * constructor goes through initialize, where createChildren supplies empty markers. writeXml emits
 * the markers in a fixed order under the ac prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommandMarkersElementData extends ElementBase
{
	/**
	 * A repeated marker element replaces the one read before it.
	 */
	private CommandElement docMarker;
	private SlideRefElement slideMarker;
	private ShapeMarkerElementData shapeMarker;
	private TextMarkerElementData textMarker;

	@Override
	protected void readContent(XmlReader reader)
	{

		String elementName = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipNext = false;
		// after skip() the reader already stands on the next node
		while ((skipNext && !reader.isEof() || reader.moveNext()) &&
			(reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtils.isEqual(reader.getName(), elementName)))
		{
			skipNext = false;
			// Node type 1 is an element start and 15 an end element, so only child elements are
			// dispatched. The loop stops at the end tag carrying the starting name.
			if (reader.getNodeType() == 1)
			{
				// The case number is the name's position in markerNames, so "spMk" gives 2. Any
				// other name falls to default and its subtree is skipped.
				switch (markerNames.indexOf(reader.getName()))
				{
					case 0:
						docMarker = new CommandElement(reader);
						continue;
					case 1:
						slideMarker = new SlideRefElement(reader);
						continue;
					case 2:
						shapeMarker = new ShapeMarkerElementData(reader);
						continue;
					case 3:
						textMarker = new TextMarkerElementData(reader);
						continue;
					default:
						reader.skip();
						skipNext = true;
						continue;
				}
			}
		}
	}
	/**
	 * No attributes of this element are kept.
	 */
	private void skipAttributes(XmlReader reader)
	{
	}

	private static final NameIndex markerNames = new NameIndex("docMk", "sldMk", "spMk", "txMk");

	public CommandMarkersElementData(XmlReader reader)
	{
		load(reader);
	}
	public CommandMarkersElementData()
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
		// All four markers start empty because writeXml writes each one without a null check.
		docMarker = new CommandElement();
		slideMarker = new SlideRefElement();
		shapeMarker = new ShapeMarkerElementData();
		textMarker = new TextMarkerElementData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship("ac", ns, "http://schemas.microsoft.com/office/drawing/2013/main/command");
		// The pc prefix is declared only when the writer cannot already resolve that namespace,
		// which avoids a second declaration.
		if (writer.resolveUri("http://schemas.microsoft.com/office/powerpoint/2013/main/command") == null)
		{
			writer.addMappedRelationship("xmlns", "pc", null, "http://schemas.microsoft.com/office/powerpoint/2013/main/command");
		}
		docMarker.writeXml("ac", writer, "docMk");
		slideMarker.writeXml("ac", writer, "sldMk");
		shapeMarker.writeXml("ac", writer, "spMk");
		textMarker.writeXml("ac", writer, "txMk");
		writer.finish();
	}

	public final SlideRefElement getSlideMarker()
	{
		return this.slideMarker;
	}
	public final ShapeMarkerElementData getShapeMarker()
	{
		return this.shapeMarker;
	}
	public final TextMarkerElementData getTextMarker()
	{
		return this.textMarker;
	}

	public static abstract class ChildBuilder extends ConversionBase
	{
		public abstract CommandMarkersElementData create();
	}

	public static abstract class ChildBuilderBase extends ConversionBase
	{
	}
}
