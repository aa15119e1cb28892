/*
 * Reads a path record's flags, count and float scale, then hands the flags to PathFlagsReader so
 * they decide which optional fields follow.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PathRecord;

class PathRecordReader
{
	public static PathRecord readPathRecord(DataInput input)
	{
		PathRecord pathRecord = new PathRecord();
		
		pathRecord.setFlags(input.readInt());
		pathRecord.setCount(input.readInt());
		pathRecord.setScale(input.readFloat());
		
		pathRecord.setFields
		(
			new PathFlagsReader(pathRecord.getFlags())
			.readPathFields(input)
		);
		
		return pathRecord;
	}
}
