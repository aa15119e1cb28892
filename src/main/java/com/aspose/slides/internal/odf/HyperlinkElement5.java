/*
 * Holds a hyperlink element's data and converts it between XML and fields. readContent passes
 * attributes to readAttributes, then reads snd and extLst children into soundElement and
 * extensionList and skips other children. writeXml writes the same values back, leaving out each
 * attribute that still equals its setDefaults value. One static attributeTable serves both
 * lookups: indices 0–1 name children and 2–9 name attributes. The extLst delegates built in
 * initDelegates let callers create or replace the extension list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.serializationutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HyperlinkElement5 extends BaseElement
{
	public abstract static class HyperlinkCreator extends ConversionBase
	{
		public abstract HyperlinkElement5 create();
	} 
	public abstract static class HyperlinkSetter extends ConversionBase
	{
	} 

	public  HyperlinkElement5(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public  HyperlinkElement5()
	{
		initialize();
	}
	
	/**
	 * Children are matched by local name, so a prefixed a:snd still selects index 0. Each child
	 * object is built from the reader while it is positioned at that child.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skipContent = false;
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// After reader.skip() the reader already sits on the next node, so skipContent makes the
		// loop look at that node without calling read() first, unless isProcessed() is true.
		while ((skipContent && !reader.isProcessed()) || reader.read())
		{
			skipContent = false;
			// node type 1: start of an element
			if (reader.getNodeType() == 1)
			{
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second snd child replaces the first, so the last one read is kept.
						soundElement = new BlipEmbed(reader);
						continue;

					case 1:
						// Assigning the field here bypasses addExtLst, so a repeated extLst
						// overwrites the earlier list instead of throwing.
						extensionList = new OfficeArtExtensionList(reader);
						continue;

					default:
						reader.skip();
						skipContent = true;
						continue;

				}
			}
			// node type 15: end of an element
			else if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getName(), elementName))
				break;
		}
	}
	
	/**
	 * Each attribute is looked up by local name first, then by qualified name if nothing was
	 * handled. Unmatched attributes, including ones named snd or extLst, are ignored.
	 */
	private void readAttributes(XmlReader reader)
	{
		boolean handled;
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			handled = true;
			switch (attributeTable.indexOf(reader.getLocalName()))
			{
				case 2:
					relationId = reader.getAttributeValue();
					break;

				case 3:
					invalidUrl = reader.getAttributeValue();
					break;

				case 4:
					action = reader.getAttributeValue();
					break;

				case 5:
					targetFrame = reader.getAttributeValue();
					break;

				case 6:
					tooltip = reader.getAttributeValue();
					break;

				case 7:
					history = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;

				case 8:
					highlightClick = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;

				case 9:
					endSnd = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;

				default:
					handled = false;
					break;

			}
			if (!handled)
			{
				// retry with the prefixed name, e.g. "r:id"
				switch (attributeTable.indexOf(getQualifiedName(reader)))
				{
					// r:id is handled here: its local name, id, has no table entry, so the first
					// lookup leaves handled false.
					case 2:
						relationId = reader.getAttributeValue();
						continue;

					case 3:
						invalidUrl = reader.getAttributeValue();
						continue;

					case 4:
						action = reader.getAttributeValue();
						continue;

					case 5:
						targetFrame = reader.getAttributeValue();
						continue;

					case 6:
						tooltip = reader.getAttributeValue();
						continue;

					case 7:
						history = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						continue;

					case 8:
						highlightClick = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						continue;

					case 9:
						endSnd = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;

				}
			}
		}
		// Puts the reader back from the last attribute onto the element, so the isEmptyElement
		// check in readContent right after this call applies to the element itself.
		reader.moveToElement();
	}

	/**
	 * Each value here is one that writeXml leaves out, so a fresh element writes no optional
	 * attributes. relationId is not assigned here and stays null.
	 */
	@Override
	protected void setDefaults()
	{
		invalidUrl = "";
		action = "";
		targetFrame = "";
		tooltip = "";
		history = true;
		highlightClick = false;
		endSnd = false;
	}
	
	@Override
	protected void initDelegates()
	{
		sndAddDelegate = new BlipEmbed.BlipEmbedFactory() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData.AddSndInternal()";
			}
		};
		sndSetDelegate = new BlipEmbed.BlipEmbedAppender() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData.SetSndInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EmbeddedWAVAudioFileElementData)";
			}
		};
		extLstAddDelegate = new ExtensionListBase.ExtLstFactory() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		extLstSetDelegate = new ExtensionListBase.ExtLstSetter2() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		// When resolveUri for the DrawingML namespace gives the prefix a, null is passed as the
		// namespace. For any other result the URI itself is passed.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			resolver.addRelationship(prefix, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			resolver.addRelationship(prefix, localName, null);
		if (relationId != null)
		{
			// Declares the relationships namespace under prefix r only when resolveUri finds no
			// mapping for it, so the r:id written next has a bound prefix.
			if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
				resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			resolver.setAttributeValue("r:id", relationId);
		}
		// String attributes are written only when they differ from the empty default.
		if (!"" .equals(invalidUrl))
			resolver.setAttributeValue("invalidUrl", invalidUrl);
		if (!"" .equals(action))
			resolver.setAttributeValue("action", action);
		if (!"" .equals(targetFrame))
			resolver.setAttributeValue("tgtFrame", targetFrame);
		if (!"" .equals(tooltip))
			resolver.setAttributeValue("tooltip", tooltip);
		// history defaults to true and is written only when false, so its written value is always
		// 0. highlightClick and endSnd are written only when true, which gives 1.
		if (!history)
			resolver.setAttributeValue("history", (history) ? ("1"):("0"));
		if (highlightClick)
			resolver.setAttributeValue("highlightClick", (highlightClick) ? ("1"):("0"));
		if (endSnd)
			resolver.setAttributeValue("endSnd", (endSnd) ? ("1"):("0"));
		// Children always use prefix a and the fixed names snd and extLst, whatever prefix this
		// element was written with.
		if (soundElement != null)
			soundElement.writeXml("a", resolver, "snd");
		if (extensionList != null)
			extensionList.writeXml("a", resolver, "extLst");
		resolver.close();
	}
	
	/**
	 * An entry's position is its case label in readContent and readAttributes, so reordering
	 * entries changes which field a name fills.
	 */
	private static final NameIndex attributeTable = new NameIndex("snd", "extLst", "r:id", "invalidUrl", "action", "tgtFrame", "tooltip", "history", "highlightClick", "endSnd");

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetDelegate()
	{
		return this.extLstSetDelegate;
	}

	/**
	 * Enforces a single extension list: throws if extensionList is already set. Otherwise it
	 * stores a new empty OfficeArtExtensionList and returns it for the caller to fill.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extensionList != null)
			throw new Exception("Only one <extLst> element can be added.");
		extensionList = new OfficeArtExtensionList();
		return extensionList;
	}

	/**
	 * The cast needs an OfficeArtExtensionList, or a ClassCastException is thrown. Passing null
	 * clears the list, and writeXml then writes no extLst.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extensionList = (OfficeArtExtensionList)value;
	}

	/**
	 * Null when absent. setDefaults does not assign it, and writeXml skips r:id while it is null.
	 */
	private String relationId;

	public final String getRelationId()
	{
		return relationId;
	}
 
	public final void setRelationId(String value)
	{
		relationId = value;
	}

	private String invalidUrl;

	public final String getInvalidUrl()
	{
		return invalidUrl;
	}
 
	public final void setInvalidUrl(String value)
	{
		invalidUrl = value;
	}

	private String action;

	public final String getAction()
	{
		return action;
	}
 
	public final void setAction(String value)
	{
		action = value;
	}

	private String targetFrame;

	public final String getTargetFrame()
	{
		return targetFrame;
	}
 
	public final void setTargetFrame(String value)
	{
		targetFrame = value;
	}

	private String tooltip;

	public final String getTooltip()
	{
		return tooltip;
	}
 
	public final void setTooltip(String value)
	{
		tooltip = value;
	}

	private boolean history;

	public final boolean isHistory()
	{
		return history;
	}
 
	public final void setHistory(boolean value)
	{
		history = value;
	}

	private boolean highlightClick;

	public final boolean isHighlightClick()
	{
		return highlightClick;
	}
 
	public final void setHighlightClick(boolean value)
	{
		highlightClick = value;
	}

	private boolean endSnd;

	public final boolean isEndSnd()
	{
		return endSnd;
	}
 
	public final void setEndSnd(boolean value)
	{
		endSnd = value;
	}

	private BlipEmbed soundElement;

	public final BlipEmbed getSoundElement()
	{
		return soundElement;
	}

	private OfficeArtExtensionList extensionList;

	public final ExtensionListBase getExtLst()
	{
		return extensionList;
	}

	private BlipEmbed.BlipEmbedFactory sndAddDelegate;
	private BlipEmbed.BlipEmbedAppender sndSetDelegate;
	private ExtensionListBase.ExtLstFactory extLstAddDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetDelegate;
}
