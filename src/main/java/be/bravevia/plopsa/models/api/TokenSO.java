package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

public class TokenSO
{

    @SerializedName("access_token") private String accessToken;
    /**
     * Token lifetime in seconds, as in OAuth 2.0 expires_in.
     */
    @SerializedName("expires_in") private int expires;
    @SerializedName("token_type") private String tokenType;

    public String getFormattedAccessToken()
    {
        // Only the exact lowercase "bearer" type gets the "Bearer " prefix; other types return the
        // token unchanged. The stored token itself stays as it came, so each call gives the same.
        String formattedAccessToken = accessToken;
        switch (tokenType)
        {
        case "bearer":
            formattedAccessToken = String.format("Bearer %s", accessToken);
            break;
        default:
            break;

        }

        return formattedAccessToken;
    }

    public int getExpires()
    {
        return expires;
    }

    public String getTokenType()
    {
        return tokenType;
    }
}
