/*
 * Represents a script element. Its source text is the element's text content, while htmlfor,
 * event, charset, defer, src and type are attributes. Visiting hands the whole element to the
 * visitor's visitScript callback, and its children are not walked.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class ScriptElement extends Element
{
	public ScriptElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	public final String getText()
	{
		return getTextContent();
	}

	public final void setText(String value)
	{
		setTextContent(value);
	}

	public final String getHtmlFor()
	{
		// The attribute read here is named htmlfor, not for.
		return getAttributeOrDefault("htmlfor", StringUtil.EMPTY);
	}

	public final void setHtmlFor(String value)
	{
		setAttributeValue("htmlfor", value);
	}

	public final String getEvent()
	{
		return getAttributeOrDefault("event", StringUtil.EMPTY);
	}

	public final void setEvent(String value)
	{
		setAttributeValue("event", value);
	}

	public final String getCharset()
	{
		return getAttributeOrDefault("charset", StringUtil.EMPTY);
	}

	public final void setCharset(String value)
	{
		setAttributeValue("charset", value);
	}

	public final boolean isDefer()
	{
		// The presence of the defer attribute alone makes this true.
		return hasAttribute("defer");
	}

	public final void setDefer(boolean value)
	{
		setAttributeFlag("defer", value);
	}

	public final String getSrc()
	{
		return getAttributeOrDefault("src", StringUtil.EMPTY);
	}

	public final void setSrc(String value)
	{
		setAttributeValue("src", value);
	}

	/**
	 * Unlike the other getters, type falls back to text/javascript rather than an empty string
	 * when the attribute is absent.
	 */
	public final String getType()
	{
		return getAttributeOrDefault("type", "text/javascript");
	}

	public final void setType(String value)
	{
		setAttributeValue("type", value);
	}

	@Override public void accept(ElementVisitor v)
		{ v.visitScript(this); }
}
