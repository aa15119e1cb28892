/*
 * Chooses an operator by the type of the color space that the current graphics state names, and
 * passes the same arguments on to it. The color space is looked up by name in the resources on top
 * of the shared stack, which must not be empty when execute runs. Each call creates a new
 * operator. The page context goes to every one of them, and the stack also goes to the two that
 * take it.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.colorspace.ColorSpace2;
import com.aspose.slides.internal.colorspace.DeviceCmykColorSpace;
import com.aspose.slides.internal.colorspace.DeviceGrayColorSpace;
import com.aspose.slides.internal.colorspace.DeviceRgbColorSpace;
import com.aspose.slides.internal.colorspace.IccBasedColorSpace;
import com.aspose.slides.internal.colorspace.IndexedColorSpace;
import com.aspose.slides.internal.colorspace.LabColorSpace;
import com.aspose.slides.internal.colorspace.PatternColorSpace;
import com.aspose.slides.internal.colorspace.ResourceColorSpace;
import com.aspose.slides.internal.colorspace.SeparationColorSpace;
import com.aspose.slides.internal.colorspace.CalGrayColorSpace;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.PageContext;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfpages.ColorSpaceResources;
import com.aspose.slides.internal.typeutils.TypeChecks;

public class OperatorDispatcher implements Operator {
	private final PageContext context;
	/**
	 * Stack of color space resources shared with the caller. Only its top entry is read here, and
	 * the whole stack is passed on to ColorOperator and TextMatrixOperator.
	 */
	private final Stack<ColorSpaceResources> stack;

	public OperatorDispatcher(PageContext context, Stack<ColorSpaceResources> stack) {
		this.context = context;
		this.stack = stack;
	}

	@Override
	public final void execute(OperatorContext context, List<NullObject> arguments) {
		GraphicsState state = this.context.getGraphicsState();
		ColorSpaceResources colorSpaceResources = stack.peek();

		// A missing dictionary or an unknown name ends the call without doing anything.
		if (colorSpaceResources.getColorSpaces() == null || colorSpaceResources.getColorSpaces().containsKey(state.getColorSpaceName()) == false) {
			return;
		}

		ColorSpace2 colorSpace = (ColorSpace2) colorSpaceResources.getColorSpaces().get_Item(state.getColorSpaceName());
		// A name that maps to a null entry is skipped as well.
		if(colorSpace == null) {
			return;
		}

		// Pick the operator matching the type of the current color space
		Operator operator = null;
		// The first matching type wins, so the order of these checks matters only when a color
		// space matches more than one type.
		if (TypeChecks.isInstance(colorSpace, DeviceGrayColorSpace.class)) {
			operator = new FillOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, DeviceRgbColorSpace.class)) {
			operator = new RgbColorOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, DeviceCmykColorSpace.class)) {
			operator = new StrokeOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, PatternColorSpace.class)) {
			operator = new ShowTextOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, IndexedColorSpace.class)) {
			operator = new SetFontOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, ResourceColorSpace.class)) {
			operator = new ColorOperator(this.context, stack);
		}
		else if (TypeChecks.isInstance(colorSpace, IccBasedColorSpace.class)) {
			operator = new ClipOperator(this.context);
		}
		else if (TypeChecks.isInstance(colorSpace, CalGrayColorSpace.class)) {
			operator = new TextMatrixOperator(this.context, stack);
		}
		else if (TypeChecks.isInstance(colorSpace, LabColorSpace.class)) {
			// A Lab color space leaves the operator null, so nothing runs for it, and the same
			// holds for any type not listed here.
			operator = null;
		}
		else if (TypeChecks.isInstance(colorSpace, SeparationColorSpace.class)) {
			operator = new ImageOperator(this.context);
		}


		if (operator != null) {
			operator.execute(context, arguments);
		}
	}
}
