/*
 * Wraps one final success flag, fixed at construction and read through isSuccess.
 */
package com.fenranex.mup004.event;

public class DownloadResult {

    public final boolean success;

    public DownloadResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
