/*
 * Represents a select form control whose options are the OPTION elements found under it. The
 * chosen option is tracked as an index field, with -1 meaning no selection. setSelectedIndex,
 * setValue and setLength keep that index within the option range, and values are matched and
 * returned by option text. The owning form is looked up among the ancestors on first request and
 * then cached. A visitor may supply a separate visitor for the options or decline the visit.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class SelectElement extends Element implements FormControl
{
	/**
	 * Index into getOptions(), or -1 when nothing is selected; it is held in this field, not in an
	 * attribute.
	 */
	private int selectedIndex;
	/**
	 * Cached ancestor form; null until getForm finds one or setForm assigns one.
	 */
	private GeometryDefaults form;

	public SelectElement(QualifiedName name, XmlDocumentContext document)
	{
		super(name, document);
		this.selectedIndex = -1;
	}

	public final String getType()
	{
		// Derived from the multiple attribute each time, not stored.
		return (isMultiple() ? "select-multiple" : "select-one");
	}

	public final int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	public final void setSelectedIndex(int value)
	{
		// Out-of-range values clear the selection. With 3 options, 2 is kept, while 3 or -5 become
		// -1.
		if ((value < 0) || (value > getLength() - 1))
			this.selectedIndex = -1;
		else
			this.selectedIndex = value;
	}

	public final String getValue()
	{
		// No selection reads as an empty string.
		if (this.selectedIndex == -1)
			return StringUtil.EMPTY;

		// The value is the selected option's text content, not a value attribute.
		return getOptions().item(this.selectedIndex).getTextContent();
	}

	public final void setValue(String value)
	{
		int result = -1;

		int index = 0;
		IGenericEnumerator<NodeWrapper> t = getOptions().iterator();
		while (t.hasNext())
		{
			NodeWrapper current = t.next();
			// The first option whose text matches wins. If none matches, the selection is cleared
			// to -1; for example, setValue("x") gives -1 when no option's text is x.
			if (StringUtil.equals(current.getTextContent(), value))
			{
				result = index;
				break;
			}
			index++;
		}

		this.selectedIndex = result;
	}

	public final int getLength()
	{
		return getOptions().getLength();
	}

	/**
	 * Shrinking removes options from the end and growing appends empty OPTION elements; a negative
	 * length counts as 0. A selected index that no longer fits is cleared to -1.
	 */
	public final void setLength(int value)
	{
		if (value == getOptions().getLength())
			return;

		if (value < 0) {
			value = 0;
		}

		if (value < getOptions().getLength())
		{
			IGenericEnumerator<NodeWrapper> t = getOptions().iterator();
			List<NodeWrapper> list = new List<NodeWrapper>();

			// skip the options that are kept, collect the rest for removal
			while (t.hasNext())
			{
				// Example: with 5 options and value 2, the first two are skipped while value
				// counts down to 0, and the last three are collected.
				if (value == 0) {
					list.addItem(t.next());
					continue;
				}

				t.next();
				value--;
			}

			// Nodes are removed only after the walk has finished, so the enumeration runs over an
			// unchanged tree.
			Iterator localIterator = list.iterator();
			try
			{
				while (localIterator.hasNext())
				{
					Node2 item = (Node2)localIterator.next();
					removeChild(item);
				}
			}
			finally
			{
				// The iterator is disposed when it supports IDisposable, even when a removal
				// throws.
				if (TypeChecks.isInstance(localIterator, IDisposable.class))
					((IDisposable)localIterator).dispose();
			}

			if (this.selectedIndex >= getLength())
				this.selectedIndex = -1;
		}
		else
		{
			// Example: growing from 2 to 5 options appends three empty OPTION elements at the end.
			int count = value - getOptions().getLength();
			while (count != 0)
			{
				appendNode(getOwnerDocument().createElement("OPTION"));
				count--;
			}
		}
	}

	public final GeometryDefaults getForm()
	{
		if (this.form == null) {
			// If the lookup yields null, the field stays null and the lookup is repeated on the
			// next call.
			this.form = findAncestor(GeometryDefaults.class);
		}
		return this.form;
	}

	@Override public void setForm(GeometryDefaults value)
	{
		this.form = value;
	}

	public final EffectEntry getOptions()
	{
		// A new wrapper is built on every call, so each caller sees the OPTION elements present at
		// that moment.
		return new Triangle(getElementsByTagName("OPTION"));
	}

	public final boolean isDisabled()
	{
		return hasAttribute("disabled");
	}

	public final void setDisabled(boolean value)
	{
		setAttributeFlag("disabled", value);
	}

	public final boolean isMultiple()
	{
		return hasAttribute("multiple");
	}

	public final void setMultiple(boolean value)
	{
		setAttributeFlag("multiple", value);
	}

	public final String getName()
	{
		return getAttributeOrDefault("name", StringUtil.EMPTY);
	}

	public final void setName(String value)
	{
		setAttributeValue("name", value);
	}

	public final int getSize()
	{
		// Size defaults to 1 when the attribute is absent; tabindex below defaults to 0.
		return getAttributeNumber("size", 1, Integer.class).intValue();
	}

	public final void setSize(int value)
	{
		setAttributeNumber("size", value);
	}

	public final int getTabIndex()
	{
		return getAttributeNumber("tabindex", 0, Integer.class).intValue();
	}

	public final void setTabIndex(int value)
	{
		setAttributeNumber("tabindex", value);
	}

	@Override public void accept(ElementVisitor v)
	{
		// A null visitor from enterSelect skips the options and leaveSelect entirely. Otherwise
		// the options are visited with that visitor, which is then passed back to leaveSelect.
		ElementVisitor c = v.enterSelect(this);
		if (c == null)
			return;
		acceptChildren(c);
		v.leaveSelect(this, c);
	}
}
