package com.aspose.imaging.internal.css8;

public class CssParser extends com.aspose.imaging.internal.jf.F {

    public static final int TOKEN_39 = 39;
    private static final short[]
        encodedTable = com.aspose.imaging.internal.jf.o.a(
            ""
                + "\u000b\uffff}>");

    private static class ValueHolder extends com.aspose.imaging.internal.jf.G {
        private Object value;

        @Override
        public Object a() { return value; }
        @Override
        public void a(Object o) { value = o; }
    }
    public static final com.aspose.imaging.internal.jf.f_2 bitSet1 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet2 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet3 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet4 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet5 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet6 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xF0023D0890701500L, 0x0023028509C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet7 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xF0023D0890701500L, 0x0023028509C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet8 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x0000000100000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet9 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet10 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet11 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet12 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet13 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet14 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet15 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet16 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet17 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet18 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet19 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet20 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet21 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet22 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet23 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet24 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet25 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet26 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet27 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet28 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet29 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 asteriskFollow = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet31 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet32 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet33 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xD0023D0890700100L, 0x0003028509C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet34 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xD0023D0890700100L, 0x0003028509C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet35 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet36 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xD0023D0890700100L, 0x0003028449C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet37 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0xD0023D0890700100L, 0x0003028449C08001L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet38 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet39 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet40 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000080000000002L, 0x0000400401000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet41 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1000300000300100L, 0x1000000000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet42 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000080000000002L, 0x0000400401000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet43 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet44 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet45 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet46 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet47 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet48 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet49 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet50 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000100L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet51 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1000300000300102L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet52 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1000300000300102L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet53 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1000300000300102L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet54 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet55 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1000300000300102L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet56 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet57 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x1000000000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet58 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x1000000000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet59 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet60 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet61 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet62 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet63 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet64 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000000L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet65 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000000L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet66 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0002000C11000002L, 0x0000010400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet67 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0002000C11000002L, 0x0000010400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet68 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000002L, 0x0000020400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet69 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet70 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet71 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet72 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000100L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet73 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000100L, 0x1000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet74 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x0000000040000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet75 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet76 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000240000000000L, 0x0020000000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet77 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet78 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet79 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet80 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet81 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet82 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet83 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000400008000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet84 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000400008000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet85 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet86 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet87 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_1 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_2 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_3 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000200000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_4 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_5 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000040000000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_6 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_7 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_8 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_9 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_10 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000400008000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_11 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x1004300000300100L, 0x1000000400008000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_12 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000400000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_13 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000000L, 0x0000000500000000L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_14 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_15 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_16 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_17 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_18 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_19 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000200002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_20 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 FOLLOW_SET_21 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet109 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet110 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet111 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet112 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet113 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet114 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet115 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet116 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet117 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet118 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet119 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet120 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet121 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet122 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet123 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet124 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet125 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet126 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet127 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet128 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet129 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 asteriskSet = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet131 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028509C08021L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet132 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028509C08021L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet133 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028109C08021L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet134 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet135 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet136 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028109C08021L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet137 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028109C08021L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet138 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x0000000000000002L, 0x0000000400000000L});
    public static final com.aspose.imaging.internal.jf.f_2 bitSet139 = new com.aspose.imaging.internal.jf.f_2(new long[] { 0x50023C4890700100L, 0x0003028049C08021L});

}
