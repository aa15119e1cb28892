/*
 * Wraps an anchor element of the document tree, exposing its href and target attributes as
 * strings. When visited, it hands itself to the visitor's visitAnchor callback instead of walking
 * its children.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class AnchorElement extends Element
{
	public AnchorElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	/**
	 * Returns an empty string rather than null when the element has no href attribute; target
	 * behaves the same way.
	 */
	public final String getHref()
	{
		return getAttributeOrDefault("href", StringUtil.EMPTY);
	}

	public final void setHref(String value)
	{
		setAttributeValue("href", value);
	}

	public final String getTarget()
	{
		return getAttributeOrDefault("target", StringUtil.EMPTY);
	}

	public final void setTarget(String value)
	{
		setAttributeValue("target", value);
	}

	@Override public void accept(ElementVisitor v)
		{ v.visitAnchor(this); }
}
