/*
 * Holds two object references, each with an integer index, all changeable through setters. copy
 * builds a new record that points at the same two objects, so later setter calls on either record
 * leave the other unchanged.
 */
package com.aspose.imaging.internal.colorspace;

public class StateRecord
{
	private Object first;

	private Object second;

	private int firstIndex;

	private int secondIndex;

	public final Object getFirst()
	{
		return first;
	}

	public final void setFirst(Object value)
	{
		first = value;
	}

	public final Object getSecond()
	{
		return second;
	}

	public final void setSecond(Object value)
	{
		second = value;
	}

	public final int getFirstIndex()
	{
		return firstIndex;
	}

	public final void setFirstIndex(int value)
	{
		firstIndex = value;
	}

	public final int getSecondIndex()
	{
		return secondIndex;
	}

	public final void setSecondIndex(int value)
	{
		secondIndex = value;
	}

	public final StateRecord copy()
	{
		StateRecord result = new StateRecord ();
		result.first = this.first;
		result.second = this.second;
		result.firstIndex = this.firstIndex;
		result.secondIndex = this.secondIndex;
		return result;
	}
}
