/*
 * Reads two floats from the record body. processRecord stores them as the X and Y offsets of an
 * OffsetRegister, and read stores them as X and Y of a RectRegister, each replacing the caller's
 * register in the array slot.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.OffsetRegister;
import com.aspose.imaging.internal.registers.RectRegister;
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

    /**
     * Same two-float layout as processRecord but a different register type; EmfPlusRecordReader
     * calls only processRecord, so this path runs only when called directly.
     */
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final RectRegister register = new RectRegister(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setX(eyBuffer.readFloat());
        register.setY(eyBuffer.readFloat());
        registers[0] = register;
        return true;
    }
}
