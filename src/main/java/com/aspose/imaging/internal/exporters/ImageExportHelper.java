/*
 * Builds InterlaceSettings from an image. The interlaced flag is copied when the image implements
 * Interlaceable and stays false otherwise. The settings have value equality on that flag, with a
 * hash of 1 or 0 that agrees with equals.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.internal.metadata.Interlaceable;
import com.aspose.imaging.internal.conversion.ObjectUtils;

public final class ImageExportHelper
{
	private ImageExportHelper()
	{
	}

	public static InterlaceSettings create(Image image)
	{
		final InterlaceSettings interlaceSettings = new InterlaceSettings();
		if (image instanceof Interlaceable)
		{
			interlaceSettings.setInterlaced(((Interlaceable) image).isInterlaced());
		}

		return interlaceSettings;
	}

	public static class InterlaceSettings
	{
		private boolean interlaced;

		/**
		 * Package-private, so code outside this package obtains instances through create.
		 */
		InterlaceSettings()
		{
		}

		public boolean isInterlaced2()
		{
			return interlaced;
		}

		public void setInterlaced(boolean interlaced)
		{
			this.interlaced = interlaced;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ObjectUtils.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectUtils.referenceEquals(this, obj))
			{
				return true;
			}

			// instanceof also accepts subclasses, which compare by the flag alone.
			if (!(obj instanceof InterlaceSettings))
			{
				return false;
			}

			final InterlaceSettings settings = (InterlaceSettings) obj;
			return settings.interlaced == this.interlaced;
		}

		@Override
		public int hashCode()
		{
			return interlaced ? 1 : 0;
		}
	}
}
