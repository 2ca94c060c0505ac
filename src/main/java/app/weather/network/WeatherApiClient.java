/*
 * Builds a Retrofit implementation of WeatherApi on an OkHttp client that logs traffic, using Gson
 * to turn JSON replies into the response classes. Each call to createWeatherApi assembles a fresh
 * Gson, client and Retrofit, so holding on to the returned instance avoids rebuilding them.
 */
package app.weather.network;

import java.util.List;

import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WeatherApiClient
{

    public static final WeatherApiClient INSTANCE = new WeatherApiClient();

    public final WeatherApi createWeatherApi()
    {
        // Gson instance for the converter
        Gson gson = new GsonBuilder().setLenient().create();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY makes the interceptor log request and response lines, headers and bodies for every
        // call.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (level == null)
        {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.setLevel(level);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Relative paths in WeatherApi resolve against this base URL, and Retrofit accepts a base
        // URL only if it ends with a slash.
        retrofitBuilder.baseUrl(app.settings.ServiceUrls.weather());
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        WeatherApi api = retrofitBuilder.build().create(WeatherApi.class);
        Objects.requireNonNull(api, "retrofit.create(RetrofitInterface::class.java)");
        return api;
    }
}
