/*
 * Holds a list of ext children. readContent wraps each ext element in an ExtensionElement and
 * skips all other children. writeXml writes the list back in order as ssml ext elements. The
 * factory delegate built in initDelegates creates an empty extension through createExt and appends
 * it, so code-built extensions and parsed ones share one list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/*Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData*/
/**
 * <b>SpreadsheetML</b>'s <b>Extension List element data class.</b>
 * Corresponds to CT_ExtensionList XSD complex type.
 */
public class ExtensionList2 extends ElementBase {
    /**
     * Extension elements collection.
     */
    private List<ExtensionElement> extensions;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData.AddExtInternal
     */
    private UnsupportedOuterXmlElementDataParser.Getter extFactory;

    /**
     * ext is the only child recognised here; this element has no attributes.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            "ext"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // Used as the stop condition: the loop ends at the end node with this local name.
        String elementName = reader.getLocalName();
        this.readAttributes(reader);
        // A self-closing list has no end node, so the method returns before reading further.
        if (reader.isEmptyElement())
            return;

        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;
            switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    ExtensionElement ext = new ExtensionElement(reader);
                    this.extensions.addItem(ext);
                    // Unlike the other list readers, this case sets skipReading. The loop
                    // therefore tests the node where the ExtensionElement constructor left the
                    // reader, rather than calling read and moving past it.
                    skipReading = true;
                    break;

                default:
                    // skip() moves past the whole unknown subtree; skipReading keeps the node it
                    // lands on for the next test.
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public ExtensionList2(XmlReader reader) {
        this.readFrom(reader);
    }

    public ExtensionList2() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Created here so that readContent and createExt can append without a null check.
        this.extensions = new List<ExtensionElement>();
    }

    @Override
    protected void initDelegates() {
        this.extFactory = new UnsupportedOuterXmlElementDataParser.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData.AddExtInternal()";
            }

            @Override
            public UnsupportedOuterXmlElementDataParser create() {
                // Routes through createExt, so every object built by the factory also ends up in
                // the list and is written out.
                return createExt();
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // Extensions are written in list order; the finally block releases the iterator if it is
        // IDisposable, even after a failed write.
        Iterator<ExtensionElement> iterator = this.extensions.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("ssml", resolver, "ext");
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.writeEndElement();
    }

    /**
     * Creates a new extension element and adds it to the list.
     *
     * @return The new extension element.
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData.AddExtInternal
     */
    private UnsupportedOuterXmlElementDataParser createExt() {
        // The element is added before it is returned, so writeXml emits it even if the caller
        // never stores the reference.
        ExtensionElement ext = new ExtensionElement();
        this.extensions.addItem(ext);
        return ext;
    }

    /**
     * Abstract delegate whose apply receives a whole list; DxfElementData's extLstSetter uses it
     * to replace its extLst.
     */
    public static abstract class ExtLstSetDelegate extends ConversionBase {
        public abstract void apply(ExtensionList2 extLstValue);
    }

    /**
     * Empty abstract delegate type used as the extLst adder field type in DxfElementData.
     */
    public static abstract class ExtLstAddDelegate extends ConversionBase {
    }
}
