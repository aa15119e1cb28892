/*
 * Builds a ReferenceRecord from the header record, reads one header from the body with
 * HeaderReader, and puts the result in place of the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.HeaderReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.emfplusdata.ReferenceRecord;
import com.aspose.slides.internal.records6.StyleRecord;

public class KRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		ReferenceRecord kRecord = new ReferenceRecord(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// Only this header is read; any remaining bytes within the extent are skipped by
		// RecordReader.
		kRecord.setHeader(HeaderReader.readHeader(reader));

		record[0] = kRecord;

		return true;
	}

}
