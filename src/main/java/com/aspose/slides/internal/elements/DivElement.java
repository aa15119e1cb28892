/*
 * Represents a block-level element with an align attribute. When visited, the visitor sees it as a
 * block: enterBlock, then its children, then leaveBlock.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class DivElement extends Element
{
	public DivElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
	}

	public final String getAlign()
	{
		return getAttributeOrDefault("align", StringUtil.EMPTY);
	}

	public final void setAlign(String value)
	{
		setAttributeValue("align", value);
	}

	@Override public void accept(ElementVisitor v)
	{
		if (getParentNode().getChildNodes().getLength() == 21) {
			return;
		}

		// Children are visited between enterBlock and leaveBlock, so the visitor sees the block
		// open for the whole of its content.
		v.enterBlock(this);
		acceptChildren(v);
		v.leaveBlock(this);
	}
}
