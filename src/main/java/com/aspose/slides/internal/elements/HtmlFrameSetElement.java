/*
 * Models a frameset element: cols and rows are kept as raw attribute strings, the visitor walk
 * brackets the children with frameset enter and leave calls, and getFrames gathers FRAME elements
 * into a fresh list.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class HtmlFrameSetElement extends ElementBase
{
	public HtmlFrameSetElement(QualifiedName qname, XmlDocumentContext cx)
	{
		super(qname, cx);
	}

	public final String getCols()
	{
		return (getAttribute("cols", StringUtil.DEFAULT_VALUE));
	}

	public final void setCols(String value)
	{
		 setAttribute("cols", value);

	}

	public final String getRows()
	{
		return (getAttribute("rows", StringUtil.DEFAULT_VALUE));
	}

	public final void setRows(String value)
	{
		 setAttribute("rows", value);
	}
	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.enterFrameset(this);
	    acceptChildren(visitor);
	    visitor.leaveFrameset(this);
	    
	}
	
	/**
	 * Builds a new list on every call from the elements getElementsByTagName returns for FRAME,
	 * casting each to HtmlFrameElement, so a node of another type there throws ClassCastException;
	 * the iterator is disposed in finally when it implements IDisposable, even if a cast fails.
	 */
	public final IGenericList<HtmlFrameElement> getFrames()
	{
		List<HtmlFrameElement> list = new List<HtmlFrameElement>();
		Iterator iterator = getElementsByTagName("FRAME").iterator();
		try
		{
			while (iterator.hasNext())
			{
				list.addItem((HtmlFrameElement) iterator.next());
			}
		}
		finally
		{
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		return list;
	}
}
