/*
 * Holds the attributes of one motion-path animation element as raw strings, converter codes and
 * numbers, read from an XmlReader and written back through a RelationshipUriResolver. readContent
 * captures the element name, lets readAttributes fill the fields by matching each attribute
 * against the attributeNames table, then skips all child elements until the element's own end tag.
 * setDefaults sets the baseline codes, with paced as the calculation mode. writeXml emits path and
 * origin first, then the remaining attributes in table order, leaving out nulls and baseline
 * values.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateMotionElement extends ElementBase {
    /**
     * The path and origin strings, like every String field here, stay null until read, and null is
     * left out on write.
     */
    private String path;
    private String origin;
    /**
     * Converter code whose baseline is pacedCalcMode, not the linear mode used elsewhere, so paced
     * is the value omitted on write.
     */
    private int calcMode;
    private String targetElement;
    private String subItem;
    private String attributeName;
    /**
     * accumulate, additive, fill and fillDefault use the code 0 as their baseline, both in
     * setDefaults and in the checks in writeXml.
     */
    private int accumulate;
    private int additive;
    private String values;
    private String formula;
    private String to;
    private String from;
    private String by;
    private String begin;
    private String end;
    private String dur;
    private String repeatDur;
    private String repeatCount;
    /**
     * restart starts at defaultRestart and restartDefault at inheritRestartDefault; writeXml omits
     * each while it equals that baseline.
     */
    private int restart;
    private int restartDefault;
    private int fill;
    private int fillDefault;
    /**
     * Any 0.0 in accelerate or decelerate is treated as unset and not written.
     */
    private double accelerate;
    private double decelerate;
    private boolean autoReverse;
    private String keyTimes;
    private String keySplines;

    /**
     * Builds an element without a reader through the base class initialize.
     */
    public AnimateMotionElement() {
        initialize();
    }

    /**
     * Builds the element from the reader's current element through the base class readFrom.
     */
    public AnimateMotionElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Creates nothing, because children read in readContent are skipped rather than kept.
     */
    @Override
    protected void createChildren() {
    }

    @Override
    protected void initDelegates() {
    }

    /**
     * Each baseline here must equal what writeXml checks against, or defaulted fields would be
     * emitted.
     */
    @Override
    protected void setDefaults() {
        calcMode = pacedCalcMode;
        accumulate = 0;
        additive = 0;
        restart = defaultRestart;
        restartDefault = inheritRestartDefault;
        fill = 0;
        fillDefault = 0;
        accelerate = 0.0;
        decelerate = 0.0;
        autoReverse = false;
    }

    /**
     * Consumes the reader's current element and its subtree, stopping on the element's own end
     * tag.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The name is kept so that the closing end tag can be told apart from other end tags.
        String elementName = reader.getName();
        // readAttributes moves back to the element before returning, so isEmptyElement below
        // refers to the element itself.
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
                    // No case matches, so every child is skipped. Example: for children p and q,
                    // read reaches p, skip lands on q with flag set, the next pass handles q
                    // without reading, and skipping q lands on the end tag.
                    switch (attributeNames.indexOf(reader.getName())) {
                        default:
                            reader.skip();
                            flag = true;
                            break;
                    }
                    break;
                case 15: // end element
                    // Because children are skipped whole, the first end tag with the kept name
                    // belongs to this element.
                    if (StringUtil.areEqual(reader.getName(), elementName)) {
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Assigns a field for each attribute found in attributeNames; unmatched attributes are
     * dropped, and a repeated one overwrites the earlier value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();
            // Namespace declarations are not animation attributes.
            if ("xmlns".equals(prefix)) {
                continue;
            }
            boolean found = true;
            // Case numbers are the positions in attributeNames, so changing that table means
            // renumbering both switches. Example: svg:path has index 0 and stores its path text
            // unchanged.
            switch (attributeNames.indexOf(reader.getQualifiedName())) {
                case 0:
                    path = reader.getValue();
                    break;
                case 1:
                    origin = reader.getValue();
                    break;
                case 2:
                    // Stored as a converter code; reading "paced" gives pacedCalcMode, which
                    // writeXml then leaves out.
                    calcMode = CalcModeConverter.parse(reader.getValue());
                    break;
                case 3:
                    targetElement = reader.getValue();
                    break;
                case 4:
                    subItem = reader.getValue();
                    break;
                case 5:
                    attributeName = reader.getValue();
                    break;
                case 6:
                    accumulate = AccumulateConverter.parse(reader.getValue());
                    break;
                case 7:
                    additive = AdditiveConverter.parse(reader.getValue());
                    break;
                case 8:
                    values = reader.getValue();
                    break;
                case 9:
                    formula = reader.getValue();
                    break;
                case 10:
                    to = reader.getValue();
                    break;
                case 11:
                    from = reader.getValue();
                    break;
                case 12:
                    by = reader.getValue();
                    break;
                case 13:
                    begin = reader.getValue();
                    break;
                case 14:
                    end = reader.getValue();
                    break;
                case 15:
                    dur = reader.getValue();
                    break;
                case 16:
                    repeatDur = reader.getValue();
                    break;
                case 17:
                    repeatCount = reader.getValue();
                    break;
                case 18:
                    restart = RestartConverter.parse(reader.getValue());
                    break;
                case 19:
                    restartDefault = RestartDefaultConverter.parse(reader.getValue());
                    break;
                case 20:
                    fill = FillConverter.parse(reader.getValue());
                    break;
                case 21:
                    fillDefault = FillDefaultConverter.parse(reader.getValue());
                    break;
                case 22:
                    // The base class parseDoubleValue turns the text into a double.
                    accelerate = parseDoubleValue(reader.getValue());
                    break;
                case 23:
                    decelerate = parseDoubleValue(reader.getValue());
                    break;
                case 24:
                    // XmlNumberConverter.toBoolean maps the text to the flag.
                    autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 25:
                    keyTimes = reader.getValue();
                    break;
                case 26:
                    keySplines = reader.getValue();
                    break;
                default:
                    // Only when the qualified name has no match is the second lookup below tried.
                    found = false;
                    break;
            }
            if (!found) {
                // fall back to the name resolved by the base class
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        path = reader.getValue();
                        break;
                    case 1:
                        origin = reader.getValue();
                        break;
                    case 2:
                        calcMode = CalcModeConverter.parse(reader.getValue());
                        break;
                    case 3:
                        targetElement = reader.getValue();
                        break;
                    case 4:
                        subItem = reader.getValue();
                        break;
                    case 5:
                        attributeName = reader.getValue();
                        break;
                    case 6:
                        accumulate = AccumulateConverter.parse(reader.getValue());
                        break;
                    case 7:
                        additive = AdditiveConverter.parse(reader.getValue());
                        break;
                    case 8:
                        values = reader.getValue();
                        break;
                    case 9:
                        formula = reader.getValue();
                        break;
                    case 10:
                        to = reader.getValue();
                        break;
                    case 11:
                        from = reader.getValue();
                        break;
                    case 12:
                        by = reader.getValue();
                        break;
                    case 13:
                        begin = reader.getValue();
                        break;
                    case 14:
                        end = reader.getValue();
                        break;
                    case 15:
                        dur = reader.getValue();
                        break;
                    case 16:
                        repeatDur = reader.getValue();
                        break;
                    case 17:
                        repeatCount = reader.getValue();
                        break;
                    case 18:
                        restart = RestartConverter.parse(reader.getValue());
                        break;
                    case 19:
                        restartDefault = RestartDefaultConverter.parse(reader.getValue());
                        break;
                    case 20:
                        fill = FillConverter.parse(reader.getValue());
                        break;
                    case 21:
                        fillDefault = FillDefaultConverter.parse(reader.getValue());
                        break;
                    case 22:
                        accelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 23:
                        decelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 24:
                        autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 25:
                        keyTimes = reader.getValue();
                        break;
                    case 26:
                        keySplines = reader.getValue();
                        break;
                    // An attribute that matches under neither name changes no field.
                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element after the last attribute, as readContent expects.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String parentId) {
        resolver.addRelationship(uri, parentId, null);
        if (path != (null)) {
            resolver.setAttributeValue("svg:path", path);
        }
        if (origin != (null)) {
            resolver.setAttributeValue("svg:origin", origin);
        }
        // Example: a motion read with calcMode "linear" differs from pacedCalcMode and is written
        // back, while "paced" is omitted.
        if (calcMode != pacedCalcMode) {
            resolver.setAttributeValue("smil:calcMode", CalcModeConverter.format(calcMode));
        }
        if (targetElement != (null)) {
            resolver.setAttributeValue("smil:targetElement", targetElement);
        }
        if (subItem != (null)) {
            resolver.setAttributeValue("anim:sub-item", subItem);
        }
        // Written with no null check, unlike the other string attributes.
        resolver.setAttributeValue("smil:attributeName", attributeName);
        if (accumulate != 0) {
            resolver.setAttributeValue("smil:accumulate", AccumulateConverter.format(accumulate));
        }
        if (additive != 0) {
            resolver.setAttributeValue("smil:additive", AdditiveConverter.format(additive));
        }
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
        // restart and restartDefault are emitted only when they differ from their baselines.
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
        // Emitted only when true, since false is the baseline.
        if (autoReverse) {
            resolver.setAttributeValue("smil:autoReverse", autoReverse == true ? "true" : "false");
        }
        if (keyTimes != (null)) {
            resolver.setAttributeValue("smil:keyTimes", keyTimes);
        }
        if (keySplines != (null)) {
            resolver.setAttributeValue("smil:keySplines", keySplines);
        }
        resolver.endElement();
    }

    /**
     * Baseline codes are parsed once from the converters; setDefaults assigns them and writeXml
     * compares against them.
     */
    public static final int pacedCalcMode = CalcModeConverter.parse("paced");
    public static final int defaultRestart = RestartConverter.parse("default");
    public static final int inheritRestartDefault = RestartDefaultConverter.parse("inherit");

    /**
     * The index of each name is its case number in readAttributes, and writeXml emits attributes
     * in this same order.
     */
    private static final NameIndex attributeNames = new NameIndex("svg:path", "svg:origin", "smil:calcMode", "smil:targetElement", "anim:sub-item", "smil:attributeName", "smil:accumulate", "smil:additive", "smil:values", "anim:formula", "smil:to", "smil:from", "smil:by", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse", "smil:keyTimes", "smil:keySplines");
}
