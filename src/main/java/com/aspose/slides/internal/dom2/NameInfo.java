/*
 * A name-information node whose getters only return stored strings, with no computation.
 * getTextValue returns the default value, and getNamespace and getNamespaceUri return the same
 * namespace field. cloneNode always throws InvalidOperationException, so this node cannot be
 * copied.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.exceptions.InvalidOperationException;

public class NameInfo extends Node2 implements com.aspose.slides.internal.domapi.NameInfoNode {
    private String defaultValue;
    private String localName;
    private String prefix;
    private String namespaceUri;
    private String displayName;
    private String qualifiedText;
    private String suffix;
    
    public final String getPrefix() {
        return this.prefix;
    }
    
    public final String getNamespace() {
        return this.namespaceUri;
    }
    
    public final String getLocalName() {
        return this.localName;
    }
    
    public final String getDisplayName() {
        return this.displayName;
    }
    
    public final String getQualifiedText() {
        return this.qualifiedText;
    }
    
    public final String getSuffix() {
        return this.suffix;
    }
    
    @Override
    public String getTextValue() {
        return this.defaultValue;
    }
    
    @Override
    public String getNamespaceUri() {
        return this.namespaceUri;
    }
    
    @Override
    public byte getNodeType() {
        return 6;
    }
    
    @Override
    public com.aspose.slides.internal.domapi.NodeWrapper cloneNode(boolean deep) {
        // Any attempt to clone, deep or shallow, fails.
        throw new InvalidOperationException();
    }
}
