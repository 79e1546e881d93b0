// Stand-in for the VK Android SDK (com.vk.sdk.api): the error a failed or cancelled login reports.
package com.vk.sdk.api;

public class VKError {

    public static final int VK_API_ERROR = -101;
    public static final int VK_CANCELED = -102;

    public int errorCode;

    public VKError(int errorCode) {
        this.errorCode = errorCode;
    }
}
