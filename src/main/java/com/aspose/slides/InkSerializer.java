/*
 * Reads and writes the ink XML of one package part, bracketing each pass with the base class begin
 * and end calls and handing the content to InkDocumentSerializer.
 */
package com.aspose.slides;

class InkSerializer extends OfficeElementBase {
    public InkSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    public InkSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs writeArgs) {
        super(part, writeArgs);
    }

    final void readInk(Ink destination) {
        beginRead();

        // Every ink start element found while scanning the whole stream is read into the same
        // destination.
        while (getReader().read()) {
            if (getReader().getNodeType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT
                    && "ink".equals(getReader().getLocalName())) {
                InkDocumentSerializer.readDefinitions(destination, new com.aspose.slides.internal.odf.InkMlElement(
                        getReader()));
            }
        }

        endRead();
    }

    final void writeInk(Ink source, com.aspose.slides.internal.odf.ContentPartParser cp,
                        ConnectorWriteArgs args) {
        beginWrite();

        com.aspose.slides.internal.odf.InkMlElement pvs = new com.aspose.slides.internal.odf.InkMlElement();

        InkDocumentSerializer.writeDefinitions(source, pvs, args);

        // The built element tree is emitted under the inkml prefix as an ink root.
        pvs.write("inkml", getWriter(), "ink");

        endWrite();
    }
}
