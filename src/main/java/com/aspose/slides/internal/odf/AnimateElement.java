/*
 * Holds the attributes of one animation element as raw strings, converter codes and numbers,
 * filled from an XmlReader and written back through a RelationshipUriResolver. Reading runs
 * readContent, then readAttributes, which matches each attribute against the attributeNames table,
 * and then skips every child element up to the element's own end tag. setDefaults gives the
 * enum-like and numeric fields their baseline values. writeXml emits only fields that are non-null
 * or differ from those baselines, in table order, so a default value that was read in is not
 * written back out.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateElement extends ElementBase {
    /**
     * Each String field stays null until its attribute is read, and writeXml treats null as
     * absent.
     */
    private String targetElement;
    private String subItem;
    private String attributeName;
    private String values;
    private String formula;
    private String to;
    private String from;
    private String by;
    /**
     * Code from CalcModeConverter.parse, starting at defaultCalcMode; that baseline code is never
     * written out.
     */
    private int calcMode;
    private String keyTimes;
    private String keySplines;
    private String begin;
    private String end;
    private String dur;
    private String repeatDur;
    private String repeatCount;
    /**
     * restart starts at defaultRestart and restartDefault at inheritRestartDefault; both are
     * converter codes and are omitted on write while they equal those baselines.
     */
    private int restart;
    private int restartDefault;
    /**
     * fill, fillDefault, accumulate and additive use the code 0 as their baseline: setDefaults
     * assigns 0 and writeXml skips 0.
     */
    private int fill;
    private int fillDefault;
    /**
     * A value of 0.0 in accelerate or decelerate, whether defaulted or read, is never written.
     */
    private double accelerate;
    private double decelerate;
    private boolean autoReverse;
    private int accumulate;
    private int additive;

    /**
     * Builds an element without a reader through the base class initialize.
     */
    public AnimateElement() {
        initialize();
    }

    /**
     * Builds the element from the reader's current element through the base class readFrom.
     */
    public AnimateElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Creates nothing, because readContent skips every child element instead of keeping it.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    protected void initDelegates() {
    }

    /**
     * Baselines here must match the values writeXml compares against, or a defaulted field would
     * be written out as if it had been set.
     */
    @Override
    protected void setDefaults() {
        calcMode = defaultCalcMode;
        restart = defaultRestart;
        restartDefault = inheritRestartDefault;
        fill = 0;
        fillDefault = 0;
        accelerate = 0.0;
        decelerate = 0.0;
        autoReverse = false;
        accumulate = 0;
        additive = 0;
    }

    /**
     * Consumes the element the reader stands on, including its whole subtree, and returns once its
     * end tag is reached.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before the attributes are walked so that the matching end tag can
        // be recognized later.
        String elementName = reader.getName();
        // readAttributes ends with moveToElement, so the empty-element check below applies to the
        // element itself and not to its last attribute.
        readAttributes(reader);
        if (reader.isEmptyElement() == true) {
            return;
        }
        boolean flag = false;
        // after a skip the reader already stands on the next node
        while ((flag && !reader.isEof()) || reader.read()) {
            flag = false;
            switch (reader.getNodeType()) {
                case 1: // element
                    // The lookup has no cases, so each child falls to default. Example: with
                    // children a and b, read moves to a, skip lands on b and sets flag, the loop
                    // handles b without a further read, and skipping b lands on the end tag.
                    switch (attributeNames.indexOf(reader.getName())) {
                        default:
                            reader.skip();
                            flag = true;
                            break;
                    }
                    break;
                case 15: // end element
                    // Children are skipped whole, so the first end tag that carries the captured
                    // name closes this element; other end tags pass through.
                    if (StringUtil.areEqual(reader.getName(), elementName)) {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Sets a field for each recognized attribute and ignores all others; a repeated attribute
     * overwrites the earlier value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();
            // Namespace declarations carry no animation data and are skipped.
            if ("xmlns".equals(prefix)) {
                continue;
            }
            boolean found = true;
            // Case numbers are positions in attributeNames, so reordering that table means
            // renumbering both switches. Example: smil:dur has index 13 and sets dur to the text
            // as given, such as "2s".
            switch (attributeNames.indexOf(reader.getQualifiedName())) {
                case 0:
                    targetElement = reader.getValue();
                    break;
                case 1:
                    subItem = reader.getValue();
                    break;
                case 2:
                    attributeName = reader.getValue();
                    break;
                case 3:
                    values = reader.getValue();
                    break;
                case 4:
                    formula = reader.getValue();
                    break;
                case 5:
                    to = reader.getValue();
                    break;
                case 6:
                    from = reader.getValue();
                    break;
                case 7:
                    by = reader.getValue();
                    break;
                case 8:
                    // Enum-like attributes are stored as converter codes, not as text.
                    calcMode = CalcModeConverter.parse(reader.getValue());
                    break;
                case 9:
                    keyTimes = reader.getValue();
                    break;
                case 10:
                    keySplines = reader.getValue();
                    break;
                case 11:
                    begin = reader.getValue();
                    break;
                case 12:
                    end = reader.getValue();
                    break;
                case 13:
                    dur = reader.getValue();
                    break;
                case 14:
                    repeatDur = reader.getValue();
                    break;
                case 15:
                    repeatCount = reader.getValue();
                    break;
                case 16:
                    restart = RestartConverter.parse(reader.getValue());
                    break;
                case 17:
                    restartDefault = RestartDefaultConverter.parse(reader.getValue());
                    break;
                case 18:
                    fill = FillConverter.parse(reader.getValue());
                    break;
                case 19:
                    fillDefault = FillDefaultConverter.parse(reader.getValue());
                    break;
                case 20:
                    // Numeric text is turned into a double by the base class parseDoubleValue.
                    accelerate = parseDoubleValue(reader.getValue());
                    break;
                case 21:
                    decelerate = parseDoubleValue(reader.getValue());
                    break;
                case 22:
                    // XmlNumberConverter.toBoolean maps the text to the flag.
                    autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 23:
                    accumulate = AccumulateConverter.parse(reader.getValue());
                    break;
                case 24:
                    additive = AdditiveConverter.parse(reader.getValue());
                    break;
                default:
                    // Only a qualified name with no match leads to the second lookup below.
                    found = false;
                    break;
            }
            if (!found) {
                // fall back to the name resolved by the base class
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        targetElement = reader.getValue();
                        break;
                    case 1:
                        subItem = reader.getValue();
                        break;
                    case 2:
                        attributeName = reader.getValue();
                        break;
                    case 3:
                        values = reader.getValue();
                        break;
                    case 4:
                        formula = reader.getValue();
                        break;
                    case 5:
                        to = reader.getValue();
                        break;
                    case 6:
                        from = reader.getValue();
                        break;
                    case 7:
                        by = reader.getValue();
                        break;
                    case 8:
                        calcMode = CalcModeConverter.parse(reader.getValue());
                        break;
                    case 9:
                        keyTimes = reader.getValue();
                        break;
                    case 10:
                        keySplines = reader.getValue();
                        break;
                    case 11:
                        begin = reader.getValue();
                        break;
                    case 12:
                        end = reader.getValue();
                        break;
                    case 13:
                        dur = reader.getValue();
                        break;
                    case 14:
                        repeatDur = reader.getValue();
                        break;
                    case 15:
                        repeatCount = reader.getValue();
                        break;
                    case 16:
                        restart = RestartConverter.parse(reader.getValue());
                        break;
                    case 17:
                        restartDefault = RestartDefaultConverter.parse(reader.getValue());
                        break;
                    case 18:
                        fill = FillConverter.parse(reader.getValue());
                        break;
                    case 19:
                        fillDefault = FillDefaultConverter.parse(reader.getValue());
                        break;
                    case 20:
                        accelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 21:
                        decelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 22:
                        autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 23:
                        accumulate = AccumulateConverter.parse(reader.getValue());
                        break;
                    case 24:
                        additive = AdditiveConverter.parse(reader.getValue());
                        break;
                    // An attribute that matches under neither name leaves every field unchanged.
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent relies
        // on for its next checks.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String parentId) {
        resolver.addRelationship(uri, parentId, null);
        if (targetElement != (null)) {
            resolver.setAttributeValue("smil:targetElement", targetElement);
        }
        if (subItem != (null)) {
            resolver.setAttributeValue("anim:sub-item", subItem);
        }
        // Written with no null check, unlike the other string attributes.
        resolver.setAttributeValue("smil:attributeName", attributeName);
        if (values != (null)) {
            resolver.setAttributeValue("smil:values", values);
        }
        if (formula != (null)) {
            resolver.setAttributeValue("anim:formula", formula);
        }
        if (to != (null)) {
            resolver.setAttributeValue("smil:to", to);
        }
        if (from != (null)) {
            resolver.setAttributeValue("smil:from", from);
        }
        if (by != (null)) {
            resolver.setAttributeValue("smil:by", by);
        }
        // Example: calcMode read as "linear" equals defaultCalcMode and is omitted, while any
        // other parsed mode is formatted back to text.
        if (calcMode != defaultCalcMode) {
            resolver.setAttributeValue("smil:calcMode", CalcModeConverter.format(calcMode));
        }
        if (keyTimes != (null)) {
            resolver.setAttributeValue("smil:keyTimes", keyTimes);
        }
        if (keySplines != (null)) {
            resolver.setAttributeValue("smil:keySplines", keySplines);
        }
        if (begin != (null)) {
            resolver.setAttributeValue("smil:begin", begin);
        }
        if (end != (null)) {
            resolver.setAttributeValue("smil:end", end);
        }
        if (dur != (null)) {
            resolver.setAttributeValue("smil:dur", dur);
        }
        if (repeatDur != (null)) {
            resolver.setAttributeValue("smil:repeatDur", repeatDur);
        }
        if (repeatCount != (null)) {
            resolver.setAttributeValue("smil:repeatCount", repeatCount);
        }
        // restart and restartDefault are written only when they differ from their baselines.
        if (restart != defaultRestart) {
            resolver.setAttributeValue("smil:restart", RestartConverter.format(restart));
        }
        if (restartDefault != inheritRestartDefault) {
            resolver.setAttributeValue("smil:restartDefault", RestartDefaultConverter.format(restartDefault));
        }
        if (fill != 0) {
            resolver.setAttributeValue("smil:fill", FillConverter.format(fill));
        }
        if (fillDefault != 0) {
            resolver.setAttributeValue("smil:fillDefault", FillDefaultConverter.format(fillDefault));
        }
        // Non-zero values are formatted with XmlNumberConverter.toString.
        if (accelerate != 0) {
            resolver.setAttributeValue("smil:accelerate", XmlNumberConverter.toString(accelerate));
        }
        if (decelerate != 0) {
            resolver.setAttributeValue("smil:decelerate", XmlNumberConverter.toString(decelerate));
        }
        // Written only when true; false is the default and is left out.
        if (autoReverse) {
            resolver.setAttributeValue("smil:autoReverse", autoReverse == true ? "true" : "false");
        }
        if (accumulate != 0) {
            resolver.setAttributeValue("smil:accumulate", AccumulateConverter.format(accumulate));
        }
        if (additive != 0) {
            resolver.setAttributeValue("smil:additive", AdditiveConverter.format(additive));
        }
        resolver.endElement();
    }

    /**
     * Getters return the stored text or code as read; a null string means the attribute was
     * absent.
     */
    public final String getTargetElement() {
        return targetElement;
    }

    public final String getSubItem() {
        return subItem;
    }

    public final String getAttributeName() {
        return attributeName;
    }

    public final String getValues() {
        return values;
    }

    public final String getFormula() {
        return formula;
    }

    public final String getTo() {
        return to;
    }

    public final String getKeyTimes() {
        return keyTimes;
    }

    public final String getBegin() {
        return begin;
    }

    public final String getEnd() {
        return end;
    }

    public final String getDur() {
        return dur;
    }

    public final String getRepeatDur() {
        return repeatDur;
    }

    public final String getRepeatCount() {
        return repeatCount;
    }

    public final int getRestart() {
        return restart;
    }

    public final int getRestartDefault() {
        return restartDefault;
    }

    public final int getFill() {
        return fill;
    }

    public final int getFillDefault() {
        return fillDefault;
    }

    public final double getAccelerate() {
        return accelerate;
    }

    public final double getDecelerate() {
        return decelerate;
    }

    public final boolean isAutoReverse() {
        return autoReverse;
    }

    public final int getAccumulate() {
        return accumulate;
    }

    public final int getAdditive() {
        return additive;
    }

    /**
     * Baseline codes are computed once from the converters; setDefaults assigns them and writeXml
     * compares against them.
     */
    public static final int defaultCalcMode = CalcModeConverter.parse("linear");
    public static final int defaultRestart = RestartConverter.parse("default");
    public static final int inheritRestartDefault = RestartDefaultConverter.parse("inherit");

    /**
     * The position of each name is the case number used in readAttributes, and writeXml emits
     * attributes in this same order.
     */
    private static final NameIndex attributeNames = new NameIndex("smil:targetElement", "anim:sub-item", "smil:attributeName", "smil:values", "anim:formula", "smil:to", "smil:from", "smil:by", "smil:calcMode", "smil:keyTimes", "smil:keySplines", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse", "smil:accumulate", "smil:additive");
}
