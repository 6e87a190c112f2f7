/*
 * Holds the registration state shared between screens in LiveData and loads the phone code list
 * when asked; the list arrives through launchRequest, which runs the call under
 * ErrorMapper.safeCall.
 */
package ui.authorization.verification

import androidx.lifecycle.MutableLiveData
import app.util.RequestViewModel
import app.util.launchRequest
import com.zalbeno.nelsetteapp.ui.Authorization.registration.RegistrationForm
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodes
import com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification.PhoneCodesItem
import network.errors.ErrorMapper

/**
 * The registration form as the registration screens fill it, shared by the activity, with the
 * phone codes to pick from.
 */
class LoginViewModel(val repository: AuthUseCase) : RequestViewModel() {
    /**
     * Starts with a fresh RegistrationForm, so observers never see null here.
     */
    @JvmField val registrationForm = MutableLiveData(RegistrationForm())
    @JvmField val selectedPhoneCode = MutableLiveData<PhoneCodesItem>()
    val phoneCodes = MutableLiveData<PhoneCodes>()

    fun loadPhoneCodes() =
        launchRequest(this, { ErrorMapper.safeCall { repository.authApi.getPhoneCodes() } }, { phoneCodes.value = it as PhoneCodes }, 0)
}
