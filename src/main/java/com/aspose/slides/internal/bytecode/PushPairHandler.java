/*
 * Builds an IntPoint2 from a PointPair record's left and top values and passes it to the drawing
 * context's setPaintContext. No object slot is read and nothing is drawn.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.PointPair;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.metafile3.Metafile;

public class PushPairHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		PointPair plusRecord = (PointPair) record;
		// Left becomes the first constructor argument and top the second, so left 10 and top 20
		// yield IntPoint2(10, 20).
		IntPoint2 point = new IntPoint2(plusRecord.getLeft(), plusRecord.getTop());
		renderContext2.getContext().setPaintContext(point);
	}

}
