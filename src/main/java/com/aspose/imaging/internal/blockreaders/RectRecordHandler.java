package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.OffsetRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class RectRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source )	
	{
		OffsetRegister reg = new OffsetRegister(register[0]);
		DataInput reader = new DataInput(source);
		
		reg.setOffsetX(reader.readFloat());
		reg.setOffsetY(reader.readFloat());
		
		register[0] = reg;
        return true;
	}
}
