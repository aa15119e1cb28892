/*
 * Holds a cache level from 0 to 6, rejects any other value, and prints it using the constant name
 * that CachePolicy registers for that number.
 */
package com.aspose.imaging.internal.cache2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.system.EnumExtensions;

public class CacheLevel {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int level = 0;

    public CacheLevel() {
    }

    public CacheLevel(int level) {
        if (level < 0 || level > 6) {
            throw new ArgumentOutOfRangeException("level");
        }
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public String toString() {
        return "Level:" + EnumExtensions.toString(CachePolicy.class, this.level);
    }

}
