/*
 * Sets the line width of the current text state from an operator's arguments, copies that text
 * state's font into the graphics state, and then stores the graphics state back in the page
 * context.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.PageContext;
import com.aspose.slides.internal.contentstream.TextState;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class LineWidthOperator implements Operator {
	private final PageContext context;

	public LineWidthOperator(PageContext context) {
		this.context = context;
	}

	@Override
	public final void execute(OperatorContext context, List<NullObject> arguments) {
		// A null or empty argument list leaves the state unchanged.
		if (arguments == null || arguments.size() <= 0) {
			return;
		}

		// Only the last argument is read, and nothing changes unless it is an IntegerObject.
		NullObject argument = arguments.get_Item(arguments.size() - 1);
		if (TypeChecks.isInstance(argument, IntegerObject.class)) {
			IntegerObject num = TypeChecks.cast(argument, IntegerObject.class);
			GraphicsState state = this.context.getGraphicsState();

			TextState textState = state.getTextObjectState().getTextState();
			textState.setLineWidth(num.getValue());
			state.setFont(textState.getFont());

			this.context.setGraphicsState(state);
		}
	}
}
