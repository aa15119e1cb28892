package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.emfplus.records.EmfPlusRecordReader;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfrecords.EmfPlusObjectRecord;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.collectors.RegisterCollector;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.List;

/**
 * Turns the payload of an EMF+ object record into the sub-records it holds.
 */
public class EmfPlusParser {

    /**
     * Extracts Emf+ records from input <see cref="EmfPlusObjectRecord"/>.
     *
     * @param record <see cref="EmfPlusObjectRecord"/> containing Emf+ records
     *               data.
     * @return The list of records extracted from input
     * <see cref="EmfPlusObjectRecord"/>, or null if its data does not start
     * with the "EMF+" signature.
     */
    public static List<Register> readRecords(EmfPlusObjectRecord record) {
        MemoryStream stream = new MemoryStream(record.getData());
        DataInput dataReader = new DataInput(stream);
        // Reads the first four bytes, which moves the stream forward before the record reader
        // takes it over.
        int signature = dataReader.readInt();
        // "EMF+" read as a little-endian int
        if (signature == 0x2B464D45)
        {
            RegisterCollector collector = new RegisterCollector();
            EmfPlusRecordReader reader = new EmfPlusRecordReader(collector, stream);
            // Reading begins at the offset the record reports for its data.
            reader.readRecords(record.getDataOffset());
            return collector.getRegisters();
        }

        // Data without the signature gives null rather than an empty list, so callers must check
        // for null.
        return null;
    }
}
