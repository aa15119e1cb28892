/*
 * Reads one int from the record body into the index of an IndexRegister wrapping the header
 * register, which replaces the caller's slot; always returns true.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.IndexRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class SaveStateRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source )
	{
		IndexRegister reg = new IndexRegister(register[0]);
		reg.setIndex( new DataInput(source).readInt());
		register[0] = reg;
        return true;
	}
}
