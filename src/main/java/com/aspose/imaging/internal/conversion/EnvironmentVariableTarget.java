package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 Specifies the location where an environment variable is stored or retrieved.
 */
public final class EnvironmentVariableTarget extends Enum {
    private EnvironmentVariableTarget() {

    }

    static {
        // The registered values must stay equal to the int constants below.
        Enum.register(new SimpleEnum(EnvironmentVariableTarget.class, Integer.class) {
            {
                addConstant("Process", 0x00);
                addConstant("User", 0x01);
                addConstant("Machine", 0x02);
            }
        });
    }

    /**
     * The environment variable is stored or retrieved from the environment
     * block associated with the current process.
     */
    public static final int Process = 0x00;

    /**
     * The environment variable is stored or retrieved from the user
     * environment block reserved for the current user.
     */
    public static final int User = 0x01;

    /**
     * The environment variable is stored or retrieved from the local computer
     * environment block reserved for all users.
     */
    public static final int Machine = 0x02;
}
