/*
 * Inverts the result of the wrapped predicate for each entity.
 */
package com.aspose.imaging.internal.predicates;

/**
 * Provides negation for predicate.
 */
class NotPredicate<TEntity> implements EntityPredicate<TEntity> {
    private final EntityPredicate<TEntity> inner;

    public NotPredicate(EntityPredicate<TEntity> inner) {
        this.inner = inner;
    }

    @Override
    public boolean isSatisfiedBy(TEntity entity) {
        // Evaluates the inner predicate on every call; nothing is cached.
        return !inner.isSatisfiedBy(entity);
    }
}
