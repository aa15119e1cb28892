/*
 * Outcome holder that encode writes into; code starts at ResultCode.success.
 */
package com.aspose.imaging.internal.emfstate2;

public class RecordStatus
{
    public int code;
    
    public RecordStatus()
    {
        this.code = ResultCode.success;
    }
}
