package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.lists.OdXmlElement;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

// Represents a dicom page.
class DicomPage extends DisposableObject
{
	/**
	 * Gets the offset.
	 */
	private long offset;
	/**
	 * Gets the length.
	 */
	private long length;
	/**
	 * Gets the data.
	 */
	private Object data;

	public final long getOffset()
	{
		return offset;
	}

	public final void setOffset(long offset)
	{
		this.offset = offset;
	}

	public final long getLength()
	{
		return length;
	}

	public final void setLength(long length)
	{
		this.length = length;
	}

	public final Object getData()
	{
		return data;
	}

	public final void setData(Object data)
	{
		this.data = data;
	}

	/**
	 * Disposes the page data and, if it is a list, its disposable items.
	 */
	public final void disposeData()
	{
		if (data == null)
		{
			return;
		}

		OdXmlElement list = ValueConverter.tryCast(data, OdXmlElement.class);
		if (list != null)
		{
			for (Object obj : list)
			{
				IDisposable disposable = ValueConverter.tryCast(obj, IDisposable.class);
				if (disposable != null)
				{
					disposable.dispose();
				}
			}
		}

		IDisposable disposable = ValueConverter.tryCast(data, IDisposable.class);
		if (disposable != null)
		{
			disposable.dispose();
		}

		data = null;
	}

	/**
	 * Releases the managed resources.
	 */
	@Override
	protected void releaseManagedResources()
	{
		this.disposeData();
		super.releaseManagedResources();
	}
}
