/*
 * Holds the ext children of an extension list as OfficeArtExtension objects and writes them back
 * in order inside the DrawingML namespace. readContent matches children by local name, stripping
 * any prefix. The factory returned by getFactory creates and appends an empty extension, such as
 * the part DataLabelRangeExtensions fills. createInstance gives the base class a new empty list,
 * and getChildren gives the current children as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class OfficeArtExtensionList extends ExtensionListBase {
    private static final String NS_DRAWING = "http://schemas.openxmlformats.org/drawingml/2006/main";

    private List<OfficeArtExtension> extensions;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        final String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipRead = false;
        while ((skipRead && !reader.isEof()) || reader.read()) {
            skipRead = false;

            // node type 15: end element
            if (reader.getNodeType() == 15
                    && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), localName)) {
                break;
            }

            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }

            // Only the text after the first colon is matched, so "a:ext" becomes "ext"; a name
            // with no colon gives indexOf -1, and substring(0) keeps it whole.
            switch (EXT_KEY.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                case 0:
                    this.extensions.addItem(new OfficeArtExtension(reader));
                    // skipRead is set after building an extension, so the loop does not call
                    // read() again before checking the node the constructor leaves the reader on.
                    skipRead = true;
                    break;
                default:
                    // Unknown elements are skipped whole; skip() has already advanced, which is
                    // why skipRead is set here too.
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }

    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public OfficeArtExtensionList(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public OfficeArtExtensionList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.extensions = new List<OfficeArtExtension>();
    }

    @Override
    protected void initDelegates() {
        this.addDelegate = new UnsupportedOuterXmlElementDataParser.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_OfficeArtExtensionListElementData.AddExtInternal()";
            }

            @Override
            public UnsupportedOuterXmlElementDataParser create() {
                return createExtension();
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultNs, com.aspose.slides.internal.markup.RelationshipUriResolver relResolver,
            String elementBaseName) {
        // When resolveUri for NS_DRAWING does not return "a", the namespace is passed explicitly;
        // when it is already "a", null is passed, in line with the a prefix used for the ext
        // children below.
        if (!"a".equals(relResolver.resolveUri(NS_DRAWING))) {
            relResolver.addRelationship(defaultNs, elementBaseName, NS_DRAWING);
        } else {
            relResolver.addRelationship(defaultNs, elementBaseName, null);
        }
        Iterator<OfficeArtExtension> iterator = this.extensions.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("a", relResolver, "ext");
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        relResolver.endElement();
    }

    @Override
    protected ExtensionListBase createInstance() {
        return new OfficeArtExtensionList();
    }

    @Override
    public UnsupportedOuterXmlElementDataParser.Getter getFactory() {
        return this.addDelegate;
    }

    /**
     * The extension is added before it is returned, so anything written into it later is included
     * by writeXml and getChildren.
     */
    private UnsupportedOuterXmlElementDataParser createExtension() {
        OfficeArtExtension extension = new OfficeArtExtension();
        this.extensions.addItem(extension);
        return extension;
    }

    @Override
    public UnsupportedOuterXmlElementDataParser[] getChildren() {
        return this.extensions.toArray(new OfficeArtExtension[0]);
    }

    private UnsupportedOuterXmlElementDataParser.Getter addDelegate;

    private static final NameIndex EXT_KEY = new NameIndex(new String[]
    { "ext" });
}
