/*
 * Exposes an anchor element's attributes as typed getters and setters over the base element's
 * attribute store, and during a visitor walk contributes only its children. String getters pass
 * StringUtil.DEFAULT_VALUE as the fallback, while the flag and number getters fall back to false
 * and 0.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlAnchorElement extends ElementBase
{
	public HtmlAnchorElement(QualifiedName qname, XmlDocumentContext cx)
	{
		super(qname, cx);
	}

	public final String getAccessKey()
	{
		return(getAttribute("accesskey", StringUtil.DEFAULT_VALUE));
	}

	public final void setAccessKey(String value)
	{
		setAttribute("accesskey", value);
	}

	public final String getAlt()
	{
		return (getAttribute("alt", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlt(String value)
	{
		 setAttribute("alt", value);

	}

	public final String getCoords()
	{
		return (getAttribute("coords", StringUtil.DEFAULT_VALUE));
	}

	public final void setCoords(String value)
	{
		 setAttribute("coords", value);

	}

	public final String getHref()
	{
		return (getAttribute("href", StringUtil.DEFAULT_VALUE));
	}

	public final void setHref(String value)
	{
		 setAttribute("href", value);

	}

	/**
	 * Reads nohref as a typed Boolean with false as the fallback rather than by checking whether
	 * the attribute is present; setNoHref writes it through setFlagAttribute.
	 */
	public final boolean isNoHref()
	{
		return ((Boolean) getTypedAttribute("nohref", false, Boolean.class));
	}

	public final void setNoHref(boolean value)
	{
		 setFlagAttribute("nohref", value);

	}

	public final String getShape()
	{
		return (getAttribute("shape", StringUtil.DEFAULT_VALUE));
	}

	public final void setShape(String value)
	{
		setAttribute("shape", value);
	}

	/**
	 * The tab index falls back to 0, and the unboxing cast expects getTypedAttribute to hand back
	 * an Integer.
	 */
	public final int getTabIndex()
	{
		return ((Integer) getTypedAttribute("tabindex", 0, Integer.class));
	}

	public final void setTabIndex(int value)
	{
		setIntAttribute("tabindex", value);
	}

	public final String getTarget()
	{
		return (getAttribute("target", StringUtil.DEFAULT_VALUE));
	}

	public final void setTarget(String value)
	{
		setAttribute("target", value);
	}
	/**
	 * No enter or leave call is made for the anchor itself, so visitors see its content as if the
	 * anchor were not there.
	 */
	@Override
	public void accept(ElementVisitor visitor)
	{
		acceptChildren(visitor);
	}
}
