/*
 * Represents a link element, exposing its disabled flag and its charset, href, hreflang, media,
 * rel, rev, target and type attributes; the string getters return an empty string when an
 * attribute is absent. StylesheetCollection reads rel and the unescaped href to load linked
 * stylesheets. The element produces no visitor callbacks.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class LinkElement extends Element
{
	public LinkElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	/**
	 * True when the disabled attribute is present at all; its value is not examined.
	 */
	public final boolean isDisabled()
	{
		return hasAttribute("disabled");
	}

	public final void setDisabled(boolean value)
	{
		setAttributeFlag("disabled", value);
	}

	public final String getCharset()
	{
		return getAttributeOrDefault("charset", StringUtil.EMPTY);
	}

	public final void setCharset(String value)
	{
		setAttributeValue("charset", value);
	}

	/**
	 * Turns every escaped "&amp;" back into "&", so a stylesheet URL such as "a.css?x=1&amp;y=2"
	 * is read as "a.css?x=1&y=2".
	 */
	public final String getHref()
	{
		String result = getAttributeOrDefault("href", StringUtil.EMPTY);
		// The search only avoids calling replace when there is no escaped ampersand to turn back.
		if ((result != null) && (StringUtil.indexOf(result, "&amp;") != -1)) {
			result = StringUtil.replace(result, "&amp;", "&");
		}
		return result;
	}

	public final void setHref(String value)
	{
		// Stores the value as given, so a later getHref unescapes any &amp; it contains.
		setAttributeValue("href", value);
	}

	public final String getHreflang()
	{
		return getAttributeOrDefault("hreflang", StringUtil.EMPTY);
	}

	public final void setHreflang(String value)
	{
		setAttributeValue("hreflang", value);
	}

	public final String getMedia()
	{
		return getAttributeOrDefault("media", StringUtil.EMPTY);
	}

	public final void setMedia(String value)
	{
		setAttributeValue("media", value);
	}

	public final String getRel()
	{
		return getAttributeOrDefault("rel", StringUtil.EMPTY);
	}

	public final void setRel(String value)
	{
		setAttributeValue("rel", value);
	}

	public final String getRev()
	{
		return getAttributeOrDefault("rev", StringUtil.EMPTY);
	}

	public final void setRev(String value)
	{
		setAttributeValue("rev", value);
	}

	public final String getTarget()
	{
		return getAttributeOrDefault("target", StringUtil.EMPTY);
	}

	public final void setTarget(String value)
	{
		setAttributeValue("target", value);
	}

	public final String getType()
	{
		return getAttributeOrDefault("type", StringUtil.EMPTY);
	}

	public final void setType(String value)
	{
		setAttributeValue("type", value);
	}

	/**
	 * Link elements produce no visitor callbacks, and their children are not visited.
	 */
	@Override public void accept(ElementVisitor v)
		{ }
}
