/*
 * Represents an anchor element whose properties are thin wrappers over named attributes, read and
 * written through the inherited getAttribute and setAttribute. Each string getter passes
 * StringUtil.EMPTY as its fallback value, and the tab index getter reads an Integer with 0 as its
 * fallback. The accept method places the attribute visit between the visitor's enter and leave
 * calls for anchors.
 */
package com.aspose.slides.internal.elements;

public class AnchorElement2 extends com.aspose.slides.internal.visitor.Element
{
	public AnchorElement2(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

	public final String getAccessKey()
	{
		return getAttribute("accesskey", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setAccessKey(String value)
	{
		setAttribute("accesskey", value);
	}

	public final String getCharset()
	{
		return getAttribute("charset", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCharset(String value)
	{
		setAttribute("charset", value);
	}

	public final String getCoords()
	{
		return getAttribute("coords", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setCoords(String value)
	{
		setAttribute("coords", value);
	}

	public final String getHref()
	{
		return getAttribute("href", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setHref(String value)
	{
		setAttribute("href", value);
	}

	public final String getHreflang()
	{
		return getAttribute("hreflang", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setHreflang(String value)
	{
		setAttribute("hreflang", value);
	}

	public final String getName()
	{
		return getAttribute("name", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setName(String value)
	{
		setAttribute("name", value);
	}

	public final String getRel()
	{
		return getAttribute("rel", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setRel(String value)
	{
		setAttribute("rel", value);
	}

	public final String getRev()
	{
		return getAttribute("rev", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setRev(String value)
	{
		setAttribute("rev", value);
	}

	public final String getShape()
	{
		return getAttribute("shape", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setShape(String value)
	{
		setAttribute("shape", value);
	}

	public final int getTabIndex()
	{
		// Read as an Integer with 0 as the fallback and then unboxed, so callers get a primitive
		// int rather than the boxed attribute value.
		return getAttribute("tabindex", 0, Integer.class).intValue();
	}

	public final void setTabIndex(int value)
	{
		setAttribute("tabindex", value);
	}

	public final String getTarget()
	{
		return getAttribute("target", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setTarget(String value)
	{
		setAttribute("target", value);
	}

	public final String getType()
	{
		return getAttribute("type", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setType(String value)
	{
		setAttribute("type", value);
	}

	public final void blur()
	{
	}

	public final void focus()
	{
	}

	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{

		// The enter call comes first so the visitor can set up its state for this anchor before
		// the attributes are visited.
		visitor.visitAnchorElement(this);


        visitAttributes(visitor);


        // Closes the pair opened by visitAnchorElement; keeping it after visitAttributes means the
        // leave handler runs only once the attribute visit has returned.
        visitor.leaveAnchorElement(this);
	}

}
