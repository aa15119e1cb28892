/*
 * A comparable, cloneable version number with two to four non-negative parts. Build and revision
 * hold -1 when they were not given. compare orders versions part by part and backs both compareTo
 * and isLessThan. toString chooses how many parts format prints according to which parts are set,
 * while equals and hashCode use all four fields.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

/**
 * Version - This structure represents a version number.
 */
public final class Version implements DeepCloneable, Comparable {
    /**
     * Here -1 marks build or revision as unset. The constructors reject negative arguments, so -1
     * can only come from a constructor that omits that part.
     */
    private int major, minor, build = -1, revision = -1;

    public Version() {
        major = 0;
        minor = 0;
    }

    public Version(int major, int minor) {
        if (major < 0)
            throw new ArgumentOutOfRangeException("major");
        if (minor < 0)
            throw new ArgumentOutOfRangeException("minor");
        this.major = major;
        this.minor = minor;
    }

    public Version(int major, int minor, int build) {
        if (major < 0)
            throw new ArgumentOutOfRangeException("major");
        if (minor < 0)
            throw new ArgumentOutOfRangeException("minor");
        if (build < 0)
            throw new ArgumentOutOfRangeException("build");
        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    public Version(int major, int minor, int build, int revision) {
        if (major < 0)
            throw new ArgumentOutOfRangeException("major");

        if (minor < 0)
            throw new ArgumentOutOfRangeException("minor");

        if (build < 0)
            throw new ArgumentOutOfRangeException("build");

        if (revision < 0)
            throw new ArgumentOutOfRangeException("revision");

        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * A null argument counts as smaller, giving 1. Because an unset part is -1, it sorts below 0:
     * 1.2 is less than 1.2.0.
     */
    public int compare(Version value) {
        if (value == null)
            return 1;

        if (major != value.major) {
            if (major > value.major)
                return 1;
            return -1;
        }

        if (minor != value.minor) {
            if (minor > value.minor)
                return 1;
            return -1;
        }

        if (build != value.build) {
            if (build > value.build)
                return 1;
            return -1;
        }

        if (revision == value.revision)
            return 0;

        if (revision > value.revision)
            return 1;
        return -1;
    }

    public Object deepClone() {
        // The no-arg constructor is used and then all four fields are overwritten, which carries
        // the unset -1 markers over unchanged.
        Version v = new Version();
        v.major = this.major;
        v.minor = this.minor;
        v.build = this.build;
        v.revision = this.revision;
        return v;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        Version version = (Version) obj;
        if (major != version.major) return false;
        if (minor != version.minor) return false;
        if (build != version.build) return false;
        return revision == version.revision;
    }

    public int hashCode() {
        int hashcode = 0;
        hashcode |= (major & 0xF) << 28;
        hashcode |= (minor & 0xFF) << 20;
        hashcode |= (build & 0xFF) << 12;
        hashcode |= revision & 0xFFF;
        return hashcode;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }


    /**
     * A count of 0, 1 or 2 always succeeds. A count of 3 needs build to be set, and a count of 4
     * needs both build and revision. Any other count, including a negative one, ends in
     * ArgumentException.
     */
    public String format(int fieldCount) {
        switch (fieldCount) {
            case 0:
                return StringUtil.EMPTY;
            case 1:
                return Integer.toString(major);
            case 2:
                return major + "." + minor;
            default:

                if (build == -1)
                    throw new ArgumentException();

                if (fieldCount == 3)
                    return StringUtil.concat(major, ".", minor, ".", build);

                if (revision == -1)
                    throw new ArgumentException();
                else if (fieldCount == 4)
                    return StringUtil.concat(major, ".", minor, ".", build, ".", revision);
                else
                    throw new ArgumentException();
        }
    }


    /**
     * Prints every part that is set: 1.2 prints as "1.2", and 1.2.3 prints as "1.2.3".
     */
    public String toString() {
        if (build == -1)
            return format(2);
        else if (revision == -1)
            return format(3);
        else
            return format(4);
    }


    /**
     * This test is null-safe: two nulls are equal, and null never equals a non-null version.
     */
    public static boolean isEqual(Version v1, Version v2) {
        if (ObjectHelper.referenceEquals(v1, null)) {
            return ObjectHelper.referenceEquals(v2, null);
        } else {
            return v1.equals(v2);
        }
    }


    public static boolean isNotEqual(Version v1, Version v2) {
        return !isEqual(v1, v2);
    }


    /**
     * A null v1 throws. A null v2 makes compare return 1, so the result is false.
     */
    public static boolean isLessThan(Version v1, Version v2) {
        if (v1 == null)
            throw new ArgumentNullException("v1");
        return (v1.compare(v2) < 0);
    }
public int compareTo(Object obj)
{
    // A non-Version argument throws ClassCastException. A null argument is passed through to
    // compare, which returns 1.
    Version i = (Version)obj;
    return compare(i);
}

}
