/*
 * Builds one fixed geometry definition from literal tables and returns it. The tables are named
 * adjustment values with their defaults, a list of named formula entries, connection sites, two
 * GeometryPath3 entries, one GeometryPath2 command path and two PresetPoint values. All of them go
 * to a single GeometryDefinition constructor. No state is kept between calls: data flows only from
 * these literals into the constructor and back to the caller.
 */
package com.aspose.slides;

/**
 * Holds a single static factory method and no fields, so there is nothing to initialise or share.
 */
class AdjustedPresetGeometryFactory {

    /**
     * Takes no arguments and creates its GeometryDefinition with new on every call. It passes two
     * adjustments, "adj1" with default 6250 and "adj2" with default 0, thirty-nine formula
     * entries, four connection sites, two GeometryPath3 entries, one GeometryPath2 holding seven
     * command bytes and twenty-eight long values, and two PresetPoint values.
     */
    public static GeometryDefinition createAdjustedPresetDefinition( )
    {
        // Each FormulaExpression takes a name, a byte code, three operands and a flag; only the
        // last three, "cd4", "cd2" and "3cd4", pass true. The GeometryPath3 operands repeat those
        // of the two byte-11 formulas: the first carries 27273042316901L with 0 and 12500, as "a1"
        // does, and the second carries 27273042316902L with -10000 and 10000, as "a2" does.
        // Editing a bound in one place therefore leaves the other unchanged. Three slots of each
        // GeometryPath3 hold Long.MAX_VALUE.
        GeometryDefinition def = new GeometryDefinition(
            new AdjustmentValue[] {
                new AdjustmentValue("adj1", 6250),
                new AdjustmentValue("adj2", 0),
            },
            new FormulaExpression[] {
                new FormulaExpression("a1", (byte)11,0,27273042316901L, 12500, false),
                new FormulaExpression("a2", (byte)11,-10000,27273042316902L, 10000, false),
                new FormulaExpression("y1", (byte)0,-27273042329603L,-27273042329612L, 100000, false),
                new FormulaExpression("dy2", (byte)0,-27273042329614L, 10, 3, false),
                new FormulaExpression("y2", (byte)1,-27273042329614L, 0, -27273042329615L, false),
                new FormulaExpression("y3", (byte)1,-27273042329614L,-27273042329615L, 0, false),
                new FormulaExpression("y4", (byte)1,-27273042329611L, 0, -27273042329614L, false),
                new FormulaExpression("y5", (byte)1,-27273042329618L, 0, -27273042329615L, false),
                new FormulaExpression("y6", (byte)1,-27273042329618L,-27273042329615L, 0, false),
                new FormulaExpression("dx1", (byte)0,-27273042329602L,-27273042329613L, 100000, false),
                new FormulaExpression("of2", (byte)0,-27273042329602L,-27273042329613L, 50000, false),
                new FormulaExpression("x1", (byte)4,-27273042329621L, 0, 0, false),
                new FormulaExpression("dx2", (byte)3,-27273042329622L, 0, -27273042329622L, false),
                new FormulaExpression("x2", (byte)1,-27273042329608L, 0, -27273042329624L, false),
                new FormulaExpression("dx8", (byte)3,-27273042329622L,-27273042329622L, 0, false),
                new FormulaExpression("x8", (byte)1,-27273042329610L, 0, -27273042329626L, false),
                new FormulaExpression("dx3", (byte)2,-27273042329624L,-27273042329627L, 6, false),
                new FormulaExpression("x3", (byte)1,-27273042329625L,-27273042329628L, 0, false),
                new FormulaExpression("dx4", (byte)2,-27273042329624L,-27273042329627L, 3, false),
                new FormulaExpression("x4", (byte)1,-27273042329625L,-27273042329630L, 0, false),
                new FormulaExpression("x5", (byte)2,-27273042329625L,-27273042329627L, 2, false),
                new FormulaExpression("x6", (byte)1,-27273042329632L,-27273042329628L, 0, false),
                new FormulaExpression("x7", (byte)2,-27273042329633L,-27273042329627L, 2, false),
                new FormulaExpression("x9", (byte)1,-27273042329608L,-27273042329626L, 0, false),
                new FormulaExpression("x15", (byte)1,-27273042329610L,-27273042329624L, 0, false),
                new FormulaExpression("x10", (byte)1,-27273042329635L,-27273042329628L, 0, false),
                new FormulaExpression("x11", (byte)1,-27273042329635L,-27273042329630L, 0, false),
                new FormulaExpression("x12", (byte)2,-27273042329635L,-27273042329636L, 2, false),
                new FormulaExpression("x13", (byte)1,-27273042329639L,-27273042329628L, 0, false),
                new FormulaExpression("x14", (byte)2,-27273042329640L,-27273042329636L, 2, false),
                new FormulaExpression("x16", (byte)1,-27273042329610L, 0, -27273042329623L, false),
                new FormulaExpression("xAdj", (byte)1,-27273042329606L,-27273042329621L, 0, false),
                new FormulaExpression("il", (byte)8,-27273042329625L,-27273042329635L, 0, false),
                new FormulaExpression("ir", (byte)9,-27273042329627L,-27273042329636L, 0, false),
                new FormulaExpression("it", (byte)0,-27273042329603L,-27273042329612L, 50000, false),
                new FormulaExpression("ib", (byte)1,-27273042329611L, 0, -27273042329646L, false),
                new FormulaExpression("cd4", (byte)0,-27273042329601L, 1, 4, true),
                new FormulaExpression("cd2", (byte)0,-27273042329601L, 1, 2, true),
                new FormulaExpression("3cd4", (byte)0,-27273042329601L, 3, 4, true),
            },
            new ConnectionSite[] {
                new ConnectionSite(-27273042329639L,-27273042329614L,-27273042329650L),
                new ConnectionSite(-27273042329623L,-27273042329607L,-27273042329649L),
                new ConnectionSite(-27273042329632L,-27273042329618L,-27273042329648L),
                new ConnectionSite(-27273042329642L,-27273042329607L, 0),
            },
            new GeometryPath3[] {
                new GeometryPath3(false,Long.MAX_VALUE,Long.MAX_VALUE,Long.MAX_VALUE,27273042316901L, 0, 12500,-27273042329608L,-27273042329614L),
                new GeometryPath3(false,27273042316902L,-10000, 10000,Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,-27273042329643L,-27273042329611L),
            },
            new GeometryPath2[] {
                new GeometryPath2(
                    new byte[] {1,5,5,2,5,5,0},
                    new long[] {
                    -27273042329625L,-27273042329614L,-27273042329629L,-27273042329616L,-27273042329631L,-27273042329617L,-27273042329632L,-27273042329614L,-27273042329633L,
                    -27273042329616L,-27273042329634L,-27273042329617L,-27273042329627L,-27273042329614L,-27273042329636L,-27273042329618L,-27273042329641L,-27273042329620L,
                    -27273042329640L,-27273042329619L,-27273042329639L,-27273042329618L,-27273042329638L,-27273042329620L,-27273042329637L,-27273042329619L,-27273042329635L,
                    -27273042329618L,
                    },
                0,
                0,
                (byte)1, true, true),
            },
            new PresetPoint(-27273042329644L,-27273042329646L),
            new PresetPoint(-27273042329645L,-27273042329647L));
        // Returns the definition exactly as constructed; nothing is set on it between construction
        // and return.
        return def;
    }
}
