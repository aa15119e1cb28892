/*
 * Plays an EMF+ comment record by walking its embedded record headers and dispatching each one to
 * the converter the resolver returns for its type, which updates the shared EmfPlusState.
 * executionContext.stopped tells the caller whether playback was halted. Records whose options
 * value is 3 are skipped outright. Records that are not comment records, or that carry no headers,
 * fall through without effect.
 */
package com.aspose.slides.internal.emfplus.playback;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.emfplushandlers.PointConverter;
import com.aspose.slides.internal.drawing3.DataSizeRecord;
import com.aspose.slides.internal.drawing3.EmfPlusCommentRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.hatch.RecordType;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

/** 
 The base class of handlers of records.
*/
public abstract class PlaybackRecordHandler extends RenderContext
{
	/** 
	 Performs drawing playback of a record.
	 
	 @param record The record.
	 @param executionContext The context.
	*/
	@Override
	public void playRecord(DataSizeRecord record, ExecutionContext executionContext)
	{
		if (record.getOptions().getValue() == 3) return;
	
		final EmfPlusCommentRecord commentRecord = com.aspose.slides.internal.runtime.TypeChecks.tryCast(record, EmfPlusCommentRecord.class);
		if (commentRecord != null && commentRecord.getRecords() != null && commentRecord.getRecords().length > 0)
		{
			// stopped is cleared before the loop, so only this record's headers can set it again.
			executionContext.stopped = false;
			for (RecordHeader header : commentRecord.getRecords())
			{
				executionContext.getEmfPlusState().active = true;
				PointConverter converter = getRecordHandler().getResolver().getHandler(header.getType());
				try
				{
					converter.process(header, executionContext.getEmfPlusState());
				}
				catch (RuntimeException e)
				{
					// A converter failure is ignored unless the options value is 5. In that case
					// the error is logged with the record type's name and playback stops.
					if (record.getOptions().getValue() == 5)
					{
						DebugLog.writeLine(StringUtil.concat("EmfPlusException (", Enums.toEnumString(RecordType.class, header.getType()), "): ", e.getMessage()));
						executionContext.stopped = true;
						return;
					}
				}
				// Header type 0x4004 sets stopped and ends the remaining headers, while 0x4002
				// only leaves the loop. Any other type calls playNested for the record after its
				// header is processed.
				if (header.getType() == 0x4004)
				{
					executionContext.stopped = true;
					return;
				}
				if (header.getType() == 0x4002)
				{
					return;
				}
				playNested(record, executionContext);
			}
			return;
		}
	}
	
	/** 
	 Constructor.
	 
	 @param handler The virtual player of records.
	*/
	protected PlaybackRecordHandler(RecordHandler handler)
	{
		super(handler);
	}
}
