/*
 * Holds a flags word, a second word and a color, either read from a record or built from a color
 * or from PenSettings. On play it turns them into a Pen2 stroke that is added to the renderer.
 */
package com.aspose.slides.internal.records4;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.Pen2;
import com.aspose.slides.internal.records.MetafileRecord;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.awt.Color;
import java.io.IOException;

public final class BrushStyleRecord extends MetafileRecord {
	
	short brushFlags;
	short brushStyle;
	Color color;
	
	public BrushStyleRecord() {
	}
	
	public BrushStyleRecord(Color color) {
		this.color = color;
	}
	
	public BrushStyleRecord(PenSettings penSettings) {
		color = ArgbColor.toColor(penSettings.getColor());
		// Join 0 maps to 0x2000 and join 1 to 0x1000, and any other join sets no bit; the cap
		// switch below works the same way. For example, style 1, join 1 and cap 0 give 1 | 0x1000
		// | 0x200 = 0x1201.
		int bFlags = 0;
		switch (penSettings.getLineJoin()) {
		case 0:
			bFlags = 0x2000;
			break;
		case 1:
			bFlags = 0x1000;
			break;
		}
		
		int eFlags = 0;
		switch (penSettings.getLineCap()) {
		case 0:
			eFlags = 0x200;
			break;
		case 1:
			eFlags = 0x100;
			break;
		}
		
		brushFlags = (short) (penSettings.getStyle() | bFlags | eFlags);
		// The width is truncated to a short and stored in brushStyle, which play passes to
		// createStroke as the second argument.
		brushStyle = (short)penSettings.getWidth();
	}
	
	@Override
	public void read(byte[] bytes, int offset, int size)
			throws EmfParseException, IOException {
		
		this.brushFlags = BinaryReader.readShort(bytes, offset);
		offset += 2;
		this.brushStyle = BinaryReader.readShort(bytes, offset);
		// Advances four bytes rather than two, so the color is read six bytes past the start.
		offset += 4;
		this.color = BinaryReader.readColor(bytes, offset);
	}
	
	@Override
	public int getFunction() {
		return 0x2FA;
	}
	
	@Override
	public void play(GraphicsRenderer renderer, Metafile metafile, int i)
			throws EmfParseException {
		
		Pen2 pen = new Pen2(Pen2.createStroke(this.brushFlags, brushStyle), this.color);
		renderer.addObject(pen);
		super.play(renderer, metafile, i);
	}
}
