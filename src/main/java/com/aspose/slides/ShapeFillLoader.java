/*
 * Converts a shape's fill settings to and from named fill elements. readFill finds the element's
 * name in a fixed name list, sets the matching fill type code and passes the element's typed
 * payload to a helper that loads colour, gradient, picture or pattern details. writeFillOptional
 * works the other way: it switches on the fill type code, creates the matching named element and
 * passes the new payload to the matching save helper. Both methods must pair each name with the
 * same type code so that a written fill reads back as the same type.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

class ShapeFillLoader {
    /**
     * Positions 0 to 5 in this list are the case labels in readFill, so reordering or inserting
     * names changes which fill type each element produces.
     */
    private static final NameIndex fillElementNames = new NameIndex("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

    public static void readFill(IFillFormat fillFormat, com.aspose.slides.internal.odf.NamedElement2 fillElement, ResourceRegistry resourceRegistry) {
        // A missing element leaves the fill format as it was rather than resetting it to no fill.
        if (fillElement == null)
            return;
        // The index follows the order of the names in fillElementNames
        switch (fillElementNames.indexOf(fillElement.getName())) {
            case 0:
                fillFormat.setFillType((byte) 0);
                break;
            case 1:
                com.aspose.slides.internal.odf.ColorChoice2 solidFill = (com.aspose.slides.internal.odf.ColorChoice2) fillElement.getElement();
                fillFormat.setFillType((byte) 1);
                com.aspose.slides.ColorTransformHelper.applyColorElement(fillFormat.getSolidFillColor(), solidFill.getColor());
                break;
            case 2:
                com.aspose.slides.internal.odf.GradientFill gradientFill = (com.aspose.slides.internal.odf.GradientFill) fillElement.getElement();
                fillFormat.setFillType((byte) 2);
                fillFormat.setRotateWithShape(gradientFill.getRotWithShape());
                com.aspose.slides.GradientXmlConverter.loadGradient(fillFormat.getGradientFormat(), gradientFill);
                break;
            // Here the list position and the type code differ: blipFill is position 3 but becomes
            // type 4, while pattFill at position 4 becomes type 3, matching the codes that
            // writeFillOptional switches on.
            case 3:
                com.aspose.slides.internal.odf.BlipFillProperties pictureFill = (com.aspose.slides.internal.odf.BlipFillProperties) fillElement.getElement();
                fillFormat.setFillType((byte) 4);
                fillFormat.setRotateWithShape(pictureFill.getRotWithShape());
                // The picture format is cast to the concrete PictureFillFormat class, so any other
                // implementation would fail here with a ClassCastException.
                com.aspose.slides.PictureFillHelper.loadPictureFill((com.aspose.slides.PictureFillFormat) fillFormat.getPictureFillFormat(), pictureFill, resourceRegistry);
                break;
            case 4:
                com.aspose.slides.internal.odf.PatternFillProperties patternFill = (com.aspose.slides.internal.odf.PatternFillProperties) fillElement.getElement();
                fillFormat.setFillType((byte) 3);
                com.aspose.slides.PatternFormatXmlSerializer.loadPattern(fillFormat.getPatternFormat(), patternFill);
                break;
            case 5:
                fillFormat.setFillType((byte) 5);
                break;
            // Any name outside the list lands here and stops loading, with the name in the
            // message.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"", fillElement.getName(), "\""));
        }
    }

    /**
     * Writes with group mode off, so a fill type outside 0 to 5 produces no element.
     */
    public static void writeFill(IFillFormat fillFormat, com.aspose.slides.internal.odf.NamedElement2.ElementFactory elementFactory, com.aspose.slides.ConnectorWriteArgs args) {
        writeFillOptional(fillFormat, elementFactory, false, args);
    }

    public static void writeFillOptional(IFillFormat fillFormat, com.aspose.slides.internal.odf.NamedElement2.ElementFactory elementFactory, boolean grpMode, com.aspose.slides.ConnectorWriteArgs args) {
        // With no fill format nothing is created, not even noFill.
        if (fillFormat == null)
            return;
        switch (fillFormat.getFillType()) {
            case 0:
                // Only the element is created, because noFill and grpFill carry no payload to fill
                // in.
                elementFactory.create("noFill");
                break;
            case 1:
                // The factory creates the element together with its payload, and the colour and
                // its transforms are then written through the payload's add-colour delegate.
                com.aspose.slides.internal.odf.ColorChoice2 solidFill = (com.aspose.slides.internal.odf.ColorChoice2) elementFactory.create("solidFill").getElement();
                ColorTransformHelper.writeColorTransforms(fillFormat.getSolidFillColor(), solidFill.getAddColorDelegate());
                break;
            case 2:
                com.aspose.slides.internal.odf.GradientFill gradientFill = (com.aspose.slides.internal.odf.GradientFill) elementFactory.create("gradFill").getElement();
                gradientFill.setRotWithShape(fillFormat.getRotateWithShape());
                com.aspose.slides.GradientXmlConverter.saveGradient(fillFormat.getGradientFormat(), gradientFill);
                break;
            case 3:
                com.aspose.slides.internal.odf.PatternFillProperties patternFill = (com.aspose.slides.internal.odf.PatternFillProperties) elementFactory.create("pattFill").getElement();
                com.aspose.slides.PatternFormatXmlSerializer.savePattern(fillFormat.getPatternFormat(), patternFill);
                break;
            case 4:
                com.aspose.slides.internal.odf.BlipFillProperties pictureFill = (com.aspose.slides.internal.odf.BlipFillProperties) elementFactory.create("blipFill").getElement();
                pictureFill.setRotWithShape(fillFormat.getRotateWithShape());
                com.aspose.slides.PictureFillHelper.savePictureFill((com.aspose.slides.PictureFillFormat) fillFormat.getPictureFillFormat(), pictureFill, args);
                break;
            case 5:
                elementFactory.create("grpFill");
                break;
            default:
                // In group mode an unrecognised type falls back to an explicit noFill element;
                // otherwise no fill element is written.
                if (grpMode)
                    elementFactory.create("noFill");
                break;
        }
    }
}
