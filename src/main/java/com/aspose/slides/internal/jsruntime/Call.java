/*
 * Evaluating this expression resolves its stored method name through the resolver, using the given
 * frame and parameters. It then records the resolved instance as the environment's result and also
 * returns it.
 */
package com.aspose.slides.internal.jsruntime;

import com.aspose.slides.internal.jsstring.Environment;
import com.aspose.slides.internal.jsstring.Expression;
import com.aspose.slides.internal.jsstring.Frame;
import com.aspose.slides.internal.jsstring.HexWriter;
import com.aspose.slides.internal.jsstring.Instance;
import com.aspose.slides.internal.jsstring.IntPoint;

public class Call extends Expression {
	private HexWriter type;

	/**
	 * The resolver is the only collaborator evaluate uses; the method is looked up by name each
	 * time the expression is evaluated.
	 */
	private Resolver evaluator;

	public Call(HexWriter type, String methodName, IntPoint n, Resolver evaluator) {
		super(n);
		this.type = type;
		this.methodName = methodName;
		this.evaluator = evaluator;
	}

	@Override
	public Instance evaluate(Environment environment, Frame selector, Instance[] parameters) {
		Instance instance = evaluator.resolve(methodName, selector, parameters);
		environment.setResult(instance);

		return instance;
	}
}
