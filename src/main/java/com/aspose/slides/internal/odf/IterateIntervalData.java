/*
 * Models iteration settings: an iterate type, a backwards flag and at most one interval child. The
 * child is either an absolute time kept as text or a percentage kept as a float. readContent fills
 * type and backwards through parseAttributes, then builds the child from a tmAbs or tmPct element.
 * The child can also be made by name through the factory from initDelegates, exposed by
 * getFactory, which routes to createChild and rejects a second child. writeXml leaves out type and
 * backwards at their defaults and writes the child, if one exists, under its own name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Iteration data with an optional interval between iterations ("tmAbs" or "tmPct")
public class IterateIntervalData extends BaseElement {
    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------------------------------------------

    // Iterate Type
    private byte type;

    // Backwards
    private boolean backwards;

    //--------------------------------------------------------------------------------------------------------------
    // ELEMENTS
    //--------------------------------------------------------------------------------------------------------------

    // Interval, either "tmAbs" or "tmPct"
    private NamedElement2 child;

    /**
     * Built in initDelegates; its create forwards to createChild.
     */
    private NamedElement2.ElementFactory factory;

    /**
     * Byte code for iterate type "el". It is the default in setDefaults and the value writeXml
     * compares with before writing type.
     */
    public static final byte defaultType = IterateType.parse("el");

    //--------------------------------------------------------------------------------------------------------------
    // ATTRIBUTE KEYS
    //--------------------------------------------------------------------------------------------------------------

    private static final NameIndex elementKeys = new NameIndex(
        "tmAbs",
        "tmPct",
        "type",
        "backwards"
        );

    /**
     * type and backwards sit at indices 2 and 3 of elementKeys, after the two interval element
     * names, which is why the cases start at 2.
     */
    private void parseAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over, since they hold no iteration setting.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            switch (elementKeys.indexOf(reader.getName())) {
                // IterateType.parse turns the attribute text into the byte code stored in type.
                case 2: type = IterateType.parse(reader.getValue()); break;
                case 3: backwards = XmlNumberConverter.toBoolean(reader.getValue()); break;
                default: found = false; break;
            }
            // The name returned by resolveName is tried only when the written name matched no
            // attribute key.
            if (!found) {
                switch (elementKeys.indexOf(resolveName(reader))) {
                    case 2: type = IterateType.parse(reader.getValue()); break;
                    case 3: backwards = XmlNumberConverter.toBoolean(reader.getValue()); break;
                    default: break;
                }
            }
        }
        // Returns the reader to the element so readContent can test for an empty element and read
        // its children.
        reader.moveToElement();
    }

    @Override
    protected void readContent(final XmlReader reader) {
        // Lets the loop recognise this element's own end tag.
        final String startName = reader.getLocalName();

        parseAttributes(reader);
        // A self-closing element has no interval child, so child stays as it was.
        if (reader.isEmptyElement()) {
            return;
        }

        // Reads children up to the matching end element (node type 15); unknown elements (node type 1) are skipped
        boolean failed = false;
        // Right after skip(), the reader is already on the next node, so read() is short-circuited
        // until that node has been checked. The loop stops at end of file or at the end tag named
        // startName.
        while ((failed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), startName))) {
            failed = false;

            if (reader.getNodeType() == 1) {
                switch (elementKeys.indexOf(reader.getLocalName())) {
                    // Each interval element builds its value object from the reader. If both kinds
                    // or repeats appear, the last one read is kept, because this path does not use
                    // the single-child check in createChild.
                    case 0:
                        child = new NamedElement2("tmAbs", new StringTimeValue(reader));
                        break;
                    case 1:
                        child = new NamedElement2("tmPct", new FloatTimeValue(reader));
                        break;
                    default:
                        // unknown or not supported element, skipping
                        reader.skip();
                        // Marks that the reader has moved on, so the loop condition does not call
                        // read() again.
                        failed = true;
                        break;
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR (s)
    //--------------------------------------------------------------------------------------------------------------

    public IterateIntervalData(final XmlReader reader) {
        // Fills the settings from the element under the reader, through the base class readFrom.
        readFrom(reader);
    }

    public IterateIntervalData() {
        // Builds an instance without XML, through the base class initialize.
        initialize();
    }

    /**
     * Abstract producer of IterateIntervalData; subclasses supply create.
     */
    public abstract static class IterateIntervalFactory extends ConversionBase {
        public abstract IterateIntervalData create();
    }

    public abstract static class IterateIntervalBase extends ConversionBase {
    }

    //--------------------------------------------------------------------------------------------------------------
    // INITIALIZATION
    //--------------------------------------------------------------------------------------------------------------

    @Override
    protected void setDefaults() {
        // These match the checks in writeXml, so a default object writes neither type nor
        // backwards.
        type = defaultType;
        backwards = false;
    }

    @Override
    protected void initDelegates() {
        // Code obtains this through getFactory to add the interval by element name and not by
        // reading XML.
        factory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLIterateDataElementData.AddIterateIntervalInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String key) {
                return createChild(key);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    //--------------------------------------------------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------------------------------------------------

    @Override
    public void writeXml(final String localName, final RelationshipUriResolver writer, final String ns) {
        writer.addRelationship(localName, ns, null);

        // Optional, written only when it differs from the default "el"
        if (type != defaultType) {
            // IterateType.format reverses the parse applied on reading.
            writer.setAttributeValue("type", IterateType.format(type));
        }

        // Optional (Default = False)
        if (backwards) {
            // Reached only when backwards is true, so "1" is the value written.
            writer.setAttributeValue("backwards", backwards ? "1" : "0");
        }

        // With no child, no interval element is written. Otherwise the cast is chosen by the
        // child's name: index 0 for tmAbs text and index 1 for the tmPct float.
        if (child != null) {
            switch (elementKeys.indexOf(child.getName())) {
            case 0: ((StringTimeValue)child.getValue()).writeXml("p", writer, child.getName()); break;
            case 1: ((FloatTimeValue)child.getValue()).writeXml("p", writer, child.getName()); break;
            }
        }

        // Closes this element after the interval, so the interval is nested inside it.
        writer.writeEndElement();
    }

    public final NamedElement2.ElementFactory getFactory() {
        return factory;
    }

    /**
     * For example, createChild("tmPct") stores and returns a pair named "tmPct" around a new
     * FloatTimeValue.
     */
    private NamedElement2 createChild(final String key) {
        // A second call throws even for the same key, which keeps the single-interval rule.
        if (child != null) {
            throw new Exception("IterateInterval already is initialized.");
        }

        switch (elementKeys.indexOf(key)) {
        case 0: child = new NamedElement2("tmAbs", new StringTimeValue()); break;
        case 1: child = new NamedElement2("tmPct", new FloatTimeValue()); break;
        // Keys other than tmAbs and tmPct throw with the key in the message, including the
        // attribute names type and backwards.
        default: throw new Exception(StringExtensions.concat("Wrong element: ", key));
        }

        return child;
    }

    public final byte getType() {
        return type;
    }

    /**
     * Any byte is accepted; writeXml writes type only for a value other than defaultType.
     */
    public final void setType(byte value) {
        type = value;
    }

    public final boolean isBackwards() {
        return backwards;
    }

    /**
     * Only true makes writeXml emit backwards.
     */
    public final void setBackwards(boolean value) {
        backwards = value;
    }

    /**
     * Null until an interval is read or created; otherwise its name tells which value class
     * getValue holds.
     */
    public final NamedElement2 getChild() {
        return child;
    }

}
