/*
 * Holds one geometry formula: a name, an operator and up to three operands stored as long values.
 * The first constructor parses text made of an operator followed by space-separated operands, and
 * resolves each operand through AutoShapeGeometryAdjustmentHandler.MS_getV using the
 * adjustment-value indices and the given formula list. The other constructors take the opcode and
 * operands directly. toFormula goes the other way: it turns the opcode back into a name, picks a
 * text template for it and formats each operand with
 * AutoShapeGeometryAdjustmentHandler.formatOperand. Static tables tie each opcode to an operator
 * name and an operand count.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.NameTable;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

final class FormulaExpression
{
    /**
     * Index of the operator name in OPERATORS, kept as a byte; toFormula masks it with 0xFF before
     * looking the name up.
     */
    private byte opcode;
    /**
     * Operand values as produced by MS_getV and rendered back by formatOperand; after parsing,
     * operands beyond the operator's arity are zero.
     */
    private long operand1;
    private long operand2;
    private long operand3;
    String name;
    /**
     * Set only by the six-argument constructor; the other constructors leave it false.
     */
    private boolean flag;
    /**
     * OPERATORS, ARITY and OPERATOR_LOOKUP are parallel: position i holds the same operator in
     * each, and ARITY[i] is how many operands that operator reads.
     */
    private static final NameTable OPERATORS;
    private static final int[] ARITY;
    private static final NameIndex OPERATOR_LOOKUP;
    
    public FormulaExpression(final String name, final String value, final Dictionary<String, Integer> adjustmentValueIndices, final List<FormulaExpression> formulaExpressionsList) {
        super();
        this.name = name;
        // Single-element arrays carry the parsed opcode, arity and operands back from
        // MS_parseOperands; the arity ends up only in a local.
        final byte[] array = { 0 };
        final int[] array2 = { 0 };
        final long[] array3 = { this.operand1 };
        final long[] array4 = { this.operand2 };
        final long[] array5 = { this.operand3 };
        MS_parseOperands(value, adjustmentValueIndices, formulaExpressionsList, array, array2, array3, array4, array5);
        this.opcode = array[0];
        final int n = array2[0];
        this.operand1 = array3[0];
        this.operand2 = array4[0];
        this.operand3 = array5[0];
    }
    
    /**
     * Builds an expression from an already known opcode and operand values, without parsing or
     * resolving anything.
     */
    public FormulaExpression(final String name, final byte opcode, final long operand1, final long operand2, final long operand3) {
        super();
        this.name = name;
        this.opcode = opcode;
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.operand3 = operand3;
    }
    
    public FormulaExpression(final String name, final byte opcode, final long operand1, final long operand2, final long operand3, final boolean flag) {
        this(name, opcode, operand1, operand2, operand3);
        this.flag = flag;
    }
    
    // Reads the operator name up to the first space, then as many operands as the operator takes;
    // operands the operator does not use are set to zero.
    static void MS_parseOperands(final String s, final Dictionary<String, Integer> dictionary, final List<FormulaExpression> list, final byte[] array, final int[] array2, final long[] array3, final long[] array4, final long[] array5) {
        int n = 0;
        final int length = s.length();
        for (; n < length && s.charAt(n) != ' '; n++) {}
        // The text before the first space is the operator; for "sqrt x" that is "sqrt", index 14,
        // so the opcode becomes 14 and ARITY gives 1.
        final int opIndex = FormulaExpression.OPERATORS.indexOf(StringUtil.substring(s, 0, n));
        array[0] = (byte)opIndex;
        array2[0] = FormulaExpression.ARITY[opIndex];
        // The cursor is shared through array6, so each MS_parseOperand call resumes right after
        // the previous token. The first operand is read for every operator, including one-operand
        // operators.
        final int[] array6 = { n };
        array3[0] = MS_parseOperand(s, dictionary, list, array6);
        final int n2 = array6[0];
        if (array2[0] > 1) {
            array6[0] = n2;
            array4[0] = MS_parseOperand(s, dictionary, list, array6);
            final int n3 = array6[0];
            if (array2[0] > 2) {
                array6[0] = n3;
                array5[0] = MS_parseOperand(s, dictionary, list, array6);
                final int n4 = array6[0];
            }
            else {
                array5[0] = 0L;
            }
        }
        else {
            array5[0] = 0L;
            array4[0] = 0L;
        }
    }
    
    // Skips leading spaces, reads the next space-delimited token and advances the position past it.
    private static long MS_parseOperand(final String s, final Dictionary<String, Integer> dictionary, final List<FormulaExpression> list, final int[] array) {
        final int length = s.length();
        // Runs of spaces between tokens are skipped: from position 3 in "abs  x" the cursor moves
        // to 5, the token is "x", and the cursor ends at 6.
        while (array[0] < length && s.charAt(array[0]) == ' ') {
            final int[] array2 = array;
            final int n = 0;
            ++array2[n];
        }
        final int n2 = array[0];
        while (array[0] < length && s.charAt(array[0]) != ' ') {
            final int[] array3 = array;
            final int n3 = 0;
            ++array3[n3];
        }
        // If the string ends before a token starts, an empty substring is passed to MS_getV.
        return AutoShapeGeometryAdjustmentHandler.MS_getV(StringUtil.substring(s, n2, array[0] - n2), dictionary, list);
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final boolean isFlag() {
        return this.flag;
    }
    
    public final long getOperand1() {
        return this.operand1;
    }
    
    public final void setOperand1(final long operand1) {
        this.operand1 = operand1;
    }
    
    public final long getOperand2() {
        return this.operand2;
    }
    
    public final void setOperand2(final long operand2) {
        this.operand2 = operand2;
    }
    
    public final long getOperand3() {
        return this.operand3;
    }
    
    public final void setOperand3(final long operand3) {
        this.operand3 = operand3;
    }
    
    public final byte getOpcode() {
        return this.opcode;
    }
    
    /**
     * Renders the expression as infix text: the opcode is turned back into its name, the name's
     * position in OPERATOR_LOOKUP picks the template, and each operand is formatted by
     * formatOperand with the three given arrays.
     */
    public final String toFormula(final FormulaExpression[] array, final AdjustmentValue[] array2, final String[] array3) {
        final StringAccumulator sb = new StringAccumulator(32);
        // Masking with 0xFF reads the signed byte as 0 to 255. Both tables list the same names in
        // the same order, so for the 17 operators the case number equals the opcode.
        switch (FormulaExpression.OPERATOR_LOOKUP.indexOf(FormulaExpression.OPERATORS.nameAt(this.opcode & 0xFF))) {
            case 0: {
                sb.appendFormat("{0}*{1}/{2}", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 1: {
                sb.appendFormat("{0}+{1}-{2}", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 2: {
                sb.appendFormat("({0}+{1})/{2}", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 3: {
                sb.appendFormat("if({0},{1},{2})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 4: {
                sb.appendFormat("abs({0})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3));
                break;
            }
            case 5: {
                sb.appendFormat("atan2({0},{1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 6: {
                // The operands swap places inside atan: "cat2" with x, y and z gives
                // "x*(cos(atan(z / y)))". Case 12 builds the sine form the same way.
                sb.appendFormat("{0}*(cos(atan({2} / {1})))", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 7: {
                sb.appendFormat("{0}*cos({1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 8: {
                sb.appendFormat("max({0},{1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 9: {
                sb.appendFormat("min({0},{1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 10: {
                // "mod" renders as the square root of the sum of its three squared operands.
                sb.appendFormat("sqrt({0}*{0} + {1}*{1} + {2}*{2})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 11: {
                // "pin" uses the same if() template as "?:" in case 3.
                sb.appendFormat("if({0},{1},{2})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 12: {
                sb.appendFormat("{0}*(sin(atan({2} / {1})))", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand3, array, array2, array3));
                break;
            }
            case 13: {
                sb.appendFormat("{0}*sin({1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 14: {
                sb.appendFormat("sqrt({0})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3));
                break;
            }
            case 15: {
                sb.appendFormat("{0}*tan({1})", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3), AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand2, array, array2, array3));
                break;
            }
            case 16: {
                // "val" outputs its single operand unchanged.
                sb.appendFormat("{0}", AutoShapeGeometryAdjustmentHandler.formatOperand(this.operand1, array, array2, array3));
                break;
            }
            default: {
                // Any index outside 0 to 16 renders as the constant 0.
                sb.append("0");
                break;
            }
        }
        return sb.toString();
    }
    
    static {
        // To add an operator, extend all three lists at the same position and add a matching case
        // to toFormula.
        OPERATORS = new NameTable(new String[] { "*/", "+-", "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val" });
        ARITY = new int[] { 3, 3, 3, 3, 1, 2, 3, 2, 2, 2, 3, 3, 3, 2, 1, 2, 1 };
        OPERATOR_LOOKUP = new NameIndex("*/", "+-", "+/", "?:", "abs", "at2", "cat2", "cos", "max", "min", "mod", "pin", "sat2", "sin", "sqrt", "tan", "val");
    }
}
