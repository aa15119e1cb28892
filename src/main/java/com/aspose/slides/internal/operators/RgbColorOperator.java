/*
 * Replaces the red, green and blue channels of the fill color with the first three arguments while
 * keeping the existing alpha, then stores the graphics state back in the page context.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.PageContext;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class RgbColorOperator implements Operator {
	private final PageContext context;

	public RgbColorOperator(PageContext context) {
		this.context = context;
	}

	@Override
	public final void execute(OperatorContext context, List<NullObject> arguments) {
		final GraphicsState state = this.context.getGraphicsState();

		// Each component is scaled by 255 and rounded half to even before the fixed-point
		// conversion, so an argument of 0 gives 0 and 1 gives 255. The first three arguments must
		// be IntegerObject, or these casts throw.
		float r = ((IntegerObject)arguments.get_Item(0)).getValue() * 255.0F;
		float g = ((IntegerObject)arguments.get_Item(1)).getValue() * 255.0F;
		float b = ((IntegerObject)arguments.get_Item(2)).getValue() * 255.0F;

		// Keep the current alpha and replace the color components
		state.setFillColor(ArgbColor.fromArgb(state.getFillColor().getAlpha() & 255,
				TypeChecks.toFixedPoint(MathHelper.roundToEven(r), 14),
				TypeChecks.toFixedPoint(MathHelper.roundToEven(g), 14),
				TypeChecks.toFixedPoint(MathHelper.roundToEven(b), 14)).toArgb());

		this.context.setGraphicsState(state);
	}
}
