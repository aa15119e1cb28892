/*
 * Holds one animate-behavior element. readContent fills the by, from, to, calcmode, valueType and
 * p14:bounceEnd attributes and the cBhvr and tavLst children from an XmlReader. writeXml writes
 * them back through a RelationshipUriResolver in a fixed order. Unset values carry markers chosen
 * in setDefaults (-1 for the byte codes, NaN for bounceEnd) so that writeXml can leave them out.
 * bounceEnd is held as a percentage whichever of its two text forms was read, and a tavLst can
 * also be created empty through the adder delegate, which refuses a second list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateBehavior2 extends ElementBase
{
    private String by;

    private String from;

    private String to;

    /**
     * Code from CalcModeConverter2; -1 means the attribute is absent, and then calcmode is not
     * written.
     */
    private byte calcMode;

    /**
     * Code from ValueTypeConverter2; -1 means absent, and then valueType is not written.
     */
    private byte valueType;

    /**
     * Held as a percentage, so 50 means half; NaN means absent.
     */
    private float bounceEnd;

    /**
     * writeXml writes this with no null check, so it must be set before serializing;
     * createChildren supplies an empty one.
     */
    private CommonBehavior commonBehavior;

    /**
     * Optional child; while null, writeXml omits it.
     */
    private TimeAnimateValueList tavLst;

    private TimeAnimateValueList.AddTavDelegate tavLstAdder;

    private TimeAnimateValueList.AppendTavDelegate tavLstSetter;

    // Child element names first, then attribute names; the index selects the switch case.
    private static final NameIndex attributeNames = new NameIndex("cBhvr", "tavLst", "by", "from", "to", "calcmode",
            "valueType", "p14:bounceEnd");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before parseAttributes moves the reader onto attributes, so the loop can
        // recognize this element's own end tag.
        String parentLocalName = reader.getLocalName();
        parseAttributes(reader);
        // Checked only after parseAttributes has moved back to the element; a self-closing element
        // has no children to read.
        if (reader.isEmptyElement())
            return;
        // When true, the next loop test does not call read(), because the reader already stands on
        // a new node, though it still stops at end of file.
        boolean skipRead = false;
        // Node type 15 is an end element, 1 a start element.
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), parentLocalName)))
        {
            skipRead = false;
            if (reader.getNodeType() == 1)
            {
                // Only indices 0 and 1 are child names; a child whose local name matches an
                // attribute entry, such as by, gets index 2 and is skipped like any unknown
                // element.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // The child is built straight from the reader, so a repeated cBhvr or
                        // tavLst replaces the earlier one instead of throwing.
                        this.commonBehavior = new CommonBehavior(reader);
                        break;
                    case 1:
                        this.tavLst = new TimeAnimateValueList(reader);
                        break;
                    default:
                        // skip() already positions the reader on the next node
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        // Each attribute is matched first by its name as written, prefix included, and, if nothing
        // matches, by the name that resolveAttributeName returns for it.
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {continue;}
            boolean _found = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2:
                    this.by = reader.getValue();
                    break;
                case 3:
                    this.from = reader.getValue();
                    break;
                case 4:
                    this.to = reader.getValue();
                    break;
                case 5:
                    this.calcMode = CalcModeConverter2.parse(reader.getValue());
                    break;
                case 6:
                    this.valueType = ValueTypeConverter2.parse(reader.getValue());
                    break;
                // Example: "50%" drops the sign and parses 50, while "50000" parses as 50000 and
                // is divided by 1000, so both store 50.
                case 7:
                    // Either a percentage ("50%") or a value in thousandths of a percent
                    this.bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                            ? (float) XmlConvert.toDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1))
                            : XmlConvert.toSingle(reader.getValue()) / 1000.0F;
                    break;
                default:
                    _found = false;
                    break;
            }
            // Fallback pass for attributes whose written name matched nothing above; names still
            // unmatched here are ignored.
            if (!_found)
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 2:
                        this.by = reader.getValue();
                        break;
                    case 3:
                        this.from = reader.getValue();
                        break;
                    case 4:
                        this.to = reader.getValue();
                        break;
                    case 5:
                        this.calcMode = CalcModeConverter2.parse(reader.getValue());
                        break;
                    case 6:
                        this.valueType = ValueTypeConverter2.parse(reader.getValue());
                        break;
                    case 7:
                        this.bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                                ? (float) XmlConvert.toDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1))
                                : XmlConvert.toSingle(reader.getValue()) / 1000.0F;
                        break;
                }
        }
        // Returns the reader from its last attribute to the element, so the isEmptyElement check
        // and the child loop in readContent start from the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the object from the reader's current element by way of readFrom.
     */
    public AnimateBehavior2(XmlReader reader)
    {
        readFrom(reader);
    }

    public AnimateBehavior2(){initialize();}

    /**
     * Only the value-type fields need markers; by, from and to use null for absent.
     */
    @Override
    protected void setDefaults(){
        calcMode = -1;
        valueType = -1;
        bounceEnd = Float.NaN;
    }

    @Override
    protected void initDelegates()
    {
        tavLstAdder = new TimeAnimateValueList.AddTavDelegate(){
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateBehaviorElementData.AddTavLstInternal()";}

            @Override
            public TimeAnimateValueList create(){return AnimateBehavior2.this.addTavLst();}};
        tavLstSetter = new TimeAnimateValueList.AppendTavDelegate(){
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateBehaviorElementData.SetTavLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLTimeAnimateValueListElementData)";}
        };
    }

    @Override
    protected void createChildren()
    {
        this.commonBehavior = new CommonBehavior();
    }

    @Override
    public void writeXml(String oName, RelationshipUriResolver relationshipUriResolver, String parentOName)
    {
        // The element is opened first, every attribute must be set before cBhvr writes its child,
        // and endElement closes it last.
        relationshipUriResolver.addRelationship(oName, parentOName, null);
        if (by != null) {relationshipUriResolver.setAttributeValue("by", by);}
        if (from != null) {relationshipUriResolver.setAttributeValue("from", from);}
        if (to != null) {relationshipUriResolver.setAttributeValue("to", to);}
        if (calcMode != -1) {relationshipUriResolver.setAttributeValue("calcmode", CalcModeConverter2.format(calcMode));}
        if (valueType != -1) {relationshipUriResolver.setAttributeValue("valueType", ValueTypeConverter2.format(valueType));}
        if(!SingleHelper.isNaN(bounceEnd)){
            // With mapUris set, the value is written as a percentage string, so 50 gives "50%".
            // Otherwise it is scaled to thousandths and rounded, so 12.3456 gives 12345.6 and then
            // 12346.
            if(relationshipUriResolver.mapUris){relationshipUriResolver.setAttributeValue("p14:bounceEnd", StringHelper.concatAll(XmlConvert.formatSingle(bounceEnd),"%"));}
            else{relationshipUriResolver.setAttributeValue("p14:bounceEnd", XmlConvert.format(TypeChecks.castTo(MathHelper
                    .roundToEven(bounceEnd * 1000.0F), 14)));}
        }
        // Children follow the attributes in the order cBhvr, then tavLst.
        commonBehavior.writeXml("p", relationshipUriResolver, "cBhvr");
        if (tavLst != null) {tavLst.writeXml("p", relationshipUriResolver, "tavLst");
        }
        relationshipUriResolver.endElement();
    }

    public final TimeAnimateValueList.AddTavDelegate getTavLstAdder()
    {
        return this.tavLstAdder;
    }

    private TimeAnimateValueList addTavLst()
    {
        // A second call through the delegate throws instead of replacing the list, whether the
        // first came from XML or from an earlier call.
        if ((this.tavLst != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <tavLst> element can be added.");
        }

        this.tavLst = new TimeAnimateValueList();
        return this.tavLst;
    }

    public final String getBy()
    {
        return this.by;
    }

    public final void setBy(String value)
    {
        this.by = value;
    }

    public final String getFrom()
    {
        return this.from;
    }

    public final void setFrom(String value)
    {
        this.from = value;
    }

    public final String getTo()
    {
        return this.to;
    }

    public final void setTo(String value)
    {
        this.to = value;
    }

    /**
     * Returns -1 when no calcmode was read or set.
     */
    public final byte getCalcMode()
    {
        return this.calcMode;
    }

    public final void setCalcMode(byte value)
    {
        this.calcMode = value;
    }

    /**
     * Returns -1 when no valueType was read or set.
     */
    public final byte getValueType()
    {
        return this.valueType;
    }

    public final void setValueType(byte value)
    {
        this.valueType = value;
    }

    public final CommonBehavior getCommonBehavior()
    {
        return this.commonBehavior;
    }

    /**
     * Null unless a tavLst child was read or addTavLst has run.
     */
    public final TimeAnimateValueList getTavLst()
    {
        return this.tavLst;
    }
}
