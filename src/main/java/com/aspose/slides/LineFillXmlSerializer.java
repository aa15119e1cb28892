/*
 * Maps a line fill to and from one of four child elements: noFill, solidFill, gradFill and
 * pattFill. readFromXml picks its branch by the element name's index in elementNames and fills the
 * matching sub-format, while writeToXml asks the factory for the element that fits the current
 * fill type and writes into it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ColorChoice;
import com.aspose.slides.internal.odf.GradientFill;
import com.aspose.slides.internal.odf.NamedElement;
import com.aspose.slides.internal.odf.PatternFillProperties;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

class LineFillXmlSerializer

{
    /**
     * Positions here are the case numbers in readFromXml: noFill 0, solidFill 1, gradFill 2,
     * pattFill 3.
     */
    private static final NameIndex elementNames = new NameIndex(
    	"noFill",
    	"solidFill",
    	"gradFill",
    	"pattFill"
    );

    public static void readFromXml(ILineFillFormat fillFormat, NamedElement content2)
    {
        // A null element leaves the format untouched, unlike an unknown name, which first resets
        // the type to NotDefined and then throws.
        if (content2 == null)
            return;

        fillFormat.setFillType(FillType.NotDefined);

        switch (elementNames.indexOf(content2.getName()))
        {
            case 0:
                fillFormat.setFillType(FillType.NoFill);
                break;

            case 1:
                ColorChoice color = (ColorChoice)content2.getElement();
                fillFormat.setFillType(FillType.Solid);
                ColorTransformHelper.applyColorElement(fillFormat.getSolidFillColor(), color.getColor());
                break;

            case 2:
                GradientFill gradientFill = (GradientFill)content2.getElement();
                fillFormat.setFillType(FillType.Gradient);
                // Only the gradient branch reads rotWithShape; the pattern branch leaves
                // rotateWithShape as it was.
                fillFormat.setRotateWithShape(gradientFill.getRotWithShape());
                GradientXmlConverter.loadGradient(fillFormat.getGradientFormat(), gradientFill);
                break;

            case 3:
                PatternFillProperties patternFillProps = (PatternFillProperties)content2.getElement();
                fillFormat.setFillType(FillType.Pattern);
                PatternFormatXmlSerializer.readPattern(fillFormat.getPatternFormat(), patternFillProps);
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown element \"", content2.getName(), "\""));
        }
    }

    public static void writeToXml(ILineFillFormat fillFormat, NamedElement.ElementFactory factory)
    {
        // NotDefined writes no element at all; Picture, Group and other types fall to the default
        // branch and throw.
        if (fillFormat.getFillType() == FillType.NotDefined)
            return;

        switch (fillFormat.getFillType())
        {
            case FillType.NoFill:
                factory.create("noFill");
                break;

            case FillType.Solid:
                ColorChoice color = (ColorChoice)factory.create("solidFill").getElement();
                ColorTransformHelper.writeColorTransforms(fillFormat.getSolidFillColor(), color.getAddColorDelegate());
                break;

            case FillType.Gradient:
                GradientFill gradientFill = (GradientFill)factory.create("gradFill").getElement();
                GradientXmlConverter.saveGradient(fillFormat.getGradientFormat(), gradientFill);
                // rotWithShape is written only for gradients, matching the read side.
                gradientFill.setRotWithShape(fillFormat.getRotateWithShape());

                break;

            case FillType.Pattern:
                PatternFillProperties patternFillProps = (PatternFillProperties)factory.create("pattFill").getElement();
                PatternFormatXmlSerializer.writePattern(fillFormat.getPatternFormat(), patternFillProps);
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception();
        }
    }
}
