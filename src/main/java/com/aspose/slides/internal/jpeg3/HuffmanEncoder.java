/*
 * Writes Huffman-coded values for JPEG scans, with an optional first pass that gathers statistics.
 * Per-table state lives in slots chosen by each scan component's getVerticalSampling value:
 * frequencies counts size categories and tables holds the tables used for output. The expected
 * order is allocateFrequencies, countDc or countBlock for every value, buildTables to derive
 * tables from the counts, assignTables to pick tables from the encoder state, encodeDc or
 * encodeBlock, and flushWriter at the end. Each value is written as the code for its bit count
 * followed by that many value bits.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class HuffmanEncoder
{

	/**
	 * Four slots, each a 257-entry count array indexed by size category once allocated.
	 */
	private final long[][] frequencies = new long[4][];
	/**
	 * Tables chosen by assignTables, in the same slots as frequencies.
	 */
	private final HuffmanTable[] tables = new HuffmanTable[4];
	private EncoderState encoderState;
	private JpegBitWriter rawDataWriter;
	public HuffmanEncoder(EncoderState encoderState, JpegBitWriter rawDataWriter)
	{
		if (encoderState == null)
		{
			throw new ArgumentNullException("encoderState");
		}

		if (rawDataWriter == null)
		{
			throw new ArgumentNullException("rawDataWriter");
		}


		this.encoderState = encoderState;
		this.rawDataWriter = rawDataWriter;
	}

	/**
	 * Allocates only the slots the current scan uses and keeps counts already in a slot, so a slot
	 * shared by several components or scans accumulates.
	 */
	public final void allocateFrequencies()
	{
		ScanInfo scan = encoderState.getScan();

		for (int i = 0; i < scan.componentIndexes.length; i++)
		{
			int componentIndex = encoderState.getFrame().getComponents()[scan.componentIndexes[i]].getVerticalSampling() & 0xff;
			if (frequencies[componentIndex] == null)
			{
				frequencies[componentIndex] = new long[257];
			}
		}
	}

	/**
	 * Counts one value per component of the encoder state, block[i] belonging to the i-th scan
	 * component. A slot that was never allocated fails here.
	 */
	public final void countBlock(short[] block)
	{
		ScanInfo scan = encoderState.getScan();

		for (int i = 0; i < encoderState.getComponentCount(); i++)
		{
			int component = scan.getComponentIndexes()[i];
			ComponentInfo frameComponent = encoderState.getFrame().getComponents()[component];
			countMagnitude(block[i], frequencies[frameComponent.getVerticalSampling() & 0xff]);
		}
	}

	public final void countDc(short dc)
	{

		ComponentInfo component = encoderState.getFrame().getComponents()[encoderState.getScan().componentIndexes[0]];
		countMagnitude(dc, frequencies[component.getVerticalSampling() & 0xff]);
	}

	/**
	 * Builds one table per distinct slot in scan component order, so components sharing a slot
	 * share one table. Each table gets class 0 and the slot as its id, the same id that
	 * assignTables and the decoders match on.
	 */
	public final HuffmanTable[] buildTables()
	{
		List<HuffmanTable> tables = new List<HuffmanTable>();

		boolean[] emitted = new boolean[4];

		ScanInfo scan = encoderState.getScan();
		for (int i = 0; i < scan.componentIndexes.length; i++)
		{
			int componentIndex = scan.componentIndexes[i];
			byte idx = encoderState.getFrame().getComponents()[componentIndex].getVerticalSampling();

			if (!emitted[idx & 0xff])
			{
				HuffmanTable table = HuffmanTableBuilder.buildTable(frequencies[idx & 0xff]);
				table.setTableClass((byte) 0);
				table.setTableId(idx);
				tables.addItem(table);
				emitted[idx & 0xff] = true;
			}
		}

		return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * For each component, takes the first non-null table in the encoder state whose id equals the
	 * component's getVerticalSampling value. Without a match the slot keeps its earlier content.
	 */
	public final void assignTables()
	{

		for (int i = 0; i < encoderState.getComponentCount(); i++)
		{
			int component = encoderState.getScan().getComponentIndexes()[i];

			ComponentInfo info = encoderState.getFrame().getComponents()[component];

			Iterator iterator = encoderState.getHuffmanTables().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = (HuffmanTable) iterator.next();
					if (table == null)
					{
						continue;
					}

					if (table.getTableId() == info.getVerticalSampling())
					{
						tables[info.getVerticalSampling() & 0xff] = table;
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
	}

	public final void flushWriter()
	{
		rawDataWriter.flush();
	}

	/**
	 * Encodes every entry of block against the scan component at the same position, so block must
	 * not be longer than the scan's component list.
	 */
	public final void encodeBlock(short[] block)
	{
		ScanInfo scan = encoderState.getScan();

		for (int i = 0; i < block.length; i++)
		{
			int component = scan.getComponentIndexes()[i];
			ComponentInfo frameComponent = encoderState.getFrame().getComponents()[component];
			encodeValue(block[i], tables[frameComponent.getVerticalSampling() & 0xff]);
		}
	}

	public final void encodeDc(short dc)
	{

		ComponentInfo component = encoderState.getFrame().getComponents()[encoderState.getScan().componentIndexes[0]];
		encodeValue(dc, tables[component.getVerticalSampling() & 0xff]);
	}

	// Counts how often each magnitude category (number of significant bits) occurs
	private static void countMagnitude(int value, long[] freq)
	{
		if (value < 0)
		{
			value = 0 - value;
		}

		int magnitudeBits = 0;
		while (value != 0)
		{
			magnitudeBits++;
			value >>= 1;
		}

		freq[magnitudeBits]++;
	}

	// Writes the Huffman code of the magnitude category followed by the value bits
	private void encodeValue(int value, HuffmanTable table)
	{
		int countedValue = value;

		if (value < 0)
		{
			countedValue = 0 - value;
			value--;
		}

		int magnitudeBits = 0;
		while (countedValue != 0)
		{
			magnitudeBits++;
			countedValue >>= 1;
		}

		rawDataWriter.writeBits(table.getCodeByValue()[magnitudeBits], table.getLengthByValue()[magnitudeBits]);

		if (magnitudeBits != 0)
		{
			rawDataWriter.writeBits(value, magnitudeBits);
		}
	}

}
