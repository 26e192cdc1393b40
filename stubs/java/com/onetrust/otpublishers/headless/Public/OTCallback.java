/*
 * Stand-in for the OneTrust consent SDK's init callback (the SDK, com.onetrust.cmp:native-sdk, is not
 * served). See OTPublishersHeadlessSDK.
 */
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
