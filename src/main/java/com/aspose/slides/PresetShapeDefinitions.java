/*
 * Builds the geometry of one preset shape entirely from literal data, as a single nested
 * constructor call. Its parts go, in this order, to one GeometryDefinition: an adjustment default,
 * a list of named formulas, connection sites, one GeometryPath3, one GeometryPath2 holding command
 * bytes and coordinate values, and two PresetPoint values. The class keeps no state, so the
 * builder needs no setup and each call yields an independent object. Changing the shape means
 * editing these literals in place while keeping every array and argument list in its current
 * order.
 */
package com.aspose.slides;

/**
 * Package-private holder with no fields and only one static method, so callers never create an
 * instance; it serves purely as a home for the builder.
 */
class PresetShapeDefinitions
{
    /**
     * Constructs a new GeometryDefinition and new arrays on every call, so a caller that changes
     * the returned object cannot affect what later calls return. No input is read, and the result
     * depends only on the literals below. Every formula from x8 to y18, and wR and hR, takes
     * 100000 as its third argument, while ox1 to oy2 use 21600 instead; the g formulas mix 50000,
     * 100000, 32768 and small ratios such as 3 and 4.
     */
    public static GeometryDefinition buildPresetShapeDefinition()
    {
        // The adjustment adj starts at 25000. The fifty formulas are numbered 00 to 31 in hex by
        // their trailing comments, so inserting or removing one shifts every later number. Only
        // the last three pass true as their final flag; they share one first operand, paired with
        // 3 and 4, 1 and 2, and 1 and 4. Formula a and the GeometryPath3 both carry
        // 27273042316901, 12500 and 46875, so editing one set alone leaves them out of step. The
        // GeometryPath2 has 35 command bytes and 27 coordinate pairs.
        return new GeometryDefinition(
            new AdjustmentValue[]
            {
                new AdjustmentValue("adj", 25000L)
            },
            new FormulaExpression[]
            {
                new FormulaExpression("a", (byte)0x0b, 12500L, 27273042316901L, 46875L, false), // 00
                new FormulaExpression("g0", (byte)0x01, 50000L, 0x0000000000000000L, -27273042329612L, false), // 01
                new FormulaExpression("g1", (byte)0x00, -27273042329613L, 30274L, 32768L, false), // 02
                new FormulaExpression("g2", (byte)0x00, -27273042329613L, 12540L, 32768L, false), // 03
                new FormulaExpression("g3", (byte)0x01, -27273042329614L, 50000L, 0x0000000000000000L, false), // 04
                new FormulaExpression("g4", (byte)0x01, -27273042329615L, 50000L, 0x0000000000000000L, false), // 05
                new FormulaExpression("g5", (byte)0x01, 50000L, 0x0000000000000000L, -27273042329614L, false), // 06
                new FormulaExpression("g6", (byte)0x01, 50000L, 0x0000000000000000L, -27273042329615L, false), // 07
                new FormulaExpression("g7", (byte)0x00, -27273042329613L, 23170L, 32768L, false), // 08
                new FormulaExpression("g8", (byte)0x01, 50000L, -27273042329620L, 0x0000000000000000L, false), // 09
                new FormulaExpression("g9", (byte)0x01, 50000L, 0x0000000000000000L, -27273042329620L, false), // 0a
                new FormulaExpression("g10", (byte)0x00, -27273042329618L, 3L, 4L, false), // 0b
                new FormulaExpression("g11", (byte)0x00, -27273042329619L, 3L, 4L, false), // 0c
                new FormulaExpression("g12", (byte)0x01, -27273042329623L, 3662L, 0x0000000000000000L, false), // 0d
                new FormulaExpression("g13", (byte)0x01, -27273042329624L, 3662L, 0x0000000000000000L, false), // 0e
                new FormulaExpression("g14", (byte)0x01, -27273042329624L, 12500L, 0x0000000000000000L, false), // 0f
                new FormulaExpression("g15", (byte)0x01, 100000L, 0x0000000000000000L, -27273042329623L, false), // 10
                new FormulaExpression("g16", (byte)0x01, 100000L, 0x0000000000000000L, -27273042329625L, false), // 11
                new FormulaExpression("g17", (byte)0x01, 100000L, 0x0000000000000000L, -27273042329626L, false), // 12
                new FormulaExpression("g18", (byte)0x01, 100000L, 0x0000000000000000L, -27273042329627L, false), // 13
                new FormulaExpression("ox1", (byte)0x00, -27273042329602L, 18436L, 21600L, false), // 14
                new FormulaExpression("oy1", (byte)0x00, -27273042329603L, 3163L, 21600L, false), // 15
                new FormulaExpression("ox2", (byte)0x00, -27273042329602L, 3163L, 21600L, false), // 16
                new FormulaExpression("oy2", (byte)0x00, -27273042329603L, 18436L, 21600L, false), // 17
                new FormulaExpression("x8", (byte)0x00, -27273042329602L, -27273042329621L, 100000L, false), // 18
                new FormulaExpression("x9", (byte)0x00, -27273042329602L, -27273042329622L, 100000L, false), // 19
                new FormulaExpression("x10", (byte)0x00, -27273042329602L, -27273042329623L, 100000L, false), // 1a
                new FormulaExpression("x12", (byte)0x00, -27273042329602L, -27273042329625L, 100000L, false), // 1b
                new FormulaExpression("x13", (byte)0x00, -27273042329602L, -27273042329626L, 100000L, false), // 1c
                new FormulaExpression("x14", (byte)0x00, -27273042329602L, -27273042329627L, 100000L, false), // 1d
                new FormulaExpression("x15", (byte)0x00, -27273042329602L, -27273042329628L, 100000L, false), // 1e
                new FormulaExpression("x16", (byte)0x00, -27273042329602L, -27273042329629L, 100000L, false), // 1f
                new FormulaExpression("x17", (byte)0x00, -27273042329602L, -27273042329630L, 100000L, false), // 20
                new FormulaExpression("x18", (byte)0x00, -27273042329602L, -27273042329631L, 100000L, false), // 21
                new FormulaExpression("x19", (byte)0x00, -27273042329602L, -27273042329612L, 100000L, false), // 22
                new FormulaExpression("wR", (byte)0x00, -27273042329602L, -27273042329613L, 100000L, false), // 23
                new FormulaExpression("hR", (byte)0x00, -27273042329603L, -27273042329613L, 100000L, false), // 24
                new FormulaExpression("y8", (byte)0x00, -27273042329603L, -27273042329621L, 100000L, false), // 25
                new FormulaExpression("y9", (byte)0x00, -27273042329603L, -27273042329622L, 100000L, false), // 26
                new FormulaExpression("y10", (byte)0x00, -27273042329603L, -27273042329623L, 100000L, false), // 27
                new FormulaExpression("y12", (byte)0x00, -27273042329603L, -27273042329625L, 100000L, false), // 28
                new FormulaExpression("y13", (byte)0x00, -27273042329603L, -27273042329626L, 100000L, false), // 29
                new FormulaExpression("y14", (byte)0x00, -27273042329603L, -27273042329627L, 100000L, false), // 2a
                new FormulaExpression("y15", (byte)0x00, -27273042329603L, -27273042329628L, 100000L, false), // 2b
                new FormulaExpression("y16", (byte)0x00, -27273042329603L, -27273042329629L, 100000L, false), // 2c
                new FormulaExpression("y17", (byte)0x00, -27273042329603L, -27273042329630L, 100000L, false), // 2d
                new FormulaExpression("y18", (byte)0x00, -27273042329603L, -27273042329631L, 100000L, false), // 2e
                new FormulaExpression("3cd4", (byte)0x00, -27273042329601L, 3L, 4L, true), // 2f
                new FormulaExpression("cd2", (byte)0x00, -27273042329601L, 1L, 2L, true), // 30
                new FormulaExpression("cd4", (byte)0x00, -27273042329601L, 1L, 4L, true) // 31
            },
            new ConnectionSite[]
            {
                new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329659L),
                new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329660L),
                new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329661L),
                new ConnectionSite(-27273042329610L, -27273042329607L, 0x0000000000000000L)
            },
            new GeometryPath3[]
            {
                new GeometryPath3(false, 27273042316901L, 12500L, 46875L,
                                  Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                  -27273042329646L, -27273042329607L)
            },
            new GeometryPath2[]
            {
                new GeometryPath2(
                    new byte[]
                    {
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,2,2,0,
                        1,3,0
                    },
                    new long[]
                    {
                        -27273042329610L, -27273042329607L,
                        -27273042329642L, -27273042329658L,
                        -27273042329642L, -27273042329654L,
                        -27273042329632L, -27273042329633L,
                        -27273042329643L, -27273042329653L,
                        -27273042329644L, -27273042329652L,
                        -27273042329606L, -27273042329609L,
                        -27273042329645L, -27273042329651L,
                        -27273042329641L, -27273042329651L,
                        -27273042329634L, -27273042329633L,
                        -27273042329640L, -27273042329652L,
                        -27273042329639L, -27273042329653L,
                        -27273042329608L, -27273042329607L,
                        -27273042329638L, -27273042329654L,
                        -27273042329638L, -27273042329658L,
                        -27273042329634L, -27273042329635L,
                        -27273042329639L, -27273042329657L,
                        -27273042329640L, -27273042329656L,
                        -27273042329606L, -27273042329611L,
                        -27273042329641L, -27273042329655L,
                        -27273042329645L, -27273042329655L,
                        -27273042329632L, -27273042329635L,
                        -27273042329644L, -27273042329656L,
                        -27273042329643L, -27273042329657L,
                        -27273042329646L, -27273042329607L,
                        -27273042329647L, -27273042329648L,
                        -27273042329660L,21600000L},
                    0x0000000000000000L, 0x0000000000000000L,
                    (byte) 1, true, true
                    )
            },
            new PresetPoint(-27273042329637L, -27273042329650L),
            new PresetPoint(-27273042329636L, -27273042329649L));
    }
}
