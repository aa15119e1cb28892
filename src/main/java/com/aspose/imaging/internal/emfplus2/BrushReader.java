/*
 * Reads a brush: a code stored as flags, then an int count, then one record chosen by the flags
 * value 0 to 4. Any other value throws a ReaderException naming the BrushType.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.drawing3.BrushType;
import com.aspose.imaging.internal.errors.ReaderException;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.RecordBlock;
import com.aspose.imaging.internal.records5.Record;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class BrushReader
{
	private final int size;
	
	public BrushReader(final int size)
	{
		this.size = size;
	}
	
	public final RecordBlock readBrush(final DataInput reader)
	{
		final RecordBlock brush = new RecordBlock();
		
		brush.setFlags(CodeReader.readCode(reader));
		brush.setCount(reader.readInt());
		
		Record record;
		
		switch (brush.getFlags())
		{
			case 0:
				record = ColorReader.readColor(reader);
				break;

			case 1:
				record = HatchFillReader.readHatchFill(reader);
				break;
				
			case 2:
				// Size shrinks twice on this path: size 100 gives 92 here, and PathDataReader
				// passes 84 to PayloadReader.
				record = new PathDataReader(this.size - 8).readPathData(reader);
				break;
				
			case 3:
				record = PathGradientReader.readPathGradient(reader);
				break;
				
			case 4:
				record = LinearGradientReader.readLinearGradient(reader);
				break;

			default:
				throw new ReaderException(StringUtils2.concat(new String[]{"Unknown brush type: ",
						com.aspose.imaging.system.Enum.getName(BrushType.class, brush.getFlags())}));
		}

		brush.setRecord(record);
		
		return brush;
	}
}
