/*
 * Registration screen that collects a first and last name and shows the terms text, where each
 * annotated range becomes a tappable blue link. onViewCreated binds the view and sends the
 * starting state value 1 to KeyboardUtils. It then enables KeyboardUtils, focuses the first name
 * field, and attaches a RegistrationTextWatcher with index 0 or 1 to each name field.
 * updateStateFlags rebuilds the state value from the current text and dereferences binding with
 * !!, so it may only run while the view exists.
 */
package ui.authorization.verification

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.zalbeno.nelsetteapp.R
import helpers.KeyboardUtils
import ui.account.ClickHandler
import util.LazyFactory
import android.text.Annotation
import layouts.RegistrationBinding
import util.ViewModels

class RegistrationFragment : Fragment(R.layout.fragment_signup) {

    /**
     * Only valid between onViewCreated and onDestroyView.
     */
    @JvmField var binding: RegistrationBinding? = null
    /**
     * Shared with the activity, so that all registration screens fill one form.
     */
    @JvmField val model = LazyFactory.create(LazyThreadSafetyMode.NONE) { ViewModels.sharedViewModel(this, LoginViewModel::class) }


    // Base value 1, raised by 16 for each filled name field
    private var stateFlags: Int = 1

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RegistrationBinding.bind(view)


        // stateFlags is still 1 here, because onViewCreated does not read the fields.
        KeyboardUtils.updateState(activity, stateFlags)

        KeyboardUtils.setEnabled(activity, true)


        KeyboardUtils.focusField(binding!!.firstNameInput)
        binding!!.btnDone.setOnClickListener(ClickHandler(7, this))

        // First name EditText
        binding!!.firstNameInput.addTextChangedListener(RegistrationTextWatcher(this, 0))
        // Last name EditText
        binding!!.lastNameInput.addTextChangedListener(RegistrationTextWatcher(this, 1))



        val text = resources.getText(R.string.terms_and_conditions) as SpannedString

        val spannable = SpannableString(text)

            // Each android.text.Annotation span in the string resource marks one range. That range
            // gets a LinkSpanClickListener built from the annotation and a colorBlue
            // ForegroundColorSpan over the same start and end.
            text.getSpans(0, text.length, Annotation::class.java).forEach { annotation ->

                spannable.setSpan(LinkSpanClickListener(annotation, this), text.getSpanStart(annotation), text.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBlue)), text.getSpanStart(annotation), text.getSpanEnd(annotation),
                    0
                )        }
            // LinkMovementMethod routes taps on the TextView to clickable spans in its text.
            binding!!.tvTerms.text = spannable
            binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()



    }

    companion object {

        /**
         * Recomputes stateFlags as 1 plus 16 for each non-empty name field, so both empty gives 1,
         * one filled gives 17, and both filled gives 33. It also clears the error state on each
         * filled field's layout, then passes the value to KeyboardUtils.
         */
        fun updateStateFlags (frag: RegistrationFragment) {
            // Resetting to 1 first keeps repeated calls from adding 16 again for a field already
            // counted.
            frag.stateFlags = 1

            // First name EditText has text
            if (frag.binding!!.firstNameInput.text.toString().isNotEmpty()) {
                frag.stateFlags += 16
                frag.binding!!.firstNameLayout.isErrorEnabled = false
            }

            // Last name EditText has text
            if (frag.binding!!.lastNameInput.text.toString().isNotEmpty()) {
                frag.stateFlags += 16
                frag.binding!!.lastNameLayout.isErrorEnabled = false
            }


            KeyboardUtils.updateState(frag.activity, frag.stateFlags)

        }
    }
}
