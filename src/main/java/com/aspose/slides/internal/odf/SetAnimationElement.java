/*
 * Reads and writes a set animation element, which holds only attributes. readContent parses them
 * into fields and skips any child elements, and writeXml writes the element back with the
 * attributes that are non-null or non-default, then closes it. ELEMENT_NAMES lists only attribute
 * names here, so the child switch has nothing but its skipping default. Enum-like attributes are
 * stored as int codes from their converters and are written back through the matching toName.
 * Timing strings stay raw, while accelerate, decelerate and autoReverse are parsed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SetAnimationElement extends BaseElement
{
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before the attributes are parsed, so this element's own end tag can be matched
        // in the loop.
        final String elementName = reader.getName();
        parseAttributes(reader);
        // A self-closing element has no end tag, so the loop must not run or it would read past
        // the element.
        if (reader.isEmptyElement())
            return;

        boolean skipped = false;
        // When the flag is set, the node the reader was left on after skipElement is checked
        // without another read, the same as in the seq element's loop.
        while (skipped || reader.read())
        {
            skipped = false;
            // 15 is the end element node type
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName))
                break;

            // 1 is the element node type
            if (reader.getNodeType() != 1)
                continue;
            // Every child element lands in default and is skipped, including any whose tag matches
            // an attribute name in the index, so child content is discarded and never written
            // back.
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
                default:
                    reader.skipElement();
                    skipped = true;

            }

        }
    }

    /**
     * Stores each known attribute of the current element in its field and leaves the reader back
     * on the element. Converter-backed values become int codes, and accelerate and decelerate are
     * parsed as doubles.
     */
    private void parseAttributes(XmlReader reader)
    {
        boolean parsed;
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not attributes of the animation and are ignored.
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            parsed = true;
            // For example, smil:attributeName is index 2 and fills attributeName, and
            // smil:accumulate is index 16 and is converted through AccumulateConverter.
            switch (ELEMENT_NAMES.indexOf(reader.getAttributeQualifiedName()))
            {
                case 0:
                    targetElement = reader.getAttributeValue();
                    break;
                case 1:
                    subItem = reader.getAttributeValue();
                    break;
                case 2:
                    attributeName = reader.getAttributeValue();
                    break;
                case 3:
                    to = reader.getAttributeValue();
                    break;
                case 4:
                    begin = reader.getAttributeValue();
                    break;
                case 5:
                    end = reader.getAttributeValue();
                    break;
                case 6:
                    dur = reader.getAttributeValue();
                    break;
                case 7:
                    repeatDur = reader.getAttributeValue();
                    break;
                case 8:
                    repeatCount = reader.getAttributeValue();
                    break;
                case 9:
                    restart = RestartConverter.fromName(reader.getAttributeValue());
                    break;
                case 10:
                    restartDefault = RestartDefaultConverter.fromName(reader.getAttributeValue());
                    break;
                case 11:
                    fill = FillConverter.fromName(reader.getAttributeValue());
                    break;
                case 12:
                    fillDefault = FillDefaultConverter.fromName(reader.getAttributeValue());
                    break;
                case 13:
                    accelerate = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 14:
                    decelerate = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 15:
                    autoReverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                case 16:
                    accumulate = AccumulateConverter.fromName(reader.getAttributeValue());
                    break;
                case 17:
                    additive = AdditiveConverter.fromName(reader.getAttributeValue());
                    break;
                default:
                    parsed = false;

            }

            // Unknown qualified name: retry with the resolved name
            if (!parsed)
                switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
                {
                    // The same index-to-field mapping as the first switch. A name that matches
                    // neither way is left unread.
                    case 0:
                        targetElement = reader.getAttributeValue();
                        break;
                    case 1:
                        subItem = reader.getAttributeValue();
                        break;
                    case 2:
                        attributeName = reader.getAttributeValue();
                        break;
                    case 3:
                        to = reader.getAttributeValue();
                        break;
                    case 4:
                        begin = reader.getAttributeValue();
                        break;
                    case 5:
                        end = reader.getAttributeValue();
                        break;
                    case 6:
                        dur = reader.getAttributeValue();
                        break;
                    case 7:
                        repeatDur = reader.getAttributeValue();
                        break;
                    case 8:
                        repeatCount = reader.getAttributeValue();
                        break;
                    case 9:
                        restart = RestartConverter.fromName(reader.getAttributeValue());
                        break;
                    case 10:
                        restartDefault = RestartDefaultConverter.fromName(reader.getAttributeValue());
                        break;
                    case 11:
                        fill = FillConverter.fromName(reader.getAttributeValue());
                        break;
                    case 12:
                        fillDefault = FillDefaultConverter.fromName(reader.getAttributeValue());
                        break;
                    case 13:
                        accelerate = parseDoubleValue(reader.getAttributeValue());
                        break;
                    case 14:
                        decelerate = parseDoubleValue(reader.getAttributeValue());
                        break;
                    case 15:
                        autoReverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    case 16:
                        accumulate = AccumulateConverter.fromName(reader.getAttributeValue());
                        break;
                    case 17:
                        additive = AdditiveConverter.fromName(reader.getAttributeValue());

                }

        }
        // Returns to the element node so that readContent's isEmptyElement check and its read loop
        // refer to the element again.
        reader.moveToElement();
    }

    /**
     * Builds the element from the reader's current node through readFrom.
     */
    public SetAnimationElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an element without reading XML, through initialize.
     */
    public SetAnimationElement()
    {
        initialize();
    }

    /**
     * The string attributes are not set here, so they stay null until parsed; writeXml relies on
     * that null to leave them out. The int and double defaults match the values writeXml omits,
     * e.g. restart equal to DEFAULT_RESTART or additive equal to 0.
     */
    @Override
    protected void setDefaults()
    {
        restart = DEFAULT_RESTART;
        restartDefault = INHERIT_RESTART_DEFAULT;
        fill = 0;
        fillDefault = 0;
        accelerate = 0;
        decelerate = 0;
        autoReverse = false;
        accumulate = 0;
        additive = 0;
    }

    /**
     * Installs no factory, since this element keeps no child list.
     */
    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Opens the element through addRelationship, sets the attributes in a fixed order, and closes
     * it without writing any children.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        if (targetElement != null)
            resolver.setAttributeValue("smil:targetElement", targetElement);

        if (subItem != null)
            resolver.setAttributeValue("anim:sub-item", subItem);

        // smil:attributeName is the only attribute written without a null check, so it is emitted
        // every time the element is written.
        resolver.setAttributeValue("smil:attributeName", attributeName);

        if (to != null)
            resolver.setAttributeValue("smil:to", to);

        if (begin != null)
            resolver.setAttributeValue("smil:begin", begin);

        if (end != null)
            resolver.setAttributeValue("smil:end", end);

        if (dur != null)
            resolver.setAttributeValue("smil:dur", dur);

        if (repeatDur != null)
            resolver.setAttributeValue("smil:repeatDur", repeatDur);

        if (repeatCount != null)
            resolver.setAttributeValue("smil:repeatCount", repeatCount);

        // Int codes are written back only when they differ from the defaults used in setDefaults.
        if (restart != DEFAULT_RESTART)
            resolver.setAttributeValue("smil:restart", RestartConverter.toName(restart));

        if (restartDefault != INHERIT_RESTART_DEFAULT)
            resolver.setAttributeValue("smil:restartDefault", RestartDefaultConverter.toName(restartDefault));

        if (fill != 0)
            resolver.setAttributeValue("smil:fill", FillConverter.toName(fill));

        if (fillDefault != 0)
            resolver.setAttributeValue("smil:fillDefault", FillDefaultConverter.toName(fillDefault));

        if (accelerate != 0)
            resolver.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(accelerate));

        if (decelerate != 0)
            resolver.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(decelerate));

        if (autoReverse)
            resolver.setAttributeValue("smil:autoReverse", autoReverse ? "true" : "false");

        if (accumulate != 0)
            resolver.setAttributeValue("smil:accumulate", AccumulateConverter.toName(accumulate));

        if (additive != 0)
            resolver.setAttributeValue("smil:additive", AdditiveConverter.toName(additive));

        // Closes the element opened by addRelationship.
        resolver.writeEndElement();
    }

    /**
     * The getters return the values as stored. The int getters return converter codes, not names.
     */
    private String targetElement;
    public final String getTargetElement()
    {
        return targetElement;
    }

    private String subItem;
    public final String getSubItem()
    {
        return subItem;
    }

    private String attributeName;
    public final String getAttributeName()
    {
        return attributeName;
    }

    private String to;
    public final String getTo()
    {
        return to;
    }

    private String begin;
    public final String getBegin()
    {
        return begin;
    }

    private String end;
    public final String getEnd()
    {
        return end;
    }

    private String dur;
    public final String getDur()
    {
        return dur;
    }

    private String repeatDur;
    public final String getRepeatDur()
    {
        return repeatDur;
    }

    private String repeatCount;
    public final String getRepeatCount()
    {
        return repeatCount;
    }

    private int restart;
    public final int getRestart()
    {
        return restart;
    }

    private int restartDefault;
    public final int getRestartDefault()
    {
        return restartDefault;
    }

    private int fill;
    public final int getFill()
    {
        return fill;
    }

    private int fillDefault;
    public final int getFillDefault()
    {
        return fillDefault;
    }

    private double accelerate;
    public final double getAccelerate()
    {
        return accelerate;
    }

    private double decelerate;
    public final double getDecelerate()
    {
        return decelerate;
    }

    private boolean autoReverse;
    public final boolean isAutoReverse()
    {
        return autoReverse;
    }

    private int accumulate;
    public final int getAccumulate()
    {
        return accumulate;
    }

    private int additive;
    public final int getAdditive()
    {
        return additive;
    }

    /**
     * Resolved through the converters when the class loads; writeXml omits restart and
     * restartDefault when they equal these codes.
     */
    public static final int DEFAULT_RESTART = RestartConverter.fromName("default");
    public static final int INHERIT_RESTART_DEFAULT = RestartDefaultConverter.fromName("inherit");
    // Attribute names; this element has no known child elements
    private static final NameIndex ELEMENT_NAMES = new NameIndex("smil:targetElement", "anim:sub-item", "smil:attributeName", "smil:to", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse", "smil:accumulate", "smil:additive");
}
