/*
 * Holds an integer width and height as a value: equality compares both fields, and duplicate,
 * clone, Clone and CloneTo all go through copyTo, so each copy is a separate instance with its own
 * fields.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Stores a pair of integers as height and width.
/// </summary>

@com.aspose.slides.ms.System.Struct
public class Size2 extends CloneableValue
{

	public Size2()
	{
	}

	public Size2(int width, int height)
	{
		m_width = width;
		m_height = height;
	}

	private static final Size2 EMPTY = new Size2();

	private int m_width;
	private int m_height;

	public int getWidth()
	{
		return m_width;
	}

	public int getHeight()
	{
		return m_height;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Size2))
		{
			return false;
		}

		Size2 lhs = ((Size2) obj).duplicate();

		return lhs.m_width == m_width && lhs.m_height == m_height;
	}

	@Override
	public int hashCode()
	{
		// An XOR hash gives equal sizes equal hashes, but swapped sizes collide: 3x5 and 5x3 both
		// give 3^5 = 6.
		return m_width ^ m_height;
	}

	@Override
	public String toString()
	{
		// Doubled braces are literal, so a 3 by 5 size prints as {Width=3, Height=5}.
		return StringUtil.format(DefaultFormat.getInvariant(), "{{Width={0}, Height={1}}}", m_width, m_height);
	}

	public void copyTo(Size2 other)
	{
		other.m_width = m_width;
		other.m_height = m_height;
	}

	public Size2 duplicate()
	{
		Size2 clone = new Size2();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object other)
	{
		copyTo(((Size2) other));
	}
}
