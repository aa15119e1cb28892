/*
 * Applies a WeightedValue record to the drawing context. Its index becomes the join style and its
 * weight becomes the flatness.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.records6.WeightedValue;
import com.aspose.slides.internal.metafile3.Metafile;

public class PushIntFloatHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		WeightedValue plusRecord = (WeightedValue) record;
		int index = plusRecord.getIndex();
		float val = plusRecord.getWeight();
		// The two setters are separate calls on the same context. The index is passed without a
		// mask, so any int value reaches setJoinStyle.
		renderContext2.getContext().setJoinStyle(index);
		renderContext2.getContext().setFlatness(val);
	}
}
