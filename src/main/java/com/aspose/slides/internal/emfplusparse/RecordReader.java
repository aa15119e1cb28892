/*
 * Reads a run of consecutive records from a stream and adds each kept record both to the document
 * and to the returned array. For each record, the header is read through RecordHandler.readRecord,
 * the body through the handler chosen by HandlerTable, and then the stream is moved to the
 * record's end using its extent. The stream position is shared state: each record starts exactly
 * where the previous one ended.
 */
package com.aspose.slides.internal.emfplusparse;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.emfplusdocument.EmfPlusDocument;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.records6.FlagRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.exceptions.ImageFormatException;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class RecordReader
{
	private final EmfPlusDocument document;
	private final Stream2 stream;

	public RecordReader(EmfPlusDocument document, Stream2 stream)
	{
		this.document = document;
		this.stream = stream;
	}

	/**
	 * size is the byte count still available for records. Below 12 bytes, which is one header,
	 * nothing is read and the method returns null rather than an empty array. Otherwise at least
	 * one record is read.
	 */
	public final StyleRecord[] readRecords(int size)
	{
		// test weather any record follows

		if (size < 12)
		{
			return null;
		}

		List list = new List();

		// Used only in the diagnostic message.
		int index = 0;
		// Shrinks by each record's extent; for example, a size of 40 with two records of extent 20
		// ends the loop after the second record, with sum at 0.
		int sum = size;
		// Tracks the last kept record, not the last one read, so a dropped duplicate does not
		// reset the comparison.
		StyleRecord previous = null;
		do
			// have multiple records

		{
			// instantiate

			StyleRecord record = new StyleRecord(document);
			StyleRecord temp = record;

			// Taken before the header, so bytesRead includes the 12 header bytes; the extent is
			// compared against header plus body.
			long recordPosition = stream.getPosition();

			// read record header

			RecordHandler.readRecord(temp, stream);
			// The boolean from readRecord is not checked here; an unknown type still goes through
			// HandlerTable, which returns the fallback handler for any unregistered code.
			record = temp;

			// read record data

			RecordHandler handler = HandlerTable.handlerFor(record.getFlags());
			final StyleRecord[] stackRecord1 = { record };
			final RecordHandler stackhandler = handler;
			boolean b = stackhandler.apply(stackRecord1, stream);
			// The handler may have replaced the record, so every later step must use this object
			// and not temp.
			record = stackRecord1[0];

			if (b)
			{
				boolean doesNotDuplicate = true;
				// Two consecutive kept FlagRecords with equal settings keep only the first; if the
				// previous kept record is any other type, nothing is dropped.
				if (previous instanceof FlagRecord && record instanceof FlagRecord)
				{
					FlagRecord flagRecord1 = (FlagRecord) previous;
					FlagRecord flagRecord2 = (FlagRecord) record;

					if (flagRecord1.getSettings() == flagRecord2.getSettings())
					{
						doesNotDuplicate = false;
					}
				}

				if (doesNotDuplicate)
				{
					// The document's list and the returned list receive the same records in the
					// same order.
					document.getRecords().addItem(record);
					list.addItem(record);
					previous = record;
				}
			}

			long bytesRead = stream.getPosition() - recordPosition;

			// Example: extent 20 and 16 bytes consumed leaves 4 bytes, which are skipped; with 24
			// bytes consumed the result is -4 and parsing stops with an exception.
			int bytesLeft = record.getExtent() - (int) bytesRead;

			if (bytesLeft > 0)
			{
				// skip left bytes (origin 1 = relative to the current position)

				stream.seek(bytesLeft, 1);
				// Up to 4 leftover bytes are skipped silently; larger gaps are also skipped but
				// are logged.
				DebugLog.writeIf(bytesLeft > 4,StringUtil.format(StringUtil.concat(ObjectHelper.getType(this).getName() , 
                    " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"), 
                    bytesLeft, record.getFlags(), stream.getPosition(), index));
			}
			else if (bytesLeft < 0)
				// test weather too much data were parsed

				throw new ImageFormatException("Readed more bytes than the record size.");

			index++;

			// The loop continues only while at least one more 12-byte header fits in what remains.
			sum -= record.getExtent();
		} while (sum >= 12);

		// Holds only the records that were kept, so it can be shorter than the number of records
		// read.
		return (StyleRecord[]) list.toArray(new StyleRecord[0]);
	}
}
