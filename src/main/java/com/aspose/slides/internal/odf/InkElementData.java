/*
 * Holds an InkML ink element as an ordered list of named children plus an optional documentID
 * attribute. readContent builds a parser object for each known child kind and wraps it with its
 * element name in a NamedElement2, so the list keeps mixed children in document order; unknown
 * children are skipped. writeXml walks the same list, uses each entry's name to pick the cast and
 * write call, and emits everything under the inkml prefix. Code can add entries through
 * createInkElement, reached by the factory, or through addInkElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class InkElementData extends BaseElement
{


    /**
     * Entries in read or insertion order. Each entry's name decides how writeXml casts its
     * element, so the name and the element type must agree.
     */
    private List<NamedElement2> inkElements;
    /**
     * Written only when not null.
     */
    private String documentId;
    private NamedElement2.ElementFactory inkFactory;

    /**
     * Indexes 0 to 6 are child element names and index 7 is the documentID attribute. readContent,
     * writeXml and createInkElement all switch on these positions, so reordering this list changes
     * all three.
     */
    private static final NameIndex nameMap = new NameIndex("definitions",
            "context",
            "trace",
            "traceGroup",
            "traceView",
            "annotation",
            "annotationXML",
            "documentID"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean skip = false;
        // A skipped subtree leaves the reader on the next node, so read() is bypassed for that
        // pass; a false read() ends the loop at the end of input.
        while ((skip && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    DefinitionsElementParser definitions = new DefinitionsElementParser(reader);
                    inkElements.addItem(new NamedElement2("definitions", definitions));
                    break;
                }

                case 1:
                {
                    ContextElementParser context = new ContextElementParser(reader);
                    inkElements.addItem(new NamedElement2("context", context));
                    break;
                }

                case 2:
                {
                    // trace children are stored as TraceElement3, while traceView uses
                    // TraceElement.
                    TraceElement3 trace = new TraceElement3(reader);
                    inkElements.addItem(new NamedElement2("trace", trace));
                    break;
                }

                case 3:
                {
                    TraceGroupElement traceGroup = new TraceGroupElement(reader);
                    inkElements.addItem(new NamedElement2("traceGroup", traceGroup));
                    break;
                }

                case 4:
                {
                    TraceElement traceView = new TraceElement(reader);
                    inkElements.addItem(new NamedElement2("traceView", traceView));
                    break;
                }

                case 5:
                {
                    AnnotationElement annotation = new AnnotationElement(reader);
                    inkElements.addItem(new NamedElement2("annotation", annotation));
                    break;
                }

                case 6:
                {
                    AnnotationXMLElement annotationXML = new AnnotationXMLElement(reader);
                    inkElements.addItem(new NamedElement2("annotationXML", annotationXML));
                    break;
                }
                // Also taken for a documentID child, since index 7 has no case here.
                default:
                {
                    // skip() already moves to the next node
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean success = true;
            switch (nameMap.indexOf(reader.getName()))
            {
                // documentID is matched by qualified name first, and by the name from resolveName
                // only if that misses.
                case 7:
                    documentId = reader.getValue(); break;
                default:
                    success = false; break;
            }
            if (success) continue;
            // fall back to the resolved name
            switch (nameMap.indexOf(resolveName(reader)))
            {
                case 7: documentId = reader.getValue(); break;
                default: break;
            }
        }
        reader.moveToElement();
    }

    public InkElementData(XmlReader reader)
    {
        readFrom(reader);
    }

    public InkElementData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Created here because readContent, createInkElement and addInkElement all append to it.
        inkElements = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        inkFactory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.InkElementData.AddinkInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String name) {
                return InkElementData.this.createInkElement(name);
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship("inkml", elementName, "http://www.w3.org/2003/InkML");

        // The attribute is written right after the element is opened and before any child is
        // written.
        if (documentId != null)
            resolver.setAttributeValue("documentID", documentId);

        Iterator<NamedElement2> iterator = inkElements.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 entry = iterator.next();
                // The name chooses the cast. An entry named trace must hold a TraceElement3, or
                // the cast throws ClassCastException. A name outside indexes 0 to 6 matches no
                // case, and that entry is left out of the output.
                switch (nameMap.indexOf(entry.getName()))
                {
                    case 0:
                        ((DefinitionsElementParser)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 1:
                        ((ContextElementParser)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 2:
                        ((TraceElement3)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 3:
                        ((TraceGroupElement)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 4:
                        ((TraceElement)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 5:
                        ((AnnotationElement)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;

                    case 6:
                        ((AnnotationXMLElement)entry.getElement()).writeXml("inkml", resolver, entry.getName());
                        break;
                }
            }
        }
        finally
        {
            // Disposes the iterator if it is IDisposable, also when a write throws.
            if (TypeUtil.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.writeEndElement();
    }

    private NamedElement2 createInkElement(String name)
    {
        NamedElement2 entry;
        // Example: createInkElement("trace") finds index 2, builds an empty TraceElement3 named
        // trace, appends it and returns it; documentID or any other name throws.
        switch (nameMap.indexOf(name))
        {
            case 0:
                entry = new NamedElement2("definitions", new DefinitionsElementParser());
                break;

            case 1:
                entry = new NamedElement2("context", new ContextElementParser());
                break;

            case 2:
                entry = new NamedElement2("trace", new TraceElement3());
                break;

            case 3:
                entry = new NamedElement2("traceGroup", new TraceGroupElement());
                break;

            case 4:
                entry = new NamedElement2("traceView", new TraceElement());
                break;

            case 5:
                entry = new NamedElement2("annotation", new AnnotationElement());
                break;

            case 6:
                entry = new NamedElement2("annotationXML", new AnnotationXMLElement());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
        }
        // Appended only after a known name has built the entry, so a thrown exception leaves the
        // list unchanged.
        inkElements.addItem(entry);
        return entry;
    }

    /**
     * Appends the entry without checking its name, so keeping the name and element type in step is
     * the caller's job.
     */
    public final void addInkElement(NamedElement2 entry)
    {
        inkElements.addItem(entry);
    }

    public final NamedElement2[] getInkElementArray()
    {
        // Returns the entries in list order as an array.
        return inkElements.toArray(new NamedElement2[] {});
    }
}
