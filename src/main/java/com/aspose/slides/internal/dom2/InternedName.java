/*
 * Turns name strings into shared InternedName instances so that names can be compared by
 * reference. Two static dictionaries hold the instances: one for predefined names, filled once by
 * the static block from PredefinedNames, and a cache for every other name. intern tries the name
 * as given and then its trimmed, case-normalized form in both dictionaries, and it creates a new
 * cache entry only while holding cacheLock. Equality is reference identity, so two names are equal
 * only when intern returned the same instance.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.validation.ArgumentCheck;
import com.aspose.slides.internal.xmlnames.PredefinedNames;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.StringUtil;

public class InternedName implements IEquatable<InternedName> {
    private final static Dictionary<String, InternedName> predefinedByName = new Dictionary<String, InternedName>();
    private final static Dictionary<String, InternedName> cacheByName = new Dictionary<String, InternedName>();
    private final static Object cacheLock = new Object();
    
    private final String value;
    private final String canonicalValue;
    private boolean predefined;
    private boolean registered;

    static {
        // Each predefined name is first interned, which places it in the cache, and then register
        // moves it to the predefined dictionary.
        for (String name : PredefinedNames.instance.names) {
            InternedName internedName = intern(name);
            internedName.predefined = true;
            register(internedName);
        }
    }
    
    private InternedName(String name) {
        this.value = name;
        this.canonicalValue = StringUtil.intern(name);
    }
    
    public final boolean isPredefined() {
        return this.predefined;
    }
    
    public final String getValue() {
        return this.value;
    }
    
    public final String getCanonicalValue() {
        return this.canonicalValue;
    }
    
    public static InternedName intern(String name) {
        ArgumentCheck.notNull(name, "name");
        // Exact-key lookups come first, so a name that is already normalized skips trimming and
        // case normalization.
        if (predefinedByName.containsKey(name)) {
            return predefinedByName.get_Item(name);
        }
        if (cacheByName.containsKey(name)) {
            return cacheByName.get_Item(name);
        }
        // Inputs that differ only in surrounding white space or letter case resolve to one
        // instance, and a name that is empty after trimming is rejected.
        String internedName = StringUtil.normalizeCase(StringUtil.trim(name));
        ArgumentCheck.notEmpty(internedName, "name");
        if (predefinedByName.containsKey(internedName)) {
            return predefinedByName.get_Item(internedName);
        }
        if (cacheByName.containsKey(internedName)) {
            return cacheByName.get_Item(internedName);
        }
        // The lookup is repeated inside the lock, so two threads interning the same new name end
        // up with a single instance.
        synchronized (cacheLock) {
            if (cacheByName.containsKey(internedName)) {
                return cacheByName.get_Item(internedName);
            }
            InternedName __internedName = new InternedName(internedName);
            cacheByName.addItem(internedName, __internedName);
            return __internedName;
        }
    }
    
    private static void register(InternedName internedName) {
        // Dropping the cache entry first leaves each predefined name in only one dictionary.
        if (cacheByName.containsKey(internedName.getValue()))
            cacheByName.removeItemByKey(internedName.getValue());
        internedName.registered = true;
        predefinedByName.addItem(internedName.getValue(), internedName);
    }
    
    public final boolean isSameAs(DocumentNode other) {
        // Compares by reference with the value that the node's getNameTable returns.
        return isSameReference(other.getNameTable());
    }
    
    public final boolean isSameReference(InternedName other) {
        return ObjectHelper.referenceEquals(this, other);
    }

    @Override
    public boolean equals(Object obj) {
        // asType gives null for any other type, so equals is false for anything but this same
        // instance.
        return this.isSameReference(TypeChecks.asType(obj, InternedName.class));
    }

    @Override
    public int hashCode() {
        // The hash mixes the value with both flags, and since equal objects are the same instance,
        // they always hash alike.
        int hash = 0;

        hash = hash * 31 + this.value.hashCode();
        hash = hash * 31 + (this.predefined ? 1 : 0);
        hash = hash * 31 + (this.registered ? 1 : 0);
    
        return hash;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
