/*
 * Handles records that have no body fields: both methods leave the object, the reader and the
 * writer untouched, so nothing is consumed or emitted.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class EmptyRecordHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
	}
}
