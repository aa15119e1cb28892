/*
 * Wraps the register in slot 0 as a TableRegister and stores in it one matrix read by
 * MatrixReader; the stream advances only by that matrix.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.MatrixReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.TableRegister;
import com.aspose.imaging.system.io.Stream;

public class TableRecordHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final TableRegister register = new TableRegister(registers[0]);
        register.setTable(MatrixReader.readMatrix(new DataInput(stream)));
        registers[0] = register;
        return true;
    }
}
