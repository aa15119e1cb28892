/*
 * Parses and resolves the object-position property. parseValue turns every token in the linked
 * chain into one entry of a CssValueList, using the keyword-aware numeric parser of the base
 * class. resolveValue pads a one-value list with center and works out which keyword names the
 * horizontal axis and which names the vertical one. It then maps left/center/right and
 * top/center/bottom to 0%, 50% and 100%, and leaves non-keyword values as they are. resolveValue
 * expects current to be a CssValueList, as parseValue and getInitialValue produce.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.List;

public class ObjectPositionProperty extends NumericKeywordParser
{
        /**
         * Keyword table shared by all instances and filled once by the static block. getValueMap
         * hands it to the base parser, so only these five identifiers are accepted as keywords.
         * The resolve helpers compare with ==, so they rely on the parser returning these same
         * constant instances.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("left", ColorConstants.CssKeywords.LEFT);
                keywords.put("center", ColorConstants.CssKeywords.CENTER);
                keywords.put("right", ColorConstants.CssKeywords.RIGHT);
                keywords.put("top", ColorConstants.CssKeywords.TOP);
                keywords.put("bottom", ColorConstants.CssKeywords.BOTTOM);
        }

        @Override
        public String getName()
        {
                return "object-position";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OBJECT_POSITION;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                // A new list is built on each call, giving 50% 50%, so no two callers receive the
                // same list object.
                CssValueList values = new CssValueList();
                values.add(ColorConstants.CssKeywords.FIFTY_PERCENT);
                values.add(ColorConstants.CssKeywords.FIFTY_PERCENT);
                return values;
        }

        @Override
        public NamedDictionary<CssValue> getValueMap()
        {
                return keywords;
        }

        @Override
        public CssValue parseValue(CssToken token, StyleResolver resolver)
        {
                // The loop runs at least once, so a single token gives a one-element list and
                // token must not be null. For example, "left top" becomes [LEFT, TOP].
                CssValueList values = new CssValueList();
                do
                {
                        values.add(super.parseValue(token, resolver));
                } while ((token = token.getNext()) != null);
                return values;
        }

        @Override
        public CssValue resolveValue(Node2 node, StyleResolver resolver, String name, CssDeclarations declarations, CssValue current, int specifity)
        {
                // The cast requires current to be a CssValueList. Items are replaced in place
                // below, slot 0 for x and slot 1 for y.
                List<CssValue> list = new List<CssValue>((CssValueList) current);
                // With one value the second defaults to center. For example, "right" becomes
                // [RIGHT, CENTER] and then 100% 50%, while "top" becomes [TOP, CENTER] and takes
                // the reverse branch below, giving 50% 0%.
                if (list.size() == 1)
                {
                        list.addItem(ColorConstants.CssKeywords.CENTER);
                }
                // two keywords may be given in vertical-horizontal order,
                // so we detect how
                // exactly keywords are provided
                if (isKeyword(list.get_Item(0)) && isKeyword(list.get_Item(1)))
                {
                        // A first keyword of left or right fixes the order as horizontal then
                        // vertical. For example, "left bottom" resolves to 0% 100%.
                        if (list.get_Item(0) == ColorConstants.CssKeywords.LEFT
                                || list.get_Item(0) == ColorConstants.CssKeywords.RIGHT)
                        {
                                // simple handling
                                list.set_Item(0, resolveHorizontal(list.get_Item(0)));
                                list.set_Item(1, resolveVertical(list.get_Item(1)));
                        }
                        else if (list.get_Item(1) == ColorConstants.CssKeywords.TOP
                                || list.get_Item(1) == ColorConstants.CssKeywords.BOTTOM)
                        {
                                // The second keyword is top or bottom, so the first is horizontal
                                // or center. For example, "center top" resolves to 50% 0%.
                                list.set_Item(0, resolveHorizontal(list.get_Item(0)));
                                list.set_Item(1, resolveVertical(list.get_Item(1)));
                        }
                        else if (list.get_Item(0) == ColorConstants.CssKeywords.TOP
                                || list.get_Item(0) == ColorConstants.CssKeywords.BOTTOM
                                || list.get_Item(1) == ColorConstants.CssKeywords.LEFT
                                || list.get_Item(1) == ColorConstants.CssKeywords.RIGHT)
                        {
                                // reverse handling
                                CssValue x = resolveHorizontal(list.get_Item(1));
                                // Reverse order, e.g. "top right": x is taken from RIGHT and gives
                                // 100%, and y is taken from TOP and gives 0%.
                                CssValue y = resolveVertical(list.get_Item(0));
                                // Both results are computed before either slot is written, because
                                // writing slot 0 first would overwrite the value that y is read
                                // from.
                                list.set_Item(0, x);
                                list.set_Item(1, y);
                        }
                        else
                        {
                                // neither keyword fixes an axis, e.g. center center
                                list.set_Item(0, resolveHorizontal(list.get_Item(0)));
                                list.set_Item(1, resolveVertical(list.get_Item(1)));
                        }
                }
                else
                {
                        // at least one side is not a keyword
                        list.set_Item(0, resolveHorizontal(list.get_Item(0)));
                        // Mixed input is read strictly as horizontal then vertical. For example,
                        // "25% top" gives 25% 0%, but "top 25%" makes resolveHorizontal throw on
                        // TOP.
                        list.set_Item(1, resolveVertical(list.get_Item(1)));
                }
                return new CssValueList(list);
        }

        /**
         * Maps a horizontal keyword to a percentage: left gives 0%, center 50% and right 100%. Any
         * other keyword, such as top, throws invalidIdentifier, and non-keyword values are
         * returned unchanged.
         */
        private CssValue resolveHorizontal(CssValue value)
        {
                if (isKeyword(value))
                {
                        if (value == ColorConstants.CssKeywords.LEFT)
                        {
                                return ColorConstants.CssKeywords.ZERO_PERCENT;
                        }
                        if (value == ColorConstants.CssKeywords.CENTER)
                        {
                                return ColorConstants.CssKeywords.FIFTY_PERCENT;
                        }
                        if (value == ColorConstants.CssKeywords.RIGHT)
                        {
                                return ColorConstants.CssKeywords.HUNDRED_PERCENT;
                        }
                        throw CssErrors.invalidIdentifier(value.toCssString());
                }
                return value;
        }

        /**
         * The vertical mirror of resolveHorizontal: top gives 0%, center 50% and bottom 100%. Left
         * or right throws invalidIdentifier, and non-keywords pass through.
         */
        private CssValue resolveVertical(CssValue value)
        {
                if (isKeyword(value))
                {
                        if (value == ColorConstants.CssKeywords.TOP)
                        {
                                return ColorConstants.CssKeywords.ZERO_PERCENT;
                        }
                        if (value == ColorConstants.CssKeywords.CENTER)
                        {
                                return ColorConstants.CssKeywords.FIFTY_PERCENT;
                        }
                        if (value == ColorConstants.CssKeywords.BOTTOM)
                        {
                                return ColorConstants.CssKeywords.HUNDRED_PERCENT;
                        }
                        throw CssErrors.invalidIdentifier(value.toCssString());
                }
                return value;
        }
}
