/*
 * Converts a gradient fill between GradientFormat and numbered shape properties. readGradient
 * builds stops from the packed array in property 407 or, without one, from the color pairs 385/386
 * and 387/388. When property 384 gives a shape type, it then sets the shape with its angle or fill
 * rectangle and rescales the stops by the ratio in 396. writeGradient writes the same properties
 * back, with fixed-point values scaled by 65536 in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ak;
import com.aspose.slides.internal.records5.aq;
import com.aspose.slides.internal.records5.b6;
import com.aspose.slides.internal.records5.dj;
import com.aspose.slides.internal.records5.dt;
import com.aspose.slides.internal.records5.k;

class GradientPptConverter {

    /**
     * Scale of the 16.16 fixed-point values.
     */
    private static final float EmuSizeConverter = 65536.0f;

    /**
     * Reads the gradient.
     *
     * @param gradient     Gradient fill format.
     * @param shapeContext Ppt shape context.
     */
    static void readGradient(GradientFormat gradient, akk shapeContext) {

        dt shape = shapeContext.long__2();
        // Stays null without a catch__2() value; most lookups pass it beside shape, but the
        // shape-type and masterProps lookups use shape alone.
        dt groupShape = null;
        if (shapeContext.catch__2() != null) {
            groupShape = (dt) shapeContext.catch__2().for__3();
        }

        // Either may be null; the array is used only when its for__3() value exceeds 6, where the
        // first stop begins.
        k gradientStops = com.aspose.slides.internal.oe.al.if__4(shape, groupShape, 407);
        aq gradientType = com.aspose.slides.internal.oe.al.do__6(shape, groupShape, 412);

        // if gradient specified with gradientStops prop
        if (gradientStops != null && gradientStops.for__3() > 6) {
            //read stops
            float stopsLeftEdge = com.aspose.slides.internal.oe.al.do__8(shape, groupShape, 386, 65536L) & 0xffffffffL;
            // Both edges are masked to unsigned 32 bits; edges 16384 and 49152 give a width of
            // 0.75 - 0.25 = 0.5.
            float stopsRightEdge = (com.aspose.slides.internal.oe.al.do__8(shape, groupShape, 388, 65536L) & 0xffffffffL);
            float stopsWidth = stopsRightEdge / EmuSizeConverter - stopsLeftEdge / EmuSizeConverter;

            // Stop idx starts at byte 6 + 8 * idx, with its color in the first four bytes and its
            // 16.16 position in the next four, so stop 2 is read at 22 and 26.
            byte[] pGbuf = gradientStops.if__4();

            //short at 0 - count of stops in collection, short at 4 - structure size, it must be 8
            short stopsCount = com.aspose.slides.internal.oh.public_.do__4(pGbuf, 0);
            short stopSize = com.aspose.slides.internal.oh.public_.do__4(pGbuf, 4);
            // The array must hold every stop at 8 bytes each: three stops need at least 6 + 8 * 3
            // = 30, otherwise PptReadException is thrown.
            if (gradientStops.for__3() >= 6 + stopSize * stopsCount && stopSize == 8) {
                for (int idx = 0; idx < stopsCount; idx++) {
                    int stopDataOffset = (6 + stopSize * idx);
                    long rgbStop = com.aspose.slides.internal.oh.public_.int__3(pGbuf, stopDataOffset) & 0xffffffffL;
                    float pos = com.aspose.slides.internal.oh.public_.for__3(pGbuf, stopDataOffset + 4) / EmuSizeConverter;
                    //according to mspp stops should be in [0..1] interval
                    // but some files have stops greater than 1 or less than 0
                    // skip that stops
                    if (pos >= 0 && pos <= 1) {
                        // With edges 0.25 and 0.75 and pos 0.5 (raw 32768), colorPos is 0.25 + 0.5
                        // * 0.5 = 0.5; results outside 0 to 1 are clamped.
                        float colorPos = stopsLeftEdge / EmuSizeConverter + pos * stopsWidth;
                        if (colorPos > 1)
                            colorPos = 1;
                        if (colorPos < 0)
                            colorPos = 0;

                        // The stop's position is the raw pos; colorPos is only handed to h1.do__4
                        // together with the stop color and the masked color value.
                        IGradientStop stop = ((GradientStopCollection) gradient.getGradientStops()).int__3();
                        stop.setPosition(pos);
                        h1.do__4(stop.getColor(), rgbStop, colorPos);
                    }
                }
                //check if no stop at 0 position
                if (((GradientStopCollection) gradient.getGradientStops()).do__9(0f) == null) {
                    // Added when no stop sits exactly at 0, for example when every array entry was
                    // skipped as out of range; it takes its color from 385/386.
                    IGradientStop stop = ((GradientStopCollection) gradient.getGradientStops()).int__3();
                    stop.setPosition(0);
                    h1.do__6(stop.getColor(), shape, groupShape, 385, 386, 0xFFFFFFL);
                }
                //check if no stop at 1 position
                if (((GradientStopCollection) gradient.getGradientStops()).do__9(1f) == null) {
                    // Likewise, the stop at 1 comes from 387/388.
                    IGradientStop stop = ((GradientStopCollection) gradient.getGradientStops()).int__3();
                    stop.setPosition(1);
                    h1.do__6(stop.getColor(), shape, groupShape, 387, 388, 0xFFFFFFL);
                }
            } else
                throw new PptReadException("Error reading gradient stops.");
        } else {
            //simple 2 color gradient
            if (gradientType != null && ((gradientType.while__2() & 0xFFFFFFFFL) != (0x40000003L))) {
                // Without a stop array, a non-null 412 that is neither 0x40000003 nor 0x4000000b
                // adds no stops at all; 0x40000003 or a missing 412 takes the plain two-color path
                // further down.
                if ((gradientType.while__2() & 0xFFFFFFFFL) == (0x4000000bL)) {
                    ((GradientStopCollection) gradient.getGradientStops()).do__7(0f, com.aspose.slides.internal.fs.case_.super__2().ci());
                    ((GradientStopCollection) gradient.getGradientStops()).do__7(1f, com.aspose.slides.internal.fs.case_.ce().ci());

                    // Stop 1 starts from stop 0's color through do__9 and is then adjusted, rather
                    // than read from 387/388 directly.
                    h1.do__6((ColorFormat)gradient.getGradientStops().get_Item(0).getColor(), shape, groupShape, 385, 386, 0xFFFFFFL);

                    aq gradientTypeEntry = com.aspose.slides.internal.oe.al.do__6(shape, groupShape, 387);
                    ColorFormat color = (ColorFormat)gradient.getGradientStops().get_Item(1).getColor();
                    color.do__9(gradient.getGradientStops().get_Item(0).getColor());

                    //remove alpha, we get it from transform param later
                    for (int i = 0; i < color.getColorTransform().size();) {
                        // The index advances only when nothing was removed, because removeAt
                        // shifts the next entry into slot i.
                        if (((ColorOperation) color.getColorTransform().get_Item(i)).do__8())
                            color.getColorTransform().removeAt(i);
                        else
                            i++;
                    }

                    long alpha = com.aspose.slides.internal.oe.al.do__8(shape, groupShape, 388, 65536L);
                    // Only a value below 65536 is added, as a fraction: 32768 adds 0.5, while
                    // 65536 or more adds nothing.
                    if ((alpha & 0xFFFFFFFFL) < 65536L)
                        color.getColorTransform().add(5, (alpha & 0xFFFFFFFFL) / EmuSizeConverter);

                    //second gradient color indicated by application type
                    if (gradientTypeEntry != null) {
                        //calculate light or dark k
                        boolean isLight = ((gradientTypeEntry.while__2() & 0xFFFFFFFFL & 0xFFFFL & 0xFFFFFFFFL) == 0x1F0L);
                        // Only the low 16 bits are compared: 0x008001F0 masks to 0x1F0 and counts
                        // as light, while 0x2F0 counts as dark.
                        boolean isDark = ((gradientTypeEntry.while__2() & 0xFFFFFFFFL & 0xFFFFL & 0xFFFFFFFFL) == 0x2F0L);
                        if (isLight || isDark) {
                            color.getColorTransform().add(26, 0f);
                            // Bits 16 to 23 give the amount: for 0x008001F0 that is 0x80 = 128,
                            // which becomes 128 / 255, about 0.502.
                            int lumPercent = (int) ((gradientTypeEntry.while__2() & 0xFFFFFFFFL) >> 16 & 0xFFFFFFFFL & 0xFF);
                            if (isLight)
                                color.getColorTransform().add(1, (float) lumPercent / 255);
                            else if (isDark)
                                color.getColorTransform().add(0, (float) lumPercent / 255);
                            color.getColorTransform().add(27, 0f);
                        } else
                            h1.do__6(color, shape, groupShape, 387, 388, 0xFFFFFFL);
                    }
                }
            } else {
                ((GradientStopCollection) gradient.getGradientStops()).do__7(0f, com.aspose.slides.internal.fs.case_.super__2().ci());
                ((GradientStopCollection) gradient.getGradientStops()).do__7(1f, com.aspose.slides.internal.fs.case_.ce().ci());

                h1.do__6((ColorFormat)gradient.getGradientStops().get_Item(0).getColor(), shape, groupShape, 385, 386, 0xFFFFFFL);
                h1.do__6((ColorFormat)gradient.getGradientStops().get_Item(1).getColor(), shape, groupShape, 387, 388, 0xFFFFFFL);
            }
        }

        //Read gradient shape by shape type
        aq shapeType = com.aspose.slides.internal.od.for_.do__4(com.aspose.slides.internal.oe.al.if__3(shape, 384), aq.class);
        // Taken from shape alone, so the circle rectangle values 397 to 400 ignore the group
        // shape.
        ak masterProps = com.aspose.slides.internal.oe.al.do__4(shape);

        //Scale ratio
        float scaleRatio = (int) com.aspose.slides.internal.oe.al.do__8(shape, groupShape, 396, 0L) / 100f;

        // scaleRatio is property 396 truncated to int and divided by 100: 50 gives 0.5, -30 gives
        // -0.3, and 100 gives 1, which skips rescaling. Nothing below runs when no shape type was
        // found, so the stops then stay as read.
        if (shapeType != null) {
            switch ((int) shapeType.while__2()) {
                case 0x04://RectangleGradient
                // fall through
                case 0x07://RoundRectangleGradient
                {
                    gradient.setGradientShape((byte) 0);

                    //Read angle
                    float angle = (float) com.aspose.slides.internal.oe.al.do__7(shape, groupShape, 395, 0) / EmuSizeConverter;

                    // inverted gradient
                    if (angle < 0) {
                        // The flip adds 180 degrees, and it mirrors the stops only when scaleRatio
                        // is neither 0 nor 1 and there are two or more stops.
                        angle += 180;
                        if (scaleRatio != 0 && scaleRatio != 1 && gradient.getGradientStops().size() > 1) {
                            // flip stops
                            GradientStopCollection stops = new GradientStopCollection(gradient);
                            // The new collection gets the stops in reverse order with position 1 -
                            // p, so stops at 0 and 0.3 become 0.7 and 1, and do__7 then receives
                            // it.
                            for (int i = gradient.getGradientStops().size() - 1; i >= 0; i--) {
                                IGradientStop stop = stops.int__3();
                                stop.setPosition(1 - gradient.getGradientStops().get_Item(i).getPosition());
                                stop.getColor().copyFrom(gradient.getGradientStops().get_Item(i).getColor());
                            }
                                gradient.do__7(stops);
                        }
                    }

                    //inverse angle change gradient rotation direction
                    gradient.setLinearGradientAngle(90 - angle);
                    // Stored angles map to 90 - angle with negatives wrapped: 30 becomes 60, and
                    // -45 becomes 135 after the flip, then 90 - 135 + 360 = 315.
                    if(gradient.getLinearGradientAngle() < 0)
                        gradient.setLinearGradientAngle(gradient.getLinearGradientAngle() + 360);

                    //Read scaling
                    if ((shapeType.while__2() & 0xFFFFFFFFL) == 0x07)//RoundRectangleGradient
                        gradient.setLinearGradientScaled((byte) 1);
                }
                break;

                case 0x05://CircleGradient
                {
                    // Shape 1 uses 397 as left, 398 as top, 399 as right and 400 as bottom, each 0
                    // when absent; width and height are right minus left and bottom minus top.
                    gradient.setGradientShape((byte) 1);
                    //Read osiRectangle position
                    aq top = com.aspose.slides.internal.od.for_.do__4(masterProps.do__4(398), aq.class);
                    aq left = com.aspose.slides.internal.od.for_.do__4(masterProps.do__4(397), aq.class);
                    aq right = com.aspose.slides.internal.od.for_.do__4(masterProps.do__4(399), aq.class);
                    aq bottom = com.aspose.slides.internal.od.for_.do__4(masterProps.do__4(400), aq.class);
                    float _left = ((left != null ? left.while__2() : 0L) & 0xFFFFFFFFL) / EmuSizeConverter;
                    float _top = ((top != null ? top.while__2() : 0L) & 0xFFFFFFFFL) / EmuSizeConverter;
                    float _width = ((right != null ? right.while__2() : 0L) & 0xFFFFFFFFL) / EmuSizeConverter - _left;
                    float _height = ((bottom != null ? bottom.while__2() : 0L) & 0xFFFFFFFFL) / EmuSizeConverter - _top;
                    gradient.do__11(_left, _top, _width, _height);
                }
                break;

                case 0x06://RectangleCenterGradient
                    // RectangleCenterGradient is same to CircleGradient with zero size fill area
                    gradient.setGradientShape((byte) 3);
                    // Any stored rectangle is ignored; the area is a zero-size point at the
                    // middle.
                    gradient.do__11(0.5f, 0.5f, 0, 0);
                    gradient.setGradientDirection(4);
                    break;

                // Other shape types leave the gradient shape as it was but still go through the
                // rescaling below.
                default:
                    break;
            }

            //Scale gradient
            if (scaleRatio != 1f) {
                // Any ratio but 1 rebuilds the stops for do__7. A positive ratio first copies all
                // stops but the last at p * r, then adds all of them backwards at 1 - p * (1 - r):
                // r = 0.5 turns A at 0 and B at 1 into A 0, B 0.5, A 1, and r = 0 gives just B 0,
                // A 1.
                if (scaleRatio >= 0) {
                    //Inflate mode
                    GradientStopCollection stops = new GradientStopCollection(gradient);

                    if (scaleRatio > 0)
                        for (int i = 0; i < gradient.getGradientStops().size() - 1; i++) {
                            IGradientStop stop = stops.int__3();
                            stop.setPosition(gradient.getGradientStops().get_Item(i).getPosition() * scaleRatio);
                            stop.getColor().copyFrom(gradient.getGradientStops().get_Item(i).getColor());
                        }

                    for (int i = gradient.getGradientStops().size() - 1; i >= 0; i--) {
                        IGradientStop stop = stops.int__3();
                        stop.setPosition(1 - gradient.getGradientStops().get_Item(i).getPosition() * (1 - scaleRatio));
                        stop.getColor().copyFrom(gradient.getGradientStops().get_Item(i).getColor());
                    }
                        gradient.do__7(stops);
                } else if (scaleRatio < 0) {
                    //Deflate mode
                    GradientStopCollection stops = new GradientStopCollection(gradient);

                    // Between -1 and 0, all stops but the first are first added backwards at (1 -
                    // p) * (1 + r), then all are added forwards at 1 - (1 - p) * -r: r = -0.5
                    // turns A at 0 and B at 1 into B 0, A 0.5, B 1, and r = -1 keeps A 0, B 1.
                    if (scaleRatio > -1)
                        for (int i = gradient.getGradientStops().size() - 1; i > 0; i--) {
                            IGradientStop stop = stops.int__3();
                            stop.setPosition((1 - gradient.getGradientStops().get_Item(i).getPosition()) * (1 + scaleRatio));
                            stop.getColor().copyFrom(gradient.getGradientStops().get_Item(i).getColor());
                        }

                    for (int i = 0; i < gradient.getGradientStops().size(); i++) {
                        IGradientStop stop = stops.int__3();
                        stop.setPosition(1 - (1 - gradient.getGradientStops().get_Item(i).getPosition()) * (-scaleRatio));
                        stop.getColor().copyFrom(gradient.getGradientStops().get_Item(i).getColor());
                    }
                        gradient.do__7(stops);
                }
            }
        }
    }

    /**
     * Writes gradient to the shape.
     *
     * @param gradient   gradientformat of the fill.
     * @param dgg        Escher record holding the shape properties.
     * @param audioShape save context used for warnings.
     */
    static void writeGradient(GradientFormat gradient, dj dgg, aki audioShape) {
        // Mirrors readGradient so that the result reads back unchanged; a shape outside -1 to 3
        // throws, while shape 2 and unsupported tile flips only report warnings through do__18.
        ak props = dgg.if__3();

        // Each id this method may write is first passed to for__3; 384 and 395 are written below
        // only for some shapes.
        props.for__3(384);
        props.for__3(395);

        //set grad shape type
        switch (gradient.getGradientShape()) {
            case -1:
                break;

            case 0:
                if (gradient.getLinearGradientScaled() == 1)
                    props.do__7(new aq(384, 0x07L));
                else
                    props.do__7(new aq(384, 0x04L));

                //write angle
                if (gradient.getLinearGradientAngle() != 90) {
                    // Inverse of the read mapping: 315 gives 90 - 315 = -225, which wraps to 135
                    // and is passed on as 135 * 65536; an angle of 90 writes nothing, and
                    // readGradient turns a stored 0 into 90.
                    float angle = 90 - gradient.getLinearGradientAngle();
                    if (angle < 0)
                        angle += 360;
                    if (angle != 0)
                        props.do__7(new aq(395, com.aspose.slides.internal.od.for_.new__4(Float.valueOf(angle * EmuSizeConverter), 13)));
                }
                break;

            case 1:
                props.do__7(new aq(384, 0x05L));//CircleGradient
                break;

            case 2:
                audioShape.do__18("Radial gradient is not implemented for saving to PPT yet.", 2);
                break;

            case 3:
                props.do__7(new aq(384, 0x06L));
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception();
        }

        props.for__3(385);
        props.for__3(386);
        props.for__3(387);
        props.for__3(388);
        props.for__3(407);

        //write gradient stops
        int stopsCount = gradient.getGradientStops().size();
        // Both stay 0 when there are no stops, so no end colors are written but an empty stop
        // array is.
        int firstStopOffset = 0;
        int lastStopOffset = 0;
        if (stopsCount > 0) {
            IColorFormat sFmt = new ColorFormat(null);
            // A color with more than one transform entry is replaced by a new ColorFormat given
            // int__3().ci() of the original; the end colors and every packed stop follow this
            // rule.
            if (gradient.getGradientStops().get_Item(0).getColor().getColorTransform().size() > 1) {
                ((ColorFormat)sFmt).do__7(((ColorFormat)gradient.getGradientStops().get_Item(0).getColor()).int__3().ci());
            } else {
                sFmt = gradient.getGradientStops().get_Item(0).getColor();
            }
            // The first and last colors go to 385/386 and 387/388, the pairs readGradient uses for
            // missing end stops.
            h1.do__12(sFmt, props, 385, 386, audioShape);
            IColorFormat eFmt = new ColorFormat(null);
            if (gradient.getGradientStops().get_Item(stopsCount - 1).getColor().getColorTransform().size() > 1) {
                ((ColorFormat)eFmt).do__7(((ColorFormat)gradient.getGradientStops().get_Item(stopsCount - 1).getColor()).int__3().ci());
            } else {
                eFmt = gradient.getGradientStops().get_Item(stopsCount - 1).getColor();
            }
            h1.do__12(eFmt, props, 387, 388, audioShape);
            //handle 2 stops case
            firstStopOffset = gradient.getGradientStops().get_Item(0).getPosition() == 0 ? 1 : 0;
            lastStopOffset = gradient.getGradientStops().get_Item(stopsCount - 1).getPosition() == 1 ? 1 : 0;

        }
        // Two stops at exactly 0 and 1 need no array: readGradient rebuilds both from the end
        // color pairs when 407 is missing and 412 is absent or 0x40000003.
        if (!(firstStopOffset != 0 && lastStopOffset != 0 && stopsCount == 2)) {
            //write complex gradient; the first stop is always written, the last one is skipped when it is at position 1
            int lastSkipped = lastStopOffset != 0 ? 1 : 0;
            // Only a last stop at 1 is left out: stops at 0, 0.4 and 1 give a two-entry array, and
            // readGradient restores the stop at 1 from 387/388.
            int firstSkipped = 0;

            b6 elm = new b6(407, (stopsCount - lastSkipped - firstSkipped) & 0xFFFF, 8);

            //set intermediate stops
            for (int i = firstSkipped; i < stopsCount - lastSkipped; i++) {
                IGradientStop stop = gradient.getGradientStops().get_Item(i - firstSkipped);
                IColorFormat eFmt1 = new ColorFormat(null);
                if (stop.getColor().getColorTransform().size() > 1) {
                    ((ColorFormat)eFmt1).do__7(((ColorFormat)stop.getColor()).int__3().ci());
                } else {
                    eFmt1 = stop.getColor();
                }
                // The h1.do__11 value is combined by OR with position * 65536 shifted left by 32,
                // so a position of 0.5 contributes 32768 << 32.
                elm.do__9(i - firstSkipped, com.aspose.slides.internal.od.for_.byte__3(com.aspose.slides.internal.od.for_.byte__3(h1.do__11(eFmt1, audioShape), 10) | (com.aspose.slides.internal.od.for_.byte__3(stop.getPosition() * 0x10000, 13) << 32), 12));
            }

            props.do__7(elm);
        }

        //set inflate amount
        props.if__3(new aq(396, 100L));

        // The 396 value of 100 set above reads back as ratio 1, so readGradient leaves these stops
        // unscaled; ids 397 to 400 are written only for the shapes below.
        props.for__3(397);
        props.for__3(398);
        props.for__3(399);
        props.for__3(400);

        // readGradient takes 397 to 400 as left, top, right and bottom for type 5 and ignores them
        // for type 6; each value is multiplied by 65536, so 0.25 gives 16384.
        if (gradient.getGradientShape() == 1 || gradient.getGradientShape() == 3)//Circle or Rectangle centered
        {
            am1 rect = gradient.new__3().if__4();
            props.do__7(new aq(397, com.aspose.slides.internal.od.for_.new__4(Float.valueOf(rect.do__4.do__4 * 0x10000), 13)));
            props.do__7(new aq(398, com.aspose.slides.internal.od.for_.new__4(Float.valueOf(rect.do__4.if__3 * 0x10000), 13)));
            props.do__7(new aq(399, com.aspose.slides.internal.od.for_.new__4(Float.valueOf(rect.do__4().do__4 * 0x10000), 13)));
            props.do__7(new aq(400, com.aspose.slides.internal.od.for_.new__4(Float.valueOf(rect.do__4().if__3 * 0x10000), 13)));
        }

        if (gradient.getTileFlip() != 0 && gradient.getTileFlip() != (byte) -1) {
            audioShape.do__18("Non default GradientFormat.TileFlip is not implemented for saving to PPT yet.", 2);
        }
    }
}
