/*
 * Per-macroblock mode record holding luma and chroma modes, segment id, skip values, reference
 * frame and a general mode byte, sixteen subblock modes, and probability tables for modes and
 * coefficients. The getters return the stored arrays themselves, so callers fill them in place,
 * and the setters replace the references.
 */
package com.aspose.imaging.internal.codec3;

public class ModeInfo
{
	private final byte[] segmentProbs = new byte[3];
	private byte lumaMode;
	private byte chromaMode;
	private byte segmentId;
	private byte skipFlag;
	private byte[] yModeProbs = new byte[4];
	private byte[] uvModeProbs = new byte[3];
	/**
	 * Shaped 4 × 16 × 3 × 11 and fully allocated by the constructor, so every slot can be written
	 * directly. segmentProbs and subblockModes likewise start with 3 and 16 entries, while
	 * contextProbs stays null until setContextProbs.
	 */
	private final byte[][][][] coeffProbs = new byte[4][][][];
	private byte[][] contextProbs;
	private byte[] subblockModes;

	ModeInfo()
	{
		for (int i1 = 0; i1 < 4; i1++)
		{
			coeffProbs[i1] = new byte[16][][];
			for (int i2 = 0; i2 < 16; i2++)
			{
				coeffProbs[i1][i2] = new byte[3][];
				for (int i3 = 0; i3 < 3; i3++)
				{
					coeffProbs[i1][i2][i3] = new byte[11];
				}
			}
		}
		subblockModes = new byte[16];
	}

	byte[] getSegmentProbs()
	{
		return segmentProbs;
	}

	byte getLumaMode()
	{
		return lumaMode;
	}

	void setLumaMode(byte lineLength)
	{
		lumaMode = lineLength;
	}

	byte getChromaMode()
	{
		return chromaMode;
	}

	void setChromaMode(byte micro)
	{
		chromaMode = micro;
	}

	byte getSegmentId()
	{
		return segmentId;
	}

	void setSegmentId(byte segmentId)
	{
		this.segmentId = segmentId;
	}

	byte getSkipFlag()
	{
		return skipFlag;
	}

	void setSkipFlag(byte skipFlag)
	{
		this.skipFlag = skipFlag;
	}

	byte[] getYModeProbs()
	{
		return yModeProbs;
	}

	void setYModeProbs(byte[] yPredVectors)
	{
		yModeProbs = yPredVectors;
	}

	byte[] getUvModeProbs()
	{
		return uvModeProbs;
	}

	void setUvModeProbs(byte[] uvPredVectors)
	{
		uvModeProbs = uvPredVectors;
	}

	byte[][][][] getCoeffProbs()
	{
		return coeffProbs;
	}

	byte[][] getContextProbs()
	{
		return contextProbs;
	}

	void setContextProbs(byte[][] contextProbs)
	{
		this.contextProbs = contextProbs;
	}

	byte[] getSubblockModes()
	{
		return subblockModes;
	}

	void setSubblockModes(byte[] subblockModes)
	{
		this.subblockModes = subblockModes;
	}

	private byte mode;
	private byte refFrame;

	private byte skip;

	byte getMode()
	{
		return mode;
	}
	void setMode(byte mode) 
	{
		this.mode = mode;
	}

	byte getRefFrame() 
	{
		return refFrame;
	}

	
	void setRefFrame(byte refFrame) 
	{
		this.refFrame = refFrame;
	}

	
	byte getSkip()
	{
		return skip;
	}
	
	void setSkip(byte skip)
	{
		this.skip = skip;
	}
}
