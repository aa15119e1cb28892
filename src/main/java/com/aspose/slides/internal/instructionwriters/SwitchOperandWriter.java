/*
 * Writes a ShortBlockChainRecord as its kind, converted by ValueConverter and sent as unsigned 32
 * bits, followed by a run of int fields. The header-mismatch flag chooses between one extra int
 * and a trailing block encoded by BitsRecordWriter; always returns true.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmap.records.BitsRecordWriter;
import com.aspose.slides.internal.conversion.ValueConverter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.state.ShortBlockChainRecord;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class SwitchOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        ShortBlockChainRecord recordModel = (ShortBlockChainRecord) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        // A converted kind of -1 is passed as 4294967295 after the mask.
        writer.writeUInt32(ValueConverter.toInt(recordModel.getKind()) & 0xFFFFFFFFL);
        writer.writeInt(recordModel.getFirst5());
        writer.writeInt(recordModel.getSecond5());
        writer.writeInt(recordModel.getSixth());
        writer.writeInt(recordModel.getSeventh());
        // When the flag is false, third5 sits between seventh and fourth3; when it is true, third5
        // is left out and the block follows ninth, so for a given flag only one of the two is
        // written.
        if (!recordModel.isHeaderMismatch())
            writer.writeInt(recordModel.getThird5());
        writer.writeInt(recordModel.getFourth3());
        writer.writeInt(recordModel.getFifth());
        writer.writeInt(recordModel.getEighth());
        writer.writeInt(recordModel.getNinth());

        if (recordModel.isHeaderMismatch()) {
            BitsRecordWriter bitsWriter = new BitsRecordWriter();
            bitsWriter.writeBitsRecord(writer, recordModel.getBlock());
        }
        return true;
    }
}
