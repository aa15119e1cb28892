/*
 * Models a glyph positioning value record with four placement and advance adjustments and four
 * device tables. Bit flags name each field and format numbers name the record formats. The
 * toString methods print only the fields that carry data.
 */
package com.aspose.slides.internal.opentype2;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class PositioningValue extends LookupContainer {
    /**
     * Each flag is a separate bit, so a mask combines them with OR; for example XPlacementFlag |
     * XAdvanceFlag is 1 + 4 = 5.
     */
    public static class ValueRecord {
        public static int XPlacementFlag = 1;
        public static int YPlacementFlag = 1 << 1;
        public static int XAdvanceFlag = 1 << 2;
        public static int YAdvanceFlag = 1 << 3;
        public static int XPlaDeviceFlag = 1 << 4;
        public static int YPlaDeviceFlag = 1 << 5;
        public static int XAdvDeviceFlag = 1 << 6;
        public static int YAdvDeviceFlag = 1 << 7;

        public static int FormatZero = 0;
        public static int FormatOne = 1;
        public static int FormatTwo = 2;
        public static int FormatThree = 3;

        /**
         * A zero adjustment counts as absent and is left out of toString.
         */
        private int xPlacement;
        private int yPlacement;
        private int xAdvance;
        private int yAdvance;
        /**
         * A null device table counts as absent and is left out of toString.
         */
        private DeviceTable xPlaDevice;
        private DeviceTable yPlaDevice;
        private DeviceTable xAdvDevice;
        private DeviceTable yAdvDevice;

        public ValueRecord() {
        }

        @Override
        public String toString() {
            StringAccumulator sb = new StringAccumulator();
            // first suppresses the separator before the first printed field; each later field is
            // preceded by a comma and a space.
            boolean first = true;
            sb.append("{ ");
            // Example: xPlacement 5 and xAdvance -3, with everything else unset, give "{
            // xPlacement = 5, xAdvance = -3 }". A record with nothing set gives "{ " directly
            // followed by " }".
            if (xPlacement != 0) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append(StringUtil.concat("xPlacement = ", IntegerHelper.toString(xPlacement)));
            }
            if (yPlacement != 0) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append(StringUtil.concat("yPlacement = ", IntegerHelper.toString(yPlacement)));
            }
            if (xAdvance != 0) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append(StringUtil.concat("xAdvance = ", IntegerHelper.toString(xAdvance)));
            }
            if (yAdvance != 0) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append(StringUtil.concat("yAdvance = ", IntegerHelper.toString(yAdvance)));
            }
            if (xPlaDevice != null) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                // Device tables are appended through their own toString.
                sb.append("xPlaDevice = " + xPlaDevice);
            }
            if (yPlaDevice != null) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append("yPlaDevice = " + yPlaDevice);
            }
            if (xAdvDevice != null) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append("xAdvDevice = " + xAdvDevice);
            }
            if (yAdvDevice != null) {
                if (!first)
                    sb.append(", ");
                else
                    first = false;
                sb.append("yAdvDevice = " + yAdvDevice);
            }
            sb.append(" }");
            return sb.toString();
        }
    }

    /**
     * Holds a start size, an end size and the delta values for that size range.
     */
    public static class DeviceTable {
        private int startSize;
        private int endSize;
        private int[] deltaValues;

        @Override
        public String toString() {
            // Prints the start size, end size and delta array inside braces.
            return StringUtil.concatAll("{ start = ",IntegerHelper.toString( startSize), ", end = ", IntegerHelper.toString(endSize), ", deltas = ", deltaValues, "}");
        }
    }
}
