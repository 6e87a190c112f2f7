/*
 * Decodes the JSON error body of a failed request, either into a message to display (with a
 * fallback) or into a yes-or-no test on its fields.
 */
package com.zalbeno.nelsetteapp.network

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The JSON body of a failed request.
 */
@Keep
data class ErrorResponse(
    val message: String?,
    val error: String?,
    val code: String?
) {
    companion object {
        /**
         * Malformed or wrongly shaped text becomes null instead of throwing, and each call builds
         * a new Gson.
         */
        private fun parse(text: String): ErrorResponse? =
            try {
                Gson().fromJson(text, ErrorResponse::class.java)
            } catch (e: JsonParseException) {
                null
            }

        /**
         * The body's message, or the fallback when the body has none or is not such JSON.
         */
        fun print(text: String, fallback: String): String =
            parse(text)?.message?.takeIf { it.isNotBlank() } ?: fallback

        /**
         * This is false whenever parsing fails, so condition only ever sees a decoded body.
         */
        fun matches(text: String, condition: (ErrorResponse) -> Boolean): Boolean =
            parse(text)?.let(condition) ?: false
    }
}
