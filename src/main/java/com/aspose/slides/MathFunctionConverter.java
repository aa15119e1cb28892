/*
 * Converts between a MathFunction and its FunctionProperties form. Reading builds the function
 * from its name element and base element through MathElementFactory, then copies control
 * properties only when a funcPr block is present. Writing does the reverse, and it creates a
 * funcPr block only when the function has non-empty properties.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.FunctionProperties;
import com.aspose.slides.internal.odf.FunctionPropertiesData;

class MathFunctionConverter {
    public static MathFunction toMathFunction(FunctionProperties properties, ResourceRegistry registry) {
        IMathElement fName = MathElementFactory.readElement(properties.getFName(), registry);
        IMathElement e = MathElementFactory.readElement(properties.getE(), registry);

        MathFunction mathFunction = new MathFunction(fName, e);
        // funcPr is optional in the source, so its absence leaves the function's properties at
        // their defaults.
        if (properties.getFuncPr() != null) {
            ControlCharacterSetter.readControlProperties(mathFunction.props, properties.getFuncPr().getCtrlPr(), registry);
        }
        return mathFunction;
    }

    public static FunctionProperties fromMathFunction(MathFunction function, ConnectorWriteArgs args) {
        FunctionProperties properties = new FunctionProperties();
        MathElementFactory.writeElement(properties.getFName(), function.getName(), args);
        MathElementFactory.writeElement(properties.getE(), function.getBase(), args);
        // Skipping empty properties means no empty funcPr block is written.
        if (!function.props.isEmpty()) {
            FunctionPropertiesData data = properties.getAddFuncPrDelegate().invoke();
            ControlCharacterSetter.writeControlProperties(function.props, data.getAddCtrlPrDelegate(), args);
        }
        return properties;
    }
}
