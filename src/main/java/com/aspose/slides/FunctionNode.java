/*
 * Represents a function call in an expression tree: a name plus argument nodes kept in the order
 * they were added. evaluate first evaluates every child against the same context, then passes the
 * name and the resulting value list to FormulaFunctions.invoke. format and toString both render
 * "NAME(arg1, arg2)"; format uses each child's formatted text for a cell address, while toString
 * uses each child's string form. Children can only be added through addChild, and getChildren
 * exposes them through an enumerable interface.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class FunctionNode implements IExpressionNode {

	public final String getName() {
		return this.name;
	}
	private final String name;

	public final IGenericEnumerable<IExpressionNode> getChildren() {
		return this.children;
	}
	private final List<IExpressionNode> children;

	public FunctionNode(String name) {
		this.name = name;
		this.children = new List<IExpressionNode>();
	}

	@Override
	public final FormulaValue evaluate(EvaluationContext context) {
		// Values are collected in child order, so argument positions match the order of addChild
		// calls. Every child is evaluated before the call, including branches a function such as
		// IF might not use.
		IGenericList list = new List<>(children.size());
		{
			Iterator<?> generator = getChildren().iterator();
			try {
				while (generator.hasNext()) {
					list.addItem(((IExpressionNode) generator.next()).evaluate(context).getValue());
				}
			} finally {
				// The iterator is disposed in finally, so this runs even when a child's evaluation
				// throws.
				if (TypeChecks.isInstance(generator, IDisposable.class)) {
					((IDisposable) generator).dispose();
				}
			}
		}
		return FormulaFunctions.invoke(getName(), list, context);
	}

	public final void addChild(IExpressionNode child) {
		this.children.addItem(child);
	}

	@Override
	public final String format(CellAddress address) {
		StringAccumulator generator = new StringAccumulator(getName());
		generator.append('(');
		{
			Iterator<?> generator2 = getChildren().iterator();
			try {
				while (generator2.hasNext()) {
					IExpressionNode prefix = (IExpressionNode) generator2.next();
					// Each argument is followed by ", ", and the last one is trimmed below.
					generator.appendFormat("{0}, ", prefix.format(address));
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}
		// Drop the trailing ", " after the last argument
		if (this.children.size() > 0) {
			// For example, "SUM(A1, B1, " becomes "SUM(A1, B1" before ")" is added. With no
			// children nothing is removed, giving "SUM()".
			generator.remove(generator.getLength() - 2, 2);
		}
		generator.append(')');
		return generator.toString();
	}

	@Override
	public String toString() {
		StringAccumulator generator = new StringAccumulator(getName());
		generator.append('(');
		{
			Iterator<?> generator2 = getChildren().iterator();
			try {
				while (generator2.hasNext()) {
					IExpressionNode prefix = (IExpressionNode) generator2.next();
					// Unlike format, no cell address is involved here; each child contributes its
					// own toString text.
					generator.appendFormat("{0}, ", prefix);
				}
			} finally {
				if (TypeChecks.isInstance(generator2, IDisposable.class)) {
					((IDisposable) generator2).dispose();
				}
			}
		}
		if (this.children.size() > 0) {
			generator.remove(generator.getLength() - 2, 2);
		}
		generator.append(')');
		return generator.toString();
	}

}
