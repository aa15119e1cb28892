/*
 * Holds the animation attributes of one element (target, animated attribute, from/to/by/values,
 * timing, restart and fill options) read from XML and written back under the smil, anim and svg
 * prefixes. readContent parses the attributes into fields, turning enumerated values into int
 * codes through the converter classes and numbers through parseDoubleValue, then skips every child
 * element. setDefaults puts in the values that writeXml treats as unset. Optional attributes equal
 * to those values are left out on write, while smil:attributeName and svg:type are always written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateBehavior extends ElementBase
{
    /**
     * String attributes are kept as read; null means absent and keeps the attribute out of the
     * output.
     */
    private String targetElement;

    private String subItem;

    private String attributeName;

    /**
     * Int code from AccumulateConverter; 0 is the unset value and is not written.
     */
    private int accumulate;

    /**
     * Int code from AdditiveConverter; 0 is not written.
     */
    private int additive;

    /**
     * Values, formula, to, from and by are stored as raw text with no parsing.
     */
    private String values;

    private String formula;

    private String to;

    private String from;

    private String by;

    /**
     * Code from AnimationType; unlike the other codes it is written even when it is 0.
     */
    private int type;

    /**
     * Timing strings (begin, end, dur, repeatDur, repeatCount) are kept unparsed and written only
     * when non-null.
     */
    private String begin;

    private String end;

    private String dur;

    private String repeatDur;

    private String repeatCount;

    /**
     * Unset value is defaultRestart, not 0, so writeXml compares against that constant.
     */
    private int restart;

    /**
     * Unset value is inheritRestartDefault.
     */
    private int restartDefault;

    /**
     * Fill and fillDefault codes come from their converters; 0 is unset.
     */
    private int fill;

    private int fillDefault;

    /**
     * Accelerate and decelerate come from parseDoubleValue; 0 means not written.
     */
    private double accelerate;

    private double decelerate;

    /**
     * Written only when true, so false and absent read back the same.
     */
    private boolean autoReverse;

    /**
     * Computed once when the class loads by parsing the text default, so writeXml can tell an
     * unset restart apart without knowing the converter's numbering.
     */
    public static final int defaultRestart = RestartConverter.parse("default");

    /**
     * Same approach for restartDefault, using the text inherit.
     */
    public static final int inheritRestartDefault = RestartDefaultConverter.parse("inherit");

    @Override
    protected void readContent(XmlReader reader)
    {
        // The name is kept so the loop can stop at this element's own end tag.
        String elementName = reader.getName();
        readAttributes(reader);
        // A self-closing element has nothing inside to read.
        if (reader.isEmptyElement())
            return;

        // skipRead stops the next pass from calling readNext after skip() has already moved to the
        // following node.
        boolean skipRead = false;
        while ((skipRead && !reader.isEndOfInput()) || reader.readNext())
        {
            skipRead = false;
            // Node type 15 (end element) with the same name marks the end of this element.
            if ((reader.getNodeType() == 15) && StringUtil.isEqual(reader.getName(), elementName))
                break;

            if (reader.getNodeType() == 1)
            {
                // The switch has only a default branch, so every child element, whatever its name,
                // is skipped with its whole subtree and nothing from it is kept.
                switch (knownAttributes.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        skipRead = true;
                        break;

                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not stored.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean handled = true;
            // Each case index matches a position in knownAttributes; moving a name there changes
            // which field its value lands in.
            switch (knownAttributes.indexOf(reader.getLocalName()))
            {
                case 0:
                    this.targetElement = reader.getValue();
                    break;

                case 1:
                    this.subItem = reader.getValue();
                    break;

                case 2:
                    this.attributeName = reader.getValue();
                    break;

                case 3:
                    // Enumerated attributes are turned into int codes here and back into text by
                    // the same converter's format in writeXml.
                    this.accumulate = AccumulateConverter.parse(reader.getValue());
                    break;

                case 4:
                    this.additive = AdditiveConverter.parse(reader.getValue());
                    break;

                case 5:
                    this.values = reader.getValue();
                    break;

                case 6:
                    this.formula = reader.getValue();
                    break;

                case 7:
                    this.to = reader.getValue();
                    break;

                case 8:
                    this.from = reader.getValue();
                    break;

                case 9:
                    this.by = reader.getValue();
                    break;

                case 10:
                    this.type = AnimationType.parse(reader.getValue());
                    break;

                case 11:
                    this.begin = reader.getValue();
                    break;

                case 12:
                    this.end = reader.getValue();
                    break;

                case 13:
                    this.dur = reader.getValue();
                    break;

                case 14:
                    this.repeatDur = reader.getValue();
                    break;

                case 15:
                    this.repeatCount = reader.getValue();
                    break;

                case 16:
                    this.restart = RestartConverter.parse(reader.getValue());
                    break;

                case 17:
                    this.restartDefault = RestartDefaultConverter.parse(reader.getValue());
                    break;

                case 18:
                    this.fill = FillConverter.parse(reader.getValue());
                    break;

                case 19:
                    this.fillDefault = FillDefaultConverter.parse(reader.getValue());
                    break;

                case 20:
                    // parseDoubleValue is not declared in this class and so comes from ElementBase
                    // or a class above it.
                    this.accelerate = parseDoubleValue(reader.getValue());
                    break;

                case 21:
                    this.decelerate = parseDoubleValue(reader.getValue());
                    break;

                case 22:
                    // The boolean text is parsed through XmlNumberConverter.parseBoolean.
                    this.autoReverse = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;

                default:
                    handled = false;
                    break;

            }
            if (!handled)
            {
                // retry with the resolved qualified name
                switch (knownAttributes.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.targetElement = reader.getValue();
                        break;

                    case 1:
                        this.subItem = reader.getValue();
                        break;

                    case 2:
                        this.attributeName = reader.getValue();
                        break;

                    case 3:
                        this.accumulate = AccumulateConverter.parse(reader.getValue());
                        break;

                    case 4:
                        this.additive = AdditiveConverter.parse(reader.getValue());
                        break;

                    case 5:
                        this.values = reader.getValue();
                        break;

                    case 6:
                        this.formula = reader.getValue();
                        break;

                    case 7:
                        this.to = reader.getValue();
                        break;

                    case 8:
                        this.from = reader.getValue();
                        break;

                    case 9:
                        this.by = reader.getValue();
                        break;

                    case 10:
                        this.type = AnimationType.parse(reader.getValue());
                        break;

                    case 11:
                        this.begin = reader.getValue();
                        break;

                    case 12:
                        this.end = reader.getValue();
                        break;

                    case 13:
                        this.dur = reader.getValue();
                        break;

                    case 14:
                        this.repeatDur = reader.getValue();
                        break;

                    case 15:
                        this.repeatCount = reader.getValue();
                        break;

                    case 16:
                        this.restart = RestartConverter.parse(reader.getValue());
                        break;

                    case 17:
                        this.restartDefault = RestartDefaultConverter.parse(reader.getValue());
                        break;

                    case 18:
                        this.fill = FillConverter.parse(reader.getValue());
                        break;

                    case 19:
                        this.fillDefault = FillDefaultConverter.parse(reader.getValue());
                        break;

                    case 20:
                        this.accelerate = parseDoubleValue(reader.getValue());
                        break;

                    case 21:
                        this.decelerate = parseDoubleValue(reader.getValue());
                        break;

                    case 22:
                        this.autoReverse = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;

                }
            }
        }
        // Moves the reader back from the last attribute so readContent's isEmptyElement check
        // applies to the element.
        reader.moveToElement();
    }

    public AnimateBehavior(XmlReader reader)
    {
        // Builds the behaviour by parsing the element at the reader.
        readFrom(reader);
    }

    public AnimateBehavior()
    {
        // Builds an element with default values for filling in code.
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only numeric and boolean fields are reset here; every string field stays null, which
        // writeXml reads as absent.
        this.accumulate = 0;
        this.additive = 0;
        this.type = 0;
        // Uses the parsed constants, so a fresh object writes neither smil:restart nor
        // smil:restartDefault.
        this.restart = defaultRestart;
        this.restartDefault = inheritRestartDefault;
        this.fill = 0;
        this.fillDefault = 0;
        this.accelerate = 0;
        this.decelerate = 0;
        this.autoReverse = false;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName)
    {
        // Opens the element; endElement at the end closes it after all attributes are set.
        writer.addRelationship(prefix, elementName, null);
        if (this.targetElement != null)
            writer.setAttributeValue("smil:targetElement", this.targetElement);

        if (this.subItem != null)
            writer.setAttributeValue("anim:sub-item", this.subItem);

        // Written unconditionally, unlike the other string attributes.
        writer.setAttributeValue("smil:attributeName", this.attributeName);
        // Each code is written only when it differs from its unset value; for example an
        // accumulate of 0 produces no smil:accumulate.
        if (this.accumulate != 0)
            writer.setAttributeValue("smil:accumulate", AccumulateConverter.format(this.accumulate));

        if (this.additive != 0)
            writer.setAttributeValue("smil:additive", AdditiveConverter.format(this.additive));

        if (this.values != null)
            writer.setAttributeValue("smil:values", this.values);

        if (this.formula != null)
            writer.setAttributeValue("anim:formula", this.formula);

        if (this.to != null)
            writer.setAttributeValue("smil:to", this.to);

        if (this.from != null)
            writer.setAttributeValue("smil:from", this.from);

        if (this.by != null)
            writer.setAttributeValue("smil:by", this.by);

        // Always written, even for the default code 0.
        writer.setAttributeValue("svg:type", AnimationType.format(this.type));
        if (this.begin != null)
            writer.setAttributeValue("smil:begin", this.begin);

        if (this.end != null)
            writer.setAttributeValue("smil:end", this.end);

        if (this.dur != null)
            writer.setAttributeValue("smil:dur", this.dur);

        if (this.repeatDur != null)
            writer.setAttributeValue("smil:repeatDur", this.repeatDur);

        if (this.repeatCount != null)
            writer.setAttributeValue("smil:repeatCount", this.repeatCount);

        // Compared with the static constant rather than 0, since the converter picks the code for
        // default.
        if (this.restart != defaultRestart)
            writer.setAttributeValue("smil:restart", RestartConverter.format(this.restart));

        if (this.restartDefault != inheritRestartDefault)
            writer.setAttributeValue("smil:restartDefault", RestartDefaultConverter.format(this.restartDefault));

        if (this.fill != 0)
            writer.setAttributeValue("smil:fill", FillConverter.format(this.fill));

        if (this.fillDefault != 0)
            writer.setAttributeValue("smil:fillDefault", FillDefaultConverter.format(this.fillDefault));

        // Numbers are formatted through XmlNumberConverter.formatDouble.
        if (this.accelerate != 0)
            writer.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(this.accelerate));

        if (this.decelerate != 0)
            writer.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(this.decelerate));

        // Reached only when the flag is true, so the text written here is true.
        if (this.autoReverse)
            writer.setAttributeValue("smil:autoReverse", this.autoReverse ? "true" : "false");

        writer.endElement();
    }

    /**
     * Table order fixes the case numbers in both switches of readAttributes; inserting a name
     * shifts every later index.
     */
    private static final NameIndex knownAttributes = new NameIndex("smil:targetElement", "anim:sub-item", "smil:attributeName", "smil:accumulate", "smil:additive", "smil:values", "anim:formula", "smil:to", "smil:from", "smil:by", "svg:type", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse");
}
