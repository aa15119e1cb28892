/*
 * Reads a vector pattern chunk into a CdrVectorPattern and registers it by its id in the
 * document's vector pattern table. Other object types are ignored without reading.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrVectorPattern;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class VectorPatternHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrVectorPattern value = ValueConverter.tryCast(input2, CdrVectorPattern.class);
        if (value == null) {
            return;
        }

        value.setId(input.readInt32());
        // The rest of the chunk after the 4-byte id is kept as raw data. Example: a 120-byte chunk
        // yields 116 data bytes.
        value.setData(input.readBytes(chunkSize - 4));
        // Registered under the id just read, in the document returned by
        // sender.releaseResources().
        sender.releaseResources().getVectorPatterns().add(value.getId(), value);
    }
}
