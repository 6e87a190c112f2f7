package com.zalbeno.nelsetteapp.Notifications

import androidx.annotation.Keep

/**
 * Represents one user-facing notification item.
 */
@Keep
data class Notification(
    val createdAt: String?,
    val link: String?,
    val linkText: String?,
    val readAt: String?,
    val text: String?,
    val title: String?
)
