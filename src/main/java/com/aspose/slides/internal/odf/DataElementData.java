/*
 * Reads and writes a data element made of an unsigned 32-bit id attribute, an ordered list of
 * numeric and string dimensions, and an optional extension list. One name index serves both the
 * child tags and the id attribute. Parsed dimensions are wrapped with their tag name in
 * NamedElement2 entries, and writeXml switches on that stored name to cast each entry back to its
 * concrete type. addDimension, reached through the delegate from getAddDimDelegate, appends empty
 * dimensions that are later written the same way.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataElementData extends BaseElement {
    /**
     * Holds a value from 0 to 4294967295 when set from XML.
     */
    private long elementId;
    /**
     * numDim and strDim entries share this one list, so their relative order in the input is
     * preserved on write.
     */
    private List<NamedElement2> dimensions;
    private ExtensionListElement extLst;

    /**
     * Index 3 is used only for the id attribute; a child element named id reaches no case and is
     * skipped.
     */
    private static final NameIndex TAG_MAP = new NameIndex(
        "numDim",
        "strDim",
        "extLst",
        "id"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before parseAttributes moves the reader onto attributes, where getLocalName
        // would return an attribute's name instead.
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean emptyRequired = false;

        // After a skip the reader already stands on the next node, so it is only read again at the end of input.
        // Node type 15 is an end element, 1 a start element.
        while ((emptyRequired && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            emptyRequired = false;

            if (reader.getNodeType() == 1) {
                switch (TAG_MAP.indexOf(reader.getLocalName())) {
                    case 0: {
                        NumericDimension subP = new NumericDimension(reader);
                        // The tag name stored with the element is what writeXml and addDimension
                        // later switch on.
                        dimensions.addItem(new NamedElement2("numDim", subP));
                        break;
                    }

                    case 1: {
                        StrDimElementData subP = new StrDimElementData(reader);
                        dimensions.addItem(new NamedElement2("strDim", subP));
                        break;
                    }

                    case 2: {
                        // A repeated extLst replaces the earlier one, so only the last is kept.
                        extLst = new ExtensionListElement(reader);
                        break;
                    }

                    default:
                        reader.skip();
                        emptyRequired = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over so they are never matched against the id
            // name.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean attributeResolved = true;

            // The qualified name is tried first, and resolveName's result only if that does not
            // match; attributes other than id are ignored.
            switch (TAG_MAP.indexOf(reader.getName())) {
                case 3: {
                    // stored as an unsigned 32-bit value
                    elementId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                }

                default:
                    attributeResolved = false;
                    break;
            }

            if (!attributeResolved) {
                switch (TAG_MAP.indexOf(resolveName(reader))) {
                    case 3: {
                        elementId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so readContent's
        // empty-element test and child loop start from the element.
        reader.moveToElement();
    }

    public DataElementData(XmlReader reader) {
        readFrom(reader);
    }

    public DataElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the dimensions list is created here; extLst stays null and elementId 0 unless they
        // are read or set.
        dimensions = new List<NamedElement2>();
    }

    private NamedElement2.Factory addDimDelegate;

    private ExtensionListElement.ExtensionListFactory addExtLstDelegate;

    private ExtensionListElement.ExtensionListSetter setExtLstDelegate;

    @Override
    protected void initDelegates() {
        // create(name) forwards to addDimension, so this factory accepts only numDim and strDim.
        addDimDelegate = new NamedElement2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataElementData.AddDimInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addDimension(name);
            }
        };

        addExtLstDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataElementData.AddExtLstInternal()";
            }
        };

        // apply stores the given list in extLst, replacing any previous one.
        setExtLstDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement p1) {
                setExtLst(p1);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);

        // The id attribute is always written, and before any child, so an unset id appears as 0.
        writer.setAttributeValue(
            "id",
            XmlNumberConverter.toString(elementId)
        );

        Iterator iterator = dimensions.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 dim = (NamedElement2) iterator.next();
                // The stored name selects the cast back to the type created for it; an entry with
                // any other name matches neither case and is not written.
                switch (TAG_MAP.indexOf(dim.getName())) {
                    case 0:
                        NumericDimension numericDimension = (NumericDimension)dim.getElement();
                        numericDimension.writeXml("cx", writer, dim.getName());
                        break;

                    case 1:
                        StrDimElementData strDimData = (StrDimElementData)dim.getElement();
                        strDimData.writeXml("cx", writer, dim.getName());
                        break;
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // extLst, when present, is written after every dimension, wherever it appeared in the
        // input.
        if (extLst != null) {
            extLst.writeXml("cx", writer, "extLst");
        }
        writer.writeEndElement();
    }

    private void setExtLst(ExtensionListElement extLst) {
        this.extLst = extLst;
    }

    public final NamedElement2.Factory getAddDimDelegate() {
        return addDimDelegate;
    }

    /**
     * Creates an empty dimension for numDim or strDim, appends it to the end of the list and
     * returns that same entry; addDimension("strDim") adds NamedElement2("strDim", new
     * StrDimElementData()). Any other name throws with "Wrong element: " followed by the name, and
     * nothing is added.
     */
    private NamedElement2 addDimension(String name) {
        NamedElement2 result;

        switch (TAG_MAP.indexOf(name)) {
            case 0:
                result = new NamedElement2("numDim", new NumericDimension());
                break;

            case 1:
                result = new NamedElement2("strDim", new StrDimElementData());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", name));
        }

        dimensions.addItem(result);
        return result;
    }

    public final long getElementId() {
        return elementId;
    }

    /**
     * Accepts any long; nothing here limits it to the unsigned 32-bit range that parsing produces.
     */
    public final void setElementId(long value) {
        elementId = value;
    }

    /**
     * Returns the entries as an array in list order.
     */
    public final NamedElement2[] getDimensions() {
        return dimensions.toArray(new NamedElement2[0]);
    }

    public abstract static class ExtLstSetterBase extends ConversionBase {
    }

    /**
     * Subclasses supply create, which returns a DataElementData.
     */
    public abstract static class ElementFactory extends ConversionBase {
        public abstract DataElementData create();
    }
}
