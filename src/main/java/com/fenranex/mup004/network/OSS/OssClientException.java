/*
 * Wraps OSS client errors so that a message and an optional cause travel together with a
 * cancellation flag, which isCanceledException reports.
 */
package com.fenranex.mup004.network.OSS;

import com.alibaba.sdk.android.oss.ClientException;

/**
 * ClientException derivation with a public default constructor; messages get an "[ErrorMessage]: " prefix.
 */
class OssClientException extends ClientException {
    /**
     * Stays false unless the three-argument constructor sets it; the message-and-cause constructor
     * passes false explicitly.
     */
    private Boolean cancelled = false;

    public OssClientException() {
        super();
    }

    public OssClientException(String message) {
        super("[ErrorMessage]: " + message);
    }

    public OssClientException(String message, Throwable cause, Boolean isCancelled) {
        super("[ErrorMessage]: " + message, cause);
        this.cancelled = isCancelled;
    }

    public OssClientException(Throwable cause) {
        super(cause);
    }

    public OssClientException(String message, Throwable cause) {
        this(message, cause, false);
    }

    @Override
    public Boolean isCanceledException() {
      return cancelled;
    }

    @Override
    public String getMessage() {
        String base = super.getMessage();
        // With a cause, the cause's message goes on its own line above the superclass message,
        // e.g. cause "timeout" with base "B" gives "timeout\nB".
        if ( getCause() != null ){
            base = getCause().getMessage() + "\n" + base;
        }
        return base;
    }
}
