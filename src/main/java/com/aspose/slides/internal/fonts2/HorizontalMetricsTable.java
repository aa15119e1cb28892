package com.aspose.slides.internal.fonts2;

import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class HorizontalMetricsTable
{
	// Lets the runtime create default ValueRecord instances.
	static
	{
		TypeChecks.registerFactory(ValueRecord.class, new ObjectFactory()
		{
			public ValueRecord createRecord()
			{
				return new ValueRecord();
			}

			@Override
			public Object create()
			{
				return createRecord();
			}
		});
	}

	/**
	 * Reads numberOfHMetrics full records, then one left side bearing for each remaining glyph.
	 * For example, 10 glyphs and 4 metrics give 4 records and 6 shorts. When numGlyphs is not
	 * larger, no bearings are read.
	 */
	public HorizontalMetricsTable(DataReader reader, int numberOfHMetrics, int numGlyphs)
	{
		this.hMetrics = (ValueRecord[])ArrayHolder.unwrap(ArrayHolder.newArray(TypeChecks.getArrayClass(ValueRecord.class), numberOfHMetrics));
		for (int i = 0; i < this.hMetrics.length; i++)
		{
			this.hMetrics[i] = new ValueRecord(reader);
		}

		this.leftSideBearings = new short[Math.max(0, numGlyphs - numberOfHMetrics)];
		for (int i = 0; i < this.leftSideBearings.length; i++)
		{
			this.leftSideBearings[i] = reader.readShort();
		}
	}

	public final ValueRecord getMetric(int glyphId)
	{
		if (glyphId < this.hMetrics.length)
		{
			return this.hMetrics[glyphId];
		}

		// If the glyph index is greater than or equal to the number of long
		// horizontal
		// metrics, the lsb can be extracted from the leftSideBearing array.
		ValueRecord last = this.hMetrics[this.hMetrics.length - 1].copy();

		// Glyphs past the full records reuse the advance of the last record. Glyphs past the
		// bearing array also get an lsb of 0.
		short lsb = 0;
		if (glyphId - this.hMetrics.length < this.leftSideBearings.length)
		{
			lsb = this.leftSideBearings[glyphId - this.hMetrics.length];
		}
		return new ValueRecord(last.value, lsb);
	}

	public ValueRecord[] hMetrics;

	public short[] leftSideBearings;
}
