/*
 * Reads and writes a page-layout style element that holds a style name, an optional display name
 * and a list of placeholder children. readContent parses the attributes first, then turns each
 * placeholder child into a PresentationObjectParser appended to placeholders and skips any other
 * child. writeXml writes the attributes and then the placeholders in the order they are held. The
 * two delegate fields only report identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PageLayoutStyle extends BaseElement
{
	private String styleName;
	private String displayName;
	private List<PresentationObjectParser> placeholders;

	private PresentationObjectParser.ObjectShapeDelegate addPlaceholderDelegate;
	private PresentationObjectParser.ObjectFormsDelegate appendPlaceholderDelegate;

	/**
	 * A string's position is its case number: 0 is the placeholder child, and 1 and 2 are the
	 * qualified attribute names.
	 */
	private static final NameIndex placeholderNames = new NameIndex (
			"placeholder",
			"style:name",
			"style:display-name"
	);

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop can recognise the node of type 15 with this element's own name, which
		// ends it.
		String str = reader.getLocalName();

		parseAttributes(reader);

		boolean isEmptyElement = reader.isEmptyElement();
		// A self-closing element has no children to read, so reading on would consume the parent's
		// nodes.
		if (isEmptyElement)
		{
			return;
		}

		boolean skip = false;
		while (true)
		{
			// after a skipped child the reader already stands on the next node
			if (!((skip && !reader.isEOF()) || reader.read()))
			{
				break;
			}
			skip = false;
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), str))
			{
				break;
			}

			if (reader.getNodeType() == 1)
			{
				switch (placeholderNames.indexOf(reader.getLocalName()))
				{
					// Every placeholder child is kept in document order; for example, two
					// placeholders give a two-item list.
					case 0:
						// Placeholder
						PresentationObjectParser placeholder = new PresentationObjectParser(reader);
						placeholders.addItem(placeholder);
						break;

					// Other children are skipped whole, and the flag keeps the next pass on the
					// node where skip() left the reader.
					default:
						reader.skip();
						skip = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean hit = true;

			switch (placeholderNames.indexOf(reader.getName()))
			{
				case 1:
					styleName = reader.getValue();
					break;

				case 2:
					displayName = reader.getValue();
					break;

				default:
					hit = false;
					break;
			}

			// Only names not found as written are retried through resolveAttributeName; a name
			// matching neither is dropped.
			if (!hit)
			{
				switch (placeholderNames.indexOf(resolveAttributeName(reader)))
				{
					case 1:
					styleName = reader.getValue();
					break;

					case 2:
					displayName = reader.getValue();
					break;
				}
			}
		}

		// Moves the reader back to the element so the empty-element check in readContent sees the
		// element itself.
		reader.moveToElement();
	}

	public PageLayoutStyle(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public PageLayoutStyle()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The list must exist before readContent or writeXml use it.
		placeholders = new List<PresentationObjectParser>();
	}

	@Override
	protected void initDelegates()
	{
		addPlaceholderDelegate = new PresentationObjectParser.ObjectShapeDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_PresentationPageLayoutElementData.AddPlaceholderInternal()";
			}
		};
		appendPlaceholderDelegate = new PresentationObjectParser.ObjectFormsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_PresentationPageLayoutElementData" +
						".AppendPlaceholderInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfpres_CT_PlaceholderElementData" + ")";
			}
		};
	}

	/**
	 * Adds no default children, so a new layout holds no placeholders.
	 */
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver emitter, String localName)
	{
		emitter.addRelationship(nsPrefix, localName, null);
		// style:name is passed without a null check, while the display name is written only when
		// set.
		emitter.setAttributeValue("style:name", styleName);
		if (displayName != null)
		{
			emitter.setAttributeValue("style:display-name", displayName);
		}

		Iterator iterator = placeholders.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((PresentationObjectParser)iterator.next()).writeXml("presentation", emitter, "placeholder");
			}
		}
		finally
		{
			// Disposal sits in finally, so an IDisposable iterator is released even when a
			// placeholder's writeXml throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		emitter.writeEndElement();
	}

	public final String getStyleName()
	{
		return styleName;
	}
}
