package com.aspose.imaging.internal.fw;

import com.aspose.imaging.internal.helpers.ArgbUtils;

/**
 * Tracks which of two levels is active and the run lengths of the current row.
 */
public class BilevelPhaseState
{
	/// <summary>
	/// Colors of the two levels, in phase order.
	/// </summary>
	protected final int[] levels;

	protected int[] runs;
	protected int changeCount;

	/// <summary>Current phase, 0 or 1</summary>
	protected int phase;

	private final int[] levelValues;

	public BilevelPhaseState(int width,boolean flag)
	{
		// flag selects white as the first level, otherwise black comes first
		if(flag)
		{
			this.levels =  new int[]  { ArgbUtils.getWhite(), ArgbUtils.getBlack() };
			// levelValues follows the same order as levels.
			this.levelValues = new int[] { 25500, 0 } ;
		}
		else
		{
			this.levels = new int[] { ArgbUtils.getBlack(), ArgbUtils.getWhite() };
			this.levelValues = new int[] { 0, 25500 };
		}
		// One slot per possible change plus one, so width changes cannot overflow.
		runs = new int[width + 1];
	}

	public int getLevelValue() {return this.levelValues[this.phase];}

	public int getNextPhase() {return this.nextPhase(phase);}

	public int getPhase() {return this.phase;}

	public int[] getRuns() {return runs;}

	public void reset() {this.phase = 0;}

	public void advance()
	{
		this.changeCount++;
		this.phase = this.nextPhase(this.phase);
	}

	protected final int nextPhase(int currentPhase)

	{
		currentPhase++;
		// Phase only alternates between 0 and 1.
		return currentPhase == 2 ?
				0 : currentPhase;
	}
}
