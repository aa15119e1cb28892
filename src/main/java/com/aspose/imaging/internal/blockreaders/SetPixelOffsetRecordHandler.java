/*
 * Reads one int from the record body into the count of a CounterRegister wrapping the header
 * register, which replaces the caller's slot; always returns true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.CounterRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class SetPixelOffsetRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		CounterRegister reg = new CounterRegister(register[0]);
		reg.setCount(new DataInput(source).readInt());
		register[0] = reg;
		return true;
	}
}
