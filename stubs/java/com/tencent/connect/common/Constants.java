/*
 * Stand-in for com.tencent.connect.common.Constants (the QQ open SDK, not served by any
 * registry): the request codes the stand-in Tencent starts QQ with, and the result extras that
 * Tencent.onActivityResultData reads.
 */
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** The JSON text of a completed request. */
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
}
