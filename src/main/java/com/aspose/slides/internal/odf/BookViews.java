/*
 * Reads and writes an element whose only recognized children are "workbookView" elements. Each
 * such child is parsed into a BookViewElement and kept in parseChildren. setDefaults creates that
 * list, readContent fills it from an XmlReader and skips every other child element, and writeXml
 * emits the element followed by each stored child under the fixed name "workbookView". readContent
 * and writeXml both use parseChildren, so setDefaults must have run before either is called. The
 * element carries no attributes, since readAttributes reads nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class BookViews extends ElementBase {
    /**
     * Children in the order they were read. Only setDefaults assigns this field, so readContent
     * and writeXml share the same list.
     */
    private com.aspose.slides.Collections.Generic.List<BookViewElement> parseChildren;

    private static final com.aspose.slides.internal.support.NameIndex workbookViewKeys;

    static {
        workbookViewKeys = new com.aspose.slides.internal.support.NameIndex("workbookView");
    }

    @Override
    protected void readContent(
        com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Captured first so the loop can stop at the end tag with this same local name instead of
        // running on past the element.
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (!reader.isEmptyElement()) {
            boolean mustRead = false;
            // When mustRead is true, skip() has already moved the reader onto the next node, so
            // the loop tests that node instead of calling read() and passing over it. Otherwise
            // read() advances, and the loop ends when read() returns false.
            while (mustRead && !reader.isEof() || reader.read()) {
                mustRead = false;
                // node type 15 is an end element
                if (reader.getNodeType() == 15 &&
                            com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
                    break;
                }

                // node type 1 is an element
                if (reader.getNodeType() == 1) {
                    switch (workbookViewKeys.indexOf(reader.getLocalName())) {
                        case 0: {
                            {
                                // The child is built straight from the reader while it is
                                // positioned on the child's start tag. mustRead stays false, so
                                // the next pass calls read() to move on.
                                BookViewElement child = new BookViewElement(reader);
                                parseChildren.addItem(child);
                            }
                            break;
                        }
                        default: {
                            reader.skip();
                            mustRead = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    @SuppressWarnings("unused")
    public BookViews(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    public BookViews() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.parseChildren = new com.aspose.slides.Collections.Generic.List<BookViewElement>();
    }

    @Override
    protected void initDelegates() {
        this.addWorkbookViewDelegate = new BookViewElement.BookViewFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewsElementData.AddWorkbookViewInternal()"; //$NON-NLS-1$
            }
        };
        this.appendWorkbookViewDelegate = new BookViewElement.BookViewSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewsElementData.AppendWorkbookViewInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BookViewElementData)"; //$NON-NLS-1$
            }
        };
    }

    public static abstract class BookViewsFactory extends com.aspose.slides.ms.System.ConversionBase {
    }

    private BookViewElement.BookViewFactory addWorkbookViewDelegate;

    @Override
    protected void createChildren() {
    }

    public static abstract class BookViewsVisitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void applyTo(BookViews value);
    }

    private BookViewElement.BookViewSetter appendWorkbookViewDelegate;

    @Override
    public void writeXml(String namespaceName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(namespaceName, name, null);
        // Children are written after the opening call and before closeElement, in the list's
        // iteration order. The finally block disposes the iterator when it supports IDisposable,
        // even if a child write throws.
        Iterator iterator = parseChildren.iterator();
        try {
            while (iterator.hasNext()) {
                ((BookViewElement) iterator.next()).writeXml("ssml", uriResolver, "workbookView"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } finally {
            if (com.aspose.slides.internal.support.TypeCheck.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.closeElement();
    }
}
