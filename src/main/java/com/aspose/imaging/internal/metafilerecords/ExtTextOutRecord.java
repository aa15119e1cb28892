/*
 * Reads and writes a text record laid out as an unsigned 16-bit byte count, then the text bytes
 * padded to an even length, then an origin point stored y before x. Reading fills a new
 * StringRecord through the ImageInfo interface, and playback hands that object to drawText.
 */
package com.aspose.imaging.internal.metafilerecords;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.binaryio.BinaryConverter;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.metafiletext.ImageInfo;
import com.aspose.imaging.internal.metafiletext.StringRecord;
import java.awt.Point;
import java.io.IOException;

/**
 * Record holding text data with an origin, drawn on playback.
 * 
 */
public final class ExtTextOutRecord extends Record {
    /**
     * Null after the no-argument constructor until read runs; the size, write and play methods all
     * use its data and origin.
     */
    ImageInfo textData;

    public ExtTextOutRecord() {
    }

    public ExtTextOutRecord(ImageInfo text) {
    	this.textData = text;
    }

    @Override
    public void read(byte[] buffer, int pos, int size) throws ImageException2, IOException {
    	int count = BinaryConverter.readUnsignedShort(buffer, pos);
    	pos += 2;
    	// Rejects counts larger than the bytes left after the length field. For example, a count
    	// of 10 with only 8 bytes remaining throws.
    	if (count > buffer.length - pos) {
    		throw new ImageException2("MetafileImage broken.");
    	}
    	this.textData = new StringRecord();
    	textData.setData(ImageInfo.copyRange(buffer, pos, count));
    	// text bytes are padded to an even length
    	pos += (count + 1) / 2 * 2;
		// The origin follows the padding: y is read at pos and x at pos + 2.
		textData.setOrigin(new Point(BinaryConverter.readShort(buffer, pos + 2), BinaryConverter
				.readShort(buffer, pos)));
    }

    @Override
    public int getType() {
        return 1313;
    }

    @Override
    public int getPayloadSize() {
        // Example: 5 text bytes are padded to 6, so the payload is 2 + 4 + 6 = 12.
        return 2 + 4 + ((textData.getData().length + 1) / 2) * 2;
    }

    @Override
    public int writeData(byte[] buffer, int offset) {
		BinaryConverter.writeShort(buffer, offset, (short) textData.getData().length);
		offset += 2;
		System.arraycopy(textData.getData(), 0, buffer, offset, textData.getData().length);
		offset += textData.getData().length;

		// When the offset after the text is odd, one byte is skipped so the origin starts on an
		// even offset.
		offset += ((offset % 2) == 0) ? 0 : 1;

		BinaryConverter.writeReversedPoint(buffer, offset, textData.getOrigin());

		return offset + 4;
    }
    
    @Override
    public void play(GraphicsRenderer renderer, Metafile container, int pos) throws ImageException2
    {    	
    	renderer.drawText(container, this.textData, 2, 0.0F, 0.0F);
    	super.play(renderer, container, pos);
    }
}
