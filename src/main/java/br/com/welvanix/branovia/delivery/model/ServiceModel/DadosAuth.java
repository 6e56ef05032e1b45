/*
 * Read-only holder for the authentication block nested in RetornoWS: token, expiry, server date
 * and app version, all kept as raw strings. It has no setters, so Gson fills it by reflection, and
 * the @SerializedName keys keep the JSON names fixed even if a field is renamed.
 */
package br.com.welvanix.branovia.delivery.model.ServiceModel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DadosAuth {
    @SerializedName("Token")
    private String Token;
    @SerializedName("Expires")
    private String Expires;
    @SerializedName("ServerDate")
    private String ServerDate;
    @SerializedName("AppVersion")
    private String AppVersion;

    public String getToken() {
        return Token;
    }

    public String getExpires() {
        return Expires;
    }

    public String getServerDate() {
        return ServerDate;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    @Override
    public String toString() {
        return "DadosAuth{" +
                "Token='" + Token + '\'' +
                ", Expires=" + Expires +
                ", ServerDate=" + ServerDate +
                ", AppVersion='" + AppVersion + '\'' +
                '}';
    }
}
