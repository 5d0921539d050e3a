package ru.http;

import androidx.core.util.Pair;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ru.brisarex.exceptions.HttpException;

/**
 * The app's one HTTP client. Reached as Http.instance or Http.getInstance().
 */
@SuppressWarnings("unused")
public class Http {
    public static final Http instance = new Http();

    public static Http getInstance() {
        return instance;
    }

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Shared by every Retrofit service of the app.
     */
    public OkHttpClient getClient() {
        return client;
    }

    public String performPost(String url) throws IOException, HttpException {
        return performPost(url, null);
    }

    /**
     * POSTs the pairs as an url-encoded form and returns the answer's body. A pair without a name
     * is skipped, a null value is sent empty. An unsuccessful status throws HttpException.
     */
    public String performPost(String url, List<Pair<String, String>> params) throws IOException, HttpException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Pair<String, String> pair : params) {
                if (pair != null && pair.first != null)
                    form.add(pair.first, pair.second == null ? "" : pair.second);
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful())
                throw new HttpException("Ошибка сервера: " + response.code() + " " + response.message());
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }
}
