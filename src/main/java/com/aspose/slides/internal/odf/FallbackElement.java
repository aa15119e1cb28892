/*
 * Reads and writes an mc:Fallback-style element. readContent collects its attributes and wraps
 * each recognized child (sp, graphicFrame, pic, grpSp) in an EffectEntry tagged with its name,
 * then appends it to one shared children list. createChild fills the same list, reached through
 * the factory built in initDelegates. writeXml walks the list in order and casts each element back
 * by its name tag. setDefaults must have created the list before either path adds to it, and one
 * NameIndex serves both child and attribute lookups, with the k constants as its positions.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** mc:Fallback element holding sp, graphicFrame, pic and grpSp children together with the
 mc:Ignorable, mc:MustUnderstand and mc:ProcessContent attributes. */
public class FallbackElement extends ElementBase {
    public static abstract class FallbackElementBase extends com.aspose.slides.ms.System.ConversionBase {
    }

    private String ignorable;

    private String mustUnderstand;

    private String processContent;

    /**
     * Holds the children in the order they were added; each entry's name decides which parser type
     * its element is cast to when writing, so name and element type must match.
     */
    private List<EffectEntry> children;

    /** Returns the child elements. */
    public final EffectEntry[] getChildren() {
        return children.toArray(new EffectEntry[0]);
    }

    public FallbackElement(XmlReader reader) {
        readFrom(reader);
    }

    public FallbackElement() {
        initialize();
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so the loop below stops only at the end tag with this same qualified name,
        // not at the end tag of a nested child.
        String parentName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children, and reading on would move past it into the
        // parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an element end
        boolean hasRead = false;
        // After skip the reader already stands on the next node, so hasRead lets that node be
        // examined without another read(); otherwise read() advances. The loop ends when reading
        // fails or the matching end tag of this element is reached.
        while ((hasRead && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(),
                parentName))) {
            hasRead = false;
            switch (reader.getNodeType()) {
                case 1: {
                    // Matched by local name, so the prefix is ignored: p:sp and sp both give ksp.
                    // Positions 4 to 6 have no case here, so an element named Ignorable falls to
                    // default like any unknown name.
                    int index = knownElements.indexOf(reader.getLocalName());
                    switch (index) {
                        case ksp:
                            // Each child parser is handed the reader on the child's start tag; the
                            // name string stored with it is what writeXml later switches on.
                            ShapeParser etsp = new ShapeParser(reader);
                            children.addItem(new EffectEntry("sp", etsp));
                            break;
                        case kgraphicFrame:
                            GraphicFrame etgf = new GraphicFrame(reader);
                            children.addItem(new EffectEntry("graphicFrame", etgf));
                            break;
                        case kpic:
                            PictureParser etpic = new PictureParser(reader);
                            children.addItem(new EffectEntry("pic", etpic));
                            break;
                        case kgrpSp:
                            GroupShapeElement etgs = new GroupShapeElement(reader);
                            children.addItem(new EffectEntry("grpSp", etgs));
                            break;
                        default: {
                            // Unrecognized children are not stored, so they do not appear when
                            // this element is written back.
                            reader.skip();
                            hasRead = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    private static final NameIndex knownElements = new NameIndex(

            "sp", // 0
            "graphicFrame", // 1
            "pic", // 2
            "grpSp", // 3

            "Ignorable", // 4
            "MustUnderstand", // 5
            "ProcessContent"); // 6

    private static final int ksp = 0;
    private static final int kgraphicFrame = 1;
    private static final int kpic = 2;
    private static final int kgrpSp = 3;

    private static final int kIgnorable = 4;
    private static final int kMustUnderstand = 5;
    private static final int kProcessContent = 6;

    /**
     * Reads the three mc attributes; a later attribute that maps to the same position overwrites
     * the earlier value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributePrefix())) continue;

            boolean matched = true;
            switch (knownElements.indexOf(reader.getAttributeName())) {
                case kIgnorable:
                    ignorable = reader.getValue();
                    break;
                case kMustUnderstand:
                    mustUnderstand = reader.getValue();
                    break;
                case kProcessContent:
                    processContent = reader.getValue();
                    break;
                default:
                    matched = false;
                    break;
            }
            if (!matched) {
                // When the raw name is not found, the name produced by resolveName gets a second
                // lookup; a name matching neither is ignored.
                switch (knownElements.indexOf(resolveName(reader))) {
                    case kIgnorable:
                        ignorable = reader.getValue();
                        break;
                    case kMustUnderstand:
                        mustUnderstand = reader.getValue();
                        break;
                    case kProcessContent:
                        processContent = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check and the child loop in readContent see the element itself.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        children = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        // Factory whose create builds a blank child by name through createChild, so each child it
        // makes is also registered in children.
        fallbackFactory = new EffectEntry.EffectFactory() {
            @Override
            public EffectEntry create(String name) {
                return createChild(name);
            }

            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides" +
                                ".PptxSerialization" +
                                ".PartParser" +
                                ".XmlParser" +
                                ".mc_CT_FallbackElementData" +
                                ".AddFallbackInternal(System.String)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // Each attribute is written only when it was read or set, so an absent attribute stays
        // absent on output.
        if (ignorable != null) {
            writer.setAttributeValue("mc:Ignorable", ignorable);
        }
        if (mustUnderstand != null) {
            writer.setAttributeValue("mc:MustUnderstand", mustUnderstand);
        }
        if (processContent != null) {
            writer.setAttributeValue("mc:ProcessContent", processContent);
        }
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry entry = (EffectEntry) iterator.next();
                // Children are written in list order with the fixed prefix p, whatever prefix this
                // element uses; an entry whose name is none of the four is passed over.
                switch (knownElements.indexOf(entry.getName())) {
                    case ksp:
                        ((ShapeParser) entry.getElement()).writeXml("p", writer, entry.getName());
                        break;
                    case kgraphicFrame:
                        ((GraphicFrame) entry.getElement()).writeXml("p", writer, entry.getName());
                        break;
                    case kpic:
                        ((PictureParser) entry.getElement()).writeXml("p", writer, entry.getName());
                        break;
                    case kgrpSp:
                        ((GroupShapeElement) entry.getElement()).writeXml("p", writer, entry.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and the finally block
            // does this even when a child's writeXml throws.
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.endElement();
    }

    private EffectEntry.EffectFactory fallbackFactory;

    public final EffectEntry.EffectFactory getFallbackFactory() {
        return fallbackFactory;
    }

    /**
     * Builds an empty child for the given name, appends it to children and returns it so the
     * caller can fill it in place. Example: "pic" gives kpic and a new PictureParser wrapped as
     * "pic"; "Ignorable" gives position 4, which has no case, so it throws with the message Wrong
     * element: Ignorable.
     */
    private EffectEntry createChild(String name) {
        EffectEntry res;
        int index = knownElements.indexOf(name);
        switch (index) {
            case ksp:
                res = new EffectEntry("sp", new ShapeParser());
                break;
            case kgraphicFrame:
                res = new EffectEntry("graphicFrame", new GraphicFrame());
                break;
            case kpic:
                res = new EffectEntry("pic", new PictureParser());
                break;
            case kgrpSp:
                res = new EffectEntry("grpSp", new GroupShapeElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringHelper.concatStrings("Wrong element: ", name));
        }
        children.addItem(res);
        return res;
    }

    public static abstract class FallbackElementFactory extends ConversionBase {
        public abstract FallbackElement create();
    }
}
