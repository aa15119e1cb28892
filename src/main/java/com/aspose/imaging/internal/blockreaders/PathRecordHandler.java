/*
 * Reads a matrix from the record body with MatrixReader and stores it as the table of a
 * PaletteRegister wrapping the header register; the caller skips or rejects any difference between
 * bytes consumed and record size.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.emfplus2.MatrixReader;
import com.aspose.imaging.internal.registers.PaletteRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

public class PathRecordHandler extends RecordHandler
{
	@Override
	public boolean processRecord(Register[] register, Stream source)
	{
		PaletteRegister reg = new PaletteRegister(register[0]);
		
		reg.setTable(MatrixReader.readMatrix(new DataInput(source)));

		register[0] = reg;
		return true;
	}
}
