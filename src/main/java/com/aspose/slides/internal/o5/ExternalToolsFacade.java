/*
 * Routes each external-tool request (XPS and PDF conformance checks, PDF, SWF and XPS to image
 * conversion, PPT validation) to one shared ExternalToolsInvoker that is created on first use.
 * Every public method goes through getCaller, which picks the implementation once from
 * ExternalToolsSettings.getCallerType and keeps it in the static caller, so later changes to that
 * setting are not seen.
 */
package com.aspose.slides.internal.o5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.o6.ExecutableTools;

/**
* Facade class
*/
public class ExternalToolsFacade
{
	/**
	 * Monitor that guards creation of caller, so concurrent first calls build only one invoker.
	 */
	private static Object lock = new Object();
	private static ExternalToolsInvoker caller;

    public static void verifyXpsConformance(String path)
    {
        getCaller().verifyXpsConformance(path);
    }

    public static void verifyPdfCompliance(String pdfPath, String conformanceLevel, String password)
    {
        getCaller().verifyPdfCompliance(pdfPath, conformanceLevel, password);
    }

    public static void convertPdfToBmp(String pdfPath, String outputPath, int page, int hRes, int vRes, boolean smooth)
    {
        getCaller().convertPdfToBmp(pdfPath, outputPath, page, hRes, vRes, smooth);
    }

    public static void convertSwfToImage(String swfPath, String outputPath, int pageIndex, int width, int height)
    {
        getCaller().convertSwfToImage(swfPath, outputPath, pageIndex, width, height);
    }

    public static void convertXpsToImage(String xpsPath, int dpi, String outputPath, int page, boolean smooth)
    {
        getCaller().convertXpsToImage(xpsPath, dpi, outputPath, page, smooth);
    }

    public static boolean checkPptPresentation(String filePath)
    {
        return getCaller().checkPptPresentation(filePath);
    }

	public static void setExternalToolsPath(String externalToolsPath) {
		// Forces the invoker to exist first, so the type test below sees the configured
		// implementation rather than null.
		if (caller == null) {
			getCaller();
		}
		// Only the local-executable invoker accepts a directory; with the SOAP invoker the path is
		// ignored without error.
		if (caller instanceof ExecutableTools) {
			((ExecutableTools)caller).setExternalToolsDir(externalToolsPath);
		}
	}

    private static ExternalToolsInvoker getCaller()
    {
        if (caller == null)
        {
            synchronized (lock)
            {
                if (caller == null)
                {
                    // 0: local executables, 2: SOAP proxy service
                    switch (ExternalToolsSettings.getCallerType())
                    {
                        case 0:
                            caller = new ExecutableTools();
                            break;

                        case 2:
                            caller = new com.aspose.slides.internal.o6.SoapProxyTools(ExternalToolsSettings.getServiceUrl());
                            break;

                        default:
                            throw new ArgumentOutOfRangeException("Unsupported external tools caller type");
                    }
                }
            }
        }
        return caller;
    }
}
