/*
 * Keeps an ordered list of line-property entries and writes them back as a list of ln children.
 * readContent appends one LineProperties per ln child in document order, and createLn, reached
 * through lnFactory, appends an empty one. writeXml writes them all back in list order. The list
 * created in setDefaults is the shared state, so it must exist before any reading or creating.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LineStyleList extends ElementBase
{
	private List<LineProperties> lines;

	private LineProperties.LinePropertiesFactory lnFactory;

	private LineProperties.LinePropertiesSetter lnSetter;

	private static final NameIndex names = new NameIndex("ln");

	@Override
	protected void readContent(final XmlReader reader)
	{
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean skipped = false;
		while (skipped || reader.read())
		{
			skipped = false;
			// 15: end element node
			if (reader.getNodeType() == 15
				&& StringExtensions.equals(reader.getLocalName(), name))
			{
				break;
			}
			// 1: element node
			if (reader.getNodeType() == 1)
			{
				// Only ln is recognised. Each one is parsed by its own LineProperties constructor
				// and appended, so three ln children give three entries; other children are
				// skipped, with the skipped flag avoiding an extra read().
				switch (names.indexOf(reader.getLocalName()))
				{
					case 0: // ln
						LineProperties vallnFactory = new LineProperties(reader);
						lines.addItem(vallnFactory);
						break;

					default:
						reader.skip();
						skipped = true;

						break;
				}
			}
		}
	}

	private void readAttributes(final XmlReader reader)
	{

	}

	public LineStyleList(final XmlReader reader)
	{
		readFrom(reader);
	}

	public LineStyleList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		lines = new List<LineProperties>();
	}

	@Override
	protected void initDelegates()
	{
		lnFactory = new LineProperties.LinePropertiesFactory()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LineStyleListElementData.AddLnInternal()";
			}

			public LineProperties create()
			{
				return createLn();
			}
		};
		lnSetter = new LineProperties.LinePropertiesSetter()
		{
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LineStyleListElementData.AppendLnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(
		final String zipPrefixWhichIgnores,
		final RelationshipUriResolver uriResolver,
		String tagName)
	{
		{
			// Opens the element with no namespace URI, writes each entry as an "a"-prefixed ln,
			// and closes the element after the last one. An empty list still produces the element,
			// with no children.
			uriResolver.addRelationship(zipPrefixWhichIgnores, tagName, null);
			{
				Iterator iterator = lines.iterator();
				try
				{
					while (iterator.hasNext())
					{
						((LineProperties)iterator.next()).writeXml("a", uriResolver, "ln");
					}
				}
				finally
				{
					// The iterator is disposed only if it implements IDisposable, and the finally
					// block does this even when a child write throws.
					if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
					{
						((IDisposable)iterator).dispose();
					}
				}
			}
			uriResolver.endElement();
		}
	}

	public final LineProperties.LinePropertiesFactory getLnFactory()
	{
		return lnFactory;
	}

	private LineProperties createLn()
	{
		// There is no limit: each call appends another entry and returns it for the caller to
		// fill.
		LineProperties ret = new LineProperties();
		lines.addItem(ret);
		return ret;
	}

	public final LineProperties[] getLines()
	{
		return lines.toArray(new LineProperties[0]);
	}
}
