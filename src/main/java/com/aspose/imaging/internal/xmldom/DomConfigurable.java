package com.aspose.imaging.internal.xmldom;

/**
 * An interface which will be implemented by classes which will allow configuration.
 * 
 */
public interface DomConfigurable {
    /**
     * Set the value of a parameter.
     * @param name The name of the parameter to set.
     * @param value The object containing the value of the parameter.
     */
    void setParameter(String name, Object value);

    /**
     * Return the value of a parameter if known.
     * @param name The name of the parameter.
     * @return The current object associated with the specified parameter or <code>null</code> if no parameter of 
     * the specified name has been set.
     */
    Object getParameter(String name);

    /**
     * Check if setting a parameter to a specific value is supported.
     * @param name The name of the parameter to check.
     * @param value An object containing the value of the parameter.
     * @return <code>true</code> if the parameter could be set, otherwise <code>false</code>. This does not 
     * change the current value of the parameter itself.
     */
    boolean canSetParameter(String name, Object value);

    /**
     * The list of the parameters supported by this configuration object.
     */
    DomStringList getParameterNames();
}
