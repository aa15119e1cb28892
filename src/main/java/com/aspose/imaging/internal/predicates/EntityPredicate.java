package com.aspose.imaging.internal.predicates;

/**
 * Defines simple predicate for entities.
 */
public interface EntityPredicate<TEntity> {
    /**
     * Returns whether the entity satisfies the predicate. The meaning of null input is up to each
     * implementation.
     */
    boolean isSatisfiedBy(TEntity entity);
}
