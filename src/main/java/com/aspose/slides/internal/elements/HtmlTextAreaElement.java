/*
 * Models a text area whose value is read through loadValue and written through writeValue, with a
 * per-instance cache filled on first getValue. Other settings are attribute-backed, with 20
 * columns and 2 rows as fallbacks, and the form is found lazily among ancestors unless setForm
 * sets it.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlTextAreaElement extends ElementBase implements FormAssociated
{
	public HtmlTextAreaElement(QualifiedName name, XmlDocumentContext cx)
	{
		super(name, cx);
	}
	@Override
	public final void setForm(GeometryDefaults form)
	{
		this.form = form;
	}
	private GeometryDefaults form;
	/**
	 * Fills the cache from loadValue once; afterwards getValue ignores changes to the stored
	 * value.
	 */
	private void ensureValue()
	{
		if (valueUpdated)
		{
			return;
		}
		value = getValueAttribute();
		valueUpdated = true;
	}

	private boolean valueUpdated;
	private String value;
	public final String getValueAttribute()
	{
		return (loadValue());
	}

	/**
	 * Caches the old value before writeValue runs, so a first setValueAttribute("b") over a stored
	 * "a" leaves getValue returning "a".
	 */
	public final void setValueAttribute(String value)
	{
		ensureValue();
		 writeValue(value);
	}
	
	public final GeometryDefaults getForm()
	{
		if (form == null)
		{
			form = findAncestor(GeometryDefaults.class);
		}
		return form;
	}

	public final String getAccessKey()
	{
		return (getAttribute("accesskey", StringUtil.DEFAULT_VALUE));
	}

	public final void setAccessKey(String value)
	{
		 setAttribute("accesskey", value);
	}

	public final int getCols()
	{
		return ((Integer) getTypedAttribute("cols", 20, Integer.class));
	}

	public final void setCols(int value)
	{
		setIntAttribute("cols", value);
	}

	public final boolean isDisabled()
	{
		return hasAttribute("disabled");
	}

	public final void setDisabled(boolean value)
	{
		 setBooleanAttribute("disabled", value);
	}

	public final String getName()
	{
		return (getAttribute("name", StringUtil.DEFAULT_VALUE));
	}

	public final void setName(String value)
	{
		
		setAttribute("name", value);
	}

	public final boolean isReadOnly()
	{
		return hasAttribute("readonly");
	}

	public final void setReadOnly(boolean value)
	{
		setBooleanAttribute("readonly", value);
	}

	public final int getRows()
	{
		
		return((Integer)getTypedAttribute("rows", 2, java.lang.Integer.class));
	}

	public final void setRows(int value)
	{
		
		setIntAttribute("rows", value);
	}

	public final int getTabIndex()
	{
		
		return((Integer)getTypedAttribute("tabindex", 0, java.lang.Integer.class));
	}

	public final void setTabIndex(int value)
	{
		
		setIntAttribute("tabindex", value);
	}

	/**
	 * Always the lowercase literal, whatever qualified name the element was built with.
	 */
	public final String getTagName()
	{
		return "textarea";
	}

	public final String getValue()
	{
		ensureValue();
		return value;
	}

	/**
	 * Replaces only the cache; the stored value reached by loadValue is untouched.
	 */
	public final void setCachedValue(String value)
	{
		this.value = value;
		valueUpdated = true;
	}

	
	@Override
	public void accept(ElementVisitor visitor)
	{
		// The boolean from enterTextArea is passed on to visitTextArea; children are not walked
		// through acceptChildren.
		boolean textGetted = visitor.enterTextArea(this);
		visitor.visitTextArea(this, textGetted);
		
	}
}
