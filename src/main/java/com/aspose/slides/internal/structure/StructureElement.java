/*
 * Models one element of a tagged-PDF structure tree and writes it as a /StructElem object followed
 * by all its descendants. An element knows its structure type, its parent's reference and an
 * optional page reference. The add methods create a typed child, append it to children and return
 * it, so callers build the tree downward. Children inherit this element's page reference, except
 * slide children, which take the slide reference as their page. Because writeTo writes each child
 * after the element itself, one call on the root writes the whole subtree.
 */
package com.aspose.slides.internal.structure;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfObject;
import com.aspose.slides.ms.System.StringExtensions;

public class StructureElement extends ContentStream {

    private String altText;

    private String actualText;

    private String language;

    /**
     * Bounding box for /BBox; a value equal to FloatRectangle.Empty means none is written.
     */
    private FloatRectangle attributes = new FloatRectangle();

    /**
     * Written into the attribute dictionary when non-empty; addFigure and addLink set it to
     * /Block.
     */
    private String placement;

    private final String structType;

    /**
     * Reference written as /P. It is a string so that the root element can point at the tree root
     * rather than at another element.
     */
    private final String parentType;

    private final String pageRef;

    /**
     * Set only by the element-parent constructor; null for an element built from a parent
     * reference string.
     */
    private StructureElement parent;

    private final List<PdfObject> children;

    /**
     * Used for an element whose parent is not a StructureElement, such as the root under
     * StructureTreeRoot; getParent returns null for it.
     */
    public StructureElement(PdfContext context, String structType, String parentType, String pageRef) {
        super(context);
        this.structType = structType;
        this.parentType = parentType;
        this.pageRef = pageRef;
        this.children = new List<PdfObject>();
        setAttributes(FloatRectangle.Empty.copy());
    }

    /**
     * Takes the parent's reference for /P and keeps the parent itself for getParent.
     */
    public StructureElement(PdfContext context, String structType, StructureElement parent, String pageRef) {
        super(context);
        this.structType = structType;
        this.parentType = parent.getReference();
        this.parent = parent;
        this.pageRef = pageRef;
        this.children = new List<PdfObject>();
        setAttributes(FloatRectangle.Empty.copy());
    }

    public final String getStructType() {
        return structType;
    }

    public final String getAltText() {
        return altText;
    }

    public final void setAltText(String value) {
        altText = value;
    }

    public final String getActualText() {
        return actualText;
    }

    public final void setActualText(String value) {
        actualText = value;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String value) {
        language = value;
    }

    public final FloatRectangle getAttributes() {
        return attributes.copy();
    }

    public final void setAttributes(FloatRectangle value) {
        attributes = value.copy();
    }

    public final String getPlacement() {
        return placement;
    }

    public final void setPlacement(String value) {
        placement = value;
    }

    public final StructureElement getParent() {
        return parent;
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                writer.writeNameValue("/Type", "/StructElem");
                writer.writeNameValue("/S", structType);
                writer.writeNameValue("/P", parentType);
                if (!StringExtensions.isNullOrEmpty(pageRef)) {
                    writer.writeNameValue("/Pg", pageRef);
                }
                // The /A attribute dictionary is written only when there is a bounding box or a
                // placement. When it is written, /O /Layout is always included, and each of the
                // other two keys appears only if set.
                if (FloatRectangle.areDifferent(getAttributes(), FloatRectangle.Empty) || !StringExtensions.isNullOrEmpty(getPlacement())) {
                    writer.writeString("/A");
                    writer.beginDict();
                    {
                        if (FloatRectangle.areDifferent(getAttributes(), FloatRectangle.Empty)) {
                            writer.writeNameRect("/BBox", getAttributes().copy());
                        }
                        writer.writeNameValue("/O", "/Layout");
                        if (!StringExtensions.isNullOrEmpty(getPlacement())) {
                            writer.writeNameValue("/Placement", getPlacement());
                        }
                    }
                    writer.endDict();
                }
                // Alt and ActualText are written whenever non-null, even if empty, whereas /Lang
                // below is skipped when empty.
                if (getAltText() != null) {
                    writer.writeNameUnicodeString("/Alt", getAltText());
                }
                if (getActualText() != null) {
                    writer.writeNameUnicodeString("/ActualText", getActualText());
                }
                writer.writeString("/K");
                writer.writeString("[");
                {
                    for (int i = 0; i < children.size(); i++) {
                        writer.writeString(children.get_Item(i).getReference());
                        writer.writeSpace();
                    }
                }
                writer.writeString("]");
                if (!StringExtensions.isNullOrEmpty(getLanguage())) {
                    writer.writeNameUnicodeString("/Lang", getLanguage());
                }
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
        // Children are written after this element's object, in the order they were added, and each
        // one recurses into its own children.
        for (int i = 0; i < children.size(); i++) {
            children.get_Item(i).writeTo(writer);
        }
    }

    /**
     * Unlike the other add methods, the child's page is the given slide reference, not this
     * element's pageRef.
     */
    public final StructureElement addSlideChild(String slideRef) {
        StructureElement child = new StructureElement(getContext(), "/Slide", this, slideRef);
        children.addItem(child);
        return child;
    }

    /**
     * The attributes make writeTo emit an /A dictionary with /BBox unless they equal
     * FloatRectangle.Empty.
     */
    public final StructureElement addFigure(String text, FloatRectangle attributes) {
        StructureElement figure = new StructureElement(getContext(), "/Figure", this, pageRef);
        figure.setAltText(text);
        figure.setAttributes(attributes.copy());
        figure.setPlacement("/Block");
        children.addItem(figure);
        return figure;
    }

    public final StructureElement addStructure(String structType) {
        StructureElement structure = new StructureElement(getContext(), structType, this, pageRef);
        children.addItem(structure);
        return structure;
    }

    public final StructureElement addChildWithTitle(String structType, String title) {
        StructureElement child = new StructureElement(getContext(), structType, this, pageRef);
        child.setActualText(title);
        children.addItem(child);
        return child;
    }

    /**
     * Wraps a StructureLink, built from the anchor and this element's page, inside a new /Link
     * element. It returns the /Link element, not the link object.
     */
    public final StructureElement addLink(String anchor) {
        StructureElement paragraph = new StructureElement(getContext(), "/Link", this, pageRef);
        paragraph.children.addItem(new StructureLink(getContext(), anchor, pageRef));
        paragraph.setPlacement("/Block");
        children.addItem(paragraph);
        return paragraph;
    }
}
