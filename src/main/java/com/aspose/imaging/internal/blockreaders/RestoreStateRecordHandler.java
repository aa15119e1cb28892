/*
 * Reads one float from the record body and stores it as the scale of a ScaleRegister wrapping the
 * header register, always returning true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ScaleRegister;
import com.aspose.imaging.system.io.Stream;

public class RestoreStateRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		ScaleRegister reg = new ScaleRegister(register[0]);
		reg.setScale(new DataInput(source).readFloat());
		register[0] = reg;
		return true;
	}
}
