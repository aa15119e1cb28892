package com.aspose.imaging.internal.xmldom.tree;

/**
 * Scope of available namespace.
 */
public interface DomNamespaceScope {
    /**
     * Add namespace for the prefix
     * @param prefix - namespace prefix
     */
    void addNamespace(String prefix);

    /**
     * Remove namespace for the prefix
     * @param prefix - namespace prefix
     */
    void removeNamespace(String prefix);

    /**
     * Remove scope of available namespaces
     */
    void popScope();
}
