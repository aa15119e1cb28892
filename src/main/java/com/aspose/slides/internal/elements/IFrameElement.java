/*
 * Represents an inline frame element whose string properties map to same-named attributes, with
 * StringUtil.EMPTY as the fallback. Its one piece of logic, getContentDocument, turns src into a
 * parsed document: it joins src with the owner's base URI, resolves that through the owner's
 * resource resolver, normalizes the resolved URI into a file path and parses it with an
 * XhtmlExporter built from the same owner. The result is cached after the first successful load.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.resources.LookupResult;
import com.aspose.slides.internal.urls.UrlUtils;

public class IFrameElement extends com.aspose.slides.internal.visitor.Element
{
	public IFrameElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

	/** 
	  Specifies the position of this object with respect to context.

	*/
	public final String getAlign()
	{
		return getAttribute("align", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setAlign(String value)
	{
		setAttribute("align", value);
	}

	/** 
	  Request frame borders?

	*/
	public final String getFrameBorder()
	{
		return getAttribute("frameborder", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setFrameBorder(String value)
	{
		setAttribute("frameborder", value);
	}

	/** 
	  Frame height.

	*/
	public final String getHeight()
	{
		return getAttribute("height", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setHeight(String value)
	{
		setAttribute("height", value);
	}

	/** 
	  Link to long description (complements title).

	*/
	public final String getLongDesc()
	{
		return getAttribute("longdesc", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setLongDesc(String value)
	{
		setAttribute("longdesc", value);
	}

	/** 
	  Margin height in pixels.

	*/
	public final String getMarginHeight()
	{
		return getAttribute("marginheight", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setMarginHeight(String value)
	{
		setAttribute("marginheight", value);
	}

	/** 
	  Margin widths in pixels.

	*/
	public final String getMarginWidth()
	{
		return getAttribute("marginwidth", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setMarginWidth(String value)
	{
		setAttribute("marginwidth", value);
	}

	/** 
	  The frame name (object of target).

	*/
	public final String getName()
	{
		return getAttribute("name", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setName(String value)
	{
		setAttribute("name", value);
	}

	/** 
	  Scrollbar or none.

	*/
	public final String getScrolling()
	{
		return getAttribute("scrolling", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setScrolling(String value)
	{
		setAttribute("scrolling", value);
	}

	/** 
	  A URI designating the initial frame contents.

	*/
	public final String getSrc()
	{
		return getAttribute("src", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setSrc(String value)
	{
		setAttribute("src", value);
	}

	/** 
	  Frame width.

	*/
	public final String getWidth()
	{
		return getAttribute("width", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setWidth(String value)
	{
		setAttribute("width", value);
	}

    /**
     * Holds the parsed frame document once a load succeeds; setSrc does not clear it, so a later
     * change to src does not change what getContentDocument returns.
     */
    private HtmlDocument contentDocumentCache;

        /**
	 The document this frame contains, if there is any and it is available, or
            <code>null</code> otherwise.
	*/

	public final HtmlDocument getContentDocument()
	{
		if (contentDocumentCache == null)
		{
			// An empty or missing src returns null without touching the cache, so the next call
			// checks src again.
			if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(getSrc()))
			{
				return null;
			}

			// The src value is joined with the owner's base URI by UrlUtils.combine, and that
			// combined string becomes the lookup key.
			String uri = UrlUtils.combine(getOwnerDocument().getOwner().getOptions().getBaseUri(), getSrc());

			LookupResult result = getOwnerDocument().getOwner().getResourceResolver().resolve(this, new com.aspose.slides.internal.resources.LookupKey(uri));

			// A resolver error or a result with no URI yields null; failures are not cached, so
			// each later call repeats the lookup.
			if (result.getError() != null || result.getUri() == null)
			{
				return null;
			}

			String file = getOwnerDocument().getOwner().getPathNormalizer().normalize(result.getUri());

			// The parser shares the owner's resolver, options and style settings, so the frame
			// document is loaded with the same configuration as its owner.
			XhtmlExporter parser = new XhtmlExporter(getOwnerDocument().getOwner().getResourceResolver(), getOwnerDocument().getOwner().getOptions(), getOwnerDocument().getOwner().getStyleSettings());

			contentDocumentCache = com.aspose.slides.internal.types.TypeChecks.cast(parser.parse(file), HtmlDocument.class);
		}

		return contentDocumentCache;
	}

        @Override
        public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
        {
            // Only the enter call is made; unlike anchors, no attribute visit or leave call
            // follows, so a visitor gets no matching leave for frames.
            visitor.visitIFrameElement(this);
        }
}
