/*
 * Collects the cat child elements of an element as CategoryData objects and writes them back in
 * the same order. readContent builds one CategoryData per cat child and appends it to the list
 * that setDefaults creates; any other child is skipped. writeXml opens the element, writes each
 * collected category, and closes it. getCategories hands the entries out as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CategoriesData extends ElementBase {

    /**
     * Filled in document order by readContent, and writeXml emits the entries in that order.
     */
    private List<CategoryData> categories;

    /**
     * Both delegate fields are set in initDelegates to anonymous subclasses that only return a
     * fixed identifier string.
     */
    private CategoryData.Adder catAdder;

    private CategoryData.Setter catAppender;

    private static final NameIndex elementNames = new NameIndex("cat");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);

        if (reader.isEmptyElement()) return;

        // node type 1 is an element start, 15 an end element
        boolean skip = false;
        // A cat child is parsed by the CategoryData constructor from the reader's current
        // position. Its break leaves skip false, so the next test calls read() again. Any other
        // child is skipped whole, and skip = true keeps read() from being called a second time.
        while ((skip || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        CategoryData category = new CategoryData(reader);
                        this.categories.addItem(category);
                        break;
                    default:
                        reader.skip();
                        skip = true;
                }
            }
        }
    }

    /**
     * Attributes on this element are ignored.
     */
    private void readAttributes(XmlReader reader) {

    }

    public CategoriesData(XmlReader reader) {
        this.readFrom(reader);
    }

    public CategoriesData() { this.initialize(); }

    /**
     * Creates the list that readContent appends to; it has to exist before any cat child is added.
     */
    @Override
    protected void setDefaults() {
        this.categories = new List();
    }

    @Override
    protected void initDelegates() {
        this.catAdder = new CategoryData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTCategoriesElementData.AddCatInternal()";
            }
        };
        this.catAppender = new CategoryData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTCategoriesElementData.AppendCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTCategoryElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        // Opens the element with the given prefix and name; the closing writeEndElement below ends
        // it.
        rels.addRelationship(space, name, (String)null);

        Iterator iterator = this.categories.iterator();

        try {
            while(iterator.hasNext()) {
                CategoryData categoryData = (CategoryData)iterator.next();
                // Each child is written with the fixed prefix dgm and local name cat, whatever
                // space argument this element received.
                categoryData.writeXml("dgm", rels, "cat");
            }
        } finally {
            // The iterator is disposed when it implements IDisposable, even if a child's writeXml
            // throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }

        }

        rels.writeEndElement();
    }

    /**
     * Returns the collected categories as an array, in list order.
     */
    public final CategoryData[] getCategories() {
        return (CategoryData[])this.categories.toArray(new CategoryData[0]);
    }

    public abstract static class Setter extends ConversionBase {
    }

    public abstract static class Adder extends ConversionBase {
    }
}
