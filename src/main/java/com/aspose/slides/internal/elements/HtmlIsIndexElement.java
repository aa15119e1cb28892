/*
 * Gives an isindex element a prompt attribute and a form found among its ancestors.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlIsIndexElement extends ElementBase
{
	public HtmlIsIndexElement(QualifiedName qualifiedName, XmlDocumentContext cx)
	{
		super(qualifiedName, cx);
	}

	/**
	 * Unlike the other form-associated elements here, searches the ancestors on every call and
	 * keeps nothing.
	 */
	public final GeometryDefaults getForm()
	{
		return findAncestor(GeometryDefaults.class);
	}

	public final String getPrompt()
	{
		return(getAttribute("prompt", StringUtil.DEFAULT_VALUE));
	}

	public final void setPrompt(String value)
	{
		setAttribute("prompt", value);

	}
	/**
	 * Empty, so neither the element nor its children reach the visitor.
	 */
	@Override
	public void accept(ElementVisitor visitor)
	{
		
		
	}
}
