package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.Reflection.ExceptionHandlingClause;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Provides access to the metadata for a method body in Microsoft intermediate language (MSIL).
 */
public final class MethodBody {

    /**
     * For internal use only.
     */
    private ExceptionHandlingClause[] exceptionClauses;

    /**
     * For internal use only.
     */
    private LocalVariableInfo[] localVariables;

    /**
     * For internal use only.
     */
    private byte[] il;

    /**
     * These fields are never set in this class, so the getters return false and 0 unless package
     * code assigns them.
     */
    private boolean initLocals;
    private int maxStack;
    private int codeSize;

    MethodBody() {
    }

    /**
     * Gets the list of exception-handling clauses that correspond to all exception-handling blocks in the method body.
     *
     * @return A generic list of ExceptionHandlingClause objects representing all exception-handling blocks in the method
     * body.
     */
    public IGenericList<ExceptionHandlingClause> getExceptionClauses() {
        // Always throws NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * Gets the list of local variables in the method body.
     *
     * @return A generic list of LocalVariableInfo objects representing the local variables of the method body.
     */
    public IGenericList<LocalVariableInfo> getLocalVariables() {
        throw new NotImplementedException();
    }


    /**
     * Gets a value indicating whether the local variables in the method body are initialized to zero.
     *
     * @return true if the local variables in the method body are initialized to zero; otherwise, false.
     */
    public boolean getInitLocals() {
        return initLocals;
    }

    /**
     * Gets the maximum number of items on the operand stack when the method is executing.
     *
     * @return The maximum number of items on the operand stack.
     */
    public int getMaxStackSize() {
        return maxStack;
    }

    /**
     * For internal use only.
     *
     * @return The code size in bytes.
     */
    public int getCodeSize() {
        return codeSize;
    }

    /**
     * For internal use only.
     *
     * @return The intermediate language bytes of the method body.
     */
    public byte[] getILBytes() {
        // Returns the stored array itself, so changes by the caller show here; it is null unless
        // assigned.
        return il;
    }
}
