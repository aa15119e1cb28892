/*
 * Holds probability tables, a coefficient buffer, a ModeInfo array and a frame index; the getters
 * hand out the arrays themselves so callers update them in place, and dispose drops all the array
 * references.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.system.IDisposable;

import java.util.Arrays;

public class DecoderState implements IDisposable
{
	/**
	 * Shaped 6 by 4 by 16 by the constructor.
	 */
	private short[][][] tokenProbs;
	private short[] lumaProbs;
	private byte[][] chromaProbs;
	private byte[] mvProbs = new byte[9];
	private byte[] coeffData;
	/**
	 * Stays null until setModeInfos is called.
	 */
	private ModeInfo[] modeInfos;
	private int frameIndex;

	DecoderState()
	{
		tokenProbs = new short[6][][];
		for (int i = 0; i < getTokenProbs().length; i++)
		{
			getTokenProbs()[i] = new short[4][];
			for (int k = 0; k < getTokenProbs()[i].length; k++)
			{
				getTokenProbs()[i][k] = new short[16];
			}
		}

		lumaProbs = new short[16];
		chromaProbs = new byte[6][4];
		coeffData = new byte[672];
	}

	/**
	 * Returns the live array, not a copy; after dispose it returns null.
	 */
	short[][][] getTokenProbs() {
		return tokenProbs;
	}

	short[] getLumaProbs() {
		return lumaProbs;
	}

	byte[][] getChromaProbs() {
		return chromaProbs;
	}

	public byte[] getMvProbs() {
		return mvProbs;
	}

	byte[] getCoeffData() {
		return coeffData;
	}

	ModeInfo[] getModeInfos() {
		return modeInfos;
	}

	void setModeInfos(ModeInfo[] value) {
		modeInfos = value;
	}

	int getFrameIndex() {
		return frameIndex;
	}

	void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	@Override
	public void dispose() 
	{
		// Inner rows are cleared before the outer arrays are nulled, and the null checks let
		// dispose run twice.
		if (tokenProbs != null)
		{
			for (int i = 0; i < tokenProbs.length; i++)
			{
				if (tokenProbs[i] != null) {
					Arrays.fill(tokenProbs[i], null);
				}
			}
			Arrays.fill(tokenProbs, null);
			tokenProbs = (short[][][])null;
		}

		lumaProbs = null;
		coeffData = null;
		mvProbs = null;
		
		if (chromaProbs != null) {
			Arrays.fill(chromaProbs, null);
			chromaProbs = (byte[][])null;
		}

		modeInfos = null;
	}
}
