/*
 * Runs the external tools as local processes. It uses either ByteBuffer2.execute, which returns
 * the exit code and fills a one-element output array with the tool's text, or an ExternalProcess
 * whose start info is set up by hand. Tool locations are static fields built from a base directory
 * and shared by all instances. setExternalToolsDir rewrites them in place, so it must run before
 * the calls that should use the new location. PDF validation also needs a key that is read once
 * from a file beside the validator, and failures are thrown as InvalidOperationException or a
 * generic Exception carrying the exit code.
 */
package com.aspose.slides.internal.o6;

import com.aspose.slides.internal.fr.ExternalProcess;
import com.aspose.slides.internal.fr.ProcessWindowStyle;
import com.aspose.slides.internal.fy.EexecBase;
import com.aspose.slides.internal.fy.FileStream2;
import com.aspose.slides.internal.fy.LicenseKeyReader;
import com.aspose.slides.internal.gh.StringAccumulator;
import com.aspose.slides.internal.threading.ManagedThread;
import com.aspose.slides.internal.util.ByteBuffer2;
import com.aspose.slides.internal.util.DirectoryPaths;
import com.aspose.slides.internal.o5.ExternalToolsInvoker;
import com.aspose.slides.ms.System.Diagnostics;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
* Executable external tools
*/
public class ExecutableTools extends ToolCommandBase implements ExternalToolsInvoker
{
	/// <summary>
	/// External tools location.
	/// </summary>
	public static String externalToolsDir = EexecBase.getFullPath(EexecBase.combine(DirectoryPaths.BASE_DIRECTORY, StringUtil.format("external{0}buildtools{0}", EexecBase.DIRECTORY_SEPARATOR)));
	/**
	 * Each tool path here is the full path of externalToolsDir plus a tool subfolder and
	 * executable name, computed once when the class loads.
	 */
	public static String pdfValidatorPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("pdf-tools{0}pdfvalidator.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String pdfaPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("pdf-tools{0}pdfa.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String pdf2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("pdf2image{0}pdf2image.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String swf2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("swf2image{0}Swf2Image.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String xps2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps2image{0}XPS2Image.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String isXpsAmd64Path = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps-tools{0}amd64{0}isXps.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String isXpsX86Path = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps-tools{0}x86{0}isXps.exe", EexecBase.DIRECTORY_SEPARATOR)));
	public static String imageComparerPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("imagecomparer{0}ImageComparer.exe", EexecBase.DIRECTORY_SEPARATOR)));
	
	public static String bffValidatorPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("bff_validator{0}BFFValidator.exe", EexecBase.DIRECTORY_SEPARATOR)));
	
	/**
	 * Built from the base directory rather than externalToolsDir, not passed through getFullPath,
	 * and left unchanged by setExternalToolsDir.
	 */
	public static String iccProfileRunnerPath = EexecBase.combine(DirectoryPaths.BASE_DIRECTORY, "testdata/iccprofile/SampleIccCmmTestRunner.exe");
	
	/**
	 * Cached result of appendLicenseKey; it stays null until the key file is first read.
	 */
	private static String licenseKey;

	/**
	 * Recomputes every tool path except iccProfileRunnerPath from groupsDir plus an external
	 * folder. For groupsDir /opt/g with separator /, externalToolsDir becomes /opt/g/external/ and
	 * pdfValidatorPath becomes /opt/g/external/pdf-tools/pdfvalidator.exe. The fields are static,
	 * so the change applies to every instance.
	 */
	public void setExternalToolsDir(String groupsDir)
	{
		externalToolsDir = EexecBase.getFullPath(EexecBase.combine(groupsDir, StringUtil.format("external{0}", EexecBase.DIRECTORY_SEPARATOR)));
		pdfValidatorPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("pdf-tools{0}pdfvalidator.exe", EexecBase.DIRECTORY_SEPARATOR)));
		pdfaPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("pdf-tools{0}pdfa.exe", EexecBase.DIRECTORY_SEPARATOR)));
		pdf2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("Pdf2image{0}pdf2image.exe", EexecBase.DIRECTORY_SEPARATOR)));
		swf2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("swf2image{0}Swf2Image.exe", EexecBase.DIRECTORY_SEPARATOR)));
		xps2ImagePath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps2image{0}XPS2Image.exe", EexecBase.DIRECTORY_SEPARATOR)));
		isXpsAmd64Path = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps-tools{0}amd64{0}isXps.exe", EexecBase.DIRECTORY_SEPARATOR)));
		isXpsX86Path = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("xps-tools{0}x86{0}isXps.exe", EexecBase.DIRECTORY_SEPARATOR)));
		imageComparerPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("ImageComparer{0}ImageComparer.exe", EexecBase.DIRECTORY_SEPARATOR)));
		bffValidatorPath = EexecBase.getFullPath(EexecBase.combine(externalToolsDir, StringUtil.format("BFFValidator{0}BFFValidator.exe", EexecBase.DIRECTORY_SEPARATOR)));
	}

	@Override
	public final void verifyXpsConformance(String path)
	{
		String toolPath;
		// ProgramFiles(x86) is defined on 64-bit Windows, so its presence selects the amd64 build
		// of the checker; otherwise the x86 build runs.
		if (Environment.getEnvironmentVariable("ProgramFiles(x86)") != null)
		{
			toolPath = isXpsAmd64Path;
		}
		else
		{
			toolPath = isXpsX86Path;
		}

		// One-element array through which execute hands back the tool's captured text.
		String[] output = new String[] { null };
		int exitCode = ByteBuffer2.execute(toolPath, StringUtil.format("\"-f={0}\"", path), output);
		String message = output[0];

		// Counts the runs made so far. The loop reruns while the text reports a file access or
		// sharing error, at most four more times (attemptsCount 1 through 4), for five runs in
		// total.
		int attemptsCount = 1;

		while ((StringUtil.indexOf(message, "EXCEPTION System.UnauthorizedAccessException during test. Message: Access to the path") != -1 || StringUtil.indexOf(message, "EXCEPTION System.IO.IOException during test. Message: The process cannot access the file") != -1) && attemptsCount <= 4)
		{
			output[0] = message;
			exitCode = ByteBuffer2.execute(toolPath, StringUtil.format("-f=\"{0}\"", path), output);
			message = output[0];
			++attemptsCount;
		}

		com.aspose.slides.internal.gx.Console.out.println(StringUtil.format("Result: {0}\n{1}", exitCode, message));
		ManagedThread.sleep(30);
		// Only the exit code of the last run decides the outcome, and the exception carries the
		// captured text and the file path.
		if (exitCode != 0)
		{
			throw new com.aspose.slides.exceptions.InvalidOperationException(StringUtil.format("XPS file {1} does not conform: \n{0}", message, path));
		}
	}

    @Override
    public final void verifyPdfCompliance(String pdfPath, String conformanceLevel, String password)
    {
        String arguments;
        // The password switch is added only when a password is given. For level PDF/A-1b and a.pdf
        // without a password the arguments are -cl PDF/A-1b -v -rd "a.pdf", to which
        // appendLicenseKey then adds -lk and the quoted key.
        if (StringUtil.isNullOrEmpty(password))
        {
            arguments = StringUtil.format("-cl {0} -v -rd \"{1}\"", conformanceLevel, pdfPath);
        }
        else
        {
            arguments = StringUtil.format("-cl {0} -v -rd -pw {2} \"{1}\"", conformanceLevel, pdfPath, password);
        }

        Diagnostics.requireNonNull(pdfValidatorPath);
        Diagnostics.requireNonNull(arguments);

        String validatorArgs = appendLicenseKey(arguments);
        String validatorMessage = StringUtil.EMPTY;

        String[] output = {validatorMessage};
        int validatorExitCode = ByteBuffer2.execute(pdfValidatorPath, validatorArgs, output);
        validatorMessage = output[0];
        Diagnostics.logResult("Result: {0}\n{1}", validatorExitCode, validatorMessage);

        // Any nonzero validator exit throws, with the level, file, exit code and captured message
        // in the text.
        if (validatorExitCode != 0)
        {
            throw new com.aspose.slides.exceptions.InvalidOperationException(StringUtil.format("PDF file does not conform to {0}. \r\nFile: {1} \r\nValidator exit code: {2}. \r\nValidator message: {3}",
                    conformanceLevel, pdfPath, validatorExitCode, validatorMessage));
        }
    }

    @Override
    public final void convertPdfToBmp(String pdfPath, String outputPath, int page, int hRes, int vRes, boolean smooth)
    {
        super.runPdfToBmp(pdf2ImagePath, pdfPath, outputPath, page, hRes, vRes, smooth);
    }

    @Override
    public final void convertSwfToImage(String swfPath, String outputPath, int pageIndex, int width, int height)
    {
        // Run Swf2Image to convert to an image.
        Diagnostics.requireNonNull(swf2ImagePath);
        // The logged line omits the trailing 96 and shows swfPath as given, while the executed
        // line uses its full path.
        Diagnostics.logCommand(" \"{0}\" \"{1}\" {2} {3} {4}"
            , swfPath
            , outputPath
            , pageIndex
            , width
            , height);

        String[] output = {null};
        int processExitCode = ByteBuffer2.execute(swf2ImagePath
            , StringUtil.format(" \"{0}\" \"{1}\" {2} {3} {4} 96"
            , EexecBase.getFullPath(swfPath)
            , outputPath
            , pageIndex
            , width
            , height), output);

        String swf2ImageMessages = output[0];

        Diagnostics.logResult("Result: {0}\n{1}", processExitCode, swf2ImageMessages);

        // Only the exit code is checked; the captured messages go to the log, not into the
        // exception.
        if (processExitCode != 0)
        {
            throw new com.aspose.slides.exceptions.InvalidOperationException("Swf2Image execution failed.");
        }
    }

    @Override
    public final void convertXpsToImage(String xpsPath, int dpi, String outputPath, int page, boolean smooth)
    {
        ExternalProcess process = new ExternalProcess();
        try
        {
            // The tool runs from its own folder: the working directory is the folder of
            // xps2ImagePath, and the file name is only the executable's name.
            String xps2ImageDir = EexecBase.getFullPath(ExecutableTools.xps2ImagePath);
            process.getStartInfo().setWorkingDirectory(EexecBase.getDirectoryName(xps2ImageDir));

            process.getStartInfo().setFileName(EexecBase.getFileName(xps2ImageDir));
            // Arguments are png, the page, the quoted input path, dpi, smooth and the quoted
            // output path. Input and output are made absolute because the child process resolves
            // relative paths against the tool folder set above.
            process.getStartInfo().setArguments(StringUtil.format("png {0} \"{1}\" {2} {3} \"{4}\""
                , page
                , EexecBase.getFullPath(xpsPath)
                , dpi
                , smooth
				, EexecBase.getFullPath(outputPath)));
            process.getStartInfo().setRedirectStandardOutput(false);
            process.getStartInfo().setCreateNoWindow(true);
            process.getStartInfo().setWindowStyle(ProcessWindowStyle.Hidden);
            process.start();
            // Blocks until the tool finishes; its exit code is not read here.
            process.waitForExit();
        }
        finally 
		{
			if (process != null)
			{
				process.dispose();
			}
        }
    }

    @Override
    public final boolean checkPptPresentation(String filePath)
    {
        boolean isValid = true;

        // The validator writes its report beside the input: for /d/deck.ppt the report path is
        // /d/deck.xml, made absolute.
        String xmlPath = EexecBase.getFullPath(StringUtil.format("{0}/{1}.xml"
            , EexecBase.getDirectoryName(filePath)
            , EexecBase.getFileNameWithoutExtension(filePath)));

        StringAccumulator arguments = new StringAccumulator();               
        arguments.append(" -l ");
        arguments.append(StringUtil.format("\"{0}\" ", xmlPath));
        arguments.append(StringUtil.concat("\"", filePath, "\""));

        ExternalProcess process = new ExternalProcess();

        try 
        {
            process.getStartInfo().setCreateNoWindow(false);
            process.getStartInfo().setFileName(bffValidatorPath);
            process.getStartInfo().setRedirectStandardOutput(false);
            process.getStartInfo().setArguments(arguments.toString());

            process.start();
            process.waitForExit();

            // Masking with 0xFFFFFFFFL and casting back to int keeps the 32-bit pattern, which is
            // what the hex case labels, as negative int literals, are compared against.
            switch((int)(0xFFFFFFFFL & process.getExitCode()))
            {
                // Exit 0 means the file is valid, and the report is deleted. For the two rejecting
                // codes below, the report is left on disk.
                case 0:
                    if(com.aspose.slides.internal.fy.FileStreamFactory.exists(xmlPath))
                    {
                        com.aspose.slides.internal.fy.FileStreamFactory.delete(xmlPath);
                    }
                    break;

                // These two codes are the only ones that mark the file invalid; they return false
                // instead of throwing.
                case 0xE0041270:
                    isValid = false;
                    break;

                case 0x80070057:
                    isValid = false;
                    break;

                // Any other code throws with the full command line and the code, both in decimal
                // and as hex.
                default:
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concat(StringUtil.format("Command line: \"{0} {1}\". Tool exit with code {2} 0x"
                        , bffValidatorPath
                        , arguments
                        , process.getExitCode()), IntegerHelper.format(process.getExitCode(), "X4")));

             }
        }
        finally
        {
			if (process != null)
			{
				process.dispose();
			}
        }

        return isValid;
    }

    /**
     * Reads the key once from license-key.txt in the validator's folder and caches it in
     * licenseKey; later calls reuse it even if pdfValidatorPath changes. For a command line X, the
     * result is X followed by -lk and the key in double quotes.
     */
    public static String appendLicenseKey(String cmdline)
    {
        if (licenseKey == null)
        {
            FileStream2 s = com.aspose.slides.internal.fy.FileStreamFactory.openRead(EexecBase.combine(EexecBase.getDirectoryName(pdfValidatorPath), "license-key.txt"));
			try
			{
				LicenseKeyReader licenseKeyReader = new LicenseKeyReader(s);
				// The reader and the stream are disposed in nested finally blocks, the reader
				// first, even when reading throws.
				try
				{
					licenseKey = licenseKeyReader.readLicenseKey();
				}
				finally
				{
					if (licenseKeyReader != null)
					{
						licenseKeyReader.dispose();
					}
				}
			}
			finally
			{
				if (s != null)
				{
					s.dispose();
				}
			}
        }

        return StringUtil.format("{0} -lk \"{1}\"", cmdline, licenseKey);
    }
}
