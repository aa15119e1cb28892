/*
 * Processes an array of strings and numbers. Strings are drawn through the inherited showText, and
 * numbers shift the glyph sink's text matrix before the next string. Only the first argument is
 * used, and only when it is an array; elements of any other type are skipped.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.contentstream.GlyphSink;
import com.aspose.slides.internal.contentstream.PageContext;
import com.aspose.slides.internal.contentstream.TextState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.geometry.PointSource;
import com.aspose.slides.internal.pdfobjects.BaseArray;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfobjects.StringObject;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class TextSpanOperator extends TextShowOperator {
	public TextSpanOperator(PageContext context, GlyphSink glyphSink, PointSource pointSource) {
		super(context, glyphSink, pointSource);
	}

	@Override
	public void execute(OperatorContext context, List<NullObject> arguments) {
		// An empty argument list returns at once.
		if (arguments.size() < 1) {
			return;
		}

		if (TypeChecks.isInstance(arguments.get_Item(0), BaseArray.class)) {
			BaseArray array = TypeChecks.cast(arguments.get_Item(0), BaseArray.class);
			for (int i = 0; i < array.size(); i++) {
				NullObject argument = array.get(i);
				if (TypeChecks.isInstance(argument, IntegerObject.class)) {
					// A number moves the text matrix horizontally by thousandths of the scaled font size
					IntegerObject num = TypeChecks.cast(argument, IntegerObject.class);
					TextState textState = this.context.getGraphicsState().getTextObjectState().getTextState();
					// For example, 250 with font size 12 and horizontal scale 1 gives tx =
					// -(250/1000)*12*1 = -3, so a positive number yields a negative x offset.
					float tx = -(num.getValue() / 1000.0F) * textState.getFontSize() * textState.getHorizontalScale();
					Matrix2 matrix = new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, tx, 0.0F);
					// The translation is combined with the current text matrix and the result
					// replaces it, so the shifts from successive numbers add up.
					matrix.multiply(this.glyphSink.getTextMatrix(), 1);
					this.glyphSink.setTextMatrix(matrix);
				}
				else if(TypeChecks.isInstance(argument, StringObject.class)) {
					StringObject str = TypeChecks.cast(argument, StringObject.class);
					showText(str.getBytes());
				}
			}
		}
	}
}
