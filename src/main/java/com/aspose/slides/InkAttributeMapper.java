/*
 * Converts pen settings both ways between a BrushEntry and a BrushElementData. readPenAttributes
 * walks the element's name/value parameter list and sets the matching entry fields.
 * writePenAttributes emits one parameter for each entry field that is set or differs from the
 * value it omits. Both methods share one NameIndex whose positions serve as switch labels for
 * parameter names and for the string values of tip and rasterOp, so the string codes on each side
 * must match. Annotations and XML annotations are handed to AnnotationSerializer and
 * AnnotationXmlSerializer, one element per entry.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.odf.AnnotationElement;
import com.aspose.slides.internal.odf.AnnotationXMLElement;
import com.aspose.slides.internal.odf.BrushElementData;
import com.aspose.slides.internal.odf.ParameterElement;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Maps pen attributes between brush entries and their ink XML elements.
 */
class InkAttributeMapper {
    /**
     * Positions 0–8 are the parameter names handled by readPenAttributes, 9–11 the tip values and
     * 12–14 the rasterOp values; the switch labels depend on these exact positions.
     */
    private static final NameIndex attributeNames;

    /**
     * Reads pen attributes from an element into a brush entry.
     * @param ink ink passed on to the annotation readers.
     * @param entry entry that receives the attributes.
     * @param element element holding the attributes; nothing is read when it is null.
     */
    public static void readPenAttributes(Ink ink, BrushEntry entry, BrushElementData element) {
        // A null element leaves the entry untouched, including its mode and description.
        if (element == null) {
            return;
        }
        entry.setMode(element.getMode());

        entry.setDescription(element.getDescription());
        // Parameters may come in any order; a repeated name overwrites the field set by the
        // earlier one, since width and height get a fresh ColorData each time.
        if (element.getParameters() != null) {
            for (ParameterElement parameter : element
                    .getParameters()) {
                // Any name not in the index falls to the default branch and throws
                // NotImplementedException, so an unknown parameter aborts the read after earlier
                // fields have already been set on the entry.
                switch (attributeNames.indexOf(parameter.getName())) {
                case 0: {
                    entry.setWidth(new ColorData());
                    // Parsing uses the invariant format, so a value such as "0.5" reads the same
                    // whatever the machine's locale.
                    entry.getWidth().setValue(
                            DoubleHelper.parse(parameter.getValue(),
                                    DefaultFormat.getInvariantFormat()));
                    entry.getWidth().setUnits(parameter.getUnits());
                }
                    break;
                case 1: {
                    entry.setHeight(new ColorData());
                    entry.getHeight().setValue(
                            DoubleHelper.parse(parameter.getValue(),
                                    DefaultFormat.getInvariantFormat()));
                    entry.getHeight().setUnits(parameter.getUnits());
                }
                    break;
                case 2: {
                    // the value is "#" followed by the hex RGB digits
                    int argb = IntegerHelper.parseRadix(StringUtil.substring(parameter.getValue(), 1), 0x200);
                    entry.setColorValue(ArgbColor.fromArgb(0, (argb >> 16) & 255, (argb >> 8) & 255, argb & 255)
                            .toArgb());
                }
                    break;
                case 3:
                    entry.setTransparency(IntegerHelper.parseWith(parameter.getValue(),
                            DefaultFormat.getInvariantFormat()));
                    break;
                case 4: {
                    // Tip strings map ellipse, rectangle and drop to 0, 1 and 2; a value that is
                    // another indexed name, such as "width", or is not indexed at all, throws.
                    switch (attributeNames.indexOf(parameter.getValue())) {
                    case 9:
                        entry.setTip(0);
                        break;
                    case 10:
                        entry.setTip(1);
                        break;
                    case 11:
                        entry.setTip(2);
                        break;
                    default:
                        throw new NotImplementedException();
                    }
                }
                    break;
                case 5: {
                    // rasterOp strings map noOperation, copyPen and maskPen to 0, 1 and 2, the
                    // inverse of what writePenAttributes emits.
                    switch (attributeNames.indexOf(parameter.getValue())) {
                    case 12:
                        entry.setRasterOp(0);
                        break;
                    case 13:
                        entry.setRasterOp(1);
                        break;
                    case 14:
                        entry.setRasterOp(2);
                        break;
                    default:
                        throw new NotImplementedException();
                    }
                }
                    break;
                case 6:
                    // Only the exact string "1" yields true; "0", "true" or any other value yields
                    // false.
                    entry.setAntiAliased("1".equals(parameter.getValue()));
                    break;
                case 7:
                    entry.setFitToCurve("1".equals(parameter.getValue()));
                    break;
                case 8:
                    entry.setIgnorePressure("1".equals(parameter.getValue()));
                    break;
                default:
                    throw new NotImplementedException();
                }
            }
        }
        // Each annotation element becomes a new AnnotationEntry, filled by AnnotationSerializer
        // with the ink passed through, then appended to the entry's collection in element order.
        if (element.getAnnotations() != null && element.getAnnotations().length > 0) {
            for (AnnotationElement annotationElement : element.getAnnotations()) {
                AnnotationEntry annotationEntry = new AnnotationEntry();
                AnnotationSerializer.read(ink, annotationEntry, annotationElement);
                entry.getAnnotations().addItem(annotationEntry);
            }
        }
        if (element.getXmlAnnotations() != null && element.getXmlAnnotations().length > 0) {
            for (AnnotationXMLElement annotationXMLElement : element.getXmlAnnotations()) {
                AnnotationXmlEntry annotationXmlEntry = new AnnotationXmlEntry();
                AnnotationXmlSerializer.read(ink, annotationXmlEntry, annotationXMLElement);
                entry.getXmlAnnotations().addItem(annotationXmlEntry);
            }
        }
    }

    /**
     * Writes the pen attributes of a brush entry to an element.
     * @param entry entry whose attributes are written.
     * @param element element that receives the attributes.
     */
    public static void writePenAttributes(BrushEntry entry, BrushElementData element) {
        // Both arguments must be non-null; unlike reading, a null element is not skipped.
        element.setMode(entry.getMode());
        element.setDescription(entry.getDescription());
        // Parameters are appended in a fixed order, and each is written only when the field is set
        // or differs from its omitted value, so an entry at those values produces an element with
        // no parameters.
        if (entry.getWidth() != null) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("width");
            parameter.setUnits(entry.getWidth().getUnits());
            parameter.setValue(DoubleHelper.format(entry.getWidth().getValue(), DefaultFormat.getInvariantFormat()));
            element.getParameterList().add(parameter);
        }
        if (entry.getHeight() != null) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("height");
            parameter.setUnits(entry.getHeight().getUnits());
            parameter.setValue(DoubleHelper.format(entry.getHeight().getValue(), DefaultFormat.getInvariantFormat()));
            element.getParameterList().add(parameter);
        }
        if (!(entry.getPenColor().isEmpty())) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("color");
            // Each channel becomes two uppercase hex digits, so red 255, green 0, blue 128 gives
            // "#FF0080"; the alpha channel is not written.
            parameter.setValue(StringUtil.format("#{0}{1}{2}", Numbers.formatHex(entry.getPenColor().getRed(), "X2"),
                    Numbers.formatHex(entry.getPenColor().getGreen(), "X2"),
                    Numbers.formatHex(entry.getPenColor().getBlue(), "X2")));
            element.getParameterList().add(parameter);
        }
        // A transparency of 255 is left out; any other value, for example 128, is written as the
        // invariant decimal string "128".
        if (entry.getTransparency() != 255) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("transparency");
            parameter.setValue(IntegerHelper.toStringWith(entry.getTransparency(), DefaultFormat.getInvariantFormat()));
            element.getParameterList().add(parameter);
        }
        // Tip 0 is omitted; 1 writes "rectangle" and every other value writes "drop", matching the
        // 0–2 codes used on reading.
        if (entry.getTip() != 0) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("tip");
            parameter.setValue(entry.getTip() == 1 ? "rectangle" : "drop");
            element.getParameterList().add(parameter);
        }
        // rasterOp 1, which reading produces from copyPen, is omitted; 2 writes "maskPen" and any
        // other value writes "noOperation".
        if (entry.getRasterOp() != 1) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("rasterOp");
            parameter.setValue(entry.getRasterOp() == 2 ? "maskPen" : "noOperation");
            element.getParameterList().add(parameter);
        }
        // Flags are written as "1" only when true; false is expressed by leaving the parameter
        // out, which reads back as false.
        if (entry.isAntiAliased()) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("antiAliased");
            parameter.setValue("1");
            element.getParameterList().add(parameter);
        }
        if (entry.isFitToCurve()) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("fitToCurve");
            parameter.setValue("1");
            element.getParameterList().add(parameter);
        }
        if (entry.isIgnorePressure()) {
            ParameterElement parameter = new ParameterElement();
            parameter.setName("ignorePressure");
            parameter.setValue("1");
            element.getParameterList().add(parameter);
        }
        if (entry.getAnnotations() != null && entry.getAnnotations().size() > 0) {
            // The iterator is walked by hand so it can be disposed in the finally block if it
            // implements IDisposable, even when a serializer throws.
            Iterator iterator = entry.getAnnotations().iterator();
            try {
                while (iterator.hasNext()) {
                    AnnotationEntry annotationEntry = (AnnotationEntry) iterator.next();
                    AnnotationElement annotationElement = new AnnotationElement();
                    AnnotationSerializer.write(annotationEntry, annotationElement);
                    element.getAnnotationList().add(annotationElement);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        if (entry.getXmlAnnotations() != null && entry.getXmlAnnotations().size() > 0) {
            Iterator iterator = entry.getXmlAnnotations().iterator();
            try {
                while (iterator.hasNext()) {
                    AnnotationXmlEntry annotationXmlEntry = (AnnotationXmlEntry) iterator.next();
                    AnnotationXMLElement annotationXMLElement = new AnnotationXMLElement();
                    AnnotationXmlSerializer.write(annotationXmlEntry, annotationXMLElement);
                    element.getXmlAnnotationList().add(annotationXMLElement);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    static {
        // New names must be appended at the end, because inserting one shifts the positions that
        // the switch statements in readPenAttributes rely on.
        attributeNames = new NameIndex("width", "height", "color", "transparency", "tip", "rasterOp", "antiAliased",
                "fitToCurve", "ignorePressure", "ellipse", "rectangle", "drop", "noOperation", "copyPen", "maskPen");
    }
}
