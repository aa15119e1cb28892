/*
 * Holds two ints fixed at construction and exposes only the second through a getter.
 */
package com.aspose.slides;

class IntPair
{
	public IntPair(int aFirst, int aSecond)
	{

		first = aFirst;
		second = aSecond;
	}

	private final int first;

	public final int getSecond()
	{
		return second;
	}

	private final int second;
}
