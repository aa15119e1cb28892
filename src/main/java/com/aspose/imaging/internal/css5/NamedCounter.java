/*
 * Holds a named integer counter that package code can reset to zero, set, increment or add to,
 * while outside code can only read it. copy and deepClone both return a fresh counter with the
 * same name and current count, so later changes to either stay separate.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.enums.Toggle;

public final class NamedCounter implements DeepCloneable {
    private final String name;
    private int count;

    NamedCounter(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }

    @Toggle
    public Object copy() {
        return this.deepClone();
    }

    void reset() {
        this.setCount(0);
    }

    void setCount(int count) {
        this.count = count;
    }

    void increment() {
        this.add(1);
    }

    void add(int value) {
        this.count += value;
    }

    @Override
    public Object deepClone() {
        return new NamedCounter(this.name, this.count);
    }
}
