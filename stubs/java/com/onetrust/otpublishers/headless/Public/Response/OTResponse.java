/*
 * Stand-in for the OneTrust consent SDK's response of its data load (the SDK is not served).
 */
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final int responseCode;
    private final String message;

    public OTResponse(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OTResponse{responseCode=" + responseCode + ", message='" + message + "'}";
    }
}
