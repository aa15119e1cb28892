/*
 * Holds a prefix and a local name, and works out the qualified name and namespace URI lazily,
 * caching both. The qualified name is interned in the resolver's name table under a lock on that
 * table. When no namespace is given at construction, it comes from the resolver's prefix lookup.
 * isValid checks the prefix against the document and, if the prefix is not accepted, folds it into
 * the local name and clears it.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.ms.System.StringUtil;

public class QualifiedName implements com.aspose.slides.internal.domapi.QualifiedNameInfo {
    private String localName;
    private String cachedName;
    private String cachedNamespace;
    private String prefix;
    public XmlDocumentContext resolver;
    
    public QualifiedName(String prefix, String localName, String ns, XmlDocumentContext resolver) {
        super();
        this.prefix = prefix;
        this.localName = localName;
        this.cachedNamespace = ns;
        this.resolver = resolver;
    }

    @Override
    public final String getLocalName() {
        return this.localName;
    }
    
    /**
     * Prefix "a" with local name "b" gives "a:b", an empty prefix gives the local name, and a
     * prefix with an empty local name gives the prefix alone.
     */
    public final String getQualifiedName() {
        if (this.cachedName == null) {
            if (this.prefix.length() > 0) {
                if (this.localName.length() > 0) {
                    String value = StringUtil.concat(this.prefix, ":", this.localName);
                    synchronized (this.resolver.getNameTable()) {
                        // Checking again inside the lock means only the first caller stores the
                        // interned string.
                        if (this.cachedName == null)
                            this.cachedName = this.resolver.getNameTable().intern(value);
                        return this.cachedName;
                    }
                }
                this.cachedName = this.prefix;
            } else {
                this.cachedName = this.localName;
            }
        }
        return this.cachedName;
    }
    
    public final String getNamespaceUri() {
        // A namespace left null by the constructor is resolved from the prefix on the first call.
        if (this.cachedNamespace == null)
            this.cachedNamespace = this.getResolver().lookupNamespace(this.getPrefix());
        return this.cachedNamespace;
    }
    
    public final XmlDocumentContext getResolver() {
        return this.resolver;
    }
    
    public final String getPrefix() {
        return this.prefix;
    }
    
    public final void setPrefix(String value) {
        // Changing the prefix does not reset cachedName or cachedNamespace, so values cached
        // earlier keep being returned.
        this.prefix = value;
    }
    
    public final boolean isValid() {
        if (StringUtil.isNullOrEmpty(this.getPrefix()))
            return true;
        // A prefix is kept only when the document resolves it and either the document is xhtml or
        // the namespace is known.
        if (!StringUtil.isNullOrEmpty(this.getResolver().getDocumentWrapper().resolvePrefix(this.getPrefix()))) {
            // Prefixes are supported in XHtml
            if (resolver.getDocumentKind().matches("xhtml", StringUtil.EMPTY) || this.resolver.isKnownNamespace(this.getNamespaceUri()))
                return true;
        }
        // Otherwise prefix "x" and local name "y" become local name "x:y" with an empty prefix,
        // and the namespace is looked up again on the next call.
        this.localName = StringUtil.format("{0}:{1}", this.prefix, this.localName);
        this.cachedName = this.localName;
        this.prefix = StringUtil.EMPTY;
        this.cachedNamespace = null;
        return false;
    }
}
