/*
 * Holds one node's data: a local name, a namespace URI, an integer index, a string value, a count,
 * three SlideBackgroundSetter values, first and last child references and a parent reference.
 * Unlike the name-based labels elsewhere, this class maps its label onto the value string. copy()
 * makes a shallow clone and then gives the clone its own copies of the three SlideBackgroundSetter
 * values.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

public class NodeInfo extends KerningMap implements Cloneable
{
	private String localName;
	private String namespaceUri;
	private int index3 = 0;
	private String value;
	private int count = 0;
	/**
	 * nameType and valueType start as EMPTY, and their setters turn null into EMPTY, so copy() can
	 * always call cloneValue on them.
	 */
	private SlideBackgroundSetter nameType = SlideBackgroundSetter.EMPTY;
	private SlideBackgroundSetter valueType = SlideBackgroundSetter.EMPTY;
	private ChildRef firstChild;
	private SlideBackgroundSetter kind = SlideBackgroundSetter.EMPTY;
	private ChildRef lastChild;
	private ParentInfo parentRef;

	public final String getLocalName()
	{
		return localName;
	}
	public final void setLocalName(String value)
	{
		localName = value;
	}

	public final String getNamespaceUri()
	{
		return namespaceUri;
	}
	public final void setNamespaceUri(String value)
	{
		namespaceUri = value;
	}

	public final int getIndex2()
	{
		return index3;
	}
	public final void setIndex2(int value)
	{
		index3 = value;
	}

	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	public final SlideBackgroundSetter getNameType()
	{
		return nameType;
	}
	public final void setNameType(SlideBackgroundSetter value)
	{
		nameType = (value == null) ? SlideBackgroundSetter.EMPTY : value;
	}

	public final SlideBackgroundSetter getValueType()
	{
		return valueType;
	}
	public final void setValueType(SlideBackgroundSetter value)
	{
		valueType = (value == null) ? SlideBackgroundSetter.EMPTY : value;
	}

	public final ChildRef getFirstChild()
	{
		return firstChild;
	}
	public final void setFirstChild(ChildRef value)
	{
		firstChild = value;
	}

	public final int getCount()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}

	public final SlideBackgroundSetter getKind()
	{
		return kind;
	}
	/**
	 * Stores the value as given, with no null mapping, while copy() calls kind.cloneValue(), so a
	 * copied node needs a non-null kind.
	 */
	public final void setKind(SlideBackgroundSetter value)
	{
		kind = value;
	}

	public final ChildRef getLastChild()
	{
		return lastChild;
	}
	public final void setLastChild(ChildRef value)
	{
		lastChild = value;
	}

	public final ParentInfo getParentRef()
	{
		return parentRef;
	}
	public final void setParentRef(ParentInfo value)
	{
		parentRef = value;
	}

	/**
	 * Gives null when no last child is set.
	 */
	public final NodeName getLastChildName()
	{
		return (lastChild != null) ? lastChild.getName() : null;
	}


	/**
	 * The label is the node's value string, not its local name.
	 */
	@Override
	public String getLabel()
	{
		return getValue();
	}

	@Override
	public void setLabel(String value)
	{
		setValue(value);
	}

	/**
	 * The child references and the parent reference stay shared with the original, while the three
	 * SlideBackgroundSetter fields are replaced with their own clones.
	 */
	@Override
	public CopyableEntry copy()
	{
		NodeInfo d = (NodeInfo)cloneObject();
		d.nameType = nameType.cloneValue();
		d.valueType = valueType.cloneValue();
		d.kind = kind.cloneValue();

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
