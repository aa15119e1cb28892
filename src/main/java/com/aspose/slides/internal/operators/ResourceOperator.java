/*
 * Dispatches a color or pattern operand according to the current color space name. When that name
 * is "Pattern", the last operand names a pattern in the top resources: an axial shading sets the
 * shading start and end points, and a function shading sets a gradient built by GradientFactory.
 * After that, if the current color space name is found in the top resources, a child operator
 * chosen by the color space's type receives the same operands. Separation, indexed, pattern and
 * ICC-based spaces each have a child operator; gray, Lab, CMYK, DeviceN, none and calibrated
 * spaces get none. Both steps can run for a single call.
 */
package com.aspose.slides.internal.operators;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.colorspace.CalibratedColorSpace;
import com.aspose.slides.internal.colorspace.ColorSpace2;
import com.aspose.slides.internal.colorspace.DeviceCmykColorSpace;
import com.aspose.slides.internal.colorspace.DeviceGrayColorSpace;
import com.aspose.slides.internal.colorspace.DeviceNColorSpace;
import com.aspose.slides.internal.colorspace.ICCBasedColorSpace;
import com.aspose.slides.internal.colorspace.IndexedColorSpace;
import com.aspose.slides.internal.colorspace.LabColorSpace;
import com.aspose.slides.internal.colorspace.NoneColorSpace;
import com.aspose.slides.internal.colorspace.PatternColorSpace;
import com.aspose.slides.internal.colorspace.SeparationColorSpace;
import com.aspose.slides.internal.contentstream.ContentProcessor;
import com.aspose.slides.internal.contentstream.GraphicsState;
import com.aspose.slides.internal.contentstream.MatrixHelper;
import com.aspose.slides.internal.contentstream.PageBox;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.gradient.GradientFactory;
import com.aspose.slides.internal.pdfobjects.BaseObject;
import com.aspose.slides.internal.pdfobjects.NullObject;
import com.aspose.slides.internal.pdfpages.PageResources;
import com.aspose.slides.internal.shading.AxialShading;
import com.aspose.slides.internal.shading.FunctionShading;
import com.aspose.slides.internal.shading.ShadingResource;

public class ResourceOperator implements Operator {
    public ResourceOperator(ContentProcessor context, Stack<PageResources> resources, PageBox pointSource) {
        super();
        _context = context;
        _resources = resources;
        _pointSource = pointSource;
    }

    private final ContentProcessor _context;

    private final Stack<PageResources> _resources;

    /**
     * Supplies the page height that applyShading uses to build the page matrix for axial shadings.
     */
    private final PageBox _pointSource;

    @Override
    public final void execute(OperatorContext operatorContext, List<NullObject> operands) {
        GraphicsState graphicsState = _context.getState();
        PageResources resource = _resources.peek();
        Operator childOperator = null;

        if ("Pattern".equals(graphicsState.getColorSpaceName())) {
            // Only the last operand is taken as the pattern name, so any operands before it are
            // ignored in this step.
            if (((operands.get_Item(operands.size() - 1)) instanceof BaseObject)) {
                BaseObject patternName = (BaseObject) ((operands.get_Item(operands.size() - 1)) instanceof BaseObject
                        ? operands.get_Item(operands.size() - 1)
                        : null);
                ShadingResource pattern = (ShadingResource) resource.getPatterns().get_Item(patternName.getName());

                // A pattern that is neither axial nor function shading changes no shading, but the
                // state is still written back below.
                if ((pattern instanceof AxialShading)) {
                    applyShading(graphicsState, (AxialShading) ((pattern instanceof AxialShading) ? pattern : null));
                } else if ((pattern instanceof FunctionShading)) {
                    graphicsState.setShading(GradientFactory
                            .createGradient((FunctionShading) ((pattern instanceof FunctionShading) ? pattern : null)));
                }
            }

            _context.setState(graphicsState);
        }

        // This step also runs when the name is "Pattern", so a pattern color space registered
        // under that name reaches its child operator too.
        if (resource.getColorSpaces() != null) {
            if (resource.getColorSpaces().containsKey(graphicsState.getColorSpaceName())) {
                ColorSpace2 colorSpace =
                        (ColorSpace2) resource.getColorSpaces().get_Item(graphicsState.getColorSpaceName());

                if (colorSpace != null) {

                    // The type checks run in order and the first match wins. Kinds without a
                    // branch leave childOperator null, so nothing further runs.
                    if ((colorSpace instanceof DeviceGrayColorSpace)) {
                        // no operator for this color space
                    } else if ((colorSpace instanceof SeparationColorSpace)) {
                        childOperator = new SeparationOperator(_context);
                    } else if ((colorSpace instanceof IndexedColorSpace)) {
                        childOperator = new IndexedOperator(_context);
                    } else if ((colorSpace instanceof LabColorSpace) || (colorSpace instanceof DeviceCmykColorSpace)) {
                        // no operator for these color spaces
                    } else if ((colorSpace instanceof PatternColorSpace)) {
                        childOperator = new PatternOperator(_context);
                    } else if ((colorSpace instanceof ICCBasedColorSpace)) {
                        // ICC-based spaces are handled by ElementBase, which receives the resource
                        // stack as well as the content processor.
                        childOperator = new ElementBase(_context, _resources);
                    } else if ((colorSpace instanceof DeviceNColorSpace) || (colorSpace instanceof NoneColorSpace)
                            || (colorSpace instanceof CalibratedColorSpace)) {
                        // no operator for these color spaces
                    }
                }

                if (childOperator != null) {
                    // The child gets the same operator context and the unchanged operand list.
                    childOperator.execute(operatorContext, operands);
                }
            }
        }
    }

    /**
     * Multiplies the current transformation matrix by a page matrix built from the page height,
     * then computes the axial shading's start and end points through that combined matrix.
     */
    private void applyShading(GraphicsState state, AxialShading shading) {
        Matrix2 ctm = state.getCtm();
        ctm.multiply(MatrixHelper.createPageMatrix(_pointSource.getHeight()), 1);
        state.setShadingStart(GradientFactory.computeStart(shading, ctm));
        state.setShadingEnd(GradientFactory.computeEnd(shading, ctm));
    }
}
