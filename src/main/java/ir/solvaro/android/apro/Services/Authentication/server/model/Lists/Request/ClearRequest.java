/*
 * Gson request body holding a single token, which Gson writes and reads under the JSON key
 * "old_token".
 */
package ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request;

import com.google.gson.annotations.SerializedName;

public class ClearRequest {

    @SerializedName("old_token")
    private String oldToken;

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

}
