/*
 * Mutable box around one public value; toString delegates to it, or returns null.
 */
package com.aspose.imaging.internal.enums;

public class ValueHolder<E> {
	public E value;

	public ValueHolder(E value)
	{
		this.value = value;
	}

	@Override
	public String toString() 
	{
		if(this.value != null)
		{
			return this.value.toString();
		}
		return null;
	}
}
