/*
 * Represents a line sketch element that keeps no data. On reading, its attributes are ignored and
 * every child element is skipped to the matching end tag. On writing, only the prefix and name
 * given by the caller reach the writer before finish. It serves as the payload for each of the
 * four line sketch kinds in LineSketchTypePropertiesElementData.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineSketchElementData extends ElementBase
{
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
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child element, whatever its name,
				// is skipped with its subtree.
				switch (names.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						skipNext = true;
						continue;
				}
			}
		}
	}
	private void skipAttributes(XmlReader reader)
	{
	}

	private static final NameIndex names = new NameIndex("");

	public LineSketchElementData(XmlReader reader)
	{
		load(reader);
	}
	public LineSketchElementData()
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
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		// The third argument is the element name chosen by the caller, such as "lineSketchCurved",
		// so one class serves all sketch kinds.
		writer.addRelationship(prefix, ns, null);
		writer.finish();
	}
}
