/*
 * Holds a font entry: an optional persistence code, an optional relationship id and an ordered
 * list of ocxPr children. Reading fills the attributes first, returns to the element, then appends
 * one OcxPrElementData per ocxPr child and skips the rest. Writing mirrors this: attributes, then
 * every list item in order. Each ocxPr may itself hold a font, so the two classes nest
 * recursively. The factory made in initDelegates lets outside code append empty ocxPr children
 * through addOcxPr.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.support.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FontElementData extends ElementBase
{
	/**
	 * A value of -1 means unset; setDefaults starts it there and writeXml then omits the
	 * attribute.
	 */
	private int persistence;
	private String relationshipId;
	/**
	 * Document order is kept. The list must exist, as setDefaults creates it, before readContent
	 * or addOcxPr append to it.
	 */
	private List<OcxPrElementData> ocxProperties;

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
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						OcxPrElementData ocxPr = new OcxPrElementData(reader);
						ocxProperties.addItem(ocxPr);
						continue;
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

		// Attributes whose prefix is xmlns are namespace declarations and carry no data here.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean attributeHandled = true;
			// The table holds prefixed names, so a plain local name rarely matches. For r:id, the
			// local name "id" misses, attributeHandled turns false and the lookup is retried with
			// the name from resolveName.
			switch (names.indexOf(reader.getAttributeLocalName()))
			{
				case 1:
					this.persistence = PersistenceCodec.parse(reader.readValue());
					break;
				case 2:
					this.relationshipId = reader.readValue();
					break;
				default:
					attributeHandled = false;
					break;
			}
			if (!attributeHandled)
			{
				switch (names.indexOf(resolveName(reader)))
				{
					case 1:
						this.persistence = PersistenceCodec.parse(reader.readValue());
						break;
					case 2:
						this.relationshipId = reader.readValue();
						break;
				}
			}
		}
		// Returns the reader from the attribute list to the element itself, so readContent's
		// isEmptyElement and moveNext start from the element.
		reader.moveToElement();
	}

	private static final NameIndex names = new NameIndex("ocxPr", "ax:persistence", "r:id");

	public FontElementData(XmlReader reader)
	{
		load(reader);
	}
	public FontElementData()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		this.persistence = -1;
		ocxProperties = new List<OcxPrElementData>();
	}
	@Override
	protected void initDelegates()
	{
		ocxPrFactory = new OcxPrElementData.OcxPrBuilder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ax_CT_FontElementData.AddOcxPrInternal()";
			}
			
			@Override
			public OcxPrElementData create()
			{
				return addOcxPr();
			}
		};
		ocxPrAppender = new OcxPrElementData.OcxPrBuilderBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ax_CT_FontElementData.AppendOcxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ax_CT_OcxPrElementData)";
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship(prefix, ns, null);
		if (this.persistence != -1)
		{
			writer.setAttributeValue("ax:persistence", PersistenceCodec.format(persistence));
		}
		if (this.relationshipId != null)
		{
			// The r prefix is declared only when it is not yet resolvable and an id is actually
			// written.
			if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			{
				writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
			writer.setAttributeValue("r:id", relationshipId);
		}
		Iterator iterator = ocxProperties.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((OcxPrElementData)iterator.next()).writeXml("ax", writer, "ocxPr");
			}
		}
		finally
		{
			// The iterator is disposed even if a child's writeXml throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		writer.finish();
	}

	private OcxPrElementData.OcxPrBuilder ocxPrFactory;
	private OcxPrElementData.OcxPrBuilderBase ocxPrAppender;

	/**
	 * Appends a new empty entry and returns it for the caller to fill. Unlike the single-valued
	 * children of other classes, any number may be added.
	 */
	private OcxPrElementData addOcxPr()
	{
		OcxPrElementData newObj = new OcxPrElementData();
		ocxProperties.addItem(newObj);
		return newObj;
	}
}
