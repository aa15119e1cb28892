/*
 * Holds one pivot area reference element read from spreadsheet XML and writes it back out.
 * readContent first pulls the field, count, selected, byPosition and relative values and the
 * subtotal flags from the attributes through readAttributes. It then collects each x child as a
 * ValueElement2 in indexes and an extLst child as an ExtensionList2, skipping any other child.
 * setDefaults sets the unset markers and flag defaults and creates the indexes list that
 * readContent appends to. writeXml emits only the attributes that differ from those defaults, then
 * the x children, then extLst, and finally closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PivotAreaReference extends ElementBase
{
    /**
     * Value of the field attribute, kept in a long as an unsigned 32-bit number; 0xffffffff means
     * it was never set, and writeXml then leaves the attribute out.
     */
    private long fieldIndex;

    /**
     * Holds the count attribute the same way as fieldIndex, with 0xffffffff meaning unset.
     */
    private long count;

    /**
     * Defaults to true, unlike the other flags here, so writeXml writes it only when it is false.
     */
    private boolean selected;

    private boolean byPosition;

    private boolean relative;

    private boolean defaultSubtotal;

    private boolean sumSubtotal;

    private boolean countASubtotal;

    private boolean avgSubtotal;

    private boolean maxSubtotal;

    private boolean minSubtotal;

    private boolean productSubtotal;

    private boolean countSubtotal;

    private boolean stdDevSubtotal;

    private boolean stdDevPSubtotal;

    private boolean varSubtotal;

    private boolean varPSubtotal;

    /**
     * Children read from x elements, in document order; writeXml writes them back in that order.
     * The list is created in setDefaults and must exist before readContent adds to it.
     */
    private List<ValueElement2> indexes;

    /**
     * Optional extension list child; it stays null unless an extLst child is read or
     * setExtLstDelegate is invoked, and writeXml writes it only when it is non-null.
     */
    private ExtensionList2 extLst;

    /**
     * The four delegate fields are filled by initDelegates; only setExtLstDelegate does work, by
     * storing its argument into extLst.
     */
    private ValueElement2.AddValueDelegate addIndexDelegate;

    private ValueElement2.AppendValueDelegate appendIndexDelegate;

    private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;

    private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;

    /**
     * Element and attribute names share one index: positions 0 and 1 are the child elements x and
     * extLst, and positions 2 to 18 are attributes. The case numbers in readContent and
     * readAttributes depend on this order, so inserting or reordering a name shifts every case
     * after it.
     */
    private static final NameIndex pivotAreaNames;

    static
    {
        pivotAreaNames = new NameIndex("x", "extLst", "field", "count", "selected", "byPosition", "relative", "defaultSubtotal", "sumSubtotal", "countASubtotal", "avgSubtotal", "maxSubtotal", "minSubtotal", "productSubtotal", "countSubtotal", "stdDevSubtotal", "stdDevPSubtotal", "varSubtotal", "varPSubtotal");
    }

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Remember this element's own local name so the loop below can recognize its closing tag.
        String string = xmlReader.getLocalName();
        // Attributes are read while the reader is still on the start tag; readAttributes returns
        // the reader to the element so the empty check below sees it.
        readAttributes(xmlReader);
        // A self-closing element has no children and no end tag to wait for, so reading stops
        // here.
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        boolean isSkipping = false;
        // After skip() the reader already stands on the next node
        while ((isSkipping && !xmlReader.isEof()) || xmlReader.read())
        {
            // Node type 15 with this element's own local name is its end tag and ends the loop.
            if ((xmlReader.getNodeType() == 15
                && StringUtil.areEqual(xmlReader.getLocalName(),
                    string)))
            {
                break;
            }
            // Clear the flag so the next pass advances with read(), unless this pass skips again.
            isSkipping = false;
            // Only element nodes (type 1) are dispatched; text, comments and whitespace fall
            // through to the next read.
            if (xmlReader.getNodeType() == 1)
            {
                switch (pivotAreaNames.indexOf(xmlReader.getLocalName()))
                {
                    // An x child becomes a ValueElement2 built from the reader at this position
                    // and is appended, so repeated x children keep their order.
                    case 0:
                        ValueElement2 item = new ValueElement2(xmlReader);
                        indexes.addItem(item);
                        break;
                    // A later extLst child replaces an earlier one, so only the last is kept.
                    case 1:
                        extLst = new ExtensionList2(xmlReader);
                        break;
                    // Unknown children are skipped whole, as are attribute names from the index,
                    // such as field, when they appear as element names.
                    default:
                        xmlReader.skip();
                        isSkipping = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores the recognized ones; unrecognized
     * attributes are ignored without error.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }
            boolean isDone = true;
            // The first try uses the qualified name as written; for example, "field" matches index
            // 2.
            switch (pivotAreaNames.indexOf((xmlReader.getName())))
            {
                case 2:
                    // The value is parsed as unsigned 32-bit and masked to the low 32 bits, so an
                    // int result of -1 becomes 4294967295 (0xffffffff). That is the same value
                    // setDefaults uses for unset, so an explicit field="4294967295" reads the same
                    // as no attribute.
                    fieldIndex = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                    break;

                case 3:
                    count = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                    break;

                case 4:
                    // Boolean attributes go through XmlNumberConverter.toBoolean on the raw
                    // attribute text.
                    selected = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 5:
                    byPosition = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 6:
                    relative = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 7:
                    defaultSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 8:
                    sumSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 9:
                    countASubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 10:
                    avgSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 11:
                    maxSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 12:
                    minSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 13:
                    productSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 14:
                    countSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 15:
                    stdDevSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 16:
                    stdDevPSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 17:
                    varSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                case 18:
                    varPSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;

                default:
                    // Leave the match to the second pass below.
                    isDone = false;
                    break;
            }
            // Only names that missed in the first pass get the second lookup, so an attribute is
            // never applied twice.
            if (!isDone)
            {
                // Retry with the resolved attribute name
                switch (pivotAreaNames.indexOf(resolveName(xmlReader)))
                {
                    // These cases mirror the first switch; a name that matches neither pass is
                    // dropped.
                    case 2:
                        fieldIndex = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                        break;

                    case 3:
                        count = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                        break;

                    case 4:
                        selected = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 5:
                        byPosition = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 6:
                        relative = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 7:
                        defaultSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 8:
                        sumSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 9:
                        countASubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 10:
                        avgSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 11:
                        maxSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 12:
                        minSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 13:
                        productSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 14:
                        countSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 15:
                        stdDevSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 16:
                        stdDevPSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 17:
                        varSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                    case 18:
                        varPSubtotal = XmlNumberConverter.toBoolean(xmlReader.getValue());
                        break;

                }

            }

        }
        // Return from the attribute nodes to the element itself; readContent then checks
        // isEmptyElement and reads children from there.
        xmlReader.moveToElement();
    }

    /**
     * Builds the element from a reader positioned on its start tag, through ElementBase.readFrom.
     */
    public PivotAreaReference(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    /**
     * Builds an element without source XML, through initialize.
     */
    public PivotAreaReference()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // 0xffffffff marks an unset field/count
        fieldIndex = 0x00000ffffffffL;
        count = 0x00000ffffffffL;
        // selected starts true and every other flag false, matching the values writeXml leaves
        // out.
        selected = true;
        byPosition = false;
        relative = false;
        defaultSubtotal = false;
        sumSubtotal = false;
        countASubtotal = false;
        avgSubtotal = false;
        maxSubtotal = false;
        minSubtotal = false;
        productSubtotal = false;
        countSubtotal = false;
        stdDevSubtotal = false;
        stdDevPSubtotal = false;
        varSubtotal = false;
        varPSubtotal = false;
        // A fresh list for readContent and writeXml; without it, addItem and iterator would both
        // be called on null.
        indexes = new List<ValueElement2>();
    }

    /**
     * Each delegate only reports an identifier string through getDelegateId; setExtLstDelegate
     * also overrides invoke to store the list it receives.
     */
    @Override
    protected void initDelegates()
    {
        addIndexDelegate = new ValueElement2.AddValueDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferenceElementData.AddXInternal()";
            }
        };
        appendIndexDelegate = new ValueElement2.AppendValueDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferenceElementData.AppendXInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_IndexElementData)";
            }
        };
        addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferenceElementData.AddExtLstInternal()";
            }
        };
        setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferenceElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionList2 extensionList)
            {
                setExtLst(extensionList);
            }
        };
    }

    /**
     * No child objects are created up front; indexes is filled only by reading, and extLst only by
     * reading or by setExtLstDelegate.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver,
            String localName)
    {
        // Paired with endElement at the end of this method; all attribute writes come between the
        // two and before any child is written.
        resolver.addRelationship(prefix, localName, null);
        // field is written only when it holds a real value; the 0xffffffff marker means the
        // attribute is left out.
        if ((fieldIndex & 0x00000ffffffffL) != 0x00000ffffffffL)
        {
            resolver.setAttributeValue("field", XmlNumberConverter.toXmlString(fieldIndex));
        }
        if ((count & 0x00000ffffffffL) != 0x00000ffffffffL)
        {
            resolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));
        }
        // Only non-default values are written: selected goes out as "0" when false, and each flag
        // below goes out as "1" when true, so a freshly defaulted element writes no flags.
        if (!selected)
        {
            resolver.setAttributeValue("selected", selected ? "1" : "0");
        }
        if (byPosition)
        {
            resolver.setAttributeValue("byPosition", byPosition ? "1" : "0");
        }
        if (relative)
        {
            resolver.setAttributeValue("relative", relative ? "1" : "0");
        }
        if (defaultSubtotal)
        {
            resolver.setAttributeValue("defaultSubtotal", defaultSubtotal ? "1" : "0");
        }
        if (sumSubtotal)
        {
            resolver.setAttributeValue("sumSubtotal", sumSubtotal ? "1" : "0");
        }
        if (countASubtotal)
        {
            resolver.setAttributeValue("countASubtotal", countASubtotal ? "1" : "0");
        }
        if (avgSubtotal)
        {
            resolver.setAttributeValue("avgSubtotal", avgSubtotal ? "1" : "0");
        }
        if (maxSubtotal)
        {
            resolver.setAttributeValue("maxSubtotal", maxSubtotal ? "1" : "0");
        }
        if (minSubtotal)
        {
            resolver.setAttributeValue("minSubtotal", minSubtotal ? "1" : "0");
        }
        if (productSubtotal)
        {
            resolver.setAttributeValue("productSubtotal", productSubtotal ? "1" : "0");
        }
        if (countSubtotal)
        {
            resolver.setAttributeValue("countSubtotal", countSubtotal ? "1" : "0");
        }
        if (stdDevSubtotal)
        {
            resolver.setAttributeValue("stdDevSubtotal",
                stdDevSubtotal ? "1" : "0");
        }
        if (stdDevPSubtotal)
        {
            resolver.setAttributeValue("stdDevPSubtotal",
                stdDevPSubtotal ? "1" : "0");
        }
        if (varSubtotal)
        {
            resolver.setAttributeValue("varSubtotal", varSubtotal ? "1" : "0");
        }
        if (varPSubtotal)
        {
            resolver.setAttributeValue("varPSubtotal", varPSubtotal ? "1" : "0");
        }
        // The x children are written in list order under the ssml prefix, before extLst.
        Iterator iterator = indexes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((ValueElement2) iterator.next()).writeXml("ssml", resolver, "x");
            }
        }
        finally
        {
            // The iterator is disposed in finally when it implements IDisposable, even if writing
            // a child throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        if (extLst != null)
        {
            extLst.writeXml("ssml", resolver, "extLst");
        }
        resolver.endElement();
    }

    /**
     * Target of setExtLstDelegate.invoke; it replaces any list read earlier.
     */
    private void setExtLst(ExtensionList2 extensionList)
    {
        extLst = extensionList;
    }

    /**
     * Empty delegate types; PivotAreaReferences creates anonymous subclasses of both that supply
     * only an identifier string.
     */
    public abstract static class AddReferenceDelegate extends
            ConversionBase
    {
    }

    public abstract static class AppendReferenceDelegate extends
            ConversionBase
    {
    }
}
