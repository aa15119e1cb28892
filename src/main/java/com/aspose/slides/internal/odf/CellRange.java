/*
 * Reads and writes an element with up to four attributes, v:ext, idsrc, iddest and idcntr, held as
 * one int and three strings. readContent stores the attributes through readAttributes, then skips
 * every child element until its own end tag, so nested content is not kept. writeXml opens the
 * element through the resolver, emits each attribute only when it differs from its default (0 or
 * null), and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellRange extends ElementBase
{
	private int extension;

	private String sourceId;

	private String destId;
	
	private String centerId;

	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before any reading moves the reader, so the loop can recognise this
		// element's end tag later.
		String elemName = reader.getLocalName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so reading on would run into the
		// parent's content.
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
					// No child name has a case here, so every child subtree is discarded.
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					
						default:
							reader.skip();
							unknownChild = true;
							break;
					}

					break;

				case 15    /*EndElement*/:
					// Only the matching end tag finishes reading; the loop also stops when read
					// returns false at end of input.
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

		// Each attribute is first looked up by its qualified name, e.g. v:ext gives index 0 and
		// idsrc index 1, so the case numbers must stay in step with the order of names in
		// attrNames.
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data and are never stored.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean known = true;

            switch (attrNames.indexOf(reader.getName()))
			{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					sourceId = reader.getValue();
					break;

				case 2:
					destId = reader.getValue();
					break;

				case 3:
					centerId = reader.getValue();
					break;

				default:
					known = false;
					break;
			}

			if (!known)
			{
            	// When the qualified name matches nothing, the name returned by resolveName is
            	// tried against the same cases; a miss there too drops the attribute.
            	switch (attrNames.indexOf(resolveName(reader)))
				{

				case 0:
					extension = ExtTypeConverter.parse(reader.getValue());
					break;
				
				case 1:
					sourceId = reader.getValue();
					break;

				case 2:
					destId = reader.getValue();
					break;

				case 3:
					centerId = reader.getValue();
					break;

				}
			}
		}

		// Puts the reader back on the element, since readContent asks isEmptyElement next and that
		// must answer for the element, not an attribute.
		reader.moveToElement();
	}

	public CellRange(XmlReader reader)
	{
		readFrom(reader);
	}

	public CellRange()
	{
		initialize();
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void setDefaults()
	{
		extension = 0;
	}

	@Override
	protected void createChildren()
	{
	}

	private static final NameIndex attrNames = new NameIndex("v:ext", "idsrc", "iddest", "idcntr");


	@Override
	public void writeXml(String specifiedName, RelationshipUriResolver nameResolver, String beginElementName)
	{
		nameResolver.addRelationship(specifiedName, beginElementName, null);

		// Zero is the default, so extension 0 writes no v:ext attribute and reads back as 0.
		if (extension != 0)
		{
			nameResolver.setAttributeValue("v:ext", ExtTypeConverter.format(extension));
		}
		
		if (sourceId != null)
		{
			nameResolver.setAttributeValue("idsrc", sourceId);
		}

		if (destId != null)
		{
			nameResolver.setAttributeValue("iddest", destId);
		}

		if (centerId != null)
		{
			nameResolver.setAttributeValue("idcntr", centerId);
		}

		nameResolver.endElement();
	}

	public final void setExtension(int value)
	{
		extension = value;
	}

	public final String getSourceId()
	{
		return sourceId;
	}

	public final void setSourceId(String value)
	{
		sourceId = value;
	}

	public final String getDestId()
	{
		return destId;
	}

	public final void setDestId(String value)
	{
		destId = value;
	}

	public final void setCenterId(String value)
	{
		centerId = value;
	}

	public static abstract class RelFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract CellRange create();
	}

	public static  abstract class AppendRelDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
}
