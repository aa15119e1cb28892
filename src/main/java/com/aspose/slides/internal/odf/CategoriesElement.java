/*
 * Reads and writes a list of category entries. Parsing reads no attributes. It then walks child
 * nodes up to the end tag whose name equals the start tag's, builds a CategoryElement from the
 * reader for each child named cat, and appends it to items; any other child is skipped. Writing
 * opens the element, writes each collected category under the dgm prefix with the tag cat, and
 * closes it. getItems hands the collected entries out as an array in reading order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Categories element
 */
public class CategoriesElement extends ElementBase {
    private List<CategoryElement> items;
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Set to 1 after reader.skip() so the next loop test does not call moveToNextNode again;
        // without it, the node right after each skipped element would be passed over.
        int skipped = 0;
        String name = reader.getName();
        readAttributes(reader);

        // An empty element has no children and no end tag of its own, so the loop must not run
        // here or it would read on into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        while ((skipped != 0) || (reader.moveToNextNode())) {
            skipped = 0;
            if (reader.getNodeType() == 15) { // end element
                // Only an end tag carrying the same name as the start tag ends the read; end tags
                // with any other name fall through and the loop goes on.
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(),name)) {
                    return;
                }
            }
            else if (reader.getNodeType() == 1) { // element
                // Children are matched on reader.getName(), the full name rather than the local
                // one; cat gives index 0 and any other name reaches default.
                switch (ct_index.indexOf(reader.getName())) {

                    case 0:
                        {
                            CategoryElement item = new CategoryElement(reader);

                            items.addItem(item);

                            break;
                        }
                    default:
                        // Skip unknown elements
                        reader.skip();
                        skipped = 1;
                        break;

                }

            }
        }

    }



    // CT_CategoriesElementData element names
    private static final com.aspose.slides.internal.helpers.NameIndex ct_index = new com.aspose.slides.internal.helpers.NameIndex(
        new String[]
        {
            "cat"
        });

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {}

    // CT_CategoriesElementData Constructors

    public CategoriesElement(com.aspose.slides.ms.System.Xml.XmlReader encodedResource) {
        readFrom(encodedResource);

    }

    public CategoriesElement() {

        initialize();

    }

    // CT_CategoriesElementData Default Values

    @Override
    protected void setDefaults() {

        // Create lists

        items = new List<CategoryElement>();
    }

    /**
     * Creates both delegate objects; each one only reports a fixed identifier string through
     * getDelegateId.
     */
    @Override
    protected void initDelegates() {
        /** -------------------- AddCatInternal -------------------- */
        addCategoryDelegate = new CategoryElement.AddDelegate() {
            @Override
            public String getDelegateId() { return
                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CategoriesElementData.AddCatInternal()";
}
        };
        /** -------------------- AppendCatInternal -------------------- */
        appendCategoryDelegate = new CategoryElement.SetDelegate() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CategoriesElementData.AppendCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CategoryElementData)";
}
        };

    }
    private CategoryElement.AddDelegate addCategoryDelegate;
    private CategoryElement.SetDelegate appendCategoryDelegate;

    @Override
    protected void createChildren() {}

    // element writer

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        // Opens the element; the writeEndElement call at the end closes it, so every child is
        // written between the two calls, each with the dgm prefix and the tag cat whatever ns and
        // name this element received.
        writer.addRelationship(ns, name, null);

        // Fill the structure
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                ((CategoryElement) iterator.next()).writeXml("dgm", writer, "cat");
            }
        } finally {
            // Runs in the finally block so the iterator is released even when a child write
            // throws, but only if it implements IDisposable.
            if (com.aspose.slides.internal.helpers.TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    public final CategoryElement[] getItems() {
        return items.toArray(new CategoryElement[0]);
    }


    public abstract static class AddDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }
}
