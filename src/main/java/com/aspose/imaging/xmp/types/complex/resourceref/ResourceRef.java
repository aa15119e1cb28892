package com.aspose.imaging.xmp.types.complex.resourceref;

import com.aspose.imaging.internal.xmpResourceRef.ResourceRefProperties;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.xmp.types.complex.ComplexTypeBase;

/**
 * Represents resource reference structure
 */
public final class ResourceRef extends ComplexTypeBase
{
	/**
	 * Initializes a new instance of the <see cref="ResourceRef"/> class.
	 */
	public ResourceRef()
	{
		// Unlike the other complex types, this class keeps no fields of its own; every property
		// lives in the inherited values map under a ResourceRefProperties key.
		super("stRef", "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
	}

	/**
	 * Gets or sets the alternate paths.
	 *
	 * @return The alternate paths.
	 */
	public String[] getAlternatePaths()
	{
		// The stored value goes through ValueConverter.checkedCast to String[] instead of a plain
		// cast.
		return ValueConverter.checkedCast(this.values.get_Item(ResourceRefProperties.alternatePaths), String[].class);
	}

	/**
	 * Gets or sets the alternate paths.
	 *
	 * @param value
	 *            The alternate paths.
	 */
	public void setAlternatePaths(String[] value)
	{
		this.values.set_Item(ResourceRefProperties.alternatePaths, value);
	}

	/**
	 * Gets or sets the document uri.
	 *
	 * @return The document uri.
	 */
	public String getDocumentUri()
	{
		// The document uri is stored under the documentID key.
		return (String) this.values.get_Item(ResourceRefProperties.documentID);
	}

	/**
	 * Gets or sets the document uri.
	 *
	 * @param value
	 *            The document uri.
	 */
	public void setDocumentUri(String value)
	{
		this.values.set_Item(ResourceRefProperties.documentID, value);
	}

	/**
	 * Gets or sets the file path uri.
	 *
	 * @return The file path uri.
	 */
	public String getFilePathUri()
	{
		// The file path uri is stored under the filePath key.
		return (String) this.values.get_Item(ResourceRefProperties.filePath);
	}

	/**
	 * Gets or sets the file path uri.
	 *
	 * @param value
	 *            The file path uri.
	 */
	public void setFilePathUri(String value)
	{
		this.values.set_Item(ResourceRefProperties.filePath, value);
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @return The instance id.
	 */
	public String getInstanceId()
	{
		// The instance id is stored under the fromPart key, and the setter below writes to the
		// same key.
		return (String) this.values.get_Item(ResourceRefProperties.fromPart);
	}

	/**
	 * Gets or sets the instance id.
	 *
	 * @param value
	 *            The instance id.
	 */
	public void setInstanceId(String value)
	{
		this.values.set_Item(ResourceRefProperties.fromPart, value);
	}

}
