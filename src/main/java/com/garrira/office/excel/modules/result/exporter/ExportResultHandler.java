/*
 * Writes the finished workbook after the export resolves and records where it went in the
 * response. For local output it writes to the configured path, encrypting it when a save password
 * is set and converting it when a target format is given, and returns that path. Otherwise it
 * writes a temporary file, uploads it and returns the upload path, deleting the temporary file
 * whether or not the upload worked. The creator property is set before either write, so both
 * outputs carry it.
 */
package com.garrira.office.excel.modules.result.exporter;

import com.garrira.office.excel.common.convert.FileConverter;
import com.garrira.office.excel.common.exception.BizException;
import com.garrira.office.excel.common.upload.UploadInfo;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.UploadUtils;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.model.ResultDataBuilder;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.Asserts;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.TempFile;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

public class ExportResultHandler implements ResolveListener {
	/**
	 * Byte threshold checked against the temp file's length when an upload fails. At or above it,
	 * the failure is wrapped as BizException with code 201; below it, the original exception is
	 * rethrown.
	 */
	private static long FIXED_FILE_LENGTH = 20971520L;

	@Override
	@SneakyThrows
	public void afterExcelResolve(@NotNull ExportContext context) {
		ExportParams params = context.getParams();
		ExportData exportData = context.getResponse();

		// Assumes the export built a streaming workbook. The XSSFWorkbook behind it gives the
		// macro flag and the document properties.
		SXSSFWorkbook sXSSFWorkbook = (SXSSFWorkbook) context.getWorkbook();
		XSSFWorkbook xSSFWorkbook = sXSSFWorkbook.getXSSFWorkbook();
		this.setCreator(xSSFWorkbook, context.getParams().getConfig());

		// The extension follows the macro flag. It names the temp file and the uploaded file, and
		// it is passed to the converter as the source format.
		String fileFormat = xSSFWorkbook.isMacroEnabled() ? ".xlsm" : ".xlsx";
		// out file to local disk
		if (context.getParams().getConfig().isLocalOutput()) {
			File out = new File(context.getParams().getConfig().getOutputPath());
			String savePassword = params.getConfig().getSavePassword();
			try (FileOutputStream outputStream = new FileOutputStream(out)) {
				if (StringUtils.isBlank(savePassword)) {
					context.getWorkbook().write(outputStream);
				} else {
					// A save password writes the workbook encrypted (agile), the kind the import
					// decrypts with its load password.
					try (POIFSFileSystem fs = new POIFSFileSystem()) {
						// The plain workbook is written into the encryptor's data stream inside a
						// new POIFS container. That stream must be closed before writeFilesystem,
						// because closing it completes the encrypted package.
						Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
						encryptor.confirmPassword(savePassword);
						try (OutputStream dataStream = encryptor.getDataStream(fs)) {
							context.getWorkbook().write(dataStream);
						}
						fs.writeFilesystem(outputStream);
					}
				}
			}
			// Conversion works on the file already written at the output path. The URL reported
			// afterwards is still out's path.
			if (StringUtils.isNotBlank(params.getConfig().getTargetFormat())) {
				FileConverter.convert(context.getParams().getConfig().getOutputPath(),
						params.getConfig().getTargetFormat(), fileFormat);
			}
			exportData.setData(ResultDataBuilder.create().url(out.getPath()).build());
		} else {
			File file = TempFile.createTempFile("export-xlsx-", fileFormat);
			try (FileOutputStream outputStream = new FileOutputStream(file)) {
				sXSSFWorkbook.write(outputStream);
			}
			// The timer starts after the temp file is written, so the logged time covers the
			// upload only.
			long beginTime = System.currentTimeMillis();
			long fileSize = file.length();
			try {
				// upload the temp file
				UploadInfo uploadInfo = UploadInfo.builder()
						.fileName(params.getConfig().getFileNamePrefix() + fileFormat).file(file)
						.fileGuid(context.getParams().getConfig().getGuid())
						.userId(context.getParams().getUserId())
						.setServiceHost(context.getParams().getConfig().getServiceHost())
						.requestId(context.getParams().getRequestId()).build();
				String path = UploadUtils.uploadFile(uploadInfo);
				// A blank path fails this check and goes through the same catch as any other
				// upload error.
				Asserts.check(TextUtils.isNotBlank(path), "upload file failed.");

				if (ConfigUtils.isFileUrlMode()) {
					exportData.setData(ResultDataBuilder.create().url("file://" + path).build());
				} else {
					exportData.setData(ResultDataBuilder.create().url(path).size(fileSize).build());
				}
			} catch (Exception e) {
				// The file still exists here because it is deleted only in the finally block.
				if (file.length() >= FIXED_FILE_LENGTH) {
					throw new BizException(201, e);
				} else {
					throw e;
				}
			} finally {
				// Runs on both success and failure. A failed delete is only logged, so it never
				// hides the upload's own exception.
				boolean isDeletedFile = file.delete();
				if (!isDeletedFile) {
					context.logWarn(this.getClass(), String.format("delete tmp file failed, guid :%s , requestId: %s",
							context.getParams().getConfig().getGuid(),
							context.getParams().getConfig().getRequestId()));
				}
				context.logInfo(this.getClass(), "upload time : " + (System.currentTimeMillis() - beginTime) + "|"
						+ fileSize);
			}
		}
	}

	/**
	 * The creator changes only when the config asks for it. It is read from "excel.creator" with
	 * an empty default, so a missing setting sets an empty creator. The same workbook is returned.
	 */
	public XSSFWorkbook setCreator(XSSFWorkbook xSSFWorkbook, ExportConfig exportConfig) {
		if (exportConfig.isSetCreator()) {
			String serviceName = ConfigUtils.getConfig("excel.creator", "");
			xSSFWorkbook.getProperties().getCoreProperties().setCreator(serviceName);
		}
		return xSSFWorkbook;
	}
}
