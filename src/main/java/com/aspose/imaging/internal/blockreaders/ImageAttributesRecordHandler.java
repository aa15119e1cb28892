/*
 * Parses four ints from the record body into an ExtendedRegister that wraps the header register,
 * in fixed stream order: one value placed in a fresh Table, then the control word, width and
 * height.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfobjects.Table;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.ExtendedRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public final class ImageAttributesRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		ExtendedRegister extReg = new ExtendedRegister(register[0]);
		DataInput input = new DataInput(source);
		
		// Each record gets its own new Table holding just the first int, so nothing carries over
		// from the wrapped register.
		extReg.setTable(new Table());
		extReg.getTable().add(Integer.valueOf(input.readInt()));
		
		
		extReg.setControlWord(input.readInt());
		extReg.setWidth(input.readInt());
		extReg.setHeight(input.readInt());
		
		register[0] = extReg;
		return true;
	}
}
