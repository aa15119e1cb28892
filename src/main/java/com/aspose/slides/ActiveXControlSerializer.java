/*
 * Reads and writes an ActiveX control as an alternate-content pair of a choice element and a
 * fallback element. readControl picks one element and copies its name, visibility, binary part
 * contents, substitute picture fill, frame and position onto the control and its layout.
 * writeControl first creates and serializes a new ActiveX package part through
 * ActiveXControlSerializer2 when the control has binary data, properties or the flag. It then
 * fills both the choice and the fallback elements from the control. The fallback also gets a
 * picture element that carries the substitute image and the frame.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.exceptions.XmlException;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.compat.MarkupContext;
import com.aspose.slides.internal.odf.AlternateContent;
import com.aspose.slides.internal.odf.BlipFillProperties;
import com.aspose.slides.internal.odf.ControlElement2;
import com.aspose.slides.internal.markup.GeometryElement;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;
import com.aspose.slides.internal.odf.SlideDataBase;
import com.aspose.slides.internal.opc.ActiveXContentType;
import com.aspose.slides.internal.packaging.BinaryData;
import com.aspose.slides.internal.opc.DocumentLoader;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.ms.System.EnumFlags;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

class ActiveXControlSerializer {
    public static void readControl(IControl control, AlternateContent alternateContent, AdjustmentEntry info) {
        // The choice element is read only when MarkupContext.vml contains the VML namespace URI
        // and a choice exists; in every other case the fallback element is read.
        ControlElement2 controlElement = MarkupContext.vml.contains("urn:schemas-microsoft-com:vml")
            && alternateContent.getChoice() != null
            ? alternateContent.getChoice()
            : alternateContent.getFallback();

        ControlLayout layout = ((Control) control).getLayout();
        ReaderContext registry = info.getRegistry();

        String id = controlElement.getName();
        // A null or empty name skips registration, so only named controls can later be looked up
        // through info.
        if (!StringUtil.isNullOrEmpty(id)) {
            info.registerControl(id, control);
        }

        control.setName(controlElement.getCustomMessage());
        layout.setVisible(controlElement.isVisible());

        // id2 names the package part that holds the control's persisted data; when it is empty
        // there is nothing to read.
        String id2 = controlElement.getPartName();
        if (!StringUtil.isNullOrEmpty(id2)) {
            PackagePart2 part = registry.getPartRegistry().getPart(id2).getName();
            ActiveXControlSerializer2 reader = new ActiveXControlSerializer2(part, registry);
            // Malformed part XML becomes a level-1 warning naming the part, so one bad control
            // does not stop the rest of the load.
            try {
                reader.readControls(control);
            } catch (XmlException e) {
                info.getRegistry().reportWarning(StringUtil.concat(part.getName(), " is not valid ActiveX control: ",
                        e.getMessage()), 1);
            }
        }

        // The picture and frame come from the nested alternate's fallback shape; without one, the
        // control keeps its current picture format and frame.
        if (controlElement.getAlternate() != null && controlElement.getAlternate().getFallback() != null) {
            SlideDataBase shape = controlElement.getAlternate().getFallback();

            BlipFillProperties blipFillProperties = shape.getCommonData();

            PictureFillHelper.applyFill((PictureFillFormat) control.getSubstitutePictureFormat(), blipFillProperties,
                    registry);

            ShapePropertiesElementData shapePropertiesElement = shape.getTransition();
            if (shapePropertiesElement != null) {
                // The shared EMPTY and DEFAULT instances are copied so that the later copyTo calls
                // change only these locals.
                DoubleSize size = DoubleSize.EMPTY.copy();
                DoubleSize actualSize = DoubleSize.EMPTY.copy();
                FlagHolder oldFlags = FlagHolder.DEFAULT.copy();

                if (shapePropertiesElement.getTransform() != null) {
                    // One-element arrays serve as out parameters for readFrameValues; their
                    // contents are copied back into the locals afterwards.
                    DoubleSize[] sizeArr = new DoubleSize[]{size};
                    DoubleSize[] actualSizeArr = new DoubleSize[]{actualSize};
                    FlagHolder[] oldFlagsArr = new FlagHolder[]{oldFlags};
                    ShapeFrameUtils.readFrameValues(shapePropertiesElement.getTransform(), sizeArr, actualSizeArr,
                            oldFlagsArr);
                    sizeArr[0].copyTo(size);
                    actualSizeArr[0].copyTo(actualSize);
                    oldFlagsArr[0].copyTo(oldFlags);
                }

                // Flips become byte 1 or 0; with no transform present, the frame is built from the
                // empty sizes and the default flags.
                control.setFrame(new ShapeFrame((float) size.width, (float) size.height, (float) actualSize.width,
                        (float) actualSize.height, oldFlags.isFlipH ? (byte) 1 : (byte) 0,
                        oldFlags.isFlipV ? (byte) 1 : (byte) 0, oldFlags.rotation));
            }
        }

        layout.setTop(controlElement.getTop());
        layout.setLeft(controlElement.getLeft());
    }

    public static void writeControl(IControl control, AlternateContent alternateContent, ChartSerializationContext info) {
        ControlLayout layout = ((Control) control).getLayout();

        final ConnectorWriteArgs args = info.getArgs();

        // data is assigned only when one of the three conditions below holds and a part is
        // written.
        BinaryData data = null;
        if (((Control) control).getActiveXControlBinary() != null
            || (control.getProperties() != null && control.getProperties().getCount() > 0)
            || EnumFlags.hasFlag(((Control) control).getFlags(), EnumFlags.FLAG)) {
            // The part name has a {0} placeholder, which the provider fills from
            // args.getNextActiveXFileNumber(); its delegate id joins the identity hash of args
            // with a fixed string.
            PackagePart2 part = args.getPackage().createPart("/ppt/activeX/activeX{0}.xml", new DocumentLoader.Provider() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(args)
                            + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextActiveXFileNumber()";
                }

                @Override
                public int getValue() {
                    return args.getNextActiveXFileNumber();
                }
            }, new ActiveXContentType());
            ActiveXControlSerializer2 writer = new ActiveXControlSerializer2(part, args);
            writer.writeControls(control);
            // The id of the saved binary data is written into both elements later, so both of them
            // reference this part.
            data = args.getContext().saveBinaryData(part);
        }

        if (supportsSubstitutePicture()) {
            ControlElement2 choice = alternateContent.choiceElement.getOrCreate();
            choice.setName(control.getName());
            // Points to EMU.
            choice.setLeft(TypeChecks.toFixedPoint(
                    MathHelper.roundToEven(layout.getTop() * 12700.0)
                    , 14));
            choice.setTop(TypeChecks.toFixedPoint(
                    MathHelper.roundToEven(layout.getLeft() * 12700.0)
                    , 14));

            // The choice element needs the binary part id, so the method throws when no part was
            // written.
            if (data == null) {
                throw new NullReferenceException("ActiveX couldn't be empty.");
            }
            choice.setBinaryId(data.getId());
            // The index returned by info is zero-padded to four digits, so 7 becomes "0007".
            choice.setFormat(IntegerHelper.format(info.getIndexCommentAuthors(control), "D4"));
        }

        ControlElement2 fallback = alternateContent.fallbackElement.getOrCreate();
        fallback.setName(control.getName());
        // The fallback receives the raw layout values, without the EMU scaling that the choice
        // element gets.
        fallback.setLeft(layout.getTop());
        fallback.setTop(layout.getLeft());
        fallback.setBinaryId(data.getId());

        // The picture element describes the substitute image: a blip flag of 0, the control's
        // name, width and height size flags, and the fill taken from the substitute picture
        // format.
        SlideDataBase slideData = fallback.getChoiceData().getCommonData().pictureElement.getOrCreate();
        slideData.getNonVisualProperties().getBlip().setFlag(0L);
        slideData.getNonVisualProperties().getBlip().setName(control.getName());
        slideData.getNonVisualProperties().getSlideLayout().getSize().getOrCreate().setWidth(true);
        slideData.getNonVisualProperties().getSlideLayout().getSizeFlags().setHeight(true);
        PictureFillHelper.extractFill((PictureFillFormat) control.getSubstitutePictureFormat(),
                slideData.getCommonData(), args);

        ShapePropertiesElementData spPr = slideData.getTransition();
        // The control's frame goes to the shape transform through applyFrameIfChanged, and the
        // prstGeom parent gets geometry type 5.
        ShapeFrameUtils.applyFrameIfChanged(control.getFrame(), spPr.getShapeProperties().getXfrm());
        ((GeometryElement) spPr.getGeometry().getChild("prstGeom").getParent()).setType(5);
        spPr.getFillElement().getChild("noFill");
        spPr.getLineElement().getChild();
    }

    /**
     * Always returns true, so every call to writeControl writes the choice element and requires
     * data to be set.
     */
    private static boolean supportsSubstitutePicture() {
        return true;
    }
}
