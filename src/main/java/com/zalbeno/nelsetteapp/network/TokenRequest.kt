package com.zalbeno.nelsetteapp.network

import androidx.annotation.Keep

/**
 * Модель, описывающая данные для авторизации пользователя.
 */
@Keep
data class TokenRequest(
    val username: String,
    val password: String
)
