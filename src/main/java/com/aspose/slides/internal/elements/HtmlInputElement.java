/*
 * Represents an input control whose string value and checked flag each have two views: the
 * attribute in the document and a per-instance cache filled on first read. The accept method maps
 * the lower-cased type attribute to a visitor call through the inputTypes index, so visitor
 * behaviour depends on that list's order. The owning form is found lazily among ancestors unless
 * setForm supplies it.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlInputElement extends ElementBase implements FormAssociated
{
	public HtmlInputElement(QualifiedName qname, XmlDocumentContext cx)
	{
		super(qname, cx);
	}
	
	/**
	 * Copies the value attribute into the cache once; after valueUpdated is set, later attribute
	 * writes no longer reach getValue.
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
		return getAttribute("value", StringUtil.DEFAULT_VALUE);
	}

	/**
	 * The cache is filled before the attribute is overwritten, so it keeps the earlier value: with
	 * value "a" and no prior read, setValueAttribute("b") leaves getValue returning "a" while
	 * getValueAttribute returns "b".
	 */
	public final void setValueAttribute(String value)
	{
		ensureValue();
		setAttribute("value", value);
	}
	
	private void ensureChecked()
	{

		if (checkedUpdated)
		{
			return;
		}
		checked = isChecked();
		checkedUpdated = true;
	}

	private boolean checkedUpdated;
	private boolean checked;
	public final boolean isChecked()
	{
		return hasAttribute("checked");
	}

	/**
	 * As with the value, ensureChecked runs before the write, so getCheckedState does not follow
	 * this call: it keeps what it held, or the presence of checked from before the change.
	 */
	public final void setChecked(boolean value)
	{
		ensureChecked();
		setBooleanAttribute("checked", value);
	}
	private GeometryDefaults form;
	

	/**
	 * Searches the ancestors only while the field is null; a found form is kept, while a null
	 * result means the search runs again on the next call.
	 */
	public final GeometryDefaults getForm()
	{
		if (form == null)
		{
			form = findAncestor(GeometryDefaults.class);
		}
		return form;

	}
	@Override
	public final void setForm(GeometryDefaults form)
	{
		this.form = form;
	}
	public final String getAccept()
	{
		return (getAttribute("accept", StringUtil.DEFAULT_VALUE));
	}

	public final void setAccept(String value)
	{
		
		setAttribute("accept", value);
	}

	public final String getAccessKey()
	{
		
		return(getAttribute("accesskey", StringUtil.DEFAULT_VALUE));
	}

	public final void setAccessKey(String value)
	{
		
		setAttribute("accesskey", value);
	}

	public final String getAlign()
	{
		
		return (getAttribute("align", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlign(String value)
	{
		setAttribute("align", value);
	}

	public final String getAlt()
	{
		return (getAttribute("alt", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlt(String value)
	{
		setAttribute("alt", value);
	}

	public final boolean getCheckedState()
	{
		ensureChecked();
		return checked;
	}

	/**
	 * Changes only the cached state, not the checked attribute, so isChecked and getCheckedState
	 * can disagree afterwards.
	 */
	public final void setCheckedState(boolean value)
	{
		checked = value;
		checkedUpdated = true;
	}

	public final boolean isDisabled()
	{
		return (hasAttribute("disabled"));
	}

	public final void setDisabled(boolean value)
	{
		setBooleanAttribute("disabled", value);

	}

	/**
	 * Falls back to Short.MAX_VALUE, 32767; the cast requires getTypedAttribute to return a Short,
	 * which is then widened to int.
	 */
	public final int getMaxLength()
	{
		
		return((Short)getTypedAttribute("maxlength", Short.MAX_VALUE, java.lang.Short.class)).intValue();
	}

	public final void setMaxLength(int value)
	{
		
		setIntAttribute("maxlength",value);
	}

	public final String getName()
	{
		
		return(getAttribute("name", StringUtil.DEFAULT_VALUE));
	}

	public final void setName(String value)
	{
		
		setAttribute("name", value);
	}

	public final boolean isReadOnly()
	{
		
		return(hasAttribute("readonly"));
	}

	public final void setReadOnly(boolean value)
	{
		
		setBooleanAttribute("readonly", value);
	}

	/**
	 * A missing size yields 20.
	 */
	public final int getSize()
	{
		return ((Integer) getTypedAttribute("size", 20, Integer.class));
	}

	public final void setSize(int value)
	{
		
		setIntAttribute("size", value);
	}

	public final String getSrc()
	{
		
		return(getAttribute("src", StringUtil.DEFAULT_VALUE));
	}

	public final void setSrc(String value)
	{
		
		setAttribute("src", value);
	}

	public final int getTabIndex()
	{
		
		return((Integer)getTypedAttribute("tabindex", 0, java.lang.Integer.class));
	}

	public final void setTabIndex(int value)
	{
		
		setIntAttribute("tabindex", value);
	}

	public final String getType()
	{
		
		return(getAttribute("type", StringUtil.DEFAULT_VALUE));
	}

	public final void setType(String value)
	{
		
		setAttribute("type", value);
	}

	public final String getUseMap()
	{
		
		return(getAttribute("usemap", StringUtil.DEFAULT_VALUE));
	}

	public final void setUseMap(String value)
	{
		
		setAttribute("usemap", value);
	}

	public final String getValue()
	{
		
		ensureValue();
		return value;
	}

	/**
	 * Updates only the cache; the value attribute stays as it was.
	 */
	public final void setValue(String value)
	{
		this.value = value;
		valueUpdated = true;
	}

	/**
	 * Position in this list is the case number in accept, so inserting or reordering names shifts
	 * every later branch.
	 */
	private static final NameIndex inputTypes =
		new NameIndex("checkbox", "button", "file",
			"color", "date", "datetime", "datetime-local", "email",
			"hidden", "image", "month", "number", "password", "radio",
			"range", "reset", "search", "submit", "tel", "text", "time",
			"url", "week");
	/**
	 * Index 0 is checkbox; 1 and 2 (button, file) share visitButton, as do reset and submit, and
	 * password and text both go to visitTextField. Hidden and image (8 and 9), and any index with
	 * no case, make no visitor call, and children are never visited.
	 */
	@Override
	public void accept(ElementVisitor visitor)
	{
		switch (inputTypes.indexOf(StringUtil.toLowerInvariant(getType())))
		{
			case 0:
				visitor.visitCheckbox(this);
				break;
			case 1:
			case 2:
				visitor.visitButton(this);
				break;
			case 3:
				visitor.visitColor(this);
				break;
			case 4:
				visitor.visitDate(this);
				break;
			case 5:
				visitor.visitDatetime(this);
				break;
			case 6:
				visitor.visitDatetimeLocal(this);
				break;
			case 7:
				visitor.visitEmail(this);
				break;
			case 10:
				visitor.visitMonth(this);
				break;
			case 11:
				visitor.visitNumber(this);
				break;
			case 12:
				visitor.visitTextField(this);
				break;
			case 13:
				visitor.visitRadio(this);
				break;
			case 14:
				visitor.visitRange(this);
				break;
			case 15:
				visitor.visitButton(this);
				break;
			case 16:
				visitor.visitSearch(this);
				break;
			case 17:
				visitor.visitButton(this);
				break;
			case 18:
				visitor.visitTel(this);
				break;
			case 19:
				visitor.visitTextField(this);
				break;
			case 20:
				visitor.visitTime(this);
				break;
			case 21:
				visitor.visitUrl(this);
				break;
			case 22:
				visitor.visitWeek(this);
				break;
		}
	}
}
