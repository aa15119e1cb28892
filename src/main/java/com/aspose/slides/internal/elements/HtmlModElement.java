/*
 * Exposes cite and datetime as raw, unparsed strings and, in a visitor walk, brackets the
 * element's children with run enter and leave calls.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlModElement extends ElementBase
{
	public HtmlModElement(QualifiedName qn, XmlDocumentContext cx)
	{
		super(qn, cx);
	}

	public final String getCite()
	{
		return (getAttribute("cite", StringUtil.DEFAULT_VALUE));
	}

	public final void setCite(String value)
	{
		setAttribute("cite", value);

	}

	/**
	 * Returned as stored; no date parsing happens here.
	 */
	public final String getDateTime()
	{
		return (getAttribute("datetime", StringUtil.DEFAULT_VALUE));
	}

	public final void setDateTime(String value)
	{
		setAttribute("datetime", value);
	}

	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.enterRun(this);
		acceptChildren(visitor);
		visitor.leaveRun(this);		
	}
}
