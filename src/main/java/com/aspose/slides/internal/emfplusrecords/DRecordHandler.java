/*
 * Builds a WeightedValue from the header record and reads at most one float, a weight, from the
 * body.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.WeightedValue;

public class DRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		WeightedValue dRecord = new WeightedValue(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// With a count of zero or less, no body bytes are read; any bytes the extent covers are
		// skipped by RecordReader.
		if (dRecord.getCount() > 0)
		{
			dRecord.setWeight(reader.readSingle());
		}

		record[0] = dRecord;

		return true;
	}

}
