/*
 * Models a path expression with an operand, a predicate, arguments, lazily created temporary
 * stacks and a flag byte. Three shared instances are built at class load: element and attribute
 * any-type expressions, and an untyped one that reuses the element type's default value and catch.
 * copyWithContext clones an expression and copies nested operands and arguments. It relies on the
 * static helpers simplifyArguments, simplifyExpression and requiresContext, which only copy the
 * parts that contain position functions, typed arguments or context-dependent elements. PathFilter
 * and ElementPath2 call the same helpers.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

import java.util.Iterator;

public class PathExpression extends Expression implements Cloneable {
	private int bufferSize = 256;
	private Operand operand;
	private Predicate predicate;
	private ExprList arguments;
	private Predicate defaultValue = Predicate.DEFAULT;
	private int maxLength;
	private ExprStack tempQueue;
	private ExprStack tempStack;
	private TypeRef target;
	private TypeRef result;

	/**
	 * Java runs static initializers in textual order, so these two are built before the static
	 * block below, which reads ELEMENT_TYPE; placing them after that block would leave it reading
	 * null.
	 */
	private static PathExpression ELEMENT_TYPE = create(2);

	private static PathExpression ATTRIBUTE_TYPE = create(1);

	private static PathExpression UNTYPED_INSTANCE = new PathExpression();

	/**
	 * A bit set where 1 is descending, 2 is ordered and 4 is constant. Each setter sets or clears
	 * only its own bit; for example, starting from 0, setOrdered(true) gives 2, then
	 * setConstant(true) gives 6, and isDescending still reads false.
	 */
	private byte flags;

	static {
        UNTYPED_INSTANCE.setQName(new SlideBackgroundSetter("untypedAny", "http://www.w3.org/2003/11/XPath-datatypes"));
        UNTYPED_INSTANCE.setOrdered(true);
        UNTYPED_INSTANCE.setDefaultValue(ELEMENT_TYPE.getDefaultValue());
        UNTYPED_INSTANCE.setKind(3);
        UNTYPED_INSTANCE.setCollation(Collation.getDefault());
        UNTYPED_INSTANCE.getBuilder().setOwner(UNTYPED_INSTANCE);
        UNTYPED_INSTANCE.getBuilder().setCatch(getDefaultCatch());
	}

    /**
     * Builds one shared any-type expression in which the item size and the TypeRef index both
     * equal the given index: 2 for the element type and 1 for the attribute type.
     */
    private static PathExpression create(int index) {
        PathExpression expression = new PathExpression();
        expression.setQName(XmlConstants.ANY_TYPE_QNAME);
        SizedItem item = new SizedItem();
        item.setName(com.aspose.slides.ms.System.Decimal.ANY_TYPE.getName());
        item.setNamespace(com.aspose.slides.ms.System.Decimal.ANY_SIMPLE_TYPE.getName());
        item.setSize(index);
        item.setDefaultValue((Item)null);
        TypePredicate predicate = new TypePredicate();
        predicate.getHolder().setItem(item);
        expression.setDefaultValue(predicate);
        expression.setKind(3);
        expression.setCollation(Collation.getDefault());
        expression.getBuilder().setOwner(expression);
        // The item is added between beginItems and endItems inside begin and end, and build runs
        // only after the structure is closed.
        SchemaBuilder builder = new SchemaBuilder(3);
        builder.begin();
        builder.beginItems();
        builder.addItem(item.getSize(), item);
        builder.endItems();
        builder.end();
        EexecBase catchValue = builder.build(true);
        expression.getBuilder().setCatch(catchValue);
        TypeRef typeRef = new TypeRef();
        typeRef.setIndex(index);
        typeRef.setName((SlideBackgroundSetter)null);
        expression.setResult(typeRef);
        expression.getBuilder().setTypeRef(typeRef);
        return expression;
    }

	public static PathExpression getElementType() {
		return ELEMENT_TYPE;
	}

	public static PathExpression getUntypedInstance() {
		return UNTYPED_INSTANCE;
	}

	public static PathExpression getAttributeType() {
		return ATTRIBUTE_TYPE;
	}

	public static EexecBase getDefaultCatch() {
		return ELEMENT_TYPE.getBuilder().getCatch();
	}

	public final boolean isConstant() {
		return (((int) ((byte) (flags & 0xff)) & 4) != 0);
	}

	public final void setConstant(boolean value) {
		if (value) {
			flags = (byte) ((((int) ((byte) (flags & 0xff))) | 4));
		} else {
			flags = (byte) ((((int) ((byte) (flags & 0xff))) & ~4));
		}
	}

	public final int getBufferSize() {
		return bufferSize;
	}

	public final void setBufferSize(int value) {
		bufferSize = value;
	}

	@Override
	public boolean isOrdered() {
		return (((int) ((byte) (this.flags & 0xff)) & 2) != 0);
	}

	@Override
	public void setOrdered(boolean value) {
		if (value) {
			this.flags = (byte) ((((int) ((byte) (this.flags & 0xff))) | 2));
		} else {
			this.flags = (byte) ((((int) ((byte) (this.flags & 0xff))) & ~2));
		}
	}

	public final Operand getOperand() {
		return operand;
	}

	public final void setOperand(Operand value) {
		operand = value;
	}

	public final Predicate getPredicate() {
		return predicate;
	}

	public final void setPredicate(Predicate value) {
		predicate = value;
	}

	public final ExprList getArguments() {
		// Lazily created; the operand-free branch of copyWithContext reads the clone's arguments
		// through this getter, so a clone that has none gets a fresh empty list.
		if (arguments == null) {
			arguments = new ExprList();
		}
		return arguments;
	}

	public final TypeRef getTarget() {
		return target;
	}

	public final void setTarget(TypeRef value) {
		target = value;
	}

	public final int getComputedDepth() {
		return computeDepth();
	}

	public final Predicate getDefaultValue() {
		return defaultValue;
	}

	public final int getMaxLength() {
		return maxLength;
	}

	public final ExprStack getTempStack() {
		if (tempStack == null) {
			tempStack = new ExprStack();
		}
		return tempStack;
	}

	public final TypeRef getResult() {
		return result;
	}

	public final ExprStack getTempQueue() {
		if (tempQueue == null) {
			tempQueue = new ExprStack();
		}
		return tempQueue;
	}

	public final void setDefaultValue(Predicate value) {
		defaultValue = value;
	}

	public final void setMaxLength(int value) {
		maxLength = value;
	}

	public final void setResult(TypeRef value) {
		result = value;
	}

	public final boolean isDescending() {
		return (((int) ((byte) (this.flags & 0xff)) & 1) != 0);
	}

	public final void setDescending(boolean value) {
		if (value) {
			this.flags = (byte) ((((int) ((byte) (this.flags & 0xff))) | 1));
		} else {
			this.flags = (byte) ((((int) ((byte) (this.flags & 0xff))) & ~1));
		}
	}

	public final void setArguments(ExprList value) {
		arguments = value;
	}

	/**
	 * Counts the temporary stack's entries whose kind is not 2 and whose body token id is 37,
	 * stopping once a second one is found. With checkToTwo true the result is whether two or more
	 * exist, otherwise whether at least one exists; an empty stack gives false either way.
	 */
	public final boolean hasDuplicateNodes(boolean checkToTwo) {
		int count = 0;
		Iterator iterator = getTempStack().getItems().iterator();
		try {
			while (iterator.hasNext()) {
                AttributePath path = (AttributePath) iterator.next();
				if (path.getKind() != 2) {
					TokenNode body = path.getBody();
					if (body != null && body.getId() == 37) {
						count++;
						if (count > 1)
							break;
					}
				}
			}
		} finally {
			// Runs in finally so the iterator is also disposed after the early break, when it
			// implements IDisposable.
			if (TypeChecks.isType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		return checkToTwo ? (count > 1) : (count > 0);
	}

	@Override
	public PathItem copy() {
		return copyWithContext(null);
	}

	/**
	 * Works on a clone and replaces its nested operand with copies, so argument and value changes
	 * on the copy do not reach this expression. A PathStep's child, a StepFilter or otherwise a
	 * StepOperand, is copied; any other operand is treated as an OperandCall whose value, a
	 * FilterOperand or otherwise a ValueOperand, is copied. Each copied child takes its context
	 * from the original's own child and gets simplified arguments.
	 */
	public final PathItem copyWithContext(EvalContext context) {
		PathExpression result = (PathExpression) cloneSelf();
		if (result.getOperand() != null) {
            PathStep pathStep = TypeChecks.asType(result.getOperand(), PathStep.class);
			if (pathStep != null) {
                PathStep step = (PathStep) pathStep.copy();
                StepFilter filter = TypeChecks.asType(pathStep.getChild(), StepFilter.class);
				if (filter != null) {
                    StepFilter stepFilter = (StepFilter) filter.copy();
					stepFilter.setContext(filter.getChild().getContext());
					stepFilter.setArguments(simplifyArguments(filter.getArguments()));
					step.setChild(stepFilter);
				} else {
                    StepOperand operand = (StepOperand) pathStep.getChild();
                    StepOperand stepOperand = (StepOperand) operand.copy();
					stepOperand.setContext(operand.getChild().getContext());
					stepOperand.setArguments(simplifyArguments(operand.getArguments()));
					step.setChild(stepOperand);
				}
				result.setOperand(step);
			} else {
                OperandCall call = (OperandCall) result.getOperand();
                OperandCall operandCall = (OperandCall) call.copy();
                FilterOperand filterOperand = TypeChecks.asType(call.getValue(), FilterOperand.class);
				if (filterOperand != null) {
                    FilterOperand opr = (FilterOperand) filterOperand.copy();
					opr.setContext(filterOperand.getChild().getContext());
					opr.setArguments(simplifyArguments(filterOperand.getArguments()));
					// The value is replaced only when it contains a position function or an
					// element that needs a copy; otherwise the copied operand keeps its value.
					if (requiresContext(filterOperand.getValue(), context)) {
						opr.setValue(simplifyExpression(filterOperand.getValue(), context));
					}
					operandCall.setValue(opr);
				} else {
                    ValueOperand valueOperand = TypeChecks.asType(call.getValue(), ValueOperand.class);
                    ValueOperand valOpr = (ValueOperand) valueOperand.copy();
					valOpr.setContext(valueOperand.getChild().getContext());
					valOpr.setArguments(simplifyArguments(valueOperand.getArguments()));
					if (requiresContext(valOpr.getValue(), context)) {
						valOpr.setValue(simplifyExpression(valOpr.getValue(), context));
					}
					operandCall.setValue(valOpr);
				}
				result.setOperand(operandCall);
			}
		} else {
			// With no operand, the clone's own predicate and arguments are simplified.
			if (requiresContext(result.getPredicate(), context)) {
				result.setPredicate(simplifyExpression(result.getPredicate(), context));
			}
			result.setArguments(simplifyArguments(result.getArguments()));
		}
		// Runs on the clone and clears its result, default value and temporary stacks so they are
		// rebuilt for the copy; maxLength becomes 256, not the field's initial 0.
		result.resetState();
		return result;
	}

	private void resetState() {
		result = null;
		defaultValue = Predicate.DEFAULT;
		tempQueue = null;
		tempStack = null;
		maxLength = 256;
	}

	/**
	 * Returns the input list itself when hasTypedArgs finds nothing to copy. Otherwise it starts
	 * from createEmpty and writes, at the same index, a context-bound copy of each
	 * PositionalFilter and a copy of each AttributePath with non-empty context or flags; this loop
	 * writes no other entries.
	 */
	public static ExprList simplifyArguments(ExprList args) {
		if (hasTypedArgs(args)) {
			ExprList result = args.createEmpty();
			for (int i = 0; i < args.size(); i++) {
                PathItem item = args.get(i);
                PositionalFilter positional = TypeChecks.asType(item, PositionalFilter.class);
				if (positional != null) {
                    PositionalFilter positionalCopy = (PositionalFilter) positional.copy();
					positionalCopy.setContext(positional.getChild().getContext());
					result.set(i, positionalCopy);
				} else {
                    AttributePath attributePath = TypeChecks.asType(item, AttributePath.class);
					if (!attributePath.getContext().isEmpty() || !attributePath.getFlags().isEmpty()) {
						result.set(i, attributePath.copy());
					}
				}
			}
			return result;
		}
		return args;
	}

	private static ExprList simplifyArgumentList(ExprList args, EvalContext context) {
		ExprList result = args.createEmpty();
		for (int i = 0; i < args.size(); i++) {
			result.set(i, simplifyExpression((Predicate) args.get(i), context));
		}
		return result;
	}

	/**
	 * A FunctionCall becomes a copy with each argument simplified in turn, and a PositionFunction
	 * becomes a copy bound to its child's context. An ElementPath2 is copied with the context when
	 * it has a schema type or list type, or a resolved depth of 1. Anything else comes back as the
	 * same instance.
	 */
	public static Predicate simplifyExpression(Predicate p, EvalContext context) {
        FunctionCall call = TypeChecks.asType(p, FunctionCall.class);
		if (call != null) {
            FunctionCall functionCall = call;
            ExprList simplifiedTag = simplifyArgumentList(call.getArguments(), context);
            FunctionCall result = (FunctionCall) call.copy();
			result.setArguments(simplifiedTag);
			return result;
		}
		if (TypeChecks.isOfType(p, PositionFunction.class)) {
            PositionFunction position = (PositionFunction) p.copy();
			position.setContext(position.getChild().getContext());
			return position;
		}
        ElementPath2 element = TypeChecks.asType(p, ElementPath2.class);
		if (element != null && (!element.getSchemaType().isEmpty() || !element.getListType().isEmpty()
				|| resolveFlagValue(context, element) == 1))
		{
			return (ElementPath2) element.copyWithContext(context);
		}
		return p;
	}

	/**
	 * Depth 0 with a context falls back to the context position: depth 0 at position 1 gives 1,
	 * which triggers a copy; depth 3 gives 3 whatever the context; depth 0 with no context gives
	 * 0.
	 */
	private static int resolveFlagValue(EvalContext context, ElementPath2 element) {
		return element.getDepth() == 0 && context != null ? context.getPosition() : element.getDepth();
	}

	/**
	 * Tells whether simplifyExpression would change something inside p. For a FunctionCall it
	 * scans the arguments in order and stops at the first that is a PositionFunction, an
	 * ElementPath2 needing a copy, or a nested call that itself requires context; an empty
	 * argument list gives false. Outside a call, only a PositionFunction counts.
	 */
	public static boolean requiresContext(Predicate p, EvalContext context) {
        FunctionCall call = TypeChecks.asType(p, FunctionCall.class);
		if (call != null) {
			boolean flag = false;
            int num = 0;
            while (num < call.getArguments().size() && !flag) {
				p = (Predicate) call.getArguments().get(num++);
				if (TypeChecks.isOfType(p, PositionFunction.class)) {
					flag = true;
                    continue;
				}
                ElementPath2 element = TypeChecks.asType(p, ElementPath2.class);
				if (element != null && (!element.getSchemaType().isEmpty() || !element.getListType().isEmpty()
						|| (resolveFlagValue(context, element) == 1)))
				{
					flag = true;
                    continue;
				}
				flag = requiresContext(p, context);
			}
			return flag;
		}
		if (TypeChecks.isOfType(p, PositionFunction.class)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true at the first PositionalFilter, or at the first AttributePath with non-empty
	 * context or flags; an empty list gives false.
	 */
	public static boolean hasTypedArgs(ExprList args) {
		for (int i = 0; i < args.size(); i++) {
			if (TypeChecks.isOfType(args.get(i), PositionalFilter.class)) {
				return true;
			}
            AttributePath attributePath = TypeChecks.asType(args.get(i), AttributePath.class);
			if (!attributePath.getContext().isEmpty() || !attributePath.getFlags().isEmpty()) {
				return true;
			}
		}
		return false;
	}

    @Override
    protected Object cloneSelf() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
