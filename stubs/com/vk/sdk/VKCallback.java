// Stand-in for the VK Android SDK (com.vk.sdk): the callback VKSdk.onActivityResult answers.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT_DATA> {

    void onResult(RESULT_DATA res);

    void onError(VKError error);
}
