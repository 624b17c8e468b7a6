/*
 * Lets Retrofit read and write bodies of the exact type String as plain text. Responses are read
 * whole and closed; request strings become text/plain UTF-8 bodies. The check is for String
 * itself, so types such as CharSequence are declined. The private constructor leaves create() as
 * the only way to get an instance.
 */
package com.sollevia.retrofitutilskt.converter.string

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts String request and response bodies as plain text; every other type is declined, so the
 * next factory (Gson) takes it.
 */
class StringConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (type != String::class.java) return null
        // use closes the body even when string() throws.
        return Converter<ResponseBody, String> { body -> body.use { it.string() } }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        if (type != String::class.java) return null
        return Converter<String, RequestBody> { value -> RequestBody.create(MEDIA_TYPE, value) }
    }

    companion object {
        private val MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8")

        fun create(): StringConverterFactory = StringConverterFactory()
    }
}
