package com.zalbeno.nelsetteapp.Notifications

import androidx.annotation.Keep

/**
 * Response payload with the notifications list and its counters.
 */
@Keep
data class NotificationsResponse(
    val count: Int?,
    val items: List<Notification>?,
    val unreadCount: Int?
)
