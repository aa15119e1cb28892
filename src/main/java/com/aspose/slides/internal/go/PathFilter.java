/*
 * Holds one named entry of a linked chain of filters, each with a position, a function-call
 * operand, a predicate expression and a type that starts as NONE. Text reads and writes the name.
 * copyWithContext clones the entry, copies the operand only when it needs the context, and resets
 * the expression.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

public class PathFilter extends KerningMap implements Cloneable {
	private java.lang.String name;
	private FunctionCall operand;
	private Predicate expression;
	
	private SlideBackgroundSetter type = SlideBackgroundSetter.NONE;
	private PathFilter next;
	private int position;
	public final java.lang.String getName() {
		return name;
	}
	public final void setName(java.lang.String value) {
		name = value;
	}
	public final FunctionCall getOperand() {
		return operand;
	}
	public final void setOperand(FunctionCall value) {
		operand = value;
	}
	
	public final SlideBackgroundSetter getType() {
		return type;
	}
	public final Predicate getExpression() {
		return expression;
	}
	public final void setExpression(Predicate value) {
		expression = value;
	}
	
	public final PathFilter getNext() {
		return next;
	}
	public final void setNext(PathFilter value) {
		next = value;
	}
	
	public final int getPosition() {
		return position;
	}
	public final void setPosition(int value) {
		position = value;
	}
	
	@Override
	public java.lang.String getText() {
		return getName();
	}
	
	@Override
	public void setText(java.lang.String value) {
		setName(value);
	}
	
	
	public final void setType(SlideBackgroundSetter value) {
		type = value;
	}
	
	@Override
	public PathItem copy() {
		return copyWithContext(null);
	}
	
	public final PathItem copyWithContext(EvalContext context) {
        PathFilter result = (PathFilter)cloneSelf();
		if (PathExpression.requiresContext(operand, context))
		{
			// The operand is a FunctionCall, so simplifyExpression returns a FunctionCall copy and
			// the asType cast keeps a value; without a context need, the operand stays shared.
			result.operand = TypeChecks.asType(
					PathExpression.simplifyExpression(operand, context), FunctionCall.class);
		}
		// The copy always starts with the default predicate instead of sharing this filter's
		// expression.
		result.expression = Predicate.DEFAULT;
		return result;
	}
	@Override
    protected Object cloneSelf() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new IllegalStateException(cloneNotSupportedException);
        }
    }

}
