package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.drawing4.TextRenderer;

/**
 * Static helpers deriving unit sizes from the backend screen size and the text renderer's dpi.
 */
final class DeviceMetrics
{
	// Prevents a default instance of the <see cref="DeviceMetrics"/> class from being created.
	private DeviceMetrics( )
	{
	}

	/** 
	 Gets the device units scale. 
	 
	*/
	public static float getUnitScale()
	{
		// This scale is always 1.
		return 1f;
	}

	/** 
	 Get screen width.
	 
	*/
	public static float getScreenWidth()
	{
		return ImageBackendFacade.getScreenWidth();
	}

	/** 
	 Get screen height.
	 
	*/
	public static float getScreenHeight()
	{
		return ImageBackendFacade.getScreenHeight();
	}

	/** 
	 Gets the default scale between device and CSS units.
	 
	*/
	public static float getDefaultScale()
	{
		return 1f;
	}

	/** 
	 Gets the logical pixels dpi.
	 
	*/
	public static float getDpi()
	{
		// Each call creates and closes a renderer, so callers needing the value often should keep
		// it.
		TextRenderer renderer = TextRenderer.create();
		try
		{
			return renderer.getDpi();
		}
		finally
		{
			renderer.close();
		}
	}

	/** 
	 Gets the dots per cm.
	 
	*/
	public static float getDotsPerCm()
	{
		// There are 2.54 cm per inch, so 96 dpi gives about 37.8 dots per cm.
		return getDpi() / 2.54f;
	}

	/** 
	 Gets the dots per millimeter.
	 
	*/
	public static float getDotsPerMm()
	{
		return getDotsPerCm() / 10f;
	}

	/** 
	 Gets the dots per pica.
	 
	*/
	public static float getDotsPerPica()
	{
		// There are 6 picas per inch, so 96 dpi gives 16 dots per pica.
		return getDpi() / 6f;
	}

	/** 
	 Gets the dots per point.
	 
	*/
	public static float getDotsPerPoint()
	{
		// There are 72 points per inch, so 96 dpi gives about 1.333 dots per point.
		return getDpi() / 72f;
	}

	/** 
	 The device capabilities.
	 
	*/
	public static final class DeviceCap extends com.aspose.imaging.system.Enum
	{
		static
		{
			// Registers the constants by name when the class is initialized.
			com.aspose.imaging.system.Enum.register(new DeviceCapRegistration());
		}

		private DeviceCap( )
		{
		}

		/** 
		 The maximum width, in pixels, of the screen
		 
		*/
		public static final int HORZ_RES = 8;

		/** 
		 The maximum height, in raster lines, of the screen
		 
		*/
		public static final int VERT_RES = 10;

		/** 
		 The height, in logical units, of the screen
		 
		*/
		public static final int DESKTOP_VERT_RES = 117;

		/** 
		 Number of pixels per logical inch along the screen height
		 
		*/
		public static final int LOG_PIXEL_SY = 90;

		private static final class DeviceCapRegistration extends com.aspose.imaging.system.Enum.SimpleEnum
		{
			DeviceCapRegistration()
			{
				super(DeviceCap.class, Integer.class);
				addConstant("HorzRes", HORZ_RES);
				addConstant("VertRes", VERT_RES);
				addConstant("DesktopVertRes", DESKTOP_VERT_RES);
				addConstant("LogPixelSy", LOG_PIXEL_SY);
			}
		}
	}
}
