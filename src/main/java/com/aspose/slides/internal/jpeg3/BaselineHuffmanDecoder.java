/*
 * Decodes Huffman-coded DC values of a baseline JPEG scan, one per scan component, using the bit
 * reader in HuffmanDecoderBase. initialize must run first for each scan. It fills lookupTables
 * with the table whose id matches each component's getVerticalSampling value and resets the shared
 * bit buffer. decodeDc and decodeAllDc then read a size symbol, read that many value bits and
 * sign-extend them. decodeScan is not supported here.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class BaselineHuffmanDecoder extends HuffmanDecoderBase
{

	/**
	 * Slots indexed by a component's getVerticalSampling value; values of 10 or more are rejected
	 * before indexing.
	 */
	private final HuffmanTable[] lookupTables;

	public BaselineHuffmanDecoder(JpegDecodeState state)
	{
		super(state);
		lookupTables = new HuffmanTable[10];
		scratchState = new HuffmanDecoderBase.BitState();
	}

	/**
	 * Decodes one DC value for the scan's first component.
	 */
	public final boolean decodeDc(short[] value)
	{
		ComponentInfo component = state.getFrame().getComponents()[state.getScan().getComponentIndexes()[0]];
		return decodeValue(value, tableFor(component));
	}

	/**
	 * Returns the table chosen by initialize. An index past the array raises "Invalid jpeg data"
	 * instead of an array exception, and a slot initialize never filled returns null.
	 */
	private HuffmanTable tableFor(ComponentInfo component)
	{
		int index = component.getVerticalSampling() & 0xff;
		if (index >= lookupTables.length)
		{
			throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
		}
		return lookupTables[index];
	}

	/**
	 * Writes one value per scan component into destination in scan order, so destination needs
	 * getComponentCount entries. It stops at the first failed decode and leaves later slots
	 * unchanged.
	 */
	public final boolean decodeAllDc(short[] destination)
	{
		ScanInfo scan = state.getScan();

		for (int i = 0; i < scan.getComponentCount(); i++)
		{
			int component = scan.getComponentIndexes()[i];
			ComponentInfo frameComponent = state.getFrame().getComponents()[component];
			short[] valueBuffer = {0};
			boolean decoded = decodeValue(valueBuffer, tableFor(frameComponent));
			short value = valueBuffer[0];
			if (!decoded)
			{
				return false;
			}
			destination[i] = value;
		}

		return true;
	}

	/**
	 * Bit buffer carried across calls, so bits left over from one value start the next. It passes
	 * through one-element arrays and is copied back after each helper call.
	 */
	private HuffmanDecoderBase.BitState scratchState = new HuffmanDecoderBase.BitState();

	/**
	 * The Huffman symbol is the bit count of the value. For example, symbol 3 followed by bits 010
	 * gives extend(2, 3) = -5, and symbol 0 gives 0 with no bits read.
	 */
	private boolean decodeValue(short[] value, HuffmanTable table)
	{
		int[] magnitudeBuffer = {0};

		HuffmanDecoderBase.BitState[] stateRef = {scratchState};
		boolean decoded = decodeSymbol(table, magnitudeBuffer, stateRef);
		int valueLength = magnitudeBuffer[0];

		scratchState = stateRef[0];

		if (!decoded)
		{
			return false;
		}

		if (valueLength != 0)
		{
			stateRef[0] = scratchState;
			if (!ensureBits(valueLength, stateRef))
			{
				return false;
			}
			else
			{
				scratchState = stateRef[0];
			}

			stateRef[0] = scratchState;
			int bits = readBits(valueLength, stateRef);
			scratchState = stateRef[0];

			valueLength = extend(bits, valueLength);
		}

		value[0] = (short) valueLength;
		return true;
	}

	@Override
	public int decodeScan(short[][] block)
	{

		throw new NotSupportedException();
	}

	@Override
	public void initialize()
	{

		for (int i = 0; i < state.getScan().getComponentCount(); i++)
		{

			int k = getState().getScan().getComponentIndexes()[i];
			ComponentInfo component = state.getFrame().getComponents()[k];
			if ((component.getVerticalSampling() & 0xff) >= lookupTables.length)
			{
				throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
			}

			Iterator iterator = state.getHuffmanTables().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();
					// Matches the table id against the raw getVerticalSampling value and keeps the
					// first match in iteration order. With no match the slot keeps whatever table
					// it held before.
					if (table.getTableId() == component.getVerticalSampling())
					{
						lookupTables[component.getVerticalSampling() & 0xff] = table;
						break;
					}
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}

		scratchState = new HuffmanDecoderBase.BitState();
	}

}
