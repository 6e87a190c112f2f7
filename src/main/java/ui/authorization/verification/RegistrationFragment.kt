package ui.authorization.verification

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalbeno.nelsetteapp.R
import helpers.ModeratorUtils
import java.lang.annotation.Annotation
import layouts.RegistrationBinding
import util.ColorUtils

class RegistrationFragment : Fragment(R.layout.fragment_signup) {

    private var _binding: RegistrationBinding? = null
    /**
     * Throws outside the window between onViewCreated and onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[SignUpViewModel::class.java] }


    // Base value 1, raised by 16 for each filled password field
    private var stateFlags: Int = 1

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RegistrationBinding.bind(view)


        // Pushes the starting value 1 before any watcher has fired.
        ModeratorUtils.updateState(n(), stateFlags)

        ModeratorUtils.setEnabled(n(), true)


        ModeratorUtils.focusField(binding.etPassword)
        binding.btnDone.setOnClickListener {

                viewModel.setPassword(binding.etPassword.text.toString())
                viewModel.signUp()
                findNavController().navigate(R.id.action_registrationFragment_to_CodeEntryFragment)


        }

        // Password EditText
        binding.etPassword.addTextChangedListener(RegistrationTextWatcher(this, 0))
        // Password confirmation EditText
        binding.etPwConfirm.addTextChangedListener(RegistrationTextWatcher(this, 1))



        // The cast fails if the resource has no styling, since getText then returns a plain
        // String.
        val text = resources.getText(R.string.terms_and_conditions) as SpannedString

        // SpannedString is immutable, so the spans are added to a mutable copy.
        val spannable = SpannableString(text)

            // Each span found gets a click listener and blue colour over the same range.
            text.getSpans(0, text.length, Annotation::class.java).forEach { annotation ->

                spannable.setSpan(LinkSpanClickListener(annotation, this), text.getSpanStart(annotation), text.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(ColorUtils.getColor(requireContext(), R.color.colorBlue)), text.getSpanStart(annotation), text.getSpanEnd(annotation),
                    0
                )        }
            binding.tvTerms.text = spannable
            // Taps reach clickable spans only through a movement method like this one.
            binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()



    }

    companion object {

        /**
         * Reads the binding, so it must only run while the view exists.
         */
        fun updateStateFlags (frag: RegistrationFragment) {
            // Rebuilt from scratch each call: 1 when both fields are empty, 17 with one filled, 33
            // with both.
            frag.stateFlags = 1

            // Password EditText has text
            if (frag.binding.etPassword.text.toString().isNotEmpty()) {
                frag.stateFlags += 16
                // The error is cleared only when the field has text; emptying the field does not
                // turn it back on.
                frag.binding.tilPassword.isErrorEnabled = false
            }

            // Password confirmation EditText has text
            if (frag.binding.etPwConfirm.text.toString().isNotEmpty()) {
                frag.stateFlags += 16
                frag.binding.tilPwConfirm.isErrorEnabled = false
            }


            ModeratorUtils.updateState(frag.p(), frag.stateFlags)

        }
    }
}
