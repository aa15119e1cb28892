/*
 * Container whose header type is set to RT_OutlineTextProps9 when it is built. findRunAfter scans
 * its children for a TextRunRecord that matches both a character offset and a header instance,
 * then returns the child right after that run.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.events2.TypeChecks;

public class EffectRecord extends EscherContainer
{
	public EffectRecord()
    {
        this.getRecordHeader().setType(TypeChecks.convert(RecordType.RT_OutlineTextProps9, 9));
    }

	public SaveRecord findRunAfter(long textCharOffset, short flags)
	{
		// Keeps bits 4 to 15 and shifts them down so they can be compared with the header
		// instance; for example flags 0x0123 becomes 0x0120 and then 0x12, which is 18.
		flags = (short) ((flags & 0xFFF0) >> 4);

		TextRunRecord oRecord;
		for (int i = 0; i < getChildren().size(); i++)
		{
			oRecord = TypeChecks.castAs(getChildren().get_Item(i), TextRunRecord.class);
			if (oRecord != null)
			{
				if (oRecord.getTextCharOffset() == textCharOffset &&
					oRecord.getRecordHeader().getInstance() == flags)
				{
					// Gives null when the matching run is the last child, or when castAs does not
					// yield the next child as a SaveRecord.
					if (i < (getChildren().size() - 1))
					{
						return TypeChecks.castAs(getChildren().get_Item(i + 1), SaveRecord.class);
					}
					break;
				}
				// After a run that does not match, this increment and the loop's own step together
				// move past two children, so the child right after that run is never examined.
				i++;
			}
		}
		return null;
	}
}
