package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.DOMResourcesUtils;
import com.aspose.slides.internal.markup.NativeTextContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** 
Represents a class to manage whether the component has a valid paid license. If not, the component works in evaluation mode.

@see Presentation
*/
public final class License implements ILicense {
	/** 
	 Sets a stream containing the license.
	 
	 @param stream Stream containing the license file.
	*/
	@Override
	public final void setLicense(InputStream stream) throws AsposeLicenseException {
		try {

			// The whole stream is copied into memory first. The caller's stream is read to its end
			// and is not closed here.
			if (stream != null) {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] bytes = new byte[1024];
				int i;
				// The loop stops when read returns 0 or less, so a stream that returns 0 before
				// its end is cut short.
				while ((i = stream.read(bytes)) > 0) {
					byteArrayOutputStream.write(bytes, 0, i);
				}
				byteArrayOutputStream.flush();
				stream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
			}
			// A null stream, meaning no file name was given, is passed on to load as it is.
			new NativeTextContext().load(stream);

		} catch (IOException e) {
			throw new InvalidOperationException("License stream is not available for reading");
		}
	}

	/** 
	 Sets the license from a file. If the file is not found at the given path, it is looked up
	 in the folder that contains the library.
	 
	 @param licenseFileName Name or path of the license file.
	*/
	@Override
	public final void setLicense(String licenseFileName) throws AsposeLicenseException {
		InputStream str = null;
		try {
			// A null or empty name skips opening any file and goes straight to setLicense(null).
			if (null != licenseFileName && !"".equals(licenseFileName)) {
				str = new FileInputStream(licenseFileName);
			}
			setLicense(str);
		} catch (FileNotFoundException e2) {
			try {
				// The fallback looks for the same name in the folder of the jar that holds the
				// library. The URL path is decoded, so that escapes such as %20 match real file
				// names.
				String path = DOMResourcesUtils.class.getProtectionDomain().getCodeSource().getLocation().getPath();
				if (null != path) {
					path = URLDecoder.decode(path, "UTF-8");
					File jarFile = new File(path);
					str = new FileInputStream(jarFile.getParentFile().getPath() + File.separator + licenseFileName);
				}
				setLicense(str);

			} catch (FileNotFoundException e) {
				throw new InvalidOperationException("License stream is not available for reading");
			} catch (UnsupportedEncodingException e1) {
				throw new InvalidOperationException("License stream is not available for reading");
			}
		}
	}

	/** 
	 Gets the Library version.

	 @return String value representing library version.
	*/
	public static final String getVersion() {
		return NativeTextContext.getVersion();
	}

	/**
	 * Resets the loaded license.
	 * **/
	@Override
	public final void resetLicense() {
		NativeTextContext.reset();
		ActivationCounter.reset();
	}
	/**
	 * Checks whether a license is loaded: a 500-character text is set on a shape of a
	 * temporary presentation and must be kept whole.
	 * * */
	@Override
	public final boolean isLicensed() {
		 // The check builds a temporary presentation and sets 500 characters of text on a shape.
		 // Only a text that comes back at its full length counts as licensed.
		 Presentation presentation = new Presentation();
	        try{
	            IAutoShape shape = presentation.getSlides().addEmptySlide(presentation.getLayoutSlides().getByType((byte)11)).getShapes().addAutoShape(5, 10f, 10f, 200f, 100f);
	                
	            shape.getTextFrame().setText(com.aspose.slides.ms.System.StringUtil.repeat("", 500, 'a'));
	            return shape.getTextFrame().getText().length() == 500;
	        }
	        finally{            
	        	// The temporary presentation is always disposed, even if the check throws.
	        	if(presentation!=null)
	        		presentation.dispose();
	        }
	}
}
