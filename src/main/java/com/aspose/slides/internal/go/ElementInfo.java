/*
 * Holds the data for one element: a local name, an attribute table, two TypeInfo slots, a kind
 * value, a parent link, a lazily built child list and an integer depth. The base type's label is
 * mapped onto the local name. copy() makes a shallow clone and then tries to give the clone its
 * own attribute table.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

public class ElementInfo extends KerningMap implements Cloneable
{
	private String localName;
	/**
	 * Created with the object and never replaced by a setter, so getAttributes never returns null
	 * on an original.
	 */
	private AttributeTable attributes = new AttributeTable();
	private TypeInfo schema2;
	private SlideBackgroundSetter kind = SlideBackgroundSetter.EMPTY;
	private ElementInfo parent3;
	/**
	 * Stays null until getChildren is first called, which creates and keeps the list.
	 */
	private ChildList children;
	private TypeInfo defaultType;
	private int depth2;

	public final String getLocalName()
	{
		return localName;
	}
	public final void setLocalName(String value)
	{
		localName = value;
	}

	public final AttributeTable getAttributes()
	{
		return attributes;
	}

	public final TypeInfo getSchema2()
	{
		return schema2;
	}
	public final void setSchema(TypeInfo value)
	{
		schema2 = value;
	}

	public final SlideBackgroundSetter getKind()
	{
		return kind;
	}
	public final void setKind(SlideBackgroundSetter value)
	{
		this.kind = value;

	}

	public final ElementInfo getParent3()
	{
		return parent3;
	}
	public final void setParent(ElementInfo value)
	{
		parent3 = value;

	}

	public final ChildList getChildren()
	{
		if (children == null)
		{
			children = new ChildList();
		}

		return children;
	}

	public final TypeInfo getDefaultType()
	{
		return defaultType;
	}
	public final void setDefaultType(TypeInfo value)
	{
		defaultType = value;
	}

	public final int getDepth2()
	{
		return depth2;
	}
	public final void setDepth2(int value)
	{
		depth2 = value;
	}

	@Override
	public String getLabel()
	{
		return getLocalName();
	}

	@Override
	public void setLabel(String value)
	{
		setLocalName(value);
	}

	/**
	 * Object.clone copies every field by reference. If CloneSupport.canClone accepts the table,
	 * the copy gets a cloned table and its children reset to null, so its next getChildren call
	 * builds a fresh list. Otherwise the copy shares both the table and the child list with the
	 * original.
	 */
	@Override
	public CopyableEntry copy()
	{
		ElementInfo d = (ElementInfo)cloneObject();

		if (CloneSupport.canClone(attributes))
		{
			d.attributes = CloneSupport.cloneOf(attributes);
			d.children = null;
		}
		return d;
	}

	/**
	 * Any CloneNotSupportedException from clone() is rethrown unchecked as IllegalStateException.
	 */
	@Override
	protected Object cloneObject()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

}
