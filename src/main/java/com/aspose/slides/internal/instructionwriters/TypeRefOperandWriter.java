/*
 * Writes the item held by an ItemHolder using a new ItemWriter over an EscherOutputStream that
 * wraps the output stream; nothing else is written and true is always returned.
 */
package com.aspose.slides.internal.instructionwriters;

import com.aspose.slides.internal.bitmaprecords.ItemWriter;
import com.aspose.slides.internal.operands.OperandWriter;
import com.aspose.slides.internal.state.ItemHolder;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class TypeRefOperandWriter extends OperandWriter {
    @Override
    public boolean write(Owner sourceModel, Stream2 output) {
        // The cast fails with ClassCastException for any Owner that is not an ItemHolder.
        ItemHolder recordModel = (ItemHolder) sourceModel;
        EscherOutputStream writer = new EscherOutputStream(output);
        new ItemWriter().writeItem(writer, recordModel.getItem());

        return true;
    }
}
