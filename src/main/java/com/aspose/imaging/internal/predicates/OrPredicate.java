/*
 * Accepts an entity when either of two wrapped predicates accepts it.
 */
package com.aspose.imaging.internal.predicates;

class OrPredicate<TEntity> implements EntityPredicate<TEntity> {
    private final EntityPredicate<TEntity> left;
    private final EntityPredicate<TEntity> right;

    public OrPredicate(EntityPredicate<TEntity> left, EntityPredicate<TEntity> right) {
        this.left = left;
        this.right = right;
    }


    @Override
    public boolean isSatisfiedBy(TEntity entity) {
        // Short-circuits, so right is not evaluated when left already returns true.
        return left.isSatisfiedBy(entity) || right.isSatisfiedBy(entity);
    }
}
