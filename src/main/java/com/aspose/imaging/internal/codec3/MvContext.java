/*
 * Holds three two-element short arrays, lastDelta, bestMv and nearestMv. Each starts at zeros, and
 * the getters return the arrays themselves so callers can change them in place.
 */
package com.aspose.imaging.internal.codec3;

public class MvContext
{
	private short[] lastDelta = new short[2];
	private short[] bestMv = new short[2];
	private short[] nearestMv = new short[2];

	MvContext()
	{
	}

	short[] getLastDelta()
	{
		return lastDelta;
	}

	void setLastDelta(short[] lastDelta)
	{
		this.lastDelta = lastDelta;
	}

	short[] getBestMv()
	{
		return bestMv;
	}

	void setBestMv(short[] bestMv)
	{
		this.bestMv = bestMv;
	}

	short[] getNearestMv()
	{
		return nearestMv;
	}

	void setNearestMv(short[] nearestMv)
	{
		this.nearestMv = nearestMv;
	}
}
