/*
 * Defines the fixed vocabulary used for CSS handling: the style sheet media type, short unit
 * codes, pseudo-element names, keyword text, prebuilt keyword, length and colour objects, and
 * property names. There is no logic beyond static initialisation. Every member is a static final
 * constant inside a nested final class that outside code cannot instantiate. The String and short
 * groups are constant variables, so their values are copied into each class that reads them.
 * CssKeywords instead builds objects through the CssInherit, CssLength, CssString and CssColor
 * factories when that nested class is first initialised. Keyword text appears twice: as plain
 * strings in CssKeywords2 and as CssString objects in CssKeywords, and nothing in the code keeps
 * the two lists in step.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.css7.CssColor;
import com.aspose.imaging.internal.css7.CssInherit;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css7.CssString;

/**
 * Final, with a private constructor and only static members, so it serves purely as a namespace
 * for the nested classes. Java does not initialise an outer class when one of its static nested
 * classes is initialised. The one field declared directly here is a constant variable. So reaching
 * CssKeywords or CssPropertyNames through this class runs no code in it.
 */
public final class ColorConstants {
    /**
     * Holds the registered media type for style sheets. Because the field is static final and set
     * from a literal, Java treats it as a constant variable and copies its text into every class
     * that reads it. A change here reaches those readers only when they are recompiled as well.
     * The name is in lower camel case, unlike every other constant here, so it must be referenced
     * exactly as written.
     */
    public static final String cssMimeType = "text/css";

    /**
     * Private, so no instance can be made from outside. Private access in Java spans the whole
     * top-level class, so code in the nested classes could still call it, but none of the code
     * shown does.
     */
    private ColorConstants() {
    }

    /**
     * Holds short codes whose meaning the code shown does not state, so refer to them only by
     * these names. CssKeywords passes its codes as literal (short) values rather than through
     * these fields. For example, LENGTH_50_2 uses (short) 2, which equals UNIT_2 only while UNIT_2
     * keeps the value 2. Changing a value here therefore leaves every prebuilt length unchanged.
     */
    public final static class UnitCodes {
        /**
         * The literal 0 is an int. Java lets an int constant that fits the target range be
         * assigned to a short field without a cast. Method arguments get no such narrowing, which
         * is why CssKeywords writes (short) before each code it passes to CssLength.of.
         */
        public static final short UNIT_0 = 0;
        public static final short UNIT_1 = 1;
        public static final short UNIT_2 = 2;
        public static final short UNIT_3 = 3;
        public static final short UNIT_4 = 4;
        public static final short UNIT_5 = 5;
        public static final short UNIT_6 = 6;
        /**
         * The sequence jumps from 6 to 11, so codes 7 to 10 have no name here and a value in that
         * range matches none of these fields. The code 30 used by CssKeywords.LENGTH_1_30 is also
         * absent from this group.
         */
        public static final short UNIT_11 = 11;

        /**
         * Private and never called, so no UnitCodes instance exists; only the static shorts are
         * used.
         */
        private UnitCodes() {
        }
    }

    /**
     * Pseudo-element names without their leading colons. Selector text such as ::after must have
     * its colons stripped before it can equal the after field, because String.equals compares
     * every character. The texts equal CssKeywords2.BEFORE and CssKeywords2.AFTER. Identical
     * string literals are one interned object in Java, so even == holds between those fields. A
     * String cut from parsed input is a new object, however, and must be compared with equals.
     */
    public final static class PseudoElementKeywords {
        /**
         * Lower case, like every value in this class. Input written as Before equals this field
         * only after lower-casing, or through equalsIgnoreCase.
         */
        public static final String before = "before";
        public static final String after = "after";

        /**
         * Private and unused, so the two strings are reached only as static fields.
         */
        private PseudoElementKeywords() {
        }

    }

    /**
     * Plain String forms of CSS keywords. Each one is a constant variable, so it can be a case
     * label in a switch on a String. All texts are lower case, while String.equals is
     * case-sensitive and CSS keywords match regardless of ASCII case. For example, input Bold must
     * become bold before it equals BOLD.
     */
    public final static class CssKeywords2 {
        /**
         * Its counterpart CssKeywords.INHERIT is a CssInherit object, not a CssString built from
         * this text. So CssKeywords has no CssString for inherit, and a search of its CssString
         * fields by text will never find one.
         */
        public static final String INHERIT = "inherit";
        /**
         * The text has no exclamation mark, so the declaration suffix !important must lose its !
         * before it equals this field. No field of CssKeywords carries this word.
         */
        public static final String IMPORTANT = "important";
        /**
         * A punctuation mark kept among the keywords. CssKeywords.COMMA wraps the same single
         * character through ofIdentifier, so both groups represent it the same way they represent
         * words.
         */
        public static final String COMMA = ",";
        /**
         * The spelled-out word, not the digit: "0".equals(ZERO) is false. CssKeywords has no
         * CssString with this text.
         */
        public static final String ZERO = "zero";
        /**
         * A single character. Like IMPORTANT and ZERO, it has no CssString twin in CssKeywords.
         */
        public static final String ASTERISK = "*";
        /**
         * From here down to TRANSPARENT, the fields follow the names and order of the CssString
         * list in CssKeywords. The one exception is CURRENTCOLOR, which sits here between
         * VERTICAL_LR and OBJECTS but comes last in CssKeywords. Matching orders make it easy to
         * check that a new keyword went into both lists, since nothing in the code ties them
         * together.
         */
        public static final String SCROLL = "scroll";
        public static final String FIXED = "fixed";
        public static final String AUTO = "auto";
        public static final String NONE = "none";
        public static final String NORMAL = "normal";
        /**
         * LEFT_SIDE through RIGHTWARDS, together with BEHIND, are the direction words of the
         * azimuth property named by CssPropertyNames.AZIMUTH. LEFT, CENTER and RIGHT in this run
         * are the same constants other properties use, so the word alone cannot tell which
         * property it came from.
         */
        public static final String LEFT_SIDE = "left-side";
        public static final String FAR_LEFT = "far-left";
        public static final String LEFT = "left";
        public static final String CENTER_LEFT = "center-left";
        public static final String CENTER = "center";
        public static final String CENTER_RIGHT = "center-right";
        public static final String RIGHT = "right";
        public static final String FAR_RIGHT = "far-right";
        public static final String RIGHT_SIDE = "right-side";
        public static final String BEHIND = "behind";
        public static final String LEFTWARDS = "leftwards";
        public static final String RIGHTWARDS = "rightwards";
        /**
         * COVER and CONTAIN are sizing words shared by background-size and object-fit. One
         * constant serves both properties, so the property being parsed decides what a match
         * means.
         */
        public static final String COVER = "cover";
        public static final String CONTAIN = "contain";
        public static final String BASELINE = "baseline";
        public static final String SUB = "sub";
        public static final String SUPER = "super";
        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
        public static final String STRETCH = "stretch";
        /**
         * REPEAT, ROUND, SPACE and STRETCH together form the border-image-repeat words. REPEAT and
         * SPACE also fit background-repeat, whose other words REPEAT_X, REPEAT_Y and NO_REPEAT are
         * declared much further down.
         */
        public static final String REPEAT = "repeat";
        public static final String ROUND = "round";
        public static final String SPACE = "space";
        public static final String FILL = "fill";
        /**
         * THIN, MEDIUM and THICK name border and outline widths. MEDIUM is also the midpoint of
         * the font-size scale from XX_SMALL to XXX_LARGE below, and of the spoken pitch, volume
         * and rate scales. So the one string "medium" reaches code for all of those properties.
         */
        public static final String THIN = "thin";
        public static final String MEDIUM = "medium";
        public static final String THICK = "thick";
        /**
         * CENTRAL down to CAPS_HEIGHT are baseline names used by alignment-baseline and
         * dominant-baseline, both listed in CssPropertyNames. MIDDLE also fits vertical-align,
         * alongside BASELINE, SUB, SUPER, TOP and BOTTOM above.
         */
        public static final String CENTRAL = "central";
        public static final String MIDDLE = "middle";
        public static final String AFTER_EDGE = "after-edge";
        public static final String TEXT_AFTER_EDGE = "text-after-edge";
        public static final String IDEOGRAPHIC = "ideographic";
        public static final String ALPHABETIC = "alphabetic";
        public static final String MATHEMATICAL = "mathematical";
        public static final String USE_SCRIPT = "use-script";
        public static final String BEFORE_EDGE = "before-edge";
        public static final String TEXT_BEFORE_EDGE = "text-before-edge";
        public static final String HANGING = "hanging";
        public static final String CAPS_HEIGHT = "caps-height";
        /**
         * The CSS-wide word initial is an ordinary string here and an ordinary CssString in
         * CssKeywords. The word inherit, by contrast, has its own CssInherit object there. Code
         * that handles both words alike must therefore accept two different value types.
         */
        public static final String INITIAL = "initial";
        /**
         * BELOW, LEVEL, ABOVE, HIGHER and LOWER are the words of the elevation property. HIGHER
         * and LOWER adjust relative to an inherited angle, while the other three name fixed
         * positions.
         */
        public static final String BELOW = "below";
        public static final String LEVEL = "level";
        public static final String ABOVE = "above";
        public static final String HIGHER = "higher";
        public static final String LOWER = "lower";
        /**
         * XX_SMALL to XXX_LARGE form the absolute font-size scale, with MEDIUM above as its middle
         * step. LARGER and SMALLER are relative steps from the parent size, not points on that
         * scale.
         */
        public static final String XX_SMALL = "xx-small";
        public static final String X_SMALL = "x-small";
        public static final String SMALL = "small";
        public static final String LARGE = "large";
        public static final String X_LARGE = "x-large";
        public static final String XX_LARGE = "xx-large";
        public static final String XXX_LARGE = "xxx-large";
        public static final String LARGER = "larger";
        public static final String SMALLER = "smaller";
        /**
         * X_LOW to X_HIGH, X_SOFT to X_LOUD, and X_SLOW to SLOWER are graded scales for spoken
         * output, used by pitch, volume and speech-rate in CssPropertyNames. Each scale reuses the
         * single MEDIUM constant as its midpoint instead of declaring its own.
         */
        public static final String X_LOW = "x-low";
        public static final String LOW = "low";
        public static final String HIGH = "high";
        public static final String X_HIGH = "x-high";
        public static final String X_SOFT = "x-soft";
        public static final String SOFT = "soft";
        public static final String LOUD = "loud";
        public static final String X_LOUD = "x-loud";
        public static final String X_SLOW = "x-slow";
        public static final String SLOW = "slow";
        public static final String FAST = "fast";
        public static final String X_FAST = "x-fast";
        public static final String FASTER = "faster";
        public static final String SLOWER = "slower";
        public static final String X_WEAK = "x-weak";
        public static final String WEAK = "weak";
        public static final String STRONG = "strong";
        public static final String X_STRONG = "x-strong";
        public static final String HERE = "here";
        public static final String BOLD = "bold";
        public static final String CURRENT = "current";
        public static final String ROOT = "root";
        public static final String PARENT = "parent";
        public static final String NEW = "new";
        public static final String MODAL = "modal";
        public static final String ALL = "all";
        /**
         * TEXT_TOP and TEXT_BOTTOM are vertical-align words. They are separate strings from TOP
         * and BOTTOM, so a match on "top" never covers "text-top".
         */
        public static final String TEXT_TOP = "text-top";
        public static final String TEXT_BOTTOM = "text-bottom";
        public static final String MIX = "mix";
        public static final String LAST = "last";
        public static final String STYLISTIC = "stylistic";
        public static final String HISTORICAL_FORMS = "historical-forms";
        public static final String STYLESET = "styleset";
        public static final String CHARACTER_VARIANT = "character-variant";
        public static final String SWASH = "swash";
        public static final String ORNAMENTS = "ornaments";
        public static final String ANNOTATION = "annotation";
        public static final String FROM_IMAGE = "from-image";
        public static final String SNAP = "snap";
        /**
         * REPEAT_X, REPEAT_Y and NO_REPEAT complete the background-repeat words. The text uses
         * hyphens and the Java names use underscores; every multi-word constant in this class
         * follows that rule, e.g. "no-repeat" becomes NO_REPEAT.
         */
        public static final String REPEAT_X = "repeat-x";
        public static final String REPEAT_Y = "repeat-y";
        public static final String NO_REPEAT = "no-repeat";
        /**
         * HIDDEN through OUTSET are border-style words. HIDDEN also fits overflow and visibility,
         * and INSET also appears in box-shadow, so a caller must know the property before acting
         * on a match.
         */
        public static final String HIDDEN = "hidden";
        public static final String DOTTED = "dotted";
        public static final String DASHED = "dashed";
        public static final String SOLID = "solid";
        public static final String DOUBLE = "double";
        public static final String GROOVE = "groove";
        public static final String RIDGE = "ridge";
        public static final String INSET = "inset";
        public static final String OUTSET = "outset";
        /**
         * COLLAPSE and SEPARATE are the border-collapse words. COLLAPSE also fits visibility, next
         * to VISIBLE and HIDDEN.
         */
        public static final String COLLAPSE = "collapse";
        public static final String SEPARATE = "separate";
        /**
         * STATIC, RELATIVE and ABSOLUTE, plus FIXED near the top, are the position words. FIXED is
         * one string shared with background-attachment, where it sits beside SCROLL.
         */
        public static final String STATIC = "static";
        public static final String RELATIVE = "relative";
        public static final String ABSOLUTE = "absolute";
        /**
         * Cursor words. The compass prefixes keep their letters in the Java names, e.g.
         * "ne-resize" becomes NE_RESIZE and "s-resize" becomes S_RESIZE.
         */
        public static final String CROSSHAIR = "crosshair";
        public static final String DEFAULT = "default";
        public static final String POINTER = "pointer";
        public static final String MOVE = "move";
        public static final String E_RESIZE = "e-resize";
        public static final String NE_RESIZE = "ne-resize";
        public static final String NW_RESIZE = "nw-resize";
        public static final String N_RESIZE = "n-resize";
        public static final String SE_RESIZE = "se-resize";
        public static final String SW_RESIZE = "sw-resize";
        public static final String S_RESIZE = "s-resize";
        public static final String W_RESIZE = "w-resize";
        public static final String TEXT = "text";
        public static final String WAIT = "wait";
        public static final String HELP = "help";
        public static final String PROGRESS = "progress";
        /**
         * Display words. The table- family spells out each box kind, e.g. "table-header-group"
         * becomes TABLE_HEADER_GROUP. NONE from the top also belongs to this property.
         */
        public static final String INLINE = "inline";
        public static final String BLOCK = "block";
        public static final String RUN_IN = "run-in";
        public static final String LIST_ITEM = "list-item";
        public static final String INLINE_BLOCK = "inline-block";
        public static final String TABLE = "table";
        public static final String INLINE_TABLE = "inline-table";
        public static final String TABLE_ROW_GROUP = "table-row-group";
        public static final String TABLE_HEADER_GROUP = "table-header-group";
        public static final String TABLE_FOOTER_GROUP = "table-footer-group";
        public static final String TABLE_ROW = "table-row";
        public static final String TABLE_COLUMN_GROUP = "table-column-group";
        public static final String TABLE_COLUMN = "table-column";
        public static final String TABLE_CELL = "table-cell";
        public static final String TABLE_CAPTION = "table-caption";
        /**
         * BOTH joins LEFT, RIGHT and NONE as the words of clear. VISIBLE pairs with HIDDEN for
         * visibility and overflow.
         */
        public static final String BOTH = "both";
        public static final String VISIBLE = "visible";
        /**
         * LTR and RTL are the two direction values. The text is lower case, so an input of RTL
         * must be lower-cased before it equals this field.
         */
        public static final String LTR = "ltr";
        public static final String RTL = "rtl";
        /**
         * LOOSE and STRICT are line-break words, and KEEP_ALL and BREAK_ALL are word-break words.
         * NORMAL at the top completes both sets.
         */
        public static final String LOOSE = "loose";
        public static final String STRICT = "strict";
        public static final String KEEP_ALL = "keep-all";
        public static final String BREAK_ALL = "break-all";
        /**
         * SHOW and HIDE are the empty-cells words. INVERT stands in for a colour in outline-color,
         * so it reaches colour-handling code even though it is not among the colour names.
         */
        public static final String SHOW = "show";
        public static final String HIDE = "hide";
        public static final String INVERT = "invert";
        /**
         * INSIDE and OUTSIDE are list-style-position words. DISC through UPPER_ALPHA that follow
         * are list-style-type markers.
         */
        public static final String INSIDE = "inside";
        public static final String OUTSIDE = "outside";
        public static final String DISC = "disc";
        public static final String CIRCLE = "circle";
        public static final String SQUARE = "square";
        public static final String DECIMAL = "decimal";
        public static final String DECIMAL_LEADING_ZERO = "decimal-leading-zero";
        public static final String LOWER_ROMAN = "lower-roman";
        public static final String UPPER_ROMAN = "upper-roman";
        public static final String LOWER_GREEK = "lower-greek";
        public static final String LOWER_LATIN = "lower-latin";
        public static final String UPPER_LATIN = "upper-latin";
        public static final String ARMENIAN = "armenian";
        public static final String GEORGIAN = "georgian";
        public static final String LOWER_ALPHA = "lower-alpha";
        public static final String UPPER_ALPHA = "upper-alpha";
        /**
         * SILENT is the quietest volume word, below X_SOFT. It has no X_ prefix, so it does not
         * follow the pattern of the other volume steps.
         */
        public static final String SILENT = "silent";
        /**
         * PRE, NOWRAP, PRE_WRAP and PRE_LINE are the white-space words besides NORMAL. "pre" and
         * "pre-wrap" are different strings, so matching must compare the whole text, not a prefix.
         */
        public static final String PRE = "pre";
        public static final String NOWRAP = "nowrap";
        public static final String PRE_WRAP = "pre-wrap";
        public static final String PRE_LINE = "pre-line";
        public static final String JUSTIFY = "justify";
        /**
         * UNDERLINE, OVERLINE, LINE_THROUGH and BLINK are text-decoration lines. WAVY below is a
         * decoration style that combines with SOLID, DOUBLE, DOTTED and DASHED declared earlier.
         */
        public static final String UNDERLINE = "underline";
        public static final String OVERLINE = "overline";
        public static final String LINE_THROUGH = "line-through";
        public static final String BLINK = "blink";
        public static final String WAVY = "wavy";
        /**
         * EMBED and BIDI_OVERRIDE are the unicode-bidi words. NORMAL completes the set, matching
         * CssPropertyNames.UNICODE_BIDI.
         */
        public static final String EMBED = "embed";
        public static final String BIDI_OVERRIDE = "bidi-override";
        /**
         * MALE, FEMALE and CHILD are the generic voice-family names. They are keywords here, not
         * quoted family names, so quoting in the input must be removed before comparing.
         */
        public static final String MALE = "male";
        public static final String FEMALE = "female";
        public static final String CHILD = "child";
        /**
         * ALWAYS and AVOID are page-break words, used together with AUTO, LEFT and RIGHT above.
         */
        public static final String ALWAYS = "always";
        public static final String AVOID = "avoid";
        /**
         * BOLDER and LIGHTER are relative weights that step from the inherited weight. BOLD and
         * NORMAL, declared elsewhere, are the absolute weights.
         */
        public static final String BOLDER = "bolder";
        public static final String LIGHTER = "lighter";
        /**
         * Caps variants for font-variant-caps. SMALL_CAPS also serves the older font-variant
         * property, so the same string reaches both.
         */
        public static final String SMALL_CAPS = "small-caps";
        public static final String ALL_SMALL_CAPS = "all-small-caps";
        public static final String PETITE_CAPS = "petite-caps";
        public static final String ALL_PETITE_CAPS = "all-petite-caps";
        public static final String UNICASE = "unicase";
        public static final String TITLING_CAPS = "titling-caps";
        /**
         * JIS78 through RUBY are font-variant-east-asian words. Digits stay in the names, e.g.
         * "jis04" becomes JIS04.
         */
        public static final String JIS78 = "jis78";
        public static final String JIS83 = "jis83";
        public static final String JIS90 = "jis90";
        public static final String JIS04 = "jis04";
        public static final String SIMPLIFIED = "simplified";
        public static final String TRADITIONAL = "traditional";
        public static final String FULL_WIDTH = "full-width";
        public static final String PROPORTIONAL_WIDTH = "proportional-width";
        public static final String RUBY = "ruby";
        /**
         * Each ligature word has a no- twin stored as its own string. Code must compare the full
         * text; it cannot strip a leading "no-" and reuse the positive constant.
         */
        public static final String COMMON_LIGATURES = "common-ligatures";
        public static final String NO_COMMON_LIGATURES = "no-common-ligatures";
        public static final String DISCRETIONARY_LIGATURES = "discretionary-ligatures";
        public static final String NO_DISCRETIONARY_LIGATURES = "no-discretionary-ligatures";
        public static final String HISTORICAL_LIGATURES = "historical-ligatures";
        public static final String NO_HISTORICAL_LIGATURES = "no-historical-ligatures";
        public static final String CONTEXTUAL = "contextual";
        public static final String NO_CONTEXTUAL = "no-contextual";
        /**
         * Numeric figure words for font-variant-numeric. ORDINAL and SLASHED_ZERO below belong to
         * the same property.
         */
        public static final String LINING_NUMS = "lining-nums";
        public static final String OLDSTYLE_NUMS = "oldstyle-nums";
        public static final String PROPORTIONAL_NUMS = "proportional-nums";
        public static final String TABULAR_NUMS = "tabular-nums";
        public static final String DIAGONAL_FRACTIONS = "diagonal-fractions";
        public static final String STACKED_FRACTIONS = "stacked-fractions";
        public static final String ORDINAL = "ordinal";
        public static final String SLASHED_ZERO = "slashed-zero";
        /**
         * ITALIC and OBLIQUE, together with NORMAL, are the font-style words.
         */
        public static final String ITALIC = "italic";
        public static final String OBLIQUE = "oblique";
        /**
         * The font-stretch words run in eight steps from ULTRA_CONDENSED to ULTRA_EXPANDED, and
         * NORMAL fills the middle between SEMI_CONDENSED and SEMI_EXPANDED. That makes nine
         * positions in total.
         */
        public static final String ULTRA_CONDENSED = "ultra-condensed";
        public static final String EXTRA_CONDENSED = "extra-condensed";
        public static final String CONDENSED = "condensed";
        public static final String SEMI_CONDENSED = "semi-condensed";
        public static final String SEMI_EXPANDED = "semi-expanded";
        public static final String EXPANDED = "expanded";
        public static final String EXTRA_EXPANDED = "extra-expanded";
        public static final String ULTRA_EXPANDED = "ultra-expanded";
        public static final String DIGITS = "digits";
        public static final String CONTINUOUS = "continuous";
        /**
         * CAPITALIZE, UPPERCASE and LOWERCASE are the text-transform words. Each is one word, so
         * no underscore appears in the Java name.
         */
        public static final String CAPITALIZE = "capitalize";
        public static final String UPPERCASE = "uppercase";
        public static final String LOWERCASE = "lowercase";
        /**
         * Quote words usable in content. Each no- form is a separate string, as with the ligature
         * words.
         */
        public static final String OPEN_QUOTE = "open-quote";
        public static final String CLOSE_QUOTE = "close-quote";
        public static final String NO_OPEN_QUOTE = "no-open-quote";
        public static final String NO_CLOSE_QUOTE = "no-close-quote";
        public static final String ONCE = "once";
        public static final String SPELL_OUT = "spell-out";
        public static final String CODE = "code";
        public static final String REPEATING = "repeating";
        public static final String NUMERIC = "numeric";
        public static final String SYMBOLIC = "symbolic";
        public static final String ADDITIVE = "additive";
        public static final String NON_REPEATING = "non-repeating";
        /**
         * Writing-mode words. The letters after the hyphen name the inline and block directions,
         * e.g. "vertical-rl" becomes VERTICAL_RL.
         */
        public static final String HORIZONTAL_TB = "horizontal-tb";
        public static final String VERTICAL_RL = "vertical-rl";
        public static final String VERTICAL_LR = "vertical-lr";
        /**
         * Written as one lower-case word with no hyphen, so the Java name has no underscore. The
         * common spelling currentColor does not equal this field until it is lower-cased.
         */
        public static final String CURRENTCOLOR = "currentcolor";
        /**
         * OBJECTS through BOX_DECORATION are the text-decoration-skip words. EDGES and SPACES
         * differ from EDGE-style names elsewhere only by the trailing s, so whole-text comparison
         * is required.
         */
        public static final String OBJECTS = "objects";
        public static final String SPACES = "spaces";
        public static final String INK = "ink";
        public static final String EDGES = "edges";
        public static final String BOX_DECORATION = "box-decoration";
        /**
         * FILLED through SESAME are text-emphasis-style words. CIRCLE comes from the list-marker
         * group above, so the one string serves both properties.
         */
        public static final String FILLED = "filled";
        public static final String OPEN = "open";
        public static final String DOT = "dot";
        public static final String DOUBLE_CIRCLE = "double-circle";
        public static final String TRIANGLE = "triangle";
        public static final String SESAME = "sesame";
        /**
         * OVER and UNDER are emphasis and underline positions. They are separate strings from
         * ABOVE and BELOW, which belong to elevation.
         */
        public static final String OVER = "over";
        public static final String UNDER = "under";
        public static final String FIRST = "first";
        /**
         * FIRST, LAST, ALLOW_END and FORCE_END are the hanging-punctuation words.
         */
        public static final String ALLOW_END = "allow-end";
        public static final String FORCE_END = "force-end";
        public static final String BREAK_WORD = "break-word";
        public static final String PRESERVE = "preserve";
        public static final String PRESERVE_BREAKS = "preserve-breaks";
        public static final String MIXED = "mixed";
        /**
         * Text-orientation words. SIDEWAYS has two directional forms, each a full string of its
         * own.
         */
        public static final String UPRIGHT = "upright";
        public static final String SIDEWAYS_RIGHT = "sideways-right";
        public static final String SIDEWAYS_LEFT = "sideways-left";
        public static final String SIDEWAYS = "sideways";
        public static final String USE_GLYPH_ORIENTATION = "use-glyph-orientation";
        /**
         * START and END are logical alignment words that follow the text direction. LEFT and RIGHT
         * are their physical counterparts.
         */
        public static final String START = "start";
        public static final String END = "end";
        public static final String MANUAL = "manual";
        public static final String INTER_WORD = "inter-word";
        public static final String DISTRIBUTE = "distribute";
        public static final String LITERAL_PUNCTUATION = "literal-punctuation";
        public static final String NO_PUNCTUATION = "no-punctuation";
        public static final String DISTRIBUTE_LETTER = "distribute-letter";
        public static final String DISTRIBUTE_SPACE = "distribute-space";
        public static final String LINE_EDGE = "line-edge";
        /**
         * Same texts as the PseudoElementKeywords fields. Equal string literals are one interned
         * object, so these constants are == to those fields.
         */
        public static final String BEFORE = "before";
        public static final String AFTER = "after";
        public static final String INTER_CHARACTER = "inter-character";
        /**
         * MEET and SLICE, together with FILL and HIDDEN above, are the words of the fit property
         * in CssPropertyNames.
         */
        public static final String MEET = "meet";
        public static final String SLICE = "slice";
        /**
         * Page size and orientation words for the size property. The paper names use lower case
         * and digits, e.g. "a4" becomes A4.
         */
        public static final String LANDSCAPE = "landscape";
        public static final String PORTRAIT = "portrait";
        public static final String A5 = "a5";
        public static final String A4 = "a4";
        public static final String A3 = "a3";
        public static final String B5 = "b5";
        public static final String B4 = "b4";
        public static final String LETTER = "letter";
        public static final String LEGAL = "legal";
        public static final String LEDGER = "ledger";
        /**
         * PAGE through AVOID_REGION are the break-before, break-after and break-inside words. Each
         * avoid- form is a separate string from AVOID.
         */
        public static final String PAGE = "page";
        public static final String RECTO = "recto";
        public static final String VERSO = "verso";
        public static final String COLUMN = "column";
        public static final String REGION = "region";
        public static final String AVOID_PAGE = "avoid-page";
        public static final String AVOID_COLUMN = "avoid-column";
        public static final String AVOID_REGION = "avoid-region";
        /**
         * BALANCE, with AUTO, is a column-fill word.
         */
        public static final String BALANCE = "balance";
        /**
         * FORWARD and REVERSE give marquee-direction. SLIDE and ALTERNATE join SCROLL as
         * marquee-style words. INFINITE is the unbounded count for loops.
         */
        public static final String FORWARD = "forward";
        public static final String REVERSE = "reverse";
        public static final String SLIDE = "slide";
        public static final String ALTERNATE = "alternate";
        public static final String INFINITE = "infinite";
        /**
         * NO_CHANGE and RESET_SIZE complete the dominant-baseline words listed earlier from
         * CENTRAL onward.
         */
        public static final String NO_CHANGE = "no-change";
        public static final String RESET_SIZE = "reset-size";
        /**
         * FONT_SIZE, TEXT_SIZE and MAX_SIZE are text-height words. "font-size" is also the text of
         * CssPropertyNames.FONT_SIZE, so the string alone cannot tell a value from a property
         * name.
         */
        public static final String FONT_SIZE = "font-size";
        public static final String TEXT_SIZE = "text-size";
        public static final String MAX_SIZE = "max-size";
        /**
         * The line-stacking words: EXCLUDE_RUBY and INCLUDE_RUBY for the ruby part,
         * CONSIDER_SHIFTS and DISREGARD_SHIFTS for shifts, and the four HEIGHT words for strategy.
         * "max-height" here has the same text as CssPropertyNames.MAX_HEIGHT.
         */
        public static final String EXCLUDE_RUBY = "exclude-ruby";
        public static final String INCLUDE_RUBY = "include-ruby";
        public static final String CONSIDER_SHIFTS = "consider-shifts";
        public static final String DISREGARD_SHIFTS = "disregard-shifts";
        public static final String INLINE_LINE_HEIGHT = "inline-line-height";
        public static final String BLOCK_LINE_HEIGHT = "block-line-height";
        public static final String MAX_HEIGHT = "max-height";
        public static final String GRID_HEIGHT = "grid-height";
        /**
         * SCALE_DOWN joins FILL, CONTAIN, COVER and NONE as an object-fit word.
         */
        public static final String SCALE_DOWN = "scale-down";
        /**
         * The text "window" is also held by WINDOW_SYSTEM further down. A lookup by text alone
         * therefore cannot tell the target word from the system colour.
         */
        public static final String WINDOW = "window";
        public static final String TAB = "tab";
        public static final String FRONT = "front";
        public static final String BACK = "back";
        /**
         * Box names used by box-sizing and the background clip and origin properties. The -box
         * suffix is part of the text, so "border" never equals BORDER_BOX.
         */
        public static final String BORDER_BOX = "border-box";
        public static final String PADDING_BOX = "padding-box";
        public static final String CONTENT_BOX = "content-box";
        /**
         * CAPTION through STATUS_BAR are the system font words of the font shorthand. MENU here
         * holds the same text as MENU_SYSTEM in the system colour group.
         */
        public static final String CAPTION = "caption";
        public static final String ICON = "icon";
        public static final String MENU = "menu";
        public static final String MESSAGE_BOX = "message-box";
        public static final String SMALL_CAPTION = "small-caption";
        public static final String STATUS_BAR = "status-bar";

        /**
         * Named colour words. Each has a CssColor with a COLOR_ prefix in CssKeywords, e.g. RED
         * here and COLOR_RED there. Nothing here maps a word to its colour; the pairing exists
         * only in the names, so a new colour needs both fields.
         */
        public static final String ALICEBLUE = "aliceblue";
        public static final String ANTIQUEWHITE = "antiquewhite";
        public static final String AQUA = "aqua";
        public static final String AQUAMARINE = "aquamarine";
        public static final String AZURE = "azure";
        public static final String BEIGE = "beige";
        public static final String BISQUE = "bisque";
        public static final String BLACK = "black";
        public static final String BLANCHEDALMOND = "blanchedalmond";
        public static final String BLUE = "blue";
        public static final String BLUEVIOLET = "blueviolet";
        public static final String BROWN = "brown";
        public static final String BURLYWOOD = "burlywood";
        public static final String CADETBLUE = "cadetblue";
        public static final String CHARTREUSE = "chartreuse";
        public static final String CHOCOLATE = "chocolate";
        public static final String CORAL = "coral";
        public static final String CORNFLOWERBLUE = "cornflowerblue";
        public static final String CORNSILK = "cornsilk";
        public static final String CRIMSON = "crimson";
        public static final String CYAN = "cyan";
        public static final String DARKBLUE = "darkblue";
        public static final String DARKCYAN = "darkcyan";
        public static final String DARKGOLDENROD = "darkgoldenrod";
        /**
         * DARKGRAY and DARKGREY are both spellings kept as separate strings. Both pair with the
         * same channel values in CssKeywords, where COLOR_DARKGRAY and COLOR_DARKGREY are each
         * rgb(169, 169, 169).
         */
        public static final String DARKGRAY = "darkgray";
        public static final String DARKGREEN = "darkgreen";
        public static final String DARKGREY = "darkgrey";
        public static final String DARKKHAKI = "darkkhaki";
        public static final String DARKMAGENTA = "darkmagenta";
        public static final String DARKOLIVEGREEN = "darkolivegreen";
        public static final String DARKORANGE = "darkorange";
        public static final String DARKORCHID = "darkorchid";
        public static final String DARKRED = "darkred";
        public static final String DARKSALMON = "darksalmon";
        public static final String DARKSEAGREEN = "darkseagreen";
        public static final String DARKSLATEBLUE = "darkslateblue";
        public static final String DARKSLATEGRAY = "darkslategray";
        public static final String DARKSLATEGREY = "darkslategrey";
        public static final String DARKTURQUOISE = "darkturquoise";
        public static final String DARKVIOLET = "darkviolet";
        public static final String DEEPPINK = "deeppink";
        public static final String DEEPSKYBLUE = "deepskyblue";
        public static final String DIMGRAY = "dimgray";
        public static final String DIMGREY = "dimgrey";
        public static final String DODGERBLUE = "dodgerblue";
        public static final String FIREBRICK = "firebrick";
        public static final String FLORALWHITE = "floralwhite";
        public static final String FORESTGREEN = "forestgreen";
        public static final String FUCHSIA = "fuchsia";
        public static final String GAINSBORO = "gainsboro";
        public static final String GHOSTWHITE = "ghostwhite";
        public static final String GOLD = "gold";
        public static final String GOLDENROD = "goldenrod";
        /**
         * GRAY and GREY are the two spellings of one colour. Their CssColor twins both hold
         * rgb(128, 128, 128), so a caller may accept either word.
         */
        public static final String GRAY = "gray";
        public static final String GREEN = "green";
        public static final String GREENYELLOW = "greenyellow";
        public static final String GREY = "grey";
        public static final String HONEYDEW = "honeydew";
        public static final String HOTPINK = "hotpink";
        public static final String INDIANRED = "indianred";
        public static final String INDIGO = "indigo";
        public static final String IVORY = "ivory";
        public static final String KHAKI = "khaki";
        public static final String LAVENDER = "lavender";
        public static final String LAVENDERBLUSH = "lavenderblush";
        public static final String LAWNGREEN = "lawngreen";
        public static final String LEMONCHIFFON = "lemonchiffon";
        public static final String LIGHTBLUE = "lightblue";
        public static final String LIGHTCORAL = "lightcoral";
        public static final String LIGHTCYAN = "lightcyan";
        public static final String LIGHTGOLDENRODYELLOW = "lightgoldenrodyellow";
        public static final String LIGHTGRAY = "lightgray";
        public static final String LIGHTGREEN = "lightgreen";
        public static final String LIGHTGREY = "lightgrey";
        public static final String LIGHTPINK = "lightpink";
        public static final String LIGHTSALMON = "lightsalmon";
        public static final String LIGHTSEAGREEN = "lightseagreen";
        public static final String LIGHTSKYBLUE = "lightskyblue";
        public static final String LIGHTSLATEGRAY = "lightslategray";
        public static final String LIGHTSLATEGREY = "lightslategrey";
        public static final String LIGHTSTEELBLUE = "lightsteelblue";
        public static final String LIGHTYELLOW = "lightyellow";
        public static final String LIME = "lime";
        public static final String LIMEGREEN = "limegreen";
        public static final String LINEN = "linen";
        public static final String MAGENTA = "magenta";
        public static final String MAROON = "maroon";
        public static final String MEDIUMAQUAMARINE = "mediumaquamarine";
        public static final String MEDIUMBLUE = "mediumblue";
        public static final String MEDIUMORCHID = "mediumorchid";
        public static final String MEDIUMPURPLE = "mediumpurple";
        public static final String MEDIUMSEAGREEN = "mediumseagreen";
        public static final String MEDIUMSLATEBLUE = "mediumslateblue";
        public static final String MEDIUMSPRINGGREEN = "mediumspringgreen";
        public static final String MEDIUMTURQUOISE = "mediumturquoise";
        public static final String MEDIUMVIOLETRED = "mediumvioletred";
        public static final String MIDNIGHTBLUE = "midnightblue";
        public static final String MINTCREAM = "mintcream";
        public static final String MISTYROSE = "mistyrose";
        public static final String MOCCASIN = "moccasin";
        public static final String NAVAJOWHITE = "navajowhite";
        public static final String NAVY = "navy";
        public static final String OLDLACE = "oldlace";
        public static final String OLIVE = "olive";
        public static final String OLIVEDRAB = "olivedrab";
        public static final String ORANGE = "orange";
        public static final String ORANGERED = "orangered";
        public static final String ORCHID = "orchid";
        public static final String PALEGOLDENROD = "palegoldenrod";
        public static final String PALEGREEN = "palegreen";
        public static final String PALETURQUOISE = "paleturquoise";
        public static final String PALEVIOLETRED = "palevioletred";
        public static final String PAPAYAWHIP = "papayawhip";
        public static final String PEACHPUFF = "peachpuff";
        public static final String PERU = "peru";
        public static final String PINK = "pink";
        public static final String PLUM = "plum";
        public static final String POWDERBLUE = "powderblue";
        public static final String PURPLE = "purple";
        public static final String RED = "red";
        public static final String ROSYBROWN = "rosybrown";
        public static final String ROYALBLUE = "royalblue";
        public static final String SADDLEBROWN = "saddlebrown";
        public static final String SALMON = "salmon";
        public static final String SANDYBROWN = "sandybrown";
        public static final String SEAGREEN = "seagreen";
        public static final String SEASHELL = "seashell";
        public static final String SIENNA = "sienna";
        public static final String SILVER = "silver";
        public static final String SKYBLUE = "skyblue";
        public static final String SLATEBLUE = "slateblue";
        public static final String SLATEGRAY = "slategray";
        public static final String SLATEGREY = "slategrey";
        public static final String SNOW = "snow";
        public static final String SPRINGGREEN = "springgreen";
        public static final String STEELBLUE = "steelblue";
        public static final String TAN = "tan";
        public static final String TEAL = "teal";
        public static final String THISTLE = "thistle";
        public static final String TOMATO = "tomato";
        public static final String TURQUOISE = "turquoise";
        public static final String VIOLET = "violet";
        public static final String WHEAT = "wheat";
        public static final String WHITE = "white";
        public static final String WHITESMOKE = "whitesmoke";
        public static final String YELLOW = "yellow";
        public static final String YELLOWGREEN = "yellowgreen";

        /**
         * System colour words follow. They end with TRANSPARENT, which is not a system colour but
         * shares the closing position in both keyword lists.
         */
        public static final String ACTIVEBORDER = "activeborder";
        public static final String ACTIVECAPTION = "activecaption";
        public static final String APPWORKSPACE = "appworkspace";
        /**
         * Same text as CssPropertyNames.BACKGROUND. The string "background" alone cannot tell the
         * colour word from the property name.
         */
        public static final String BACKGROUND = "background";
        public static final String BUTTONFACE = "buttonface";
        public static final String BUTTONHIGHLIGHT = "buttonhighlight";
        public static final String BUTTONSHADOW = "buttonshadow";
        public static final String BUTTONTEXT = "buttontext";
        public static final String CAPTIONTEXT = "captiontext";
        public static final String GRAYTEXT = "graytext";
        public static final String HIGHLIGHT = "highlight";
        public static final String HIGHLIGHTTEXT = "highlighttext";
        public static final String INACTIVEBORDER = "inactiveborder";
        public static final String INACTIVECAPTION = "inactivecaption";
        public static final String INACTIVECAPTIONTEXT = "inactivecaptiontext";
        public static final String INFOBACKGROUND = "infobackground";
        public static final String INFOTEXT = "infotext";
        /**
         * Both MENU and MENU_SYSTEM are the literal "menu", so they are the same interned String
         * and even == holds between them. A switch that uses both as case labels fails to compile,
         * because the labels repeat.
         */
        public static final String MENU_SYSTEM = "menu"; // system color; MENU already names the keyword
        public static final String MENUTEXT = "menutext";
        public static final String SCROLLBAR = "scrollbar";
        public static final String THREEDDARKSHADOW = "threeddarkshadow";
        public static final String THREEDFACE = "threedface";
        public static final String THREEDHIGHLIGHT = "threedhighlight";
        public static final String THREEDLIGHTSHADOW = "threedlightshadow";
        public static final String THREEDSHADOW = "threedshadow";
        /**
         * WINDOW.equals(WINDOW_SYSTEM) is true, so code that finds "window" must decide from the
         * property being parsed whether it is a colour or a target word.
         */
        public static final String WINDOW_SYSTEM = "window"; // system color; WINDOW already names the keyword
        public static final String WINDOWFRAME = "windowframe";
        public static final String WINDOWTEXT = "windowtext";
        /**
         * TRANSPARENT is a colour word but not a named RGB colour. Its CssKeywords twin is built
         * from this text, and COLOR_TRANSPARENT carries its own value there.
         */
        public static final String TRANSPARENT = "transparent";

        /**
         * Private and unused, so the strings are reached only as static fields.
         */
        private CssKeywords2() {
        }
    }

    /*
      * @formatter:off
      */
    public final static class CssKeywords {

        /**
         * CssKeywords holds objects, unlike CssKeywords2. Its static initialiser runs every
         * factory call below in textual order the first time any of its fields is read. If one
         * call throws, initialisation fails with ExceptionInInitializerError, and later reads of
         * any field then throw NoClassDefFoundError. This private constructor keeps the class from
         * being instantiated.
         */
        private CssKeywords() {
        }

        /**
         * Constant value for the inherit CSS keyword.
         */
        public static final CssInherit INHERIT = new CssInherit();

        /**
         * Names follow LENGTH_<value>_<code>. LENGTH_0_1 is CssLength.of(0.0f, (short) 1). The f
         * suffix is required because 0.0 alone is a double, and the (short) cast is required
         * because Java does not narrow an int argument in a method call.
         */
        public static final CssLength LENGTH_0_1 = CssLength.of(0.0f, (short) 1);
        public static final CssLength LENGTH_1_1 = CssLength.of(1.0f, (short) 1);
        public static final CssLength LENGTH_2_1 = CssLength.of(2.0f, (short) 1);
        public static final CssLength LENGTH_8_1 = CssLength.of(8.0f, (short) 1);

        /**
         * Code 1 is used with several values: 0, 1, 2, 8, 50, 80, 255, 100, 120, 180 and each
         * hundred from 200 to 900. Fields are found by name, not position, so LENGTH_255_1 sitting
         * between the 80 and 100 entries changes nothing.
         */
        public static final CssLength LENGTH_50_1 = CssLength.of(50.0f, (short) 1);
        public static final CssLength LENGTH_80_1 = CssLength.of(80.0f, (short) 1);
        public static final CssLength LENGTH_255_1 = CssLength.of(255.0f, (short) 1);
        public static final CssLength LENGTH_100_1 = CssLength.of(100.0f, (short) 1);
        public static final CssLength LENGTH_120_1 = CssLength.of(120.0f, (short) 1);
        public static final CssLength LENGTH_180_1 = CssLength.of(180.0f, (short) 1);
        public static final CssLength LENGTH_200_1 = CssLength.of(200.0f, (short) 1);
        public static final CssLength LENGTH_300_1 = CssLength.of(300.0f, (short) 1);
        public static final CssLength LENGTH_400_1 = CssLength.of(400.0f, (short) 1);
        public static final CssLength LENGTH_500_1 = CssLength.of(500.0f, (short) 1);
        public static final CssLength LENGTH_600_1 = CssLength.of(600.0f, (short) 1);
        public static final CssLength LENGTH_700_1 = CssLength.of(700.0f, (short) 1);
        public static final CssLength LENGTH_800_1 = CssLength.of(800.0f, (short) 1);
        public static final CssLength LENGTH_900_1 = CssLength.of(900.0f, (short) 1);

        /**
         * The value 0 appears with codes 1, 2 and 11 as three separate fields. Pick the one whose
         * code the caller needs, since the names differ only in that suffix.
         */
        public static final CssLength LENGTH_0_2 = CssLength.of(0.0f, (short) 2);
        public static final CssLength LENGTH_50_2 = CssLength.of(50.0f, (short) 2);
        public static final CssLength LENGTH_100_2 = CssLength.of(100.0f, (short) 2);

        /**
         * The code 11 equals UnitCodes.UNIT_11, but it is written as a literal. Changing UNIT_11
         * would not change this field.
         */
        public static final CssLength LENGTH_0_11 = CssLength.of(0.0f, (short) 11);
        /**
         * The value is 1 and the code is 30. UnitCodes has no name for 30, so the meaning of this
         * code cannot be looked up there.
         */
        public static final CssLength LENGTH_1_30 = CssLength.of(1.0f, (short) 30);
        /**
         * The value is 1 and the code is 3, matching UnitCodes.UNIT_3 while that constant keeps
         * the value 3.
         */
        public static final CssLength LENGTH_1_3 = CssLength.of(1.0f, (short) 3);

        // CssStrings
        public static final CssString COMMA = CssString.ofIdentifier(",");

        /**
         * Each CssString comes from one ofIdentifier call during class initialisation, and the
         * field keeps that result. A String compared with equals against one of these objects
         * returns false, because the object is not a String. Input text must be matched against
         * the CssKeywords2 twin instead.
         */
        public static final CssString SCROLL = CssString.ofIdentifier("scroll");

        public static final CssString FIXED = CssString.ofIdentifier("fixed");

        /**
         * AUTO and the strings around it repeat the CssKeywords2 texts one to one. A keyword added
         * here without its plain string twin can only be matched once a CssString exists to
         * compare with.
         */
        public static final CssString AUTO = CssString.ofIdentifier("auto");

        public static final CssString NONE = CssString.ofIdentifier("none");

        public static final CssString NORMAL = CssString.ofIdentifier("normal");

        public static final CssString LEFT_SIDE = CssString.ofIdentifier("left-side");

        public static final CssString FAR_LEFT = CssString.ofIdentifier("far-left");

        public static final CssString LEFT = CssString.ofIdentifier("left");

        public static final CssString CENTER_LEFT = CssString.ofIdentifier("center-left");

        public static final CssString CENTER = CssString.ofIdentifier("center");

        public static final CssString CENTER_RIGHT = CssString.ofIdentifier("center-right");

        public static final CssString RIGHT = CssString.ofIdentifier("right");

        public static final CssString FAR_RIGHT = CssString.ofIdentifier("far-right");

        public static final CssString RIGHT_SIDE = CssString.ofIdentifier("right-side");

        public static final CssString BEHIND = CssString.ofIdentifier("behind");

        public static final CssString LEFTWARDS = CssString.ofIdentifier("leftwards");

        public static final CssString RIGHTWARDS = CssString.ofIdentifier("rightwards");

        public static final CssString COVER = CssString.ofIdentifier("cover");

        public static final CssString CONTAIN = CssString.ofIdentifier("contain");

        public static final CssString BASELINE = CssString.ofIdentifier("baseline");

        public static final CssString SUB = CssString.ofIdentifier("sub");

        public static final CssString SUPER = CssString.ofIdentifier("super");

        public static final CssString TOP = CssString.ofIdentifier("top");

        public static final CssString BOTTOM = CssString.ofIdentifier("bottom");

        public static final CssString STRETCH = CssString.ofIdentifier("stretch");

        public static final CssString REPEAT = CssString.ofIdentifier("repeat");

        public static final CssString ROUND = CssString.ofIdentifier("round");

        public static final CssString SPACE = CssString.ofIdentifier("space");

        public static final CssString FILL = CssString.ofIdentifier("fill");

        public static final CssString THIN = CssString.ofIdentifier("thin");

        public static final CssString MEDIUM = CssString.ofIdentifier("medium");

        public static final CssString THICK = CssString.ofIdentifier("thick");

        public static final CssString CENTRAL = CssString.ofIdentifier("central");

        public static final CssString MIDDLE = CssString.ofIdentifier("middle");

        public static final CssString AFTER_EDGE = CssString.ofIdentifier("after-edge");

        public static final CssString TEXT_AFTER_EDGE = CssString.ofIdentifier("text-after-edge");

        public static final CssString IDEOGRAPHIC = CssString.ofIdentifier("ideographic");

        public static final CssString ALPHABETIC = CssString.ofIdentifier("alphabetic");

        public static final CssString MATHEMATICAL = CssString.ofIdentifier("mathematical");

        public static final CssString USE_SCRIPT = CssString.ofIdentifier("use-script");

        public static final CssString BEFORE_EDGE = CssString.ofIdentifier("before-edge");

        public static final CssString TEXT_BEFORE_EDGE = CssString.ofIdentifier("text-before-edge");

        public static final CssString HANGING = CssString.ofIdentifier("hanging");

        public static final CssString CAPS_HEIGHT = CssString.ofIdentifier("caps-height");

        /**
         * INITIAL is an ordinary CssString, while INHERIT above is a CssInherit. A check such as
         * instanceof CssInherit catches only the second of these CSS-wide words.
         */
        public static final CssString INITIAL = CssString.ofIdentifier("initial");

        public static final CssString BELOW = CssString.ofIdentifier("below");

        public static final CssString LEVEL = CssString.ofIdentifier("level");

        public static final CssString ABOVE = CssString.ofIdentifier("above");

        public static final CssString HIGHER = CssString.ofIdentifier("higher");

        public static final CssString LOWER = CssString.ofIdentifier("lower");

        public static final CssString XX_SMALL = CssString.ofIdentifier("xx-small");

        public static final CssString X_SMALL = CssString.ofIdentifier("x-small");

        public static final CssString SMALL = CssString.ofIdentifier("small");

        public static final CssString LARGE = CssString.ofIdentifier("large");

        public static final CssString X_LARGE = CssString.ofIdentifier("x-large");

        public static final CssString XX_LARGE = CssString.ofIdentifier("xx-large");

        public static final CssString XXX_LARGE = CssString.ofIdentifier("xxx-large");

        public static final CssString LARGER = CssString.ofIdentifier("larger");

        public static final CssString SMALLER = CssString.ofIdentifier("smaller");

        public static final CssString X_LOW = CssString.ofIdentifier("x-low");

        public static final CssString LOW = CssString.ofIdentifier("low");

        public static final CssString HIGH = CssString.ofIdentifier("high");

        public static final CssString X_HIGH = CssString.ofIdentifier("x-high");

        public static final CssString X_SOFT = CssString.ofIdentifier("x-soft");

        public static final CssString SOFT = CssString.ofIdentifier("soft");

        public static final CssString LOUD = CssString.ofIdentifier("loud");

        public static final CssString X_LOUD = CssString.ofIdentifier("x-loud");

        public static final CssString X_SLOW = CssString.ofIdentifier("x-slow");

        public static final CssString SLOW = CssString.ofIdentifier("slow");

        public static final CssString FAST = CssString.ofIdentifier("fast");

        public static final CssString X_FAST = CssString.ofIdentifier("x-fast");

        public static final CssString FASTER = CssString.ofIdentifier("faster");

        public static final CssString SLOWER = CssString.ofIdentifier("slower");

        public static final CssString X_WEAK = CssString.ofIdentifier("x-weak");

        public static final CssString WEAK = CssString.ofIdentifier("weak");

        public static final CssString STRONG = CssString.ofIdentifier("strong");

        public static final CssString X_STRONG = CssString.ofIdentifier("x-strong");

        public static final CssString HERE = CssString.ofIdentifier("here");

        public static final CssString BOLD = CssString.ofIdentifier("bold");

        public static final CssString CURRENT = CssString.ofIdentifier("current");

        public static final CssString ROOT = CssString.ofIdentifier("root");

        public static final CssString PARENT = CssString.ofIdentifier("parent");

        public static final CssString NEW = CssString.ofIdentifier("new");

        public static final CssString MODAL = CssString.ofIdentifier("modal");

        public static final CssString ALL = CssString.ofIdentifier("all");

        public static final CssString TEXT_TOP = CssString.ofIdentifier("text-top");

        public static final CssString TEXT_BOTTOM = CssString.ofIdentifier("text-bottom");

        public static final CssString MIX = CssString.ofIdentifier("mix");

        public static final CssString LAST = CssString.ofIdentifier("last");

        public static final CssString STYLISTIC = CssString.ofIdentifier("stylistic");

        public static final CssString HISTORICAL_FORMS = CssString.ofIdentifier("historical-forms");

        public static final CssString STYLESET = CssString.ofIdentifier("styleset");

        public static final CssString CHARACTER_VARIANT = CssString.ofIdentifier("character-variant");

        public static final CssString SWASH = CssString.ofIdentifier("swash");

        public static final CssString ORNAMENTS = CssString.ofIdentifier("ornaments");

        public static final CssString ANNOTATION = CssString.ofIdentifier("annotation");

        public static final CssString FROM_IMAGE = CssString.ofIdentifier("from-image");

        public static final CssString SNAP = CssString.ofIdentifier("snap");

        public static final CssString REPEAT_X = CssString.ofIdentifier("repeat-x");

        public static final CssString REPEAT_Y = CssString.ofIdentifier("repeat-y");

        public static final CssString NO_REPEAT = CssString.ofIdentifier("no-repeat");

        public static final CssString HIDDEN = CssString.ofIdentifier("hidden");

        public static final CssString DOTTED = CssString.ofIdentifier("dotted");

        public static final CssString DASHED = CssString.ofIdentifier("dashed");

        public static final CssString SOLID = CssString.ofIdentifier("solid");

        public static final CssString DOUBLE = CssString.ofIdentifier("double");

        public static final CssString GROOVE = CssString.ofIdentifier("groove");

        public static final CssString RIDGE = CssString.ofIdentifier("ridge");

        public static final CssString INSET = CssString.ofIdentifier("inset");

        public static final CssString OUTSET = CssString.ofIdentifier("outset");

        public static final CssString COLLAPSE = CssString.ofIdentifier("collapse");

        public static final CssString SEPARATE = CssString.ofIdentifier("separate");

        public static final CssString STATIC = CssString.ofIdentifier("static");

        public static final CssString RELATIVE = CssString.ofIdentifier("relative");

        public static final CssString ABSOLUTE = CssString.ofIdentifier("absolute");

        public static final CssString CROSSHAIR = CssString.ofIdentifier("crosshair");

        /**
         * DEFAULT is a cursor word. Like the other identifiers here, it has no link to default
         * values of properties.
         */
        public static final CssString DEFAULT = CssString.ofIdentifier("default");

        public static final CssString POINTER = CssString.ofIdentifier("pointer");

        public static final CssString MOVE = CssString.ofIdentifier("move");

        public static final CssString E_RESIZE = CssString.ofIdentifier("e-resize");

        public static final CssString NE_RESIZE = CssString.ofIdentifier("ne-resize");

        public static final CssString NW_RESIZE = CssString.ofIdentifier("nw-resize");

        public static final CssString N_RESIZE = CssString.ofIdentifier("n-resize");

        public static final CssString SE_RESIZE = CssString.ofIdentifier("se-resize");

        public static final CssString SW_RESIZE = CssString.ofIdentifier("sw-resize");

        public static final CssString S_RESIZE = CssString.ofIdentifier("s-resize");

        public static final CssString W_RESIZE = CssString.ofIdentifier("w-resize");

        public static final CssString TEXT = CssString.ofIdentifier("text");

        public static final CssString WAIT = CssString.ofIdentifier("wait");

        public static final CssString HELP = CssString.ofIdentifier("help");

        public static final CssString PROGRESS = CssString.ofIdentifier("progress");

        public static final CssString INLINE = CssString.ofIdentifier("inline");

        public static final CssString BLOCK = CssString.ofIdentifier("block");

        public static final CssString RUN_IN = CssString.ofIdentifier("run-in");

        public static final CssString LIST_ITEM = CssString.ofIdentifier("list-item");

        public static final CssString INLINE_BLOCK = CssString.ofIdentifier("inline-block");

        public static final CssString TABLE = CssString.ofIdentifier("table");

        public static final CssString INLINE_TABLE = CssString.ofIdentifier("inline-table");

        public static final CssString TABLE_ROW_GROUP = CssString.ofIdentifier("table-row-group");

        public static final CssString TABLE_HEADER_GROUP = CssString.ofIdentifier("table-header-group");

        public static final CssString TABLE_FOOTER_GROUP = CssString.ofIdentifier("table-footer-group");

        public static final CssString TABLE_ROW = CssString.ofIdentifier("table-row");

        public static final CssString TABLE_COLUMN_GROUP = CssString.ofIdentifier("table-column-group");

        public static final CssString TABLE_COLUMN = CssString.ofIdentifier("table-column");

        public static final CssString TABLE_CELL = CssString.ofIdentifier("table-cell");

        public static final CssString TABLE_CAPTION = CssString.ofIdentifier("table-caption");

        public static final CssString BOTH = CssString.ofIdentifier("both");

        public static final CssString VISIBLE = CssString.ofIdentifier("visible");

        public static final CssString LTR = CssString.ofIdentifier("ltr");

        public static final CssString RTL = CssString.ofIdentifier("rtl");

        public static final CssString LOOSE = CssString.ofIdentifier("loose");

        public static final CssString STRICT = CssString.ofIdentifier("strict");

        public static final CssString KEEP_ALL = CssString.ofIdentifier("keep-all");

        public static final CssString BREAK_ALL = CssString.ofIdentifier("break-all");

        public static final CssString SHOW = CssString.ofIdentifier("show");

        public static final CssString HIDE = CssString.ofIdentifier("hide");

        public static final CssString INVERT = CssString.ofIdentifier("invert");

        public static final CssString INSIDE = CssString.ofIdentifier("inside");

        public static final CssString OUTSIDE = CssString.ofIdentifier("outside");

        public static final CssString DISC = CssString.ofIdentifier("disc");

        public static final CssString CIRCLE = CssString.ofIdentifier("circle");

        public static final CssString SQUARE = CssString.ofIdentifier("square");

        public static final CssString DECIMAL = CssString.ofIdentifier("decimal");

        public static final CssString DECIMAL_LEADING_ZERO = CssString.ofIdentifier("decimal-leading-zero");

        public static final CssString LOWER_ROMAN = CssString.ofIdentifier("lower-roman");

        public static final CssString UPPER_ROMAN = CssString.ofIdentifier("upper-roman");

        public static final CssString LOWER_GREEK = CssString.ofIdentifier("lower-greek");

        public static final CssString LOWER_LATIN = CssString.ofIdentifier("lower-latin");

        public static final CssString UPPER_LATIN = CssString.ofIdentifier("upper-latin");

        public static final CssString ARMENIAN = CssString.ofIdentifier("armenian");

        public static final CssString GEORGIAN = CssString.ofIdentifier("georgian");

        public static final CssString LOWER_ALPHA = CssString.ofIdentifier("lower-alpha");

        public static final CssString UPPER_ALPHA = CssString.ofIdentifier("upper-alpha");

        public static final CssString SILENT = CssString.ofIdentifier("silent");

        public static final CssString PRE = CssString.ofIdentifier("pre");

        public static final CssString NOWRAP = CssString.ofIdentifier("nowrap");

        public static final CssString PRE_WRAP = CssString.ofIdentifier("pre-wrap");

        public static final CssString PRE_LINE = CssString.ofIdentifier("pre-line");

        public static final CssString JUSTIFY = CssString.ofIdentifier("justify");

        public static final CssString UNDERLINE = CssString.ofIdentifier("underline");

        public static final CssString OVERLINE = CssString.ofIdentifier("overline");

        public static final CssString LINE_THROUGH = CssString.ofIdentifier("line-through");

        public static final CssString BLINK = CssString.ofIdentifier("blink");

        public static final CssString WAVY = CssString.ofIdentifier("wavy");

        public static final CssString EMBED = CssString.ofIdentifier("embed");

        public static final CssString BIDI_OVERRIDE = CssString.ofIdentifier("bidi-override");

        public static final CssString MALE = CssString.ofIdentifier("male");

        public static final CssString FEMALE = CssString.ofIdentifier("female");

        public static final CssString CHILD = CssString.ofIdentifier("child");

        public static final CssString ALWAYS = CssString.ofIdentifier("always");

        public static final CssString AVOID = CssString.ofIdentifier("avoid");

        public static final CssString BOLDER = CssString.ofIdentifier("bolder");

        public static final CssString LIGHTER = CssString.ofIdentifier("lighter");

        public static final CssString SMALL_CAPS = CssString.ofIdentifier("small-caps");

        public static final CssString ALL_SMALL_CAPS = CssString.ofIdentifier("all-small-caps");

        public static final CssString PETITE_CAPS = CssString.ofIdentifier("petite-caps");

        public static final CssString ALL_PETITE_CAPS = CssString.ofIdentifier("all-petite-caps");

        public static final CssString UNICASE = CssString.ofIdentifier("unicase");

        public static final CssString TITLING_CAPS = CssString.ofIdentifier("titling-caps");

        public static final CssString JIS78 = CssString.ofIdentifier("jis78");

        public static final CssString JIS83 = CssString.ofIdentifier("jis83");

        public static final CssString JIS90 = CssString.ofIdentifier("jis90");

        public static final CssString JIS04 = CssString.ofIdentifier("jis04");

        public static final CssString SIMPLIFIED = CssString.ofIdentifier("simplified");

        public static final CssString TRADITIONAL = CssString.ofIdentifier("traditional");

        public static final CssString FULL_WIDTH = CssString.ofIdentifier("full-width");

        public static final CssString PROPORTIONAL_WIDTH = CssString.ofIdentifier("proportional-width");

        public static final CssString RUBY = CssString.ofIdentifier("ruby");

        public static final CssString COMMON_LIGATURES = CssString.ofIdentifier("common-ligatures");

        public static final CssString NO_COMMON_LIGATURES = CssString.ofIdentifier("no-common-ligatures");

        public static final CssString DISCRETIONARY_LIGATURES = CssString.ofIdentifier("discretionary-ligatures");

        public static final CssString NO_DISCRETIONARY_LIGATURES = CssString.ofIdentifier("no-discretionary-ligatures");

        public static final CssString HISTORICAL_LIGATURES = CssString.ofIdentifier("historical-ligatures");

        public static final CssString NO_HISTORICAL_LIGATURES = CssString.ofIdentifier("no-historical-ligatures");

        public static final CssString CONTEXTUAL = CssString.ofIdentifier("contextual");

        public static final CssString NO_CONTEXTUAL = CssString.ofIdentifier("no-contextual");

        public static final CssString LINING_NUMS = CssString.ofIdentifier("lining-nums");

        public static final CssString OLDSTYLE_NUMS = CssString.ofIdentifier("oldstyle-nums");

        public static final CssString PROPORTIONAL_NUMS = CssString.ofIdentifier("proportional-nums");

        public static final CssString TABULAR_NUMS = CssString.ofIdentifier("tabular-nums");

        public static final CssString DIAGONAL_FRACTIONS = CssString.ofIdentifier("diagonal-fractions");

        public static final CssString STACKED_FRACTIONS = CssString.ofIdentifier("stacked-fractions");

        public static final CssString ORDINAL = CssString.ofIdentifier("ordinal");

        public static final CssString SLASHED_ZERO = CssString.ofIdentifier("slashed-zero");

        public static final CssString ITALIC = CssString.ofIdentifier("italic");

        public static final CssString OBLIQUE = CssString.ofIdentifier("oblique");

        public static final CssString ULTRA_CONDENSED = CssString.ofIdentifier("ultra-condensed");

        public static final CssString EXTRA_CONDENSED = CssString.ofIdentifier("extra-condensed");

        public static final CssString CONDENSED = CssString.ofIdentifier("condensed");

        public static final CssString SEMI_CONDENSED = CssString.ofIdentifier("semi-condensed");

        public static final CssString SEMI_EXPANDED = CssString.ofIdentifier("semi-expanded");

        public static final CssString EXPANDED = CssString.ofIdentifier("expanded");

        public static final CssString EXTRA_EXPANDED = CssString.ofIdentifier("extra-expanded");

        public static final CssString ULTRA_EXPANDED = CssString.ofIdentifier("ultra-expanded");

        public static final CssString DIGITS = CssString.ofIdentifier("digits");

        public static final CssString CONTINUOUS = CssString.ofIdentifier("continuous");

        public static final CssString CAPITALIZE = CssString.ofIdentifier("capitalize");

        public static final CssString UPPERCASE = CssString.ofIdentifier("uppercase");

        public static final CssString LOWERCASE = CssString.ofIdentifier("lowercase");

        public static final CssString OPEN_QUOTE = CssString.ofIdentifier("open-quote");

        public static final CssString CLOSE_QUOTE = CssString.ofIdentifier("close-quote");

        public static final CssString NO_OPEN_QUOTE = CssString.ofIdentifier("no-open-quote");

        public static final CssString NO_CLOSE_QUOTE = CssString.ofIdentifier("no-close-quote");

        public static final CssString ONCE = CssString.ofIdentifier("once");

        public static final CssString SPELL_OUT = CssString.ofIdentifier("spell-out");

        public static final CssString CODE = CssString.ofIdentifier("code");

        public static final CssString REPEATING = CssString.ofIdentifier("repeating");

        public static final CssString NUMERIC = CssString.ofIdentifier("numeric");

        public static final CssString SYMBOLIC = CssString.ofIdentifier("symbolic");

        public static final CssString ADDITIVE = CssString.ofIdentifier("additive");

        public static final CssString NON_REPEATING = CssString.ofIdentifier("non-repeating");

        public static final CssString HORIZONTAL_TB = CssString.ofIdentifier("horizontal-tb");

        public static final CssString VERTICAL_RL = CssString.ofIdentifier("vertical-rl");

        public static final CssString VERTICAL_LR = CssString.ofIdentifier("vertical-lr");

        public static final CssString OBJECTS = CssString.ofIdentifier("objects");

        public static final CssString SPACES = CssString.ofIdentifier("spaces");

        public static final CssString INK = CssString.ofIdentifier("ink");

        public static final CssString EDGES = CssString.ofIdentifier("edges");

        public static final CssString BOX_DECORATION = CssString.ofIdentifier("box-decoration");

        public static final CssString FILLED = CssString.ofIdentifier("filled");

        public static final CssString OPEN = CssString.ofIdentifier("open");

        public static final CssString DOT = CssString.ofIdentifier("dot");

        public static final CssString DOUBLE_CIRCLE = CssString.ofIdentifier("double-circle");

        public static final CssString TRIANGLE = CssString.ofIdentifier("triangle");

        public static final CssString SESAME = CssString.ofIdentifier("sesame");

        public static final CssString OVER = CssString.ofIdentifier("over");

        public static final CssString UNDER = CssString.ofIdentifier("under");

        public static final CssString FIRST = CssString.ofIdentifier("first");

        public static final CssString ALLOW_END = CssString.ofIdentifier("allow-end");

        public static final CssString FORCE_END = CssString.ofIdentifier("force-end");

        public static final CssString BREAK_WORD = CssString.ofIdentifier("break-word");

        public static final CssString PRESERVE = CssString.ofIdentifier("preserve");

        public static final CssString PRESERVE_BREAKS = CssString.ofIdentifier("preserve-breaks");

        public static final CssString MIXED = CssString.ofIdentifier("mixed");

        public static final CssString UPRIGHT = CssString.ofIdentifier("upright");

        public static final CssString SIDEWAYS_RIGHT = CssString.ofIdentifier("sideways-right");

        public static final CssString SIDEWAYS_LEFT = CssString.ofIdentifier("sideways-left");

        public static final CssString SIDEWAYS = CssString.ofIdentifier("sideways");

        public static final CssString USE_GLYPH_ORIENTATION = CssString.ofIdentifier("use-glyph-orientation");

        public static final CssString START = CssString.ofIdentifier("start");

        public static final CssString END = CssString.ofIdentifier("end");

        public static final CssString MANUAL = CssString.ofIdentifier("manual");

        public static final CssString INTER_WORD = CssString.ofIdentifier("inter-word");

        public static final CssString DISTRIBUTE = CssString.ofIdentifier("distribute");

        public static final CssString LITERAL_PUNCTUATION = CssString.ofIdentifier("literal-punctuation");

        public static final CssString NO_PUNCTUATION = CssString.ofIdentifier("no-punctuation");

        public static final CssString DISTRIBUTE_LETTER = CssString.ofIdentifier("distribute-letter");

        public static final CssString DISTRIBUTE_SPACE = CssString.ofIdentifier("distribute-space");

        public static final CssString LINE_EDGE = CssString.ofIdentifier("line-edge");

        /**
         * BEFORE and AFTER are built from the same texts as PseudoElementKeywords.before and
         * after. Those fields are Strings, though, so they cannot be compared with these objects
         * directly.
         */
        public static final CssString BEFORE = CssString.ofIdentifier("before");

        public static final CssString AFTER = CssString.ofIdentifier("after");

        public static final CssString INTER_CHARACTER = CssString.ofIdentifier("inter-character");

        public static final CssString MEET = CssString.ofIdentifier("meet");

        public static final CssString SLICE = CssString.ofIdentifier("slice");

        public static final CssString LANDSCAPE = CssString.ofIdentifier("landscape");

        public static final CssString PORTRAIT = CssString.ofIdentifier("portrait");

        public static final CssString A5 = CssString.ofIdentifier("a5");

        public static final CssString A4 = CssString.ofIdentifier("a4");

        public static final CssString A3 = CssString.ofIdentifier("a3");

        public static final CssString B5 = CssString.ofIdentifier("b5");

        public static final CssString B4 = CssString.ofIdentifier("b4");

        public static final CssString LETTER = CssString.ofIdentifier("letter");

        public static final CssString LEGAL = CssString.ofIdentifier("legal");

        public static final CssString LEDGER = CssString.ofIdentifier("ledger");

        public static final CssString PAGE = CssString.ofIdentifier("page");

        public static final CssString RECTO = CssString.ofIdentifier("recto");

        public static final CssString VERSO = CssString.ofIdentifier("verso");

        public static final CssString COLUMN = CssString.ofIdentifier("column");

        public static final CssString REGION = CssString.ofIdentifier("region");

        public static final CssString AVOID_PAGE = CssString.ofIdentifier("avoid-page");

        public static final CssString AVOID_COLUMN = CssString.ofIdentifier("avoid-column");

        public static final CssString AVOID_REGION = CssString.ofIdentifier("avoid-region");

        public static final CssString BALANCE = CssString.ofIdentifier("balance");

        public static final CssString FORWARD = CssString.ofIdentifier("forward");

        public static final CssString REVERSE = CssString.ofIdentifier("reverse");

        public static final CssString SLIDE = CssString.ofIdentifier("slide");

        public static final CssString ALTERNATE = CssString.ofIdentifier("alternate");

        public static final CssString INFINITE = CssString.ofIdentifier("infinite");

        public static final CssString NO_CHANGE = CssString.ofIdentifier("no-change");

        public static final CssString RESET_SIZE = CssString.ofIdentifier("reset-size");

        public static final CssString FONT_SIZE = CssString.ofIdentifier("font-size");

        public static final CssString TEXT_SIZE = CssString.ofIdentifier("text-size");

        public static final CssString MAX_SIZE = CssString.ofIdentifier("max-size");

        public static final CssString EXCLUDE_RUBY = CssString.ofIdentifier("exclude-ruby");

        public static final CssString INCLUDE_RUBY = CssString.ofIdentifier("include-ruby");

        public static final CssString CONSIDER_SHIFTS = CssString.ofIdentifier("consider-shifts");

        public static final CssString DISREGARD_SHIFTS = CssString.ofIdentifier("disregard-shifts");

        public static final CssString INLINE_LINE_HEIGHT = CssString.ofIdentifier("inline-line-height");

        public static final CssString BLOCK_LINE_HEIGHT = CssString.ofIdentifier("block-line-height");

        public static final CssString MAX_HEIGHT = CssString.ofIdentifier("max-height");

        public static final CssString GRID_HEIGHT = CssString.ofIdentifier("grid-height");

        public static final CssString SCALE_DOWN = CssString.ofIdentifier("scale-down");

        /**
         * This CssString holds "window", the same text that WINDOW_SYSTEM below is built from.
         * Both come from separate ofIdentifier calls, and nothing here makes them one object.
         */
        public static final CssString WINDOW = CssString.ofIdentifier("window");

        public static final CssString TAB = CssString.ofIdentifier("tab");

        public static final CssString FRONT = CssString.ofIdentifier("front");

        public static final CssString BACK = CssString.ofIdentifier("back");

        public static final CssString BORDER_BOX = CssString.ofIdentifier("border-box");

        public static final CssString PADDING_BOX = CssString.ofIdentifier("padding-box");

        public static final CssString CONTENT_BOX = CssString.ofIdentifier("content-box");

        public static final CssString CAPTION = CssString.ofIdentifier("caption");

        public static final CssString ICON = CssString.ofIdentifier("icon");

        /**
         * MENU and MENU_SYSTEM are built from the same text by separate ofIdentifier calls, so
         * code here does not make them one object.
         */
        public static final CssString MENU = CssString.ofIdentifier("menu");

        public static final CssString MESSAGE_BOX = CssString.ofIdentifier("message-box");

        public static final CssString SMALL_CAPTION = CssString.ofIdentifier("small-caption");

        public static final CssString STATUS_BAR = CssString.ofIdentifier("status-bar");

        /**
         * Colour words as identifiers. Each one's RGB value sits in the COLOR_ field of the same
         * name below, e.g. AQUA here and COLOR_AQUA with channels 0, 255, 255. The pairing is by
         * naming only.
         */
        public static final CssString ALICEBLUE = CssString.ofIdentifier("aliceblue");
        public static final CssString ANTIQUEWHITE = CssString.ofIdentifier("antiquewhite");
        public static final CssString AQUA = CssString.ofIdentifier("aqua");
        public static final CssString AQUAMARINE = CssString.ofIdentifier("aquamarine");
        public static final CssString AZURE = CssString.ofIdentifier("azure");
        public static final CssString BEIGE = CssString.ofIdentifier("beige");
        public static final CssString BISQUE = CssString.ofIdentifier("bisque");
        public static final CssString BLACK = CssString.ofIdentifier("black");
        public static final CssString BLANCHEDALMOND = CssString.ofIdentifier("blanchedalmond");
        public static final CssString BLUE = CssString.ofIdentifier("blue");
        public static final CssString BLUEVIOLET = CssString.ofIdentifier("blueviolet");
        public static final CssString BROWN = CssString.ofIdentifier("brown");
        public static final CssString BURLYWOOD = CssString.ofIdentifier("burlywood");
        public static final CssString CADETBLUE = CssString.ofIdentifier("cadetblue");
        public static final CssString CHARTREUSE = CssString.ofIdentifier("chartreuse");
        public static final CssString CHOCOLATE = CssString.ofIdentifier("chocolate");
        public static final CssString CORAL = CssString.ofIdentifier("coral");
        public static final CssString CORNFLOWERBLUE = CssString.ofIdentifier("cornflowerblue");
        public static final CssString CORNSILK = CssString.ofIdentifier("cornsilk");
        public static final CssString CRIMSON = CssString.ofIdentifier("crimson");
        public static final CssString CYAN = CssString.ofIdentifier("cyan");
        public static final CssString DARKBLUE = CssString.ofIdentifier("darkblue");
        public static final CssString DARKCYAN = CssString.ofIdentifier("darkcyan");
        public static final CssString DARKGOLDENROD = CssString.ofIdentifier("darkgoldenrod");
        /**
         * DARKGRAY and DARKGREY below are separate CssString objects. Their colour twins hold
         * identical channels, so either spelling resolves to the same colour.
         */
        public static final CssString DARKGRAY = CssString.ofIdentifier("darkgray");
        public static final CssString DARKGREEN = CssString.ofIdentifier("darkgreen");
        public static final CssString DARKGREY = CssString.ofIdentifier("darkgrey");
        public static final CssString DARKKHAKI = CssString.ofIdentifier("darkkhaki");
        public static final CssString DARKMAGENTA = CssString.ofIdentifier("darkmagenta");
        public static final CssString DARKOLIVEGREEN = CssString.ofIdentifier("darkolivegreen");
        public static final CssString DARKORANGE = CssString.ofIdentifier("darkorange");
        public static final CssString DARKORCHID = CssString.ofIdentifier("darkorchid");
        public static final CssString DARKRED = CssString.ofIdentifier("darkred");
        public static final CssString DARKSALMON = CssString.ofIdentifier("darksalmon");
        public static final CssString DARKSEAGREEN = CssString.ofIdentifier("darkseagreen");
        public static final CssString DARKSLATEBLUE = CssString.ofIdentifier("darkslateblue");
        public static final CssString DARKSLATEGRAY = CssString.ofIdentifier("darkslategray");
        public static final CssString DARKSLATEGREY = CssString.ofIdentifier("darkslategrey");
        public static final CssString DARKTURQUOISE = CssString.ofIdentifier("darkturquoise");
        public static final CssString DARKVIOLET = CssString.ofIdentifier("darkviolet");
        public static final CssString DEEPPINK = CssString.ofIdentifier("deeppink");
        public static final CssString DEEPSKYBLUE = CssString.ofIdentifier("deepskyblue");
        public static final CssString DIMGRAY = CssString.ofIdentifier("dimgray");
        public static final CssString DIMGREY = CssString.ofIdentifier("dimgrey");
        public static final CssString DODGERBLUE = CssString.ofIdentifier("dodgerblue");
        public static final CssString FIREBRICK = CssString.ofIdentifier("firebrick");
        public static final CssString FLORALWHITE = CssString.ofIdentifier("floralwhite");
        public static final CssString FORESTGREEN = CssString.ofIdentifier("forestgreen");
        public static final CssString FUCHSIA = CssString.ofIdentifier("fuchsia");
        public static final CssString GAINSBORO = CssString.ofIdentifier("gainsboro");
        public static final CssString GHOSTWHITE = CssString.ofIdentifier("ghostwhite");
        public static final CssString GOLD = CssString.ofIdentifier("gold");
        public static final CssString GOLDENROD = CssString.ofIdentifier("goldenrod");
        public static final CssString GRAY = CssString.ofIdentifier("gray");
        public static final CssString GREEN = CssString.ofIdentifier("green");
        public static final CssString GREENYELLOW = CssString.ofIdentifier("greenyellow");
        public static final CssString GREY = CssString.ofIdentifier("grey");
        public static final CssString HONEYDEW = CssString.ofIdentifier("honeydew");
        public static final CssString HOTPINK = CssString.ofIdentifier("hotpink");
        public static final CssString INDIANRED = CssString.ofIdentifier("indianred");
        public static final CssString INDIGO = CssString.ofIdentifier("indigo");
        public static final CssString IVORY = CssString.ofIdentifier("ivory");
        public static final CssString KHAKI = CssString.ofIdentifier("khaki");
        public static final CssString LAVENDER = CssString.ofIdentifier("lavender");
        public static final CssString LAVENDERBLUSH = CssString.ofIdentifier("lavenderblush");
        public static final CssString LAWNGREEN = CssString.ofIdentifier("lawngreen");
        public static final CssString LEMONCHIFFON = CssString.ofIdentifier("lemonchiffon");
        public static final CssString LIGHTBLUE = CssString.ofIdentifier("lightblue");
        public static final CssString LIGHTCORAL = CssString.ofIdentifier("lightcoral");
        public static final CssString LIGHTCYAN = CssString.ofIdentifier("lightcyan");
        public static final CssString LIGHTGOLDENRODYELLOW = CssString.ofIdentifier("lightgoldenrodyellow");
        public static final CssString LIGHTGRAY = CssString.ofIdentifier("lightgray");
        public static final CssString LIGHTGREEN = CssString.ofIdentifier("lightgreen");
        public static final CssString LIGHTGREY = CssString.ofIdentifier("lightgrey");
        public static final CssString LIGHTPINK = CssString.ofIdentifier("lightpink");
        public static final CssString LIGHTSALMON = CssString.ofIdentifier("lightsalmon");
        public static final CssString LIGHTSEAGREEN = CssString.ofIdentifier("lightseagreen");
        public static final CssString LIGHTSKYBLUE = CssString.ofIdentifier("lightskyblue");
        public static final CssString LIGHTSLATEGRAY = CssString.ofIdentifier("lightslategray");
        public static final CssString LIGHTSLATEGREY = CssString.ofIdentifier("lightslategrey");
        public static final CssString LIGHTSTEELBLUE = CssString.ofIdentifier("lightsteelblue");
        public static final CssString LIGHTYELLOW = CssString.ofIdentifier("lightyellow");
        public static final CssString LIME = CssString.ofIdentifier("lime");
        public static final CssString LIMEGREEN = CssString.ofIdentifier("limegreen");
        public static final CssString LINEN = CssString.ofIdentifier("linen");
        public static final CssString MAGENTA = CssString.ofIdentifier("magenta");
        public static final CssString MAROON = CssString.ofIdentifier("maroon");
        public static final CssString MEDIUMAQUAMARINE = CssString.ofIdentifier("mediumaquamarine");
        public static final CssString MEDIUMBLUE = CssString.ofIdentifier("mediumblue");
        public static final CssString MEDIUMORCHID = CssString.ofIdentifier("mediumorchid");
        public static final CssString MEDIUMPURPLE = CssString.ofIdentifier("mediumpurple");
        public static final CssString MEDIUMSEAGREEN = CssString.ofIdentifier("mediumseagreen");
        public static final CssString MEDIUMSLATEBLUE = CssString.ofIdentifier("mediumslateblue");
        public static final CssString MEDIUMSPRINGGREEN = CssString.ofIdentifier("mediumspringgreen");
        public static final CssString MEDIUMTURQUOISE = CssString.ofIdentifier("mediumturquoise");
        public static final CssString MEDIUMVIOLETRED = CssString.ofIdentifier("mediumvioletred");
        public static final CssString MIDNIGHTBLUE = CssString.ofIdentifier("midnightblue");
        public static final CssString MINTCREAM = CssString.ofIdentifier("mintcream");
        public static final CssString MISTYROSE = CssString.ofIdentifier("mistyrose");
        public static final CssString MOCCASIN = CssString.ofIdentifier("moccasin");
        public static final CssString NAVAJOWHITE = CssString.ofIdentifier("navajowhite");
        public static final CssString NAVY = CssString.ofIdentifier("navy");
        public static final CssString OLDLACE = CssString.ofIdentifier("oldlace");
        public static final CssString OLIVE = CssString.ofIdentifier("olive");
        public static final CssString OLIVEDRAB = CssString.ofIdentifier("olivedrab");
        public static final CssString ORANGE = CssString.ofIdentifier("orange");
        public static final CssString ORANGERED = CssString.ofIdentifier("orangered");
        public static final CssString ORCHID = CssString.ofIdentifier("orchid");
        public static final CssString PALEGOLDENROD = CssString.ofIdentifier("palegoldenrod");
        public static final CssString PALEGREEN = CssString.ofIdentifier("palegreen");
        public static final CssString PALETURQUOISE = CssString.ofIdentifier("paleturquoise");
        public static final CssString PALEVIOLETRED = CssString.ofIdentifier("palevioletred");
        public static final CssString PAPAYAWHIP = CssString.ofIdentifier("papayawhip");
        public static final CssString PEACHPUFF = CssString.ofIdentifier("peachpuff");
        public static final CssString PERU = CssString.ofIdentifier("peru");
        public static final CssString PINK = CssString.ofIdentifier("pink");
        public static final CssString PLUM = CssString.ofIdentifier("plum");
        public static final CssString POWDERBLUE = CssString.ofIdentifier("powderblue");
        public static final CssString PURPLE = CssString.ofIdentifier("purple");
        public static final CssString RED = CssString.ofIdentifier("red");
        public static final CssString ROSYBROWN = CssString.ofIdentifier("rosybrown");
        public static final CssString ROYALBLUE = CssString.ofIdentifier("royalblue");
        public static final CssString SADDLEBROWN = CssString.ofIdentifier("saddlebrown");
        public static final CssString SALMON = CssString.ofIdentifier("salmon");
        public static final CssString SANDYBROWN = CssString.ofIdentifier("sandybrown");
        public static final CssString SEAGREEN = CssString.ofIdentifier("seagreen");
        public static final CssString SEASHELL = CssString.ofIdentifier("seashell");
        public static final CssString SIENNA = CssString.ofIdentifier("sienna");
        public static final CssString SILVER = CssString.ofIdentifier("silver");
        public static final CssString SKYBLUE = CssString.ofIdentifier("skyblue");
        public static final CssString SLATEBLUE = CssString.ofIdentifier("slateblue");
        public static final CssString SLATEGRAY = CssString.ofIdentifier("slategray");
        public static final CssString SLATEGREY = CssString.ofIdentifier("slategrey");
        public static final CssString SNOW = CssString.ofIdentifier("snow");
        public static final CssString SPRINGGREEN = CssString.ofIdentifier("springgreen");
        public static final CssString STEELBLUE = CssString.ofIdentifier("steelblue");
        public static final CssString TAN = CssString.ofIdentifier("tan");
        public static final CssString TEAL = CssString.ofIdentifier("teal");
        public static final CssString THISTLE = CssString.ofIdentifier("thistle");
        public static final CssString TOMATO = CssString.ofIdentifier("tomato");
        public static final CssString TURQUOISE = CssString.ofIdentifier("turquoise");
        public static final CssString VIOLET = CssString.ofIdentifier("violet");
        public static final CssString WHEAT = CssString.ofIdentifier("wheat");
        public static final CssString WHITE = CssString.ofIdentifier("white");
        public static final CssString WHITESMOKE = CssString.ofIdentifier("whitesmoke");
        public static final CssString YELLOW = CssString.ofIdentifier("yellow");
        public static final CssString YELLOWGREEN = CssString.ofIdentifier("yellowgreen");

        /**
         * System colour words as identifiers. Their colour twins are COLOR_ACTIVEBORDER through
         * COLOR_WINDOWTEXT. Those hold fixed numbers, so they do not track any host setting.
         */
        public static final CssString ACTIVEBORDER = CssString.ofIdentifier("activeborder");
        public static final CssString ACTIVECAPTION = CssString.ofIdentifier("activecaption");
        public static final CssString APPWORKSPACE = CssString.ofIdentifier("appworkspace");
        public static final CssString BACKGROUND = CssString.ofIdentifier("background");
        public static final CssString BUTTONFACE = CssString.ofIdentifier("buttonface");
        public static final CssString BUTTONHIGHLIGHT = CssString.ofIdentifier("buttonhighlight");
        public static final CssString BUTTONSHADOW = CssString.ofIdentifier("buttonshadow");
        public static final CssString BUTTONTEXT = CssString.ofIdentifier("buttontext");
        public static final CssString CAPTIONTEXT = CssString.ofIdentifier("captiontext");
        public static final CssString GRAYTEXT = CssString.ofIdentifier("graytext");
        public static final CssString HIGHLIGHT = CssString.ofIdentifier("highlight");
        public static final CssString HIGHLIGHTTEXT = CssString.ofIdentifier("highlighttext");
        public static final CssString INACTIVEBORDER = CssString.ofIdentifier("inactiveborder");
        public static final CssString INACTIVECAPTION = CssString.ofIdentifier("inactivecaption");
        public static final CssString INACTIVECAPTIONTEXT = CssString.ofIdentifier("inactivecaptiontext");
        public static final CssString INFOBACKGROUND = CssString.ofIdentifier("infobackground");
        public static final CssString INFOTEXT = CssString.ofIdentifier("infotext");
        /**
         * Its colour twin is COLOR_MENU, not COLOR_MENU_SYSTEM. Code that forms the colour field
         * name from this constant's name must drop the _SYSTEM suffix.
         */
        public static final CssString MENU_SYSTEM = CssString.ofIdentifier("menu"); // system color; MENU already names the keyword
        public static final CssString MENUTEXT = CssString.ofIdentifier("menutext");
        public static final CssString SCROLLBAR = CssString.ofIdentifier("scrollbar");
        public static final CssString THREEDDARKSHADOW = CssString.ofIdentifier("threeddarkshadow");
        public static final CssString THREEDFACE = CssString.ofIdentifier("threedface");
        public static final CssString THREEDHIGHLIGHT = CssString.ofIdentifier("threedhighlight");
        public static final CssString THREEDLIGHTSHADOW = CssString.ofIdentifier("threedlightshadow");
        public static final CssString THREEDSHADOW = CssString.ofIdentifier("threedshadow");
        /**
         * Its colour twin is COLOR_WINDOW, with channels 255, 255, 255. That value equals
         * COLOR_WHITE but is a separate object.
         */
        public static final CssString WINDOW_SYSTEM = CssString.ofIdentifier("window"); // system color; WINDOW already names the keyword
        public static final CssString WINDOWFRAME = CssString.ofIdentifier("windowframe");
        public static final CssString WINDOWTEXT = CssString.ofIdentifier("windowtext");
        /**
         * Closes the colour identifiers. COLOR_TRANSPARENT below is its CssColor twin.
         */
        public static final CssString TRANSPARENT = CssString.ofIdentifier("transparent");

        // Colors
        public static final CssColor COLOR_ALICEBLUE = CssColor.rgb(240, 248, 255);
        /**
         * Colour values are rgb(red, green, blue) with channels from 0 to 255. ANTIQUEWHITE uses
         * 250, 235 and 215, which are 0xFA, 0xEB and 0xD7 in hex, so its hex form is #FAEBD7.
         */
        public static final CssColor COLOR_ANTIQUEWHITE = CssColor.rgb(250, 235, 215);
        /**
         * COLOR_AQUA and COLOR_CYAN below both use channels 0, 255, 255. They are two separate
         * CssColor.rgb calls producing the same colour.
         */
        public static final CssColor COLOR_AQUA = CssColor.rgb(0, 255, 255);
        public static final CssColor COLOR_AQUAMARINE = CssColor.rgb(127, 255, 212);
        public static final CssColor COLOR_AZURE = CssColor.rgb(240, 255, 255);
        public static final CssColor COLOR_BEIGE = CssColor.rgb(245, 245, 220);
        public static final CssColor COLOR_BISQUE = CssColor.rgb(255, 228, 196);
        /**
         * Channels 0, 0, 0. COLOR_BACKGROUND, COLOR_BUTTONTEXT, COLOR_CAPTIONTEXT, COLOR_INFOTEXT,
         * COLOR_MENUTEXT and COLOR_WINDOWTEXT further down repeat these same three numbers.
         */
        public static final CssColor COLOR_BLACK = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_BLANCHEDALMOND = CssColor.rgb(255, 235, 205);
        public static final CssColor COLOR_BLUE = CssColor.rgb(0, 0, 255);
        public static final CssColor COLOR_BLUEVIOLET = CssColor.rgb(138, 43, 226);
        public static final CssColor COLOR_BROWN = CssColor.rgb(165, 42, 42);
        public static final CssColor COLOR_BURLYWOOD = CssColor.rgb(222, 184, 135);
        public static final CssColor COLOR_CADETBLUE = CssColor.rgb(95, 158, 160);
        public static final CssColor COLOR_CHARTREUSE = CssColor.rgb(127, 255, 0);
        public static final CssColor COLOR_CHOCOLATE = CssColor.rgb(210, 105, 30);
        public static final CssColor COLOR_CORAL = CssColor.rgb(255, 127, 80);
        /**
         * Channels 100, 149 and 237 are 0x64, 0x95 and 0xED in hex, so this colour is #6495ED.
         */
        public static final CssColor COLOR_CORNFLOWERBLUE = CssColor.rgb(100, 149, 237);
        public static final CssColor COLOR_CORNSILK = CssColor.rgb(255, 248, 220);
        public static final CssColor COLOR_CRIMSON = CssColor.rgb(220, 20, 60);
        public static final CssColor COLOR_CYAN = CssColor.rgb(0, 255, 255);
        public static final CssColor COLOR_DARKBLUE = CssColor.rgb(0, 0, 139);
        public static final CssColor COLOR_DARKCYAN = CssColor.rgb(0, 139, 139);
        public static final CssColor COLOR_DARKGOLDENROD = CssColor.rgb(184, 134, 11);
        /**
         * Channels 169, 169, 169, i.e. #A9A9A9. Since 169 is more than GRAY's 128, DARKGRAY is the
         * lighter of the two despite its name.
         */
        public static final CssColor COLOR_DARKGRAY = CssColor.rgb(169, 169, 169);
        public static final CssColor COLOR_DARKGREEN = CssColor.rgb(0, 100, 0);
        public static final CssColor COLOR_DARKGREY = CssColor.rgb(169, 169, 169);
        public static final CssColor COLOR_DARKKHAKI = CssColor.rgb(189, 183, 107);
        public static final CssColor COLOR_DARKMAGENTA = CssColor.rgb(139, 0, 139);
        public static final CssColor COLOR_DARKOLIVEGREEN = CssColor.rgb(85, 107, 47);
        public static final CssColor COLOR_DARKORANGE = CssColor.rgb(255, 140, 0);
        public static final CssColor COLOR_DARKORCHID = CssColor.rgb(153, 50, 204);
        public static final CssColor COLOR_DARKRED = CssColor.rgb(139, 0, 0);
        public static final CssColor COLOR_DARKSALMON = CssColor.rgb(233, 150, 122);
        public static final CssColor COLOR_DARKSEAGREEN = CssColor.rgb(143, 188, 143);
        public static final CssColor COLOR_DARKSLATEBLUE = CssColor.rgb(72, 61, 139);
        public static final CssColor COLOR_DARKSLATEGRAY = CssColor.rgb(47, 79, 79);
        public static final CssColor COLOR_DARKSLATEGREY = CssColor.rgb(47, 79, 79);
        public static final CssColor COLOR_DARKTURQUOISE = CssColor.rgb(0, 206, 209);
        public static final CssColor COLOR_DARKVIOLET = CssColor.rgb(148, 0, 211);
        public static final CssColor COLOR_DEEPPINK = CssColor.rgb(255, 20, 147);
        public static final CssColor COLOR_DEEPSKYBLUE = CssColor.rgb(0, 191, 255);
        public static final CssColor COLOR_DIMGRAY = CssColor.rgb(105, 105, 105);
        public static final CssColor COLOR_DIMGREY = CssColor.rgb(105, 105, 105);
        public static final CssColor COLOR_DODGERBLUE = CssColor.rgb(30, 144, 255);
        public static final CssColor COLOR_FIREBRICK = CssColor.rgb(178, 34, 34);
        public static final CssColor COLOR_FLORALWHITE = CssColor.rgb(255, 250, 240);
        public static final CssColor COLOR_FORESTGREEN = CssColor.rgb(34, 139, 34);
        /**
         * COLOR_FUCHSIA and COLOR_MAGENTA below both use channels 255, 0, 255.
         */
        public static final CssColor COLOR_FUCHSIA = CssColor.rgb(255, 0, 255);
        public static final CssColor COLOR_GAINSBORO = CssColor.rgb(220, 220, 220);
        public static final CssColor COLOR_GHOSTWHITE = CssColor.rgb(248, 248, 255);
        public static final CssColor COLOR_GOLD = CssColor.rgb(255, 215, 0);
        public static final CssColor COLOR_GOLDENROD = CssColor.rgb(218, 165, 32);
        /**
         * Channels 128, 128, 128, or #808080 in hex. COLOR_GREY holds the same numbers.
         */
        public static final CssColor COLOR_GRAY = CssColor.rgb(128, 128, 128);
        /**
         * GREEN uses 128 in its green channel, giving #008000. Full green, 0, 255, 0, is
         * COLOR_LIME further down.
         */
        public static final CssColor COLOR_GREEN = CssColor.rgb(0, 128, 0);
        public static final CssColor COLOR_GREENYELLOW = CssColor.rgb(173, 255, 47);
        public static final CssColor COLOR_GREY = CssColor.rgb(128, 128, 128);
        public static final CssColor COLOR_HONEYDEW = CssColor.rgb(240, 255, 240);
        public static final CssColor COLOR_HOTPINK = CssColor.rgb(255, 105, 180);
        public static final CssColor COLOR_INDIANRED = CssColor.rgb(205, 92, 92);
        public static final CssColor COLOR_INDIGO = CssColor.rgb(75, 0, 130);
        public static final CssColor COLOR_IVORY = CssColor.rgb(255, 255, 240);
        public static final CssColor COLOR_KHAKI = CssColor.rgb(240, 230, 140);
        public static final CssColor COLOR_LAVENDER = CssColor.rgb(230, 230, 250);
        public static final CssColor COLOR_LAVENDERBLUSH = CssColor.rgb(255, 240, 245);
        public static final CssColor COLOR_LAWNGREEN = CssColor.rgb(124, 252, 0);
        public static final CssColor COLOR_LEMONCHIFFON = CssColor.rgb(255, 250, 205);
        public static final CssColor COLOR_LIGHTBLUE = CssColor.rgb(173, 216, 230);
        public static final CssColor COLOR_LIGHTCORAL = CssColor.rgb(240, 128, 128);
        public static final CssColor COLOR_LIGHTCYAN = CssColor.rgb(224, 255, 255);
        public static final CssColor COLOR_LIGHTGOLDENRODYELLOW = CssColor.rgb(250, 250, 210);
        /**
         * Channels 211, 211, 211, i.e. #D3D3D3. COLOR_LIGHTGREY holds the same numbers.
         */
        public static final CssColor COLOR_LIGHTGRAY = CssColor.rgb(211, 211, 211);
        public static final CssColor COLOR_LIGHTGREEN = CssColor.rgb(144, 238, 144);
        public static final CssColor COLOR_LIGHTGREY = CssColor.rgb(211, 211, 211);
        public static final CssColor COLOR_LIGHTPINK = CssColor.rgb(255, 182, 193);
        public static final CssColor COLOR_LIGHTSALMON = CssColor.rgb(255, 160, 122);
        public static final CssColor COLOR_LIGHTSEAGREEN = CssColor.rgb(32, 178, 170);
        public static final CssColor COLOR_LIGHTSKYBLUE = CssColor.rgb(135, 206, 250);
        public static final CssColor COLOR_LIGHTSLATEGRAY = CssColor.rgb(119, 136, 153);
        public static final CssColor COLOR_LIGHTSLATEGREY = CssColor.rgb(119, 136, 153);
        public static final CssColor COLOR_LIGHTSTEELBLUE = CssColor.rgb(176, 196, 222);
        public static final CssColor COLOR_LIGHTYELLOW = CssColor.rgb(255, 255, 224);
        /**
         * Channels 0, 255, 0, the full green channel. Compare COLOR_GREEN at 0, 128, 0.
         */
        public static final CssColor COLOR_LIME = CssColor.rgb(0, 255, 0);
        public static final CssColor COLOR_LIMEGREEN = CssColor.rgb(50, 205, 50);
        public static final CssColor COLOR_LINEN = CssColor.rgb(250, 240, 230);
        public static final CssColor COLOR_MAGENTA = CssColor.rgb(255, 0, 255);
        public static final CssColor COLOR_MAROON = CssColor.rgb(128, 0, 0);
        public static final CssColor COLOR_MEDIUMAQUAMARINE = CssColor.rgb(102, 205, 170);
        public static final CssColor COLOR_MEDIUMBLUE = CssColor.rgb(0, 0, 205);
        public static final CssColor COLOR_MEDIUMORCHID = CssColor.rgb(186, 85, 211);
        public static final CssColor COLOR_MEDIUMPURPLE = CssColor.rgb(147, 112, 219);
        public static final CssColor COLOR_MEDIUMSEAGREEN = CssColor.rgb(60, 179, 113);
        public static final CssColor COLOR_MEDIUMSLATEBLUE = CssColor.rgb(123, 104, 238);
        public static final CssColor COLOR_MEDIUMSPRINGGREEN = CssColor.rgb(0, 250, 154);
        public static final CssColor COLOR_MEDIUMTURQUOISE = CssColor.rgb(72, 209, 204);
        public static final CssColor COLOR_MEDIUMVIOLETRED = CssColor.rgb(199, 21, 133);
        public static final CssColor COLOR_MIDNIGHTBLUE = CssColor.rgb(25, 25, 112);
        public static final CssColor COLOR_MINTCREAM = CssColor.rgb(245, 255, 250);
        public static final CssColor COLOR_MISTYROSE = CssColor.rgb(255, 228, 225);
        public static final CssColor COLOR_MOCCASIN = CssColor.rgb(255, 228, 181);
        public static final CssColor COLOR_NAVAJOWHITE = CssColor.rgb(255, 222, 173);
        public static final CssColor COLOR_NAVY = CssColor.rgb(0, 0, 128);
        public static final CssColor COLOR_OLDLACE = CssColor.rgb(253, 245, 230);
        public static final CssColor COLOR_OLIVE = CssColor.rgb(128, 128, 0);
        public static final CssColor COLOR_OLIVEDRAB = CssColor.rgb(107, 142, 35);
        public static final CssColor COLOR_ORANGE = CssColor.rgb(255, 165, 0);
        public static final CssColor COLOR_ORANGERED = CssColor.rgb(255, 69, 0);
        public static final CssColor COLOR_ORCHID = CssColor.rgb(218, 112, 214);
        public static final CssColor COLOR_PALEGOLDENROD = CssColor.rgb(238, 232, 170);
        public static final CssColor COLOR_PALEGREEN = CssColor.rgb(152, 251, 152);
        public static final CssColor COLOR_PALETURQUOISE = CssColor.rgb(175, 238, 238);
        public static final CssColor COLOR_PALEVIOLETRED = CssColor.rgb(219, 112, 147);
        public static final CssColor COLOR_PAPAYAWHIP = CssColor.rgb(255, 239, 213);
        public static final CssColor COLOR_PEACHPUFF = CssColor.rgb(255, 218, 185);
        public static final CssColor COLOR_PERU = CssColor.rgb(205, 133, 63);
        public static final CssColor COLOR_PINK = CssColor.rgb(255, 192, 203);
        public static final CssColor COLOR_PLUM = CssColor.rgb(221, 160, 221);
        public static final CssColor COLOR_POWDERBLUE = CssColor.rgb(176, 224, 230);
        public static final CssColor COLOR_PURPLE = CssColor.rgb(128, 0, 128);
        /**
         * Channels 255, 0, 0, i.e. #FF0000.
         */
        public static final CssColor COLOR_RED = CssColor.rgb(255, 0, 0);
        public static final CssColor COLOR_ROSYBROWN = CssColor.rgb(188, 143, 143);
        public static final CssColor COLOR_ROYALBLUE = CssColor.rgb(65, 105, 225);
        public static final CssColor COLOR_SADDLEBROWN = CssColor.rgb(139, 69, 19);
        public static final CssColor COLOR_SALMON = CssColor.rgb(250, 128, 114);
        public static final CssColor COLOR_SANDYBROWN = CssColor.rgb(244, 164, 96);
        public static final CssColor COLOR_SEAGREEN = CssColor.rgb(46, 139, 87);
        public static final CssColor COLOR_SEASHELL = CssColor.rgb(255, 245, 238);
        public static final CssColor COLOR_SIENNA = CssColor.rgb(160, 82, 45);
        public static final CssColor COLOR_SILVER = CssColor.rgb(192, 192, 192);
        public static final CssColor COLOR_SKYBLUE = CssColor.rgb(135, 206, 235);
        public static final CssColor COLOR_SLATEBLUE = CssColor.rgb(106, 90, 205);
        public static final CssColor COLOR_SLATEGRAY = CssColor.rgb(112, 128, 144);
        public static final CssColor COLOR_SLATEGREY = CssColor.rgb(112, 128, 144);
        public static final CssColor COLOR_SNOW = CssColor.rgb(255, 250, 250);
        public static final CssColor COLOR_SPRINGGREEN = CssColor.rgb(0, 255, 127);
        public static final CssColor COLOR_STEELBLUE = CssColor.rgb(70, 130, 180);
        public static final CssColor COLOR_TAN = CssColor.rgb(210, 180, 140);
        public static final CssColor COLOR_TEAL = CssColor.rgb(0, 128, 128);
        public static final CssColor COLOR_THISTLE = CssColor.rgb(216, 191, 216);
        /**
         * Channels 255, 99 and 71 are 0xFF, 0x63 and 0x47, so this colour is #FF6347.
         */
        public static final CssColor COLOR_TOMATO = CssColor.rgb(255, 99, 71);
        public static final CssColor COLOR_TURQUOISE = CssColor.rgb(64, 224, 208);
        public static final CssColor COLOR_VIOLET = CssColor.rgb(238, 130, 238);
        public static final CssColor COLOR_WHEAT = CssColor.rgb(245, 222, 179);
        /**
         * Channels 255, 255, 255, i.e. #FFFFFF. COLOR_BUTTONHIGHLIGHT, COLOR_HIGHLIGHTTEXT,
         * COLOR_THREEDLIGHTSHADOW and COLOR_WINDOW below hold the same numbers.
         */
        public static final CssColor COLOR_WHITE = CssColor.rgb(255, 255, 255);
        public static final CssColor COLOR_WHITESMOKE = CssColor.rgb(245, 245, 245);
        public static final CssColor COLOR_YELLOW = CssColor.rgb(255, 255, 0);
        public static final CssColor COLOR_YELLOWGREEN = CssColor.rgb(154, 205, 50);
        /**
         * System colours start here. Each is a fixed rgb triple set when the class is initialised,
         * so a rendering that uses them is the same on every host.
         */
        public static final CssColor COLOR_ACTIVEBORDER = CssColor.rgb(180, 180, 180);
        public static final CssColor COLOR_ACTIVECAPTION = CssColor.rgb(153, 180, 209);
        public static final CssColor COLOR_APPWORKSPACE = CssColor.rgb(171, 171, 171);
        /**
         * Channels 0, 0, 0. The field name differs from CssPropertyNames.BACKGROUND, though the
         * text "background" is the same, so the prefix is what marks this one as a colour.
         */
        public static final CssColor COLOR_BACKGROUND = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_BUTTONFACE = CssColor.rgb(240, 240, 240);
        public static final CssColor COLOR_BUTTONHIGHLIGHT = CssColor.rgb(255, 255, 255);
        public static final CssColor COLOR_BUTTONSHADOW = CssColor.rgb(160, 160, 160);
        public static final CssColor COLOR_BUTTONTEXT = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_CAPTIONTEXT = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_GRAYTEXT = CssColor.rgb(109, 109, 109);
        public static final CssColor COLOR_HIGHLIGHT = CssColor.rgb(51, 153, 255);
        public static final CssColor COLOR_HIGHLIGHTTEXT = CssColor.rgb(255, 255, 255);
        public static final CssColor COLOR_INACTIVEBORDER = CssColor.rgb(244, 247, 252);
        public static final CssColor COLOR_INACTIVECAPTION = CssColor.rgb(191, 205, 219);
        public static final CssColor COLOR_INACTIVECAPTIONTEXT = CssColor.rgb(67, 78, 84);
        public static final CssColor COLOR_INFOBACKGROUND = CssColor.rgb(255, 255, 225);
        public static final CssColor COLOR_INFOTEXT = CssColor.rgb(0, 0, 0);
        /**
         * Channels 240, 240, 240, the same as COLOR_BUTTONFACE and COLOR_THREEDFACE. The name has
         * no _SYSTEM suffix, unlike MENU_SYSTEM above.
         */
        public static final CssColor COLOR_MENU = CssColor.rgb(240, 240, 240);
        public static final CssColor COLOR_MENUTEXT = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_SCROLLBAR = CssColor.rgb(200, 200, 200);
        public static final CssColor COLOR_THREEDDARKSHADOW = CssColor.rgb(105, 105, 105);
        public static final CssColor COLOR_THREEDFACE = CssColor.rgb(240, 240, 240);
        public static final CssColor COLOR_THREEDHIGHLIGHT = CssColor.rgb(227, 227, 227);
        public static final CssColor COLOR_THREEDLIGHTSHADOW = CssColor.rgb(255, 255, 255);
        public static final CssColor COLOR_THREEDSHADOW = CssColor.rgb(160, 160, 160);
        /**
         * Channels 255, 255, 255, equal to COLOR_WHITE. It pairs with WINDOW_SYSTEM, not with
         * WINDOW.
         */
        public static final CssColor COLOR_WINDOW = CssColor.rgb(255, 255, 255);
        public static final CssColor COLOR_WINDOWFRAME = CssColor.rgb(100, 100, 100);
        public static final CssColor COLOR_WINDOWTEXT = CssColor.rgb(0, 0, 0);
        public static final CssColor COLOR_TRANSPARENT = CssColor.rgba(0, 255, 255, 255);
        /**
         * Kept as an identifier rather than a CssColor, since currentcolor stands for the
         * element's own color value and has no fixed channels. No COLOR_CURRENTCOLOR field exists.
         */
        public static final CssString CURRENTCOLOR = CssString.ofIdentifier("currentcolor");
    }
    /*
      * @formatter:on
      */

    public final static class CssPropertyNames {
        /**
         * Property names as plain Strings. The text is lower case with hyphens, and the Java names
         * use upper case with underscores, e.g. "align-content" becomes ALIGN_CONTENT. These are
         * constant variables, so they work as switch labels. CSS matches property names regardless
         * of ASCII case, so input must be lower-cased before equals.
         */
        public static final String ALIGN_CONTENT = "align-content";
        public static final String ALIGN_ITEMS = "align-items";
        public static final String ALIGNMENT_ADJUST = "alignment-adjust";
        public static final String ALIGNMENT_BASELINE = "alignment-baseline";
        public static final String ALIGN_SELF = "align-self";
        public static final String ANIMATION = "animation";
        public static final String ANIMATION_DELAY = "animation-delay";
        public static final String ANIMATION_DIRECTION = "animation-direction";
        public static final String ANIMATION_DURATION = "animation-duration";
        public static final String ANIMATION_FILL_MODE = "animation-fill-mode";
        public static final String ANIMATION_ITERATION_COUNT = "animation-iteration-count";
        public static final String ANIMATION_NAME = "animation-name";
        public static final String ANIMATION_PLAY_STATE = "animation-play-state";
        public static final String ANIMATION_TIMING_FUNCTION = "animation-timing-function";
        public static final String AZIMUTH = "azimuth";
        public static final String BACKFACE_VISIBILITY = "backface-visibility";
        /**
         * Same text as CssKeywords2.BACKGROUND, the system colour word. A string seen in a
         * declaration's name position is a property, and in its value position it is a colour.
         */
        public static final String BACKGROUND = "background";
        public static final String BACKGROUND_ATTACHMENT = "background-attachment";
        public static final String BACKGROUND_CLIP = "background-clip";
        public static final String BACKGROUND_COLOR = "background-color";
        public static final String BACKGROUND_IMAGE = "background-image";
        public static final String BACKGROUND_ORIGIN = "background-origin";
        public static final String BACKGROUND_POSITION = "background-position";
        public static final String BACKGROUND_REPEAT = "background-repeat";
        public static final String BACKGROUND_SIZE = "background-size";
        public static final String BASELINE_SHIFT = "baseline-shift";
        public static final String BLEED = "bleed";
        public static final String BOOKMARK_LABEL = "bookmark-label";
        public static final String BOOKMARK_LEVEL = "bookmark-level";
        public static final String BOOKMARK_STATE = "bookmark-state";
        public static final String BOOKMARK_TARGET = "bookmark-target";
        /**
         * BORDER is the shorthand, and the side, colour, style and width names that follow are its
         * parts. The constants only hold names; nothing here links a shorthand to its longhands.
         */
        public static final String BORDER = "border";
        public static final String BORDER_BOTTOM = "border-bottom";
        public static final String BORDER_BOTTOM_COLOR = "border-bottom-color";
        public static final String BORDER_BOTTOM_LEFT_RADIUS = "border-bottom-left-radius";
        public static final String BORDER_BOTTOM_RIGHT_RADIUS = "border-bottom-right-radius";
        public static final String BORDER_BOTTOM_STYLE = "border-bottom-style";
        public static final String BORDER_BOTTOM_WIDTH = "border-bottom-width";
        public static final String BORDER_COLLAPSE = "border-collapse";
        public static final String BORDER_COLOR = "border-color";
        public static final String BORDER_IMAGE = "border-image";
        public static final String BORDER_IMAGE_OUTSET = "border-image-outset";
        public static final String BORDER_IMAGE_REPEAT = "border-image-repeat";
        public static final String BORDER_IMAGE_SLICE = "border-image-slice";
        public static final String BORDER_IMAGE_SOURCE = "border-image-source";
        public static final String BORDER_IMAGE_WIDTH = "border-image-width";
        public static final String BORDER_LEFT = "border-left";
        public static final String BORDER_LEFT_COLOR = "border-left-color";
        public static final String BORDER_LEFT_STYLE = "border-left-style";
        public static final String BORDER_LEFT_WIDTH = "border-left-width";
        public static final String BORDER_RADIUS = "border-radius";
        public static final String BORDER_RIGHT = "border-right";
        public static final String BORDER_RIGHT_COLOR = "border-right-color";
        public static final String BORDER_RIGHT_STYLE = "border-right-style";
        public static final String BORDER_RIGHT_WIDTH = "border-right-width";
        public static final String BORDER_SPACING = "border-spacing";
        public static final String BORDER_STYLE = "border-style";
        public static final String BORDER_TOP = "border-top";
        public static final String BORDER_TOP_COLOR = "border-top-color";
        public static final String BORDER_TOP_LEFT_RADIUS = "border-top-left-radius";
        public static final String BORDER_TOP_RIGHT_RADIUS = "border-top-right-radius";
        public static final String BORDER_TOP_STYLE = "border-top-style";
        public static final String BORDER_TOP_WIDTH = "border-top-width";
        public static final String BORDER_WIDTH = "border-width";
        /**
         * BOTTOM, LEFT, RIGHT and TOP share their texts with CssKeywords2 constants. Reusing the
         * wrong class's field compiles and compares equal, because both are the same interned
         * String.
         */
        public static final String BOTTOM = "bottom";
        public static final String BOX_DECORATION_BREAK = "box-decoration-break";
        public static final String BOX_SHADOW = "box-shadow";
        public static final String BOX_SIZING = "box-sizing";
        public static final String CAPTION_SIDE = "caption-side";
        public static final String CLEAR = "clear";
        public static final String CLIP = "clip";
        public static final String COLOR = "color";
        /**
         * COLUMNS is the shorthand for COLUMN_COUNT and COLUMN_WIDTH. The names differ only by the
         * trailing s, so exact comparison matters.
         */
        public static final String COLUMN_COUNT = "column-count";
        public static final String COLUMN_FILL = "column-fill";
        public static final String COLUMN_GAP = "column-gap";
        public static final String COLUMN_RULE = "column-rule";
        public static final String COLUMN_RULE_COLOR = "column-rule-color";
        public static final String COLUMN_RULE_STYLE = "column-rule-style";
        public static final String COLUMN_RULE_WIDTH = "column-rule-width";
        public static final String COLUMNS = "columns";
        public static final String COLUMN_SPAN = "column-span";
        public static final String COLUMN_WIDTH = "column-width";
        public static final String CONTENT = "content";
        public static final String COUNTER_INCREMENT = "counter-increment";
        public static final String COUNTER_RESET = "counter-reset";
        public static final String CROP = "crop";
        public static final String CUE = "cue";
        public static final String CUE_AFTER = "cue-after";
        public static final String CUE_BEFORE = "cue-before";
        public static final String CURSOR = "cursor";
        public static final String DIRECTION = "direction";
        public static final String DISPLAY = "display";
        public static final String DOMINANT_BASELINE = "dominant-baseline";
        public static final String DROP_INITIAL_AFTER_ADJUST = "drop-initial-after-adjust";
        public static final String DROP_INITIAL_AFTER_ALIGN = "drop-initial-after-align";
        public static final String DROP_INITIAL_BEFORE_ADJUST = "drop-initial-before-adjust";
        public static final String DROP_INITIAL_BEFORE_ALIGN = "drop-initial-before-align";
        public static final String DROP_INITIAL_SIZE = "drop-initial-size";
        public static final String DROP_INITIAL_VALUE = "drop-initial-value";
        public static final String ELEVATION = "elevation";
        public static final String EMPTY_CELLS = "empty-cells";
        public static final String FIT = "fit";
        public static final String FIT_POSITION = "fit-position";
        /**
         * FLEX is the shorthand for FLEX_GROW, FLEX_SHRINK and FLEX_BASIS, and FLEX_FLOW combines
         * FLEX_DIRECTION and FLEX_WRAP.
         */
        public static final String FLEX = "flex";
        public static final String FLEX_BASIS = "flex-basis";
        public static final String FLEX_DIRECTION = "flex-direction";
        public static final String FLEX_FLOW = "flex-flow";
        public static final String FLEX_GROW = "flex-grow";
        public static final String FLEX_SHRINK = "flex-shrink";
        public static final String FLEX_WRAP = "flex-wrap";
        public static final String FLOAT = "float";
        public static final String FLOAT_OFFSET = "float-offset";
        /**
         * The font shorthand can also take one of the system font words CAPTION through STATUS_BAR
         * from CssKeywords2 as its whole value.
         */
        public static final String FONT = "font";
        public static final String FONT_FAMILY = "font-family";
        public static final String FONT_LANGUAGE_OVERRIDE = "font-language-override";
        /**
         * Same text as CssKeywords2.FONT_SIZE, a text-height word, so a bare "font-size" string
         * needs its position to be understood.
         */
        public static final String FONT_SIZE = "font-size";
        public static final String FONT_SIZE_ADJUST = "font-size-adjust";
        public static final String FONT_STRETCH = "font-stretch";
        public static final String FONT_STYLE = "font-style";
        public static final String FONT_VARIANT = "font-variant";
        public static final String FONT_VARIANT_CAPS = "font-variant-caps";
        public static final String FONT_VARIANT_EAST_ASIAN = "font-variant-east-asian";
        public static final String FONT_VARIANT_LIGATURES = "font-variant-ligatures";
        public static final String FONT_VARIANT_NUMERIC = "font-variant-numeric";
        public static final String FONT_VARIANT_POSITION = "font-variant-position";
        public static final String FONT_VARIANT_ALTERNATES = "font-variant-alternates";
        public static final String FONT_WEIGHT = "font-weight";
        public static final String GRID_CELL = "grid-cell";
        public static final String GRID_COLUMN = "grid-column";
        public static final String GRID_COLUMN_ALIGN = "grid-column-align";
        public static final String GRID_COLUMNS = "grid-columns";
        public static final String GRID_COLUMN_SIZING = "grid-column-sizing";
        public static final String GRID_COLUMN_SPAN = "grid-column-span";
        public static final String GRID_FLOW = "grid-flow";
        public static final String GRID_ROW = "grid-row";
        public static final String GRID_ROW_ALIGN = "grid-row-align";
        public static final String GRID_ROWS = "grid-rows";
        public static final String GRID_ROW_SIZING = "grid-row-sizing";
        public static final String GRID_ROW_SPAN = "grid-row-span";
        public static final String GRID_TEMPLATE = "grid-template";
        public static final String HANGING_PUNCTUATION = "hanging-punctuation";
        public static final String HEIGHT = "height";
        public static final String HYPHENS = "hyphens";
        public static final String ICON = "icon";
        public static final String IMAGE_ORIENTATION = "image-orientation";
        public static final String IMAGE_RESOLUTION = "image-resolution";
        public static final String IME_MODE = "ime-mode";
        public static final String INLINE_BOX_ALIGN = "inline-box-align";
        public static final String JUSTIFY_CONTENT = "justify-content";
        public static final String LEFT = "left";
        public static final String LETTER_SPACING = "letter-spacing";
        public static final String LINE_BREAK = "line-break";
        public static final String LINE_HEIGHT = "line-height";
        public static final String LINE_STACKING = "line-stacking";
        public static final String LINE_STACKING_RUBY = "line-stacking-ruby";
        public static final String LINE_STACKING_SHIFT = "line-stacking-shift";
        public static final String LINE_STACKING_STRATEGY = "line-stacking-strategy";
        public static final String LIST_STYLE = "list-style";
        public static final String LIST_STYLE_IMAGE = "list-style-image";
        public static final String LIST_STYLE_POSITION = "list-style-position";
        public static final String LIST_STYLE_TYPE = "list-style-type";
        public static final String MARGIN = "margin";
        public static final String MARGIN_BOTTOM = "margin-bottom";
        public static final String MARGIN_LEFT = "margin-left";
        public static final String MARGIN_RIGHT = "margin-right";
        public static final String MARGIN_TOP = "margin-top";
        public static final String MARKER_OFFSET = "marker-offset";
        public static final String MARKS = "marks";
        public static final String MARQUEE_DIRECTION = "marquee-direction";
        public static final String MARQUEE_LOOP = "marquee-loop";
        public static final String MARQUEE_PLAY_COUNT = "marquee-play-count";
        public static final String MARQUEE_SPEED = "marquee-speed";
        public static final String MARQUEE_STYLE = "marquee-style";
        /**
         * Same text as CssKeywords2.MAX_HEIGHT, a line-stacking-strategy word.
         */
        public static final String MAX_HEIGHT = "max-height";
        public static final String MAX_WIDTH = "max-width";
        public static final String MIN_HEIGHT = "min-height";
        public static final String MIN_WIDTH = "min-width";
        public static final String MOVE_TO = "move-to";
        public static final String NAV_DOWN = "nav-down";
        public static final String NAV_INDEX = "nav-index";
        public static final String NAV_LEFT = "nav-left";
        public static final String NAV_RIGHT = "nav-right";
        public static final String NAV_UP = "nav-up";
        public static final String OBJECT_FIT = "object-fit";
        public static final String OBJECT_POSITION = "object-position";
        public static final String OPACITY = "opacity";
        public static final String ORDER = "order";
        public static final String ORPHANS = "orphans";
        public static final String OUTLINE = "outline";
        public static final String OUTLINE_COLOR = "outline-color";
        public static final String OUTLINE_OFFSET = "outline-offset";
        public static final String OUTLINE_STYLE = "outline-style";
        public static final String OUTLINE_WIDTH = "outline-width";
        /**
         * OVERFLOW is the shorthand, and OVERFLOW_X and OVERFLOW_Y are its axes. Each is a
         * separate string.
         */
        public static final String OVERFLOW = "overflow";
        public static final String OVERFLOW_STYLE = "overflow-style";
        /**
         * OVERFLOW_WRAP and WORD_WRAP, declared near the end, have different texts. Code that
         * treats them as one property has to check both.
         */
        public static final String OVERFLOW_WRAP = "overflow-wrap";
        public static final String OVERFLOW_X = "overflow-x";
        public static final String OVERFLOW_Y = "overflow-y";
        public static final String PADDING = "padding";
        public static final String PADDING_BOTTOM = "padding-bottom";
        public static final String PADDING_LEFT = "padding-left";
        public static final String PADDING_RIGHT = "padding-right";
        public static final String PADDING_TOP = "padding-top";
        public static final String PAGE = "page";
        /**
         * The page-break names are separate strings from BREAK_AFTER, BREAK_BEFORE and
         * BREAK_INSIDE near the end, so each pair must be matched on its own.
         */
        public static final String PAGE_BREAK_AFTER = "page-break-after";
        public static final String PAGE_BREAK_BEFORE = "page-break-before";
        public static final String PAGE_BREAK_INSIDE = "page-break-inside";
        public static final String PAGE_POLICY = "page-policy";
        public static final String PAUSE = "pause";
        public static final String PAUSE_AFTER = "pause-after";
        public static final String PAUSE_BEFORE = "pause-before";
        public static final String PERSPECTIVE = "perspective";
        public static final String PERSPECTIVE_ORIGIN = "perspective-origin";
        public static final String PITCH = "pitch";
        public static final String PITCH_RANGE = "pitch-range";
        public static final String PLAY_DURING = "play-during";
        public static final String POSITION = "position";
        public static final String QUOTES = "quotes";
        public static final String RESIZE = "resize";
        public static final String REST = "rest";
        public static final String REST_AFTER = "rest-after";
        public static final String REST_BEFORE = "rest-before";
        public static final String RICHNESS = "richness";
        public static final String RIGHT = "right";
        public static final String ROTATION = "rotation";
        public static final String ROTATION_POINT = "rotation-point";
        public static final String RUBY_ALIGN = "ruby-align";
        public static final String RUBY_OVERHANG = "ruby-overhang";
        public static final String RUBY_POSITION = "ruby-position";
        public static final String RUBY_SPAN = "ruby-span";
        /**
         * SIZE takes the page words A5 through LEDGER, LANDSCAPE and PORTRAIT from CssKeywords2.
         * This property name has no prefix linking it to them.
         */
        public static final String SIZE = "size";
        public static final String SPEAK = "speak";
        public static final String SPEAK_AS = "speak-as";
        public static final String SPEAK_HEADER = "speak-header";
        public static final String SPEAK_NUMERAL = "speak-numeral";
        public static final String SPEAK_PUNCTUATION = "speak-punctuation";
        public static final String SPEECH_RATE = "speech-rate";
        public static final String STRESS = "stress";
        public static final String STRING_SET = "string-set";
        public static final String TABLE_LAYOUT = "table-layout";
        public static final String TAB_SIZE = "tab-size";
        public static final String TEXT_ALIGN = "text-align";
        public static final String TEXT_ALIGN_LAST = "text-align-last";
        public static final String TEXT_COMBINE_UPRIGHT = "text-combine-upright";
        public static final String TEXT_COMBINE_MODE = "text-combine-mode";
        public static final String TEXT_DECORATION = "text-decoration";
        public static final String TEXT_DECORATION_COLOR = "text-decoration-color";
        public static final String TEXT_DECORATION_LINE = "text-decoration-line";
        public static final String TEXT_DECORATION_SKIP = "text-decoration-skip";
        public static final String TEXT_DECORATION_STYLE = "text-decoration-style";
        public static final String TEXT_EMPHASIS = "text-emphasis";
        public static final String TEXT_EMPHASIS_COLOR = "text-emphasis-color";
        public static final String TEXT_EMPHASIS_POSITION = "text-emphasis-position";
        public static final String TEXT_EMPHASIS_STYLE = "text-emphasis-style";
        public static final String TEXT_HEIGHT = "text-height";
        public static final String TEXT_INDENT = "text-indent";
        public static final String TEXT_JUSTIFY = "text-justify";
        public static final String TEXT_ORIENTATION = "text-orientation";
        public static final String TEXT_OVERFLOW = "text-overflow";
        public static final String TEXT_SHADOW = "text-shadow";
        public static final String TEXT_SPACE_COLLAPSE = "text-space-collapse";
        public static final String TEXT_TRANSFORM = "text-transform";
        public static final String TEXT_UNDERLINE_POSITION = "text-underline-position";
        public static final String TEXT_WRAP = "text-wrap";
        public static final String TOP = "top";
        public static final String TRANSFORM = "transform";
        public static final String TRANSFORM_ORIGIN = "transform-origin";
        public static final String TRANSFORM_STYLE = "transform-style";
        public static final String TRANSITION = "transition";
        public static final String TRANSITION_DELAY = "transition-delay";
        public static final String TRANSITION_DURATION = "transition-duration";
        public static final String TRANSITION_PROPERTY = "transition-property";
        public static final String TRANSITION_TIMING_FUNCTION = "transition-timing-function";
        /**
         * Takes EMBED, BIDI_OVERRIDE and NORMAL from CssKeywords2 as its values.
         */
        public static final String UNICODE_BIDI = "unicode-bidi";
        public static final String VERTICAL_ALIGN = "vertical-align";
        public static final String VISIBILITY = "visibility";
        public static final String VOICE_BALANCE = "voice-balance";
        public static final String VOICE_DURATION = "voice-duration";
        public static final String VOICE_FAMILY = "voice-family";
        public static final String VOICE_PITCH = "voice-pitch";
        public static final String VOICE_RANGE = "voice-range";
        public static final String VOICE_RATE = "voice-rate";
        public static final String VOICE_STRESS = "voice-stress";
        public static final String VOICE_VOLUME = "voice-volume";
        public static final String VOLUME = "volume";
        public static final String WHITE_SPACE = "white-space";
        public static final String WIDOWS = "widows";
        public static final String WIDTH = "width";
        public static final String WORD_BREAK = "word-break";
        public static final String WORD_SPACING = "word-spacing";
        public static final String WRITING_MODE = "writing-mode";
        /**
         * The hyphen becomes an underscore, so "z-index" becomes Z_INDEX. The group after this
         * field is not in alphabetical order with the rest, which affects nothing, since fields
         * are found by name.
         */
        public static final String Z_INDEX = "z-index";

        /**
         * A trailing group after Z_INDEX: WORD_WRAP, the BREAK_ names, the TARGET names, SRC and
         * ZOOM.
         */
        public static final String WORD_WRAP = "word-wrap";
        public static final String BREAK_AFTER = "break-after";
        public static final String BREAK_BEFORE = "break-before";
        public static final String BREAK_INSIDE = "break-inside";
        /**
         * TARGET_POSITION, TARGET_NEW and TARGET_NAME take words such as FRONT, WINDOW, TAB,
         * PARENT and MODAL from CssKeywords2. TARGET is the shorthand name.
         */
        public static final String TARGET_POSITION = "target-position";
        public static final String TARGET_NEW = "target-new";
        public static final String TARGET_NAME = "target-name";
        public static final String TARGET = "target";
        /**
         * SRC names the descriptor that lists font sources in a font-face rule. It sits with the
         * property names here, even though it applies inside that rule.
         */
        public static final String SRC = "src";
        public static final String ZOOM = "zoom";

        /**
         * Private and unused, so only the static Strings are reached.
         */
        private CssPropertyNames() {
        }
    }
}
