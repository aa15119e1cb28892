/*
 * Builds the command line for a PDF-to-image tool, runs the tool as a child process and waits for
 * it, and turns a nonzero exit code into an exception; the process is disposed on every path.
 */
package com.aspose.slides.internal.o6;

import com.aspose.slides.internal.fr.ExternalProcess;
import com.aspose.slides.internal.fy.EexecBase;
import com.aspose.slides.internal.gh.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class ToolCommandBase
{
    protected final void runPdfToBmp(String toolPath, String pdfPath, String outputPath, int page, int hRes, int vRes, boolean smooth)
    {
        // Set up command-line arguments.
        StringAccumulator arguments = new StringAccumulator();

        // For outputPath /out/p1.bmp, page 2, hRes and vRes 150 and smooth true, the result is
        // --format bmp --pages 2 --output "/out" --prefix "p1" --hres 150 --vres 150 --quality 100
        // --noprompt "in.pdf" with a trailing space. The tool gets the output folder and a file
        // name prefix, not outputPath itself.
        arguments.append("--format bmp ");
        arguments.append(StringUtil.format("--pages {0} ", page));
        arguments.append(StringUtil.format("--output \"{0}\" ", EexecBase.getDirectoryName(outputPath)));
        arguments.append(StringUtil.format("--prefix \"{0}\" ", EexecBase.getFileNameWithoutExtension(outputPath)));
        arguments.append(StringUtil.format("--hres {0} ", hRes));
        arguments.append(StringUtil.format("--vres {0} ", vRes));
        arguments.append("--quality 100 ");
		if (!smooth)
		{
			arguments.append("--nosmooth ");
		}
		arguments.append("--noprompt ");
        arguments.append(StringUtil.format("\"{0}\" ", pdfPath));

        // Run Pdf2Image to convert to image.
        ExternalProcess process = new ExternalProcess();
        try
        {
            process.getStartInfo().setCreateNoWindow(false);
            process.getStartInfo().setFileName(toolPath);
            process.getStartInfo().setRedirectStandardOutput(false);
            process.getStartInfo().setArguments(arguments.toString());
            process.start();
            process.waitForExit();

            // The exception text holds the tool path, the full arguments and the exit code.
            if (0 != process.getExitCode())
            {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.format("Command line: \"{0} {1}\". Tool exit with code {2}"
                    , toolPath, arguments, process.getExitCode()));
            }
        }
        finally
        {
			if (process != null)
			{
				process.dispose();
			}
        }
    }
}
