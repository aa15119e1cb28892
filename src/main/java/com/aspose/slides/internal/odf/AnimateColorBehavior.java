/*
 * Holds one color-animation behavior element. readContent takes the clrSpc and dir attributes and
 * the cBhvr, by, from and to children from an XmlReader, and writeXml writes them back through a
 * RelationshipUriResolver. The two attributes start at -1, meaning unset, and each of the three
 * color children stays null until it is read or created. by, from and to can also be created empty
 * through adder delegates, each of which throws if its child already exists. cBhvr is written
 * unconditionally, while the other children are written only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateColorBehavior extends ElementBase
{
    /**
     * Code from ColorSpaceConverter; -1 means absent, and then clrSpc is not written.
     */
    private byte colorSpace;

    /**
     * Code from DirectionConverter2; -1 means absent, and then dir is not written.
     */
    private byte direction;

    private CommonBehavior commonBehavior;

    /**
     * Null until a by child is read or addBy runs.
     */
    private ColorTransformParser by;

    /**
     * Null until a from child is read or addFrom runs.
     */
    private ColorElementData from;

    /**
     * Null until a to child is read or addTo runs.
     */
    private ColorElementData to;

    /**
     * The three adders route to addBy, addFrom and addTo and are handed out by their getters; the
     * setter objects carry only an identifier string.
     */
    private ColorTransformParser.ColorTransformAdder addByDelegate;

    private ColorTransformParser.ColorTransformSetter setByDelegate;

    private ColorElementData.Getter addFromDelegate;

    private ColorElementData.PenClrSetter setFromDelegate;

    private ColorElementData.Getter addToDelegate;

    private ColorElementData.PenClrSetter setToDelegate;

    // Child element names first, then attribute names; the index selects the switch case.
    private static final NameIndex attributeNames = new NameIndex("cBhvr", "by", "from", "to", "clrSpc", "dir");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Taken before the reader moves onto attributes, because the loop ends on the end tag with
        // this same local name.
        String parentLocalName = reader.getLocalName();
        parseAttributes(reader);
        // By now parseAttributes has moved the reader back to the element, so this tests the
        // element and not an attribute.
        if (reader.isEmptyElement())
            return;
        // Set after skip(), so the following test uses the node skip() left the reader on instead
        // of reading past it.
        boolean skipRead = false;
        // Node type 15 is an end element, 1 a start element.
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), parentLocalName)))
        {
            skipRead = false;
            if (reader.getNodeType() == 1)
            {
                // Indices 0 to 3 are children; a child element named clrSpc or dir would map to 4
                // or 5 and fall to the skip branch.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        this.commonBehavior = new CommonBehavior(reader);
                        break;
                    case 1:
                        // Reading assigns directly, so a repeated by, from or to element replaces
                        // the earlier one; only the add methods reject duplicates.
                        this.by = new ColorTransformParser(reader);
                        break;
                    case 2:
                        this.from = new ColorElementData(reader);
                        break;
                    case 3:
                        this.to = new ColorElementData(reader);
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
        // Two-stage match: first the attribute name as written, then, for names not found, the
        // result of resolveAttributeName.
        while (reader.moveToNextAttribute())
        {
            // xmlns-prefixed attributes declare namespaces and carry no behavior data.
            if ("xmlns".equals(reader.getPrefix())) {continue;}
            boolean _found = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 4:
                    this.colorSpace = ColorSpaceConverter.parse(reader.getValue());
                    break;
                case 5:
                    this.direction = DirectionConverter2.parse(reader.getValue());
                    break;
                default:
                    _found = false;
                    break;
            }
            // Attributes unmatched in both passes are ignored.
            if (!_found)
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 4:
                        this.colorSpace = ColorSpaceConverter.parse(reader.getValue());
                        break;
                    case 5:
                        this.direction = DirectionConverter2.parse(reader.getValue());
                        break;
                }
        }
        // Puts the reader back on the element after the last attribute, which readContent needs
        // before calling isEmptyElement.
        reader.moveToElement();
    }

    public AnimateColorBehavior(XmlReader reader)
    {
        readFrom(reader);
    }

    public AnimateColorBehavior() {initialize();}

    @Override
    protected void setDefaults()
    {
        // -1 marks each code as unset for writeXml.
        colorSpace = -1;
        direction = -1;
    }

    @Override
    protected void initDelegates()
    {
        // Each adder's create() calls back into this instance, so the child it returns is stored
        // here before the caller fills it.
        addByDelegate = new ColorTransformParser.ColorTransformAdder(){
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.AddByInternal()";}
            @Override
            public ColorTransformParser create() {
                return AnimateColorBehavior.this.addBy();}};
        setByDelegate = new ColorTransformParser.ColorTransformSetter(){
            @Override
            public String getDelegateId(){return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.SetByInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLByAnimateColorTransformElementData)";}
        };
        addFromDelegate = new ColorElementData.Getter(){
            @Override
            public String getDelegateId(){return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.AddFromInternal()";}
            @Override
            public ColorElementData create() {
                return AnimateColorBehavior.this.addFrom();}};
        setFromDelegate = new ColorElementData.PenClrSetter(){
            @Override
            public String getDelegateId(){return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.SetFromInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";}
        };
        addToDelegate = new ColorElementData.Getter(){
            @Override
            public String getDelegateId(){return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.AddToInternal()";}
            @Override
            public ColorElementData create(){
                return AnimateColorBehavior.this.addTo();}};
        setToDelegate = new ColorElementData.PenClrSetter(){
            @Override
            public String getDelegateId(){return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateColorBehaviorElementData.SetToInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";}
        };
    }

    @Override
    protected void createChildren() { this.commonBehavior = new CommonBehavior();}

    public final ColorTransformParser.ColorTransformAdder getAddByDelegate()
    {
        return this.addByDelegate;
    }

    /**
     * Throws when a by child already exists, whether it was read from XML or added earlier.
     */
    private ColorTransformParser addBy()
    {
        if ((this.by != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <by> element can be added.");
        }

        this.by = new ColorTransformParser();
        return this.by;
    }

    /**
     * Same one-only rule as addBy, applied to from.
     */
    private ColorElementData addFrom()
    {
        if ((this.from != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <from> element can be added.");
        }

        this.from = new ColorElementData();
        return this.from;
    }

    public final ColorElementData.Getter getAddFromDelegate()
    {
        return this.addFromDelegate;
    }

    public final ColorElementData.Getter getAddToDelegate()
    {
        return this.addToDelegate;
    }

    /**
     * Same one-only rule as addBy, applied to to.
     */
    private ColorElementData addTo()
    {
        if ((this.to != null))
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <to> element can be added.");
        }

        this.to = new ColorElementData();
        return this.to;
    }

    @Override
    public void writeXml(String oName, RelationshipUriResolver relationshipUriResolver, String parentOName)
    {
        // clrSpc and dir go out before any child; children follow in the fixed order cBhvr, by,
        // from, to, and endElement closes the element.
        relationshipUriResolver.addRelationship(oName, parentOName, null);
        if (colorSpace != -1) {relationshipUriResolver.setAttributeValue("clrSpc", ColorSpaceConverter.format(colorSpace));}
        if (direction != -1) {relationshipUriResolver.setAttributeValue("dir", DirectionConverter2.format(direction));}
        // No null check here: commonBehavior must already be set, by createChildren or by a cBhvr
        // child.
        commonBehavior.writeXml("p", relationshipUriResolver, "cBhvr");
        if (by != null)
            by.writeXml("p", relationshipUriResolver, "by");
        if (from != null)
            from.writeXml("p", relationshipUriResolver, "from");
        if (to != null)
            to.writeXml("p", relationshipUriResolver, "to");
        relationshipUriResolver.endElement();

    }

    /**
     * Returns -1 when no clrSpc was read or set.
     */
    public final byte getColorSpace()
    {
        return this.colorSpace;
    }

    public final void setColorSpace(byte value)
    {
        this.colorSpace = value;
    }

    /**
     * Returns -1 when no dir was read or set.
     */
    public final byte getDirection()
    {
        return this.direction;
    }

    public final void setDirection(byte value)
    {
        this.direction = value;
    }

    public final CommonBehavior getCommonBehavior()
    {
        return this.commonBehavior;
    }

    /**
     * No setter exists for by, from or to; they change only through reading or the add methods.
     */
    public final ColorTransformParser getBy()
    {
        return this.by;
    }

    public final ColorElementData getFrom()
    {
        return this.from;
    }

    public final ColorElementData getTo()
    {
        return this.to;
    }
}
