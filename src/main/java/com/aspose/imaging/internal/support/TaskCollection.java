/*
 * Collection of Task objects kept in the inherited list. create gives an empty one; the array
 * constructor adds each element in array order.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.collections.CollectionBase;

public class TaskCollection extends CollectionBase {
  protected TaskCollection() {
  }
  
  public static TaskCollection create() {
    return new TaskCollection();
  }

  public TaskCollection(Task[] data) {
    for (Task task : data) {
      getList().add(task);
    }
  }

  @Override
  public int size() {
    return getList().size();
  }
}
