/*
 * Name entry screen: it shows a subtitle built from the NAME_KEY argument, focuses the password
 * input, and attaches a NameTextWatcher to that input and a ClickHandler to the next button. The
 * binding exists only from onViewCreated to onDestroyView, so each binding!! call here depends on
 * running inside that window.
 */
package ui.authorization.verification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalbeno.nelsetteapp.R
import databinding.NameEntryBinding
import helpers.KeyboardUtils
import ui.account.ClickHandler
import util.LazyFactory
import util.ViewModels

class NameEntryFragment : Fragment(R.layout.fragment_name_entry) {

    /**
     * Only valid while the view exists.
     */
    @JvmField var binding: NameEntryBinding? = null


    /**
     * Shared with the activity, so that all registration screens fill one form.
     */
    @JvmField val model = LazyFactory.create(LazyThreadSafetyMode.NONE) { ViewModels.sharedViewModel(this, LoginViewModel::class) }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NameEntryBinding.bind(view)


        // If there is no arguments bundle or it has no NAME_KEY entry, null is passed as the
        // format argument of R.string.tv_name.
        binding!!.tvSubtitle.text = resources.getString(R.string.tv_name, arguments?.getString("NAME_KEY"))

        // This runs after bind, so the field handed to KeyboardUtils belongs to the current view.
        KeyboardUtils.focusField(binding!!.passwordInput)

        binding!!.passwordInput.addTextChangedListener(NameTextWatcher(0, this))

        binding!!.btnNext.setOnClickListener(ClickHandler(6, this))
    }
}
