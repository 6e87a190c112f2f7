package ui.authorization.verification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalbeno.nelsetteapp.R
import databinding.NameEntryBinding
import helpers.ModeratorUtils

class NameEntryFragment : Fragment(R.layout.fragment_name_entry) {

    private var _binding: NameEntryBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView; only valid while the view
     * exists.
     */
    private val binding get() = _binding!!


    /**
     * Scoped to this fragment, so it is not shared with other fragments.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[LoginViewModel::class.java] }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so a destroyed view is not kept while the fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = NameEntryBinding.bind(view)


        // Null when there are no arguments or no NAME_KEY; it is still passed to the format.
        binding.tvSubtitle.text = resources.getString(R.string.tv_name, arguments?.getString("NAME_KEY"))

        ModeratorUtils.focusField(binding.etName)

        binding.etName.addTextChangedListener(NameTextWatcher(0, this))

        binding.btnNext.setOnClickListener {

            viewModel.setName(binding.etName.text.toString())
            findNavController().navigate(R.id.action_nameEntryFragment_to_verificationSuccessFragment)

        }
    }
}
