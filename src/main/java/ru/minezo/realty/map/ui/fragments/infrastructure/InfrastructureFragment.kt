/*
 * Shows a bottom sheet where the user ticks which infrastructure categories appear on the map. It
 * fills its list from copies of the items in the activity-scoped MapViewModel and sends each tick
 * change back to that view model. It redraws the list whenever the view model emits an
 * infrastructure update event. Both the close and ready buttons pop the back stack, and when the
 * sheet is destroyed it posts a fragment result under a fixed key.
 */
package ru.minezo.realty.map.ui.fragments.infrastructure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.map.R
import ru.minezo.realty.map.databinding.FragmentInfrastructureBinding
import ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems.InfrastructureItem
import ru.minezo.realty.map.ui.viewModels.MapViewModel

class InfrastructureFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentInfrastructureBinding::bind)

    private val viewModel: MapViewModel by activityViewModels()

    /**
     * The adapter is lazy and held by the fragment, so one adapter is reused if the view is
     * recreated.
     */
    private val rvAdapter by lazy {
        DefaultAdapter(listOf(InfrastructureItem { type, checked ->
            viewModel.infrastructureTypeIsChecked(type, checked)
        }))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_infrastructure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        binding.infrastructureRv.adapter = rvAdapter

        // Copies give the adapter its own item instances, so later changes to the view model's
        // items do not alter rows already shown.
        rvAdapter.submitList(viewModel.poisItems.map { it.copy() })

        binding.ivClose.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnReady.setOnClickListener {
            viewModel.applyInfrastructureButtonClickMetrics()
            findNavController().popBackStack()
        }

        // This button does not close the sheet, and the list is redrawn only when an
        // UpdateInfrastructure event arrives below.
        binding.btnClean.setOnClickListener {
            viewModel.cleanAllInfrastructure()
        }

        // Collection pauses below STARTED and stops with the view's lifecycle, so events are not
        // applied to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                if (event is MapViewModel.Event.UpdateInfrastructure) {
                    rvAdapter.submitList(event.list.map { it.copy() })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to the sheet logs again, and other screens log
        // nothing.
        when (viewModel.currentScreen) {
            MapCurrentScreen.BLOCK -> {
                Metrics.map.openBlockInfrastructure()
            }

            MapCurrentScreen.APARTMENT -> {
                Metrics.map.openApartmentInfrastructure()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Because this is sent from onDestroy, it is posted however the sheet closes, and the
        // bundle value is always true.
        setFragmentResult(
            "INFRASTRUCTURE_RESULT_KEY",
            bundleOf("INFRASTRUCTURE_BUNDLE_KEY" to true)
        )
    }
}
