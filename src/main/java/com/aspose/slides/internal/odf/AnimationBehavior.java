/*
 * Holds the SMIL animation attributes of one ODF animation element and moves them between XML and
 * fields. On read, readContent calls readAttributes, and readAttributes matches each attribute
 * that is not a namespace declaration against ATTRIBUTE_KEYS. The position of the match picks the
 * field, and enumerated values become ints through the converter classes; child elements are
 * skipped whole. On write, writeXml emits the same attributes in the same order. It leaves out
 * null strings and values equal to the ones setDefaults assigns, so a default-valued field turns
 * into an absent attribute. The getters return the stored fields without further conversion.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * ODF animation element carrying SMIL animate attributes.
 */
public class AnimationBehavior extends ElementBase {
    /**
     * String attributes are stored exactly as read, without parsing; a null value makes writeXml
     * omit the attribute.
     */
    private java.lang.String targetElement;
    private java.lang.String subItem;
    private java.lang.String attributeName;
    /**
     * Enumerated attributes hold the int that the matching converter's fromName returns, and
     * writeXml turns them back into names with toName.
     */
    private int accumulate;
    private int additive;
    private java.lang.String values;
    private java.lang.String formula;
    private java.lang.String to;
    private java.lang.String from;
    private java.lang.String by;
    private int calcMode;
    private java.lang.String keyTimes;
    private java.lang.String keySplines;
    private int colorInterpolation;
    private int colorInterpolationDirection;
    private java.lang.String begin;
    private java.lang.String end;
    private java.lang.String duration;
    private java.lang.String repeatDuration;
    private java.lang.String repeatCount;
    private int restart;
    private int restartDefault;
    private int fill;
    private int fillDefault;
    /**
     * accelerate and decelerate hold doubles from parseDoubleValue; 0.0 is their default and is
     * not written.
     */
    private double accelerate;
    private double decelerate;
    /**
     * Parsed with XmlNumberConverter.toBoolean; writeXml writes the attribute only when this is
     * true.
     */
    private boolean autoReverse;
    
    /**
     * Parses the animation element, skipping any child elements.
     * 
     * @param reader XML-specific reader that can contain the animation element
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element name is captured before the attributes are read, while the reader still
        // stands on the start tag, so the loop below can recognise this element's own end tag.
        int skipped;
        java.lang.String elementName = reader.getNodeName();
        readAttributes(reader);
        // The loop stops only at an end tag with this element's name, and an empty element has
        // none, so without this return reading would run on into the content that follows.
        if (reader.isEmptyElement()) {
            return;
        }
        skipped = 0;
        // Node type 1 is an element start, 15 an element end; after a skip the reader already stands on the next node.
        while ((((skipped != 0) && (!reader.isEof()) || (reader.read())) && ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getNodeName(), elementName)))))
        {
            // Cleared on each pass so that read() is called again on the next test unless this
            // pass skips a child.
            skipped = 0;
            switch (reader.getNodeType()) {
                case 1:
                    switch ((ATTRIBUTE_KEYS.indexOf(reader.getNodeName()))) {
                        default:
                            // No child name has a case, so every child element is skipped with all
                            // its descendants; text and other node types fall to the outer default
                            // and are ignored.
                            reader.skip();
                            skipped = 1;
                            break;
                    }

                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Parses the animation element attributes
     * 
     * @param reader XML-specific reader that can contain attributes
     */
    private void readAttributes(XmlReader reader) {
        boolean handled;
        java.lang.String prefix;
        // handled records whether the literal qualified name matched a key; it is set again for
        // each attribute below.
        handled = false;
        // Each attribute is visited once in document order; if two attributes map to the same key,
        // for example through the second lookup, the later one overwrites the field.
        while (reader.moveToNextAttribute()) {
            prefix = reader.getPrefix();
            // Namespace declarations carry the xmlns prefix and hold no element data, so they are
            // excluded before any lookup.
            if (!("xmlns".equals(prefix))) {
                handled = true;
                // indexOf gives the position of the qualified name in ATTRIBUTE_KEYS, or a
                // position with no case. For example, smil:dur is at 17 and sets duration, and
                // smil:calcMode is at 10 and goes through CalcModeConverter. The case numbers must
                // stay in step with the order of that list.
                switch ((ATTRIBUTE_KEYS.indexOf(reader.getQualifiedName()))) {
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
                        accumulate = AccumulateConverter.fromName(reader.getValue());
                        break;
                    case 4:
                        additive = AdditiveConverter.fromName(reader.getValue());
                        break;
                    case 5:
                        values = reader.getValue();
                        break;
                    case 6:
                        formula = reader.getValue();
                        break;
                    case 7:
                        to = reader.getValue();
                        break;
                    case 8:
                        from = reader.getValue();
                        break;
                    case 9:
                        by = reader.getValue();
                        break;
                    case 10:
                        calcMode = CalcModeConverter.fromName(reader.getValue());
                        break;
                    case 11:
                        keyTimes = reader.getValue();
                        break;
                    case 12:
                        keySplines = reader.getValue();
                        break;
                    case 13:
                        colorInterpolation = ColorInterpolationConverter.fromName(reader.getValue());
                        break;
                    case 14:
                        colorInterpolationDirection = ColorInterpolationDirectionConverter
                                .fromName(reader.getValue());
                        break;
                    case 15:
                        begin = reader.getValue();
                        break;
                    case 16:
                        end = reader.getValue();
                        break;
                    case 17:
                        duration = reader.getValue();
                        break;
                    case 18:
                        repeatDuration = reader.getValue();
                        break;
                    case 19:
                        repeatCount = reader.getValue();
                        break;
                    case 20:
                        restart = RestartConverter.fromName(reader.getValue());
                        break;
                    case 21:
                        restartDefault = RestartDefaultConverter.fromName(reader.getValue());
                        break;
                    case 22:
                        fill = FillConverter.fromName(reader.getValue());
                        break;
                    case 23:
                        fillDefault = FillDefaultConverter.fromName(reader.getValue());
                        break;
                    case 24:
                        accelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 25:
                        decelerate = parseDoubleValue(reader.getValue());
                        break;
                    case 26:
                        autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    default:
                        // An unmatched qualified name lands here, which sends the attribute to the
                        // second lookup.
                        handled = false;
                        break;
                }

                // The second lookup uses the name that resolveName returns for the current
                // attribute and assigns the same fields as the first switch, so both switches must
                // change together. A name that matches in neither lookup is ignored and not kept.
                if (!handled) {
                    switch ((ATTRIBUTE_KEYS.indexOf(resolveName(reader)))) {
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
                            accumulate = AccumulateConverter.fromName(reader.getValue());
                            break;
                        case 4:
                            additive = AdditiveConverter.fromName(reader.getValue());
                            break;
                        case 5:
                            values = reader.getValue();
                            break;
                        case 6:
                            formula = reader.getValue();
                            break;
                        case 7:
                            to = reader.getValue();
                            break;
                        case 8:
                            from = reader.getValue();
                            break;
                        case 9:
                            by = reader.getValue();
                            break;
                        case 10:
                            calcMode = CalcModeConverter.fromName(reader.getValue());
                            break;
                        case 11:
                            keyTimes = reader.getValue();
                            break;
                        case 12:
                            keySplines = reader.getValue();
                            break;
                        case 13:
                            colorInterpolation = ColorInterpolationConverter.fromName(reader.getValue());
                            break;
                        case 14:
                            colorInterpolationDirection = ColorInterpolationDirectionConverter
                                    .fromName(reader.getValue());
                            break;
                        case 15:
                            begin = reader.getValue();
                            break;
                        case 16:
                            end = reader.getValue();
                            break;
                        case 17:
                            duration = reader.getValue();
                            break;
                        case 18:
                            repeatDuration = reader.getValue();
                            break;
                        case 19:
                            repeatCount = reader.getValue();
                            break;
                        case 20:
                            restart = RestartConverter.fromName(reader.getValue());
                            break;
                        case 21:
                            restartDefault = RestartDefaultConverter.fromName(reader.getValue());
                            break;
                        case 22:
                            fill = FillConverter.fromName(reader.getValue());
                            break;
                        case 23:
                            fillDefault = FillDefaultConverter.fromName(reader.getValue());
                            break;
                        case 24:
                            accelerate = parseDoubleValue(reader.getValue());
                            break;
                        case 25:
                            decelerate = parseDoubleValue(reader.getValue());
                            break;
                        case 26:
                            autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and its next read() act on the element itself.
        reader.moveToElement();
    }
    
    /**
     * The qualified attribute names, in the order the switch case numbers use: 27 names at
     * positions 0 to 26. The position is the only link between a name and its field, so inserting
     * a name shifts every later case in both switches.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex("smil:targetElement", "anim:sub-item",
            "smil:attributeName",
            "smil:accumulate", "smil:additive", "smil:values", "anim:formula", "smil:to",
            "smil:from", "smil:by", "smil:calcMode",
            "smil:keyTimes", "smil:keySplines",
            "anim:color-interpolation", "anim:color-interpolation-direction", "smil:begin",
            "smil:end", "smil:dur", "smil:repeatDur",
            "smil:repeatCount", "smil:restart", "smil:restartDefault",
            "smil:fill", "smil:fillDefault", "smil:accelerate",
            "smil:decelerate", "smil:autoReverse");
    
    /**
     * Creates the new instance of the animation element class from an XML reader.
     *
     * @param reader XML-specific reader. Shouldn't be null.
     */
    public AnimationBehavior(XmlReader reader) {
        super();
        readFrom(reader);
    }
    
    /**
     * Creates the new instance of the animation element class with default
     * values.
     */
    public AnimationBehavior() {
        super();
        initialize();
    }
    
    /**
     * Sets the class variables to their default values.
     */
    @Override
    protected void setDefaults() {
        // Each value here is the one writeXml compares against to decide whether to omit an
        // attribute, so changing a default changes which attributes are written. String fields are
        // not reset here.
        accumulate = 0;
        additive = 0;
        // Named constants from the converters are used rather than literal ints, so these defaults
        // follow whatever numbers the converters assign to the keywords.
        calcMode = LINEAR_CALC_MODE;
        colorInterpolation = RGB_COLOR_SPACE;
        colorInterpolationDirection = CLOCKWISE_DIRECTION;
        restart = DEFAULT_RESTART;
        restartDefault = INHERIT_RESTART_DEFAULT;
        fill = 0;
        fillDefault = 0;
        accelerate = 0.0;
        decelerate = 0.0;
        autoReverse = false;
    }
    
    /**
     * Inits delegate variables, or sets their default values.
     */
    @Override
    protected void initDelegates() {
    }
    
    /**
     * Initiating class children, setting their start values, events etc.
     */
    @Override
    protected void createChildren() {
    }
    
    /**
     * Attributes are written in the same order as ATTRIBUTE_KEYS, between addRelationship, which
     * receives the given prefix and name, and endElement; any attribute must be set between those
     * two calls.
     */
    @Override
    public void writeXml(java.lang.String prefix, RelationshipUriResolver writer, java.lang.String name) {
        writer.addRelationship(prefix, name, null);
        if (targetElement != null) {
            writer.setAttributeValue("smil:targetElement", targetElement);
        }
        
        if (subItem != null) {
            writer.setAttributeValue("anim:sub-item", subItem);
        }
        
        // attributeName is the only string attribute written without a null check, so it is
        // emitted on every call.
        writer.setAttributeValue("smil:attributeName", attributeName);
        // Enumerated fields at 0, the value setDefaults gives them, are omitted; any other value
        // is written as the keyword the converter's toName returns.
        if (accumulate != 0) {
            writer.setAttributeValue("smil:accumulate", AccumulateConverter.toName(accumulate));
        }
        
        if (additive != 0) {
            writer.setAttributeValue("smil:additive", AdditiveConverter.toName(additive));
        }
        
        if (values != null) {
            writer.setAttributeValue("smil:values", values);
        }
        
        if (formula != null) {
            writer.setAttributeValue("anim:formula", formula);
        }
        
        if (to != null) {
            writer.setAttributeValue("smil:to", to);
        }
        
        if (from != null) {
            writer.setAttributeValue("smil:from", from);
        }
        
        if (by != null) {
            writer.setAttributeValue("smil:by", by);
        }
        
        // Linear is the SMIL default mode, so only other modes are written.
        if (calcMode != LINEAR_CALC_MODE) {
            writer.setAttributeValue("smil:calcMode", CalcModeConverter.toName(calcMode));
        }
        
        if (keyTimes != null) {
            writer.setAttributeValue("smil:keyTimes", keyTimes);
        }
        
        if (keySplines != null) {
            writer.setAttributeValue("smil:keySplines", keySplines);
        }
        
        // Compared with RGB_COLOR_SPACE and, for the direction, CLOCKWISE_DIRECTION, the same
        // constants setDefaults assigns, so an instance left at its defaults writes neither color
        // attribute.
        if (colorInterpolation != RGB_COLOR_SPACE) {
            writer.setAttributeValue("anim:color-interpolation",
                    ColorInterpolationConverter.toName(colorInterpolation));
        }
        
        if (colorInterpolationDirection != CLOCKWISE_DIRECTION) {
            writer.setAttributeValue("anim:color-interpolation-direction",
                    ColorInterpolationDirectionConverter.toName(colorInterpolationDirection));
        }
        
        if (begin != null) {
            writer.setAttributeValue("smil:begin", begin);
        }
        
        if (end != null) {
            writer.setAttributeValue("smil:end", end);
        }
        
        if (duration != null) {
            writer.setAttributeValue("smil:dur", duration);
        }
        
        if (repeatDuration != null) {
            writer.setAttributeValue("smil:repeatDur", repeatDuration);
        }
        
        if (repeatCount != null) {
            writer.setAttributeValue("smil:repeatCount", repeatCount);
        }
        
        // restart and restartDefault are likewise omitted when they equal DEFAULT_RESTART and
        // INHERIT_RESTART_DEFAULT, the values setDefaults assigns.
        if (restart != DEFAULT_RESTART) {
            writer.setAttributeValue("smil:restart", RestartConverter.toName(restart));
        }
        
        if (restartDefault != INHERIT_RESTART_DEFAULT) {
            writer.setAttributeValue("smil:restartDefault",
                    RestartDefaultConverter.toName(restartDefault));
        }
        
        if (fill != 0) {
            writer.setAttributeValue("smil:fill", FillConverter.toName(fill));
        }
        
        if (fillDefault != 0) {
            writer.setAttributeValue("smil:fillDefault", FillDefaultConverter.toName(fillDefault));
        }
        
        // Only an exact 0.0 is skipped; for example, accelerate 0.25 is written through
        // formatDouble, while 0.0 leaves the attribute out.
        if (accelerate != 0.0) {
            writer.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(accelerate));
        }
        
        if (decelerate != 0.0) {
            writer.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(decelerate));
        }
        
        if (autoReverse) {
            // This branch runs only when autoReverse is true, so the written value is always the
            // string true.
            writer.setAttributeValue("smil:autoReverse", autoReverse ? "true" : "false");
        }
        
        // No children are written before the element is closed, consistent with readContent
        // discarding any children.
        writer.endElement();
    }
    
    /**
     * These ints are resolved from SMIL keywords when the class is initialised, so each equals
     * what its converter's fromName returns for that keyword.
     */
    public static final int DISCRETE_CALC_MODE = CalcModeConverter.fromName("discrete");
    
    private static final int LINEAR_CALC_MODE = CalcModeConverter.fromName("linear");
    
    public static final int RGB_COLOR_SPACE = ColorInterpolationConverter.fromName("rgb");
    
    public static final int CLOCKWISE_DIRECTION = ColorInterpolationDirectionConverter.fromName("clockwise");
    
    public static final int DEFAULT_RESTART = RestartConverter.fromName("default");
    
    public static final int INHERIT_RESTART_DEFAULT = RestartDefaultConverter.fromName("inherit");
    
    /**
     * Gets a string target element
     *
     * @return A string instance
     */
    public final java.lang.String getTargetElement() {
        return targetElement;
    }
    
    /**
     * Gets a string anim:sub-item
     *
     * @return A string instance
     */
    public final java.lang.String getSubItem() {
        return subItem;
    }
    
    /**
     * Gets a string smil:attributeName
     *
     * @return A string instance
     */
    public final java.lang.String getAttributeName() {
        return attributeName;
    }
    
    /**
     * Gets an integer of smil:accumulate
     * <p>
     * Use AccumulateConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getAccumulate() {
        return accumulate;
    }
    
    /**
     * Gets an integer of smil:additive
     * <p>
     * Use AdditiveConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getAdditive() {
        return additive;
    }
    
    /**
     * Gets a string of smil:to
     *
     * @return A string instance
     */
    public final java.lang.String getTo() {
        return to;
    }
    
    /**
     * Gets a string of smil:begin
     *
     * @return A string instance
     */
    public final java.lang.String getBegin() {
        return begin;
    }
    
    /**
     * Gets a string of smil:end
     *
     * @return A string instance
     */
    public final java.lang.String getEnd() {
        return end;
    }
    
    /**
     * Gets a string of smil:dur
     *
     * @return A string instance
     */
    public final java.lang.String getDuration() {
        return duration;
    }
    
    /**
     * Gets a string of smil:repeatDur
     *
     * @return A string instance
     */
    public final java.lang.String getRepeatDuration() {
        return repeatDuration;
    }
    
    /**
     * Gets a string of smil:repeatCount
     *
     * @return A string instance
     */
    public final java.lang.String getRepeatCount() {
        return repeatCount;
    }
    
    /**
     * Gets an integer of smil:restart
     * <p>
     * Use RestartConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getRestart() {
        return restart;
    }
    
    /**
     * Gets an integer of smil:restartDefault
     * <p>
     * Use RestartDefaultConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getRestartDefault() {
        return restartDefault;
    }
    
    /**
     * Gets an integer of smil:fill
     * <p>
     * Use FillConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getFill() {
        return fill;
    }
    
    /**
     * Gets an integer of smil:fillDefault
     * <p>
     * Use FillDefaultConverter static class to handle every individual case.
     *
     * @return An Int instance
     */
    public final int getFillDefault() {
        return fillDefault;
    }
    
    /**
     * Gets a double of smil:accelerate
     *
     * @return A double instance
     */
    public final double getAccelerate() {
        // 0.0 is also the value setDefaults assigns, so an explicit zero cannot be told apart from
        // the default here.
        return accelerate;
    }
    
    /**
     * Gets a double of smil:decelerate
     *
     * @return A double instance
     */
    public final double getDecelerate() {
        return decelerate;
    }
    
    /**
     * Indicates if smil:autoReverse is set.
     *
     * @return A bool instance
     */
    public final boolean isAutoReverse() {
        // false is both the default from setDefaults and the value of a parsed false.
        return autoReverse;
    }
    
}
