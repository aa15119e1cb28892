/*
 * Reads two floats, X then Y, from the record body into a PointRegister wrapping the header
 * register, and always reports success; any bytes beyond them are skipped by the caller.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.PointRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class PointRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		PointRegister pointReg = new PointRegister(register[0]);
		DataInput reader = new DataInput(source);
		
		pointReg.setX(reader.readFloat());
		pointReg.setY(reader.readFloat());
		
		register[0] = pointReg;
		return true;
	}
}
