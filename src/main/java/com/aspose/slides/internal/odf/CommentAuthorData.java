/*
 * Holds one comment author: the attributes id, name, initials, lastIdx and clrIdx, plus an
 * optional extension list as the only child element read. Parsing fills the attributes first, then
 * looks for extLst and skips every other child. When the object is built rather than parsed, the
 * callbacks from initDelegates create or set the extension list. writeXml writes all five
 * attributes and then the extension list if one is present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommentAuthorData extends ElementBase
{
	/**
	 * id, lastIdx and clrIdx are longs holding unsigned 32-bit values, from 0 to 4294967295.
	 */
	private long id;
	private String name;
	private String initials;
	private long lastIdx;
	private long clrIdx;
	private ExtLstElement extLst;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * Index 0 is the only child element and indices 1 to 5 are attributes, so a child element
	 * named id or name is skipped by readContent.
	 */
	private static final NameIndex commentNames = new NameIndex(new String[] {
			"extLst",
			"id",
			"name",
			"initials",
			"lastIdx",
			"clrIdx"
	});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		// After skip() the reader already stands on the next node, so it is not read again.
		boolean skipped = false;
		// Node type 15 is an end element.
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{	
			skipped = false;
			if (reader.getNodeType() != 1)
				continue;			
		
			switch (commentNames.indexOf(reader.getLocalName()))
			{
				case 0:
				{	
					extLst = new ExtLstElement(reader);
					break;
				}
				default:
				{
					reader.skip();
					skipped = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
										
			switch (commentNames.indexOf(reader.getName()))
			{
				case 1:
				{	
					// The mask keeps only the low 32 bits as a non-negative long; a result that
					// arrives as the int -1 becomes 4294967295.
					id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				}
				case 2:
				{	
					// This assigns the field, since readAttributes has no local of that name; in
					// readContent and writeXml a local or a parameter named name shadows it.
					name = reader.getValue();
					break;
				}
				case 3:
				{	
					initials = reader.getValue();
					break;
				}
				case 4:
				{	
					lastIdx = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				}
				case 5:
				{	
					clrIdx = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
					break;
				}
				default:
				{
					// Retried under the name resolveName gives; an attribute that is still unknown
					// is ignored.
					switch (commentNames.indexOf(resolveName(reader)))
					{
						case 1:
						{	
							id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
							break;
						}
						case 2:
						{	
							name = reader.getValue();
							break;
						}
						case 3:
						{	
							initials = reader.getValue();
							break;
						}
						case 4:
						{	
							lastIdx = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
							break;
						}
						case 5:
						{	
							clrIdx = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
							break;
						}
						default:
						{	
							break;
						}
					}
					break;
				}
			}
		}
		
		reader.moveToElement();
	}

	public CommentAuthorData(XmlReader reader)
	{	
		readFrom(reader);
	}
		
	public CommentAuthorData()
	{	
		initialize();
	}
	
	/**
	 * No defaults are set: the numbers start at 0 and the strings at null until they are read or
	 * set.
	 */
	@Override
	protected void setDefaults()
	{
		// Do nothing.
	};

	@Override
	protected void initDelegates()
	{
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentAuthorElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return CommentAuthorData.this.createExtLst();
			}
		};
		
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentAuthorElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase value)
			{
				CommentAuthorData.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
		
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(ns, name, null);
			
		// All five attributes are written on every call, with no default check, so a fresh object
		// writes id, lastIdx and clrIdx as 0 and passes null for name and initials.
		resolver.setAttributeValue("id", XmlNumberConverter.toString(id));
		
		// this.name is the author's name; the parameter name is the tag this element is written
		// under.
		resolver.setAttributeValue("name", this.name);
		
		resolver.setAttributeValue("initials", initials);
		
		resolver.setAttributeValue("lastIdx", XmlNumberConverter.toString(lastIdx));
		
		resolver.setAttributeValue("clrIdx", XmlNumberConverter.toString(clrIdx));
			
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		
		resolver.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}
	
	/**
	 * Makes the single extension list for the factory callback and throws if one is already held,
	 * whether from parsing or from a previous call.
	 */
	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		
		extLst = new ExtLstElement();
		return extLst;
	}
	
	/**
	 * Overwrites any existing list; value must be an ExtLstElement or the cast throws
	 * ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}
	
	public final long getId()
	{
		return this.id;
	}
	
	public final void setId(long id)
	{
		this.id = id;
	}
	
	public final String getName()
	{
		return this.name;
	}
	
	public final void setName(String name)
	{
		this.name = name;
	}
	
	public final String getInitials()
	{
		return this.initials;
	}
	
	public final void setInitials(String initials)
	{
		this.initials = initials;
	}
	
	public final void setLastIdx(long lastIdx)
	{
		this.lastIdx = lastIdx;
	}
	
	public final long getClrIdx()
	{
		return this.clrIdx;
	}
	
	public final void setClrIdx(long clrIdx)
	{
		this.clrIdx = clrIdx;
	}
	
	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}

	public abstract static class CommentAuthorHolder extends ConversionBase
	{
	}

	/**
	 * Callback type whose create supplies a new CommentAuthorData.
	 */
	public abstract static class CommentAuthorCreator extends ConversionBase
	{
		public abstract CommentAuthorData create();
	}

}
