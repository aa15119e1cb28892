/*
 * Base class for predicates; and, or and not wrap this predicate in composite predicates that are
 * evaluated only when isSatisfiedBy is called. The static helpers delegate to the instance
 * methods.
 */
package com.aspose.imaging.internal.predicates;

public abstract class AbstractPredicate<TEntity> implements EntityPredicate<TEntity> {
    @Override
    public abstract boolean isSatisfiedBy(TEntity entity);

    /**
     * me becomes the left side and the second argument the right side of the AndPredicate.
     */
    public static <TEntity> EntityPredicate<TEntity> and(AbstractPredicate<TEntity> me,
                                                         AbstractPredicate<TEntity> left) {
        return me.and(left);
    }

    public static <TEntity> EntityPredicate<TEntity> or(AbstractPredicate<TEntity> me,
                                                        AbstractPredicate<TEntity> left) {
        return me.or(left);
    }

    public static <TEntity> EntityPredicate<TEntity> not(AbstractPredicate<TEntity> me) {
        return me.not();
    }

    /**
     * Returns false whatever predicate is passed.
     */
    public static <TEntity> boolean isAlwaysFalse(AbstractPredicate<TEntity> me) {
        return false;
    }

    /**
     * Returns false whatever predicate is passed.
     */
    public static <TEntity> boolean isNeverTrue(AbstractPredicate<TEntity> me) {
        return false;
    }

    /**
     * Builds a new AndPredicate each time and changes neither operand, so predicates can be reused
     * in several combinations.
     */
    public EntityPredicate<TEntity> and(EntityPredicate<TEntity> right) {
        return new AndPredicate<TEntity>(this, right);
    }

    public EntityPredicate<TEntity> or(EntityPredicate<TEntity> right) {
        return new OrPredicate<TEntity>(this, right);
    }

    public EntityPredicate<TEntity> not() {
        return new NotPredicate<TEntity>(this);
    }


}
