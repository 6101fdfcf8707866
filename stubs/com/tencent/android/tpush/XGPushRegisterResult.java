// Stand-in for the Tencent TPNS push SDK (not served here): only the members this app calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(String token) {
        // Keeps only the token, unlike the SDK's result, which carries more fields.
        this.token = token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
