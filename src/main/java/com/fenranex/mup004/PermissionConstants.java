package com.fenranex.mup004;

/**
 * 权限配置类
 */

public final class PermissionConstants {

    /**
     * 极光推送权限
     */
    public static final class JPushPermission {
        /**
         * 推送消息权限
         */
        public static final String messagePermission = "com.fenranex.mup004.permission.JPUSH_MESSAGE";
    }


}
