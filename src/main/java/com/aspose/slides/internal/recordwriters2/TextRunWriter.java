/*
 * Text writer that copies a record's reference point, bounds, options and spacing into a
 * TextOutput, with graphics mode 0, and passes the record's text with that output to drawText. The
 * inherited base writer then turns the result into shapes.
 */
package com.aspose.slides.internal.recordwriters2;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.GeometryRecord;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.ReferencePoint;
import com.aspose.slides.internal.rendering.RenderContext;
import com.aspose.slides.internal.textrecords.TextOutput;

public class TextRunWriter extends BaseRecordWriter
{
	public TextRunWriter(RenderContext context)
	{
		super(context);
	}

	@Override
	public void apply(RecordContext record, ExecutionContext context)
	{
		// The cast requires every record passed to apply to be a GeometryRecord; any other type
		// throws ClassCastException.
		GeometryRecord textRecord = (GeometryRecord)record;
		TextOutput output = new TextOutput();
		output.setReference(new ReferencePoint(textRecord.getReferenceX(), textRecord.getReferenceY()));
		output.setBounds(textRecord.getBounds());
		output.setOptions(textRecord.getOptions());
		output.setSpacing(textRecord.getSpacing());
		output.setGraphicsMode(0);
		drawText(textRecord.getText(), output, context);
	}
}
