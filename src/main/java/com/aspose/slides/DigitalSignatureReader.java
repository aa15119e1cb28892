/*
 * Streams a signature part through the base class's reader or writer. On read, each Signature
 * element is handed to OoxmlSignatureBuilder to fill a DigitalSignature. On write, one Signature
 * element is built from the signature and written as the part's root.
 */
package com.aspose.slides;

class DigitalSignatureReader extends OfficeElementBase {
    final void readSignatures(DigitalSignature signature) {
        openReader();
        while (getReader().read()) {
            // element node
            if (getReader().getNodeType() == 1) {
                // Every Signature element found is read into the same signature object, so with
                // several, later ones overwrite the certificate and validity set by earlier ones.
                if ("Signature".equals(getReader().getName())) {
                    OoxmlSignatureBuilder.readSignature(signature, new com.aspose.slides.internal.odf.Signature(getReader()),
                            getPart(), getShapeContext());
                }
            }
        }
        closeReader();
    }

    final void writeSignature(DigitalSignature signature) {
        openWriter();
        com.aspose.slides.internal.odf.Signature signatureElement = new com.aspose.slides.internal.odf.Signature();
        getWriter().setIndentLevel(0);
        OoxmlSignatureBuilder.writeSignature(signature, signatureElement, getSlideContext());
        signatureElement.writeXml(null, getWriter(), "Signature");
        closeWriter();
    }

    public DigitalSignatureReader(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    public DigitalSignatureReader(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs writeArgs) {
        super(part, writeArgs);
    }
}
