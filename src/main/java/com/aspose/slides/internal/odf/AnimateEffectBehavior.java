/*
 * Holds one effect-animation behavior element: a transition code, free-text filter and prLst
 * attributes, a cBhvr child and an optional progress child. readContent fills these from an
 * XmlReader and skips unknown children. writeXml writes them through a RelationshipUriResolver,
 * omitting transition when it is -1 and filter, prLst or progress when null. progress can also be
 * created empty through addProgressDelegate, whose create() refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateEffectBehavior extends ElementBase
{
/**
 * Code from TransitionConverter; -1 means absent.
 */
private byte transition;

/**
 * Kept as the raw attribute text, with no parsing.
 */
private String filter;

private String prLst;

private CommonBehavior commonBehavior;

/**
 * Null until a progress child is read or addProgress runs.
 */
private VariantValueElement progress;

private VariantValueElement.VariantValueFactory addProgressDelegate;

private VariantValueElement.VariantValueBase setProgressDelegate;

// Child element names first, then attribute names; the index selects the switch case.
private static final NameIndex attributeNames = new NameIndex("cBhvr", "progress", "transition", "filter", "prLst");

@Override
protected void readContent(XmlReader reader)
{
// Recorded first because parseAttributes moves the reader onto attributes; the loop stops at the
// end tag with this name.
String parentLocalName = reader.getLocalName();
parseAttributes(reader);
if (reader.isEmptyElement())
        return;
        // Lets the loop keep the node that skip() moved to instead of reading past it.
        boolean skipRead = false;
        // Node type 15 is an end element, 1 a start element.
        while ((skipRead && !reader.isEof() || reader.read())
        && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), parentLocalName)))
        {
        skipRead = false;
        if (reader.getNodeType() == 1)
        {
        // Indices 0 and 1 are children; a child named transition, filter or prLst gets 2 to 4 and
        // is skipped.
        switch (attributeNames.indexOf(reader.getLocalName()))
        {
            case 0:
                this.commonBehavior = new CommonBehavior(reader);
                break;
            case 1:
                // Assigned directly while reading, so a repeated progress element replaces the
                // earlier one.
                this.progress = new VariantValueElement(reader);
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
        while (reader.moveToNextAttribute())
        {
        if ("xmlns".equals(reader.getPrefix())) {continue;}
        boolean _found = true;
        // Matched by the written name first, then by the result of resolveAttributeName;
        // attributes unmatched in both passes are ignored.
        switch (attributeNames.indexOf(reader.getName()))
        {
        case 2:
        this.transition = TransitionConverter.parse(reader.getValue());
        break;
        case 3:
        this.filter = reader.getValue();
        break;
        case 4:
        this.prLst = reader.getValue();
        break;
default:
        _found = false;
        break;
                }
        if (!_found)
        switch (attributeNames.indexOf(resolveAttributeName(reader)))
        {
        case 2:
        this.transition = TransitionConverter.parse(reader.getValue());
        break;
        case 3:
        this.filter = reader.getValue();
        break;
        case 4:
        this.prLst = reader.getValue();
        break;
                }
        }
        // Returns to the element so that readContent's isEmptyElement check applies to it.
        reader.moveToElement();
        }

public AnimateEffectBehavior(XmlReader reader)
        {
        readFrom(reader);
        }

public AnimateEffectBehavior(){initialize();}

@Override
protected void setDefaults()
        {
        // Only transition needs a marker; the string attributes and progress default to null.
        transition = -1;
        }
@Override
protected void initDelegates()
        {
        // create() calls addProgress on this instance, so the new child is stored here before the
        // caller fills it.
        addProgressDelegate = new VariantValueElement.VariantValueFactory()
        {
@Override
public String getDelegateId() {
    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateEffectBehaviorElementData.AddProgressInternal()";
}

@Override
public VariantValueElement create() {
    return AnimateEffectBehavior.this.addProgress();
}
};
setProgressDelegate = new VariantValueElement.VariantValueBase(){
@Override
public String getDelegateId() {
        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateEffectBehaviorElementData.SetProgressInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimVariantElementData)";
        }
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
        // Attributes transition, filter and prLst are set before any child is written, and
        // endElement closes the element last.
        relationshipUriResolver.addRelationship(oName, parentOName, null);
        if (transition != -1) {relationshipUriResolver.setAttributeValue("transition", TransitionConverter.format(transition));}
        if (filter != null) {relationshipUriResolver.setAttributeValue("filter", filter);}
        if (prLst != null) {relationshipUriResolver.setAttributeValue("prLst", prLst);}
        // Written without a null check, so commonBehavior must exist before writeXml is called.
        commonBehavior.writeXml("p", relationshipUriResolver, "cBhvr");
        if (progress != null)
        progress.writeXml("p", relationshipUriResolver, "progress");

        relationshipUriResolver.endElement();

        }

private VariantValueElement addProgress()
        {
        // Throws on a second call, whether the first progress came from XML or from this method.
        if ((this.progress != null))
        {
        throw new com.aspose.slides.exceptions.Exception("Only one <progress> element can be added.");
        }
        this.progress = new VariantValueElement();
        return this.progress;
        }

/**
 * Returns -1 when no transition was read or set.
 */
public final byte getTransition()
        {
        return this.transition;
        }

public final void setTransition(byte value)
        {
        this.transition = value;
        }

public final String getFilter()
        {
        return this.filter;
        }

public final void setFilter(String value)
        {
        this.filter = value;
        }

public final String getPrLst()
        {
        return this.prLst;
        }

public final void setPrLst(String value)
        {
        this.prLst = value;
        }

public final CommonBehavior getCommonBehavior()
        {
        return this.commonBehavior;
        }

public final VariantValueElement getProgress()
        {
        return this.progress;
        }
        }
