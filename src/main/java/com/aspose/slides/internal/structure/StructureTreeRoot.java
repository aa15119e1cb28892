/*
 * Builds the root of a tagged-PDF structure tree and writes it together with everything below it.
 * It owns a role map, a parent tree and one /Presentation element whose /P is this root's own
 * reference. Slides hang under that element, and the parent-tree methods pass straight through to
 * the NumberTree. writeTo writes the root dictionary, then the role map, the parent tree and the
 * element subtree, so all entries must be added before it runs.
 */
package com.aspose.slides.internal.structure;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;

public class StructureTreeRoot extends ContentStream {

    private final RoleMap roleMap;

    private final NumberTree parentTree;

    /**
     * Only the constructor adds to this list, so it always holds exactly the root element.
     */
    private final List<StructureElement> children;

    private final StructureElement rootElement;

    public StructureTreeRoot(PdfContext context) {
        super(context);
        roleMap = new RoleMap(context);
        parentTree = new NumberTree(context);
        children = new List<StructureElement>();
        // The root element has no page, so it writes no /Pg. Its parent is this object's
        // reference, read after super has run.
        rootElement = new StructureElement(context, "/Presentation", getReference(), null);
        children.addItem(rootElement);
    }

    public final NumberTree getParentTree() {
        return parentTree;
    }

    public final StructureElement getRootElement() {
        return rootElement;
    }

    public final StructureElement addSlideChild(String slideRef) {
        return rootElement.addSlideChild(slideRef);
    }

    public final int addPageParentEntry() {
        return parentTree.addPage();
    }

    public final int addParentEntry(String slideRef) {
        return parentTree.addEntry(slideRef);
    }

    public final int addParentTreeRef(int key, String ref) {
        return parentTree.addToEntry(key, ref);
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                writer.writeNameValue("/Type", "/StructTreeRoot");
                writer.writeNameValue("/RoleMap", roleMap.getReference());
                writer.writeNameValue("/ParentTree", parentTree.getReference());
                // Equals the number of parent-tree entries added so far, since keys start at 0 and
                // rise by one.
                writer.writeNameInt("/ParentTreeNextKey", parentTree.getNextKey());
                writeKids(writer);
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
        roleMap.writeTo(writer);
        parentTree.writeTo(writer);
        for (int i = 0; i < children.size(); i++) {
            children.get_Item(i).writeTo(writer);
        }
    }

    private void writeKids(PdfDocumentWriter writer) {
        writer.writeString("/K");
        writer.writeString("[");
        {
            for (int i = 0; i < children.size(); i++) {
                writer.writeString(children.get_Item(i).getReference());
                writer.writeSpace();
            }
        }
        writer.writeString("]");
    }
}
