/*
 * Moves the package core properties between an XML part and an IDocumentProperties object.
 * readCoreProperties scans the reader, and for each matching coreProperties element at depth 1 it
 * copies the text and date fields into the properties. writeCoreProperties builds a
 * CorePropertiesElement from the properties and writes it under the part name. The base class
 * calls bracket each operation: openReader and closeReader for reading, prepare and cleanup for
 * writing. saveCoreProperties loads the part before it writes.
 */
package com.aspose.slides;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.CorePropertiesElement;
import com.aspose.slides.internal.opc.OwnedStorage;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.VmlDrawingPartBase;
import com.aspose.slides.internal.opc.VmlStorage;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class CorePropertiesSerializer extends VmlDrawingPartBase {
    void readCoreProperties(IDocumentProperties properties) {
        openReader();
        while (getReader().moveNext()) {
            // Only top-level elements are checked, and both the namespace and the local name must
            // match; anything else is skipped.
            if (getReader().getDepth() == 1) {
                if ("http://schemas.openxmlformats.org/package/2006/metadata/core-properties"
                        .equals((getReader().getNamespaceUri()))
                        && getReader().getLocalName().equals("coreProperties")) {
                    CorePropertiesElement r = new CorePropertiesElement(getReader());
                    properties.setTitle(r.getTitle());
                    properties.setAuthor(r.getAuthor());
                    properties.setSubject(r.getSubject());
                    properties.setKeywords(r.getKeywords());
                    // The "_x000d_" escape is stripped from the description before it becomes the
                    // comments text; writing does not add it back.
                    properties.setComments(StringUtil.replace(r.getDescription(), "_x000d_", ""));
                    properties.setCategory(r.getCategory());
                    properties.setContentStatus(r.getContentStatus());
                    properties.setContentType(r.getContentType());

                    ((DocumentProperties) properties).setCreatedTime(r.getCreated().toDateTime());
                    ((DocumentProperties) properties).setModifiedTime(r.getModified().toDateTime());
                    ((DocumentProperties) properties).setLastPrintedTime(r.getLastPrinted().toDateTime());

                    properties.setLastSavedBy(r.getLastModifiedBy());

                    int value = 0;
                    int[] tempVar = new int[]{value};
                    // The revision is parsed as an integer, and when parsing fails the existing
                    // revision number is left unchanged.
                    boolean parsed = IntegerHelper.tryParse(r.getRevision(), tempVar);
                    value = tempVar[0];
                    if (parsed) {
                        properties.setRevisionNumber(value);
                    }
                }
            }
        }
        // The reader is closed only after the loop has consumed every node.
        closeReader();
    }

    void writeCoreProperties(IDocumentProperties properties) {
        prepare();
        CorePropertiesElement w = new CorePropertiesElement();
        w.setTitle(properties.getTitle());
        w.setAuthor(properties.getAuthor());
        w.setSubject(properties.getSubject());
        w.setKeywords(properties.getKeywords());
        w.setDescription(properties.getComments());
        w.setCategory(properties.getCategory());
        w.setContentStatus(properties.getContentStatus());
        w.setContentType(properties.getContentType());
        // The time fields need a DocumentProperties instance, so any other IDocumentProperties
        // implementation fails with a ClassCastException here, as it does when reading.
        w.setCreated(((DocumentProperties) properties).getCreatedTime().toDateTime());
        w.setModified(((DocumentProperties) properties).getModifiedTime().toDateTime());
        w.setLastPrinted(((DocumentProperties) properties).getLastPrintedTime().toDateTime());
        w.setLastModifiedBy(properties.getLastSavedBy());
        // The revision number is formatted with the invariant culture, so 12 is written as "12"
        // whatever the locale.
        w.setRevision(IntegerHelper.toStringWith(properties.getRevisionNumber(), DefaultFormat.getInvariant()));
        w.writeElement(null, getPartName(), "coreProperties");
        cleanup();
    }

    final void saveCoreProperties(IDocumentProperties properties) {
        // The part is loaded before writing, so writeCoreProperties works on a loaded part.
        getPart().ensureLoaded();
        writeCoreProperties(properties);
    }

    public CorePropertiesSerializer(PackagePart2 item, VmlStorage storage) {
        super(item, storage);
    }

    public CorePropertiesSerializer(PackagePart2 item, OwnedStorage storage) {
        super(item, storage);
    }
}
