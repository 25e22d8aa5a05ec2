package be.bravevia.plopsa.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Client-credentials body of the token request. Only read when Gson serializes it.
 */
public class ApiClientSO
{
    @SerializedName("client_id")
    private String clientId;

    @SerializedName("client_secret")
    private String clientSecret;

    @SerializedName("grant_type")
    private String grantType;

    public ApiClientSO(String clientId, String clientSecret, String grantType) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.grantType = grantType;
    }

}
