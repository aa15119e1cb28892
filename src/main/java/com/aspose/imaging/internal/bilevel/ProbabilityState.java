/*
 * Holds three ints, stateIndex, mps and run. Factories build two fixed starting states or read
 * rows of a flat table of three-int rows. LzwBitWriter reads stateIndex as a bit count and mps as
 * the bits.
 */
package com.aspose.imaging.internal.bilevel;

public class ProbabilityState
{
	private final static int[] TABLE = new int[]
			{
					/* 0*/ 7, 3, 0,
					/* 1*/ 6, 3, 0,
					/* 2*/ 3, 3, 0,
					/* 3*/ 1, 1, 0,
					/* 4*/ 3, 2, 0,
					/* 5*/ 6, 2, 0,
					/* 6*/ 7, 2, 0,
			};

	private int stateIndex;
	private int mps;
	private int run;

	public static ProbabilityState forContext()
	{
		final ProbabilityState args = new ProbabilityState();
		args.setStateIndex(3);
		args.setMps(1);
		args.setRun(0);
		return args;
	}

	public static ProbabilityState forMode()
	{
		final ProbabilityState args = new ProbabilityState();
		args.setStateIndex(4);
		args.setMps(1);
		args.setRun(0);
		return args;
	}

	public int getStateIndex()
	{
		return this.stateIndex;
	}

	public void setStateIndex(final int stateIndex)
	{
		this.stateIndex = stateIndex;
	}

	public int getMps()
	{
		return this.mps;
	}

	public void setMps(final int mps)
	{
		this.mps = mps;
	}

	public int getRun()
	{
		return this.run;
	}

	public void setRun(final int run)
	{
		this.run = run;
	}

	/**
	 * Offsets by 3, so indexes -3 to 3 map onto the seven rows of TABLE; fromIndex(0) reads row 3,
	 * giving (1, 1, 0).
	 */
	public static ProbabilityState fromIndex(final int index)
	{
		return fromTable(TABLE, index + 3);
	}

	/**
	 * Reads row i from elements i * 3 to i * 3 + 2 of any flat table.
	 */
	public static ProbabilityState fromTable(final int[] table, final int i)
	{
		final int b = i * 3;
		final ProbabilityState pars = new ProbabilityState();
		pars.setStateIndex(table[b]);
		pars.setMps(table[b + 1]);
		pars.setRun(table[b + 2]);
		return pars;
	}
}
