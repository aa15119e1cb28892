/*
 * Decodes a record whose body is one clip region, wrapping records[0] in a ClipRecord2 that holds
 * it and storing the result back in records[0].
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.primitives.ClipRegion;
import com.aspose.slides.internal.drawing3.ClipRecord2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.ClipRegionReader;

public class ConstFieldReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		StreamReader2 reader = new StreamReader2(stream);
		ClipRecord2 cr = new ClipRecord2(records[0]);
		// ClipRegionReader consumes the region; this method reads nothing after it.
		cr.setRegion((ClipRegion) (new ClipRegionReader()).read(reader));
		records[0] = cr;
		return true;
	}

}
