package com.aspose.slides.internal.sax;

import com.aspose.slides.internal.helpers.CloneableValue;
import com.aspose.slides.ms.System.ObjectExtensions;

/**
 * Value-style attribute record: copy, clone and equality all cover the same five string fields.
 */
public class Attribute2 extends CloneableValue
{
	public String qualifiedName;

	public String namespaceUri;

	public String value;

	public String localName;

	public String type;

	public void copyTo(Attribute2 target)
	{
		target.qualifiedName = this.qualifiedName;
		target.namespaceUri = this.namespaceUri;
		target.value = this.value;
		target.localName = this.localName;
		target.type = this.type;
	}

	public Attribute2 copy()
	{
		Attribute2 result = new Attribute2();
		this.copyTo(result);
		return result;
	}

	private boolean equalsAttribute(Attribute2 other)
	{
		// Two attributes are equal only when all five fields match, type included.
		return ObjectExtensions.<String>valueEquals(other.qualifiedName, this.qualifiedName) && ObjectExtensions.<String>valueEquals(other.namespaceUri, this.namespaceUri) && ObjectExtensions.<String>valueEquals(other.value, this.value) && ObjectExtensions.<String>valueEquals(other.localName, this.localName) && ObjectExtensions.<String>valueEquals(other.type, this.type);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	/**
	 Determines whether the specified object is equal to the current object.
	
	 @param other The object to compare with the current object.
	 @return true if the specified object  is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object other)
	{
		// A null argument is never equal; the same reference always is.
		if (ObjectExtensions.isSame(null, other))
		{
			return false;
		}
		if (ObjectExtensions.isSame(this, other))
		{
			return true;
		}
		if (!(other instanceof Attribute2))
			return false;

		// Only Attribute2 instances reach here, so the cast never yields null.
		return this.equalsAttribute((Attribute2)((other instanceof Attribute2) ? other : null));
	}
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((Attribute2) target);
	}
}
