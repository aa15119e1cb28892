/*
 * Represents an inline font element whose color, face and size are kept as attributes. A visitor
 * treats it as a run: it enters the run, visits the children, then leaves the run.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class FontElement extends Element
{
	public FontElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	public final String getColor()
	{
		return getAttributeOrDefault("color", StringUtil.EMPTY);
	}

	public final void setColor(String value)
	{
		setAttributeValue("color", value);
	}

	public final String getFace()
	{
		return getAttributeOrDefault("face", StringUtil.EMPTY);
	}

	public final void setFace(String value)
	{
		setAttributeValue("face", value);
	}

	/**
	 * Falls back to 0 when the size attribute is absent. setSize writes the value back through
	 * setAttributeNumber, so the attribute holds a number rather than free text.
	 */
	public final int getSize()
	{
		return getAttributeNumber("size", 0, Integer.class).intValue();
	}

	public final void setSize(int value)
	{
		setAttributeNumber("size", value);
	}

	@Override public void accept(ElementVisitor v)
	{
		v.enterRun(this); acceptChildren(v); v.leaveRun(this);
	}
}
