package app.weather.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import r.c.d.a0;
import r.c.d.c;
import r.c.d.c0.o;
import r.c.d.j;
import r.c.d.x_2;

import x.y_2;

import z.e;
import z.q_2;

public final class WeatherApiClient
{

    public static final WeatherApiClient INSTANCE = new WeatherApiClient();

    /**
     * Builds a new client and API proxy on every call; INSTANCE caches neither.
     */
    public final WeatherApi createWeatherApi()
    {
        // Gson instance for the converter
        o excluder = o.h;
        x_2 longSerializationPolicy = x_2.DEFAULT;
        c fieldNamingPolicy = c.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List<a0> hierarchyFactories = new ArrayList<>();
        // Both factory lists are empty, so allFactories stays empty. If entries are added, user
        // factories come first in reverse order, then the hierarchy factories reversed.
        List<a0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        List<a0> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        j gson = new j(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        x.m0.a loggingInterceptor = new x.m0.a();
        // BODY logs the full request and response bodies of every call.
        x.m0.a.a_2 level = x.m0.a.a_2.BODY;
        if (level == null)
        {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.b_3 = level;

        y_2.b clientBuilder = new y_2.b();
        clientBuilder.e.add(loggingInterceptor);
        y_2 client = new y_2(clientBuilder);

        z.o.b retrofitBuilder = new z.o.b();
        // The base URL ends in "/" so the relative paths in WeatherApi resolve under it.
        retrofitBuilder.a("https://api.openweathermap.org/");
        q_2.a(client, "client == null");
        q_2.a(client, "factory == null");
        retrofitBuilder.b = client;
        z.r.a.a converterFactory = new z.r.a.a(gson);
        List<e.a> converterFactories = retrofitBuilder.d;
        q_2.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        Object api = retrofitBuilder.a().a(WeatherApi.class);
        w.h.a.c.a(api, "retrofit.create(RetrofitInterface::class.java)");
        return (WeatherApi) api;
    }
}
