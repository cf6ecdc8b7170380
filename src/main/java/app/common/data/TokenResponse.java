/*
 * Sign-in reply; SerializedName maps snake_case JSON keys onto these camelCase fields.
 */
package app.common.data;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("expires_in")
    public String expiresIn;
}
