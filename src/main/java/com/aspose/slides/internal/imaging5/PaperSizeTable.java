/*
 * Maps named paper and envelope sizes to their dimensions and, given a size, finds the name of a
 * matching entry. A static initializer fills one shared dictionary once, when the class loads.
 * findPaperSizeKey then walks that dictionary and returns the key of the first entry that passes
 * CommonUtil.isWithin with the isoRatio tolerance. If nothing matches, it returns
 * "psk:CustomMediaSize". The table is never changed after loading, so lookups need no set-up call
 * or call order.
 */
package com.aspose.slides.internal.imaging5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.drawing.SizeF;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.util.CommonUtil;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Holds only static state and one static lookup method, so callers use it without making an
 * instance.
 */
public class PaperSizeTable {
	/**
	 * Each key is a "psk:"-prefixed media name and each value is its width and height. The numbers
	 * look like points: NorthAmericaLetter is 612 x 792, which is 8.5 x 11 inches at 72 points per
	 * inch.
	 */
	private static final Dictionary<String, SizeF> paperSizes;
	/**
	 * Tolerance passed to every comparison in findPaperSizeKey. Two inches is converted to the
	 * same unit the table uses.
	 */
	private static final double isoRatio;

	static {
		// Built before any entries are added, so the static block must create the dictionary
		// before the first addItem call.
		paperSizes = new Dictionary<String, SizeF>();
		// A larger value lets more table entries match a given size. Because the first match is
		// returned, widening it changes which key wins rather than adding more results.
		isoRatio = UnitConverter.inchesToPoints(2);

		// Metric ISO paper sizes
		paperSizes.addItem("psk:ISOA3", new SizeF(841.85f, 1190.55f));
		// The ISO A series keeps a fixed aspect ratio: the A4 height 841.85 equals the A3 width,
		// and the A5 height 595.25 equals the A4 width.
		paperSizes.addItem("psk:ISOA4", new SizeF(595.25f, 841.85f));
		paperSizes.addItem("psk:ISOA5", new SizeF(419.5f, 595.25f));
		paperSizes.addItem("psk:ISOB4", new SizeF(708.65f, 1000.6f));
		paperSizes.addItem("psk:ISOB5Envelope", new SizeF(498.85f, 708.65f));
		// This entry and ISODLEnvelope further down differ only in the second decimal (311.8 x
		// 623.6 against 311.81 x 623.62). Any size close enough to match one also matches the
		// other, so iteration order decides which name comes back.
		paperSizes.addItem("psk:PRC5Envelope", new SizeF(311.8f, 623.6f));
		// North American common paper sizes
		paperSizes.addItem("psk:NorthAmericaExecutive", new SizeF(522f, 756f));
		paperSizes.addItem("psk:OtherMetricFolio", new SizeF(576f, 936f));
		paperSizes.addItem("psk:NorthAmerica11x17", new SizeF(792f, 1224f));
		paperSizes.addItem("psk:NorthAmericaLegal", new SizeF(612f, 1008f));
		paperSizes.addItem("psk:NorthAmericaLetter", new SizeF(612f, 792f));
		paperSizes.addItem("psk:NorthAmerica10x14", new SizeF(720f, 1008f));
		paperSizes.addItem("psk:NorthAmerica8x10", new SizeF(576f, 720f));
		paperSizes.addItem("psk:NorthAmericaStatement", new SizeF(396f, 612f));
		// ISO Family
		paperSizes.addItem("psk:ISODLEnvelope", new SizeF(311.81f, 623.62f));
		paperSizes.addItem("psk:ISOA5Extra", new SizeF(493.23f, 666.14f));
		paperSizes.addItem("psk:ISOB10", new SizeF(87.87f, 124.72f));
		paperSizes.addItem("psk:ISOB9", new SizeF(124.72f, 175.75f));
		paperSizes.addItem("psk:ISOB8", new SizeF(175.75f, 249.45f));
		paperSizes.addItem("psk:ISOA10", new SizeF(73.7f, 104.88f));
		paperSizes.addItem("psk:ISOA9", new SizeF(104.88f, 147.4f));
		paperSizes.addItem("psk:ISOB7", new SizeF(249.45f, 354.33f));
		paperSizes.addItem("psk:ISOB1", new SizeF(2004.09f, 2834.65f));
		paperSizes.addItem("psk:ISOB0", new SizeF(2834.65f, 4008.19f));
		paperSizes.addItem("psk:ISOB3", new SizeF(1000.63f, 1417.32f));
		paperSizes.addItem("psk:ISOB2", new SizeF(1417.32f, 2004.09f));
		paperSizes.addItem("psk:ISOA6", new SizeF(297.64f, 419.53f));
		paperSizes.addItem("psk:ISOA1", new SizeF(1683.78f, 2383.94f));
		paperSizes.addItem("psk:ISOA0", new SizeF(2383.94f, 3370.39f));
		paperSizes.addItem("psk:ISOA2", new SizeF(1190.55f, 1683.78f));
		paperSizes.addItem("psk:ISOA4Extra", new SizeF(667.56f, 913.61f));
		paperSizes.addItem("psk:ISOC7", new SizeF(229.61f, 323.15f));
		paperSizes.addItem("psk:ISOC6", new SizeF(323.15f, 459.21f));
		paperSizes.addItem("psk:ISOA8", new SizeF(147.4f, 209.76f));
		paperSizes.addItem("psk:ISOA7", new SizeF(209.76f, 297.64f));
		paperSizes.addItem("psk:ISOB5Extra", new SizeF(569.76f, 782.36f));
		// Almost the same as ISOB4 above (708.65 x 1000.6), so the lookup cannot tell these two
		// apart either.
		paperSizes.addItem("psk:ISOB4Envelope", new SizeF(708.66f, 1000.63f));
		paperSizes.addItem("psk:ISOA3Extra", new SizeF(912.76f, 1261.42f));
		paperSizes.addItem("psk:ISOC6C5Envelope", new SizeF(323.15f, 649.13f));
		paperSizes.addItem("psk:ISOSRA3", new SizeF(907.09f, 1275.59f));
		paperSizes.addItem("psk:ISOC10", new SizeF(79.37f, 113.39f));
		paperSizes.addItem("psk:ISOC9", new SizeF(113.39f, 161.57f));
		paperSizes.addItem("psk:ISOC8", new SizeF(161.57f, 229.61f));
		paperSizes.addItem("psk:ISOC5", new SizeF(459.21f, 649.13f));
		paperSizes.addItem("psk:ISOC4", new SizeF(649.13f, 918.43f));
		paperSizes.addItem("psk:ISOC1", new SizeF(1836.85f, 2599.37f));
		paperSizes.addItem("psk:ISOC0", new SizeF(2599.37f, 3676.54f));
		paperSizes.addItem("psk:ISOC3", new SizeF(918.43f, 1298.27f));
		paperSizes.addItem("psk:ISOC2", new SizeF(1298.27f, 1836.85f));
		paperSizes.addItem("psk:NorthAmericaNumber14Envelope", new SizeF(360f, 828f));
		paperSizes.addItem("psk:NorthAmericaSuperB", new SizeF(864.57f, 1380.47f));
		paperSizes.addItem("psk:NorthAmericaLetterExtra", new SizeF(684f, 864f));
		paperSizes.addItem("psk:NorthAmericaDSheet", new SizeF(1584f, 2448f));
		paperSizes.addItem("psk:NorthAmericaNumber12Envelope", new SizeF(342f, 792f));
		paperSizes.addItem("psk:NorthAmerica4x6", new SizeF(288f, 432f));
		paperSizes.addItem("psk:NorthAmerica4x8", new SizeF(288f, 576f));
		paperSizes.addItem("psk:NorthAmericaMonarchEnvelope", new SizeF(279f, 504f));
		paperSizes.addItem("psk:NorthAmerica10x11", new SizeF(720f, 792f));
		paperSizes.addItem("psk:NorthAmericaPersonalEnvelope", new SizeF(261f, 468f));
		paperSizes.addItem("psk:NorthAmericaQuarto", new SizeF(609.45f, 779.53f));
		paperSizes.addItem("psk:NorthAmericaNumber10Envelope", new SizeF(297f, 684f));
		paperSizes.addItem("psk:NorthAmericaNumber11Envelope", new SizeF(324f, 747f));
		// Miscellaneous major paper sizes
		paperSizes.addItem("psk:NorthAmericaCSheet", new SizeF(1224f, 1584f));
		paperSizes.addItem("psk:NorthAmerica9x11", new SizeF(648f, 792f));
		paperSizes.addItem("psk:NorthAmerica10x12", new SizeF(720f, 864f));
		// North American Fanfold
		paperSizes.addItem("psk:NorthAmericaGermanStandardFanfold", new SizeF(612f, 864f));
		// North American architectural paper sizes
		paperSizes.addItem("psk:NorthAmericaArchitectureDSheet", new SizeF(1728f, 2592f));
		paperSizes.addItem("psk:NorthAmericaSuperA", new SizeF(643.46f, 1009.13f));
		paperSizes.addItem("psk:NorthAmericaArchitectureASheet", new SizeF(648f, 864f));
		// North American miscellaneous envelopes
		paperSizes.addItem("psk:NorthAmericaNumber9Envelope", new SizeF(279f, 639f));
		// North American miscellaneous paper sizes
		paperSizes.addItem("psk:NorthAmericaTabloidExtra", new SizeF(841.68f, 1296f));
		paperSizes.addItem("psk:NorthAmericaLetterPlus", new SizeF(612f, 913.68f));
		paperSizes.addItem("psk:NorthAmerica14x17", new SizeF(1008f, 1224f));
		paperSizes.addItem("psk:NorthAmerica5x7", new SizeF(360f, 504f));
		paperSizes.addItem("psk:NorthAmericaArchitectureBSheet", new SizeF(864f, 1296f));
		paperSizes.addItem("psk:NorthAmericaArchitectureCSheet", new SizeF(1296f, 1728f));
		// North American German Fanfold
		paperSizes.addItem("psk:NorthAmericaGermanLegalFanfold", new SizeF(612f, 936f));
		// North American architectural paper sizes
		paperSizes.addItem("psk:NorthAmericaArchitectureESheet", new SizeF(2592f, 3456f));
		paperSizes.addItem("psk:NorthAmericaESheet", new SizeF(2448f, 3168f));
		paperSizes.addItem("psk:PRC2Envelope", new SizeF(289.13f, 498.9f));
		paperSizes.addItem("psk:PRC7Envelope", new SizeF(453.54f, 651.97f));
		paperSizes.addItem("psk:PRC8Envelope", new SizeF(340.16f, 875.91f));
		paperSizes.addItem("psk:PRC6Envelope", new SizeF(340.16f, 651.97f));
		paperSizes.addItem("psk:PRC4Envelope", new SizeF(311.81f, 589.61f));
		paperSizes.addItem("psk:PRC1Envelope", new SizeF(289.13f, 467.72f));
		paperSizes.addItem("psk:PRC16K", new SizeF(413.86f, 609.45f));
		paperSizes.addItem("psk:PRC32KBig", new SizeF(274.96f, 428.03f));
		// Same dimensions as PRC32KBig, so a lookup can never return both names. Whichever comes
		// first in iteration is reported.
		paperSizes.addItem("psk:PRC32K", new SizeF(274.96f, 428.03f));
		paperSizes.addItem("psk:PRC3Envelope", new SizeF(354.33f, 498.9f));
		// Japan paper sizes and envelopes
		paperSizes.addItem("psk:JapanLPhoto", new SizeF(252.28f, 360f));
		paperSizes.addItem("psk:JapanYou3Envelope", new SizeF(277.8f, 419.53f));
		paperSizes.addItem("psk:JapanHagakiPostcard", new SizeF(283.46f, 419.53f));
		// Width is larger than height here, unlike most entries, so its stored width (566.93) is
		// its long side.
		paperSizes.addItem("psk:JapanDoubleHagakiPostcard", new SizeF(566.93f, 419.53f));
		paperSizes.addItem("psk:JapanYou1Envelope", new SizeF(340.16f, 498.9f));
		paperSizes.addItem("psk:JapanQuadrupleHagakiPostcard", new SizeF(566.93f, 839.06f));
		paperSizes.addItem("psk:Japan2LPhoto", new SizeF(360f, 504.57f));
		paperSizes.addItem("psk:JapanYou4Envelope", new SizeF(297.64f, 666.14f));
		paperSizes.addItem("psk:JapanKaku2Envelope", new SizeF(680.31f, 941.1f));
		// Envelope entries share the table with sheet sizes. Matching ignores the kind of media
		// and uses only the stored dimensions.
		paperSizes.addItem("psk:JapanChou4Envelope", new SizeF(255.12f, 581.1f));
		paperSizes.addItem("psk:JapanKaku3Envelope", new SizeF(612.28f, 785.2f));
		paperSizes.addItem("psk:JapanChou3Envelope", new SizeF(340.16f, 666.14f));
		paperSizes.addItem("psk:JapanYou6Envelope", new SizeF(277.8f, 538.58f));
		// JIS ISO replacement sizes for paper and envelopes
		paperSizes.addItem("psk:JISB10", new SizeF(90.71f, 127.56f));
		paperSizes.addItem("psk:JISB8", new SizeF(181.42f, 257.95f));
		paperSizes.addItem("psk:JISB9", new SizeF(127.56f, 181.42f));
		paperSizes.addItem("psk:JISB2", new SizeF(1459.84f, 2063.62f));
		paperSizes.addItem("psk:JISB3", new SizeF(1031.81f, 1459.84f));
		paperSizes.addItem("psk:JISB0", new SizeF(2919.69f, 4127.24f));
		paperSizes.addItem("psk:JISB1", new SizeF(2063.62f, 2919.69f));
		paperSizes.addItem("psk:JISB6", new SizeF(362.83f, 515.91f));
		paperSizes.addItem("psk:JISB7", new SizeF(257.95f, 362.83f));
		paperSizes.addItem("psk:JISB4", new SizeF(728.5f, 1031.81f));
		paperSizes.addItem("psk:JISB5", new SizeF(515.91f, 728.5f));
		// Miscellaneous paper sizes and envelopes
		paperSizes.addItem("psk:BusinessCard", new SizeF(155.91f, 257.95f));
		paperSizes.addItem("psk:OtherMetricA4Plus", new SizeF(595.28f, 935.43f));
		paperSizes.addItem("psk:CreditCard", new SizeF(153.07f, 243.78f));
		// Square entry with width equal to height, so it compares the same in either orientation.
		paperSizes.addItem("psk:OtherMetricInviteEnvelope", new SizeF(623.62f, 623.62f));
		paperSizes.addItem("psk:OtherMetricA3Plus", new SizeF(932.6f, 1369.13f));
		paperSizes.addItem("psk:OtherMetricItalianEnvelope", new SizeF(311.81f, 651.97f));
	}

	/**
	 * Linear scan over every entry, so the cost grows with table size. A size that matches no
	 * entry falls through to the custom-media key instead of returning null.
	 */
	public static String findPaperSizeKey(SizeF size) {
		// An explicit iterator is used instead of a for-each loop so the finally block below can
		// release it.
		Iterator<KeyValuePair<String, SizeF>> iterator = paperSizes.iterator();
		try {
			// the first entry within the tolerance wins
			while (iterator.hasNext()) {
				KeyValuePair<String, SizeF> pair = iterator.next();
				// Passes the entry's width, read through getSize().getWidth(), together with the
				// argument's getSize() and isoRatio to CommonUtil.isWithin. Only the result of
				// that call decides a match, and the loop stops at the first true result.
				if (CommonUtil.isWithin(pair.getValue().getSize().getWidth(), size.getSize(), isoRatio)) {
					return pair.getKey();
				}
			}
		} finally {
			// Runs on both exits, the early return of a matched key and the normal end of the
			// loop. An iterator that implements IDisposable is disposed either way. Any other
			// iterator is left alone.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		// Returned when no entry passed the tolerance check. It would also be returned if the
		// table were empty, although the static block always fills it.
		return "psk:CustomMediaSize";
	}
}
