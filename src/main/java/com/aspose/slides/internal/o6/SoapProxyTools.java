/*
 * Sends each external-tool request to a SOAP proxy object instead of running local programs; the
 * proxy is loaded by class name and called by reflection. Every method reads the input file fully
 * into a byte array and passes it, with the numeric and flag options, to a proxy method of
 * matching name and signature through invokeProxyMethod. For conversions, the returned bytes are
 * written to outputPath, which is never sent to the service.
 */
package com.aspose.slides.internal.o6;

import com.aspose.slides.internal.o5.ExternalToolsInvoker;
import com.aspose.slides.ms.System.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SOAPProxy Exterenal Tools Invoker
 */
public class SoapProxyTools implements ExternalToolsInvoker {

	/**
	 * Instance of the SOAP proxy class, used only through invokeProxyMethod.
	 */
	private Object proxy;

	/// <summary>
	/// Initializes a new instance of the SoapProxyTools class.
	/// </summary>
	/// <param name="serviceUrl">Service url.</param>
	public SoapProxyTools(String serviceUrl) {
		// Uses the class's no-argument constructor. A missing class or a failed construction is
		// only printed and leaves proxy null, so every later call then fails with a
		// NullPointerException when invokeProxyMethod reads proxy.getClass().
		try {
			proxy = Class.forName("com.aspose.slides.externaltools.ExternalToolsProxyServiceSoapProxy").newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void verifyXpsConformance(String path) {
		// The bytes are wrapped in an Object[] that becomes the varargs array itself, so the proxy
		// receives a single byte[] argument; any return value is ignored.
		invokeProxyMethod("verifyXpsConformance", new Class[] { byte[].class }, new Object[]
				{ com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(path) });
	}

	@Override
	public final void verifyPdfCompliance(String pdfPath, String conformanceLevel, String password) {
		byte[] docBytes = com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(pdfPath);

		// The proxy returns only an exit code, so the exception carries an empty validator
		// message; a null return would fail when it is unboxed.
		int validatorExitCode = (Integer) invokeProxyMethod("verifyPdfCompliance",
				new Class[] { byte[].class, String.class, String.class }, docBytes, conformanceLevel, password);
		if (validatorExitCode != 0) {
			throw new com.aspose.slides.exceptions.InvalidOperationException(
					StringUtil.format(
							"PDF file does not conform to {0}. \r\nFile: {1} \r\nValidator exit code: {2}. \r\nValidator message: {3}",
							conformanceLevel, pdfPath, validatorExitCode, StringUtil.EMPTY));
		}
	}

	@Override
	public final void convertPdfToBmp(String pdfPath, String outputPath, int page, int hRes, int vRes, boolean smooth) {
		byte[] bytes;

		bytes = (byte[]) invokeProxyMethod("convertPdf2Bmp", new Class[] { byte[].class, int.class, int.class, int.class,
				boolean.class }, com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(pdfPath), page, hRes, vRes,
				smooth);

		com.aspose.slides.internal.fy.FileStreamFactory.writeAllBytes(outputPath, bytes);
	}

	@Override
	public final void convertSwfToImage(String swfPath, String outputPath, int pageIndex, int width, int height) {
		byte[] bytes;

		byte[] docBytes = com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(swfPath);

		bytes = (byte[]) invokeProxyMethod("convertSwf2Image", new Class[] { byte[].class, int.class, int.class,
				int.class }, docBytes, pageIndex, width, height);

		com.aspose.slides.internal.fy.FileStreamFactory.writeAllBytes(outputPath, bytes);
	}

	@Override
	public final void convertXpsToImage(String xpsPath, int dpi, String outputPath, int page, boolean smooth) {
		byte[] bytes;

		// The proxy's argument order is bytes, dpi, page, smooth, which differs from this method's
		// parameter order.
		bytes = (byte[]) invokeProxyMethod("convertXps2Image", new Class[] { byte[].class, int.class, int.class,
				boolean.class }, com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(xpsPath), dpi, page,
				smooth);

		com.aspose.slides.internal.fy.FileStreamFactory.writeAllBytes(outputPath, bytes);
	}

    @Override
    public final boolean checkPptPresentation(String filePath)
    {
        return (Boolean)invokeProxyMethod("checkPptPresentationByValidator", new Class[] { byte[].class }, new Object[] { com.aspose.slides.internal.fy.FileStreamFactory.readAllBytes(filePath) });
    }

	/**
	 * The lookup matches the exact declared name and parameter types. Primitive types such as
	 * int.class must match the proxy signature, while the boxed arguments are unwrapped by
	 * Method.invoke. On any reflection failure the error is rethrown as a RuntimeException.
	 */
	private Object invokeProxyMethod(String methodName, Class[] types, Object... args) {
		Method method;  
		try {
			// getDeclaredMethod finds only methods declared on the proxy's own class, not
			// inherited ones, and setAccessible lets non-public ones be called.
			method = proxy.getClass().getDeclaredMethod(methodName, types);
			method.setAccessible(true);
			return method.invoke(proxy, args);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			// Unwrapping the cause puts the proxy method's own exception inside the
			// RuntimeException instead of the reflection wrapper.
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
