/*
 * Evaluates and prints a two-operand arithmetic node of a formula tree. The operator is an integer
 * code: a static table turns codes 0 to 4 into the symbols +, -, *, / and ^ for printing, and
 * evaluate switches on the same codes. Evaluation first evaluates the left child, then the right,
 * turns both results into doubles through the same context, and wraps the computed double in a new
 * FormulaValue.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

class BinaryExpression implements IExpressionNode {
    /**
     * Only format and toString read this table; evaluate has its own switch, so a new operator
     * code needs both a table entry and a switch case.
     */
    private static final IGenericDictionary<Integer, String> OPERATOR_SYMBOLS;
    
    static {
        OPERATOR_SYMBOLS = new Dictionary<Integer, String>();
        OPERATOR_SYMBOLS.addItem(0, "+");
        OPERATOR_SYMBOLS.addItem(1, "-");
        OPERATOR_SYMBOLS.addItem(2, "*");
        OPERATOR_SYMBOLS.addItem(3, "/");
        OPERATOR_SYMBOLS.addItem(4, "^");
    }
    
    private final int operator;
    
    public final int getOperator() {
        return operator;
    }
    
    private final IExpressionNode left;
    
    public final IExpressionNode getLeft() {
        return left;
    }
    
    private final IExpressionNode right;
    
    public final IExpressionNode getRight() {
        return right;
    }
    
    public BinaryExpression(int operator, IExpressionNode left, IExpressionNode right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }
    
    @Override
    public final FormulaValue evaluate(EvaluationContext context) {
        // Both operands are fully evaluated before the operator is examined, so an error raised by
        // a child surfaces even when the operator is unknown.
        double leftNumber = getLeft().evaluate(context).getNumber().toDouble(context);
        double rightNumber = getRight().evaluate(context).getNumber().toDouble(context);
        switch (getOperator()) {
            case 0:
                return new FormulaValue(leftNumber + rightNumber);
            case 1:
                return new FormulaValue(leftNumber - rightNumber);
            case 2:
                return new FormulaValue(leftNumber * rightNumber);
            case 3:
                if (rightNumber == 0) {
                    throw new FormulaException("#DIV/0!");
                }
                return new FormulaValue(leftNumber / rightNumber);
            case 4:
                // Only the exact pair 0 ^ 0 is rejected; 0 ^ 2 gives 0, and 2 ^ 3 gives 8 through
                // MathHelper.pow.
                if (leftNumber == 0 && rightNumber == 0) {
                    throw new FormulaException("#NUM!");
                }
                return new FormulaValue(MathHelper.pow(leftNumber, rightNumber));
            default:
                String message = "Unknown binary operator '{0}' is encountered.";
                throw new CellUnsupportedDataException(StringExtensions.format(message, Enums.toEnumString(BinaryOperatorType.class, getOperator())));
        }
    }
    
    @Override
    public final String format(CellAddress address) {
        // Single spaces separate the operands from the symbol and no parentheses are added, so
        // grouping appears only where an operand's own format output shows it.
        return StringExtensions.format("{0} {1} {2}", getLeft().format(address), OPERATOR_SYMBOLS.get_Item(getOperator()), getRight().format(address));
    }
    
    @Override
    public String toString() {
        return StringExtensions.format("{0} {1} {2}", getLeft(), OPERATOR_SYMBOLS.get_Item(getOperator()), getRight());
    }
}
