/*
 * Groups the state that one decode pass shares: a ModelState, a RangeReader, six TableData tables,
 * an IntBuffer of symbols and a Type1Tables of chunks. The constructor creates every member and no
 * setters exist, so each getter returns the same object for the context's whole life. Callers work
 * by changing those objects in place.
 */
package com.aspose.slides.internal.font;

class DecoderContext
{
	private ModelState state;
	private RangeReader reader;
	private TableData lengthTableA;
	private TableData lengthTableB;
	private TableData tableC;
	private TableData tableD;
	private TableData tableE;
	private TableData tableF;
	private IntBuffer symbols;
	private Type1Tables chunks;
	public DecoderContext()
	{
		state = new ModelState();
		reader = new RangeReader();
		lengthTableA = new TableData();
		lengthTableB = new TableData();
		tableC = new TableData();
		tableD = new TableData();
		tableE = new TableData();
		tableF = new TableData();
		symbols = new IntBuffer();
		chunks = new Type1Tables();
	}

	public final ModelState getState()
	{
		return state;
	}

	public final RangeReader getReader()
	{
		return reader;
	}

	public final TableData getLengthTableA()
	{
		return lengthTableA;
	}

	public final TableData getLengthTableB()
	{
		return lengthTableB;
	}

	public final TableData getTableC()
	{
		return tableC;
	}

	public final TableData getTableD()
	{
		return tableD;
	}

	public final TableData getTableE()
	{
		return tableE;
	}

	public final TableData getTableF()
	{
		return tableF;
	}

	public final IntBuffer getSymbols()
	{
		return symbols;
	}

	public final Type1Tables getChunks()
	{
		return chunks;
	}
}
