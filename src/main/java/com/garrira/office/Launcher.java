/*
 * Command-line entry that takes a command word and its positional arguments and passes them to the
 * matching import, export, shape or Word conversion. Each command prints one line, "status=<n>
 * message=<text>", and the process exits with 0 when the status is 0 and with 1 otherwise.
 */
package com.garrira.office;

import com.garrira.office.convertor.DesktopConvertInfo;
import com.garrira.office.convertor.DesktopConvertResult;
import com.garrira.office.convertor.ShapeConvertor;
import com.garrira.office.desktop.DesktopExcelExport;
import com.garrira.office.desktop.DesktopExcelImport;
import com.garrira.office.desktop.DesktopExportInfoBuilder;
import com.garrira.office.desktop.DesktopImportInfoBuilder;
import com.garrira.office.excel.framework.common.ResponseResult;
import com.garrira.office.shark.WordConverter;

import java.io.File;
import java.util.UUID;

/**
 * Start of the desktop application's part: a command word plus paths, through the existing entry points.
 */
public class Launcher {

    /**
     * The text printed when no arguments are given and after an unknown command.
     */
    private static final String USAGE = String.join("\n",
            "usage: java -cp <classpath> com.garrira.office.Launcher <command> <args>",
            "  import <book.xlsx> <out garrira file> [password] [lang, default en]",
            "  export <garrira file> <out.xlsx> [password] [lang, default en]",
            "  convert-shape <deck.pptx> <output folder holding convert.tmp>",
            "  word-import <doc.docx> <out.json>",
            "  word-export <changeset.json> <out.docx>");

    public static void main(String[] args) throws Exception {
        // With no arguments the method prints the usage and returns without calling System.exit.
        if (args.length == 0) {
            System.out.println(USAGE);
            return;
        }
        int status;
        switch (args[0]) {
            case "import":
                // Missing path or password arguments become null through arg. The language
                // defaults to "en" when there is no fifth argument, and each run gets a fresh
                // random request id.
                status = print(DesktopExcelImport.execute(DesktopImportInfoBuilder.newBuilder()
                        .offline(true)
                        .inputOfficeFilePath(arg(args, 1))
                        .garriraFilePath(arg(args, 2))
                        .loadPassword(arg(args, 3))
                        .lang(args.length > 4 ? args[4] : "en")
                        .requestId(UUID.randomUUID().toString())
                        .build()));
                break;
            case "export":
                // The mirror of import, with a garrira file as input and an xlsx file as output, a
                // save password and the same defaults.
                status = print(DesktopExcelExport.execute(DesktopExportInfoBuilder.newBuilder()
                        .offline(true)
                        .garriraFilePath(arg(args, 1))
                        .outputOfficeFilePath(arg(args, 2))
                        .savePassword(arg(args, 3))
                        .lang(args.length > 4 ? args[4] : "en")
                        .requestId(UUID.randomUUID().toString())
                        .build()));
                break;
            case "convert-shape":
                // The second argument is the output folder, and the tool prints the status and
                // message from the result.
                DesktopConvertResult converted = ShapeConvertor.convertShape(new DesktopConvertInfo(arg(args, 1), arg(args, 2)));
                status = print(converted.getStatus(), converted.getMessage());
                break;
            case "word-import":
                // Both Word commands read the first path and write the second, and both report
                // through the same print path as the other commands.
                WordConverter.Result imported = WordConverter.importDocx(new File(arg(args, 1)), new File(arg(args, 2)));
                status = print(imported.getStatus(), imported.getMessage());
                break;
            case "word-export":
                WordConverter.Result exported = WordConverter.exportDocx(new File(arg(args, 1)), new File(arg(args, 2)));
                status = print(exported.getStatus(), exported.getMessage());
                break;
            default:
                System.err.println("unknown command: " + args[0]);
                System.out.println(USAGE);
                // Status 2 marks an unknown command, and it still ends as exit code 1.
                status = 2;
        }
        // Every non-zero status, 1 and 2 included, is reduced to exit code 1.
        System.exit(status == 0 ? 0 : 1);
    }

    /**
     * Returns the argument at the index, or null when there are too few arguments, so optional
     * arguments need no bounds checks.
     */
    private static String arg(String[] args, int index) {
        return index < args.length ? args[index] : null;
    }

    private static int print(ResponseResult result) {
        return print(result.getStatus(), result.getMessage());
    }

    /**
     * For example, status 0 with message "ok" prints "status=0 message=ok" and returns 0.
     */
    private static int print(int status, String message) {
        System.out.println("status=" + status + " message=" + message);
        return status;
    }
}
