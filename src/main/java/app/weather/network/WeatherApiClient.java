package app.weather.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java.util.Objects;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WeatherApiClient
{

    public static final WeatherApiClient INSTANCE = new WeatherApiClient();

    /**
     * Builds a new client and API proxy on every call; INSTANCE caches neither.
     */
    public final WeatherApi createWeatherApi()
    {
        // Gson instance for the converter
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<TypeAdapterFactory> factories = new ArrayList<>();
        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        // Both factory lists are empty, so allFactories stays empty. If entries are added, user
        // factories come first in reverse order, then the hierarchy factories reversed.
        List<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        List<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        Gson gson = new GsonBuilder().setLenient().create();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs the full request and response bodies of every call.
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
        // The base URL ends in "/" so the relative paths in WeatherApi resolve under it.
        retrofitBuilder.baseUrl(app.settings.ServiceUrls.weather());
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        retrofitBuilder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        List<Converter.Factory> converterFactories = retrofitBuilder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Object api = retrofitBuilder.build().create(WeatherApi.class);
        Objects.requireNonNull(api, "retrofit.create(RetrofitInterface::class.java)");
        return (WeatherApi) api;
    }
}
