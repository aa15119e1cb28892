/*
 * Decodes a trace's point text, held in the comment field, into per-channel numbers and scaled
 * points. toNormalizedPoints drives the work: it looks up the channel set named by the metric
 * field, normalizeSeparators and parsePointTokens turn the text into points of typed tokens, and
 * buildPoints resolves explicit, difference and repeat tokens into floats using running
 * per-channel state. The decoded points are stored in a field and then divided in place by a unit
 * factor. The mode field selects a brush entry whose color getFrame returns.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.NumericUtil;

class InkTrace {
    private String name;
    private int kind;
    private int order;
    private String units;
    private String metric;
    private String mode;
    private double scaleX = 0;
    private double scaleY = 0;
    private String comment;
    private Ink ink;
    /**
     * Null until buildPoints runs; each inner list holds one float per channel of a point, and
     * toNormalizedPoints overwrites the first two in place.
     */
    private List<List<Float>> points;

    public final List<List<Float>> getPoints() {
        return points;
    }

    
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int value) {
        kind = value;
    }

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    public final String getUnits() {
        return units;
    }

    public final void setUnits(String value) {
        units = value;
    }

    public final String getMetric() {
        return metric;
    }

    public final void setMetric(String value) {
        metric = value;
    }

    public final String getMode() {
        return mode;
    }

    public final void setMode(String value) {
        mode = value;
    }

    public final double getScaleX() {
        return scaleX;
    }

    public final void setScaleX(double value) {
        scaleX = value;
    }

    public final double getScaleY() {
        return scaleY;
    }

    public final void setScaleY(double value) {
        scaleY = value;
    }

    public final String getComment() {
        return comment;
    }

    public final void setComment(String value) {
        comment = value;
    }

    public final InkChannelSet computeChannels() {
        return InkUnitHelper.findBrush(ink, getMetric());
    }

    public final BrushEntry computeTransform() {
        return InkUnitHelper.findStyleElement(ink, getMode());
    }

    /**
     * New traces start with order 0 and kind 1; the ink reference is used later to resolve the
     * metric and mode names.
     */
    InkTrace(Ink ink) {
        this.ink = ink;
        setOrder(0);
        setKind(1);
    }

    /**
     * Requires a non-null comment and a channel set for the metric, since buildPoints reads both,
     * and at least two values per point, since indices 0 and 1 are divided. Each call rebuilds
     * points from the text, so repeated calls never divide the values twice. The stored points end
     * up holding the same divided values that are returned.
     */
    final List<com.aspose.slides.internal.fs.PointF2> toNormalizedPoints(com.aspose.slides.internal.fs.SizeF2 iconSize) {
        buildPoints(computeChannels());
        List<com.aspose.slides.internal.fs.PointF2> result = new List<com.aspose.slides.internal.fs.PointF2>();

        double ksx = getUnitFactor("X");
        double ksy = getUnitFactor("Y");

        for (List<Float> pt : points) {
            pt.set_Item(0, pt.get_Item(0) / (float) ksx);
            pt.set_Item(1, pt.get_Item(1) / (float) ksy);
            result.addItem(new com.aspose.slides.internal.fs.PointF2(pt.get_Item(0), pt.get_Item(1)));
        }

        return result;
    }

    private double getUnitFactor(String dim) {
        // the factor is the same for every dimension
        double canonicalValue = 2540.0;
        // Converts the fixed value 2540, given in 1/in, through InkUnitHelper.toPoints.
        return InkUnitHelper.toPoints(canonicalValue, "1/in");
    }

    /**
     * Keeps running state per channel: x holds the last decoded value and starts at the channel's
     * position; lastX holds the last step and starts at 0; lastXMode holds the last value type and
     * starts at 2, so a type-5 first token is read as explicit. u holds the sum for a second
     * difference.
     */
    private void buildPoints(InkChannelSet brush) {
        List<Double> lastX = new List<Double>();
        List<Double> u = new List<Double>();
        List<Double> x = new List<Double>();
        List<Double> y = new List<Double>();
        List<Integer> lastXMode = new List<Integer>();

        for (int i = 0; i < brush.getPrimaryItems().size(); i++) {
            lastX.addItem(0.0);
            u.addItem(0.0);
            x.addItem((double) i);
            lastXMode.addItem(2);
        }

        List<List<InkTraceValue>> parsedPoints = parsePointTokens();
        points = new List<List<Float>>();
        for (List<InkTraceValue> item : parsedPoints) {
            List<Float> decoded = new List<Float>();
            // Token j is decoded with primary item j, so a point with more tokens than primary
            // items fails on the lookup, while fewer tokens give a shorter point.
            for (int j = 0; j < item.size(); j++) {
                double svalue = 0.0;

                // value types: 0 = first difference, 1 = second difference, 2 = explicit value, 4 = repeat;
                // type 5 continues with the channel's last mode
                if ((brush.getPrimaryItems().get_Item(j).getIndex() == 1) || (brush.getPrimaryItems().get_Item(j).getIndex() == 2) || (brush.getPrimaryItems().get_Item(j).getIndex() == 3)) {
                    // For a numeric channel (index 1, 2 or 3), a first difference adds the token
                    // to x. Example for channel 0, whose x starts at 0: tokens !10, '3, '2 decode
                    // to 10, 13 and 15, and lastX ends at 2.
                    if (item.get_Item(j).getType() == 0 || (item.get_Item(j).getType() == 5 && lastXMode.get_Item(j) == 0)) {
                        svalue = NumericUtil.toDouble(x.get_Item(j)) + NumericUtil.parseDouble(item.get_Item(j).getValue());
                        x.set_Item(j, svalue);
                        lastX.set_Item(j, NumericUtil.parseDouble(item.get_Item(j).getValue()));
                        lastXMode.set_Item(j, 0);
                    }
                    else if (item.get_Item(j).getType() == 1 || (item.get_Item(j).getType() == 5 && lastXMode.get_Item(j) == 1)) {
                        // A second difference adds the token to lastX to get the new step, stores
                        // that step as lastX, then adds it to x. Example: after !10 and '3 (x is
                        // 13, lastX is 3), a "1 token gives a step of 4 and x of 17.
                        u.set_Item(j, NumericUtil.toDouble(lastX.get_Item(j)) + NumericUtil.parseDouble(item.get_Item(j).getValue()));
                        lastX.set_Item(j, u.get_Item(j));
                        svalue = NumericUtil.toDouble(x.get_Item(j)) + NumericUtil.toDouble(u.get_Item(j));
                        x.set_Item(j, svalue);
                        lastXMode.set_Item(j, 1);
                    }
                    else if (item.get_Item(j).getType() == 2 || (item.get_Item(j).getType() == 5 && lastXMode.get_Item(j) == 2)) {
                        // An explicit value replaces x but leaves lastX as it was, so a later
                        // second difference still builds on the earlier step.
                        lastXMode.set_Item(j, 2);
                        svalue = NumericUtil.parseDouble(item.get_Item(j).getValue());
                        x.set_Item(j, svalue);
                    }
                    else if (EnumHelper.areEqual(InkValueType.class, item.get_Item(j).getType(), InkValueType.class, 4L)) {
                        // A repeat returns the current x without changing any state; a ? token
                        // (type 3) matches no branch and decodes as 0.
                        svalue = x.get_Item(j);
                    }
                }
                else if (brush.getPrimaryItems().get_Item(j).getIndex() == 4) {
                    // Index 4 channels turn tokens into 1 or 0 through NumericUtil.parseBoolean; a
                    // channel with any other index always decodes as 0.
                    svalue = NumericUtil.parseBoolean(item.get_Item(j).getValue()) ? 1.0 : 0.0;
                }
                decoded.addItem((float) svalue);
            }
            points.addItem(decoded);
        }
    }

    private List<List<InkTraceValue>> parsePointTokens() {
        // Commas separate points, and whitespace separates the channel values inside a point.
        String[] result = com.aspose.slides.ms.System.StringUtil.split(normalizeSeparators(), ',');
        List<List<InkTraceValue>> data = new List<List<InkTraceValue>>();
        for (int i = 0; i <= result.length - 1; i++) {
            String[] s = {" ", "\r\n", "\t", "\r", "\n"};
            String[] groups = com.aspose.slides.ms.System.StringUtil.split(result[i], s, 1);
            List<InkTraceValue> item = new List<InkTraceValue>();
            for (int j = 0; j < groups.length; j++) {

                InkTraceValue value = new InkTraceValue();
                // The T/F, '.' and last branches all keep the token unchanged; a token containing
                // '#' keeps only the text after its first '#'.
                if (com.aspose.slides.ms.System.StringUtil.equalsIgnoreCase(groups[j], "T", (short) 5) || com.aspose.slides.ms.System.StringUtil.equalsIgnoreCase(groups[j], "F", (short) 5)) {
                    value.setValue(groups[j]);
                }
                else if (com.aspose.slides.ms.System.StringUtil.contains(groups[j], "#")) {
                    value.setValue(com.aspose.slides.ms.System.StringUtil.substring(groups[j], com.aspose.slides.ms.System.StringUtil.indexOf(groups[j], "#") + 1));
                }
                else if (com.aspose.slides.ms.System.StringUtil.contains(groups[j], ".")) {
                    value.setValue(groups[j]);
                }
                else {
                    value.setValue(groups[j]);
                }

                // The prefix checks run on the original token, so a prefixed value replaces the
                // '#' result; a token without a prefix keeps whatever type InkTraceValue starts
                // with.
                if (com.aspose.slides.ms.System.StringUtil.startsWith(groups[j], "'")) {
                    value.setValue(com.aspose.slides.ms.System.StringUtil.substring(groups[j], 1));
                    value.setType(0);
                }
                else if (com.aspose.slides.ms.System.StringUtil.startsWith(groups[j], "\"")) {
                    value.setValue(com.aspose.slides.ms.System.StringUtil.substring(groups[j], 1));
                    value.setType(1);
                }
                else if (com.aspose.slides.ms.System.StringUtil.startsWith(groups[j], "!")) {
                    value.setValue(com.aspose.slides.ms.System.StringUtil.substring(groups[j], 1));
                    value.setType(2);
                }
                else if (com.aspose.slides.ms.System.StringUtil.equals(groups[j], "*")) {
                    value.setValue(groups[j]);
                    value.setType(4);
                }
                else if (com.aspose.slides.ms.System.StringUtil.equals(groups[j], "?")) {
                    value.setValue(groups[j]);
                    value.setType(3);
                }
                item.addItem(value);
            }
            data.addItem(item);
        }
        return data;
    }

    /**
     * Inserts a space before each '+', each quote prefix, and each '-' whose previous character is
     * a digit or passes CharUtil.isExponentChar. E holds that previous character and starts as a
     * space, so a leading '-' stays attached. Example: 3-2'1 becomes 3 -2 '1.
     */
    private String normalizeSeparators() {
        char E = ' ';

        // put a space before '+', quote prefixes and a '-' that follows a digit or exponent character
        com.aspose.slides.internal.text.StringAccumulator normalizedComment = new com.aspose.slides.internal.text.StringAccumulator();
        for (int i = 0; i < getComment().length(); i++) {
            if (getComment().charAt(i) == '+') {
                normalizedComment.append(' ');
            }
            if (getComment().charAt(i) == '\'' || getComment().charAt(i) == '"') {
                normalizedComment.append(' ');
            }
            if ((getComment().charAt(i) == '-') && (CharUtil.isDigit(E) || CharUtil.isExponentChar(E))) {
                normalizedComment.append(' ');
            }
            normalizedComment.append(getComment().charAt(i));
            E = getComment().charAt(i);
        }
        return normalizedComment.toString();
    }

    /**
     * Returns the color of the brush entry named by mode; computeTransform must find one, since
     * its result is used without a null check.
     */
    final com.aspose.slides.internal.fs.ArgbColor getFrame() {
        BrushEntry transform = computeTransform();

        return transform.getColor();
    }
}
