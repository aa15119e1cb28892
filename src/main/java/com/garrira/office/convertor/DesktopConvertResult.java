/*
 * An immutable status and message pair from a shape conversion. Launcher prints both and turns any
 * non-zero status into exit code 1.
 */
package com.garrira.office.convertor;

/**
 * 形状转换结果：状态 0 为成功，1 为失败并带有错误信息
 */
public class DesktopConvertResult {

    private final int status;

    private final String message;

    public DesktopConvertResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
