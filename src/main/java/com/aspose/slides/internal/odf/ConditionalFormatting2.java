/*
 * Models a conditional-formatting element made of two attributes, a boolean pivot flag and a
 * string "sqref", any number of "cfRule" children and one "extLst" child. readContent parses the
 * attributes first, then appends each cfRule to a list as a CfRuleElementData in document order,
 * builds an ExtensionList2 from each extLst, and skips anything else. writeXml emits pivot only
 * when it is true and sqref only when it is set, then every rule, then the extension list, in the
 * same order the children are recognised. setDefaults must run before reading, because it creates
 * the rule list that readContent adds to.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConditionalFormatting2 extends ElementBase
{
    /**
     * Set to false in setDefaults and written out only when true.
     */
    private boolean pivot;

    /**
     * Holds the raw attribute text; null means the attribute was absent, and it is then left out
     * on write.
     */
    private String sqref;

    /**
     * Filled in document order; it stays empty when the element has no cfRule children.
     */
    private List<CfRuleElementData> cfRules;

    /**
     * A later extLst child replaces an earlier one, so only the last one read is kept; null when
     * none was seen or set.
     */
    private ExtensionList2 extLst;

    /**
     * Delegate for Add CfRule method
     */
    private CfRuleElementData.CfRuleAddDelegate addRuleDelegate;

    /**
     * Delegate for Append CfRule method
     */
    private CfRuleElementData.CfRuleAppendDelegate appendRuleDelegate;

    /**
     * Delegate for Add ExtLst method
     */
    private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;

    /**
     * Delegate for Set ExtLst method
     */
    private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;

    @Override
    protected void readContent(XmlReader xmlReader2) {
        String localName =  xmlReader2.getLocalName();
        parseAttributes(xmlReader2);
        if (xmlReader2.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean readingFailed = false;

        // When readingFailed is true, read() is not called; at EOF the condition falls through to
        // read(), which ends the loop.
        while ((readingFailed && !xmlReader2.isEOF()) || xmlReader2.read()) {
            // node type 15 = end element
            if (
                    ((xmlReader2.getNodeType() == 15)
                            && StringUtil.areEqual(xmlReader2.getLocalName(), localName))
            ) {
                break;
            }

            readingFailed = false;
            // node type 1 = element
            if (xmlReader2.getNodeType() == 1) {
                // Uses the same table as attribute parsing, but only indices 0 and 1 are child
                // names here; a child called "pivot" or "sqref" gets 2 or 3 and falls into the
                // skip branch.
                switch (tagNames.indexOf(xmlReader2.getLocalName())) {
                    case 0:
                        CfRuleElementData cfRule = new CfRuleElementData(xmlReader2);
                        cfRules.addItem(cfRule);
                        break;
                    case 1:
                        extLst = new ExtensionList2(xmlReader2);
                        break;
                    default:
                        xmlReader2.skip();
                        readingFailed = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader2) {
        while (xmlReader2.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader2.getPrefix())){
                continue;
            }
            boolean validAttribute = true;
            // Only indices 2 and 3 act as attributes; an attribute named "cfRule" or "extLst" gets
            // 0 or 1, falls to default, and the resolveName retry below ignores it in the same
            // way.
            switch (tagNames.indexOf(xmlReader2.getName())) {
                case 2:
                    // Converted with XmlNumberConverter.toBoolean; the parsed value replaces the
                    // false default from setDefaults.
                    this.pivot = XmlNumberConverter.toBoolean(xmlReader2.getValue());
                    break;

                case 3:
                    this.sqref = xmlReader2.getValue();
                    break;

                default:
                    validAttribute = false;
                    break;
            }

            if (!validAttribute) {
                // Second attempt with the name produced by resolveName, for attributes whose raw
                // name matched neither 2 nor 3.
                switch (tagNames.indexOf(this.resolveName(xmlReader2))) {
                    case 2:
                        this.pivot = XmlNumberConverter.toBoolean(xmlReader2.getValue());
                        break;

                    case 3:
                        this.sqref = xmlReader2.getValue();
                        break;
                }
            }
        }
        // Moves back from the last attribute to the element node before the empty-element check in
        // readContent.
        xmlReader2.moveToElement();

    }

    public ConditionalFormatting2(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public ConditionalFormatting2() {
        initialize();
    }

    public abstract static class ConditionalFormattingAdder extends ConversionBase
    {
    }

    public abstract static class ConditionalFormattingAppender extends ConversionBase
    {
        public abstract void append(ConditionalFormatting2 parent);
    }

    private static final NameLookup tagNames;
    static {
        // Element names come first and attribute names last; inserting a name shifts the indices
        // that both switch statements depend on, so their cases must be renumbered along with it.
        tagNames = new NameLookup("cfRule", "extLst", "pivot", "sqref");
    }

    @Override
    protected void setDefaults() {
        this.pivot = false;
        this.cfRules = new List<>();
    }

    @Override
    protected void initDelegates() {
        addRuleDelegate = new CfRuleElementData.CfRuleAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ConditionalFormattingElementData.AddCfRuleInternal()";
            }
        };
        appendRuleDelegate = new CfRuleElementData.CfRuleAppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ConditionalFormattingElementData.AppendCfRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfRuleElementData)";
            }
        };
        addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ConditionalFormattingElementData.AddExtLstInternal()";
            }
        };
        // Unlike the other three delegates, this one also overrides invoke, which stores the given
        // list through setExtLst and replaces any current value.
        setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate(){
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ConditionalFormattingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }
        
            @Override
            public void invoke(ExtensionList2 extensionList)
            {
                ConditionalFormatting2.this.setExtLst(extensionList);
            }
        
        
        };
    }

    @Override
    protected void createChildren()
    {
    }

    private void setExtLst(ExtensionList2 newExtLst)
    {
        this.extLst = newExtLst;
    }

    @Override
    public void writeXml(String prefix2, RelationshipUriResolver relUriResolver, String localName) {
        relUriResolver.addRelationship(prefix2, localName, null);
        // Inside this guard pivot is true, so the value written is "1"; a false flag is expressed
        // by leaving the attribute out.
        if (pivot) relUriResolver.setAttributeValue("pivot", this.pivot ? "1": "0");
        if (sqref != null) relUriResolver.setAttributeValue("sqref", this.sqref);

        // Rules are written before extLst, the same order in which readContent recognises them.
        Iterator<CfRuleElementData> cfRulesEnum = cfRules.iterator();
        try
        {
            while (cfRulesEnum.hasNext())
            {
                CfRuleElementData cfRule = cfRulesEnum.next();
                cfRule.writeXml("ssml", relUriResolver, "cfRule");
            }

        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable; this runs even if a
            // rule's writeXml throws.
            if (TypeChecks.isInstance(cfRulesEnum, IDisposable.class))
            {
                ((IDisposable)cfRulesEnum).dispose();
            }
        }

        // Left out entirely when no extension list was read or set.
        if (extLst != null) extLst.writeXml("ssml", relUriResolver, "extLst");
        relUriResolver.endElement();
    }


}
