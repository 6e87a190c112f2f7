/*
 * Runs the sign-in screen. Creating the view looks up each required child view and throws a
 * NullPointerException naming any missing ID. The views are wrapped in an AuthBinding, and the
 * fragment tells the host MainActivity to reset progress. The submit and resend buttons get click
 * listeners, and the fragment starts observing view-model state, repository status and repository
 * events. Finally it focuses the email field.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.databinding.AuthBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalbeno.nelsetteapp.MainActivity
import com.zalbeno.nelsetteapp.R
import helpers.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthFragment : Fragment(R.layout.fragment_auth) {

    /**
     * Koin's viewModel delegate resolves this lazily, so the view model is created or fetched on
     * first use in onViewCreated.
     */
    val viewModel: AuthViewModel by viewModel()

    /**
     * Non-null only between onViewCreated and onDestroyView, so anything reading it outside that
     * window sees null.
     */
    @JvmField var binding: AuthBinding? = null

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, each time the fragment attaches.
        KeyboardUtils.setEnabled(
            activity, true
        )

        super.onAttach(context)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing view fails here with its full resource name, such as package:id/submitButton,
        // instead of failing later at first use.
        val submitButton = view.findViewById<Button>(R.id.submitButton)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.submitButton
            )))

        val resendButton = view.findViewById<Button>(R.id.resendButton)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.resendButton
            )))

        val emailInput =
            view.findViewById<TextInputEditText>(
                R.id.emailInput
            ) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.emailInput
            )))

        val emailInputLayout = view.findViewById<TextInputLayout>(R.id.emailInputLayout)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.emailInputLayout
            )))

        val codeInput =
            view.findViewById<TextInputEditText>(R.id.codeInput)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.codeInput
                )))

        val codeInputLayout =
            view.findViewById<TextInputLayout>(
                R.id.codeInputLayout
            ) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.codeInputLayout
            )))

        val container = view.findViewById<ConstraintLayout>(R.id.container)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.container
            )))

        // Only checked for presence; not kept in the binding
        view.findViewById<TextView>(
            R.id.errorView
        ) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
            R.id.errorView
        )))


        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        this.binding = AuthBinding(view as ConstraintLayout, submitButton, resendButton, emailInput, emailInputLayout, codeInput, codeInputLayout, container)

        (activity as MainActivity).setProgress2(0)

        // The integer tells AuthClickListener which action to run: 0 for submit, 1 for resend.
        this.binding!!.submitButton.setOnClickListener(
            AuthClickListener(this, 0)
        )

        this.binding!!.resendButton.setOnClickListener(
            AuthClickListener(
                this, 1
            )
        )

        // The state, status and event observers are tied to viewLifecycleOwner, so they stop when
        // the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, AuthObserver(this, 0))
        // Observer codes 0, 1 and 2 distinguish state, status and event updates within
        // AuthObserver.
        viewModel.repository.statusLiveData()
            .observe(viewLifecycleOwner, AuthObserver(this, 1))

        viewModel.repository.eventLiveData()
            .observe(viewLifecycleOwner, AuthObserver(this, 2))

        // Runs last, after every listener and observer is attached.
        KeyboardUtils.focusField(this.binding!!.emailInput)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the view tree is not held once the view is gone, even if the
        // fragment instance lives on.
        binding = null

    }
}
