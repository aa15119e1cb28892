/*
 * Reads and writes a container of hyperlink elements, held as an ordered list of
 * HyperlinkElement4. readContent builds one HyperlinkElement4 for each hyperlink child in document
 * order and skips all other children. writeXml writes the list back in the same order inside one
 * wrapper element. setDefaults creates the list, and both readContent and writeXml need that list
 * to exist.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class HyperlinksElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// after a skip the reader already stands on the next node, so no read is needed
		boolean flag = false;
		while ((flag && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			flag = false;
			if (reader.getNodeType() == 1)
			{
				switch (elementNames.indexOf(reader.getLocalName()))
				{
				case 0:
					{
						// The child's constructor reads the whole hyperlink element from this same
						// reader, and the loop resumes after it.
						HyperlinkElement4 hyperlink = new HyperlinkElement4(reader);
						hyperlinks.addItem(hyperlink);
						continue;
					}
				default:
					reader.skip();
					flag = true;
					continue;
				}
			}
		}
	}

	/**
	 * Nothing is taken from the container's own attributes, so they are neither kept nor written
	 * back.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	public HyperlinksElement(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public HyperlinksElement()
	{
		this.initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The list starts empty; with no hyperlink children, writeXml emits only the element's
		// opening and closing.
		this.hyperlinks = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate only supplies a fixed identifier string through getDelegateId.
		this.addHyperlinkDelegate = new HyperlinkElement4.HyperlinkAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HyperlinksElementData.AddHyperlinkInternal()";
			}
		};
		this.appendHyperlinkDelegate = new HyperlinkElement4.HyperlinkAppendDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HyperlinksElementData.AppendHyperlinkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_HyperlinkElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localNameAsChild)
	{
		resolver.addRelationship(prefix, localNameAsChild, null);
		Iterator it = hyperlinks.iterator();
		try
		{
			while (it.hasNext())
			{
				HyperlinkElement4 el = (HyperlinkElement4) it.next();
				// Each item becomes a "hyperlink" element with the "ssml" prefix, nested inside
				// the element opened above.
				el.writeXml("ssml", resolver, "hyperlink");
			}
		}
		finally
		{
			// Because this runs in finally, an iterator that implements IDisposable is released
			// even when writing a child throws.
			if (TypeChecks.isInstanceOf(it, IDisposable.class))
			{
				((IDisposable) it).dispose();
			}
		}
		resolver.writeEndElement();
	}

	private List<HyperlinkElement4> hyperlinks;

	private HyperlinkElement4.HyperlinkAddDelegate addHyperlinkDelegate;

	private HyperlinkElement4.HyperlinkAppendDelegate appendHyperlinkDelegate;

	private static final NameIndex elementNames = new NameIndex("hyperlink");

	public abstract static class HyperlinksCallback extends ConversionBase
	{
		public abstract void apply(HyperlinksElement hyperlinks);
	}

	public abstract static class HyperlinksHandle extends ConversionBase
	{
	}
}
