/*
 * Mutable record of one tile component's decoding parameters: bit depth, the quantSteps array, the
 * tile and component rectangles, coding style, layer, resolution and precinct counts, code-block
 * size, and offset, length and limit values. Every field is set and read through plain accessors,
 * with no derived values and no validation, so whoever fills it must keep related fields
 * consistent.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.internal.jpeg2000.BoxHeader;

public class TileComponent
{
	private byte bitDepth;
	/**
	 * Stored and returned by reference, so changes made through either side are shared.
	 */
	private short[] quantSteps;
	/**
	 * tileX0 to tileY1 and compX0 to compY1 each hold two corner coordinates as given; nothing
	 * enforces x0 <= x1 or y0 <= y1.
	 */
	private long tileX0;
	private long tileY0;
	private long tileX1;
	private long tileY1;
	private long compX0;
	private long compY0;
	private long compX1;
	private long compY1;
	private short codingStyle;
	private BoxHeader decoder;
	private long dataLength;
	/**
	 * Kept separately from numResolutions; setting one never updates the other, so the array
	 * length and the count must be kept in step.
	 */
	private Resolution[] resolutions;
	private int numResolutions;
	private int numLayers;
	private int numPrecincts;
	/**
	 * codeBlockWidth and codeBlockHeight are stored unchecked, so zero or negative values pass
	 * through.
	 */
	private int codeBlockWidth;
	private int codeBlockHeight;
	private int precinctHeight;
	/**
	 * offset and limit are plain longs, with no relation enforced between them or to dataLength.
	 */
	private long offset;
	private long limit;

	public byte getBitDepth()
	{
		return bitDepth;
	}

	public void setBitDepth(byte value)
	{
		bitDepth = value;
	}

	public short[] getQuantSteps()
	{
		return quantSteps;
	}

	public void setQuantSteps(short[] value)
	{
		quantSteps = value;
	}

	public long getTileX0()
	{
		return tileX0;
	}

	public void setTileX0(long value)
	{
		tileX0 = value;
	}

	public long getTileY0()
	{
		return tileY0;
	}

	public void setTileY0(long value)
	{
		tileY0 = value;
	}

	public long getTileX1()
	{
		return tileX1;
	}

	public void setTileX1(long value)
	{
		tileX1 = value;
	}

	public long getTileY1()
	{
		return tileY1;
	}

	public void setTileY1(long value)
	{
		tileY1 = value;
	}

	public long getCompX0()
	{
		return compX0;
	}

	public void setCompX0(long value)
	{
		compX0 = value;
	}

	public long getCompY0()
	{
		return compY0;
	}

	public void setCompY0(long value)
	{
		compY0 = value;
	}

	public long getCompX1()
	{
		return compX1;
	}

	public void setCompX1(long value)
	{
		compX1 = value;
	}

	public long getCompY1()
	{
		return compY1;
	}

	public void setCompY1(long value)
	{
		compY1 = value;
	}

	public long getDataLength()
	{
		return dataLength;
	}

	public void setDataLength(long value)
	{
		dataLength = value;
	}

	public BoxHeader getDecoder()
	{
		return decoder;
	}

	public void setDecoder(BoxHeader value)
	{
		decoder = value;
	}

	public short getCodingStyle()
	{
		return codingStyle;
	}

	public void setCodingStyle(short value)
	{
		codingStyle = value;
	}

	public Resolution[] getResolutions()
	{
		return resolutions;
	}

	public void setResolutions(Resolution[] value)
	{
		resolutions = value;
	}

	public int getNumResolutions()
	{
		return numResolutions;
	}

	public void setNumResolutions(int value)
	{
		numResolutions = value;
	}

	public int getNumLayers()
	{
		return numLayers;
	}

	public void setNumLayers(int value)
	{
		numLayers = value;
	}

	public int getNumPrecincts()
	{
		return numPrecincts;
	}

	public void setNumPrecincts(int value)
	{
		numPrecincts = value;
	}

	public int getCodeBlockWidth()
	{
		return codeBlockWidth;
	}

	public void setCodeBlockWidth(int value)
	{
		codeBlockWidth = value;
	}

	public int getCodeBlockHeight()
	{
		return codeBlockHeight;
	}

	public void setCodeBlockHeight(int value)
	{
		codeBlockHeight = value;
	}

	public int getPrecinctHeight()
	{
		return precinctHeight;
	}

	public void setPrecinctHeight(int value)
	{
		precinctHeight = value;
	}

	public long getOffset()
	{
		return offset;
	}

	public void setOffset(long value)
	{
		offset = value;
	}

	public long getLimit()
	{
		return limit;
	}

	public void setLimit(long value)
	{
		limit = value;
	}
}
