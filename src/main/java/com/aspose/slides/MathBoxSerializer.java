/*
 * Converts a math box between its markup element and the MathBox model. Reading builds the base
 * element first and then copies any properties onto the box. Writing emits only flags that are
 * set, then control properties, then the base element.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.BoxElement;
import com.aspose.slides.internal.odf.BoxProperties;
import com.aspose.slides.internal.odf.ManualBreakElement;

class MathBoxSerializer {
    public static MathBox readMathBox(BoxElement elementData, ResourceRegistry resourceRegistry) {
        if (elementData == null) throw new ArgumentNullException("elementData");

        IMathElement baseElement = MathElementFactory.createElement(elementData.getBaseElement(), resourceRegistry);
        MathBox box = new MathBox(baseElement);
        // Without a properties element the box keeps whatever its constructor set.
        if (elementData.getProperties() != null) {
            BoxProperties boxProperties = elementData.getProperties();
            box.setOperatorEmulator(AlignScriptsHelper.parseBoolean(boxProperties.getOpEmu()));
            // The stored no-break value is read through parseBooleanNegated; writing mirrors it
            // with formatBoolean(!getNoBreak()).
            box.setNoBreak(AlignScriptsHelper.parseBooleanNegated(boxProperties.getNoBreak()));
            box.setDifferential(AlignScriptsHelper.parseBoolean(boxProperties.getDiff()));
            box.setAlignmentPoint(AlignScriptsHelper.parseBoolean(boxProperties.getAln()));
            if (boxProperties.getBrk() != null) {
                box.setExplicitBreak(boxProperties.getBrk().getCount());
            }

            ControlCharacterSetter.applyControlProperties(box.children, boxProperties.getCtrlPr(), resourceRegistry);
        }
        return box;
    }

    public static void writeMathBox(MathBox groupBox, BoxElement elementData, ConnectorWriteArgs writeArgs) {
        if (groupBox == null) throw new ArgumentNullException("groupBox");
        if (elementData == null) throw new ArgumentNullException("elementData");

        // Creates the properties element if absent, so it exists even when no flag is written.
        BoxProperties boxProperties = elementData.getPropertiesSetter().getOrCreate();
        if (groupBox.getOperatorEmulator()) {
            boxProperties.getOpEmuSetter().setValue(AlignScriptsHelper.formatBoolean(groupBox.getOperatorEmulator()));
        }
        // Written only when getNoBreak is false, and then always as formatBoolean(true).
        if (!groupBox.getNoBreak()) {
            boxProperties.getNoBreakSetter().setValue(AlignScriptsHelper.formatBoolean(!groupBox.getNoBreak()));
        }
        if (groupBox.getDifferential()) {
            boxProperties.getDiffSetter().setValue(AlignScriptsHelper.formatBoolean(groupBox.getDifferential()));
        }
        if (groupBox.getAlignmentPoint()) {
            boxProperties.getAlnSetter().setValue(AlignScriptsHelper.formatBoolean(groupBox.getAlignmentPoint()));
        }
        // The count is tested as unsigned, so -1 counts as 255 and is written, while zero writes
        // no break element.
        if ((groupBox.getExplicitBreak() & 0xff) > 0) {
            ManualBreakElement breakElement = new ManualBreakElement();
            breakElement.setCount(groupBox.getExplicitBreak());
            boxProperties.getBrkSetter().setValue(breakElement);
        }

        ControlCharacterSetter.writeControlProperties(groupBox.children, boxProperties.getCtrlPrAdder(), writeArgs);
        // The base element is written last, after the box's own properties.
        MathElementFactory.writeElement(elementData.getBaseElement(), groupBox.getBase(), writeArgs);
    }
}
