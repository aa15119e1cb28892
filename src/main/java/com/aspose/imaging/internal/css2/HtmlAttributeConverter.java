/*
 * Turns presentational HTML attributes of one element into CSS declarations in a new HexWriter.
 * convert picks a handler by the element's tag name through tagIndex. Each handler reads
 * attributes and calls setProperty, which parses the declaration text through the resolver. Values
 * that contain a hex color run get a '#' prefix, and border, rules and color attributes of an
 * enclosing table become cell borders. The row and cell positions are kept in instance fields, so
 * a TD or TH uses the row position left by the last TR converted on this instance, and calls are
 * not independent.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css6.CssException;
import com.aspose.imaging.internal.css6.CssValueParser;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.logging.DebugLog;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.internal.regex.RegexMatch;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.system.collections.Generic.List;

class HtmlAttributeConverter
{
    private static final String ATTR_RULES = "rules";
    private static final String ATTR_BGCOLOR = "bgcolor";
    private static final String ATTR_BORDERCOLOR = "bordercolor";
    private static final String ATTR_ALIGN = "align";
    private static final String ATTR_CELLSPACING = "cellspacing";
    private static final String ATTR_DIR = "dir";
    private static final String ATTR_CELLPADDING = "cellpadding";
    private static final String ATTR_VALIGN = "valign";


    private final StyleResolver resolver;
    /**
     * Accepted values of the rules attribute, compared with containsItem; any of them, including
     * none, turns on border-collapse.
     */
    private final List<String> validRules = new List<String>(5);
    /**
     * Built on first use and shared by every instance.
     */
    private static Regex colorPattern;
    /**
     * Set when convert sees a TR and read when a later cell on the same instance is converted.
     */
    private CellPosition verticalPosition;
    /**
     * Set for each TD or TH just before its attributes are applied.
     */
    private CellPosition horizontalPosition;

    /**
     * Positions 0 to 10 are tag names matched by convert, and 11 to 14 are rules values matched by
     * applyCellAttributes. The order of this list and the case numbers in both switches must
     * change together.
     */
    private static final StringIndexMap tagIndex = new StringIndexMap(
        "A",
        "FONT",
        "BASEFONT",
        "IMG",
        "Table",
        "TD",
        "TH",
        "TR",
        "P",
        "DIV",
        "H1",

        "rows",
        "cols",
        "none",
        "all");

    public HtmlAttributeConverter(StyleResolver resolver)
    {
        this.validRules.addItem("all");
        this.validRules.addItem("none");
        this.validRules.addItem("cols");
        this.validRules.addItem("rows");
        this.validRules.addItem("groups");

        this.resolver = resolver;
    }

    private static Regex getColorPattern()
    {
        if (colorPattern == null)
        {
            // Matches six hex digits, or else three hex digits plus any trailing whitespace,
            // anywhere in the value. "#ff0000" matches "ff0000", while "red" has no three-digit
            // hex run and does not match.
            colorPattern = new Regex("(?<HEX>[0-9A-Fa-f]{6})|(?<HEXS>[0-9A-Fa-f]{3})\\s*", 0);
        }

        return colorPattern;
    }

    public HexWriter convert(DomElement2 element)
    {
        // A fresh writer per call; a tag with no handler attributes still gets one, possibly
        // empty.
        HexWriter writer = new HexWriter(this.resolver);

        // Case numbers are tagIndex positions: 0 A, 1 to 2 FONT and BASEFONT, 3 IMG, 4 Table, 5 to
        // 6 TD and TH, 7 TR, 8 to 10 P, DIV and H1. Any other name goes to applyDirection.
        switch (tagIndex.indexOf(element.getTagName()))
        {
            case 0:
                applyLink(element, writer);
                break;
            case 1:
            case 2:
                applyFont(element, writer);
                break;
            case 3:
                applyFloat(element, writer);
                break;
            case 4:
                applyTableAttributes(element, writer);
                break;
            case 5:
            case 6:
                // Previous sibling but no next is Last, neither is Only, next but no previous is
                // First, and both is Middle.
                if (element.getPreviousSibling() != null && element.getNextSibling() == null)
                {
                    horizontalPosition = CellPosition.Last;
                }
                else if (element.getPreviousSibling() == null && element.getNextSibling() == null)
                {
                    horizontalPosition = CellPosition.Only;
                }
                else if (element.getPreviousSibling() == null && element.getNextSibling() != null)
                {
                    horizontalPosition = CellPosition.First;
                }
                else
                {
                    horizontalPosition = CellPosition.Middle;
                }

                applyCellAttributes(element, writer);
                break;
            case 7:
                // Same classification for the row among its siblings, stored for the cells
                // converted after it.
                if (element.getPreviousSibling() != null && element.getNextSibling() == null)
                {
                    verticalPosition = CellPosition.Last;
                }
                else if (element.getPreviousSibling() == null && element.getNextSibling() == null)
                {
                    verticalPosition = CellPosition.Only;
                }
                else if (element.getPreviousSibling() == null && element.getNextSibling() != null)
                {
                    verticalPosition = CellPosition.First;
                }
                else
                {
                    verticalPosition = CellPosition.Middle;
                }

                applyRowAttributes(element, writer);
                break;
            case 8:
            case 9:
            case 10:
                applyTextAlign(element, writer);
                break;
            default:
                applyDirection(element, writer);
                break;
        }

        return writer;
    }

    static void applyDirection(DomElement2 element, HexWriter writer)
    {
        // Only reached for tags convert does not list; the dir text is passed through unchecked,
        // unlike the rtl/ltr test in applyTableAttributes.
        if (element.hasAttribute(ATTR_DIR))
        {
            String value = element.getAttribute(ATTR_DIR);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("direction", value, null);
            }
        }
    }

    static void applyLink(DomElement2 element, HexWriter writer)
    {
        // Only the presence of href matters; its value is never read.
        if (element.hasAttribute("href"))
        {
            writer.setProperty("color", "blue", null);
            writer.setProperty("text-decoration", "underline", null);
        }
    }

    static void applyFont(DomElement2 element, HexWriter writer)
    {
        if (element.hasAttribute("color"))
        {
            String value = element.getAttribute("color");

            if (!StringUtils2.isNullOrEmpty(value))
            {
                // "#ff0000" or "ff0000" becomes "#ff0000"; a value with no hex run, such as "red",
                // is kept as written.
                RegexMatch rmColor = getColorPattern().match(value);
                if (rmColor.isSuccess())
                {
                    value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                }

                writer.setProperty("color", value, null);
            }
        }

        if (element.hasAttribute("size"))
        {
            String value = element.getAttribute("size");

            if (!StringUtils2.isNullOrEmpty(value))
            {
                try
                {
                    // The first parsed number becomes a keyword. A leading sign makes it relative
                    // to 3: "+2" gives 5 (x-large), "-1" gives 2 (small), and "4" gives large.
                    PrimitiveValue number = (PrimitiveValue) new CssValueParser().parseValue(value);
                    // The value is known to be non-empty here, so charAt(0) is in range.
                    boolean isRelative = (value.charAt(0) == '-' || value.charAt(0) == '+');
                    if (isRelative)
                    {
                        value = toFontSizeKeyword(3 + ValueConverter.toInt(number.getNumber((short) 1)));
                    }
                    else
                    {
                        value = toFontSizeKeyword(ValueConverter.toInt(number.getNumber((short) 1)));
                    }
                }
                catch (CssException logicException)
                {
                    // On a parse failure the exception is logged and the raw attribute text is
                    // still used as font-size.
                    DebugLog.logException(logicException.getMessage(), logicException);
                }

                writer.setProperty("font-size", value, null);
            }
        }

        if (element.hasAttribute("face"))
        {
            String value = element.getAttribute("face");

            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("font-family", value, null);
            }
        }
    }

    void applyTableAttributes(DomElement2 element, HexWriter writer)
    {
        if (element.hasAttribute("width"))
        {
            String value = element.getAttribute("width");
            if (!StringUtils2.isNullOrEmpty(value))
            {
                // Width is copied as written, with or without a unit.
                writer.setProperty("width", value, null);
            }
        }

        if (element.hasAttribute("border"))
        {
            String value = element.getAttribute("border");

            if (!StringUtils2.isNullOrEmpty(value))
            {
                int[] tempOut_result = new int[]{0};
                // A border that is not an integer counts as 1, so border="yes" gives "1px" and "3"
                // gives "3px". "0" still writes "0px" with an outset style.
                boolean noBorder = !IntFormatter.tryParse(value, tempOut_result);
                int result = tempOut_result[0];
                if (noBorder)
                {
                    result = 1;
                }

                value = StringUtils2.concat(new String[]{IntFormatter.format(result), "px"});

                writer.setProperty("border-width", value, null);
                // bordercolor, handled below, sets border-style again, and setValue keeps the
                // later value for each property index.
                writer.setProperty("border-style", "outset", null);
            }
        }

        if (element.hasAttribute(ATTR_RULES))
        {
            String value = element.getAttribute(ATTR_RULES);

            // Values outside validRules, or differing in case, add nothing.
            if (!StringUtils2.isNullOrEmpty(value) && this.validRules.containsItem(value))
            {
                writer.setProperty("border-collapse", "collapse", null);
            }
        }

        if (element.hasAttribute(ATTR_BGCOLOR))
        {
            String value = element.getAttribute(ATTR_BGCOLOR);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                RegexMatch rmColor = getColorPattern().match(value);
                if (rmColor.isSuccess())
                {
                    value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                }

                writer.setProperty("background-color", value, null);
            }
        }

        if (element.hasAttribute(ATTR_BORDERCOLOR))
        {
            String value = element.getAttribute(ATTR_BORDERCOLOR);

            if (!StringUtils2.isNullOrEmpty(value))
            {
                RegexMatch rmColor = getColorPattern().match(value);
                if (rmColor.isSuccess())
                {
                    value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                }

                writer.setProperty("border-color", value, null);
                writer.setProperty("border-style", "solid", null);
            }
        }

        if (element.hasAttribute(ATTR_ALIGN))
        {
            String value = element.getAttribute(ATTR_ALIGN);

            if (!StringUtils2.isNullOrEmpty(value))
            {
                // Only center, in any case, is converted; other align values on a table are
                // ignored.
                if ("center".equals(StringUtils2.toLowerInvariant(value)))
                {
                    writer.setProperty("margin", "0px auto", null);
                }
            }
        }

        if (element.hasAttribute(ATTR_CELLSPACING))
        {
            String value = element.getAttribute(ATTR_CELLSPACING);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("border-spacing", value, null);
            }
        }

        // A table inside a centered DIV or TD is centered horizontally.
        if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1)
        {
            // Node type 1 is the DOM element type, which makes the cast valid; the tag names are
            // compared case-sensitively.
            DomElement2 parent = (DomElement2) element.getParentNode();
            if ("DIV".equals(parent.getTagName()) || "TD".equals(parent.getTagName()))
            {
                if (parent.hasAttribute(ATTR_ALIGN))
                {
                    String value = parent.getAttribute(ATTR_ALIGN);
                    if (!StringUtils2.isNullOrEmpty(value))
                    {
                        if ("center".equals(StringUtils2.toLowerInvariant(value)))
                        {
                            writer.setProperty("margin-left", "auto", null);
                            writer.setProperty("margin-right", "auto", null);
                        }
                    }
                }
            }
        }


        if (element.hasAttribute(ATTR_DIR))
        {
            String value = element.getAttribute(ATTR_DIR);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                // Only exact lowercase rtl or ltr is accepted here.
                if ("rtl".equals(value) || "ltr".equals(value))
                {
                    writer.setProperty("direction", value, null);
                }
            }
        }
    }

    void applyCellAttributes(DomElement2 element, HexWriter writer)
    {
        // Looks at most three ancestors up, which covers TR, a row group and the table; a deeper
        // cell finds no table and gets only its own attributes.
        DomElement2 table = findAncestor(element, "Table", 3);
        if (table != null)
        {
            if (table.hasAttribute("border"))
            {
                String value = table.getAttribute("border");
                if (!StringUtils2.isNullOrEmpty(value))
                {
                    int[] tempOut_result = new int[]{0};
                    boolean noBorder = !IntFormatter.tryParse(value, tempOut_result);
                    int result = tempOut_result[0];
                    if (noBorder)
                    {
                        result = 1;
                    }

                    // Table border 0 removes cell borders; any other value, including unparsable
                    // text, gives cells 1px inset borders whatever the table's width.
                    if (result == 0)
                    {
                        writer.setProperty("border-width", "0", null);
                        writer.setProperty("border-style", "none", null);
                    }
                    else
                    {
                        writer.setProperty("border-width", "1px", null);
                        writer.setProperty("border-style", "inset", null);
                    }
                }
            }

            if (table.hasAttribute(ATTR_RULES))
            {
                String value = table.getAttribute(ATTR_RULES);

                // No borders in either direction by default, which a value with no matching case,
                // such as groups, keeps.
                String vWidth = "0";
                String hWidth = "0";
                String hStyle = "none";
                String vStyle = "none";
                if (!StringUtils2.isNullOrEmpty(value))
                {
                    // rows (11) enables only the top and bottom rules, cols (12) only left and
                    // right, none (13) clears both, and all (14) sets both.
                    switch (this.tagIndex.indexOf(value))
                    {
                        case 11:
                            vWidth = "1";
                            vStyle = "inset";
                            hWidth = "0";
                            hStyle = "none";
                            break;
                        case 12:
                            hWidth = "1";
                            hStyle = "inset";
                            vWidth = "0";
                            vStyle = "none";
                            break;
                        case 13:
                            hWidth = "0";
                            vWidth = "0";
                            hStyle = "none";
                            vStyle = "none";
                            break;
                        case 14:
                            hWidth = "1";
                            vWidth = "1";
                            hStyle = "inset";
                            vStyle = "inset";
                            break;
                        default:
                            break;
                    }

                    // Only inner edges get rules. The first cell gets a right border, the last a
                    // left, a middle cell both, and a lone cell none.
                    switch (horizontalPosition)
                    {
                        case First:
                            writer.setProperty("border-right-width", hWidth, null);
                            writer.setProperty("border-right-style", hStyle, null);
                            break;
                        case Last:
                            writer.setProperty("border-left-width", hWidth, null);
                            writer.setProperty("border-left-style", hStyle, null);
                            break;
                        case Middle:
                            writer.setProperty("border-left-width", hWidth, null);
                            writer.setProperty("border-left-style", hStyle, null);
                            writer.setProperty("border-right-width", hWidth, null);
                            writer.setProperty("border-right-style", hStyle, null);
                            break;
                        default:
                            break;
                    }

                    // Rows work the same way with bottom and top. With rules="all" in a 3x3 table,
                    // the centre cell gets all four inner borders and a corner cell gets two.
                    switch (verticalPosition)
                    {
                        case First:
                            writer.setProperty("border-bottom-width", vWidth, null);
                            writer.setProperty("border-bottom-style", vStyle, null);
                            break;
                        case Last:
                            writer.setProperty("border-top-width", vWidth, null);
                            writer.setProperty("border-top-style", vStyle, null);
                            break;
                        case Middle:
                            writer.setProperty("border-bottom-width", vWidth, null);
                            writer.setProperty("border-bottom-style", vStyle, null);
                            writer.setProperty("border-top-width", vWidth, null);
                            writer.setProperty("border-top-style", vStyle, null);
                            break;
                        default:
                            break;
                    }
                }
            }

            // Runs after the border and rules blocks, so its solid style replaces the inset style
            // set for the same property indexes.
            if (table.hasAttribute(ATTR_BORDERCOLOR))
            {
                String value = table.getAttribute(ATTR_BORDERCOLOR);

                if (!StringUtils2.isNullOrEmpty(value))
                {
                    RegexMatch rmColor = getColorPattern().match(value);
                    if (rmColor.isSuccess())
                    {
                        value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                    }

                    writer.setProperty("border-color", value, null);
                    writer.setProperty("border-style", "solid", null);
                }
            }

            if (table.hasAttribute(ATTR_CELLPADDING))
            {
                String value = table.getAttribute(ATTR_CELLPADDING);
                if (!StringUtils2.isNullOrEmpty(value))
                {
                    writer.setProperty("padding", value, null);
                }
            }
        }

        // The cell's own attributes apply even when no table ancestor was found, and after the
        // table's, so a later value wins for the same property index.
        if (element.hasAttribute(ATTR_ALIGN))
        {
            String value = element.getAttribute(ATTR_ALIGN);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("text-align", value, null);
            }
        }

        if (element.hasAttribute(ATTR_VALIGN))
        {
            String value = element.getAttribute(ATTR_VALIGN);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("vertical-align", value, null);
            }
        }

        if (element.hasAttribute("width"))
        {
            String value = element.getAttribute("width");

            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("width", value, null);
            }
        }

        if (element.hasAttribute("height"))
        {
            String value = element.getAttribute("height");
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("height", value, null);
            }
        }

        if (element.hasAttribute(ATTR_BGCOLOR))
        {
            String value = element.getAttribute(ATTR_BGCOLOR);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                RegexMatch rmColor = getColorPattern().match(value);
                if (rmColor.isSuccess())
                {
                    value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                }

                writer.setProperty("background-color", value, null);
            }
        }
    }


    static void applyRowAttributes(DomElement2 element, HexWriter writer)
    {
        // Only bgcolor is converted for rows; convert has already recorded the row position.
        if (element.hasAttribute(ATTR_BGCOLOR))
        {
            String value = element.getAttribute(ATTR_BGCOLOR);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                RegexMatch rmColor = getColorPattern().match(value);
                if (rmColor.isSuccess())
                {
                    value = StringUtils2.concat(new String[]{"#", rmColor.getText()});
                }

                writer.setProperty("background-color", value, null);
            }
        }
    }

    static void applyTextAlign(DomElement2 element, HexWriter writer)
    {
        if (element.hasAttribute(ATTR_ALIGN))
        {
            String value = element.getAttribute(ATTR_ALIGN);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                writer.setProperty("text-align", value, null);
            }
        }
    }

    static void applyFloat(DomElement2 element, HexWriter writer)
    {
        if (element.hasAttribute(ATTR_ALIGN))
        {
            String value = element.getAttribute(ATTR_ALIGN);
            if (!StringUtils2.isNullOrEmpty(value))
            {
                // Any align value, not only left or right, becomes the float value.
                writer.setProperty("float", value, null);
            }
        }
    }

    /**
     * Walks up at most lookUp parents, comparing tag names ignoring case, and never checks the
     * element itself. It stops at a missing or non-element parent and returns null. With lookUp 0
     * it returns null at once.
     */
    static DomElement2 findAncestor(DomElement2 element, String tagName, int lookUp)
    {
        DomElement2 elem = element;
        int level = lookUp;
        do
        {
            if (level <= 0 || elem.getParentNode() == null || elem.getParentNode().getNodeType() != 1)
            {
                break;
            }

            elem = (DomElement2) elem.getParentNode();

            if (StringUtils2.equalsIgnoreCase(elem.getTagName(), tagName))
            {
                return elem;
            }

            --level;
        }
        while (true);
        return null;
    }

    /**
     * Maps HTML sizes 1 to 7 to keywords. Below 1 gives small and above 7 gives xxx-large, so 0
     * gives small and 9 gives xxx-large.
     */
    static String toFontSizeKeyword(int size)
    {
        switch (size)
        {
            case 1:
                return "xx-small";
            case 2:
                return "small";
            case 3:
                return "medium";
            case 4:
                return "large";
            case 5:
                return "x-large";
            case 6:
                return "xx-large";
            case 7:
                return "xxx-large";
            default:
                if (size < 1)
                {
                    return "small";
                }

                return "xxx-large";
        }
    }

    /**
     * Place of a cell in its row or of a row among its siblings; Only gets no inner rules borders.
     */
    private enum CellPosition
    {
        First,
        Last,
        Middle,
        Only
    }
}
