/*
 * Converts between LimUpp element data and the MathLimit model in both directions: createMathLimit
 * builds the base and limit sub-elements through MathElementFactory and copies control-character
 * properties, and toModel writes them back into a new element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.LimUppElementData;

class MathLimitConverter2
{
    public static MathLimit createMathLimit(LimUppElementData element, ResourceRegistry res)
    {
        MathLimit limitElement = new MathLimit(MathElementFactory.createElement(element.getEElement(), res),
                MathElementFactory.createElement(element.getLimElement(), res),
                true);

        // When the element has no LimUpp properties, the new limit keeps the control-character
        // properties its constructor gave it.
        if (element.getLimUppPr() != null)
            ControlCharacterSetter.readProperties(limitElement.getControlCharacterProperties(), element.getLimUppPr().getCtrlPr(), res);

        return limitElement;
    }

    public static LimUppElementData toModel(MathLimit limitElement, ConnectorWriteArgs args)
    {
        LimUppElementData limUppElementData = new LimUppElementData();

        // Base goes to the E slot and limit to the Lim slot, the same pairing createMathLimit
        // reads from.
        MathElementFactory.writeElement(limUppElementData.getEElement(), limitElement.getBase(), args);
        MathElementFactory.writeElement(limUppElementData.getLimElement(), limitElement.getLimit(), args);

        final ScriptFlags flags = limitElement.getControlCharacterProperties();
        // properties are written only when something is set
        if (!flags.isEmpty())
            ControlCharacterSetter.writeProperties(flags, limUppElementData.getAddLimUppPr().create().getCtrlPrHolder(), args);

        return limUppElementData;
    }
}
