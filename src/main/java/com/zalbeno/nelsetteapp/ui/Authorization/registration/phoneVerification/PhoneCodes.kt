/*
 * Names a list of PhoneCodesItem entries as its own type, and @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification

import androidx.annotation.Keep

@Keep
class PhoneCodes : ArrayList<PhoneCodesItem>()
