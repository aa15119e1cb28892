/*
 * Wraps the header register in an ExtensionRegister without reading any body bytes, always
 * reporting success so the caller skips whatever body the record declares.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.ExtensionRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class ContainerRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		Register newRegister = new ExtensionRegister(register[0]);
		register[0] = newRegister;
		return true;
	}
}
