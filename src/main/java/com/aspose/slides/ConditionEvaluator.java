/*
 * Tests one condition element against a math argument. It first derives a string operand from the
 * argument, then compares that operand with the element's expected value using the element's
 * operator code. resolveOperand uses the element's function code to choose what to measure: child
 * count, position, count, parity, a looked-up string, depth or nesting level. Numbers are written
 * with the invariant culture. evaluate compares as integers when the operand parses as one, and
 * otherwise compares the two strings without regard to case.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.Cultures;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

class ConditionEvaluator extends XPathAxes {
    private com.aspose.slides.internal.odf.WhenElementData node;
    private int index;
    private MathGroup resolver;
    
    public ConditionEvaluator(com.aspose.slides.internal.odf.WhenElementData node, MathGroup resolver) {
        super(node);
        this.node = node;
        // Position of the element's argument name in the fixed name list; only function code 6
        // uses it, to look up a string through the enclosing MathBlock.
        this.index = ATTRIBUTE_NAMES.indexOf(this.node.getArg());
        this.resolver = resolver;
    }
    
    final boolean evaluate(MathArgument argument, BoundsNode bounds) {
        String operand = resolveOperand(argument, bounds);
        int number2 = 0;
        int[] parsedOperand = {0};
        boolean integerOk = IntegerHelper.tryParse(operand, parsedOperand);
        int number1 = parsedOperand[0];
        // The expected value is parsed only when the operand itself is numeric
        if (integerOk) {
            int[] parsedValue = {0};
            // The parse result is ignored, so a non-numeric expected value compares as 0: operand
            // "3" against value "x" is false with operator 1 and true with operator 3.
            IntegerHelper.tryParse(node.getValue(), parsedValue);
            number2 = parsedValue[0];
        }
        boolean result = false;
        // Codes 1 and 2 are equality and inequality and fall back to case-insensitive text ("abc"
        // equals "ABC"); codes 3 to 6 are >, <, >= and <= and throw PptxException for a
        // non-numeric operand; any other code leaves the result false.
        switch (node.getOp()) {
            case 1:
                if (integerOk)
                    result = (number1 == number2);
                else
                    result = StringExtensions.equalsIgnoreCase(operand, node.getValue());
                
                break;
            case 2:
                if (integerOk)
                    result = (number1 != number2);
                else
                    result = (!StringExtensions.equalsIgnoreCase(operand, node.getValue()));
                
                break;
            case 3:
                if (!integerOk) {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                
                result = number1 > number2;
                break;
            case 4:
                if (!integerOk) {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                
                result = number1 < number2;
                break;
            case 5:
                if (!integerOk) {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                
                result = number1 >= number2;
                break;
            case 6:
                if (!integerOk) {
                    throw new PptxException("operator \"if\" expression is invalid");
                }
                
                result = number1 <= number2;
                break;
        }
        
        return result;
    }
    
    private String resolveOperand(MathArgument argument, BoundsNode bounds) {
        // Computed before the switch for every function code; descendants are included only when
        // the bounds carry a node flagged as recursive.
        List<MathArgument> childs = argument.getChildNodes(this, bounds.getNode() != null && bounds.getNode().isRecursive());
        switch (node.getFunc()) {
            case 1:
                return IntegerHelper.getString(childs.size(), Cultures.getInvariantCulture());
            case 2:
                return IntegerHelper.getString(argument.getPosition(), Cultures.getInvariantCulture());
            case 3:
                int count = argument.getCount();
                // Arguments of kind 6 report one less, so a count of 4 yields "3".
                if (argument.getKind() == 6)
                    count--;
                
                return IntegerHelper.getString(count, Cultures.getInvariantCulture());
            case 4:
                // An even position together with membership in the argument's own child list gives
                // "1"; anything else, including an argument not found there, gives "0". Code 5 is
                // the odd-position counterpart.
                return argument.getPosition() % 2 == 0 && childs.containsItem(argument) ? "1" : "0";
            case 5:
                return argument.getPosition() % 2 != 0 && childs.containsItem(argument) ? "1" : "0";
            case 6:
                return resolver.findAncestor(MathBlock.class).lookupString(index, bounds);
            case 7:
                return IntegerHelper.getString(argument.getDepth(), Cultures.getInvariantCulture());
            case 8:
                int nestingLevel = 0;
                // Only direct child nodes are scanned, and the deepest depth found is kept,
                // starting from 0.
                for (Object item : argument.getChildNodes(this, false)) {
                    MathArgument child = (MathArgument) item;
                    if (child.getDepth() > nestingLevel) {
                        nestingLevel = child.getDepth();
                    }
                }
                
                MathArgument current = argument;
                // When there is more than one axis, depth is measured from the first selected
                // node, if any, instead of from the argument itself.
                if (getAxes().size() > 1) {
                    List<MathArgument> x = argument.selectNodes(this, false, 0, false);
                    if (x.size() > 0) {
                        current = x.get_Item(0);
                    }
                }
                
                // Example: child depths 3 and 5 with a current depth of 2 give "3"; with no
                // children the result is minus the current depth.
                return IntegerHelper.getString(nestingLevel - current.getDepth(), Cultures.getInvariantCulture());
            default:
                return StringExtensions.Empty;
        }
    }
    
    private static final com.aspose.slides.internal.markup.StringSwitch ATTRIBUTE_NAMES = new com.aspose.slides.internal.markup.StringSwitch(new String[]{"none", "animLvl", "animOne", "bulEnabled", "chMax", "chPref", "dir", "hierBranch", "orgChart", "resizeHandles"});
}
