/*
 * Runs bound tasks on a fixed pool of worker threads while keeping tasks that share an index
 * strictly one after another. bind appends a task to the FIFO queue for its index, stamps it with
 * an increasing sequence number and sets the signal. Workers wait on that signal, take the first
 * non-empty queue whose index is not active, mark the index active, run the task's reset, then
 * free the index and set the signal again. Where code holds both shared locks it takes queues
 * before activeIds, and awaitCompletion polls until every queue is empty and no index is active.
 */
package com.aspose.imaging.internal.tasks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.collections.Queue;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.conversion.ValueType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.AsyncFunction;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.helpers.Predicate;
import com.aspose.imaging.internal.helpers.ValueSelector;
import com.aspose.imaging.internal.observable.ChangeListener;
import com.aspose.imaging.internal.observable.ObservableOptions;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.Threading.ManualResetEvent;
import com.aspose.imaging.system.Threading.Thread;
import com.aspose.imaging.system.Threading.ThreadStart;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericCollection;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ObservableScheduler implements ChangeListener {

  /**
   * Keyed by task index; a queue stays in the map once created, even after it empties.
   */
  @SuppressWarnings("unchecked")
  private final Dictionary<Integer, Queue<ObservableOptions>> queues = new Dictionary<Integer, Queue<ObservableOptions>>();
  /**
   * Indexes with a task currently running; an index present here blocks further tasks of that
   * index.
   */
  private final ItemSet<Integer> activeIds = new ItemSet<Integer>();
  /**
   * Manual reset: stays set until takeNext finds nothing runnable, so every waiting worker wakes
   * and tries once.
   */
  private final ManualResetEvent signal = new ManualResetEvent(false);
  /**
   * Guarded by the queues lock in bind, so each bound task gets a distinct, increasing offset.
   */
  private long nextSeq = 0L;

  public ObservableScheduler() {
    this(0);
  }

  public ObservableScheduler(int threadsLimit) {
    // Non-positive limits fall back to the processor count; for example 0 or -1 on an 8-processor
    // machine starts 8 workers.
    threadsLimit = threadsLimit > 0 ? threadsLimit : SystemEnvironment.getProcessorCount();

    for (int i = 0; i < threadsLimit; i++) {
      Thread worker = new Thread(new ThreadStart() {
        @Override
        public void invoke() {
          workerLoop();
        }
      });
      // Workers start inside the constructor and no reference to them is kept.
      worker.start();
    }
  }

  @Override
  public long getTimestamp() {
    // Sums getSize of tasks still waiting in queues; running tasks have been dequeued and are not
    // counted. Example: queues holding sizes 10, 20 and 5 give 35.
    synchronized (queues) {
      synchronized (activeIds) {
        long cost = 0L;

        Iterator<KeyValuePair<Integer, Queue<ObservableOptions>>> iterator = queues.iterator();
        try {
          while (iterator.hasNext()) {
            Queue<ObservableOptions> q = iterator.next().getValue();

            cost += EnumerableUtils.sumLong(q, new ValueSelector<Long, ObservableOptions>() {
              @Override
              public Long select(ObservableOptions option) {
                return option.getSize();
              }
            });
          }
        } finally {
          // The iterator is disposed when it implements IDisposable, even if summing throws.
          if (ValueConverter.isInstance(iterator, IDisposable.class)) {
            ((IDisposable) iterator).dispose();
          }
        }
        return cost;
      }
    }
  }

  @Override
  public void bind(ObservableOptions options) {
    synchronized (queues) {
      boolean exists = true;
      Queue<ObservableOptions> queue[] = new Queue[1];
      // tryGetValue writes the found queue into the one-element array, which serves as an out
      // parameter.
      if (!queues.tryGetValue(options.getIndex(), queue)) {
        exists = false;
      }

      queue[0] = exists ? queue[0] : new Queue<ObservableOptions>();

      if (!exists) {
        queues.addItem(options.getIndex(), queue[0]);
      }

      // Stamped under the queues lock, so sequence numbers follow enqueue order.
      options.setOffset(nextSeq);
      nextSeq++;

      queue[0].enqueue(options);

      // Set while still holding the queues lock, so takeNext, which resets under the same lock,
      // cannot clear it between the enqueue and this call.
      signal.set();
    }
  }

  /**
   * Blocks the caller until all queues are empty and activeIds is empty, rechecking in a loop with
   * Thread.sleep(0) between checks instead of waiting on the signal.
   */
  public void awaitCompletion() {
    boolean anyTasksLeft;
    do {
      synchronized (queues) {
        synchronized (activeIds) {
          int count = EnumerableUtils.sumInt(queues, new ValueSelector<Integer, KeyValuePair<Integer, Queue<ObservableOptions>>>() {
            @Override
            public Integer select(KeyValuePair<Integer, Queue<ObservableOptions>> kvp) {
              return kvp.getValue().size();
            }
          });
          // A task stays in activeIds until its reset returns, so a task that was dequeued but is
          // still running keeps the loop going.
          anyTasksLeft = count > 0 || activeIds.size() > 0;
        }
      }

      Thread.sleep(0);
    } while (anyTasksLeft);
  }

  private void workerLoop() {
    try {
      while (Thread.getCurrentThread().get_IsAlive()) {
        // takeNext returns null when nothing is runnable; the loop then waits on the signal again.
        ObservableOptions o = takeNext();
        if (o == null) {
          continue;
        }

        // reset catches failures from execute; anything that still escapes leaves the loop and is
        // traced by the catch below, ending this worker.
        o.reset();

        synchronized (activeIds) {
          // Frees the index so the next task of the same index can be taken; the signal is set
          // because that queue may still hold tasks.
          activeIds.removeItem(o.getIndex());
          signal.set();
        }
      }
    } catch (Throwable e) {
      TraceWriter.writeMessage(e.getMessage());
    }
  }

  private ObservableOptions takeNext() {
    // Waits before taking any lock, so an idle worker holds neither lock.
    signal.waitOne();
    synchronized (queues) {
      synchronized (activeIds) {
        // Chooses the first queue, in the dictionary's enumeration order, that has a task and
        // whose index is not active.
        Queue<ObservableOptions> value =
            EnumerableUtils.firstOrNull(
                EnumerableUtils.select(
                    EnumerableUtils.where(
                        queues,
                        new Predicate<KeyValuePair<Integer, Queue<ObservableOptions>>>() {
                          @Override
                          public boolean invoke(KeyValuePair<Integer, Queue<ObservableOptions>> kvp) {
                            return !activeIds.containsItem(kvp.getKey()) &&
                                kvp.getValue().size() != 0;
                          }
                        },
                        KeyValuePair.class),
                    new AsyncFunction<Queue<ObservableOptions>,
                        KeyValuePair<Integer, Queue<ObservableOptions>>>() {
                      @Override
                      public Queue<ObservableOptions> compute(
                          KeyValuePair<Integer, Queue<ObservableOptions>> kvp) {
                        return kvp.getValue();
                      }
                    },
                    Queue.class));

        if (value != null) {
          ObservableOptions task = value.dequeue();
          // Marked active under the same locks as the dequeue, so no other worker can take a task
          // of this index until this one finishes.
          activeIds.addItem(task.getIndex());
          return task;
        }
        // no queue is ready to run
        signal.reset();
        // The reset above happens under the queues lock, so a concurrent bind sets the signal
        // afterwards and its task is not missed.
        return null;
      }
    }
  }

  /**
   * Set stored as the keys of a Dictionary with null values; the scheduler uses it for activeIds.
   */
  public static class ItemSet<T>
      implements IGenericCollection<T> {

    private final Dictionary<T, Object> items = new Dictionary<T, Object>();

    public ItemSet() {
    }

    public ItemSet(IGenericEnumerable<T> list) {
      this();
      if (list == null) {
        return;
      }

      Iterator<T> iterator = list.iterator();
      try {
        while (iterator.hasNext()) {
          addItem(iterator.next());
        }
      } finally {
        if (ValueConverter.isInstance(iterator, IDisposable.class)) {
          ((IDisposable) iterator).dispose();
        }
      }
    }

    @Override
    public int size() {
      return items.size();
    }

    @Override
    public boolean isReadOnly() {
      return false;
    }

    @Override
    public void addItem(T item) {
      if (!ValueConverter.isInstance2(item, ValueType.class) && item == null) {
        throw new ArgumentNullException("item");
      }

      // set_Item overwrites an existing key, so adding an item twice leaves the set unchanged
      // instead of throwing.
      items.set_Item(item, null);
    }

    @Override
    public void clear() {
      items.clear();
    }

    @Override
    public boolean containsItem(T item) {
      return items.containsKey(item);
    }

    @Override
    public boolean removeItem(T t) {
      return items.removeItemByKey(t);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
      if (array == null) {
        throw new ArgumentNullException("array");
      }

      // Rejects a negative start, a start past the end, or too little room. Example: array length
      // 5, start 3 and size 3 fail because only 2 slots remain.
      if (arrayIndex < 0 || arrayIndex > array.length || array.length - arrayIndex < size()) {
        throw new ArgumentOutOfRangeException("arrayIndex");
      }

      items.getKeys().copyToTArray(array, arrayIndex);
    }

    @Override
    public IGenericEnumerator<T> iterator() {
      return items.getKeys().iterator();
    }

    public List<T> toList() {
      return new List<T>(this);
    }

    public ItemSet<T> newEmpty() {
      return new ItemSet<T>();
    }
  }
}
