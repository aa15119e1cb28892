/*
 * Group chunk of FORM type. Because isGroupType counts FORM, its header reads only the name. Its
 * readData reads nothing, so construction consumes just those four bytes.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class FormChunk extends ChunkGroup {

	public FormChunk() {
	}
	
	public FormChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.FORM;
    }

    @Override
    protected void readData(DjvuStream stream) {
    }
}
