/*
 * Holds a fixed lookup table from integer codes to small integer codes and answers single lookups
 * against it. The table is one static Dictionary that the static initializer fills once, when the
 * class is first initialized, and nothing in the class writes to it afterwards. Callers get the
 * shared instance from getInstance and then call getMappedCode. That method checks for the key,
 * then either unboxes the stored value or returns -1. Because the map is static, the instance
 * carries no state of its own, and every instance would answer alike.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * The class has only the implicit public no-argument constructor, so outside code can still create
 * more instances. Each one reads the same static table, so results never depend on which instance
 * is used.
 */
public class CodePageMap {
    /**
     * Created eagerly during class initialization, before map is assigned and before the static
     * block runs. That order is harmless because the implicit constructor never touches map. The
     * field is private with no setter, so getInstance returns this same object every time.
     */
    private static CodePageMap instance = new CodePageMap();
    /**
     * The key is the code passed to getMappedCode and the value is the code it returns. Only the
     * static block below fills it. Every key there is added once, in strictly ascending order, and
     * every stored value lies between 0 and 257 inclusive. Keep new keys distinct so that each
     * lookup has a single answer.
     */
    private static Dictionary<Integer, Integer> map = new Dictionary<>();

    // Returns the code mapped to the given character code, or -1 when it has no entry.
    public final int getMappedCode(int index) {
        // Checks membership first so that a key without an entry never reaches get_Item, at the
        // cost of two lookups per hit. Any int is accepted: negative numbers and gaps such as 127
        // through 159, 173 and 183 have no entry and fall through to the else branch.
        if (map.containsKey(index)) {
            // Unboxes the stored Integer. No null values are stored, so intValue always has an
            // object to read. Example: index 160 finds the entry added for 160 and returns 172.
            return map.get_Item(index).intValue();
        } else {
            // Returned for any key the static block did not add. Every stored value is 0 or more,
            // so a negative result always means a miss and never a real entry.
            return -1;
        }
    }

    /**
     * Needs no setup call. Invoking a static method triggers class initialization first, so the
     * static block has already filled the table by the time this returns.
     */
    public static CodePageMap getInstance() {
        return instance;
    }

    static {
        // Keys 0 through 31 all map to 1, except 9 and 13, which map to 2. So getMappedCode(0) and
        // getMappedCode(31) both return 1; many keys sharing one value is expected here and is not
        // a collision.
        map.addItem(Integer.valueOf(0), Integer.valueOf(1));
        map.addItem(Integer.valueOf(1), Integer.valueOf(1));
        map.addItem(Integer.valueOf(2), Integer.valueOf(1));
        map.addItem(Integer.valueOf(3), Integer.valueOf(1));
        map.addItem(Integer.valueOf(4), Integer.valueOf(1));
        map.addItem(Integer.valueOf(5), Integer.valueOf(1));
        map.addItem(Integer.valueOf(6), Integer.valueOf(1));
        map.addItem(Integer.valueOf(7), Integer.valueOf(1));
        map.addItem(Integer.valueOf(8), Integer.valueOf(1));
        // One of the two keys in the 0 to 31 block that map to 2 instead of 1; the other is 13.
        map.addItem(Integer.valueOf(9), Integer.valueOf(2));
        map.addItem(Integer.valueOf(10), Integer.valueOf(1));
        map.addItem(Integer.valueOf(11), Integer.valueOf(1));
        map.addItem(Integer.valueOf(12), Integer.valueOf(1));
        map.addItem(Integer.valueOf(13), Integer.valueOf(2));
        map.addItem(Integer.valueOf(14), Integer.valueOf(1));
        map.addItem(Integer.valueOf(15), Integer.valueOf(1));
        map.addItem(Integer.valueOf(16), Integer.valueOf(1));
        map.addItem(Integer.valueOf(17), Integer.valueOf(1));
        map.addItem(Integer.valueOf(18), Integer.valueOf(1));
        map.addItem(Integer.valueOf(19), Integer.valueOf(1));
        map.addItem(Integer.valueOf(20), Integer.valueOf(1));
        map.addItem(Integer.valueOf(21), Integer.valueOf(1));
        map.addItem(Integer.valueOf(22), Integer.valueOf(1));
        map.addItem(Integer.valueOf(23), Integer.valueOf(1));
        map.addItem(Integer.valueOf(24), Integer.valueOf(1));
        map.addItem(Integer.valueOf(25), Integer.valueOf(1));
        map.addItem(Integer.valueOf(26), Integer.valueOf(1));
        map.addItem(Integer.valueOf(27), Integer.valueOf(1));
        map.addItem(Integer.valueOf(28), Integer.valueOf(1));
        map.addItem(Integer.valueOf(29), Integer.valueOf(1));
        map.addItem(Integer.valueOf(30), Integer.valueOf(1));
        map.addItem(Integer.valueOf(31), Integer.valueOf(1));
        // From 32 through 126, every value is the key minus 29, with one entry per key and no
        // gaps: 32 gives 3 and 126 gives 97. Value 3 follows directly after the 1 and 2 used by
        // the block above, so the values assigned up to here run contiguously from 1 to 97.
        map.addItem(Integer.valueOf(32), Integer.valueOf(3));
        map.addItem(Integer.valueOf(33), Integer.valueOf(4));
        map.addItem(Integer.valueOf(34), Integer.valueOf(5));
        map.addItem(Integer.valueOf(35), Integer.valueOf(6));
        map.addItem(Integer.valueOf(36), Integer.valueOf(7));
        map.addItem(Integer.valueOf(37), Integer.valueOf(8));
        map.addItem(Integer.valueOf(38), Integer.valueOf(9));
        map.addItem(Integer.valueOf(39), Integer.valueOf(10));
        map.addItem(Integer.valueOf(40), Integer.valueOf(11));
        map.addItem(Integer.valueOf(41), Integer.valueOf(12));
        map.addItem(Integer.valueOf(42), Integer.valueOf(13));
        map.addItem(Integer.valueOf(43), Integer.valueOf(14));
        map.addItem(Integer.valueOf(44), Integer.valueOf(15));
        map.addItem(Integer.valueOf(45), Integer.valueOf(16));
        map.addItem(Integer.valueOf(46), Integer.valueOf(17));
        map.addItem(Integer.valueOf(47), Integer.valueOf(18));
        map.addItem(Integer.valueOf(48), Integer.valueOf(19));
        map.addItem(Integer.valueOf(49), Integer.valueOf(20));
        map.addItem(Integer.valueOf(50), Integer.valueOf(21));
        map.addItem(Integer.valueOf(51), Integer.valueOf(22));
        map.addItem(Integer.valueOf(52), Integer.valueOf(23));
        map.addItem(Integer.valueOf(53), Integer.valueOf(24));
        map.addItem(Integer.valueOf(54), Integer.valueOf(25));
        map.addItem(Integer.valueOf(55), Integer.valueOf(26));
        map.addItem(Integer.valueOf(56), Integer.valueOf(27));
        map.addItem(Integer.valueOf(57), Integer.valueOf(28));
        map.addItem(Integer.valueOf(58), Integer.valueOf(29));
        map.addItem(Integer.valueOf(59), Integer.valueOf(30));
        map.addItem(Integer.valueOf(60), Integer.valueOf(31));
        map.addItem(Integer.valueOf(61), Integer.valueOf(32));
        map.addItem(Integer.valueOf(62), Integer.valueOf(33));
        map.addItem(Integer.valueOf(63), Integer.valueOf(34));
        map.addItem(Integer.valueOf(64), Integer.valueOf(35));
        // Worked check of the offset: 65 minus 29 is 36, which is exactly what getMappedCode(65)
        // returns.
        map.addItem(Integer.valueOf(65), Integer.valueOf(36));
        map.addItem(Integer.valueOf(66), Integer.valueOf(37));
        map.addItem(Integer.valueOf(67), Integer.valueOf(38));
        map.addItem(Integer.valueOf(68), Integer.valueOf(39));
        map.addItem(Integer.valueOf(69), Integer.valueOf(40));
        map.addItem(Integer.valueOf(70), Integer.valueOf(41));
        map.addItem(Integer.valueOf(71), Integer.valueOf(42));
        map.addItem(Integer.valueOf(72), Integer.valueOf(43));
        map.addItem(Integer.valueOf(73), Integer.valueOf(44));
        map.addItem(Integer.valueOf(74), Integer.valueOf(45));
        map.addItem(Integer.valueOf(75), Integer.valueOf(46));
        map.addItem(Integer.valueOf(76), Integer.valueOf(47));
        map.addItem(Integer.valueOf(77), Integer.valueOf(48));
        map.addItem(Integer.valueOf(78), Integer.valueOf(49));
        map.addItem(Integer.valueOf(79), Integer.valueOf(50));
        map.addItem(Integer.valueOf(80), Integer.valueOf(51));
        map.addItem(Integer.valueOf(81), Integer.valueOf(52));
        map.addItem(Integer.valueOf(82), Integer.valueOf(53));
        map.addItem(Integer.valueOf(83), Integer.valueOf(54));
        map.addItem(Integer.valueOf(84), Integer.valueOf(55));
        map.addItem(Integer.valueOf(85), Integer.valueOf(56));
        map.addItem(Integer.valueOf(86), Integer.valueOf(57));
        map.addItem(Integer.valueOf(87), Integer.valueOf(58));
        map.addItem(Integer.valueOf(88), Integer.valueOf(59));
        map.addItem(Integer.valueOf(89), Integer.valueOf(60));
        map.addItem(Integer.valueOf(90), Integer.valueOf(61));
        map.addItem(Integer.valueOf(91), Integer.valueOf(62));
        map.addItem(Integer.valueOf(92), Integer.valueOf(63));
        map.addItem(Integer.valueOf(93), Integer.valueOf(64));
        map.addItem(Integer.valueOf(94), Integer.valueOf(65));
        map.addItem(Integer.valueOf(95), Integer.valueOf(66));
        map.addItem(Integer.valueOf(96), Integer.valueOf(67));
        map.addItem(Integer.valueOf(97), Integer.valueOf(68));
        map.addItem(Integer.valueOf(98), Integer.valueOf(69));
        map.addItem(Integer.valueOf(99), Integer.valueOf(70));
        map.addItem(Integer.valueOf(100), Integer.valueOf(71));
        map.addItem(Integer.valueOf(101), Integer.valueOf(72));
        map.addItem(Integer.valueOf(102), Integer.valueOf(73));
        map.addItem(Integer.valueOf(103), Integer.valueOf(74));
        map.addItem(Integer.valueOf(104), Integer.valueOf(75));
        map.addItem(Integer.valueOf(105), Integer.valueOf(76));
        map.addItem(Integer.valueOf(106), Integer.valueOf(77));
        map.addItem(Integer.valueOf(107), Integer.valueOf(78));
        map.addItem(Integer.valueOf(108), Integer.valueOf(79));
        map.addItem(Integer.valueOf(109), Integer.valueOf(80));
        map.addItem(Integer.valueOf(110), Integer.valueOf(81));
        map.addItem(Integer.valueOf(111), Integer.valueOf(82));
        map.addItem(Integer.valueOf(112), Integer.valueOf(83));
        map.addItem(Integer.valueOf(113), Integer.valueOf(84));
        map.addItem(Integer.valueOf(114), Integer.valueOf(85));
        map.addItem(Integer.valueOf(115), Integer.valueOf(86));
        map.addItem(Integer.valueOf(116), Integer.valueOf(87));
        map.addItem(Integer.valueOf(117), Integer.valueOf(88));
        map.addItem(Integer.valueOf(118), Integer.valueOf(89));
        map.addItem(Integer.valueOf(119), Integer.valueOf(90));
        map.addItem(Integer.valueOf(120), Integer.valueOf(91));
        map.addItem(Integer.valueOf(121), Integer.valueOf(92));
        map.addItem(Integer.valueOf(122), Integer.valueOf(93));
        map.addItem(Integer.valueOf(123), Integer.valueOf(94));
        map.addItem(Integer.valueOf(124), Integer.valueOf(95));
        map.addItem(Integer.valueOf(125), Integer.valueOf(96));
        // Last key of the linear run. Keys 127 through 159 are never added, so lookups for them
        // return -1.
        map.addItem(Integer.valueOf(126), Integer.valueOf(97));
        // From here on there is no formula. Keys 160 through 255 each map to an individually
        // chosen value, except 173 and 183, which are skipped, so each value must be read from its
        // own line. The values in this block fall between 98 and 246 and do not follow key order;
        // for example, 160 gives 172 while 161 gives 163.
        map.addItem(Integer.valueOf(160), Integer.valueOf(172));
        map.addItem(Integer.valueOf(161), Integer.valueOf(163));
        map.addItem(Integer.valueOf(162), Integer.valueOf(132));
        map.addItem(Integer.valueOf(163), Integer.valueOf(133));
        map.addItem(Integer.valueOf(164), Integer.valueOf(189));
        map.addItem(Integer.valueOf(165), Integer.valueOf(150));
        map.addItem(Integer.valueOf(166), Integer.valueOf(232));
        map.addItem(Integer.valueOf(167), Integer.valueOf(134));
        map.addItem(Integer.valueOf(168), Integer.valueOf(142));
        map.addItem(Integer.valueOf(169), Integer.valueOf(139));
        map.addItem(Integer.valueOf(170), Integer.valueOf(157));
        map.addItem(Integer.valueOf(171), Integer.valueOf(169));
        map.addItem(Integer.valueOf(172), Integer.valueOf(164));
        // Key 173 is absent between 172 and 174, so getMappedCode(173) returns -1.
        map.addItem(Integer.valueOf(174), Integer.valueOf(138));
        map.addItem(Integer.valueOf(175), Integer.valueOf(218));
        map.addItem(Integer.valueOf(176), Integer.valueOf(131));
        map.addItem(Integer.valueOf(177), Integer.valueOf(147));
        map.addItem(Integer.valueOf(178), Integer.valueOf(242));
        map.addItem(Integer.valueOf(179), Integer.valueOf(243));
        map.addItem(Integer.valueOf(180), Integer.valueOf(141));
        map.addItem(Integer.valueOf(181), Integer.valueOf(151));
        map.addItem(Integer.valueOf(182), Integer.valueOf(136));
        // Key 183 is absent between 182 and 184, so it also has no entry and yields -1.
        map.addItem(Integer.valueOf(184), Integer.valueOf(222));
        map.addItem(Integer.valueOf(185), Integer.valueOf(241));
        map.addItem(Integer.valueOf(186), Integer.valueOf(158));
        map.addItem(Integer.valueOf(187), Integer.valueOf(170));
        map.addItem(Integer.valueOf(188), Integer.valueOf(245));
        map.addItem(Integer.valueOf(189), Integer.valueOf(244));
        map.addItem(Integer.valueOf(190), Integer.valueOf(246));
        map.addItem(Integer.valueOf(191), Integer.valueOf(162));
        map.addItem(Integer.valueOf(192), Integer.valueOf(173));
        map.addItem(Integer.valueOf(193), Integer.valueOf(201));
        map.addItem(Integer.valueOf(194), Integer.valueOf(199));
        map.addItem(Integer.valueOf(195), Integer.valueOf(174));
        // Keys 196, 197, 199, 201, 209, 214 and 220 take the consecutive values 98 through 104.
        // This sequence picks up right after the 97 that ends the linear run, even though other
        // keys sit between them.
        map.addItem(Integer.valueOf(196), Integer.valueOf(98));
        map.addItem(Integer.valueOf(197), Integer.valueOf(99));
        map.addItem(Integer.valueOf(198), Integer.valueOf(144));
        map.addItem(Integer.valueOf(199), Integer.valueOf(100));
        map.addItem(Integer.valueOf(200), Integer.valueOf(203));
        map.addItem(Integer.valueOf(201), Integer.valueOf(101));
        map.addItem(Integer.valueOf(202), Integer.valueOf(200));
        map.addItem(Integer.valueOf(203), Integer.valueOf(202));
        map.addItem(Integer.valueOf(204), Integer.valueOf(207));
        map.addItem(Integer.valueOf(205), Integer.valueOf(204));
        map.addItem(Integer.valueOf(206), Integer.valueOf(205));
        map.addItem(Integer.valueOf(207), Integer.valueOf(206));
        map.addItem(Integer.valueOf(208), Integer.valueOf(233));
        map.addItem(Integer.valueOf(209), Integer.valueOf(102));
        map.addItem(Integer.valueOf(210), Integer.valueOf(211));
        map.addItem(Integer.valueOf(211), Integer.valueOf(208));
        map.addItem(Integer.valueOf(212), Integer.valueOf(209));
        map.addItem(Integer.valueOf(213), Integer.valueOf(175));
        map.addItem(Integer.valueOf(214), Integer.valueOf(103));
        map.addItem(Integer.valueOf(215), Integer.valueOf(240));
        map.addItem(Integer.valueOf(216), Integer.valueOf(145));
        map.addItem(Integer.valueOf(217), Integer.valueOf(214));
        map.addItem(Integer.valueOf(218), Integer.valueOf(212));
        map.addItem(Integer.valueOf(219), Integer.valueOf(213));
        map.addItem(Integer.valueOf(220), Integer.valueOf(104));
        map.addItem(Integer.valueOf(221), Integer.valueOf(235));
        map.addItem(Integer.valueOf(222), Integer.valueOf(237));
        map.addItem(Integer.valueOf(223), Integer.valueOf(137));
        // Most keys from 224 through 252 map into 105 to 129, but not in key order: 224 gives 106
        // while 225 gives 105, so adjacent keys can swap values. Keys 230, 240, 247 and 248 lie in
        // this span but map outside that range.
        map.addItem(Integer.valueOf(224), Integer.valueOf(106));
        map.addItem(Integer.valueOf(225), Integer.valueOf(105));
        map.addItem(Integer.valueOf(226), Integer.valueOf(107));
        map.addItem(Integer.valueOf(227), Integer.valueOf(109));
        map.addItem(Integer.valueOf(228), Integer.valueOf(108));
        map.addItem(Integer.valueOf(229), Integer.valueOf(110));
        map.addItem(Integer.valueOf(230), Integer.valueOf(160));
        map.addItem(Integer.valueOf(231), Integer.valueOf(111));
        map.addItem(Integer.valueOf(232), Integer.valueOf(113));
        map.addItem(Integer.valueOf(233), Integer.valueOf(112));
        map.addItem(Integer.valueOf(234), Integer.valueOf(114));
        map.addItem(Integer.valueOf(235), Integer.valueOf(115));
        map.addItem(Integer.valueOf(236), Integer.valueOf(117));
        map.addItem(Integer.valueOf(237), Integer.valueOf(116));
        map.addItem(Integer.valueOf(238), Integer.valueOf(118));
        map.addItem(Integer.valueOf(239), Integer.valueOf(119));
        map.addItem(Integer.valueOf(240), Integer.valueOf(234));
        map.addItem(Integer.valueOf(241), Integer.valueOf(120));
        map.addItem(Integer.valueOf(242), Integer.valueOf(122));
        map.addItem(Integer.valueOf(243), Integer.valueOf(121));
        map.addItem(Integer.valueOf(244), Integer.valueOf(123));
        map.addItem(Integer.valueOf(245), Integer.valueOf(125));
        map.addItem(Integer.valueOf(246), Integer.valueOf(124));
        map.addItem(Integer.valueOf(247), Integer.valueOf(184));
        map.addItem(Integer.valueOf(248), Integer.valueOf(161));
        map.addItem(Integer.valueOf(249), Integer.valueOf(127));
        map.addItem(Integer.valueOf(250), Integer.valueOf(126));
        map.addItem(Integer.valueOf(251), Integer.valueOf(128));
        map.addItem(Integer.valueOf(252), Integer.valueOf(129));
        map.addItem(Integer.valueOf(253), Integer.valueOf(236));
        map.addItem(Integer.valueOf(254), Integer.valueOf(238));
        // Last key of the 160 to 255 block. Any number from 256 up that is not listed below
        // returns -1.
        map.addItem(Integer.valueOf(255), Integer.valueOf(186));
        // Beyond 255, only scattered keys are listed, either in pairs or singly. Their values are
        // at most 257, and that highest value in the whole table comes from key 273.
        map.addItem(Integer.valueOf(262), Integer.valueOf(253));
        map.addItem(Integer.valueOf(263), Integer.valueOf(254));
        map.addItem(Integer.valueOf(268), Integer.valueOf(255));
        map.addItem(Integer.valueOf(269), Integer.valueOf(256));
        map.addItem(Integer.valueOf(273), Integer.valueOf(257));
        map.addItem(Integer.valueOf(286), Integer.valueOf(248));
        map.addItem(Integer.valueOf(287), Integer.valueOf(249));
        map.addItem(Integer.valueOf(304), Integer.valueOf(250));
        map.addItem(Integer.valueOf(305), Integer.valueOf(215));
        map.addItem(Integer.valueOf(321), Integer.valueOf(226));
        map.addItem(Integer.valueOf(322), Integer.valueOf(227));
        map.addItem(Integer.valueOf(338), Integer.valueOf(176));
        map.addItem(Integer.valueOf(339), Integer.valueOf(177));
        map.addItem(Integer.valueOf(350), Integer.valueOf(251));
        map.addItem(Integer.valueOf(351), Integer.valueOf(252));
        map.addItem(Integer.valueOf(352), Integer.valueOf(228));
        map.addItem(Integer.valueOf(353), Integer.valueOf(229));
        map.addItem(Integer.valueOf(376), Integer.valueOf(187));
        map.addItem(Integer.valueOf(381), Integer.valueOf(230));
        map.addItem(Integer.valueOf(382), Integer.valueOf(231));
        map.addItem(Integer.valueOf(402), Integer.valueOf(166));
        // Keys 710 through 733 form a short run with a gap at 732, so a lookup for 732 returns -1.
        map.addItem(Integer.valueOf(710), Integer.valueOf(216));
        map.addItem(Integer.valueOf(711), Integer.valueOf(225));
        map.addItem(Integer.valueOf(728), Integer.valueOf(219));
        map.addItem(Integer.valueOf(729), Integer.valueOf(220));
        map.addItem(Integer.valueOf(730), Integer.valueOf(221));
        map.addItem(Integer.valueOf(731), Integer.valueOf(224));
        map.addItem(Integer.valueOf(733), Integer.valueOf(223));
        // Key 960 is the only entry between 733 and 8211.
        map.addItem(Integer.valueOf(960), Integer.valueOf(155));
        // Keys 8211 through 9674 are sparse. Lookups for the many numbers between them, such as
        // 8213 or 8219, return -1.
        map.addItem(Integer.valueOf(8211), Integer.valueOf(178));
        map.addItem(Integer.valueOf(8212), Integer.valueOf(179));
        map.addItem(Integer.valueOf(8216), Integer.valueOf(182));
        map.addItem(Integer.valueOf(8217), Integer.valueOf(183));
        map.addItem(Integer.valueOf(8218), Integer.valueOf(196));
        map.addItem(Integer.valueOf(8220), Integer.valueOf(180));
        map.addItem(Integer.valueOf(8221), Integer.valueOf(181));
        map.addItem(Integer.valueOf(8222), Integer.valueOf(197));
        map.addItem(Integer.valueOf(8224), Integer.valueOf(130));
        map.addItem(Integer.valueOf(8225), Integer.valueOf(194));
        map.addItem(Integer.valueOf(8226), Integer.valueOf(135));
        map.addItem(Integer.valueOf(8230), Integer.valueOf(171));
        map.addItem(Integer.valueOf(8240), Integer.valueOf(198));
        map.addItem(Integer.valueOf(8249), Integer.valueOf(190));
        map.addItem(Integer.valueOf(8250), Integer.valueOf(191));
        map.addItem(Integer.valueOf(8355), Integer.valueOf(247));
        map.addItem(Integer.valueOf(8482), Integer.valueOf(140));
        map.addItem(Integer.valueOf(8486), Integer.valueOf(159));
        map.addItem(Integer.valueOf(8706), Integer.valueOf(152));
        map.addItem(Integer.valueOf(8710), Integer.valueOf(168));
        map.addItem(Integer.valueOf(8719), Integer.valueOf(154));
        map.addItem(Integer.valueOf(8721), Integer.valueOf(153));
        map.addItem(Integer.valueOf(8722), Integer.valueOf(239));
        map.addItem(Integer.valueOf(8725), Integer.valueOf(188));
        map.addItem(Integer.valueOf(8729), Integer.valueOf(195));
        map.addItem(Integer.valueOf(8730), Integer.valueOf(165));
        map.addItem(Integer.valueOf(8734), Integer.valueOf(146));
        map.addItem(Integer.valueOf(8747), Integer.valueOf(156));
        map.addItem(Integer.valueOf(8776), Integer.valueOf(167));
        map.addItem(Integer.valueOf(8800), Integer.valueOf(143));
        map.addItem(Integer.valueOf(8804), Integer.valueOf(148));
        map.addItem(Integer.valueOf(8805), Integer.valueOf(149));
        // Last key below 61441, so every number from 9675 through 61440 has no entry.
        map.addItem(Integer.valueOf(9674), Integer.valueOf(185));
        // Keys 61441 and 61442 map to 192 and 193, the same values that 64257 and 64258 map to
        // below. The table is therefore not one-to-one, and it cannot be inverted into a
        // value-to-key map without losing one key of each pair.
        map.addItem(Integer.valueOf(61441), Integer.valueOf(192));
        map.addItem(Integer.valueOf(61442), Integer.valueOf(193));
        // Second key of each shared pair: getMappedCode(64257) and getMappedCode(61441) both
        // return 192.
        map.addItem(Integer.valueOf(64257), Integer.valueOf(192));
        map.addItem(Integer.valueOf(64258), Integer.valueOf(193));
        // The largest key and the only entry whose value is 0. Because of it, 0 is a legitimate
        // result that callers must keep apart from the -1 returned on a miss.
        map.addItem(Integer.valueOf(65535), Integer.valueOf(0));
    }
}
