/*
 * Serves as the DOM, CSS and load/save implementation for an HTML document model. It creates
 * documents, declarations, style sheets, parsers, serializers and LS input/output objects. Every
 * document, parser and serializer it makes receives the XhtmlExporter given to the constructor.
 * One StyleSheetRegistry and one StyleFactory are created per instance and reused. getFeature
 * returns the instance itself for any feature name, which lets callers cast the result to
 * IDomImplementationLs.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.css.IDomImplementationCss;
import com.aspose.slides.internal.css.IStyleSheet;
import com.aspose.slides.internal.css.StyleSheetRegistry;
import com.aspose.slides.internal.dom.DomException;
import com.aspose.slides.internal.dom.IDocument;
import com.aspose.slides.internal.dom.IDocumentType;
import com.aspose.slides.internal.dom.IDomImplementation;
import com.aspose.slides.internal.elements.HtmlDocument;
import com.aspose.slides.internal.htmlwriter.HtmlWriter;
import com.aspose.slides.internal.jpegscan.IDomImplementationLs;
import com.aspose.slides.internal.jpegscan.ILsInput;
import com.aspose.slides.internal.jpegscan.ILsOutput;
import com.aspose.slides.internal.jpegscan.ILsParser;
import com.aspose.slides.internal.jpegscan.ILsSerializer;
import com.aspose.slides.internal.lsimpl.LsInput;
import com.aspose.slides.internal.lsimpl.LsOutput;
import com.aspose.slides.internal.lsimpl.LsParser;
import com.aspose.slides.internal.nodes.DocumentTypeDeclaration;
import com.aspose.slides.internal.nodes.StyleFactory;
import com.aspose.slides.internal.utils.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class DomImplementation implements IDomImplementationCss, IDomImplementation, IDomImplementationLs {
    private StyleSheetRegistry registry;
    private StyleFactory styleFactory;
    private XhtmlExporter owner;

    /**
     * Position matters here: hasFeature accepts indexes 0 to 2, so every name in this list is
     * reported as supported.
     */
    private final static NameIndex SUPPORTED_FEATURES =
            new NameIndex(
                    new String[]{
                            "CORE",
                            "CSS",
                            "LS",
                    });

    public DomImplementation(XhtmlExporter owner) {
        registry = new StyleSheetRegistry();
        styleFactory = new StyleFactory();
        this.owner = owner;
    }

    @Override
    public boolean hasFeature(String feature, String version) {
        // The version argument is ignored. Any feature whose index is not 0, 1 or 2 falls to
        // default and returns false.
        switch (SUPPORTED_FEATURES.indexOf(feature)) {
        case 0:
        case 1:
        case 2:
            return true;

        default:
            return false;
        }
    }

    public IDocumentType createDeclaration(String version, String encoding,
                                           String standalone) {
        return new DocumentTypeDeclaration(version, encoding, standalone, null, null);
    }


    @Override
    public final IDocument createDocument(String namespaceUri, String localName, IDocumentType declaration) {
        XmlDocumentContext result = new HtmlDocument(owner);
        // Registers namespaceUri as the default namespace under the empty prefix before any
        // declaration is attached. localName is not used.
        result.getNamespaceManager().addNamespace(StringUtil.EMPTY, namespaceUri);
        if (declaration != null) {
            result.appendChild(declaration);
        }
        return result;
    }

    @Override
    public final Object getFeature(String feature, String version) {
        return this;
    }

    @Override
    public final IStyleSheet getRegistryEntry(String localName, String namespaceUri) {
        return registry.createStyleSheet(localName, namespaceUri);
    }

    public final StyleFactory getStyleFactory() {
        return styleFactory;
    }

    @Override
    public final ILsParser createLsParser(int mode, String schemaType) {
        // Only the low 16 bits of mode are checked. A value of 2 there is rejected with DOM error
        // code 9; any other mode yields a parser built with mode 1.
        if ((mode & 0xFFFF) == 2) {
            throw new DomException((byte) 9, "NOT_SUPPORTED_ERR");
        }
        return new LsParser(1, owner, schemaType);
    }

    @Override
    public final ILsSerializer createLsSerializer() {
        return new HtmlWriter(owner);
    }

    @Override
    public final ILsInput createLsInput() {
        return new LsInput();
    }

    @Override
    public final ILsOutput createLsOutput() {
        return new LsOutput();
    }
}
