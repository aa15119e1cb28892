/*
 * Holds the mutable state of one path evaluation: a count, two flags, a schema reference, a catch
 * expression with its computed depth, and either an element or an attribute. The element and
 * attribute are kept exclusive, because setting either one to a non-null value clears the other.
 * Both constructors go through reset, and the count constructor then overwrites the count.
 */
package com.aspose.slides.internal.go;

public class PathContext implements ContextInfo {

	public PathContext(int count) {
		this();
		this.count = count;
	}

	public PathContext() {
		reset();
	}

	private boolean flag;
	private boolean other;
	private ElementPath2 element;
	private AttributePath attribute;
	private Expression catchExpression;
	private SchemaRef schema;
	private int count;
	private int effectiveCatch;

	@Override
	public final int getCount() {
		return count;
	}

	public final void setCount(int value) {
		count = value;
	}

	@Override
	public final boolean isFlag() {
		return flag;
	}

	public final void setFlag(boolean value) {
		flag = value;
	}

	@Override
	public final boolean isOther() {
		return other;
	}

	public final void setOther(boolean value) {
		other = value;
	}

	@Override
	public final SchemaRef getSchema() {
		return schema;
	}

	public final void setSchema(SchemaRef value) {
		schema = value;
	}

	@Override
	public final Expression getCatch() {
		return catchExpression;
	}

	public final void setCatch(Expression value) {
		catchExpression = value;
		// computeDepth runs here each time the catch changes; with no catch the stored depth is 1,
		// the same as after reset.
		if (catchExpression != null)
			effectiveCatch = catchExpression.computeDepth();
		else
			effectiveCatch = 1;
	}

	@Override
	public final ElementPath2 getElement() {
		return element;
	}

	public final void setElement(ElementPath2 value) {
		element = value;
		if (element != null) {
			attribute = null;
		}
	}

	@Override
	public final AttributePath getAttribute() {
		return attribute;
	}

	public final void setAttribute(AttributePath value) {
		attribute = value;
		if (attribute != null) {
			element = null;
		}
	}

	public final Expression getEffectiveCatch() {
		// A schema reference, when set, takes precedence over the catch expression.
		if (schema != null)
			return schema;
		return catchExpression;
	}

	public final boolean hasNilCatch() {
		// Both the catch and its inner expression are checked for null, so either one missing
		// yields false.
		return (catchExpression != null && catchExpression.getExpression() != null)
				? catchExpression.getExpression().getKind() == 2 : false;
	}

	public final void reset() {
		other = false;
		flag = false;
		catchExpression = null;
		element = null;
		attribute = null;
		schema = null;
		count = 0;
		effectiveCatch = 1;
	}
}
