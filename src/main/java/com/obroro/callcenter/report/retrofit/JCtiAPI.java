package com.obroro.callcenter.report.retrofit;

import com.obroro.callcenter.report.retrofit.service.ICallCenterApi;
import com.obroro.callcenter.report.retrofit.service.ICtiAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Service
public class JCtiAPI {
    @Value("${cti.url}")
    private String urlCti;

    @Value("${call-center-api.url}")
    private String urlCCApi;

    @Bean
    public ICtiAPI getCtiApi(){
        // A slow CTI endpoint fails after 5 seconds of connecting or of waiting for data, rather
        // than blocking its caller.
        OkHttpClient ok = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.
                Builder().
                baseUrl("http://"+ urlCti).
                addConverterFactory(GsonConverterFactory.create()).
                client(ok).
                build();

        return retrofit.create(ICtiAPI.class);
    }

    @Bean
    public ICallCenterApi getCCApi(){
        // This client has the same timeouts as the CTI one but is a separate instance, so changing
        // one leaves the other alone.
        OkHttpClient ok = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.
                Builder().
                baseUrl("http://" + urlCCApi).
                addConverterFactory(GsonConverterFactory.create()).
                client(ok).
                build();

        return retrofit.create(ICallCenterApi.class);
    }
}
