/*
 * Assembles a fixed preset geometry. It creates constant arrays of one adjustment value, named
 * formula expressions, connection sites, one path, two path command sequences and two
 * text-rectangle points, and passes them all to one GeometryDefinition. Nothing is read from input
 * and no state is kept between calls.
 */
package com.aspose.slides;

/**
 * Has no instance state; its only member is the static factory below.
 */
class ChartTemplateFactory
{
    /**
     * Builds every array locally, so each call returns a new GeometryDefinition with freshly
     * created parts.
     */
    public static GeometryDefinition createDefaults()
    {
        // The only adjustment value is one named default; keep the name as written, since the
        // formula and path entries below are built alongside it.
        AdjustmentValue[] AdjValues = new AdjustmentValue[]
        {
            new AdjustmentValue("adj", 8333L)
        };

        // Fifteen entries, each a name, an operation code, three operands and a flag that is set
        // only on the last three. Keep the order and values exactly as written when changing any
        // entry.
        FormulaExpression[] formulas = new FormulaExpression[]
        {
            new FormulaExpression("a", (byte) 11, 0L, 27273042316901L, 25000L, false),
            new FormulaExpression("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false),
            new FormulaExpression("x2", (byte) 0, -27273042329604L, -27273042329612L, 50000L, false),
            new FormulaExpression("x3", (byte) 1, -27273042329610L, 0L, -27273042329614L, false),
            new FormulaExpression("x4", (byte) 1, -27273042329610L, 0L, -27273042329613L, false),
            new FormulaExpression("y2", (byte) 1, -27273042329607L, 0L, -27273042329613L, false),
            new FormulaExpression("y3", (byte) 1, -27273042329607L, -27273042329613L, 0L, false),
            new FormulaExpression("y4", (byte) 1, -27273042329611L, 0L, -27273042329613L, false),
            new FormulaExpression("it", (byte) 0, -27273042329613L, 29289L, 100000L, false),
            new FormulaExpression("il", (byte) 1, -27273042329613L, -27273042329620L, 0L, false),
            new FormulaExpression("ir", (byte) 1, -27273042329610L, 0L, -27273042329621L, false),
            new FormulaExpression("ib", (byte) 1, -27273042329611L, 0L, -27273042329620L, false),
            new FormulaExpression("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
            new FormulaExpression("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
            new FormulaExpression("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
        };

        // Four connection sites of three operands each; only the last one has a zero third
        // operand.
        ConnectionSite[] cnxLst = new ConnectionSite[]
        {
            new ConnectionSite(-27273042329606L, -27273042329609L, -27273042329624L),
            new ConnectionSite(-27273042329608L, -27273042329607L, -27273042329625L),
            new ConnectionSite(-27273042329606L, -27273042329611L, -27273042329626L),
            new ConnectionSite(-27273042329610L, -27273042329607L, 0L)
        };

        // A single path entry whose first three extent arguments are Long.MAX_VALUE; the remaining
        // operands are passed through unchanged.
        GeometryPath3[] paths = new GeometryPath3[]
        {
            new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 25000L, -27273042329608L, -27273042329613L)
        };

        // Two sequences with operand lists that read the same. The first has fifteen command bytes
        // ending in 0, the second fourteen without it, and they also differ in the byte and two
        // booleans after the two zero arguments.
        PathCommandsSequence[] commandsSequences = new PathCommandsSequence[]
        {
            new PathCommandsSequence(new byte[]{ 1, 3, 2, 3, 3, 2, 3, 2, 3, 2, 3, 3, 2, 3, 0 }, new long[]{ -27273042329614L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329626L, -27273042329626L, -27273042329613L, -27273042329618L, -27273042329613L, -27273042329613L, 0L, -5400000L, -27273042329613L, -27273042329613L, -27273042329626L, -5400000L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329625L, -27273042329626L, -27273042329615L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329624L, -27273042329626L, -27273042329616L, -27273042329617L, -27273042329613L, -27273042329613L, -27273042329625L, -5400000L, -27273042329613L, -27273042329613L, -27273042329624L, -5400000L, -27273042329616L, -27273042329619L, -27273042329613L, -27273042329613L, 0L, -27273042329626L }, 0L, 0L, (byte) 1, false, false),
            new PathCommandsSequence(new byte[]{ 1, 3, 2, 3, 3, 2, 3, 1, 3, 2, 3, 3, 2, 3 }, new long[]{ -27273042329614L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329626L, -27273042329626L, -27273042329613L, -27273042329618L, -27273042329613L, -27273042329613L, 0L, -5400000L, -27273042329613L, -27273042329613L, -27273042329626L, -5400000L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329625L, -27273042329626L, -27273042329615L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329624L, -27273042329626L, -27273042329616L, -27273042329617L, -27273042329613L, -27273042329613L, -27273042329625L, -5400000L, -27273042329613L, -27273042329613L, -27273042329624L, -5400000L, -27273042329616L, -27273042329619L, -27273042329613L, -27273042329613L, 0L, -27273042329626L }, 0L, 0L, (byte) 0, true, true)
        };

        // The main text rectangle uses one operand for both coordinates, while the mini rectangle
        // uses two different ones.
        PresetPoint textRect = new PresetPoint(-27273042329621L, -27273042329621L);
        PresetPoint miniTextRect = new PresetPoint(-27273042329622L, -27273042329623L);

        // Argument order must match the GeometryDefinition constructor: adjustments, formulas,
        // sites, paths, sequences, then the two text rectangles.
        return new GeometryDefinition(AdjValues, formulas, cnxLst, paths, commandsSequences, textRect, miniTextRect);
    }
}
