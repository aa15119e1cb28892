package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * The data of the author list.
 */
public class AuthorListElementData extends ElementBase {
    /**
     * The list of authors.
     */
    private List<AuthorElementData> authors;

    /**
     * The author creator.
     */
    private AuthorElementData.AuthorCreator authorCreator;

    /**
     * The author appender.
     */
    private AuthorElementData.AuthorAppender authorAppender;

    /**
     * The map of element names.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex("author");

    /**
     * Reads content.
     *
     * @param reader The reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own local name is kept so the loop stops at its own end tag (type 15)
        // rather than a nested one.
        String parentName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean isUndefined = false;
        // After skip() the reader already sits on the next node, so read() is skipped once to
        // avoid losing that node.
        while ((isUndefined && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getLocalName(), parentName))) {
            isUndefined = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // Each author child is appended in document order; duplicates are all kept.
                    AuthorElementData author = new AuthorElementData(reader);
                    authors.addItem(author);
                    break;
                default:
                    reader.skip();
                    isUndefined = true;
                    break;
            }
        }
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     */
    private void parseAttributes(XmlReader reader) {
    }

    /**
     * Initializes a new instance of the {@link AuthorListElementData} class.
     *
     * @param reader The reader.
     */
    public AuthorListElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link AuthorListElementData} class.
     */
    public AuthorListElementData() {
        initialize();
    }

    /**
     * Sets default attribute values and objects.
     */
    @Override
    protected void setDefaults() {
        // The list is created here, so it exists before readContent or createAuthor add to it.
        authors = new List<AuthorElementData>();
    }

    /**
     * Initializes action delegates.
     */
    @Override
    protected void initDelegates() {
        authorCreator = new AuthorElementData.AuthorCreator() {
            /**
             * Gets the ID of the delegate.
             *
             * @return The ID of the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_AuthorListElementData.AddAuthorInternal()";
            }

            /**
             * The factory method.
             *
             * @return Returns the new author element.
             */
            @Override
            public AuthorElementData create() {
                return createAuthor();
            }
        };
        // This appender carries only its id and has no operation of its own.
        authorAppender = new AuthorElementData.AuthorAppender() {
            /**
             * Gets the ID of the delegate.
             *
             * @return The ID of the delegate.
             */
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_AuthorListElementData.AppendAuthorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p188_CT_AuthorElementData)";
            }
        };
    }

    /**
     * Creates object for all non-initialized attributes and elements.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes the object as XML.
     *
     * @param alias           The element alias.
     * @param resolver        The relationship resolver.
     * @param localElementKey The local element key.
     */
    @Override
    public void writeXml(String alias, RelationshipUriResolver resolver, String localElementKey) {
        // The alias passed in is ignored; authors are always written with the fixed p188 prefix
        // and namespace.
        resolver.addRelationship("p188", localElementKey, "http://schemas.microsoft.com/office/powerpoint/2018/8/main");
        // The presentationml namespace is declared as "p" only when the resolver has no mapping
        // for it yet, so it is never declared twice.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
        }
        Iterator iterator = authors.iterator();
        try {
            while (iterator.hasNext()) {
                ((AuthorElementData) iterator.next()).writeXml("p188", resolver, "author");
            }
        } finally {
            // The iterator is disposed if it supports it, even when writing an author throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.finish();
    }

    /**
     * Gets the author creator.
     *
     * @return Returns the author creator.
     */
    public final AuthorElementData.AuthorCreator getAuthorCreator() {
        return authorCreator;
    }

    /**
     * The factory method of new author.
     *
     * @return Returns new author.
     */
    private AuthorElementData createAuthor() {
        // The new author is added to the list before it is filled in, so it is written even if its
        // required fields stay unset.
        AuthorElementData instance = new AuthorElementData();
        authors.addItem(instance);
        return instance;
    }

    /**
     * Gets the array of authors.
     *
     * @return The array of authors.
     */
    public final AuthorElementData[] getAuthors() {
        // Returns a new array, so changes to it do not alter the list, though the author objects
        // themselves are shared.
        return authors.toArray(new AuthorElementData[]{});
    }
}
