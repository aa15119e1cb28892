/*
 * Passes a LabelRecord's label index to the render context's selectFontMode. It reads no object
 * slot and draws nothing.
 */
package com.aspose.slides.internal.bytecode;

import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.records.LabelRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.metafile3.Metafile;

public class LoadLabelHandler implements RecordHandler
{

	@Override
	public void handle(StyleRecord record, RenderContext2 renderContext2, Metafile emf) throws EmfParseException
	{
		LabelRecord labelRecord = (LabelRecord) record;
		// The label index is not masked, so any int value reaches selectFontMode as it is.
		int labelIndex = labelRecord.getLabelIndex();
		renderContext2.selectFontMode(labelIndex);

	}

}
