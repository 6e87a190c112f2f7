/*
 * Nullable url and text pair; @Keep stops shrinking from removing or renaming it.
 */
package com.zalbeno.nelsetteapp

import androidx.annotation.Keep

@Keep
data class Payload(
    val url: String?,
    val text: String?
)
