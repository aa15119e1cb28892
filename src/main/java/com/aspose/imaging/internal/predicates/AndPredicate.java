package com.aspose.imaging.internal.predicates;

/**
 * Combines two predicates.
 */
class AndPredicate<TEntity> implements EntityPredicate<TEntity> {
    /**
     * Both operands are stored as given, with no null check. A null one fails only when it is
     * evaluated.
     */
    private final EntityPredicate<TEntity> left;
    private final EntityPredicate<TEntity> right;

    /**
     * Initializes a new instance of the
     * AndPredicate class.
     *
     * @param left         First proposition.
     * @param right        Second proposition.
     */
    public AndPredicate(EntityPredicate<TEntity> left, EntityPredicate<TEntity> right) {

        this.left = left;
        this.right = right;
    }

    @Override
    public boolean isSatisfiedBy(TEntity entity) {
        // Short-circuits, so right is never evaluated for an entity that left rejects.
        return left.isSatisfiedBy(entity) && right.isSatisfiedBy(entity);
    }
}
