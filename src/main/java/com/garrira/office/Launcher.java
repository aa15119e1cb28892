package com.garrira.office;

/**
 * Start of the desktop application's part: a command word plus paths, through the existing entry points.
 */
public class Launcher {

    private static final String USAGE = String.join("\n",
            "usage: java -cp <classpath> com.garrira.office.Launcher <command> <args>");

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println(USAGE);
            return;
        }
        System.err.println("unknown command: " + args[0]);
        System.out.println(USAGE);
        System.exit(2);
    }
}
