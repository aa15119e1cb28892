/*
 * Exposes the CSS2 properties of a wrapped Css2Properties object to the script runtime as named
 * get_ and set_ accessor functions. defineProperties registers 122 property names, and
 * accessorNames lists a getter and a setter name for each in the same order, so the k-th property
 * maps to switch indexes 2k and 2k+1. invokeMember unwraps the target object, looks up the called
 * accessor name in accessorNames and switches on its index. Even indexes read a value and convert
 * it with toJsValue; odd indexes require exactly one argument, pass its string form to the
 * matching setter and return undefinedValue(). getTypeInfo and getSuperTypeInfo report
 * Css2Properties as this function's type and CssStyleDeclaration as its parent type.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.Css2Properties;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.jsruntime.HostFunction;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.TypeInfo;

/**
 * Dispatch is driven by three parallel lists that must stay aligned: the registerProperty calls,
 * the name pairs in accessorNames and the numbered switch cases in invokeMember. Adding a property
 * therefore needs one registration, one get_/set_ pair and two cases with matching numbers.
 * Inserting a pair in the middle of accessorNames shifts every later index by two, so each later
 * case label would then run a different property's accessor. Appending at the end avoids
 * renumbering.
 */
public class CssStyleDeclarationFunction extends HostFunction {
    /**
     * Static and computed once when the class is loaded, so every instance and every getTypeInfo
     * call shares one descriptor object. getSuperTypeInfo does not cache its value this way and
     * asks TypeChecks again on each call.
     */
    private final static TypeInfo typeInfo = TypeChecks.typeOf(Css2Properties.class);
    /**
     * Used only by the setter branches. Getter branches never look at the argument count, so a
     * getter called with extra arguments still returns normally, while a setter with zero or two
     * or more arguments throws with this text.
     */
    private final String invalidArgsMessage = "invalid arguments count.";
    /**
     * An entry's position in this list is the case label that serves it in invokeMember. Entry 2k
     * is the getter and entry 2k+1 the setter of the k-th property in defineProperties. For
     * example, get_azimuth is 0 and set_azimuth is 1, get_cssFloat is 90, and set_zIndex, the last
     * of 244 entries, is 243. Spelling matters: lookup uses these exact strings, including the
     * lower-case get_/set_ prefix.
     */
    private final static NameIndex accessorNames = new NameIndex(
            "get_azimuth",
            "set_azimuth",
            "get_background",
            "set_background",
            "get_backgroundAttachment",
            "set_backgroundAttachment",
            "get_backgroundColor",
            "set_backgroundColor",
            "get_backgroundImage",
            "set_backgroundImage",
            "get_backgroundPosition",
            "set_backgroundPosition",
            "get_backgroundRepeat",
            "set_backgroundRepeat",
            "get_border",
            "set_border",
            "get_borderCollapse",
            "set_borderCollapse",
            "get_borderColor",
            "set_borderColor",
            "get_borderSpacing",
            "set_borderSpacing",
            "get_borderStyle",
            "set_borderStyle",
            "get_borderTop",
            "set_borderTop",
            "get_borderRight",
            "set_borderRight",
            "get_borderBottom",
            "set_borderBottom",
            "get_borderLeft",
            "set_borderLeft",
            "get_borderTopColor",
            "set_borderTopColor",
            "get_borderRightColor",
            "set_borderRightColor",
            "get_borderBottomColor",
            "set_borderBottomColor",
            "get_borderLeftColor",
            "set_borderLeftColor",
            "get_borderTopStyle",
            "set_borderTopStyle",
            "get_borderRightStyle",
            "set_borderRightStyle",
            "get_borderBottomStyle",
            "set_borderBottomStyle",
            "get_borderLeftStyle",
            "set_borderLeftStyle",
            "get_borderTopWidth",
            "set_borderTopWidth",
            "get_borderRightWidth",
            "set_borderRightWidth",
            "get_borderBottomWidth",
            "set_borderBottomWidth",
            "get_borderLeftWidth",
            "set_borderLeftWidth",
            "get_borderWidth",
            "set_borderWidth",
            "get_bottom",
            "set_bottom",
            "get_captionSide",
            "set_captionSide",
            "get_clear",
            "set_clear",
            "get_clip",
            "set_clip",
            "get_color",
            "set_color",
            "get_content",
            "set_content",
            "get_counterIncrement",
            "set_counterIncrement",
            "get_counterReset",
            "set_counterReset",
            "get_cue",
            "set_cue",
            "get_cueAfter",
            "set_cueAfter",
            "get_cueBefore",
            "set_cueBefore",
            "get_cursor",
            "set_cursor",
            "get_direction",
            "set_direction",
            "get_display",
            "set_display",
            "get_elevation",
            "set_elevation",
            "get_emptyCells",
            "set_emptyCells",
            "get_cssFloat",
            "set_cssFloat",
            "get_font",
            "set_font",
            "get_fontFamily",
            "set_fontFamily",
            "get_fontSize",
            "set_fontSize",
            "get_fontSizeAdjust",
            "set_fontSizeAdjust",
            "get_fontStretch",
            "set_fontStretch",
            "get_fontStyle",
            "set_fontStyle",
            "get_fontVariant",
            "set_fontVariant",
            "get_fontWeight",
            "set_fontWeight",
            "get_height",
            "set_height",
            "get_left",
            "set_left",
            "get_letterSpacing",
            "set_letterSpacing",
            "get_lineHeight",
            "set_lineHeight",
            "get_listStyle",
            "set_listStyle",
            "get_listStyleImage",
            "set_listStyleImage",
            "get_listStylePosition",
            "set_listStylePosition",
            "get_listStyleType",
            "set_listStyleType",
            "get_margin",
            "set_margin",
            "get_marginTop",
            "set_marginTop",
            "get_marginRight",
            "set_marginRight",
            "get_marginBottom",
            "set_marginBottom",
            "get_marginLeft",
            "set_marginLeft",
            "get_markerOffset",
            "set_markerOffset",
            "get_marks",
            "set_marks",
            "get_maxHeight",
            "set_maxHeight",
            "get_maxWidth",
            "set_maxWidth",
            "get_minHeight",
            "set_minHeight",
            "get_minWidth",
            "set_minWidth",
            "get_orphans",
            "set_orphans",
            "get_outline",
            "set_outline",
            "get_outlineColor",
            "set_outlineColor",
            "get_outlineStyle",
            "set_outlineStyle",
            "get_outlineWidth",
            "set_outlineWidth",
            "get_overflow",
            "set_overflow",
            "get_padding",
            "set_padding",
            "get_paddingTop",
            "set_paddingTop",
            "get_paddingRight",
            "set_paddingRight",
            "get_paddingBottom",
            "set_paddingBottom",
            "get_paddingLeft",
            "set_paddingLeft",
            "get_page",
            "set_page",
            "get_pageBreakAfter",
            "set_pageBreakAfter",
            "get_pageBreakBefore",
            "set_pageBreakBefore",
            "get_pageBreakInside",
            "set_pageBreakInside",
            "get_pause",
            "set_pause",
            "get_pauseAfter",
            "set_pauseAfter",
            "get_pauseBefore",
            "set_pauseBefore",
            "get_pitch",
            "set_pitch",
            "get_pitchRange",
            "set_pitchRange",
            "get_playDuring",
            "set_playDuring",
            "get_position",
            "set_position",
            "get_quotes",
            "set_quotes",
            "get_richness",
            "set_richness",
            "get_right",
            "set_right",
            "get_size",
            "set_size",
            "get_speak",
            "set_speak",
            "get_speakHeader",
            "set_speakHeader",
            "get_speakNumeral",
            "set_speakNumeral",
            "get_speakPunctuation",
            "set_speakPunctuation",
            "get_speechRate",
            "set_speechRate",
            "get_stress",
            "set_stress",
            "get_tableLayout",
            "set_tableLayout",
            "get_textAlign",
            "set_textAlign",
            "get_textDecoration",
            "set_textDecoration",
            "get_textIndent",
            "set_textIndent",
            "get_textShadow",
            "set_textShadow",
            "get_textTransform",
            "set_textTransform",
            "get_top",
            "set_top",
            "get_unicodeBidi",
            "set_unicodeBidi",
            "get_verticalAlign",
            "set_verticalAlign",
            "get_visibility",
            "set_visibility",
            "get_voiceFamily",
            "set_voiceFamily",
            "get_volume",
            "set_volume",
            "get_whiteSpace",
            "set_whiteSpace",
            "get_widows",
            "set_widows",
            "get_width",
            "set_width",
            "get_wordSpacing",
            "set_wordSpacing",
            "get_zIndex",
            "set_zIndex");

    /**
     * Registers each of the 122 property names with the runtime, all with the same flag value 3,
     * in the same order as the pairs in accessorNames. That order ties the k-th name here to cases
     * 2k and 2k+1 in invokeMember. A name added here also needs get_ and set_ entries in
     * accessorNames and matching cases in the switch. Without them its accessor calls reach the
     * default branch and throw.
     */
    @Override
    public void defineProperties() {
        // First registration, k = 0, so its accessors are cases 0 and 1.
        registerProperty("azimuth", 3);
        registerProperty("background", 3);
        registerProperty("backgroundAttachment", 3);
        registerProperty("backgroundColor", 3);
        registerProperty("backgroundImage", 3);
        registerProperty("backgroundPosition", 3);
        registerProperty("backgroundRepeat", 3);
        // border is registration k = 7, so its getter is case 2·7 = 14 and its setter case 15.
        registerProperty("border", 3);
        registerProperty("borderCollapse", 3);
        registerProperty("borderColor", 3);
        registerProperty("borderSpacing", 3);
        registerProperty("borderStyle", 3);
        registerProperty("borderTop", 3);
        registerProperty("borderRight", 3);
        registerProperty("borderBottom", 3);
        registerProperty("borderLeft", 3);
        // borderTopColor is registration k = 16, giving getter case 32 and setter case 33. The
        // four per-side colour properties occupy cases 32 to 39 in top, right, bottom, left order.
        registerProperty("borderTopColor", 3);
        registerProperty("borderRightColor", 3);
        registerProperty("borderBottomColor", 3);
        registerProperty("borderLeftColor", 3);
        registerProperty("borderTopStyle", 3);
        registerProperty("borderRightStyle", 3);
        registerProperty("borderBottomStyle", 3);
        registerProperty("borderLeftStyle", 3);
        registerProperty("borderTopWidth", 3);
        registerProperty("borderRightWidth", 3);
        registerProperty("borderBottomWidth", 3);
        registerProperty("borderLeftWidth", 3);
        // borderWidth comes after all the per-side border properties here, at k = 28, so its
        // accessors are cases 56 and 57. It does not sit next to borderColor and borderStyle,
        // which appear earlier at k = 9 and 11.
        registerProperty("borderWidth", 3);
        registerProperty("bottom", 3);
        registerProperty("captionSide", 3);
        registerProperty("clear", 3);
        registerProperty("clip", 3);
        registerProperty("color", 3);
        registerProperty("content", 3);
        registerProperty("counterIncrement", 3);
        registerProperty("counterReset", 3);
        registerProperty("cue", 3);
        registerProperty("cueAfter", 3);
        registerProperty("cueBefore", 3);
        registerProperty("cursor", 3);
        registerProperty("direction", 3);
        registerProperty("display", 3);
        registerProperty("elevation", 3);
        registerProperty("emptyCells", 3);
        // Registered as cssFloat, and accessorNames uses get_cssFloat and set_cssFloat. Neither
        // list has an entry spelled float, so scripts reach this property through the cssFloat
        // name. It is k = 45, giving cases 90 and 91.
        registerProperty("cssFloat", 3);
        registerProperty("font", 3);
        registerProperty("fontFamily", 3);
        registerProperty("fontSize", 3);
        registerProperty("fontSizeAdjust", 3);
        registerProperty("fontStretch", 3);
        registerProperty("fontStyle", 3);
        registerProperty("fontVariant", 3);
        registerProperty("fontWeight", 3);
        registerProperty("height", 3);
        registerProperty("left", 3);
        registerProperty("letterSpacing", 3);
        registerProperty("lineHeight", 3);
        registerProperty("listStyle", 3);
        registerProperty("listStyleImage", 3);
        registerProperty("listStylePosition", 3);
        registerProperty("listStyleType", 3);
        // margin is k = 62 and maps to cases 124 and 125. The four side margins follow at k = 63
        // to 66, which is cases 126 to 133.
        registerProperty("margin", 3);
        registerProperty("marginTop", 3);
        registerProperty("marginRight", 3);
        registerProperty("marginBottom", 3);
        registerProperty("marginLeft", 3);
        registerProperty("markerOffset", 3);
        registerProperty("marks", 3);
        registerProperty("maxHeight", 3);
        registerProperty("maxWidth", 3);
        registerProperty("minHeight", 3);
        registerProperty("minWidth", 3);
        registerProperty("orphans", 3);
        registerProperty("outline", 3);
        registerProperty("outlineColor", 3);
        registerProperty("outlineStyle", 3);
        registerProperty("outlineWidth", 3);
        registerProperty("overflow", 3);
        // padding is k = 79 and maps to cases 158 and 159, with its four sides at cases 160 to
        // 167.
        registerProperty("padding", 3);
        registerProperty("paddingTop", 3);
        registerProperty("paddingRight", 3);
        registerProperty("paddingBottom", 3);
        registerProperty("paddingLeft", 3);
        registerProperty("page", 3);
        registerProperty("pageBreakAfter", 3);
        registerProperty("pageBreakBefore", 3);
        registerProperty("pageBreakInside", 3);
        registerProperty("pause", 3);
        registerProperty("pauseAfter", 3);
        registerProperty("pauseBefore", 3);
        registerProperty("pitch", 3);
        registerProperty("pitchRange", 3);
        registerProperty("playDuring", 3);
        registerProperty("position", 3);
        registerProperty("quotes", 3);
        registerProperty("richness", 3);
        registerProperty("right", 3);
        // size is k = 98 and maps to cases 196 and 197.
        registerProperty("size", 3);
        registerProperty("speak", 3);
        registerProperty("speakHeader", 3);
        registerProperty("speakNumeral", 3);
        registerProperty("speakPunctuation", 3);
        registerProperty("speechRate", 3);
        registerProperty("stress", 3);
        registerProperty("tableLayout", 3);
        registerProperty("textAlign", 3);
        registerProperty("textDecoration", 3);
        registerProperty("textIndent", 3);
        registerProperty("textShadow", 3);
        registerProperty("textTransform", 3);
        registerProperty("top", 3);
        registerProperty("unicodeBidi", 3);
        registerProperty("verticalAlign", 3);
        registerProperty("visibility", 3);
        registerProperty("voiceFamily", 3);
        registerProperty("volume", 3);
        registerProperty("whiteSpace", 3);
        registerProperty("widows", 3);
        registerProperty("width", 3);
        registerProperty("wordSpacing", 3);
        // zIndex is the last registration, k = 121, which gives cases 242 and 243, the final pair.
        // New properties appended after it would take cases 244 and 245.
        registerProperty("zIndex", 3);
    }

    /**
     * Returns the static descriptor for Css2Properties, the same class invokeMember casts the
     * wrapped object to. It returns the identical instance on every call.
     */
    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /**
     * Serves every get_ and set_ call for this type. Each getter branch returns directly. Each
     * setter branch leaves the switch through break and reaches the shared return at the end of
     * the method, so a successful setter call always produces undefinedValue(). Failures are
     * reported by throwing JsException, either for a wrong argument count on a setter or for a
     * name that matches no case.
     */
    @Override
    protected JsValue invokeMember(String name, JsValue thisObj, JsValue[] args) {
        // The cast runs before the name lookup. A this value wrapping an object that is not a
        // Css2Properties therefore fails with ClassCastException even when the name is unknown,
        // instead of reaching the unknown-function error. A null wrapped object passes the cast
        // and fails with NullPointerException only when a case calls a method on it.
        Css2Properties cssProperties = (Css2Properties) thisObj.getWrappedObject();

        // indexOf turns the accessor name into its position in accessorNames, and the case labels
        // are exactly those positions. For example, set_fontSize is entry 97, so case 97 calls
        // setFontSize. A name whose index matches no case label, such as a misspelled name or one
        // with a different prefix case, falls through to default.
        switch (accessorNames.indexOf(name)) {
            case 0: // get_AZIMUTH
                // Getter branches ignore args entirely, so calling get_azimuth with any number of
                // arguments returns the same result. The raw Java value from the getter is wrapped
                // by toJsValue before it goes back to the script.
                return toJsValue(cssProperties.getAzimuth());

            case 1: //set_AZIMUTH
                // The arity check runs before the setter is touched. A call with no arguments, or
                // with two, throws JsException and leaves the stored azimuth value unchanged.
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // The argument is converted with JsValue.toString, so a non-string script value
                // reaches setAzimuth as whatever text that conversion produces. This branch does
                // no parsing or validation of the text; any of that happens inside Css2Properties.
                cssProperties.setAzimuth(args[0].toString());
                // break rather than return: control leaves the switch and reaches the final return
                // of undefinedValue(). Every setter case follows this pattern, so none of them
                // passes back the new value.
                break;
            case 2: // get_BACKGROUND
                // background is k = 1, so its getter is case 2 and its setter case 3.
                return toJsValue(cssProperties.getBackground());

            case 3: //set_BACKGROUND
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // The whole argument text is forwarded as one string. Whether setting background
                // also changes backgroundColor or the other background values read through cases 4
                // to 13 is decided inside Css2Properties, not in this dispatcher.
                cssProperties.setBackground(args[0].toString());
                break;
            case 4: // get_BACKGROUND_ATTACHMENT
                return toJsValue(cssProperties.getBackgroundAttachment());

            case 5: //set_BACKGROUND_ATTACHMENT
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBackgroundAttachment(args[0].toString());
                break;
            // backgroundColor is k = 3, so its getter is 2·3 = 6. It still sits inside the
            // background group, which spans cases 2 to 13.
            case 6: // get_BACKGROUND_COLOR
                return toJsValue(cssProperties.getBackgroundColor());

            case 7: //set_BACKGROUND_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // Same contract as every setter: exactly one argument, converted with toString and
                // passed on unchanged.
                cssProperties.setBackgroundColor(args[0].toString());
                break;
            case 8: // get_BACKGROUND_IMAGE
                return toJsValue(cssProperties.getBackgroundImage());

            case 9: //set_BACKGROUND_IMAGE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBackgroundImage(args[0].toString());
                break;
            case 10: // get_BACKGROUND_POSITION
                return toJsValue(cssProperties.getBackgroundPosition());

            case 11: //set_BACKGROUND_POSITION
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBackgroundPosition(args[0].toString());
                break;
            case 12: // get_BACKGROUND_REPEAT
                return toJsValue(cssProperties.getBackgroundRepeat());

            case 13: //set_BACKGROUND_REPEAT
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBackgroundRepeat(args[0].toString());
                break;
            // border is the eighth registration, giving getter 14. Its per-side and per-aspect
            // relatives follow at cases 16 to 57.
            case 14: // get_BORDER
                return toJsValue(cssProperties.getBorder());

            case 15: //set_BORDER
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // A shorthand value is passed to setBorder as a single string. Any splitting into
                // side or colour values, and its effect on later getter results such as
                // getBorderTopColor, happens inside Css2Properties.
                cssProperties.setBorder(args[0].toString());
                break;
            case 16: // get_BORDER_COLLAPSE
                return toJsValue(cssProperties.getBorderCollapse());

            case 17: //set_BORDER_COLLAPSE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderCollapse(args[0].toString());
                break;
            // borderColor is k = 9, giving getter case 18 and setter case 19.
            case 18: // get_BORDER_COLOR
                return toJsValue(cssProperties.getBorderColor());

            case 19: //set_BORDER_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderColor(args[0].toString());
                break;
            case 20: // get_BORDER_SPACING
                return toJsValue(cssProperties.getBorderSpacing());

            case 21: //set_BORDER_SPACING
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderSpacing(args[0].toString());
                break;
            // borderStyle is k = 11, giving cases 22 and 23. It comes right before the four side
            // shorthands at cases 24 to 31.
            case 22: // get_BORDER_STYLE
                return toJsValue(cssProperties.getBorderStyle());

            case 23: //set_BORDER_STYLE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderStyle(args[0].toString());
                break;
            case 24: // get_BORDER_TOP
                return toJsValue(cssProperties.getBorderTop());

            case 25: //set_BORDER_TOP
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderTop(args[0].toString());
                break;
            case 26: // get_BORDER_RIGHT
                return toJsValue(cssProperties.getBorderRight());

            case 27: //set_BORDER_RIGHT
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderRight(args[0].toString());
                break;
            // borderBottom is k = 14, so 2·14 = 28. The sides follow the order top 24, right 26,
            // bottom 28, left 30, and the same order repeats for the colour, style and width
            // groups.
            case 28: // get_BORDER_BOTTOM
                return toJsValue(cssProperties.getBorderBottom());

            case 29: //set_BORDER_BOTTOM
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderBottom(args[0].toString());
                break;
            case 30: // get_BORDER_LEFT
                return toJsValue(cssProperties.getBorderLeft());

            case 31: //set_BORDER_LEFT
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderLeft(args[0].toString());
                break;
            // Start of the per-side colour group: borderTopColor at case 32, then right 34, bottom
            // 36 and left 38.
            case 32: // get_BORDER_TOP_COLOR
                return toJsValue(cssProperties.getBorderTopColor());

            case 33: //set_BORDER_TOP_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderTopColor(args[0].toString());
                break;
            case 34: // get_BORDER_RIGHT_COLOR
                return toJsValue(cssProperties.getBorderRightColor());

            case 35: //set_BORDER_RIGHT_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderRightColor(args[0].toString());
                break;
            case 36: // get_BORDER_BOTTOM_COLOR
                return toJsValue(cssProperties.getBorderBottomColor());

            case 37: //set_BORDER_BOTTOM_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderBottomColor(args[0].toString());
                break;
            case 38: // get_BORDER_LEFT_COLOR
                return toJsValue(cssProperties.getBorderLeftColor());

            case 39: //set_BORDER_LEFT_COLOR
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderLeftColor(args[0].toString());
                break;
            // borderTopStyle is k = 20, giving getter case 40. The per-side style group runs from
            // case 40 to case 47.
            case 40: // get_BORDER_TOP_STYLE
                return toJsValue(cssProperties.getBorderTopStyle());

            case 41: //set_BORDER_TOP_STYLE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderTopStyle(args[0].toString());
                break;
            case 42: // get_BORDER_RIGHT_STYLE
                return toJsValue(cssProperties.getBorderRightStyle());

            case 43: //set_BORDER_RIGHT_STYLE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderRightStyle(args[0].toString());
                break;
            case 44: // get_BORDER_BOTTOM_STYLE
                return toJsValue(cssProperties.getBorderBottomStyle());

            case 45: //set_BORDER_BOTTOM_STYLE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderBottomStyle(args[0].toString());
                break;
            case 46: // get_BORDER_LEFT_STYLE
                return toJsValue(cssProperties.getBorderLeftStyle());

            case 47: //set_BORDER_LEFT_STYLE
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderLeftStyle(args[0].toString());
                break;
            // borderTopWidth is k = 24, giving getter case 48. The per-side width group runs from
            // case 48 to case 55.
            case 48: // get_BORDER_TOP_WIDTH
                return toJsValue(cssProperties.getBorderTopWidth());

            case 49: //set_BORDER_TOP_WIDTH
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderTopWidth(args[0].toString());
                break;
            case 50: // get_BORDER_RIGHT_WIDTH
                return toJsValue(cssProperties.getBorderRightWidth());

            case 51: //set_BORDER_RIGHT_WIDTH
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderRightWidth(args[0].toString());
                break;
            case 52: // get_BORDER_BOTTOM_WIDTH
                return toJsValue(cssProperties.getBorderBottomWidth());

            case 53: //set_BORDER_BOTTOM_WIDTH
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderBottomWidth(args[0].toString());
                break;
            case 54: // get_BORDER_LEFT_WIDTH
                return toJsValue(cssProperties.getBorderLeftWidth());

            case 55: //set_BORDER_LEFT_WIDTH

                // From this setter onward a blank line separates the case label from the check;
                // the behaviour is identical to the earlier setters. A wrong argument count throws
                // before setBorderLeftWidth is called.
                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBorderLeftWidth(args[0].toString());
                break;
            case 56: // get_BORDER_WIDTH
                // borderWidth is k = 28, so case 56. It is the only border property whose case
                // comes after the side-specific width cases.
                return toJsValue(cssProperties.getBorderWidth());

            case 57: //set_BORDER_WIDTH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // The text from args[0].toString() is forwarded unchanged, as in every other
                // setter branch.
                cssProperties.setBorderWidth(args[0].toString());
                break;
            case 58: // get_BOTTOM
                return toJsValue(cssProperties.getBottom());

            case 59: //set_BOTTOM

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setBottom(args[0].toString());
                break;
            case 60: // get_CAPTION_SIDE
                return toJsValue(cssProperties.getCaptionSide());

            case 61: //set_CAPTION_SIDE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCaptionSide(args[0].toString());
                break;
            case 62: // get_CLEAR
                return toJsValue(cssProperties.getClear());

            case 63: //set_CLEAR

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setClear(args[0].toString());
                break;
            case 64: // get_CLIP
                return toJsValue(cssProperties.getClip());

            case 65: //set_CLIP

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setClip(args[0].toString());
                break;
            case 66: // get_COLOR
                // color is k = 33, so its getter is case 66. Its name differs from backgroundColor
                // at case 6, and each reads its own Css2Properties getter.
                return toJsValue(cssProperties.getColor());

            case 67: //set_COLOR

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // A value that is not a string on the script side still arrives as text, because
                // the conversion is args[0].toString(), not a typed extraction.
                cssProperties.setColor(args[0].toString());
                break;
            case 68: // get_CONTENT
                return toJsValue(cssProperties.getContent());

            case 69: //set_CONTENT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setContent(args[0].toString());
                break;
            case 70: // get_COUNTER_INCREMENT
                return toJsValue(cssProperties.getCounterIncrement());

            case 71: //set_COUNTER_INCREMENT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCounterIncrement(args[0].toString());
                break;
            case 72: // get_COUNTER_RESET
                return toJsValue(cssProperties.getCounterReset());

            case 73: //set_COUNTER_RESET

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCounterReset(args[0].toString());
                break;
            case 74: // get_CUE
                return toJsValue(cssProperties.getCue());

            case 75: //set_CUE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCue(args[0].toString());
                break;
            case 76: // get_CUE_AFTER
                return toJsValue(cssProperties.getCueAfter());

            case 77: //set_CUE_AFTER

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCueAfter(args[0].toString());
                break;
            case 78: // get_CUE_BEFORE
                return toJsValue(cssProperties.getCueBefore());

            case 79: //set_CUE_BEFORE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCueBefore(args[0].toString());
                break;
            case 80: // get_CURSOR
                return toJsValue(cssProperties.getCursor());

            case 81: //set_CURSOR

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setCursor(args[0].toString());
                break;
            case 82: // get_DIRECTION
                return toJsValue(cssProperties.getDirection());

            case 83: //set_DIRECTION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setDirection(args[0].toString());
                break;
            case 84: // get_DISPLAY
                return toJsValue(cssProperties.getDisplay());

            case 85: //set_DISPLAY

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setDisplay(args[0].toString());
                break;
            case 86: // get_ELEVATION
                return toJsValue(cssProperties.getElevation());

            case 87: //set_ELEVATION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setElevation(args[0].toString());
                break;
            case 88: // get_EMPTY_CELLS
                return toJsValue(cssProperties.getEmptyCells());

            case 89: //set_EMPTY_CELLS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setEmptyCells(args[0].toString());
                break;
            case 90: // get_CSS_FLOAT
                // Case 90 corresponds to registration k = 45, cssFloat. The Java getter also
                // carries the css prefix.
                return toJsValue(cssProperties.getCssFloat());

            case 91: //set_CSS_FLOAT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // Setting cssFloat needs exactly one argument, like every setter. Two arguments
                // throw even if the second one is ignored by the caller.
                cssProperties.setCssFloat(args[0].toString());
                break;
            case 92: // get_FONT
                // font is k = 46, so its getter is case 92. The font group, font through
                // fontWeight, spans cases 92 to 107.
                return toJsValue(cssProperties.getFont());

            case 93: //set_FONT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // The font shorthand text is handed over as one string. Its effect on fontSize or
                // fontFamily read back through cases 94 and 96 depends on Css2Properties.
                cssProperties.setFont(args[0].toString());
                break;
            case 94: // get_FONT_FAMILY
                return toJsValue(cssProperties.getFontFamily());

            case 95: //set_FONT_FAMILY

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontFamily(args[0].toString());
                break;
            case 96: // get_FONT_SIZE
                // fontSize is k = 48, so 2·48 = 96. The matching setter is case 97.
                return toJsValue(cssProperties.getFontSize());

            case 97: //set_FONT_SIZE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // The setter receives text, so a numeric size from the script is first converted
                // by toString before setFontSize sees it.
                cssProperties.setFontSize(args[0].toString());
                break;
            case 98: // get_FONT_SIZE_ADJUST
                return toJsValue(cssProperties.getFontSizeAdjust());

            case 99: //set_FONT_SIZE_ADJUST

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontSizeAdjust(args[0].toString());
                break;
            case 100: // get_FONT_STRETCH
                return toJsValue(cssProperties.getFontStretch());

            case 101: //set_FONT_STRETCH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontStretch(args[0].toString());
                break;
            case 102: // get_FONT_STYLE
                return toJsValue(cssProperties.getFontStyle());

            case 103: //set_FONT_STYLE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontStyle(args[0].toString());
                break;
            case 104: // get_FONT_VARIANT
                return toJsValue(cssProperties.getFontVariant());

            case 105: //set_FONT_VARIANT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontVariant(args[0].toString());
                break;
            case 106: // get_FONT_WEIGHT
                return toJsValue(cssProperties.getFontWeight());

            case 107: //set_FONT_WEIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setFontWeight(args[0].toString());
                break;
            case 108: // get_HEIGHT
                // height is k = 54, giving cases 108 and 109.
                return toJsValue(cssProperties.getHeight());

            case 109: //set_HEIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setHeight(args[0].toString());
                break;
            case 110: // get_LEFT
                return toJsValue(cssProperties.getLeft());

            case 111: //set_LEFT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setLeft(args[0].toString());
                break;
            case 112: // get_LETTER_SPACING
                return toJsValue(cssProperties.getLetterSpacing());

            case 113: //set_LETTER_SPACING

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setLetterSpacing(args[0].toString());
                break;
            case 114: // get_LINE_HEIGHT
                return toJsValue(cssProperties.getLineHeight());

            case 115: //set_LINE_HEIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setLineHeight(args[0].toString());
                break;
            case 116: // get_LIST_STYLE
                return toJsValue(cssProperties.getListStyle());

            case 117: //set_LIST_STYLE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setListStyle(args[0].toString());
                break;
            case 118: // get_LIST_STYLE_IMAGE
                return toJsValue(cssProperties.getListStyleImage());

            case 119: //set_LIST_STYLE_IMAGE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setListStyleImage(args[0].toString());
                break;
            case 120: // get_LIST_STYLE_POSITION
                return toJsValue(cssProperties.getListStylePosition());

            case 121: //set_LIST_STYLE_POSITION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setListStylePosition(args[0].toString());
                break;
            case 122: // get_LIST_STYLE_TYPE
                return toJsValue(cssProperties.getListStyleType());

            case 123: //set_LIST_STYLE_TYPE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setListStyleType(args[0].toString());
                break;
            case 124: // get_MARGIN
                // margin is k = 62, giving getter case 124.
                return toJsValue(cssProperties.getMargin());

            case 125: //set_MARGIN

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // As with background, border and font, the shorthand text goes through whole.
                // Individual sides at cases 126 to 133 are read through their own getters.
                cssProperties.setMargin(args[0].toString());
                break;
            case 126: // get_MARGIN_TOP
                return toJsValue(cssProperties.getMarginTop());

            case 127: //set_MARGIN_TOP

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarginTop(args[0].toString());
                break;
            case 128: // get_MARGIN_RIGHT
                return toJsValue(cssProperties.getMarginRight());

            case 129: //set_MARGIN_RIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarginRight(args[0].toString());
                break;
            case 130: // get_MARGIN_BOTTOM
                return toJsValue(cssProperties.getMarginBottom());

            case 131: //set_MARGIN_BOTTOM

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarginBottom(args[0].toString());
                break;
            case 132: // get_MARGIN_LEFT
                return toJsValue(cssProperties.getMarginLeft());

            case 133: //set_MARGIN_LEFT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarginLeft(args[0].toString());
                break;
            case 134: // get_MARKER_OFFSET
                return toJsValue(cssProperties.getMarkerOffset());

            case 135: //set_MARKER_OFFSET

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarkerOffset(args[0].toString());
                break;
            case 136: // get_MARKS
                return toJsValue(cssProperties.getMarks());

            case 137: //set_MARKS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMarks(args[0].toString());
                break;
            case 138: // get_MAX_HEIGHT
                return toJsValue(cssProperties.getMaxHeight());

            case 139: //set_MAX_HEIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMaxHeight(args[0].toString());
                break;
            case 140: // get_MAX_WIDTH
                return toJsValue(cssProperties.getMaxWidth());

            case 141: //set_MAX_WIDTH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMaxWidth(args[0].toString());
                break;
            case 142: // get_MIN_HEIGHT
                return toJsValue(cssProperties.getMinHeight());

            case 143: //set_MIN_HEIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMinHeight(args[0].toString());
                break;
            case 144: // get_MIN_WIDTH
                return toJsValue(cssProperties.getMinWidth());

            case 145: //set_MIN_WIDTH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setMinWidth(args[0].toString());
                break;
            case 146: // get_ORPHANS
                // orphans is k = 73, giving cases 146 and 147.
                return toJsValue(cssProperties.getOrphans());

            case 147: //set_ORPHANS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // Although orphans is count-like, the setter still receives the String from
                // args[0].toString(). This branch never passes a number.
                cssProperties.setOrphans(args[0].toString());
                break;
            case 148: // get_OUTLINE
                return toJsValue(cssProperties.getOutline());

            case 149: //set_OUTLINE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setOutline(args[0].toString());
                break;
            case 150: // get_OUTLINE_COLOR
                return toJsValue(cssProperties.getOutlineColor());

            case 151: //set_OUTLINE_COLOR

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setOutlineColor(args[0].toString());
                break;
            case 152: // get_OUTLINE_STYLE
                return toJsValue(cssProperties.getOutlineStyle());

            case 153: //set_OUTLINE_STYLE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setOutlineStyle(args[0].toString());
                break;
            case 154: // get_OUTLINE_WIDTH
                return toJsValue(cssProperties.getOutlineWidth());

            case 155: //set_OUTLINE_WIDTH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setOutlineWidth(args[0].toString());
                break;
            case 156: // get_OVERFLOW
                return toJsValue(cssProperties.getOverflow());

            case 157: //set_OVERFLOW

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setOverflow(args[0].toString());
                break;
            case 158: // get_PADDING
                // padding is k = 79, so its getter is case 158. The per-side padding cases 160 to
                // 167 follow in top, right, bottom, left order.
                return toJsValue(cssProperties.getPadding());

            case 159: //set_PADDING

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPadding(args[0].toString());
                break;
            case 160: // get_PADDING_TOP
                return toJsValue(cssProperties.getPaddingTop());

            case 161: //set_PADDING_TOP

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPaddingTop(args[0].toString());
                break;
            case 162: // get_PADDING_RIGHT
                return toJsValue(cssProperties.getPaddingRight());

            case 163: //set_PADDING_RIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPaddingRight(args[0].toString());
                break;
            case 164: // get_PADDING_BOTTOM
                return toJsValue(cssProperties.getPaddingBottom());

            case 165: //set_PADDING_BOTTOM

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPaddingBottom(args[0].toString());
                break;
            case 166: // get_PADDING_LEFT
                return toJsValue(cssProperties.getPaddingLeft());

            case 167: //set_PADDING_LEFT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPaddingLeft(args[0].toString());
                break;
            case 168: // get_PAGE
                // page is k = 84, giving cases 168 and 169. The page-break properties follow at
                // cases 170 to 175.
                return toJsValue(cssProperties.getPage());

            case 169: //set_PAGE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPage(args[0].toString());
                break;
            case 170: // get_PAGE_BREAK_AFTER
                return toJsValue(cssProperties.getPageBreakAfter());

            case 171: //set_PAGE_BREAK_AFTER

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPageBreakAfter(args[0].toString());
                break;
            case 172: // get_PAGE_BREAK_BEFORE
                return toJsValue(cssProperties.getPageBreakBefore());

            case 173: //set_PAGE_BREAK_BEFORE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPageBreakBefore(args[0].toString());
                break;
            case 174: // get_PAGE_BREAK_INSIDE
                return toJsValue(cssProperties.getPageBreakInside());

            case 175: //set_PAGE_BREAK_INSIDE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPageBreakInside(args[0].toString());
                break;
            case 176: // get_PAUSE
                // pause is k = 88, giving case 176. pauseAfter and pauseBefore follow at 178 and
                // 180.
                return toJsValue(cssProperties.getPause());

            case 177: //set_PAUSE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPause(args[0].toString());
                break;
            case 178: // get_PAUSE_AFTER
                return toJsValue(cssProperties.getPauseAfter());

            case 179: //set_PAUSE_AFTER

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPauseAfter(args[0].toString());
                break;
            case 180: // get_PAUSE_BEFORE
                return toJsValue(cssProperties.getPauseBefore());

            case 181: //set_PAUSE_BEFORE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPauseBefore(args[0].toString());
                break;
            case 182: // get_PITCH
                return toJsValue(cssProperties.getPitch());

            case 183: //set_PITCH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPitch(args[0].toString());
                break;
            case 184: // get_PITCH_RANGE
                return toJsValue(cssProperties.getPitchRange());

            case 185: //set_PITCH_RANGE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPitchRange(args[0].toString());
                break;
            case 186: // get_PLAY_DURING
                return toJsValue(cssProperties.getPlayDuring());

            case 187: //set_PLAY_DURING

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPlayDuring(args[0].toString());
                break;
            case 188: // get_POSITION
                // position is k = 94, so 2·94 = 188. Its setter is case 189.
                return toJsValue(cssProperties.getPosition());

            case 189: //set_POSITION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setPosition(args[0].toString());
                break;
            case 190: // get_QUOTES
                return toJsValue(cssProperties.getQuotes());

            case 191: //set_QUOTES

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setQuotes(args[0].toString());
                break;
            case 192: // get_RICHNESS
                return toJsValue(cssProperties.getRichness());

            case 193: //set_RICHNESS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setRichness(args[0].toString());
                break;
            case 194: // get_RIGHT
                return toJsValue(cssProperties.getRight());

            case 195: //set_RIGHT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setRight(args[0].toString());
                break;
            case 196: // get_SIZE
                // size is k = 98, giving getter case 196.
                return toJsValue(cssProperties.getSize());

            case 197: //set_SIZE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSize(args[0].toString());
                break;
            case 198: // get_SPEAK
                return toJsValue(cssProperties.getSpeak());

            case 199: //set_SPEAK

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSpeak(args[0].toString());
                break;
            case 200: // get_SPEAK_HEADER
                return toJsValue(cssProperties.getSpeakHeader());

            case 201: //set_SPEAK_HEADER

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSpeakHeader(args[0].toString());
                break;
            case 202: // get_SPEAK_NUMERAL
                return toJsValue(cssProperties.getSpeakNumeral());

            case 203: //set_SPEAK_NUMERAL

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSpeakNumeral(args[0].toString());
                break;
            case 204: // get_SPEAK_PUNCTUATION
                return toJsValue(cssProperties.getSpeakPunctuation());

            case 205: //set_SPEAK_PUNCTUATION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSpeakPunctuation(args[0].toString());
                break;
            case 206: // get_SPEECH_RATE
                // speechRate is k = 103, giving getter 206 and setter 207.
                return toJsValue(cssProperties.getSpeechRate());

            case 207: //set_SPEECH_RATE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setSpeechRate(args[0].toString());
                break;
            case 208: // get_STRESS
                return toJsValue(cssProperties.getStress());

            case 209: //set_STRESS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setStress(args[0].toString());
                break;
            case 210: // get_TABLE_LAYOUT
                return toJsValue(cssProperties.getTableLayout());

            case 211: //set_TABLE_LAYOUT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTableLayout(args[0].toString());
                break;
            case 212: // get_TEXT_ALIGN
                // textAlign is k = 106, giving case 212. The text group runs from 212 to 221.
                return toJsValue(cssProperties.getTextAlign());

            case 213: //set_TEXT_ALIGN

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTextAlign(args[0].toString());
                break;
            case 214: // get_TEXT_DECORATION
                return toJsValue(cssProperties.getTextDecoration());

            case 215: //set_TEXT_DECORATION

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTextDecoration(args[0].toString());
                break;
            case 216: // get_TEXT_INDENT
                return toJsValue(cssProperties.getTextIndent());

            case 217: //set_TEXT_INDENT

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTextIndent(args[0].toString());
                break;
            case 218: // get_TEXT_SHADOW
                return toJsValue(cssProperties.getTextShadow());

            case 219: //set_TEXT_SHADOW

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTextShadow(args[0].toString());
                break;
            case 220: // get_TEXT_TRANSFORM
                return toJsValue(cssProperties.getTextTransform());

            case 221: //set_TEXT_TRANSFORM

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTextTransform(args[0].toString());
                break;
            case 222: // get_TOP
                // top is k = 111, giving case 222. It is separate from the border and margin top
                // values at cases 24 and 126.
                return toJsValue(cssProperties.getTop());

            case 223: //set_TOP

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setTop(args[0].toString());
                break;
            case 224: // get_UNICODE_BIDI
                return toJsValue(cssProperties.getUnicodeBidi());

            case 225: //set_UNICODE_BIDI

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setUnicodeBidi(args[0].toString());
                break;
            case 226: // get_VERTICAL_ALIGN
                return toJsValue(cssProperties.getVerticalAlign());

            case 227: //set_VERTICAL_ALIGN

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setVerticalAlign(args[0].toString());
                break;
            case 228: // get_VISIBILITY
                return toJsValue(cssProperties.getVisibility());

            case 229: //set_VISIBILITY

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setVisibility(args[0].toString());
                break;
            case 230: // get_VOICE_FAMILY
                return toJsValue(cssProperties.getVoiceFamily());

            case 231: //set_VOICE_FAMILY

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setVoiceFamily(args[0].toString());
                break;
            case 232: // get_VOLUME
                return toJsValue(cssProperties.getVolume());

            case 233: //set_VOLUME

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setVolume(args[0].toString());
                break;
            case 234: // get_WHITE_SPACE
                return toJsValue(cssProperties.getWhiteSpace());

            case 235: //set_WHITE_SPACE

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setWhiteSpace(args[0].toString());
                break;
            case 236: // get_WIDOWS
                return toJsValue(cssProperties.getWidows());

            case 237: //set_WIDOWS

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setWidows(args[0].toString());
                break;
            case 238: // get_WIDTH
                // width is k = 119, giving case 238. It differs from borderWidth (56) and
                // outlineWidth (154).
                return toJsValue(cssProperties.getWidth());

            case 239: //set_WIDTH

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setWidth(args[0].toString());
                break;
            case 240: // get_WORD_SPACING
                return toJsValue(cssProperties.getWordSpacing());

            case 241: //set_WORD_SPACING

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                cssProperties.setWordSpacing(args[0].toString());
                break;
            case 242: // get_Z_INDEX
                // Highest getter index, 242 = 2·121, for the last registered property.
                return toJsValue(cssProperties.getZIndex());

            case 243: //set_Z_INDEX

                if (args.length != 1)
                    throw new JsException(invalidArgsMessage);
                // Last setter, case 243. After its break, control reaches the shared undefined
                // return like every other setter.
                cssProperties.setZIndex(args[0].toString());
                break;

            // Reached when the name's index has no case label, for example a name missing from
            // accessorNames or a later pair added to the list without cases. It throws instead of
            // returning undefined, so the script sees an error rather than a silent no-op.
            default:
                throw new JsException("unknown function");
        }

        // Only setter branches get here, since getters return inside the switch and the default
        // branch throws. The script therefore sees undefined as the result of a successful set_
        // call.
        return undefinedValue();
    }

    /**
     * Names CssStyleDeclaration as the parent type for the runtime. The descriptor is fetched from
     * TypeChecks on every call instead of being cached in a static field like typeInfo.
     */
    @Override
    protected TypeInfo getSuperTypeInfo() {
        return TypeChecks.typeOf(CssStyleDeclaration.class);
    }
}
