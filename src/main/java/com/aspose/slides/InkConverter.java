/*
 * Moves ink between an Ink shape and a package content part. importInk follows the part's
 * relationship id to an ink XML part, reads it through InkSerializer, and copies the frame,
 * black-white mode and non-visual properties onto the shape. exportInk creates a new numbered ink
 * part, writes the shape into it, registers a relationship, and stores its id and the shape's
 * properties on the content part element.
 */
package com.aspose.slides;

class InkConverter {
    /**
     Imports ink shape.
     */
    public static void importInk(Ink inkShape, com.aspose.slides.internal.odf.ContentPartParser cp,
                                 AdjustmentEntry bindContext) {
        // A missing content part leaves the shape untouched.
        if (cp == null)
            return;

        String id = cp.getRelId();
        com.aspose.slides.internal.opc.PackagePart2 part = bindContext.getResources()
                .getTarget().getRelationship(id).getTargetPart();

        InkSerializer serializer = new InkSerializer(part, bindContext.getResources());
        serializer.readInk(inkShape);
        ConnectorPositioner.applyProperties(inkShape, cp.getNvContentPartPr().getDrawingProperties(), bindContext);
        inkShape.setBlackWhiteMode(cp.getBwMode());
        // Offset, size and flip are applied only when the element carries a transform; otherwise
        // the shape keeps its current frame.
        if (cp.getXfrm() != null) {
            DoubleSize offset = new DoubleSize();
            DoubleSize size = new DoubleSize();
            FlagHolder flip = new FlagHolder();

            // One-element arrays act as output parameters for readFrameValues, and their results
            // are copied back into the locals before use.
            DoubleSize[] offsetRef = new DoubleSize[]{offset};
            DoubleSize[] sizeRef = new DoubleSize[]{size};
            FlagHolder[] flipRef = new FlagHolder[]{flip};
            ShapeFrameUtils.readFrameValues(cp.getXfrm(), offsetRef, sizeRef, flipRef);
            offsetRef[0].assignTo(offset);
            sizeRef[0].assignTo(size);
            flipRef[0].copyFlagsTo(flip);

            FrameTransform transform = inkShape.getRawTransform();
            transform.setOffset(offset.toSingle());
            inkShape.setSize(size.toSingle());
            transform.setFlip(flip.getFlipValue());
        }

        inkShape.setInkTransform(cp.getNvContentPartPr());
    }

    /**
     Exports ink shape.
     */
    public static void exportInk(Ink inkShape, com.aspose.slides.internal.odf.ContentPartParser cp,
                                 ConnectorWriteArgs writeArgs) {
        new com.aspose.slides.internal.odf.InkMlElement();

        com.aspose.slides.internal.opc.PackagePart2 part;
        // Diagram drawings keep ink parts under the drs folder, and all others go under ppt.
        String dir = writeArgs.isDiagramDrawing() ? "drs" : "ppt";
        part = writeArgs.getPackage().createPart(com.aspose.slides.ms.System.StringUtil.concat("/", dir, "/ink/ink{0}.xml"), new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
            @Override
            public String getDelegateId() {
                // The key combines the identity hash of writeArgs with a fixed label, so the {0}
                // number in the part name is drawn per write context from nextInkFileNumber.
                return System.identityHashCode(writeArgs) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextInkFileNumber()";
            }

            @Override
            public int getValue() {
                return writeArgs.nextInkFileNumber();
            }
        }, new com.aspose.slides.internal.opc.PartSettings());

        InkSerializer serializer = new InkSerializer(part, writeArgs);
        serializer.writeInk(inkShape, cp, writeArgs);

        // The relationship is added only after the part is written, and its id is what importInk
        // later resolves back to the part.
        cp.setRelId(writeArgs.getRelationships().addPart(part).getId());
        cp.setBwMode(inkShape.getBlackWhiteMode());
        cp.getNvContentPartPrSetter().set(inkShape.getInkTransform());
        ShapeFrameUtils.copyFrameToShape(inkShape.getFrame(), cp.getXfrmAdder().add());
    }
}
