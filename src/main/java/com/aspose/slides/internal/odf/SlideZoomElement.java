/*
 * Holds a slide zoom element made of one zoom-object child and an optional extension list, and
 * reads and writes it as XML. readContent walks the element's children, builds a SlideZoomObject
 * or an ExtLstElement for the two known names, and skips every other child. writeXml starts the
 * element in the slidezoom namespace and declares any namespace prefixes that are not yet mapped.
 * It then writes the zoom object, followed by the extension list. createChildren supplies an empty
 * zoom object, while the extension list exists only after it is read, created by createExtLst or
 * set by setExtLst.
 */
package com.aspose.slides.internal.odf;

public class SlideZoomElement extends com.aspose.slides.internal.odf.BaseElement
{
	private com.aspose.slides.internal.odf.SlideZoomObject zoomObject;
	private com.aspose.slides.internal.odf.ExtLstElement extLst;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
	
	/**
	 * Positions 0 and 1 of this table are the case labels that readContent switches on.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex childNames = new 
	com.aspose.slides.internal.events2.NameIndex("sldZmObj", "extLst");
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		this.readAttributes(reader);
		// An empty element has no children and no end tag, so reading stops after the attributes.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipped=false;
		// after a skipped child the reader already stands on the next node, so no read is needed
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elementName)))
		{
			// The loop ends at the end tag (node type 15) whose local name matches this element's
			// own, or when the reader runs out of input.
			skipped = false;
			// Only element nodes (type 1) are looked at; text, whitespace and other nodes are
			// passed over by the next read.
			if (reader.getNodeType() == 1)
			{
				switch (childNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// The child constructor consumes the sldZmObj subtree; a second sldZmObj child
					// replaces the first.
					this.zoomObject = new SlideZoomObject(reader);
					// continue leaves skipped false, so the next pass reads on from where the
					// child left the reader.
					continue;
				case 1:
					this.extLst = new ExtLstElement(reader);
					continue;
				}
				// An unknown child is skipped together with all its descendants, so a nested
				// element with this element's name cannot end the loop early.
				reader.skip();
				skipped = true;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}
	
	/**
	 * Builds the element from the reader's current node through the base class's readFrom.
	 */
	public SlideZoomElement(com.aspose.slides.ms.System.Xml.XmlReader reader) 
	{
		this.readFrom(reader);
	}
	
	public SlideZoomElement() 
	{
		this.initialize();
	}
	
	@Override
	protected void setDefaults()
	{
	}
	@Override
	protected void initDelegates() 
	{
		// Exposes createExtLst and setExtLst through ExtensionListBase's factory and setter types;
		// each wrapper also carries a fixed string id for the operation.
		this.addExtLstDelegate = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstFactory()
        {
        	@Override
        	public String getDelegateId()
        	{
        		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.zoom_CT_SlideZoomElementData.AddExtLstInternal()";
        	}
        	
        	@Override
        	public ExtensionListBase invoke()
            {
        		return SlideZoomElement.this.createExtLst();
            }
        };
        this.setExtLstDelegate = new com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2()
        {
        	@Override
        	public String getDelegateId()
        	{
        		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.zoom_CT_SlideZoomElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            
            @Override
            public void invoke(ExtensionListBase extensionListBase)
            {
            	SlideZoomElement.this.setExtLst(extensionListBase);
            }
        };
	}
	
	@Override
	protected void createChildren()
	{
		// writeXml uses zoomObject without a null check, so it relies on this object or on one
		// read from input; the extension list stays null until added, so it is not written by
		// default.
		this.zoomObject = new SlideZoomObject();
	}
	
	@Override
	public void writeXml(String str1, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String str2)
	{
		// Starts the output for this element under the fixed prefix pslz with the name from str2;
		// the endElement call at the end closes it.
		uriResolver.addRelationship("pslz", str2, "http://schemas.microsoft.com/office/powerpoint/2016/slidezoom");
		// Each prefix is declared only when its URI does not resolve yet, so an existing mapping
		// is reused rather than declared twice.
		if (uriResolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2016/6/main") == null)
		{
			uriResolver.addMappedRelationship("xmlns", "p166", null, "http://schemas.microsoft.com/office/powerpoint/2016/6/main");
		}
		if (uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			uriResolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
    
		if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
    
		if (uriResolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
		{
			uriResolver.addMappedRelationship("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
		}
		// The children are written in a fixed order: sldZmObj first, then extLst only if one
		// exists.
		this.zoomObject.writeXml("pslz", uriResolver, "sldZmObj");
		if (this.extLst != null)
		{
			this.extLst.writeXml("pslz", uriResolver, "extLst");
		}
		uriResolver.endElement();
	}

	private ExtensionListBase createExtLst()
	{
		// Only one extension list is allowed, so a second request through addExtLstDelegate throws
		// instead of discarding the first.
		if (this.extLst != null)
	    {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
	    }
		this.extLst = new ExtLstElement();
		return this.extLst;
	}
	
	private void setExtLst(ExtensionListBase extensionListBase)
    {
		// The cast throws ClassCastException for an ExtensionListBase that is not an
		// ExtLstElement; passing null removes the list from the output.
		this.extLst = (ExtLstElement) extensionListBase;
    }
	
public final SlideZoomObject getZoomObject()
{
	return this.zoomObject;
}
	
/**
 * Abstract factory type whose create method yields a SlideZoomElement.
 */
public abstract static class ElementFactory extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract com.aspose.slides.internal.odf.SlideZoomElement create();
}
	
	
}
