/*
 * Holds a color scale as two ordered lists: cfvo value objects and color elements. readContent
 * hands each "cfvo" child to a new CfvoElement and each "color" child to a new ColorElement2, and
 * the child's constructor reads it from the same reader; other children are skipped. setDefaults
 * supplies the two empty lists. writeXml writes every cfvo child, then every color child, each
 * with the "ssml" prefix, and then closes this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ColorScaleElement extends ElementBase
{

	/**
	 * Filled in document order by readContent. Order matters because writeXml writes the items
	 * back in list order.
	 */
	private List<CfvoElement> cfvoList;
	private List<ColorElement2> colorList;
	/**
	 * These delegate fields hold anonymous objects, created in initDelegates, that supply only an
	 * id string.
	 */
	private CfvoElement.AddExtLstDelegate addCfvoDelegate;

	public abstract static class ColorScaleAddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	private CfvoElement.SetExtLstDelegate appendCfvoDelegate;

	public abstract static class ColorScaleSetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	private ColorElement2.ColorAddDelegate addColorDelegate;
	private ColorElement2.ColorSetDelegate appendColorDelegate;

	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elemName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node, so read() is not called again
		boolean b = false;
		// The left side keeps the loop on the node that skip() left the reader on, including an
		// end tag, without calling read().
		while (b == true || xmlReader.read())
		{
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.EndElement && com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(), elemName))
			{
				break;
			}
			b = false;
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.Element)
			{
				// Index 0 ("cfvo") and index 1 ("color") come from the NameIndex declared below.
				// These names are child element names, since this element reads no attributes.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
					{
						// The child's constructor reads the child from the shared reader, after
						// which the loop continues with read().
						CfvoElement cfvoElement = new CfvoElement(xmlReader);
						cfvoList.addItem(cfvoElement);
						break;
					}
					case 1:
					{
						ColorElement2 colorElement = new ColorElement2(xmlReader);
						colorList.addItem(colorElement);
						break;
					}
					default:
						xmlReader.skip();
						b = true;
						break;
				}
			}
		}
	}

	// this element has no attributes to read
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public ColorScaleElement(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}

	public ColorScaleElement()
	{
		super();
		initialize();
	}
	
	private static final NameIndex attributeNames = new NameIndex("cfvo", "color");

	@Override
	protected void setDefaults()
	{
		// Fresh empty lists, so a newly built scale writes only its own open and end tags until
		// items are added.
		cfvoList = new List<CfvoElement>();
		colorList = new List<ColorElement2>();
	}

	@Override
	protected void initDelegates()
	{
		addCfvoDelegate = new CfvoElement.AddExtLstDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorScaleElementData.AddCfvoInternal()";
			}
		};
		appendCfvoDelegate = new CfvoElement.SetExtLstDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorScaleElementData.AppendCfvoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfvoElementData)";
			}
		};
		addColorDelegate = new ColorElement2.ColorAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorScaleElementData.AddColorInternal()";
			}
		};
		appendColorDelegate = new ColorElement2.ColorSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorScaleElementData.AppendColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		
	}

	@Override
	public void writeXml(String currentPrefix, RelationshipUriResolver uriResolver, String defaultPrefix)
	{
		uriResolver.addRelationship(currentPrefix, defaultPrefix, null);
		// All cfvo items are written before any color item, so cfvo and color children that were
		// mixed in the input are written back grouped.
		Iterator<CfvoElement> enumerator = cfvoList.iterator();
		try
		{
			while (true)
			{
				if (!enumerator.hasNext())
				{
					break;
				}
				CfvoElement item = enumerator.next();
				item.writeXml("ssml", uriResolver, "cfvo");
			}
		}
		finally
		{
			// The iterator is disposed only if it implements IDisposable. Running this in finally
			// means disposal also happens when a child's writeXml throws.
			if (TypeUtil.isInstanceOf(enumerator, IDisposable.class))
			{
				((IDisposable)enumerator).dispose();
			}
		}
		Iterator<ColorElement2> enumerator2 = colorList.iterator();
		try
		{
			while (true)
			{
				if (!enumerator2.hasNext())
				{
					break;
				}
				ColorElement2 item2 = enumerator2.next();
				item2.writeXml("ssml", uriResolver, "color");
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(enumerator2, IDisposable.class))
			{
				((IDisposable)enumerator2).dispose();
			}
		}
		uriResolver.writeEndElement();
	}


}
