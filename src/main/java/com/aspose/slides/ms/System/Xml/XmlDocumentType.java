package com.aspose.slides.ms.System.Xml;

import com.aspose.slides.internal.schema.SchemaInfo;

/**
 * Node type 10 (DocumentType); read-only and immutable once it has been constructed.
 */
public class XmlDocumentType extends XmlLinkedNode
{
    private String name;
    private String publicId;
    private String systemId;
    private String internalSubset;
    private boolean hasInternalSubset;
    private XmlNodeChildren entities;
    private XmlNodeChildren notations;
    private SchemaInfo schemaInfo;


    public XmlDocumentType(String name, String publicId, String systemId, String internalSubset, XmlDocument doc)
	{
        super(doc);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;

        // Always true, even when internalSubset is null.
        hasInternalSubset = true;
        this.internalSubset = internalSubset;

        // Parse the document type unless the document is already loading
        if (!doc.isLoading())
		{
            // Raising the loading flag around the parse prevents nested DOCTYPE construction from
            // parsing again; the flag is not restored if parseDocumentType throws.
            doc.setLoading(true);
            new XmlLoader().parseDocumentType(this);
            doc.setLoading(false);
        }
    }


    /**
     * Gets the name of a node.
     */	
    @Override
	public String getName()
    {
        return name;
    }


    /**
     * Gets the local name of a node.
     */	
    @Override
	public String getLocalName()
    {
        return name;
    }

    /**
     * Gets the type of a node.
     */	
    @Override
	public int getNodeType()
    {
        return 10;
    }


    /**
     * Creates a duplicate of a node.
     */ 
    @Override
	public XmlNode cloneNode(boolean deep)
    {
        // The clone is always shallow whatever deep is, because the node is rebuilt from its
        // declaration strings and its DTD content is parsed again.
        return getOwnerDocument().createDocumentType(name, publicId, systemId, internalSubset);
    }

    /**
     * Gets a value indicating whether the current node is read-only.
     */	
    @Override
	public boolean isReadOnly()
    {
        return true;
    }

    /**
     * Gets the collection of entities declared in the document type definition 
    (DTD). 
     */	
    public final XmlNodeChildren getEntities()
    {
        // Created lazily and owned by this node; the same instance is returned on later calls.
        if (entities == null)
            entities = new XmlNodeChildren(this);
        return entities;
    }

    /**
     * Gets the collection of notations declared in the document type definition 
    (DTD). 
     */	
    public final XmlNodeChildren getNotations()
    {
        if (notations == null)
            notations = new XmlNodeChildren(this);
        return notations;
    }

    /**
     * Gets the value of the PUBLIC identifier on the DOCTYPE declaration.
     */	
    public final String getPublicId()
    {
        return publicId;
    }

    /**
     * Gets the value of the SYSTEM identifier on the DOCTYPE declaration.
     */	
    public final String getSystemId()
    {
        return systemId;
    }

    /**
     * Gets the content of the DOCTYPE declaration as a string.
     */	
    public final String getInternalSubset()
    {
        return internalSubset;
    }

    public final boolean isHasInternalSubset()
    {
        return hasInternalSubset;
    }

    @Override
	public void writeTo(XmlWriter w)
    {
        w.writeDocType(this.name, this.publicId, this.systemId, this.internalSubset);
    }


    @Override
	public void writeContentTo(XmlWriter w)
    {
    }


    public final SchemaInfo getDtdSchemaInfo()
    {
        return schemaInfo;
    }


    public final void setDtdSchemaInfo(SchemaInfo value)
    {
        schemaInfo = value;
    }

}
