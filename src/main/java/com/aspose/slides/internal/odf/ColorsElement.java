/*
 * Reads a colors element from XML into at most one indexed-colors child and one MRU-colors child,
 * and writes them back under the same element name. Reading walks the element's children once: a
 * known name hands the reader to that child's constructor, and any other element is skipped whole.
 * Writing emits the indexed child before the MRU child whatever order they were read in, and
 * leaves out either one that is null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorsElement extends ElementBase {
    private IndexedColors2 indexedColors;
    private MruColors mruColors;

    /**
     * Four delegate objects are built in initDelegates, and each only supplies a fixed identifier
     * string through getDelegateId.
     */
    private IndexedColors2.AddRgbColorDelegate addIndexedColors;
    private IndexedColors2.AppendRgbColorDelegate setIndexedColors;
    private MruColors.ChildBuilder addMruColors;
    private MruColors.ChildHandler setMruColors;

    /**
     * Index 0 maps to the indexedColors child and index 1 to mruColors; readContent switches on
     * these positions, so the order here must match its cases.
     */
    private static final NameIndex NAMES = new NameIndex("indexedColors", "mruColors");

    @Override
    protected void readContent(XmlReader reader) {
        String ownerName = reader.getName();
        readAttributes(reader);
        // An empty element has no end tag, so looping here would read past it into the parent's
        // following content.
        if (reader.isEmptyElement()) return;
        // after skip() the reader already stands on the next node, so no read is needed then
        boolean advance = false;
        // node type 15 is an end element, 1 is an element
        while ((advance && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), ownerName))) {
            advance = false;
            if (reader.getNodeType() == 1) {
                switch (NAMES.indexOf(reader.getName())) {
                    case 0:
                        // A repeated indexedColors child replaces the earlier one; continue leaves
                        // advance false, so the next pass reads on from wherever the child
                        // constructor left the reader.
                        indexedColors = new IndexedColors2(reader);
                        continue;
                    case 1:
                        mruColors = new MruColors(reader);
                        continue;
                    default:
                        // skip() moves past the whole unknown subtree, so advance is set to keep
                        // the loop from reading one node too many.
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public ColorsElement(XmlReader reader) {
        readFrom(reader);
    }

    public ColorsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        addIndexedColors = (new IndexedColors2.AddRgbColorDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorsElementData.AddIndexedColorsInternal()";
            }
        });
        setIndexedColors = (new IndexedColors2.AppendRgbColorDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorsElementData.SetIndexedColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IndexedColorsElementData)";
            }
        });
        addMruColors = (new MruColors.ChildBuilder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorsElementData.AddMruColorsInternal()";
            }
        });
        setMruColors = (new MruColors.ChildHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColorsElementData.SetMruColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MRUColorsElementData)";
            }
        });
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localPrefix, RelationshipUriResolver relNamespaces, String elementName) {
        // Children are written with the fixed ssml prefix, whatever localPrefix the caller passed
        // for this element.
        relNamespaces.addRelationship(localPrefix, elementName, null);
        if (indexedColors != null)
            indexedColors.writeXml("ssml", relNamespaces, "indexedColors");
        if (mruColors != null)
            mruColors.writeXml("ssml", relNamespaces, "mruColors");
        relNamespaces.endElement();
    }

    public static abstract class ColorsApplier extends ConversionBase {
        public abstract void apply(ColorsElement source);
    }

    public static abstract class ColorsBase extends ConversionBase {
    }
}
