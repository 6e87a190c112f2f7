/*
 * Named event with an optional Payload; @Keep preserves its names under code shrinking.
 */
package com.zalbeno.nelsetteapp

import androidx.annotation.Keep

@Keep
data class WebViewEvent(
    val name: String?,
    val payload: Payload?
)
