/*
 * Holds a hue range as four hue angles (start, first, second, end) plus three bounds, read and
 * written as seven big-endian shorts, fourteen bytes in all. Each hue setter re-runs normalize, so
 * stored hues may exceed 360. Getters reduce them mod 360, and write stores those reduced values.
 * isInRange and isInInnerRange test a hue against the outer and inner spans, also trying the hue
 * plus 360 to catch spans that wrap past 360. getRatio gives how far a hue lies along whichever
 * ramp it is nearer.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

public class HueRange {
    private short startHue;
    private short firstHue;
    private short secondHue;
    private short endHue;
    private short leftBound;
    private short rightBound;
    private short midBound;

    public HueRange() {
        leftBound = 0;
        rightBound = 0;
        midBound = 0;
    }

    public HueRange(byte[] data) {
        if (data.length != 14) {
            throw new PsdDecodeException(StringUtils2.concat(new Object[]{"Expected length of ", ObjectUtils.getType(this), " is 14"}));
        }

        // normalize runs after each of these setters, and a later setter overwrites any +360 an
        // earlier call added to its own field, so only the final comparisons stick.
        setStartHue(BigEndianReader.readShort(data, 0));
        setFirstHue(BigEndianReader.readShort(data, 2));
        setSecondHue(BigEndianReader.readShort(data, 4));
        setEndHue(BigEndianReader.readShort(data, 6));

        // The bounds bypass normalize and are kept exactly as read.
        leftBound = BigEndianReader.readShort(data, 8);
        rightBound = BigEndianReader.readShort(data, 10);
        midBound = BigEndianReader.readShort(data, 12);
    }

    public final short getLeftBound() {
        return leftBound;
    }

    public final void setLeftBound(short leftBound) {
        this.leftBound = leftBound;
    }

    public final short getRightBound() {
        return rightBound;
    }

    public final void setRightBound(short rightBound) {
        this.rightBound = rightBound;
    }

    public final short getMidBound() {
        return midBound;
    }

    public final void setMidBound(short midBound) {
        this.midBound = midBound;
    }

    public final short getStartHue() {
        return (short) (startHue % 360);
    }

    public final void setStartHue(short value) {
        startHue = value;
        normalize();
    }

    public final short getFirstHue() {
        return (short) (firstHue % 360);
    }

    public final void setFirstHue(short value) {
        firstHue = value;
        normalize();
    }

    public final short getSecondHue() {
        return (short) (secondHue % 360);
    }

    public final void setSecondHue(short value) {
        secondHue = value;
        normalize();
    }

    public final short getEndHue() {
        return (short) (endHue % 360);
    }

    public final void setEndHue(short value) {
        endHue = value;
        normalize();
    }

    public final boolean isInRange(double value) {
        // Example: start 330 and end 390 after normalize; hue 10 fails the first test, but 370
        // lies in 330..390, so it counts as in range.
        return (value >= startHue && value <= endHue) || (value + 360 >= startHue && value + 360 <= endHue);
    }

    public final boolean isInInnerRange(double value) {
        return (value >= firstHue && value <= secondHue) || (value + 360 >= firstHue && value + 360 <= secondHue);
    }

    public final double getRatio(double value) {
        // The branch depends on whether the hue is closer to the start or to the end, both
        // measured as absolute remainders mod 360.
        if (MathUtils.abs((value - startHue) % 360) <= MathUtils.abs((endHue - value) % 360)) {
            // Distance past start over the start-to-first ramp: with start 330, first 350 and hue
            // 340, this gives 10 / 20 = 0.5.
            return ((value - startHue + 360) % 360) / (firstHue - startHue);
        } else {
            // Distance before end over the second-to-end ramp: with second 370, end 390 and hue
            // 25, this gives (390 - 25 + 360) % 360 / 20 = 365 % 360 / 20 = 0.25.
            return ((endHue - value + 360) % 360) / (endHue - secondHue);
        }
    }

    public final void write(StreamContainer stream) {
        stream.write(BigEndianReader.shortToBytes(getStartHue()));
        stream.write(BigEndianReader.shortToBytes(getFirstHue()));
        stream.write(BigEndianReader.shortToBytes(getSecondHue()));
        stream.write(BigEndianReader.shortToBytes(getEndHue()));

        stream.write(BigEndianReader.shortToBytes(leftBound));
        stream.write(BigEndianReader.shortToBytes(rightBound));
        stream.write(BigEndianReader.shortToBytes(midBound));
    }

    // Keeps the four hue values in ascending order by wrapping them past 360.
    private void normalize() {
        // Each check compares neighbours only and adds 360 at most once per field per call; for
        // example, start 350 with first 10 stores first as 370.
        if (firstHue < startHue) {
            firstHue += 360;
        }

        if (secondHue < firstHue) {
            secondHue += 360;
        }

        if (endHue < secondHue) {
            endHue += 360;
        }
    }
}
