/*
 * Translates a filter effect to and from its ODF animEffect form, whose filter text is a
 * transition name optionally followed by a subtype in parentheses, such as "wipe(down)". Two
 * sorted lists pair integer codes with those names. Saving looks names up by code, and loading
 * looks codes up by name. The reveal value and the property list are copied across in both
 * directions.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.odf.AnimateEffectBehavior;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.ms.System.StringUtil;

class TransitionConverter
{
    /**
     * Keys run 0 to 18 in insertion order, so each key equals its index in the list, and parsing
     * can go from indexOfValue straight to the key.
     */
    private static SortedList<Integer, String> transitionTypes = new SortedList<Integer, String>();

    static
    {
        transitionTypes.addItem(0, "");
        transitionTypes.addItem(1, "barn");
        transitionTypes.addItem(2, "blinds");
        transitionTypes.addItem(3, "box");
        transitionTypes.addItem(4, "checkerboard");
        transitionTypes.addItem(5, "circle");
        transitionTypes.addItem(6, "diamond");
        transitionTypes.addItem(7, "dissolve");
        transitionTypes.addItem(8, "fade");
        transitionTypes.addItem(9, "image");
        transitionTypes.addItem(10, "pixelate");
        transitionTypes.addItem(11, "plus");
        transitionTypes.addItem(12, "randombar");
        transitionTypes.addItem(13, "slide");
        transitionTypes.addItem(14, "stretch");
        transitionTypes.addItem(15, "strips");
        transitionTypes.addItem(16, "wedge");
        transitionTypes.addItem(17, "wheel");
        transitionTypes.addItem(18, "wipe");
    }

    /**
     * Keys run 0 to 26, and code 0 maps to the empty name; the numeric entries are names too, so
     * "8" has code 22.
     */
    private static SortedList<Integer, String> transitionSubtypes = new SortedList<Integer, String>();

    static
    {
        transitionSubtypes.addItem(0, "");
        transitionSubtypes.addItem(1, "across");
        transitionSubtypes.addItem(2, "down");
        transitionSubtypes.addItem(3, "downLeft");
        transitionSubtypes.addItem(4, "downRight");
        transitionSubtypes.addItem(5, "fromBottom");
        transitionSubtypes.addItem(6, "fromLeft");
        transitionSubtypes.addItem(7, "fromRight");
        transitionSubtypes.addItem(8, "fromTop");
        transitionSubtypes.addItem(9, "horizontal");
        transitionSubtypes.addItem(10, "in");
        transitionSubtypes.addItem(11, "inHorizontal");
        transitionSubtypes.addItem(12, "inVertical");
        transitionSubtypes.addItem(13, "left");
        transitionSubtypes.addItem(14, "out");
        transitionSubtypes.addItem(15, "outHorizontal");
        transitionSubtypes.addItem(16, "outVertical");
        transitionSubtypes.addItem(17, "right");
        transitionSubtypes.addItem(18, "1");
        transitionSubtypes.addItem(19, "2");
        transitionSubtypes.addItem(20, "3");
        transitionSubtypes.addItem(21, "4");
        transitionSubtypes.addItem(22, "8");
        transitionSubtypes.addItem(23, "up");
        transitionSubtypes.addItem(24, "upLeft");
        transitionSubtypes.addItem(25, "upRight");
        transitionSubtypes.addItem(26, "vertical");
    }

    public static void loadFilterEffect(IFilterEffect effect, AnimateEffectBehavior filter)
    {
        // The cast means the effect must be a FilterEffect; any other IFilterEffect implementation
        // throws ClassCastException here.
        FilterData effData = ((FilterEffect)effect).getFilterData();
        effect.setReveal(filter.getTransition());
        effData.setPrLst(filter.getPrLst());

        // Type and subtype are both parsed from the same filter text.
        effect.setType(parseTransitionType(filter.getFilter()));
        effect.setSubtype(parseTransitionSubtype(filter.getFilter()));
    }

    public static void saveFilterEffect(IFilterEffect effect, NamedElement2.ElementFactory odfFactory, CommonBehavior[] behaviors)
    {
        FilterData effData = ((FilterEffect)effect).getFilterData();
        AnimateEffectBehavior filter = (AnimateEffectBehavior)odfFactory.create("animEffect").getContent();
        // The new behavior's common part is handed back through slot 0 of the caller's array.
        behaviors[0] = filter.getCommonBehavior();
        filter.setTransition((byte)effect.getReveal());
        filter.setPrLst(effData.getPrLst());
        String filterVal = "";
        // Subtype 0 writes the bare type name; otherwise the subtype goes in parentheses, so type
        // 18 with subtype 2 is written as "wipe(down)".
        if (effect.getSubtype() == 0)
        {
            filterVal = transitionTypes.get_Item(effect.getType());
        }
        else
        {
            filterVal = StringUtil.concatObjects(transitionTypes.get_Item(effect.getType()), '(', transitionSubtypes.get_Item(effect.getSubtype()), ')');
        }
        filter.setFilter(filterVal);
    }

    /**
     * Returns 0 for null; otherwise the trimmed text up to the first '(' is matched exactly, so
     * "blinds(horizontal)" gives 2 and "  fade " gives 8.
     */
    private static int parseTransitionType(String transitionVal)
    {
        if (transitionVal == null)
        {
            return 0;
        }

        transitionVal = StringUtil.trim(transitionVal);
        int end = StringUtil.indexOfChar(transitionVal, '(');
        if (end == -1)
        {
            return transitionTypes.getKeys().get_Item(transitionTypes.indexOfValue(transitionVal));
        }

        String name = StringUtil.substring(transitionVal, 0, end);
        return transitionTypes.getKeys().get_Item(transitionTypes.indexOfValue(name));
    }

    private static int parseTransitionSubtype(String transitionVal)
    {
        if (transitionVal == null)
        {
            return 0;
        }

        transitionVal = StringUtil.trim(transitionVal);
        int begin = StringUtil.indexOfChar(transitionVal, '(');
        if (begin == -1)
        {
            return 0;
        }

        // The value is the number of characters between the parentheses: for "wipe(down)", ')' is
        // at 9 and '(' is at 4, giving 4, the length of "down".
        int end = StringUtil.indexOfChar(transitionVal, ')') - begin - 1;
        String name = StringUtil.substring(transitionVal, begin + 1, end);
        // A literal "null" subtype is read as 0, the same as having no parentheses at all.
        if ("null".equals(name))
        {
            return 0;
        }

        return transitionSubtypes.getKeys().get_Item(transitionSubtypes.indexOfValue(name));
    }
}
