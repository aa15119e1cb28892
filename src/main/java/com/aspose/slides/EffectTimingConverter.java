/*
 * Converts an animate-effect behavior between its binary slide container and the object model.
 * applyTimingFromBinding first reads the shared common behavior through TimeNodeConverter. It then
 * reads the from, to and by points, a type code and a path formula whose separators it normalizes.
 * addTimingBlock writes a new slide container holding a flags record, an optional path string and
 * a blip store filled by TimingConverter.applyTimingTree. Each optional value has its own flag in
 * the flags record, and -1 marks an absent enumeration on the model side.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.animation.AnimateEffectBehavior;
import com.aspose.slides.internal.odf.PointElement;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.SlideContainer;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.records5.TextStyleRecord;
import com.aspose.slides.internal.records5.TimingRecord;
import com.aspose.slides.ms.System.CharUtils;
import com.aspose.slides.ms.System.StringUtils;

class EffectTimingConverter {
    public static void applyTimingFromBinding(AnimateEffectBehavior animEffect, ShapeContainer shape,
                                              SlideContext context) {
        if (shape == null || shape.getClientData() == null)
            throw new InvalidOperationException();
        SlideContainer tm = shape.getClientData();
        TimeNodeConverter.applyTimeNodeFromBinding(animEffect.getCommonBehavior(), shape, tm.getTextHeaders(),
                context);

        // A point is created only when the atom reports its X value, and that X check alone
        // decides whether Y is copied too.
        if (tm.getSlideAtom().hasFromX()) {
            PointElement from = animEffect.getFrom().createPoint();
            from.setX(tm.getSlideAtom().getFromX());
            from.setY(tm.getSlideAtom().getFromY());
        }

        if (tm.getSlideAtom().hasToX()) {
            PointElement to = animEffect.getTo().createPoint();
            to.setX(tm.getSlideAtom().getToX());
            to.setY(tm.getSlideAtom().getToY());
        }

        if (tm.getSlideAtom().hasByX()) {
            PointElement by = animEffect.getBy().createPoint();
            by.setX(tm.getSlideAtom().getByX());
            by.setY(tm.getSlideAtom().getByY());
        }

        // The type goes through toSmallEnum. A missing properties record leaves the formula null
        // and skips normalizing.
        animEffect.setTypeCode(toSmallEnum(tm.getSlideAtom().getType()));
        animEffect.setFormula(
                tm.getSlideProperties() == null ? null : normalizeSeparators(tm.getSlideProperties().getValue()));
    }

    /**
     * Rebuilds the path text so that tokens are separated by single spaces. First each " -7 " is
     * replaced by one space. Whitespace runs then collapse to one space, leading whitespace is
     * dropped, and a space is inserted before a command letter or a minus that directly follows
     * another token. E and e never get a space before them, and a minus right after E stays
     * attached, so 1E-5 is unchanged. For example, "M0 0L1-2" becomes "M0 0 L1 -2".
     */
    private static String normalizeSeparators(String formula) {
        formula = StringUtils.replace(formula, " -7 ", " ");
        StringBuilder sb = new StringBuilder();
        String validChars = "MLCZEmlcze";
        char lastChar = ' ';
        for (int i = 0; i < formula.length(); i++) {
            if (CharUtils.isWhitespace(formula.charAt(i))) {
                // Whitespace is kept as a single space separator.
                if (lastChar != ' ')
                    sb.append(' ');
                // Every whitespace character is recorded as a plain space, so the checks below
                // only need to compare lastChar against ' '.
                lastChar = ' ';
                continue;
            } else if (StringUtils.indexOf(validChars, formula.charAt(i)) != -1) {
                // Adds a separator before a command letter unless the previous character was a
                // space.
                if (lastChar != ' ' && formula.charAt(i) != 'E' &&
                    formula.charAt(i) != 'e')
                    sb.append(' ');
            } else if (formula.charAt(i) == '-') {
                if (lastChar != ' ' && lastChar != 'E' && formula.charAt(i) != 'e')
                    sb.append(' ');
            }

            sb.append(formula.charAt(i));
            lastChar = formula.charAt(i);
        }

        return sb.toString();
    }

    /**
     * Stored 0 and 1 both map to 0, 2 maps to 1, and anything else becomes -1. Because
     * fromSmallEnum maps 0 back to 0, a stored 1 is written back as 0.
     */
    private static byte toSmallEnum(long value) {
        switch ((int) value) {

            case 0:
            case 1:
                return 0;

            case 2:
                return 1;

            default:
                return -1;

        }
    }

    /**
     * Inverse used when writing: 0 gives 0 and 1 gives 2. Any other byte, including -1, throws, so
     * callers check for -1 first.
     */
    private static long fromSmallEnum(byte value) {
        switch (value) {

            case 0:
                return 0;

            case 1:
                return 2;

            default:
                throw new NotImplementedException();

        }
    }

    public static void addTimingBlock(AnimateEffectBehavior behavior, TimingRecord parent,
                                      TimeLineWriteContext context) {
        if (behavior == null)
            return;
        if (parent == null)
            throw new InvalidOperationException();
        // The flags record is appended before the path string and the blip store, so the
        // container's children come in that order.
        SlideContainer slideContainer = new SlideContainer();
        parent.getChildren().addItem(slideContainer);
        fillTimingFlags(behavior, slideContainer);

        // The path string is written under the same non-empty test that sets option 5 in
        // fillTimingFlags, so the flag and the record agree.
        if (!StringUtils.isNullOrEmpty(behavior.getPath())) {
            StringProperty pathData = new StringProperty(behavior.getPath());
            pathData.setKind((short) 1);
            slideContainer.getChildren().addItem(pathData);
        }

        BlipStoreContainer clientLogic = new BlipStoreContainer();
        slideContainer.getChildren().addItem(clientLogic);
        TimingConverter.applyTimingTree(behavior.getCommonBehavior(), clientLogic, context);
    }

    private static void fillTimingFlags(AnimateEffectBehavior behavior, SlideContainer parent) {
        if (behavior == null)
            throw new ArgumentNullException();
        if (parent == null)
            throw new ArgumentNullException();
        TextStyleRecord timingFlags = new TextStyleRecord();
        parent.getChildren().addItem(timingFlags);

        // Each optional pair of values sets its own option flag. When a value is absent only the
        // flag is cleared, and its coordinates are not set on the new record.
        if (behavior.getScale() != null) {
            timingFlags.setOption1(true);
            timingFlags.setRatioX(behavior.getScale().getX());
            timingFlags.setRatioY(behavior.getScale().getY());
        } else {
            timingFlags.setOption1(false);
        }

        if (behavior.getSkew() != null) {
            timingFlags.setOption2(true);
            timingFlags.setSkewX(behavior.getSkew().getX());
            timingFlags.setSkewY(behavior.getSkew().getY());
        } else {
            timingFlags.setOption2(false);
        }

        if (behavior.getOffset() != null) {
            timingFlags.setOption3(true);
            timingFlags.setOffsetX(behavior.getOffset().getX());
            timingFlags.setOffsetY(behavior.getOffset().getY());
        } else {
            timingFlags.setOption3(false);
        }

        // -1 marks an absent style. Any other style must be 0 or 1, or fromSmallEnum throws.
        if (behavior.getStyle() != -1) {
            timingFlags.setOption4(true);
            timingFlags.setExtra(fromSmallEnum(behavior.getStyle()));
        } else {
            timingFlags.setOption4(false);
        }

        if (!StringUtils.isNullOrEmpty(behavior.getPath()))
            timingFlags.setOption5(true);
        else
            timingFlags.setOption5(false);

        // Mode and suffix set only their flags here; no values for them are written into this
        // record.
        if (behavior.getMode() != -1)
            timingFlags.setOption7(true);
        else
            timingFlags.setOption7(false);

        if (!StringUtils.isNullOrEmpty(behavior.getSuffix()))
            timingFlags.setOption8(true);
        else
            timingFlags.setOption8(false);
    }
}
