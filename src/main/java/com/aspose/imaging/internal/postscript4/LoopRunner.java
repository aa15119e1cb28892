/*
 * Runs the bodies of counted, collection and unbounded loops, and ends each loop early once the
 * shared ScopeExitHandler reports a pending exit. LoopRunner never resets the handler, so a
 * pending exit stays visible to the code that runs next.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;

import java.util.LinkedList;
import java.util.List;

public class LoopRunner {
  private final ScopeExitHandler scopeExitHandler;

  public LoopRunner(ScopeExitHandler scopeExitHandler) {
    if (scopeExitHandler == null) {
      throw new ArgumentNullException("scopeExitHandler");
    }
    this.scopeExitHandler = scopeExitHandler;
  }

  public final void forLoop(int initialValue, int limit, int increment, boolean escapeLimit,
                            Action<Integer> iteration) {
    if (iteration == null) {
      throw new ArgumentNullException("iteration");
    }
    // escapeLimit makes the limit inclusive: start 0, limit 3, increment 1 runs 0, 1, 2, 3 when
    // true and 0, 1, 2 when false.
    for (int i = initialValue; escapeLimit ? i <= limit : i < limit; i += increment) {
      iteration.invoke(i);
      // The check comes after the body, so the first iteration runs even if an exit was already
      // pending.
      if (scopeExitHandler.isActive()) {
        break;
      }
    }
  }

  public final <T> void forEachItem(final Iterable<T> collection, Action<T> iteration) {
    if (collection == null) {
      throw new ArgumentNullException("collection");
    }
    if (iteration == null) {
      throw new ArgumentNullException("iteration");
    }
    // Iterate over a snapshot so the iteration may modify the original collection.
    Iterable<T> collectionCopy = new LinkedList<T>();
    for (T item : collection) {
      ((List) collectionCopy).add(item);
    }
    for (T item : collectionCopy) {
      iteration.invoke(item);
      if (scopeExitHandler.isActive()) {
        break;
      }
    }
  }

  public final void loopForever(Runnable iteration) {
    if (iteration == null) {
      throw new ArgumentNullException("iteration");
    }
    // The check comes before each run, so the body never runs if an exit is already pending.
    while (!scopeExitHandler.isActive()) {
      iteration.run();
    }
  }
}
