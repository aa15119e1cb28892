/*
 * Holds a slide zoom object: a referenced slide id, an optional cId attribute, a zoom-properties
 * child and an optional extension list. readAttributes fills the two ids first. readContent then
 * builds the zmPr and extLst children and skips any other child. writeXml writes the attributes
 * and then the children in that same order. cId starts at the all-ones 32-bit value, which stands
 * for unset and keeps the attribute out of the output.
 */
package com.aspose.slides.internal.odf;

public class SlideZoomObject extends com.aspose.slides.internal.odf.BaseElement
{
	private long sldId;
	private long cId;
	private com.aspose.slides.internal.odf.PreviewImageElementData zmPr;
	private com.aspose.slides.internal.odf.ExtLstElement extLst;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
	
	/**
	 * One table serves both passes: entries 0 and 1 name child elements for readContent, and
	 * entries 2 and 3 name attributes for readAttributes. So an attribute called zmPr, or a child
	 * called sldId, is ignored.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("zmPr", "extLst", "sldId", "cId"); 
	
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		this.readAttributes(reader);
		// An empty element has no children, so only its attributes are read.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipped=false;
		// after a skipped child the reader already stands on the next node, so no read is needed
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elementName)))
		{
			// The loop stops at this element's own end tag (node type 15 with the same local name)
			// or at the end of input.
			skipped = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// A repeated zmPr or extLst child replaces the earlier one.
					this.zmPr = new PreviewImageElementData(reader);
					continue;
				case 1:
					this.extLst = new ExtLstElement(reader);
					continue;
				}
				// Skipping consumes the whole unknown subtree, so nested elements with this
				// element's name cannot end the loop.
				reader.skip();
				skipped = true;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations carry no data for this object and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean flag = true;
			// The first match uses the attribute's qualified name, prefix included, exactly as
			// written.
			switch (childNames.indexOf(reader.getName()))
			{
			case 2:
				// Masking keeps the low 32 bits, so the stored value is the unsigned reading in
				// 0..4294967295.
				this.sldId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 
						0xffffffffL;
				break;
			case 3:
				this.cId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 
						0xffffffffL;
				break;
			default:
				flag = false;
				break;
			}
			if (flag)
			{
				continue;
			}
			// A name that did not match directly gets a second try with the name resolveName
			// returns for the same attribute.
			switch (childNames.indexOf(this.resolveName(reader)))
		    {
            case 2:
                this.sldId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xffffffffL;
                break;
            case 3:
                this.cId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(reader.getValue()) & 0xffffffffL;
                break;
		    }
		}
		// Returns the reader from the last attribute to the element, so readContent's
		// isEmptyElement check and later reads start from the element.
		reader.moveToElement();
	}
	
	public SlideZoomObject(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public SlideZoomObject() 
	{
		this.initialize();
	}
	
	/**
	 * sldId keeps Java's default of 0; only cId needs a sentinel, because only cId can be left out
	 * on output.
	 */
	@Override
	protected void setDefaults()
	{
		// 0xFFFFFFFF marks the attribute as unset
		this.cId = 4294967295L;
	}
	@Override
	protected void initDelegates() 
	{
		this.addExtLstDelegate = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory()
        {
        	@Override
        	public String getDelegateId()
        	{
        		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.zoom_CT_SlideZoomObjectElementData.AddExtLstInternal()";
        	}
        	
        	@Override
        	public ExtensionListBase invoke()
            {
        		return SlideZoomObject.this.createExtLst();
            }
        };
        this.setExtLstDelegate = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2()
        {
        	@Override
        	public String getDelegateId()
        	{
        		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.zoom_CT_SlideZoomObjectElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            
            @Override
            public void invoke(ExtensionListBase extensionListBase)
            {
            	SlideZoomObject.this.setExtLst(extensionListBase);
            }
        };
	}
	
	@Override
	protected void createChildren()
	{
		this.zmPr = new PreviewImageElementData();
	}
	
	@Override
	public void writeXml(String str1, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String str2)
	    {
			// Starts the output with the caller's prefix and name; endElement at the end closes
			// it.
			uriResolver.addRelationship(str1, str2, null);
			// sldId is written without any condition, so a default object writes sldId="0".
			uriResolver.setAttributeValue("sldId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.sldId));
			// Only the low 32 bits are compared, so any cId equal to 4294967295 is left out,
			// whether it comes from the default, from setCId or from input; for example,
			// cId="4294967295" that was read in is not written back.
			if ((this.cId & 0xffffffffL) != 0xffffffffL)
	       {
	                uriResolver.setAttributeValue("cId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt(this.cId));
	       }
			// zmPr is written without a null check, so it must have been set by createChildren or
			// by reading a zmPr child.
			this.zmPr.writeXml("pslz", uriResolver, "zmPr");
	        if (this.extLst != null)
	        {
	        	this.extLst.writeXml("pslz", uriResolver, "extLst");
	        }
	        uriResolver.endElement();
	    }

	private ExtensionListBase createExtLst()
	{
		// A second extension list requested through addExtLstDelegate throws rather than replacing
		// the first.
		if (this.extLst != null)
	    {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
	    }
		this.extLst = new ExtLstElement();
		return this.extLst;
	}
	
	private void setExtLst(ExtensionListBase extensionListBase)
    {
		// Throws ClassCastException for other ExtensionListBase types; null removes the list from
		// the output.
		this.extLst = (ExtLstElement) extensionListBase;
    }
	
	public final long getSldId()
	{
		return this.sldId;
	}
	
	public final void setSldId(long v)
	{
		this.sldId = v;
	}
	
	public final long getCId()
	{
		return this.cId;
	}
	
	/**
	 * There is no range check, and setting 4294967295 makes writeXml leave cId out.
	 */
	public final void setCId(long v)
	{
		this.cId = v;
	}
	
	public final PreviewImageElementData getZmPr()
	{
		return this.zmPr;
	}

}
