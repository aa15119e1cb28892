/*
 * Reads, holds and writes one run element: its three hexadecimal attributes, an optional rPr child
 * and an ordered list of content children such as text, breaks, symbols, fields and drawings.
 * readContent walks the reader. It takes the attributes through parseRunAttributes, then wraps
 * each known child in an EffectEntry with its tag name and appends it to contents; it skips
 * unknown children. writeXml writes the same state back in that order. createElementByName,
 * reached through runContentDelegate, lets callers append new empty children by name. One
 * elementNames index drives every switch, so positions 1 to 32 must agree across readContent,
 * writeXml and createElementByName.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * A run is built either from a reader on its start tag or without one, so that content can be
 * added in code before writeXml.
 */
public class RunElement2 extends ElementBase {
    /**
     * Parsed from the hexadecimal w_RsidRPr attribute as an unsigned 32-bit value; 0 means absent
     * and is not written.
     */
    private int rsidRPr;
    /**
     * Parsed from w_RsidDel in the same way as rsidRPr, with 0 meaning absent.
     */
    private int rsidDel;
    /**
     * Parsed from w_RsidR in the same way as rsidRPr, with 0 meaning absent.
     */
    private int rsidR;
    /**
     * Holds the last rPr child read, or null. writeXml emits it before any content entry, and a
     * later rPr in the same run replaces an earlier one.
     */
    private RunPropertiesElement2 runProperties;
    /**
     * Holds the content children in document order, each tagged with its element name. writeXml
     * dispatches on that name, so the name must match the stored element's class exactly as
     * readContent pairs them.
     */
    private List<EffectEntry> contents;
    private RunPropertiesElement2.AddRPrDelegate addRPrDelegate;
    private RunPropertiesElement2.SetRPrDelegate setRPrDelegate;
    /**
     * Factory for callers that append new content by name. It forwards to createElementByName,
     * which also adds the entry to contents.
     */
    private EffectEntry.EffectFactory runContentDelegate;

    /**
     * A name's position in this index is the switch key in every method: 0 is rPr, 1 to 32 are
     * content children, and 33 to 35 are attribute names matched only in parseRunAttributes.
     * Inserting a name shifts every later case number in all four switches.
     */
    private static final NameIndex elementNames = new NameIndex("rPr", "br", "t", "delText", "instrText",
            "delInstrText", "noBreakHyphen", "softHyphen", "dayShort", "monthShort", "yearShort", "dayLong",
            "monthLong", "yearLong", "annotationRef", "footnoteRef", "endnoteRef", "separator",
            "continuationSeparator", "sym", "pgNum", "cr", "tab", "object", "pict", "fldChar", "ruby",
            "footnoteReference", "endnoteReference", "commentReference", "drawing", "ptab", "lastRenderedPageBreak",
            "w_RsidRPr", "w_RsidDel", "w_RsidR");

    @Override
    protected void readContent(XmlReader reader) {
        // Set after skipElement has already moved the reader past an unknown child, so the next
        // pass looks at the current node instead of calling readNext, which would lose that node.
        boolean __needAdvance = false;
        // Name of this run's own element, kept so the loop can recognise the run's end tag.
        String __nodeName = reader.getName();

        // Attributes are read first; parseRunAttributes returns the reader to the element so that
        // isEmptyElement below refers to the run itself.
        parseRunAttributes(reader);
        // A self-closing run has no children, so runProperties stays null and contents keeps
        // whatever it held.
        if (reader.isEmptyElement()) {
            return;
        }

        // The && binds tighter than the ||. With __needAdvance set and input left, the body runs
        // again on the node where skipElement stopped; otherwise readNext advances, and a false
        // return ends the loop at end of input.
        while (__needAdvance && !reader.isAtEnd() || reader.readNext()) {
            __needAdvance = false;
            // stop at the closing tag of this element
            if (!(reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), __nodeName))) {
                break;
            }
            // Text, whitespace and every other node that is not an element start are ignored
            // between children.
            if (reader.getNodeType() != 1) {
                continue;
            }

            switch (elementNames.indexOf(reader.getName())) {
                // rPr is not added to contents; a second rPr in the same run overwrites the first.
                case 0: {
                    runProperties = new RunPropertiesElement2(reader);
                    break;
                }
                // From here on, each case wraps the parsed child with its literal tag name, which
                // writeXml and createElementByName look up again in elementNames.
                case 1: {
                    BreakElement element = new BreakElement(reader);
                    contents.addItem(new EffectEntry("br", element));
                    break;
                }
                // t, delText, instrText and delInstrText all use XmlSpaceElement; only the stored
                // name tells them apart on output.
                case 2: {
                    XmlSpaceElement element = new XmlSpaceElement(reader);
                    contents.addItem(new EffectEntry("t", element));
                    break;
                }
                case 3: {
                    XmlSpaceElement element = new XmlSpaceElement(reader);
                    contents.addItem(new EffectEntry("delText", element));
                    break;
                }
                case 4: {
                    XmlSpaceElement element = new XmlSpaceElement(reader);
                    contents.addItem(new EffectEntry("instrText", element));
                    break;
                }
                case 5: {
                    XmlSpaceElement element = new XmlSpaceElement(reader);
                    contents.addItem(new EffectEntry("delInstrText", element));
                    break;
                }
                // The valueless markers (hyphens, date parts, note and annotation refs,
                // separators, pgNum, cr, tab and lastRenderedPageBreak) all use EmptyElementData,
                // and again the stored name is their only distinction.
                case 6: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("noBreakHyphen", element));
                    break;
                }
                case 7: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("softHyphen", element));
                    break;
                }
                case 8: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("dayShort", element));
                    break;
                }
                case 9: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("monthShort", element));
                    break;
                }
                case 10: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("yearShort", element));
                    break;
                }
                case 11: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("dayLong", element));
                    break;
                }
                case 12: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("monthLong", element));
                    break;
                }
                case 13: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("yearLong", element));
                    break;
                }
                case 14: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("annotationRef", element));
                    break;
                }
                case 15: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("footnoteRef", element));
                    break;
                }
                case 16: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("endnoteRef", element));
                    break;
                }
                case 17: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("separator", element));
                    break;
                }
                case 18: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("continuationSeparator", element));
                    break;
                }
                case 19: {
                    SymElement element = new SymElement(reader);
                    contents.addItem(new EffectEntry("sym", element));
                    break;
                }
                case 20: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("pgNum", element));
                    break;
                }
                case 21: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("cr", element));
                    break;
                }
                case 22: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("tab", element));
                    break;
                }
                case 23: {
                    ObjectElementData element = new ObjectElementData(reader);
                    contents.addItem(new EffectEntry("object", element));
                    break;
                }
                case 24: {
                    PictElement element = new PictElement(reader);
                    contents.addItem(new EffectEntry("pict", element));
                    break;
                }
                case 25: {
                    FieldCharProperty element = new FieldCharProperty(reader);
                    contents.addItem(new EffectEntry("fldChar", element));
                    break;
                }
                case 26: {
                    RubyElement element = new RubyElement(reader);
                    contents.addItem(new EffectEntry("ruby", element));
                    break;
                }
                // footnoteReference and endnoteReference both use CustomMarkProperty and differ
                // only by name.
                case 27: {
                    CustomMarkProperty element = new CustomMarkProperty(reader);
                    contents.addItem(new EffectEntry("footnoteReference", element));
                    break;
                }
                case 28: {
                    CustomMarkProperty element = new CustomMarkProperty(reader);
                    contents.addItem(new EffectEntry("endnoteReference", element));
                    break;
                }
                case 29: {
                    IdElement2 element = new IdElement2(reader);
                    contents.addItem(new EffectEntry("commentReference", element));
                    break;
                }
                case 30: {
                    DrawingElementData element = new DrawingElementData(reader);
                    contents.addItem(new EffectEntry("drawing", element));
                    break;
                }
                case 31: {
                    PositionTabElement element = new PositionTabElement(reader);
                    contents.addItem(new EffectEntry("ptab", element));
                    break;
                }
                case 32: {
                    EmptyElementData element = new EmptyElementData(reader);
                    contents.addItem(new EffectEntry("lastRenderedPageBreak", element));
                    break;
                }
                // Unknown children are skipped, including elements that happen to carry the
                // attribute names at positions 33 to 35. skipElement has already moved on, so the
                // flag stops the next pass from reading one node too far.
                default: {
                    reader.skipElement();
                    __needAdvance = true;
                }
                break;
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores only the three hexadecimal ones; all
     * other attributes are ignored.
     */
    private void parseRunAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only an attribute named exactly xmlns is skipped here; prefixed namespace
            // declarations go through the normal lookup.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isParsed = true;
            // The bare local name is tried first, and isParsed records whether it hit one of
            // positions 33 to 35.
            switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                case 33: {
                    // The value is parsed as unsigned hex: 00A1B2C3 becomes 10597059, and FFFFFFFF
                    // becomes -1 in the int, which the %08X in writeXml turns back into FFFFFFFF.
                    // Non-hex text or a value over 32 bits throws NumberFormatException.
                    rsidRPr = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                case 34: {
                    rsidDel = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                case 35: {
                    rsidR = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                default: {
                    isParsed = false;
                }
                break;
            }
            if (isParsed) {
                continue;
            }

            // fall back to the resolved attribute name
            switch (elementNames.indexOf(resolveName(reader))) {
                // These cases make the same assignments as above and are reached when only the
                // resolved name, not the local name, matches.
                case 33: {
                    rsidRPr = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                case 34: {
                    rsidDel = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                case 35: {
                    rsidR = Integer.parseUnsignedInt(reader.getAttributeValue(), 16);
                    break;
                }
                default:
                    break;
            }
        }

        // Returns from the attributes to the element node, which readContent needs for
        // isEmptyElement and for the child loop.
        reader.moveToElement();
    }

    /**
     * The reader must be on the run's start tag. readContent appends to contents, so that list
     * must already exist when reading starts.
     */
    public RunElement2(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds a run without a reader, for content assembled in code.
     */
    public RunElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero doubles as absent for the three attributes, so writeXml leaves them out; an input
        // value of 00000000 is therefore not written back.
        rsidRPr = 0;
        rsidDel = 0;
        rsidR = 0;
        // Each instance gets its own list, so runs never share content entries.
        contents = new List<EffectEntry>();
    }

    @Override
    protected void initDelegates() {
        addRPrDelegate = new RunPropertiesElement2.AddRPrDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RElementData.AddRPrInternal()";
            }
        };

        setRPrDelegate = new RunPropertiesElement2.SetRPrDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrElementData)";
            }
        };

        // Of the three delegates, only this one does work beyond getDelegateId: create forwards to
        // createElementByName, which both builds the entry and appends it.
        runContentDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RElementData.AddRunInnerContentInternal(System.String)";
            }

            @Override
            public EffectEntry create(String name) {
                return RunElement2.this.createElementByName(name);
            }
        };
    }

    /**
     * Creates nothing, so runProperties stays null until an rPr is read, and writeXml then leaves
     * it out.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Opens the output element under the given prefix and name; everything up to endElement
        // becomes its attributes and children, so the attributes are set before any child is
        // written.
        resolver.addRelationship(prefix, name, null);
        // Each attribute is written as eight upper-case hex digits, for example 10597059 as
        // 00A1B2C3, and only when it is nonzero.
        if (rsidRPr != 0) {
            resolver.setAttributeValue("w:rsidRPr", String.format("%08X", rsidRPr));
        }

        if (rsidDel != 0) {
            resolver.setAttributeValue("w:rsidDel", String.format("%08X", rsidDel));
        }

        if (rsidR != 0) {
            resolver.setAttributeValue("w:rsidR", String.format("%08X", rsidR));
        }

        // Properties are written before any content entry, whatever their position in the input.
        if (runProperties != null) {
            runProperties.writeXml("w", resolver, "rPr");
        }

        // Entries are written in list order with the w prefix, regardless of the prefix this run
        // was written with.
        Iterator iterator = contents.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry entry = (EffectEntry) iterator.next();
                // The cast in each case assumes the class that readContent and createElementByName
                // pair with that name; an entry whose element has another class fails with
                // ClassCastException.
                switch (elementNames.indexOf(entry.getName())) {
                    case 1: {
                        BreakElement element = (BreakElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 2: {
                        XmlSpaceElement element = (XmlSpaceElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 3: {
                        XmlSpaceElement element = (XmlSpaceElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 4: {
                        XmlSpaceElement element = (XmlSpaceElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 5: {
                        XmlSpaceElement element = (XmlSpaceElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 6: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 7: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 8: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 9: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 10: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 11: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 12: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 13: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 14: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 15: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 16: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 17: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 18: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 19: {
                        SymElement element = (SymElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 20: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 21: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 22: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 23: {
                        ObjectElementData element = (ObjectElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 24: {
                        PictElement element = (PictElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 25: {
                        FieldCharProperty element = (FieldCharProperty) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 26: {
                        RubyElement element = (RubyElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 27: {
                        CustomMarkProperty element = (CustomMarkProperty) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 28: {
                        CustomMarkProperty element = (CustomMarkProperty) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 29: {
                        IdElement2 element = (IdElement2) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 30: {
                        DrawingElementData element = (DrawingElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 31: {
                        PositionTabElement element = (PositionTabElement) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    case 32: {
                        EmptyElementData element = (EmptyElementData) entry.getElement();
                        element.writeXml("w", resolver, entry.getName());
                        break;
                    }
                    // Names outside 1 to 32, such as rPr, are dropped from the output without
                    // error.
                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed if it implements IDisposable, even when a child write
            // throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes the element opened at the start of this method.
        resolver.endElement();
    }

    /**
     * Creates a new empty child for a known content name, appends it to the end of contents and
     * returns it for the caller to fill. Two calls with the same name give two separate entries.
     */
    private EffectEntry createElementByName(String name) {
        EffectEntry effect = null;

        // Uses the same positions as readContent, so each name gets the same element class it gets
        // when parsed.
        switch (elementNames.indexOf(name)) {
            case 1: {
                effect = new EffectEntry("br", new BreakElement());
                break;
            }
            case 2: {
                effect = new EffectEntry("t", new XmlSpaceElement());
                break;
            }
            case 3: {
                effect = new EffectEntry("delText", new XmlSpaceElement());
                break;
            }
            case 4: {
                effect = new EffectEntry("instrText", new XmlSpaceElement());
                break;
            }
            case 5: {
                effect = new EffectEntry("delInstrText", new XmlSpaceElement());
                break;
            }
            case 6: {
                effect = new EffectEntry("noBreakHyphen", new EmptyElementData());
                break;
            }
            case 7: {
                effect = new EffectEntry("softHyphen", new EmptyElementData());
                break;
            }
            case 8: {
                effect = new EffectEntry("dayShort", new EmptyElementData());
                break;
            }
            case 9: {
                effect = new EffectEntry("monthShort", new EmptyElementData());
                break;
            }
            case 10: {
                effect = new EffectEntry("yearShort", new EmptyElementData());
                break;
            }
            case 11: {
                effect = new EffectEntry("dayLong", new EmptyElementData());
                break;
            }
            case 12: {
                effect = new EffectEntry("monthLong", new EmptyElementData());
                break;
            }
            case 13: {
                effect = new EffectEntry("yearLong", new EmptyElementData());
                break;
            }
            case 14: {
                effect = new EffectEntry("annotationRef", new EmptyElementData());
                break;
            }
            case 15: {
                effect = new EffectEntry("footnoteRef", new EmptyElementData());
                break;
            }
            case 16: {
                effect = new EffectEntry("endnoteRef", new EmptyElementData());
                break;
            }
            case 17: {
                effect = new EffectEntry("separator", new EmptyElementData());
                break;
            }
            case 18: {
                effect = new EffectEntry("continuationSeparator", new EmptyElementData());
                break;
            }
            case 19: {
                effect = new EffectEntry("sym", new SymElement());
                break;
            }
            case 20: {
                effect = new EffectEntry("pgNum", new EmptyElementData());
                break;
            }
            case 21: {
                effect = new EffectEntry("cr", new EmptyElementData());
                break;
            }
            case 22: {
                effect = new EffectEntry("tab", new EmptyElementData());
                break;
            }
            case 23: {
                effect = new EffectEntry("object", new ObjectElementData());
                break;
            }
            case 24: {
                effect = new EffectEntry("pict", new PictElement());
                break;
            }
            case 25: {
                effect = new EffectEntry("fldChar", new FieldCharProperty());
                break;
            }
            case 26: {
                effect = new EffectEntry("ruby", new RubyElement());
                break;
            }
            case 27: {
                effect = new EffectEntry("footnoteReference", new CustomMarkProperty());
                break;
            }
            case 28: {
                effect = new EffectEntry("endnoteReference", new CustomMarkProperty());
                break;
            }
            case 29: {
                effect = new EffectEntry("commentReference", new IdElement2());
                break;
            }
            case 30: {
                effect = new EffectEntry("drawing", new DrawingElementData());
                break;
            }
            case 31: {
                effect = new EffectEntry("ptab", new PositionTabElement());
                break;
            }
            case 32: {
                effect = new EffectEntry("lastRenderedPageBreak", new EmptyElementData());
                break;
            }
            // Any other name, including rPr at position 0 and the attribute names, throws with the
            // name in the message and leaves contents unchanged.
            default:
                throw new Exception(StringUtil.concatAll("Wrong element: ", name));
        }

        // The entry is appended only after a successful match, so this path never adds a null
        // entry.
        contents.addItem(effect);
        return effect;
    }
}
