package com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.auth.AuthViewModel
import app.registration.ResendCodeClickListener
import app.registration.ResendCountdownTimer
import app.registration.SmsInjectedProvider
import app.registration.SmsVerificationObserver
import app.util.hideKeyboard
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.zalbeno.nelsetteapp.R
import com.zalbeno.nelsetteapp.network.TokenRequest
import helpers.KeyboardUtils
import messaging.handleSmsMessage
import messaging.smsCodes
import org.koin.android.ext.android.inject
import preferences.PreferenceStore
import screens.SmsVerificationBinding
import ui.authorization.verification.SignUpViewModel

/**
 * The fragment inflates the layout passed to its constructor, so onViewCreated only has to bind
 * it.
 */
class SmsVerificationFragment : Fragment(R.layout.fragment_sms_verification) {
    /**
     * Set in onViewCreated and cleared in onDestroyView so no view is held after destruction. The
     * !! uses below assume the view exists.
     */
    @JvmField var binding: SmsVerificationBinding? = null
    @JvmField val authViewModel = lazy { SmsInjectedProvider(this, 1).invoke() as SignUpViewModel }
    @JvmField val codeViewModel = lazy { SmsInjectedProvider(this, 2).invoke() as AuthViewModel }
    @JvmField val appContextProvider = lazy(SmsInjectedProvider(this, 0))
    /**
     * Resolved lazily without locking. It is read only from verifyCode, which runs on a click.
     */
    private val preferencesHolder by inject<PreferenceStore>(mode = LazyThreadSafetyMode.NONE)
    @JvmField var url: String? = "https://app-backend.example/"
    @JvmField var timer: ResendCountdownTimer? = null
    private var tokenRequest: TokenRequest? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Restart the timer when the fragment resumes
        timer?.start()
    }

    override fun onPause() {
        super.onPause()
        // Stop the timer when the fragment pauses
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Инициализация binding
        binding = SmsVerificationBinding.bind(view)

        // Получение данных (логина и пароля) из Arguments для авторизации
        val login = arguments?.getString("LOGIN_KEY", "") ?: ""
        // Missing arguments become empty strings, never null.
        val password = arguments?.getString("PASSWORD_KEY", "") ?: ""
        tokenRequest = TokenRequest(login, password)

        // Настройка клиента SMS Retriever
        val client = SmsRetriever.getClient(requireActivity())
        // Listens for one matching SMS. The result arrives as an SMS_RETRIEVED_ACTION broadcast
        // handled by MySMSBroadcastReceiver.
        val task = client.startSmsRetriever()
        // Both listeners are empty, so a failure to start gives no feedback and the code must be
        // typed.
        task.addOnSuccessListener {
            // Success: SMS Retriever API started successfully
        }
        task.addOnFailureListener {
            // Failure: SMS Retriever API could not be started
        }

        // Наблюдение за изменениями в данных аутентификации
        authViewModel.value.loadingState.statusLiveData().observe(viewLifecycleOwner, SmsVerificationObserver(this, 0))
        authViewModel.value.loadingState.eventLiveData().observe(viewLifecycleOwner, SmsVerificationObserver(this, 1))
        codeViewModel.value.loadingState.eventLiveData().observe(viewLifecycleOwner, SmsVerificationObserver(this, 1))
        codeViewModel.value.state.observe(viewLifecycleOwner, SmsVerificationObserver(this, 2))

        // Наблюдение за изменениями в данных верификации SMS
        authViewModel.value.verificationResponse.observe(viewLifecycleOwner) { response ->
            response.onSuccess { data ->
                binding?.codeEditText?.setText(data?.code.toString())
                // If data or its code is null, toString() puts the text "null" into the field.
                val message = "Ваша заявка изменена.\nПринята на верификацию."
                val title = "Верификация прошла"
                codeStatusDialog(requireContext(), message, title ).show()
            }

            // A failure shows both a toast and a dialog.
            response.onFailure { error ->
                Toast.makeText(
                    requireContext(),
                    error.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                val message = "Код не верен"
                val title = "Код не верен"
                codeStatusDialog(requireContext(), message, title ).show()
            }
        }

        // Наблюдение за ошибками EditText
        authViewModel.value.error.observe(viewLifecycleOwner) { error ->
            binding?.codeEditText?.error = error
        }

        // onResume runs after this and starts it: a second start() would add a second tick chain.
        timer =
            ResendCountdownTimer(this)
        KeyboardUtils.focusField(binding!!.codeEditText)

        // Устанавливаем клик-лисенеры для кнопок
        binding!!.verifyButton.setOnClickListener(ResendCodeClickListener(this, 0))
        binding!!.resendButton.setOnClickListener(ResendCodeClickListener(this, 1))
        // A code read from a retrieved SMS fills the field.
        smsCodes.observe(viewLifecycleOwner) { binding?.codeEditText?.setText(it) }


        // Any edit clears the error set from codeViewModel.error.
        binding!!.codeEditText.addTextChangedListener {
            // Очищаем подсказку об ошибке
            binding?.codeEditText?.error = null
        }
    }


    /**
     * функция проверки кода
     */
    fun verifyCode() {
        hideKeyboard(requireActivity(), this)

        // Once the code has passed, the callback cancels the countdown and logs in with the phone
        // and password of the registration.
        authViewModel.value.verifyCodeRequest(
            binding!!.codeEditText.text.toString(),
            preferencesHolder.preferences.getString("ffasf683uhw72bjhf", "") ?: ""
        ) {
            timer?.cancel()
            codeViewModel.value.login(tokenRequest!!)
        }
    }

    /**
     * Класс с обсервером смс пришедшей от бэка
     */
    class MySMSBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                // Throws if the broadcast carries no extras.
                val extras = intent.extras!!
                // A null status or any other status code falls through the when and is ignored.
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // The cast throws if a SUCCESS broadcast has no message.
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        handleSmsMessage(message)
                    }

                    // A timeout is delivered when no matching SMS arrived while listening.
                    CommonStatusCodes.TIMEOUT -> {
                        // A timeout usually carries no message
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                        if (message != null) {
                            handleSmsMessage(message)
                        }
                    }
                }
            }
        }
    }

}
