package com.aspose.slides.internal.pdf;

/**
 * Represents a page list PDF object.
 */
public class PdfPages extends PdfObject {
    private final ResourceDictionary resources;
    private final KidList kids;

    /**
     * Creates a new instance.
     *
     * @param document The parent PDF document.
     */
    public PdfPages(PdfContext document) {
        super(document);
        this.kids = new KidList();
        this.resources = new ResourceDictionary(document);
    }

    /**
     * Adds a kid to the kid list.
     *
     * @param kid The kid.
     */
    public final void addKid(String kid) {
        kids.addItem(kid);
    }

    /**
     * Writes PDF object content and then closes this object.
     *
     * @param writer The PDF stream writer to use.
     */
    @Override
    public void writeTo(PdfDocumentWriter writer) {
        // The header records this object's byte offset for the cross-reference table, so it must
        // come first.
        writer.writeObjectHeader(this);
        writer.beginDict();
        writer.writeNameValue("/Type", "/Pages");
        // The count always equals the number of kids written below.
        writer.writeNameInt("/Count", kids.size());
        writer.writeString("/Kids");
        kids.writeTo(writer);
        writer.writeString("/Resources");
        writer.beginDict();
        resources.writeContent(writer);
        writer.endDict();
        writer.endDict();
        writer.writeObjectFooter();
        // Resource objects are written after endobj because PDF objects cannot nest inside one
        // another.
        resources.writeObjects(writer);
    }

    /**
     * Returns a number of kids.
     *
     * @return a number of kids.
     */
    public final int getKidCount() {
        return kids.size();
    }

    /**
     * Gets the resource dictionary.
     *
     * @return the resource dictionary.
     */
    public final ResourceDictionary getResources() {
        return resources;
    }
}
