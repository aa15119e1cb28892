package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents the available parameter settings and their values in the DOM configuration object.
 */
public class DomConfiguration implements DomConfigurable, IGenericEnumerable<KeyValuePair<String, Object>> {
    /**
     * Parameter names are the keys of parameterValues; only names registered in the constructor
     * can be set or read.
     */
    public static final String ERROR_HANDLER = "error-handler";
    public static final String FORMAT_PRETTY_PRINT = "format-pretty-print";
    private final ParameterNameList parameterNames = new ParameterNameList();
    private final Dictionary<String, Object> parameterValues = new Dictionary<String, Object>();

    /**
     * Registers the supported parameters and turns pretty printing off.
     */
    public DomConfiguration() {
        this.parameterNames.add(ERROR_HANDLER);
        this.parameterNames.add(FORMAT_PRETTY_PRINT);
        // Runs after both names are added, because setParameter rejects any name not yet in
        // parameterNames.
        setParameter(FORMAT_PRETTY_PRINT, false);
    }

    /**
     * Set the value of a parameter.
     * @param name The name of the parameter to set.
     * @param value The object containing the value of the parameter.
     */
    @Override
    public final void setParameter(String name, Object value) {
        // The value is never checked, only the name, so any object, including null, is accepted
        // for a known parameter.
        if (!canSetParameter(name, value)) {
            // Code 9 is raised for any unrecognized name; getParameter uses 8 for the same case.
            throw new DomException(9);
        }

        // Overwrites an existing entry instead of adding a second one, so the same key is never
        // added twice.
        if (this.parameterValues.containsKey(name)) {
            this.parameterValues.set_Item(name, value);
        } else {
            this.parameterValues.addItem(name, value);
        }
    }

    /**
     * Return the value of a parameter if known.
     * @param name The name of the parameter.
     * @return The current object associated with the specified parameter or <code>null</code> if no parameter 
     * of the specified name has been set. An unknown parameter name causes a <code>DomException</code>.
     */
    @Override
    public final Object getParameter(String name) {
        // Unknown names throw, while known names that were never set return null; error-handler
        // returns null until it is set.
        if (!this.getParameterNames().contains(name)) {
            throw new DomException(8);
        } else if (this.parameterValues.containsKey(name)) {
            return this.parameterValues.get_Item(name);
        } else {
            return null;
        }
    }

    /**
     * Check if setting a parameter is supported.
     * @param name The name of the parameter to check.
     * @param value An object containing the value of the parameter.
     * @return <code>true</code> if the parameter name is recognized, otherwise <code>false</code>. This does not 
     * change the current value of the parameter itself.
     */
    @Override
    public final boolean canSetParameter(String name, Object value) {
        return this.getParameterNames().contains(name);
    }

    /**
     * Iterates only over parameters that have a value, in the dictionary's order, not over every
     * registered name.
     */
    @Override
    public final IGenericEnumerator<KeyValuePair<String, Object>> iterator() {
        return this.parameterValues.iterator();
    }

    /**
     * The list of the parameters names recognized by this <code>DomConfiguration</code> object.
     */
    @Override
    public final DomStringList getParameterNames() {
        // Returns the live list itself, so a caller holding it sees names registered later.
        return parameterNames;
    }

    /**
     * The list keeps insertion order, so item(0) is error-handler and item(1) is
     * format-pretty-print. Duplicate names are not rejected.
     */
    static class ParameterNameList implements DomStringList {
        private List<String> names;

        public final void add(String name) {
            this.lazyList().addItem(name);
        }

        @Override
        public final boolean contains(String name) {
            return this.lazyList().containsItem(name);
        }

        @Override
        public final IGenericEnumerator<String> iterator() {
            return this.lazyList().iterator();
        }

        @Override
        public final int getLength() {
            return this.lazyList().size();
        }

        /**
         * Every accessor goes through here, so an empty list never has a null backing field.
         */
        private List<String> lazyList() {
            if (this.names == null) {
                this.names = new List<String>();
            }

            return this.names;
        }

        @Override
        public final String item(int index) {
            return this.lazyList().get_Item(index);
        }
    }
}
