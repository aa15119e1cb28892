/*
 * Maps a page size to one of the psk: media names by scanning a fixed table of named sizes and
 * returning the first name whose stored size approximately matches the input within a fixed
 * tolerance. The table is filled once in the static initializer and only read afterwards, so
 * findName works on shared, unchanging state. When no entry is close enough, the result is
 * psk:CustomMediaSize, so findName never returns null.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.graphics.SizeF;
import com.aspose.imaging.internal.io.StringHelper;

/**
 * Holds no per-instance state, and all members are static.
 */
public final class PaperSizes
{
    /**
     * Keys are the psk: names and values are SizeF pairs with the width first. Most entries are
     * taller than wide, but psk:JapanDoubleHagakiPostcard is stored wider than tall and
     * psk:OtherMetricInviteEnvelope is square.
     */
    private static final AttributeMap sizes;
    /**
     * The match tolerance is the value 2.0 passed through UnitConverter2.millimetersToPoints.
     * Table values are compared against it directly, so sizes given to findName must use the same
     * unit that converter returns.
     */
    private static final double tolerance = com.aspose.imaging.internal.io.UnitConverter2.millimetersToPoints(2.0);

    static {
        // Some entries repeat or nearly repeat a size. psk:PRC32K and psk:PRC32KBig are both
        // 274.96 by 428.03, and psk:ISODLEnvelope (311.81 by 623.62) sits next to psk:PRC5Envelope
        // (311.8 by 623.6). For identical sizes, findName returns whichever key AttributeMap
        // yields first.
        sizes = new AttributeMap();

        // psk:ISOA3
        sizes.put("psk:ISOA3", new SizeF(841.85f, 1190.55f));
        // psk:ISOA4
        sizes.put("psk:ISOA4", new SizeF(595.25f, 841.85f));
        // psk:ISOA5
        sizes.put("psk:ISOA5", new SizeF(419.5f, 595.25f));
        // psk:ISOB4
        sizes.put("psk:ISOB4", new SizeF(708.65f, 1000.6f));
        // psk:ISOB5Envelope
        sizes.put("psk:ISOB5Envelope", new SizeF(498.85f, 708.65f));
        // psk:PRC5Envelope
        sizes.put("psk:PRC5Envelope", new SizeF(311.8f, 623.6f));
        // psk:NorthAmericaExecutive
        sizes.put("psk:NorthAmericaExecutive", new SizeF(522.0f, 756.0f));
        // psk:OtherMetricFolio
        sizes.put("psk:OtherMetricFolio", new SizeF(576.0f, 936.0f));
        // psk:NorthAmerica11x17
        sizes.put("psk:NorthAmerica11x17", new SizeF(792.0f, 1224.0f));
        // psk:NorthAmericaLegal
        sizes.put("psk:NorthAmericaLegal", new SizeF(612.0f, 1008.0f));
        // psk:NorthAmericaLetter
        sizes.put("psk:NorthAmericaLetter", new SizeF(612.0f, 792.0f));
        // psk:NorthAmerica10x14
        sizes.put("psk:NorthAmerica10x14", new SizeF(720.0f, 1008.0f));
        // psk:NorthAmerica8x10
        sizes.put("psk:NorthAmerica8x10", new SizeF(576.0f, 720.0f));
        // psk:NorthAmericaStatement
        sizes.put("psk:NorthAmericaStatement", new SizeF(396.0f, 612.0f));
        // psk:ISODLEnvelope
        sizes.put("psk:ISODLEnvelope", new SizeF(311.81f, 623.62f));
        // psk:ISOA5Extra
        sizes.put("psk:ISOA5Extra", new SizeF(493.23f, 666.14f));
        // psk:ISOB10
        sizes.put("psk:ISOB10", new SizeF(87.87f, 124.72f));
        // psk:ISOB9
        sizes.put("psk:ISOB9", new SizeF(124.72f, 175.75f));
        // psk:ISOB8
        sizes.put("psk:ISOB8", new SizeF(175.75f, 249.45f));
        // psk:ISOA10
        sizes.put("psk:ISOA10", new SizeF(73.7f, 104.88f));
        // psk:ISOA9
        sizes.put("psk:ISOA9", new SizeF(104.88f, 147.4f));
        // psk:ISOB7
        sizes.put("psk:ISOB7", new SizeF(249.45f, 354.33f));
        // psk:ISOB1
        sizes.put("psk:ISOB1", new SizeF(2004.09f, 2834.65f));
        // psk:ISOB0
        sizes.put("psk:ISOB0", new SizeF(2834.65f, 4008.19f));
        // psk:ISOB3
        sizes.put("psk:ISOB3", new SizeF(1000.63f, 1417.32f));
        // psk:ISOB2
        sizes.put("psk:ISOB2", new SizeF(1417.32f, 2004.09f));
        // psk:ISOA6
        sizes.put("psk:ISOA6", new SizeF(297.64f, 419.53f));
        // psk:ISOA1
        sizes.put("psk:ISOA1", new SizeF(1683.78f, 2383.94f));
        // psk:ISOA0
        sizes.put("psk:ISOA0", new SizeF(2383.94f, 3370.39f));
        // psk:ISOA2
        sizes.put("psk:ISOA2", new SizeF(1190.55f, 1683.78f));
        // psk:ISOA4Extra
        sizes.put("psk:ISOA4Extra", new SizeF(667.56f, 913.61f));
        // psk:ISOC7
        sizes.put("psk:ISOC7", new SizeF(229.61f, 323.15f));
        // psk:ISOC6
        sizes.put("psk:ISOC6", new SizeF(323.15f, 459.21f));
        // psk:ISOA8
        sizes.put("psk:ISOA8", new SizeF(147.4f, 209.76f));
        // psk:ISOA7
        sizes.put("psk:ISOA7", new SizeF(209.76f, 297.64f));
        // psk:ISOB5Extra
        sizes.put("psk:ISOB5Extra", new SizeF(569.76f, 782.36f));
        // psk:ISOB4Envelope
        sizes.put("psk:ISOB4Envelope", new SizeF(708.66f, 1000.63f));
        // psk:ISOA3Extra
        sizes.put("psk:ISOA3Extra", new SizeF(912.76f, 1261.42f));
        // psk:ISOC6C5Envelope
        sizes.put("psk:ISOC6C5Envelope", new SizeF(323.15f, 649.13f));
        // psk:ISOSRA3
        sizes.put("psk:ISOSRA3", new SizeF(907.09f, 1275.59f));
        // psk:ISOC10
        sizes.put("psk:ISOC10", new SizeF(79.37f, 113.39f));
        // psk:ISOC9
        sizes.put("psk:ISOC9", new SizeF(113.39f, 161.57f));
        // psk:ISOC8
        sizes.put("psk:ISOC8", new SizeF(161.57f, 229.61f));
        // psk:ISOC5
        sizes.put("psk:ISOC5", new SizeF(459.21f, 649.13f));
        // psk:ISOC4
        sizes.put("psk:ISOC4", new SizeF(649.13f, 918.43f));
        // psk:ISOC1
        sizes.put("psk:ISOC1", new SizeF(1836.85f, 2599.37f));
        // psk:ISOC0
        sizes.put("psk:ISOC0", new SizeF(2599.37f, 3676.54f));
        // psk:ISOC3
        sizes.put("psk:ISOC3", new SizeF(918.43f, 1298.27f));
        // psk:ISOC2
        sizes.put("psk:ISOC2", new SizeF(1298.27f, 1836.85f));
        // psk:NorthAmericaNumber14Envelope
        sizes.put("psk:NorthAmericaNumber14Envelope", new SizeF(360.0f, 828.0f));
        // psk:NorthAmericaSuperB
        sizes.put("psk:NorthAmericaSuperB", new SizeF(864.57f, 1380.47f));
        // psk:NorthAmericaLetterExtra
        sizes.put("psk:NorthAmericaLetterExtra", new SizeF(684.0f, 864.0f));
        // psk:NorthAmericaDSheet
        sizes.put("psk:NorthAmericaDSheet", new SizeF(1584.0f, 2448.0f));
        // psk:NorthAmericaNumber12Envelope
        sizes.put("psk:NorthAmericaNumber12Envelope", new SizeF(342.0f, 792.0f));
        // psk:NorthAmerica4x6
        sizes.put("psk:NorthAmerica4x6", new SizeF(288.0f, 432.0f));
        // psk:NorthAmerica4x8
        sizes.put("psk:NorthAmerica4x8", new SizeF(288.0f, 576.0f));
        // psk:NorthAmericaMonarchEnvelope
        sizes.put("psk:NorthAmericaMonarchEnvelope", new SizeF(279.0f, 504.0f));
        // psk:NorthAmerica10x11
        sizes.put("psk:NorthAmerica10x11", new SizeF(720.0f, 792.0f));
        // psk:NorthAmericaPersonalEnvelope
        sizes.put("psk:NorthAmericaPersonalEnvelope", new SizeF(261.0f, 468.0f));
        // psk:NorthAmericaQuarto
        sizes.put("psk:NorthAmericaQuarto", new SizeF(609.45f, 779.53f));
        // psk:NorthAmericaNumber10Envelope
        sizes.put("psk:NorthAmericaNumber10Envelope", new SizeF(297.0f, 684.0f));
        // psk:NorthAmericaNumber11Envelope
        sizes.put("psk:NorthAmericaNumber11Envelope", new SizeF(324.0f, 747.0f));
        // psk:NorthAmericaCSheet
        sizes.put("psk:NorthAmericaCSheet", new SizeF(1224.0f, 1584.0f));
        // psk:NorthAmerica9x11
        sizes.put("psk:NorthAmerica9x11", new SizeF(648.0f, 792.0f));
        // psk:NorthAmerica10x12
        sizes.put("psk:NorthAmerica10x12", new SizeF(720.0f, 864.0f));
        // psk:NorthAmericaGermanStandardFanfold
        sizes.put("psk:NorthAmericaGermanStandardFanfold", new SizeF(612.0f, 864.0f));
        // psk:NorthAmericaArchitectureDSheet
        sizes.put("psk:NorthAmericaArchitectureDSheet", new SizeF(1728.0f, 2592.0f));
        // psk:NorthAmericaSuperA
        sizes.put("psk:NorthAmericaSuperA", new SizeF(643.46f, 1009.13f));
        // psk:NorthAmericaArchitectureASheet
        sizes.put("psk:NorthAmericaArchitectureASheet", new SizeF(648.0f, 864.0f));
        // psk:NorthAmericaNumber9Envelope
        sizes.put("psk:NorthAmericaNumber9Envelope", new SizeF(279.0f, 639.0f));
        // psk:NorthAmericaTabloidExtra
        sizes.put("psk:NorthAmericaTabloidExtra", new SizeF(841.68f, 1296.0f));
        // psk:NorthAmericaLetterPlus
        sizes.put("psk:NorthAmericaLetterPlus", new SizeF(612.0f, 913.68f));
        // psk:NorthAmerica14x17
        sizes.put("psk:NorthAmerica14x17", new SizeF(1008.0f, 1224.0f));
        // psk:NorthAmerica5x7
        sizes.put("psk:NorthAmerica5x7", new SizeF(360.0f, 504.0f));
        // psk:NorthAmericaArchitectureBSheet
        sizes.put("psk:NorthAmericaArchitectureBSheet", new SizeF(864.0f, 1296.0f));
        // psk:NorthAmericaArchitectureCSheet
        sizes.put("psk:NorthAmericaArchitectureCSheet", new SizeF(1296.0f, 1728.0f));
        // psk:NorthAmericaGermanLegalFanfold
        sizes.put("psk:NorthAmericaGermanLegalFanfold", new SizeF(612.0f, 936.0f));
        // psk:NorthAmericaArchitectureESheet
        sizes.put("psk:NorthAmericaArchitectureESheet", new SizeF(2592.0f, 3456.0f));
        // psk:NorthAmericaESheet
        sizes.put("psk:NorthAmericaESheet", new SizeF(2448.0f, 3168.0f));
        // psk:PRC2Envelope
        sizes.put("psk:PRC2Envelope", new SizeF(289.13f, 498.9f));
        // psk:PRC7Envelope
        sizes.put("psk:PRC7Envelope", new SizeF(453.54f, 651.97f));
        // psk:PRC8Envelope
        sizes.put("psk:PRC8Envelope", new SizeF(340.16f, 875.91f));
        // psk:PRC6Envelope
        sizes.put("psk:PRC6Envelope", new SizeF(340.16f, 651.97f));
        // psk:PRC4Envelope
        sizes.put("psk:PRC4Envelope", new SizeF(311.81f, 589.61f));
        // psk:PRC1Envelope
        sizes.put("psk:PRC1Envelope", new SizeF(289.13f, 467.72f));
        // psk:PRC16K
        sizes.put("psk:PRC16K", new SizeF(413.86f, 609.45f));
        // psk:PRC32KBig
        sizes.put("psk:PRC32KBig", new SizeF(274.96f, 428.03f));
        // psk:PRC32K
        sizes.put("psk:PRC32K", new SizeF(274.96f, 428.03f));
        // psk:PRC3Envelope
        sizes.put("psk:PRC3Envelope", new SizeF(354.33f, 498.9f));
        // psk:JapanLPhoto
        sizes.put("psk:JapanLPhoto", new SizeF(252.28f, 360.0f));
        // psk:JapanYou3Envelope
        sizes.put("psk:JapanYou3Envelope", new SizeF(277.8f, 419.53f));
        // psk:JapanHagakiPostcard
        sizes.put("psk:JapanHagakiPostcard", new SizeF(283.46f, 419.53f));
        // psk:JapanDoubleHagakiPostcard
        sizes.put("psk:JapanDoubleHagakiPostcard", new SizeF(566.93f, 419.53f));
        // psk:JapanYou1Envelope
        sizes.put("psk:JapanYou1Envelope", new SizeF(340.16f, 498.9f));
        // psk:JapanQuadrupleHagakiPostcard
        sizes.put("psk:JapanQuadrupleHagakiPostcard", new SizeF(566.93f, 839.06f));
        // psk:Japan2LPhoto
        sizes.put("psk:Japan2LPhoto", new SizeF(360.0f, 504.57f));
        // psk:JapanYou4Envelope
        sizes.put("psk:JapanYou4Envelope", new SizeF(297.64f, 666.14f));
        // psk:JapanKaku2Envelope
        sizes.put("psk:JapanKaku2Envelope", new SizeF(680.31f, 941.1f));
        // psk:JapanChou4Envelope
        sizes.put("psk:JapanChou4Envelope", new SizeF(255.12f, 581.1f));
        // psk:JapanKaku3Envelope
        sizes.put("psk:JapanKaku3Envelope", new SizeF(612.28f, 785.2f));
        // psk:JapanChou3Envelope
        sizes.put("psk:JapanChou3Envelope", new SizeF(340.16f, 666.14f));
        // psk:JapanYou6Envelope
        sizes.put("psk:JapanYou6Envelope", new SizeF(277.8f, 538.58f));
        // psk:JISB10
        sizes.put("psk:JISB10", new SizeF(90.71f, 127.56f));
        // psk:JISB8
        sizes.put("psk:JISB8", new SizeF(181.42f, 257.95f));
        // psk:JISB9
        sizes.put("psk:JISB9", new SizeF(127.56f, 181.42f));
        // psk:JISB2
        sizes.put("psk:JISB2", new SizeF(1459.84f, 2063.62f));
        // psk:JISB3
        sizes.put("psk:JISB3", new SizeF(1031.81f, 1459.84f));
        // psk:JISB0
        sizes.put("psk:JISB0", new SizeF(2919.69f, 4127.24f));
        // psk:JISB1
        sizes.put("psk:JISB1", new SizeF(2063.62f, 2919.69f));
        // psk:JISB6
        sizes.put("psk:JISB6", new SizeF(362.83f, 515.91f));
        // psk:JISB7
        sizes.put("psk:JISB7", new SizeF(257.95f, 362.83f));
        // psk:JISB4
        sizes.put("psk:JISB4", new SizeF(728.5f, 1031.81f));
        // psk:JISB5
        sizes.put("psk:JISB5", new SizeF(515.91f, 728.5f));
        // psk:BusinessCard
        sizes.put("psk:BusinessCard", new SizeF(155.91f, 257.95f));
        // psk:OtherMetricA4Plus
        sizes.put("psk:OtherMetricA4Plus", new SizeF(595.28f, 935.43f));
        // psk:CreditCard
        sizes.put("psk:CreditCard", new SizeF(153.07f, 243.78f));
        // psk:OtherMetricInviteEnvelope
        sizes.put("psk:OtherMetricInviteEnvelope", new SizeF(623.62f, 623.62f));
        // psk:OtherMetricA3Plus
        sizes.put("psk:OtherMetricA3Plus", new SizeF(932.60f, 1369.13f));
        // psk:OtherMetricItalianEnvelope
        sizes.put("psk:OtherMetricItalianEnvelope", new SizeF(311.81f, 651.97f));
    }

    /**
     * Private so the class cannot be instantiated; it is used only through the static findName.
     */
    private PaperSizes()
    {
    }

    /**
     * Scans the entries in the map's iteration order and returns the key of the first one that
     * approximately equals size, so for a size near two entries the order decides the answer. For
     * example, 612 by 792 matches psk:NorthAmericaLetter exactly, while psk:NorthAmerica9x11
     * differs from it by 36 in width. Because the table is never empty, a null size throws
     * NullPointerException at the first comparison.
     */
    public static String findName(SizeF size) {
        // The map is cast to an Iterable of AttributeEntry. Each entry's value can be cast to
        // SizeF because the static block puts only SizeF values.
        for (AttributeEntry entry : (Iterable<AttributeEntry>) sizes) {
            // How width and height are each checked against tolerance is decided by
            // StringHelper.approximatelyEquals. For example, whether a landscape input of 841.85
            // by 595.25 matches the portrait psk:ISOA4 entry is settled there, since nothing here
            // swaps the sides.
            if (StringHelper.approximatelyEquals(
                    ((SizeF) entry.getValue()).copy().copy(),
                            size.copy(),
                    tolerance)) {
                // Returns at the first match without looking for a closer entry later in the
                // table.
                return (String) entry.getKey();
            }
        }

        // Reached only when no entry matched, giving the fallback name instead of null.
        return "psk:CustomMediaSize";
    }
}
