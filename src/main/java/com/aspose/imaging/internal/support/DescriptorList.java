/*
 * Wraps a Descriptor array for indexed lookup; the default constructor leaves it empty.
 */
package com.aspose.imaging.internal.support;

public class DescriptorList {  
  Descriptor[] items = new Descriptor[]{};

  public DescriptorList(Descriptor[] items) {
    super();
    this.items = items;
  }

  public DescriptorList() {
  }

  public Descriptor getItem(int index) {
    return items[index];
  }
}
