/*
 * Draws the record's source bitmap, converted with the current palette, into the graphics context
 * as the rendering step of its ROP2 base class.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.state.IntRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.wmfobjects.SourceBitmap;

public class BitBltOp extends Rop2Operation
{
	@Override
	public void renderRop(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		IntRecord op = (IntRecord)obj;

		SourceBitmap dib = op.getSymbol();
		// Each field is masked to unsigned 16 bits, so 0xFFFF gives 65535. The rectangle is built
		// from fifth, fourth, seventh and sixth in that order, and ninth and eighth give the
		// drawing position.
		IntRectangle rect = new IntRectangle(op.getFifth() & 0xFFFF, op.getFourth() & 0xFFFF, op.getSeventh() & 0xFFFF, op.getSixth() & 0xFFFF);
		graphics.drawImage(dib.toBitmap(target.getPalette()), op.getNinth() & 0xFFFF, op.getEighth() & 0xFFFF, rect.copy(), 2);
	}
}
