/*
 * Stand-in for the DaData client library (ru.slartus.dadata.api.Api): only getAddress and the response
 * members the app reads. It asks the replacement server's suggestion endpoint
 * (system property dadata.url, default http://localhost:18080/suggestions/address).
 */
package ru.slartus.dadata.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import io.reactivex.Single;
import java.io.IOException;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Api {
    private static final OkHttpClient client = new OkHttpClient();

    /** Address suggestions for the query, sent with the API token. */
    public static Single<AddressResponse> getAddress(String token, String query) {
        return Single.fromCallable(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("query", query);
            Request request = new Request.Builder()
                    .url(System.getProperty("dadata.url", "http://localhost:18080/suggestions/address"))
                    .header("Authorization", "Token " + token)
                    .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("dadata: HTTP " + response.code());
                return new Gson().fromJson(response.body().string(), AddressResponse.class);
            }
        });
    }

    public static class AddressResponse {
        @SerializedName("suggestions")
        public List<Suggestion> addressSuggestions;
    }

    public static class Suggestion {
        @SerializedName("data")
        public Address address;
    }

    public static class Address {
        public String street;
    }
}
