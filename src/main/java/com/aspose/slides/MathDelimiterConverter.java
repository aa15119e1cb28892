/*
 * Converts math delimiters between the document element form and the MathDelimiter model, in both
 * directions. Reading turns each argument element into a model element through MathElementFactory,
 * in document order, and copies only the properties that are present. Writing goes the other way
 * through the element's setters, and emits a property block only for a delimiter that differs from
 * the default.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class MathDelimiterConverter {
    public static MathDelimiter toMathDelimiter(com.aspose.slides.internal.odf.DelimiterElement docElem, ResourceRegistry registry) {
        List<IMathElement> eArray = new List<IMathElement>();
        for (com.aspose.slides.internal.odf.OMathArgElement e : docElem.getEArray())
        {
            eArray.addItem(MathElementFactory.fromXml(e, registry));
        }
        
        // The second argument is passed as null; the beginning, separator and ending characters,
        // growth and shape keep the model's values unless the property block below sets them.
        MathDelimiter delimiter = new MathDelimiter(eArray, null);
        if (docElem.getDPr() != null)
        {
            com.aspose.slides.internal.odf.DelimiterParser parser = docElem.getDPr();
            
            if (parser.getBegChr() != null)
                delimiter.setBeginningCharacter(parser.getBegChr().getValue());
            
            if (parser.getSepChr() != null)
                delimiter.setSeparatorCharacter(parser.getSepChr().getValue());
            
            if (parser.getEndChr() != null)
                delimiter.setEndingCharacter(parser.getEndChr().getValue());
            
            if (parser.getGrow() != null)
                delimiter.setGrowToMatchOperandHeight(parser.getGrow().getValue() == 0 || parser.getGrow().getValue() == 1);
            
            if (parser.getShp() != null)
                delimiter.setDelimiterShape(MathDelimiterShapeMapper.fromValue(parser.getShp().getValue()));
            
            // Control properties are read only when the property block exists.
            ControlPropertiesConverter.readCharacters(delimiter.controlProperties, parser.getCtrlPr(), registry);
        }
        return delimiter;
    }
    
    public static com.aspose.slides.internal.odf.DelimiterElement toModel(MathDelimiter delimiter, ConnectorWriteArgs writeArgs) {
        com.aspose.slides.internal.odf.DelimiterElement result = new com.aspose.slides.internal.odf.DelimiterElement();
        com.aspose.slides.internal.odf.DelimiterParser parser = null;
        // A null or default delimiter gets no property block, and null is then passed to the
        // setter below; otherwise every property is written, including those equal to their
        // defaults.
        if (delimiter != null && !delimiter.isDefault())
        {
            parser = new com.aspose.slides.internal.odf.DelimiterParser();
            com.aspose.slides.internal.odf.CharValueElement characterElem = new com.aspose.slides.internal.odf.CharValueElement();
            characterElem.setValue(delimiter.getBeginningCharacter());
            parser.getBegChrSetter().setElement(characterElem);
            
            characterElem = new com.aspose.slides.internal.odf.CharValueElement();
            characterElem.setValue(delimiter.getSeparatorCharacter());
            parser.getSepChrSetter().setElement(characterElem);
            
            characterElem = new com.aspose.slides.internal.odf.CharValueElement();
            characterElem.setValue(delimiter.getEndingCharacter());
            parser.getEndChrSetter().setElement(characterElem);
            
            parser.getGrowSetter().setElement(AlignScriptsHelper.fromBoolean(delimiter.getGrowToMatchOperandHeight()));
            
            com.aspose.slides.internal.odf.RequiredIntValElement requiredIntElelbent = new com.aspose.slides.internal.odf.RequiredIntValElement();
            requiredIntElelbent.setValue(MathDelimiterShapeMapper.toValue(delimiter.getDelimiterShape()));
            parser.getShpSetter().setElement(requiredIntElelbent);
            
            ControlPropertiesConverter.writeCharacters(delimiter.controlProperties, parser.getCtrlPrAdder(), writeArgs);
        }
        result.getDPrSetter().setElement(parser);
        
        // A null delimiter or a null argument list writes no argument elements; otherwise each
        // argument is converted and passed to the argument setter in order.
        if (delimiter != null && delimiter.getArguments() != null)
        {
            for (IMathElement mathElement : delimiter.getArguments())
            {
                result.getESetter().setElement(MathElementFactory.toXml(mathElement, writeArgs));
            }
        }
        return result;
    }
}
