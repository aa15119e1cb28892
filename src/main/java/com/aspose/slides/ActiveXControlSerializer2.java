/*
 * Maps an ActiveX control to and from its "ocx" XML element and the binary package part behind it.
 * readControls copies each matching element's persistence, class id, license, relationship and,
 * for persistence 0 only, its property pairs into the control, all between readStart and readEnd.
 * writeControls fills the element data through fillControlData, appends one property entry per
 * name, then writes the element between writeStart and writeEnd. The license text is carried in
 * the layout's shape name in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ActiveXControlSerializer2 extends OfficeElementBase {
    final void readControls(IControl control) {
        readStart();
        while (getReader().hasNextElement()) {
            // Only nodes of type 1 in the ActiveX namespace with local name "ocx" become control
            // data; every other node is passed over.
            if (getReader().getNodeType() == 1 && "http://schemas.microsoft.com/office/2006/activeX".equals(getReader().getNamespaceUri()) &&
                    "ocx".equals(getReader().getLocalName())) {
                com.aspose.slides.internal.odf.ActiveXOcxElementData data = new com.aspose.slides.internal.odf.ActiveXOcxElementData(getReader());
                ControlLayout layout = ((Control)control).getLayout();

                ((Control)control).setPersistence(data.getPersistence());
                ((Control)control).setClassId(new com.aspose.slides.ms.System.Guid(data.getClassId()));
                // Property pairs are copied only for persistence 0; any other persistence leaves
                // the property collection as it was.
                if (data.getPersistence() == 0) {
                    for (com.aspose.slides.internal.odf.OcxPrElementData i : data.getOcxPrs())
                        control.getProperties().add(i.getName(), i.getValue());

                }

                layout.setShapeName(data.getLicense());
                // The relationship id is optional; when present it is resolved through the shape
                // context, the part id is kept on the control and the part is flagged as loaded.
                if (data.getRelationshipId() != null) {
                    com.aspose.slides.internal.opc.PackagePart2 part = getShapeContext().getRelationships().getById(data.getRelationshipId()).getTargetPart();
                    ((Control)control).setPartId(part.getPartId());
                    part.setLoaded(true);
                }
            }
        }
        readEnd();
    }

    final void writeControls(IControl control) {
        writeStart();
        com.aspose.slides.internal.odf.ActiveXOcxElementData data = new com.aspose.slides.internal.odf.ActiveXOcxElementData();

        fillControlData(control, data);

        if (control.getProperties() != null) {
            final Iterator<String> iterator = control.getProperties().getNamesOfProperties().iterator();
            try {
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    // Each property name gets a fresh entry from the element data's ocxPrFactory,
                    // filled with the name and the value looked up by that name.
                    com.aspose.slides.internal.odf.OcxPrElementData ocxPr = data.ocxPrFactory.create();
                    ocxPr.setName(name);
                    ocxPr.setValue(control.getProperties().get_Item(name));
                }
            } finally {
                // Disposal sits in finally, so it also runs when a property lookup throws, and
                // only for iterators that implement IDisposable.
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }
            }
        }

        data.writeXml(null, getWriter(), "ocx");
        writeEnd();
    }

    private void fillControlData(IControl control, com.aspose.slides.internal.odf.ActiveXOcxElementData data) {
        ControlLayout layout = ((Control)control).getLayout();

        data.setPersistence(((Control)control).getPersistence());
        data.setLicense(layout.getShapeName());

        if (((Control)control).getActiveXControlBinary() != null) {
            // The part name embeds the slide context's ActiveX index, so index 3 gives
            // "/ppt/activeX/activeX3.bin".
            com.aspose.slides.internal.opc.PackagePart2 part = getSlideContext().getPackage().addPart(
                    com.aspose.slides.ms.System.StringUtil.concat("/ppt/activeX/activeX", com.aspose.slides.ms.System.IntegerHelper.toString(getSlideContext().getActiveXIndex()), ".bin"), null,
                    new com.aspose.slides.internal.opc.PartCreationOptions());
            part.setBinaryData(((Control)control).getActiveXControlBinary());
            data.setRelationshipId(getSlideContext().getRelationships().addPartRelationship(part).getId());
        }

        // The class id is wrapped in braces on write; readControls passes the stored string
        // straight to the Guid constructor.
        data.setClassId(com.aspose.slides.ms.System.StringUtil.concatValues("{", control.getClassId(), "}"));
    }

    public ActiveXControlSerializer2(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry context) {
        super(part, context);
    }

    public ActiveXControlSerializer2(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs context) {
        super(part, context);
    }
}
