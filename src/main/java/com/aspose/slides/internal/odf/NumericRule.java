/*
 * Holds one numeric rule: a constraint type, the relationship and name it applies to, a point
 * type, three optional numbers, and an optional extension list. Values come from attributes, and
 * the only recognised child is extLst; everything else inside is skipped until the rule's closing
 * node. Unset numbers are NaN, and unset relationship and point types take the SELF and ALL
 * defaults. writeXml leaves out each attribute that is still at its default, except type, which it
 * always writes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumericRule extends ElementBase
{

    private int type;

    private int forValue;

    private String forName;

    private int ptType;

    private double val;

    private double fact;

    private double max;

    private OfficeArtExtensionList extLst;

    private ExtensionListBase.ExtLstFactory extLstAdder;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * SELF and ALL are looked up once when the class loads and serve as the defaults that writeXml
     * omits.
     */
    public final static int SELF = RelationshipOrdinal.lookupIndex("self");

    public final static int ALL = ToOrdinal.lookupIndex("all");

    /**
     * One index serves both lookups. Position 0, extLst, is matched only against child element
     * names in readContent, and positions 1 to 7 only against attribute names in readAttributes.
     * An attribute named extLst or a child named type therefore falls to the default case and is
     * ignored or skipped.
     */
    private final static NameIndex attributes = new NameIndex("extLst", "type", "for",
        "forName", "ptType", "val", "fact", "max");

    protected void readContent(XmlReader reader)
    {
        boolean canRead = false;
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // after a skip the reader already stands on the next node
        while ((canRead && !reader.isEOF()) || reader.read())
        {
            canRead = false;
            if (reader.getNodeType() == 15)
            {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                {
                    return;
                }
                continue;
            }

            if (reader.getNodeType() != 1)
            {
                continue;
            }

            switch (attributes.indexOf(reader.getLocalName()))
            {
                case 0:
                    // A second extLst child replaces the first, unlike addExtLst, which throws.
                    extLst = new OfficeArtExtensionList(reader);
                    break;

                default:
                    reader.skip();
                    canRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean found = true;
            switch (attributes.indexOf(reader.getName()))
            {
                case 1:
                    // Enumerated attributes become indexes through their lookup tables, while the
                    // numeric ones go through parseDouble.
                    type = ConstraintType.parseIndex(reader.getValue());
                    break;

                case 2:
                    forValue = RelationshipOrdinal.lookupIndex(reader.getValue());
                    break;

                case 3:
                    forName = reader.getValue();
                    break;

                case 4:
                    ptType = ToOrdinal.lookupIndex(reader.getValue());
                    break;

                case 5:
                    val = parseDouble(reader.getValue());
                    break;

                case 6:
                    fact = parseDouble(reader.getValue());
                    break;

                case 7:
                    max = parseDouble(reader.getValue());
                    break;

                default:
                    found = false;
                    break;
            }
            // Names missing from both lookups, and a resolved name that maps to extLst, leave
            // every field as it was.
            if (!found)
            {
                // retry with the resolved attribute name
                switch (attributes.indexOf(resolveName(reader)))
                {
                    case 1:
                        type = ConstraintType.parseIndex(reader.getValue());
                        break;

                    case 2:
                        forValue = RelationshipOrdinal.lookupIndex(reader.getValue());
                        break;

                    case 3:
                        forName = reader.getValue();
                        break;

                    case 4:
                        ptType = ToOrdinal.lookupIndex(reader.getValue());
                        break;

                    case 5:
                        val = parseDouble(reader.getValue());
                        break;

                    case 6:
                        fact = parseDouble(reader.getValue());
                        break;

                    case 7:
                        max = parseDouble(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public NumericRule(XmlReader reader)
    {
        readFrom(reader);
    }

    public NumericRule()
    {
        initialize();
    }

    protected void setDefaults()
    {
        type = -1;
        forValue = SELF;
        forName = "";
        ptType = ALL;
        // NaN in val, fact and max means the attribute was not given, and writeXml tests for it to
        // decide what to emit.
        val = Double.NaN;
        fact = Double.NaN;
        max = Double.NaN;
    }

    protected void initDelegates()
    {
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_NumericRuleElementData.AddExtLstInternal()";
            }

            public ExtensionListBase create()
            {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_NumericRuleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            public void set(ExtensionListBase element)
            {
                setExtLst(element);
            }
        };
    }

    protected void createChildren()
    {
    }

    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // type is written even when it is still at its default of -1, unlike every other
        // attribute.
        resolver.setAttributeValue("type", ConstraintType.toName(type));
        if (forValue != SELF)
        {
            resolver.setAttributeValue("for", RelationshipOrdinal.lookupName(forValue));
        }
        if (!"".equals(forName))
        {
            resolver.setAttributeValue("forName", forName);
        }
        if (ptType != ALL)
        {
            resolver.setAttributeValue("ptType", ToOrdinal.lookupName(ptType));
        }
        // NaN never equals itself, so unset numbers are found with isNaN rather than a comparison.
        // For example, a rule read with only type and val="2" keeps for at SELF, ptType at ALL,
        // and fact and max at NaN, so it is written back with just type and val.
        if (!DoubleUtil.isNaN(val))
        {
            resolver.setAttributeValue("val", XmlConvert.formatDouble(val));
        }
        if (!DoubleUtil.isNaN(fact))
        {
            resolver.setAttributeValue("fact", XmlConvert.formatDouble(fact));
        }
        if (!DoubleUtil.isNaN(max))
        {
            resolver.setAttributeValue("max", XmlConvert.formatDouble(max));
        }
        if (extLst != null)
        {
            // The extension list is written last, after every attribute of the rule.
            extLst.writeXml("dgm", resolver, "extLst");
        }
        resolver.setAttributeValue();
    }

    /**
     * Allows one extension list per rule: any existing list, whether read or created, makes this
     * throw. It is reached through extLstAdder.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase extList)
    {
        // Replaces any existing list without a check. The cast requires an OfficeArtExtensionList,
        // so any other ExtensionListBase subtype throws ClassCastException, and null is stored as
        // null.
        extLst = (OfficeArtExtensionList)extList;
    }

    /**
     * These getters return raw stored values, so fields without an attribute report their
     * setDefaults values: -1, SELF, ALL or NaN.
     */
    public final int getType()
    {
        return type;
    }

    public final int getFor()
    {
        return forValue;
    }

    public final String getForName()
    {
        return forName;
    }

    public final int getPtType()
    {
        return ptType;
    }

    public final double getVal()
    {
        return val;
    }

    public final double getFact()
    {
        return fact;
    }

    public static abstract class ExtLstSetter extends ConversionBase
    {
    }

    public static abstract class ExtLstProvider extends ConversionBase
    {
    }

}
