/*
 * Builds a fixed preset shape description as one GeometryDefinition, with every value written
 * inline as a literal. The parts are passed in a set order: adjustment defaults, named formula
 * guides, connection sites, a single GeometryPath3, five GeometryPath2 outlines and two
 * PresetPoint values. Formula, site and point operands are mostly large negative long constants,
 * and a few formula operands are small plain numbers. All of them are passed through exactly as
 * given, and nothing is kept between calls.
 */
package com.aspose.slides;

/**
 * Static holder for the shape's geometry with no fields, so each call works only from the literals
 * in its single method.
 */
class PresetShapeGuides {

    /**
     * Each call constructs new arrays and a new definition inside one expression. Two adjustments
     * come first, with adj1 defaulting to -20833 and adj2 to 62500, followed by 48 formula
     * entries. Of these, only hd2, wd2, cd2, cd4 and 3cd4 pass true as their last argument. The
     * il, it, ir, ib and g27 through g30 entries match those in PresetTextGuides literally. The
     * five connection sites and the two closing PresetPoint arguments use only long constants, and
     * no constant repeats between the two points.
     */
    public static GeometryDefinition createPresetShapeGeometry() {
        // The GeometryPath3 reuses the two large positive constants 27273042316901 and
        // 27273042316902, which also appear in dxPos and dyPos, alongside minus and plus
        // Integer.MAX_VALUE. In each GeometryPath2 the byte codes and long values stay in step:
        // two values per code 1, four per code 3 and none for 0. That gives 46 = 2 + 11 × 4 for
        // the first outline, 6 for each of the three small ones and 66 = 11 × (2 + 4) for the
        // last. The first and last outlines are sized 43200 by 43200 and match the two outlines in
        // PresetTextGuides; only the last passes byte 0 and false.
        return new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj1", -20833L),
                        new AdjustmentValue("adj2", 62500L)
                },
                new FormulaExpression[] {
                        new FormulaExpression("dxPos", (byte) 0, -27273042329602L, 27273042316901L, 100000L, false),
                        new FormulaExpression("dyPos", (byte) 0, -27273042329603L, 27273042316902L, 100000L, false),
                        new FormulaExpression("xPos", (byte) 1, -27273042329606L, -27273042329612L, 0L, false),
                        new FormulaExpression("yPos", (byte) 1, -27273042329607L, -27273042329613L, 0L, false),
                        new FormulaExpression("ht", (byte) 6, -27273042329655L, -27273042329612L, -27273042329613L, false),
                        new FormulaExpression("wt", (byte) 12, -27273042329656L, -27273042329612L, -27273042329613L, false),
                        new FormulaExpression("g2", (byte) 6, -27273042329656L, -27273042329616L, -27273042329617L, false),
                        new FormulaExpression("g3", (byte) 12, -27273042329655L, -27273042329616L, -27273042329617L, false),
                        new FormulaExpression("g4", (byte) 1, -27273042329606L, -27273042329618L, 0L, false),
                        new FormulaExpression("g5", (byte) 1, -27273042329607L, -27273042329619L, 0L, false),
                        new FormulaExpression("g6", (byte) 1, -27273042329620L, 0L, -27273042329614L, false),
                        new FormulaExpression("g7", (byte) 1, -27273042329621L, 0L, -27273042329615L, false),
                        new FormulaExpression("g8", (byte) 10, -27273042329622L, -27273042329623L, 0L, false),
                        new FormulaExpression("g9", (byte) 0, -27273042329604L, 6600L, 21600L, false),
                        new FormulaExpression("g10", (byte) 1, -27273042329624L, 0L, -27273042329625L, false),
                        new FormulaExpression("g11", (byte) 0, -27273042329626L, 1L, 3L, false),
                        new FormulaExpression("g12", (byte) 0, -27273042329604L, 1800L, 21600L, false),
                        new FormulaExpression("g13", (byte) 1, -27273042329627L, -27273042329628L, 0L, false),
                        new FormulaExpression("g14", (byte) 0, -27273042329629L, -27273042329622L, -27273042329624L, false),
                        new FormulaExpression("g15", (byte) 0, -27273042329629L, -27273042329623L, -27273042329624L, false),
                        new FormulaExpression("g16", (byte) 1, -27273042329630L, -27273042329614L, 0L, false),
                        new FormulaExpression("g17", (byte) 1, -27273042329631L, -27273042329615L, 0L, false),
                        new FormulaExpression("g18", (byte) 0, -27273042329604L, 4800L, 21600L, false),
                        new FormulaExpression("g19", (byte) 0, -27273042329627L, 2L, 1L, false),
                        new FormulaExpression("g20", (byte) 1, -27273042329634L, -27273042329635L, 0L, false),
                        new FormulaExpression("g21", (byte) 0, -27273042329636L, -27273042329622L, -27273042329624L, false),
                        new FormulaExpression("g22", (byte) 0, -27273042329636L, -27273042329623L, -27273042329624L, false),
                        new FormulaExpression("g23", (byte) 1, -27273042329637L, -27273042329614L, 0L, false),
                        new FormulaExpression("g24", (byte) 1, -27273042329638L, -27273042329615L, 0L, false),
                        new FormulaExpression("g25", (byte) 0, -27273042329604L, 1200L, 21600L, false),
                        new FormulaExpression("g26", (byte) 0, -27273042329604L, 600L, 21600L, false),
                        new FormulaExpression("x23", (byte) 1, -27273042329614L, -27273042329642L, 0L, false),
                        new FormulaExpression("x24", (byte) 1, -27273042329632L, -27273042329641L, 0L, false),
                        new FormulaExpression("x25", (byte) 1, -27273042329639L, -27273042329628L, 0L, false),
                        new FormulaExpression("il", (byte) 0, -27273042329602L, 2977L, 21600L, false),
                        new FormulaExpression("it", (byte) 0, -27273042329603L, 3262L, 21600L, false),
                        new FormulaExpression("ir", (byte) 0, -27273042329602L, 17087L, 21600L, false),
                        new FormulaExpression("ib", (byte) 0, -27273042329603L, 17337L, 21600L, false),
                        new FormulaExpression("g27", (byte) 0, -27273042329602L, 67L, 21600L, false),
                        new FormulaExpression("g28", (byte) 0, -27273042329603L, 21577L, 21600L, false),
                        new FormulaExpression("g29", (byte) 0, -27273042329602L, 21582L, 21600L, false),
                        new FormulaExpression("g30", (byte) 0, -27273042329603L, 1235L, 21600L, false),
                        new FormulaExpression("pang", (byte) 5, -27273042329612L, -27273042329613L, 0L, false),
                        new FormulaExpression("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                        new FormulaExpression("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                        new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                        new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
                },
                new ConnectionSite[] {
                        new ConnectionSite(-27273042329650L, -27273042329607L, -27273042329657L),
                        new ConnectionSite(-27273042329606L, -27273042329651L, -27273042329658L),
                        new ConnectionSite(-27273042329652L, -27273042329607L, 0L),
                        new ConnectionSite(-27273042329606L, -27273042329653L, -27273042329659L),
                        new ConnectionSite(-27273042329614L, -27273042329615L, -27273042329654L)
                },
                new GeometryPath3[] {
                        new GeometryPath3(false, 27273042316901L, -2147483647L, 2147483647L, 27273042316902L,
                                -2147483647L, 2147483647L, -27273042329614L, -27273042329615L)
                },
                new GeometryPath2[] {
                        new GeometryPath2(
                                new byte[] { 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 0 },
                                new long[] { 3900L, 14370L, 6753L, 9190L, -11429249L, 7426832L, 5333L, 7267L,
                                        -8646143L, 5396714L, 4365L, 5945L, -8748475L, 5983381L, 4857L, 6595L,
                                        -7859164L, 7034504L, 5333L, 7273L, -4722533L, 6541615L, 6775L, 9220L,
                                        -2776035L, 7816140L, 5785L, 7867L, 37501L, 6842000L, 6752L, 9215L, 1347096L,
                                        6910353L, 7720L, 10543L, 3974558L, 4542661L, 4360L, 5918L, -16496525L,
                                        8804134L, 4345L, 5945L, -14809710L, 9151131L },
                                43200L, 43200L, (byte) 1, true, true),
                        new GeometryPath2(
                                new byte[] { 1, 3, 0 },
                                new long[] { -27273042329643L, -27273042329615L, -27273042329642L,
                                        -27273042329642L, 0L, 21600000L },
                                0L, 0L, (byte) 1, true, true),
                        new GeometryPath2(
                                new byte[] { 1, 3, 0 },
                                new long[] { -27273042329644L, -27273042329633L, -27273042329641L,
                                        -27273042329641L, 0L, 21600000L },
                                0L, 0L, (byte) 1, true, true),
                        new GeometryPath2(
                                new byte[] { 1, 3, 0 },
                                new long[] { -27273042329645L, -27273042329640L, -27273042329628L,
                                        -27273042329628L, 0L, 21600000L },
                                0L, 0L, (byte) 1, true, true),
                        new GeometryPath2(
                                new byte[] { 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3 },
                                new long[] { 4693L, 26177L, 4345L, 5945L, 5204520L, 1585770L, 6928L, 34899L,
                                        4360L, 5918L, 4416628L, 686848L, 16478L, 39090L, 6752L, 9215L,
                                        8257449L, 844866L, 28827L, 34751L, 6752L, 9215L, 387196L,
                                        959901L, 34129L, 22954L, 5785L, 7867L, -4217541L, 4255042L,
                                        41798L, 15354L, 5333L, 7273L, 1819082L, 1665090L,
                                        38324L, 5426L, 4857L, 6595L, -824660L, 891534L,
                                        29078L, 3952L, 4857L, 6595L, -8950887L, 1091722L,
                                        22141L, 4720L, 4365L, 5945L, -9809656L, 1061181L,
                                        14000L, 5192L, 6753L, 9190L, -4002417L, 739161L,
                                        4127L, 15789L, 6753L, 9190L, 9459261L, 711490L },
                                43200L, 43200L, (byte) 0, true, false)
                },
                new PresetPoint(-27273042329646L, -27273042329647L),
                new PresetPoint(-27273042329648L, -27273042329649L));
    }
}
