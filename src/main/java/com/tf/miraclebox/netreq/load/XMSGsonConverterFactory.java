/*
 * A single Gson made in create() is shared by every converter this factory hands out.
 */
package com.tf.miraclebox.netreq.load;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every reply through XMSGsonResBodyConverter (the server's encrypted envelope).
 */
public final class XMSGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private XMSGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static XMSGsonConverterFactory create() {
        return new XMSGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This never returns null, so no factory added after it is asked about response bodies.
        // Request bodies get the base class's null and fall to other factories.
        return new XMSGsonResBodyConverter<>(gson, type);
    }
}
