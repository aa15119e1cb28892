/*
 * Applies a color operand when the current color space is ICC-based. The color space is looked up
 * by its name in the resources on top of the stack. The color space converts the first operand
 * into an array, and the array's values become the graphics state's color components. A one-value
 * array becomes a gray fill and a three-value array becomes an RGB fill, and both keep the
 * existing fill alpha. Other color spaces, and null or empty operand lists, leave the state as it
 * was; otherwise the updated graphics state is written back to the content processor.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.colorspace.ColorComponents;
import com.aspose.slides.internal.colorspace.ColorSpace2;
import com.aspose.slides.internal.colorspace.ICCBasedColorSpace;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.conversions.TypeChecks;
import com.aspose.slides.internal.pdfobjects.BaseArray;
import com.aspose.slides.internal.pdfobjects.IntegerObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfpages.PageResources;
import com.aspose.slides.ms.System.MathHelper;

public class ColorOperator implements Operator {
    public ColorOperator(ContentProcessor context, Stack<PageResources> res) {
        super();
        _context = context;
        _resources = res;
    }

    private final ContentProcessor _context;

    private final Stack<PageResources> _resources;

    @Override
    public void execute(OperatorContext operatorContext, List<NullObject> operands) {
        if (operands == null || operands.size() < 1) {
            return;
        }

        GraphicsState graphicsState = _context.getState();
        ColorComponents components = graphicsState.getColorComponents();
        // Only the top of the resource stack is consulted, so the color space must be registered
        // in the most recently pushed resources.
        ColorSpace2 colorspace = (ColorSpace2) _resources.peek().getColorSpaces()
                .get_Item(graphicsState.getColorSpaceName());
        if (colorspace instanceof ICCBasedColorSpace) {
            // Only an ICC-based color space is applied here; any other kind leaves the state
            // untouched.
            ICCBasedColorSpace iccColorSpace = (ICCBasedColorSpace) colorspace;
            iccColorSpace.initialize();

            BaseArray animation = iccColorSpace.convertOperands(operands.get_Item(0));
            // The components take the float values for any count. Only counts 1 and 3 also change
            // the fill, so a four-value result updates the components but not the fill color.
            components.setValues(((BaseArray) animation).toFloatArray());

            if (((BaseArray) animation).getCount() == 1) {
                // Each value is multiplied by 255 and rounded half to even before quantizing; for
                // example, 0.5 gives 127.5, which rounds to 128.
                int componentValue = TypeChecks.quantize(MathHelper.roundToEven(
                        ((IntegerObject) ((BaseArray) animation).getItem(0)).getValue() * 255), 14);
                // The alpha byte of the current fill color is kept, so only the channels change; a
                // value of 128 gives the gray fill (alpha, 128, 128, 128).
                ArgbColor alpha = ArgbColor.fromArgb(
                        graphicsState.getFillColor().getAlpha() & 0xff, componentValue, componentValue,
                        componentValue);
                graphicsState.setFillColor(alpha.toArgb());
            } else if (((BaseArray) animation).getCount() == 3) {
                int r = TypeChecks.quantize(MathHelper.roundToEven(
                        ((IntegerObject) ((BaseArray) animation).getItem(0)).getValue() * 255), 14);
                int g = TypeChecks.quantize(MathHelper.roundToEven(
                        ((IntegerObject) ((BaseArray) animation).getItem(1)).getValue() * 255), 14);
                int b = TypeChecks.quantize(MathHelper.roundToEven(
                        ((IntegerObject) ((BaseArray) animation).getItem(2)).getValue() * 255), 14);
                ArgbColor color = ArgbColor.fromArgb(graphicsState.getFillColor().getAlpha() & 0xff, r, g, b);
                graphicsState.setFillColor(color.toArgb());
            }

            // The components are stored back even when the count matched neither branch.
            graphicsState.setColorComponents(components);
            _context.setState(graphicsState);
        }
    }
}
