/*
 * Replaces the header register with a ZeroFlagsRegister and reads no body bytes, leaving the
 * caller to skip whatever size the record declares.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ZeroFlagsRegister;
import com.aspose.imaging.system.io.Stream;

public class TransformRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		Register newRegister = new ZeroFlagsRegister(register[0]);
		register[0] = newRegister;
		return true;
	}
}
