/*
 * Collects the child elements named secondPiePt as a list of LongAttribute points and writes them
 * back out. readContent reads each such child into the list and skips any other child until the
 * matching end tag. writeXml opens the element, writes every point with prefix "c", then closes
 * it. The creator delegate appends an empty point through addPoint so a caller can fill it in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SecondPieSplitData extends ElementBase
{
	private List<LongAttribute> points;
	private LongAttribute.Factory creator;
	private LongAttribute.Options appender;
	private static final NameIndex SECOND_PIE_PT_KEY;

	@Override
	protected void readContent(XmlReader reader) 
	{
		// The name is kept so that the loop ends only at an end tag with this same local name.
		String startName = reader.getLocalName();
		readStart(reader);
		// An empty element has no children and no end tag, so reading on would take nodes that
		// belong to the parent.
		if (reader.isEmptyElement())
			return;
		// After a skip the reader already stands on the next node, so it is not read again.
		// Node type 1 is an element start, 15 an element end.
		boolean restart = false;
		while ((restart && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), startName)))
		{
			restart = false;
			if (reader.getNodeType() == 1)
			{
				switch (SECOND_PIE_PT_KEY.indexOf(reader.getLocalName()))
				{
				case 0:
					// The LongAttribute constructor consumes this child element, so the next loop
					// pass reads the node after it.
					LongAttribute point = new LongAttribute(reader);
					points.addItem(point);
					continue;
				default:
					// skip passes over the whole unknown subtree, including its children.
					reader.skip();
					restart = true;
					continue;
				}
			}
		}
	}

	private void readStart(XmlReader reader)
	{
	}

	public SecondPieSplitData(XmlReader reader)
	{
		readFrom(reader);
	}

	public SecondPieSplitData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		points = new List<LongAttribute>();
	}

	@Override
	protected void initDelegates()
	{
		creator = new LongAttribute.Factory()
		{
			@Override
			public LongAttribute create()
			{
				return addPoint();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CustSplitElementData.AddSecondPiePtInternal()";
			}
		};
		appender = new LongAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CustSplitElementData.AppendSecondPiePtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver output, String localName)
	{
		output.addRelationship(prefix, localName, null);
		Iterator iterator = points.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((LongAttribute) iterator.next()).writeXml("c", output, "secondPiePt");
			}
		}
		finally
		{
			// Runs in finally, so the iterator is disposed even when writing a point throws.
			if (TypeCheck.isOfType(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// Pairs with the addRelationship call that opened the element, so it comes after all the
		// points.
		output.closeElement();
	}

	public final LongAttribute.Factory getCreator()
	{
		return creator;
	}

	/**
	 * Backs the creator delegate: the new point is added to the list before it is returned.
	 */
	private LongAttribute addPoint()
	{
		LongAttribute point = new LongAttribute();
		points.addItem(point);
		return point;
	}

	public final LongAttribute[] getPoints()
	{
		return points.toArray(new LongAttribute[0]);
	}
	static
	{
		// "secondPiePt" gets index 0, the only case the switch in readContent handles; any other
		// name reaches default.
		SECOND_PIE_PT_KEY = new NameIndex("secondPiePt");
	}

	public static abstract class SplitAppender extends ConversionBase
	{
	}

	public static abstract class SplitCreator extends ConversionBase
	{
		public abstract SecondPieSplitData create();
	}
}
