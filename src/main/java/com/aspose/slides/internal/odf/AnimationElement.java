/*
 * Holds the SMIL and animation attributes of one animation element, reading them from an XML
 * reader and writing them back out. readContent first hands the attributes to readAttributes,
 * which looks each name up in ATTRIBUTE_NAMES and stores the value either as raw text or as an int
 * code from a matching converter. It then skips every child element, because no child name is
 * dispatched. setDefaults gives the enumerated, numeric and boolean fields the same values that
 * writeXml treats as defaults, so a reset element writes only the attributes it always emits (type
 * and fadeColor). The getters return the stored values with no further conversion.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimationElement extends ElementBase
{
    /**
     * Reference to the animated object, kept as raw attribute text; setDefaults does not touch it,
     * so it stays null when the attribute is absent.
     */
    private String targetElement;
    private String subItem;
    /**
     * Int codes produced by AccumulateConverter and AdditiveConverter; 0 is both the value
     * setDefaults assigns and the value writeXml leaves out.
     */
    private int accumulate;
    private int additive;
    /**
     * values, formula, to, from and by are stored verbatim; nothing in this class parses or checks
     * them.
     */
    private String values;
    private String formula;
    private String to;
    private String from;
    private String by;
    /**
     * Code from CalcModeConverter; CALC_MODE_DEFAULT is both its reset value and the value
     * writeXml does not write.
     */
    private int calcMode;
    /**
     * Stored verbatim and, unlike subtype, passed to the writer without a null check.
     */
    private String type;
    private String subtype;
    /**
     * direction and mode reset to their parsed default constants, while fadeColor resets to 0 but
     * is written on every call whatever its value.
     */
    private int direction;
    private int fadeColor;
    private int mode;
    /**
     * Timing values (begin, end, dur, repeatDur, repeatCount) stay as strings, so any clock or
     * count syntax passes through unchanged.
     */
    private String begin;
    private String end;
    private String duration;
    private String repeatDuration;
    private String repeatCount;
    /**
     * Codes from RestartConverter and RestartDefaultConverter, each with its own default constant
     * rather than 0.
     */
    private int restart;
    private int restartDefault;
    private int fill;
    private int fillDefault;
    /**
     * Parsed through parseDoubleValue; writeXml compares them with exactly 0.0 to decide whether
     * to emit them.
     */
    private double accelerate;
    private double decelerate;
    private boolean autoReverse;
    /**
     * Filled in the static block by parsing each converter's default token, so they follow
     * whatever numbering the converters use.
     */
    public static final int CALC_MODE_DEFAULT;
    public static final int DIRECTION_DEFAULT;
    public static final int MODE_DEFAULT;
    public static final int RESTART_VALUE_DEFAULT;
    public static final int RESTART_DEFAULT_VALUE;
    /**
     * Lookup of qualified attribute names whose positions are the case labels in readAttributes;
     * for example smil:dur sits at index 17 and fills duration.
     */
    private static final NameIndex ATTRIBUTE_NAMES;

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Own local name, kept so the loop can recognise this element's closing tag.
        String str = xmlReader.getLocalName();
        // Attributes are read first, while the reader is on the start tag; readAttributes moves
        // back to the element before it returns.
        readAttributes(xmlReader);
        // An empty element has no body and no closing tag, so the loop would otherwise run on into
        // the following nodes.
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean flag = false;
        // After a skip the reader already stands on the next node, so only read again at the end of the input
        while (flag && !xmlReader.isEof() || (xmlReader.read())) {
            flag = false;
            // Stops at a node of type 15 that carries this element's own local name, leaving the
            // reader on it.
            if (((xmlReader.getNodeType() == 15)) && (StringUtil.areEqual(xmlReader.getLocalName(), str))) {
                break;
            }
            // Only nodes of type 1 go on to the lookup; every other node is passed over by the
            // next read.
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // No child name is handled, so every element reached here falls through to skip, which
            // consumes its whole subtree.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {}
            xmlReader.skip();
            // Set so that the next loop test does not read past the node that skip has already
            // moved to.
            flag = true;
        }
    }

    /**
     * Walks every attribute of the current element and stores each one it recognises. A repeated
     * attribute overwrites the earlier value, and a name unknown under both lookups is dropped.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carry no animation data and are not looked up.
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            boolean flag = true;
            // The first lookup uses the name exactly as it appears in the document, prefix
            // included.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                case 0:
                    this.targetElement = xmlReader.getValue();
                    break;
                case 1:
                    this.subItem = xmlReader.getValue();
                    break;
                case 2:
                    this.accumulate = AccumulateConverter.parse(xmlReader.getValue());
                    break;
                case 3:
                    this.additive = AdditiveConverter.parse(xmlReader.getValue());
                    break;
                case 4:
                    this.values = xmlReader.getValue();
                    break;
                case 5:
                    this.formula = xmlReader.getValue();
                    break;
                case 6:
                    this.to = xmlReader.getValue();
                    break;
                case 7:
                    this.from = xmlReader.getValue();
                    break;
                case 8:
                    this.by = xmlReader.getValue();
                    break;
                case 9:
                    this.calcMode = CalcModeConverter.parse(xmlReader.getValue());
                    break;
                case 10:
                    this.type = xmlReader.getValue();
                    break;
                case 11:
                    this.subtype = xmlReader.getValue();
                    break;
                case 12:
                    this.direction = DirectionValues.parse(xmlReader.getValue());
                    break;
                case 13:
                    this.fadeColor = FadeColorValues.parse(xmlReader.getValue());
                    break;
                case 14:
                    this.mode = ModeValues.parse(xmlReader.getValue());
                    break;
                case 15:
                    this.begin = xmlReader.getValue();
                    break;
                case 16:
                    this.end = xmlReader.getValue();
                    break;
                case 17:
                    this.duration = xmlReader.getValue();
                    break;
                case 18:
                    this.repeatDuration = xmlReader.getValue();
                    break;
                case 19:
                    this.repeatCount = xmlReader.getValue();
                    break;
                case 20:
                    this.restart = RestartConverter.parse(xmlReader.getValue());
                    break;
                case 21:
                    this.restartDefault = RestartDefaultConverter.parse(xmlReader.getValue());
                    break;
                case 22:
                    this.fill = FillConverter.parse(xmlReader.getValue());
                    break;
                case 23:
                    this.fillDefault = FillDefaultConverter.parse(xmlReader.getValue());
                    break;
                case 24:
                    this.accelerate = parseDoubleValue(xmlReader.getValue());
                    break;
                case 25:
                    this.decelerate = parseDoubleValue(xmlReader.getValue());
                    break;
                case 26:
                    this.autoReverse = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                    break;
                // A cleared flag means the second lookup below is needed.
                default:
                    flag = false;
            }
            // Unknown as written: try again with the resolved name
            if (!flag) {
                // This switch has no default, so an attribute that is unknown under its resolved
                // name too is ignored without error.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader))) {
                    case 0:
                        this.targetElement = xmlReader.getValue();
                        break;
                    case 1:
                        this.subItem = xmlReader.getValue();
                        break;
                    case 2:
                        this.accumulate = AccumulateConverter.parse(xmlReader.getValue());
                        break;
                    case 3:
                        this.additive = AdditiveConverter.parse(xmlReader.getValue());
                        break;
                    case 4:
                        this.values = xmlReader.getValue();
                        break;
                    case 5:
                        this.formula = xmlReader.getValue();
                        break;
                    case 6:
                        this.to = xmlReader.getValue();
                        break;
                    case 7:
                        this.from = xmlReader.getValue();
                        break;
                    case 8:
                        this.by = xmlReader.getValue();
                        break;
                    case 9:
                        this.calcMode = CalcModeConverter.parse(xmlReader.getValue());
                        break;
                    case 10:
                        this.type = xmlReader.getValue();
                        break;
                    case 11:
                        this.subtype = xmlReader.getValue();
                        break;
                    case 12:
                        this.direction = DirectionValues.parse(xmlReader.getValue());
                        break;
                    case 13:
                        this.fadeColor = FadeColorValues.parse(xmlReader.getValue());
                        break;
                    case 14:
                        this.mode = ModeValues.parse(xmlReader.getValue());
                        break;
                    case 15:
                        this.begin = xmlReader.getValue();
                        break;
                    case 16:
                        this.end = xmlReader.getValue();
                        break;
                    case 17:
                        this.duration = xmlReader.getValue();
                        break;
                    case 18:
                        this.repeatDuration = xmlReader.getValue();
                        break;
                    case 19:
                        this.repeatCount = xmlReader.getValue();
                        break;
                    case 20:
                        this.restart = RestartConverter.parse(xmlReader.getValue());
                        break;
                    case 21:
                        this.restartDefault = RestartDefaultConverter.parse(xmlReader.getValue());
                        break;
                    case 22:
                        this.fill = FillConverter.parse(xmlReader.getValue());
                        break;
                    case 23:
                        this.fillDefault = FillDefaultConverter.parse(xmlReader.getValue());
                        break;
                    case 24:
                        this.accelerate = parseDoubleValue(xmlReader.getValue());
                        break;
                    case 25:
                        this.decelerate = parseDoubleValue(xmlReader.getValue());
                        break;
                    case 26:
                        this.autoReverse = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check and reads start from the element itself.
        xmlReader.moveToElement();
    }
    
    /**
     * Builds the element from the reader's current node through readFrom.
     */
    public AnimationElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }
    
    /**
     * Builds an element without input, through initialize instead of reading.
     */
    public AnimationElement() {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.accumulate = 0;
        this.additive = 0;
        // These reset values equal the ones writeXml compares against, so a reset element writes
        // none of these attributes except fadeColor.
        this.calcMode = CALC_MODE_DEFAULT;
        this.direction = DIRECTION_DEFAULT;
        this.fadeColor = 0;
        this.mode = MODE_DEFAULT;
        this.restart = RESTART_VALUE_DEFAULT;
        this.restartDefault = RESTART_DEFAULT_VALUE;
        this.fill = 0;
        this.fillDefault = 0;
        this.accelerate = 0.0;
        this.decelerate = 0.0;
        this.autoReverse = false;
    }
    
    /**
     * This element has no delegates and no child objects to set up.
     */
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);
        if (this.targetElement != null) {
            writer.setAttributeValue("smil:targetElement", this.targetElement);
        }
        if (this.subItem != null) {
            writer.setAttributeValue("anim:sub-item", this.subItem);
        }
        // 0 is the reset value, so an untouched accumulate or additive adds no attribute.
        if (this.accumulate != 0) {
            writer.setAttributeValue("smil:accumulate", AccumulateConverter.format(this.accumulate));
        }
        if (this.additive != 0) {
            writer.setAttributeValue("smil:additive", AdditiveConverter.format(this.additive));
        }
        if (this.values != null) {
            writer.setAttributeValue("smil:values", this.values);
        }
        if (this.formula != null) {
            writer.setAttributeValue("anim:formula", this.formula);
        }
        if (this.to != null) {
            writer.setAttributeValue("smil:to", this.to);
        }
        if (this.from != null) {
            writer.setAttributeValue("smil:from", this.from);
        }
        if (this.by != null) {
            writer.setAttributeValue("smil:by", this.by);
        }
        // A calcMode still equal to the parsed "linear" code is not written.
        if (this.calcMode != CALC_MODE_DEFAULT) {
            writer.setAttributeValue("smil:calcMode", CalcModeConverter.format(this.calcMode));
        }
        // Written on every call, unlike the guarded attributes around it.
        writer.setAttributeValue("smil:type", this.type);
        if (this.subtype != null) {
            writer.setAttributeValue("smil:subtype", this.subtype);
        }
        if (this.direction != DIRECTION_DEFAULT) {
            writer.setAttributeValue("smil:direction", DirectionValues.format(this.direction));
        }
        // fadeColor has no default check and is always emitted, including the reset value 0.
        writer.setAttributeValue("smil:fadeColor", FadeColorValues.format(this.fadeColor));
        if (this.mode != MODE_DEFAULT) {
            writer.setAttributeValue("smil:mode", ModeValues.format(this.mode));
        }
        if (this.begin != null) {
            writer.setAttributeValue("smil:begin", this.begin);
        }
        if (this.end != null) {
            writer.setAttributeValue("smil:end", this.end);
        }
        if (this.duration != null) {
            writer.setAttributeValue("smil:dur", this.duration);
        }
        if (this.repeatDuration != null) {
            writer.setAttributeValue("smil:repeatDur", this.repeatDuration);
        }
        if (this.repeatCount != null) {
            writer.setAttributeValue("smil:repeatCount", this.repeatCount);
        }
        // restart and restartDefault are compared with their own default constants, not with 0.
        if (this.restart != RESTART_VALUE_DEFAULT) {
            writer.setAttributeValue("smil:restart", RestartConverter.format(this.restart));
        }
        if (this.restartDefault != RESTART_DEFAULT_VALUE) {
            writer.setAttributeValue("smil:restartDefault", RestartDefaultConverter.format(this.restartDefault));
        }
        if (this.fill != 0) {
            writer.setAttributeValue("smil:fill", FillConverter.format(this.fill));
        }
        if (this.fillDefault != 0) {
            writer.setAttributeValue("smil:fillDefault", FillDefaultConverter.format(this.fillDefault));
        }
        // Exact comparison: any nonzero value, however small, is written through
        // XmlNumberConverter.formatDouble.
        if (this.accelerate != 0.0) {
            writer.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(this.accelerate));
        }
        if (this.decelerate != 0.0) {
            writer.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(this.decelerate));
        }
        // Emitted only when autoReverse is true.
        if (this.autoReverse) {
            writer.setAttributeValue("smil:autoReverse", this.autoReverse ? "true" : "false");
        }
        // Ends the element; it must come after every attribute has been set.
        writer.writeEndElement();
    }
    
    /**
     * Getters return the fields directly: string ones are null when the attribute was absent, and
     * int ones hold converter codes.
     */
    public final String getTargetElement() {
        return this.targetElement;
    }
    
    public final String getSubItem() {
        return this.subItem;
    }
    
    public final int getAccumulate() {
        return this.accumulate;
    }
    
    public final int getAdditive() {
        return this.additive;
    }
    
    public final String getType() {
        return this.type;
    }
    
    public final String getSubtype() {
        return this.subtype;
    }
    
    public final int getMode() {
        return this.mode;
    }
    
    public final String getDuration() {
        return this.duration;
    }
    
    public final String getRepeatDuration() {
        return this.repeatDuration;
    }
    
    public final String getRepeatCount() {
        return this.repeatCount;
    }
    
    public final int getRestart() {
        return this.restart;
    }
    
    public final int getRestartDefault() {
        return this.restartDefault;
    }
    
    public final int getFill() {
        return this.fill;
    }
    
    public final int getFillDefault() {
        return this.fillDefault;
    }
    
    /**
     * 0.0 when the attribute was absent or the object was only reset.
     */
    public final double getAccelerate() {
        return this.accelerate;
    }
    
    public final double getDecelerate() {
        return this.decelerate;
    }
    
    /**
     * false unless the attribute was present and parsed as true.
     */
    public final boolean getAutoReverse() {
        return this.autoReverse;
    }
    
    static {
        // Parsing the default tokens here keeps the constants in step with the converters'
        // numbering.
        CALC_MODE_DEFAULT = CalcModeConverter.parse("linear");
        DIRECTION_DEFAULT = DirectionValues.parse("forward");
        MODE_DEFAULT = ModeValues.parse("in");
        RESTART_VALUE_DEFAULT = RestartConverter.parse("default");
        RESTART_DEFAULT_VALUE = RestartDefaultConverter.parse("inherit");
        // Order matters: each position is a case label in readAttributes, from smil:targetElement
        // at 0 to smil:autoReverse at 26, and the two must stay aligned.
        ATTRIBUTE_NAMES = new NameIndex(new String[] { "smil:targetElement", "anim:sub-item", "smil:accumulate", "smil:additive", "smil:values", "anim:formula", "smil:to", "smil:from", "smil:by", "smil:calcMode", "smil:type", "smil:subtype", "smil:direction", "smil:fadeColor", "smil:mode", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse" });
    }
}
