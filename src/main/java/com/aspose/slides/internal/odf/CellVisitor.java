/*
 * Reads and writes a container element holding an optional v:ext attribute and a list of rel
 * children, each parsed into a CellRange. readContent reads the attribute, then builds a CellRange
 * for each child named rel and appends it to rels in document order, skipping any other child.
 * writeXml emits v:ext when non-zero and then writes every stored range as an o-prefixed rel
 * element before closing. Besides reading, entries are added through addRel, which the factory
 * built in initDelegates calls.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CellVisitor extends ElementBase
{

	private int extension;

	private List<CellRange> rels;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// after skipping an unknown child the reader already stands on the next node
		for (boolean unknownChild = false; (unknownChild && !reader.isEOF()) || reader.read();)
		{
			unknownChild = false;

			switch (reader.getNodeType())
			{
				case 1    /*Element*/:
					// attrNames doubles as the child-name table: rel at index 0 is the only child
					// that is handled.
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					
						case 0:
							{
								// The CellRange constructor reads the whole rel element and leaves
								// the reader on its end tag or self-closing tag, so the next read
								// moves past it.
								CellRange rel = new CellRange(reader);
								// rels must already exist here; it is only assigned in
								// setDefaults.
								rels.addItem(rel);
							}
							break;
						default:
							reader.skip();
							unknownChild = true;
							break;
					}

					break;

				case 15    /*EndElement*/:
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elemName))
					{
						return;
					}

					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean known = true;

            // Only index 1 (v:ext) is an attribute; an attribute named rel gets index 0, misses
            // both switches and is ignored.
            switch (attrNames.indexOf(reader.getName()))
			{

				case 1:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;

				default:
					known = false;
					break;
			}

			if (!known)
			{
            	switch (attrNames.indexOf(resolveName(reader)))
				{
					case 1:
						extension = ExtTypeConverter.parse(reader.getValue());
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public CellVisitor(XmlReader reader)
	{
		readFrom(reader);
	}

	public CellVisitor()
	{
		initialize();
	}

	public abstract static class SetRelationTableDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void apply(CellVisitor rels);
	}

	public static  abstract class AddRelationTableDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	@Override
	protected void initDelegates()
	{
		// create delegates to addRel, so a caller holding getRelFactory() appends a fresh
		// CellRange to this visitor's list and gets it back to fill in.
		relFactory = new CellRange.RelFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_RelationTableElementData.AddRelInternal()";
			}

			@Override
			public CellRange create()
			{
				return addRel();
			}
		};
		relAppender = new CellRange.AppendRelDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_RelationTableElementData.AppendRelInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_RelationElementData)";
			}
		};
	}

	@Override
	protected void setDefaults()
	{
		extension = 0;
		rels = new List<CellRange>();
	}

	@Override
	protected void createChildren()
	{
	}

	private static final NameIndex attrNames = new NameIndex("rel", "v:ext");


	@Override
	public void writeXml(String specifiedName, RelationshipUriResolver nameResolver, String beginElementName)
	{
		nameResolver.addRelationship(specifiedName, beginElementName, null);

		if (extension != 0)
		{
			nameResolver.setAttributeValue("v:ext", ExtTypeConverter.format(extension));
		}

		{
			// Ranges are written in list order, which is the order they were read or added.
			Iterator<CellRange> iterator = rels.iterator();
			try
			{
				while (iterator.hasNext())
				{
					CellRange item = iterator.next();
					item.writeXml("o", nameResolver, "rel");
				}
			}
			finally
			{
				// The iterator is disposed only when it implements IDisposable, and the finally
				// block runs even if writing a range throws.
				if (TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}
		}

		nameResolver.endElement();
	}

	private CellRange.RelFactory relFactory;

	private CellRange.AppendRelDelegate relAppender;

	public final CellRange.RelFactory getRelFactory()
	{
		return relFactory;
	}
	
	private CellRange addRel()
	{
		CellRange rel = new CellRange();
		
	    // The new range is appended before it is returned, so it belongs to the list even if the
	    // caller never fills it in.
	    rels.addItem(rel);
	    return rel;
	}

	public final void setExtension(int value)
	{
		extension = value;
	}

	public final CellRange[] getRelArray()
	{
		return rels.toArray(new CellRange[0]);
	}
}
