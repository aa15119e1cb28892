package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.pdfsyntax.DrawingAttributes;
import com.aspose.imaging.internal.processing.AutoCropProcessor;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.system.collections.Generic.List;

public class TextLayoutEngine {
    private static final double EPSILON = 0.0001;
    private static final char[] separators = new char[]{'\r', '\u0003'};
    private float regularWidth = 0.583f;
    private float regularHeight = 0.333f;
    private float boldWidth = 0.583f;
    private float boldHeight = 0.333f;
    private float compressionRatio = 0.7f;

    public static char[] getSeparators() {
        return separators;
    }

    public static float computeScale(double[] matrix) {
        if (matrix == null) {
            return 1.0f;
        }

        return MathUtils.abs(decomposeMatrix(matrix).getY());
    }

    private static PointF decomposeMatrix(double[] matrix) {
        double correctMatrix11 = matrix[0];
        double correctMatrix12 = matrix[1];
        double correctMatrix21 = matrix[2];
        double correctMatrix22 = matrix[3];

        double sign = correctMatrix11 * correctMatrix22 - correctMatrix12 * correctMatrix21;
        final PointF pointF = new PointF();
        if (MathUtils.abs(correctMatrix11) > EPSILON || MathUtils.abs(correctMatrix12) > EPSILON) {
            double squareRoot = MathUtils.sqrt(correctMatrix11 * correctMatrix11 + correctMatrix12 * correctMatrix12);
            pointF.setX((float) squareRoot);
            pointF.setY((float) (sign / squareRoot));
        } else if (MathUtils.abs(correctMatrix21) > EPSILON || MathUtils.abs(correctMatrix22) > EPSILON) {
            double squareRoot = MathUtils.sqrt(correctMatrix21 * correctMatrix21 + correctMatrix22 * correctMatrix22);
            pointF.setX((float) (sign / squareRoot));
            pointF.setY((float) (squareRoot));
        }

        return new PointF(MathUtils.abs(pointF.getX()), MathUtils.abs(pointF.getY()));
    }

    public static Rectangle getContentBounds(CachedRasterImage buffer) {
        AutoCropProcessor calculator = new AutoCropProcessor(buffer, 0);
        RectangleProcessor.process(buffer.getBounds(), calculator);

        int y = calculator.hasBounds() ? calculator.getTop() : 0;
        int x = calculator.hasBounds() ? calculator.getLeft() : 0;
        int bottom = calculator.hasBounds() ? calculator.getReverseTop() : buffer.getBounds().getBottom();
        int right = calculator.hasBounds() ? calculator.getReverseLeft() : buffer.getBounds().getRight();

        return new Rectangle(x, y, right + 1, bottom + 1);
    }

    public static float getSlantScale(TextRun run) {
        float slantScale = 1.0f;
        if (run.getFont().getItalic()) {
            slantScale *= 1.3f;
            if (run.getFont().getBold()) {
                slantScale *= 1.05f;
            }
        }

        return slantScale;
    }

    public static int mirrorDirection(int direction) {
        switch (direction) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public final float getRegularWidth() {
        return this.regularWidth;
    }

    public final void setRegularWidth(float value) {
        this.regularWidth = value;
    }

    public final float getRegularHeight() {
        return this.regularHeight;
    }

    public final void setRegularHeight(float value) {
        this.regularHeight = value;
    }

    public final float getBoldWidth() {
        return this.boldWidth;
    }

    public final void setBoldWidth(float value) {
        this.boldWidth = value;
    }

    public final float getBoldHeight() {
        return this.boldHeight;
    }

    public final void setBoldHeight(float value) {
        this.boldHeight = value;
    }

    public final float getCompressionRatio() {
        return this.compressionRatio;
    }

    public final void setCompressionRatio(float value) {
        this.compressionRatio = value;
    }

    public final int getMaxPasses() {
        return 5;
    }

    public final void splitRuns(List<DrawingAttributes> styles, List<Integer> runs, String[] text) {
        int offset = 0;
        int numberOfRuns = styles.size();
        for (int runIndex = 0; runIndex < numberOfRuns; runIndex++) {
            int runLength = (int) runs.get_Item(runIndex);

            final DrawingAttributes style = styles.get_Item(runIndex);
            String substring = StringUtils2.substring(text[0], offset, runLength);
            if (style.isClipped() && !StringUtils2.isNullOrEmpty(StringUtils2.trim(substring, getSeparators()))) {
                if (StringUtils2.areEqual(StringUtils2.toLower(substring), substring)) {
                    style.setOpacity(MathUtils.round(style.getOpacity() * compressionRatio));

                    String whitespaceRemoved = StringUtils2.remove(text[0], offset, runLength);
                    whitespaceRemoved = StringUtils2.insert(whitespaceRemoved, offset, StringUtils2.toUpper(substring));
                    text[0] = whitespaceRemoved;
                } else if (!StringUtils2.areEqual(StringUtils2.toUpper(substring), substring)) {
                    runs.removeAt(runIndex);
                    styles.removeAt(runIndex);

                    int charIndex = 0;
                    while (charIndex < runLength) {
                        String word = StringUtils2.EMPTY;
                        while (charIndex < runLength && !CharUtils.isLower(substring.charAt(charIndex))) {
                            word = StringUtils2.concat(word, substring.charAt(charIndex));
                            charIndex++;
                        }

                        if (word.length() > 0) {
                            runs.add(runIndex, word.length());
                            final DrawingAttributes drawingAttributes = new DrawingAttributes(style);
                            drawingAttributes.setClipped(false);
                            styles.insertItem(runIndex, drawingAttributes);
                            numberOfRuns++;
                            runIndex++;
                        }

                        String whitespace = StringUtils2.EMPTY;
                        while (charIndex < runLength && CharUtils.isLower(substring.charAt(charIndex))) {
                            whitespace = StringUtils2.concat(whitespace, substring.charAt(charIndex));
                            charIndex++;
                        }

                        if (whitespace.length() > 0) {
                            runs.add(runIndex, whitespace.length());
                            final DrawingAttributes drawingAttributes = new DrawingAttributes(style);
                            drawingAttributes.setClipped(false);
                            drawingAttributes.setOpacity(MathUtils.round(style.getOpacity() * compressionRatio));
                            styles.insertItem(runIndex, drawingAttributes);
                            numberOfRuns++;

                            text[0] = StringUtils2.remove(text[0], offset + charIndex - whitespace.length(), whitespace.length());
                            String newTextWithUntrimmedWhitespace = StringUtils2.insert(
                                    text[0],
                                    offset + charIndex - whitespace.length(), StringUtils2.toUpper(whitespace)
                            );
                            text[0] = newTextWithUntrimmedWhitespace;

                            runIndex++;
                        }
                    }

                    runIndex--;
                    numberOfRuns--;
                }
            }

            offset += runLength;

        }
    }
}
