/*
 * Connects Retrofit to the app's Gson setup. Request and response bodies are both converted with
 * the Gson held by JsonMapper, so its type adapters and escaping settings apply in both
 * directions.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonMapper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter over the app's JSON mapper.
 */
public final class JsonConverterFactory extends Converter.Factory {
    public final GsonConverterFactory factory;

    public JsonConverterFactory(JsonMapper jsonMapper) {
        // GsonConverterFactory answers for every type, so factories added to Retrofit after this
        // one are never asked.
        this.factory = GsonConverterFactory.create(jsonMapper.gson);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return this.factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return this.factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
