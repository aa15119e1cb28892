/*
 * Models a sequence time node with three optional byte attributes (concurrent, prevAc, nextAc),
 * one cTn child and optional prevCondLst and nextCondLst condition lists. Reading fills the
 * attributes first, then walks the child elements and builds each known child from the reader.
 * Writing emits each attribute that differs from -1, then cTn, then whichever condition lists are
 * present, in that fixed order. initDelegates wraps the private add and set methods of each list
 * in CondLstGetter and CondLstSetter objects, each reporting a fixed identifier string. The add
 * path creates a list at most once and throws on a second call.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class TimeNodeSequenceElement extends ElementBase {

    public TimeNodeSequenceElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public TimeNodeSequenceElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks an attribute that is not set
        concurrent = -1;
        prevAc = -1;
        nextAc = -1;
    }

    @Override
    protected void initDelegates() {
        // create() goes through addPrevCondLstInternal, so it returns a new empty list the first
        // time and throws if a list already exists.
        prevCondLstGetter = new CondLstElement.CondLstGetter() {
            @Override
            public CondLstElement create() {
                return addPrevCondLstInternal();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeNodeSequenceElementData.AddPrevCondLstInternal()";
            }
        };

        // accept() stores the given list directly and replaces any existing one, without the
        // once-only check that create() enforces.
        prevCondLstSetter = new CondLstElement.CondLstSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeNodeSequenceElementData.SetPrevCondLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData)";

            }

            @Override
            public void accept(CondLstElement cond_) {
                setPrevCondLstInternal(cond_);
            }
        };

        nextCondLstGetter = new CondLstElement.CondLstGetter() {
            @Override
            public CondLstElement create() {
                return addNextCondLstInternal();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeNodeSequenceElementData.AddNextCondLstInternal()";
            }
        };

        nextCondLstSetter = new CondLstElement.CondLstSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeNodeSequenceElementData.SetNextCondLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeConditionListElementData)";
            }

            @Override
            public void accept(CondLstElement cond_) {
                setNextCondLstInternal(cond_);
            }
        };
    }

    @Override
    protected void createChildren() {
        // A fresh cTn, so writeXml, which calls ctn unguarded, always has a node to write.
        ctn = new TimeNodeBehavior();
    }

    @Override
    public void writeXml(String writerNS, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(writerNS, elementName, null);

        if (concurrent != -1) {
            // Any set value other than 1 is written as "0"; for example, concurrent 1 writes "1",
            // while 0 or 5 write "0".
            resolver.setAttributeValue("concurrent", (concurrent == 1 ? "1" : "0"));
        }
        // prevAc and nextAc are stored as bytes and turned back into attribute text through their
        // converters, but only when they are set.
        if (prevAc != -1) {
            resolver.setAttributeValue("prevAc", PreviousActionConverter.toName(prevAc));
        }
        if (nextAc != -1) {
            resolver.setAttributeValue("nextAc", NextActionConverter.toName(nextAc));
        }

        // cTn is written unconditionally, so ctn must be non-null; the condition lists follow it,
        // prev before next.
        ctn.writeXml("p", resolver, "cTn");

        if (prevCondLst != null) {
            prevCondLst.writeXml("p", resolver, "prevCondLst");
        }
        if (nextCondLst != null) {
            nextCondLst.writeXml("p", resolver, "nextCondLst");
        }

        resolver.endElement();
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        String qname = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // After xmlReader.skip() the reader already rests on the following node, so skip bypasses
        // readNext for one pass and that node is not dropped.
        while (skip || xmlReader.readNext()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.isEqual(xmlReader.getName(), qname))
                break;

            if (xmlReader.getNodeType() == 1) {
                // Child elements use indexes 0 to 2 of ATTR_KEYS. An element named like an
                // attribute, such as concurrent at index 3, falls to default and is skipped.
                switch (ATTR_KEYS.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        ctn = new TimeNodeBehavior(xmlReader);
                        break;
                    case 1:
                        prevCondLst = new CondLstElement(xmlReader);
                        break;
                    case 2:
                        nextCondLst = new CondLstElement(xmlReader);
                        break;
                    default:
                        xmlReader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;
            boolean resolved = true;
            // Attributes use indexes 3 to 5; for example, "prevAc" has index 4 and is converted
            // with PreviousActionConverter.toByte. A name such as cTn (index 0) reaches default
            // here, fails the retry as well, and changes nothing.
            switch (ATTR_KEYS.indexOf(xmlReader.getAttributeLocalName())) {
                case 3:
                    // The stored byte is whatever parseBooleanByte returns for the text; writeXml
                    // later writes 1 as "1" and any other set value as "0".
                    concurrent = parseBooleanByte(xmlReader.getAttributeValue());
                    break;
                case 4:
                    prevAc = PreviousActionConverter.toByte(xmlReader.getAttributeValue());
                    break;
                case 5:
                    nextAc = NextActionConverter.toByte(xmlReader.getAttributeValue());
                    break;
                default:
                    resolved = false;
            }

            // not matched by local name: retry with the name resolved by the base class
            if (!resolved) {
                switch (ATTR_KEYS.indexOf(resolveName(xmlReader))) {
                    case 3:
                        concurrent = parseBooleanByte(xmlReader.getAttributeValue());
                        break;
                    case 4:
                        prevAc = PreviousActionConverter.toByte(xmlReader.getAttributeValue());
                        break;
                    case 5:
                        nextAc = NextActionConverter.toByte(xmlReader.getAttributeValue());
                        break;
                    default:
                }
            }
        }

        xmlReader.moveToElement();
    }

    public final CondLstElement.CondLstGetter getPrevCondLstGetter() {
        return prevCondLstGetter;
    }

    /**
     * Creates prevCondLst only while the field is null. Once reading a prevCondLst child or
     * calling the setter has stored a non-null list, this throws.
     */
    private CondLstElement addPrevCondLstInternal() {
        if (prevCondLst == null) {
            prevCondLst = new CondLstElement();
            return prevCondLst;
        }

        throw new com.aspose.slides.exceptions.Exception("Only one <prevCondLst> element can be added.");
    }

    /**
     * Replaces the list unconditionally; null is accepted and makes writeXml omit prevCondLst.
     */
    private void setPrevCondLstInternal(CondLstElement prev) {
        prevCondLst = prev;
    }

    public final CondLstElement.CondLstGetter getNextCondLstGetter() {
        return nextCondLstGetter;
    }

    /**
     * Applies the same once-only rule as addPrevCondLstInternal, here to nextCondLst.
     */
    private CondLstElement addNextCondLstInternal() {
        if (nextCondLst == null) {
            nextCondLst = new CondLstElement();
            return nextCondLst;
        }
        throw new com.aspose.slides.exceptions.Exception("Only one <nextCondLst> element can be added.");
    }

    private void setNextCondLstInternal(CondLstElement next) {
        nextCondLst = next;
    }

    public final byte getConcurrent() {
        return concurrent;
    }

    /**
     * Passing -1 clears the attribute, so writeXml leaves it out; setNextAc works the same way for
     * nextAc.
     */
    public final void setConcurrent(byte value) {
        concurrent = value;
    }

    public final byte getPrevAc() {
        return prevAc;
    }

    public final byte getNextAc() {
        return nextAc;
    }

    public final void setNextAc(byte value) {
        nextAc = value;
    }

    public final TimeNodeBehavior getCtn() {
        return ctn;
    }

    public final CondLstElement getPrevCondLst() {
        return prevCondLst;
    }

    public final CondLstElement getNextCondLst() {
        return nextCondLst;
    }

    private byte concurrent;
    private byte prevAc;
    private byte nextAc;
    private TimeNodeBehavior ctn;
    private CondLstElement prevCondLst;
    private CondLstElement nextCondLst;
    private CondLstElement.CondLstGetter prevCondLstGetter;
    private CondLstElement.CondLstSetter prevCondLstSetter;
    private CondLstElement.CondLstGetter nextCondLstGetter;
    private CondLstElement.CondLstSetter nextCondLstSetter;

    /**
     * One map serves both children and attributes: indexes 0 to 2 are child element names, and 3
     * to 5 are attribute names.
     */
    private static final NameIndexMap ATTR_KEYS = new NameIndexMap("cTn",
            "prevCondLst", "nextCondLst", "concurrent",
            "prevAc", "nextAc");
}
