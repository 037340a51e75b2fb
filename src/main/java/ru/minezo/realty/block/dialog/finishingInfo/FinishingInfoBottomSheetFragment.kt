/*
 * Shows finishing details as a list in a bottom sheet dialog whose content comes from
 * FinishingInfoViewModel. onViewCreated starts collecting the view model's state flow, and each
 * Success state replaces the adapter's list. setupUI then opens the sheet fully expanded and
 * attaches the adapter to the recycler. Tapping an image item sends the view model's image links
 * to its gallery call.
 */
package ru.minezo.realty.block.dialog.finishingInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.BottomSheetFinishingInfoBinding
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingDescriptionItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingImageItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedBottomItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingInfoRoundedTitleItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingSeparatorItem
import ru.minezo.realty.block.dialog.finishingInfo.adapter.FinishingTitleItem
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter
import ru.minezo.realty.core.utils.ViewDataState

@AndroidEntryPoint
class FinishingInfoBottomSheetFragment : Hilt_FinishingInfoBottomSheetFragment() {
    /**
     * Gives the dialog the app's bottom sheet theme instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * Binds onto the view inflated in onCreateView, so it can only be read once the view exists.
     */
    private val binding: BottomSheetFinishingInfoBinding by viewBinding(BottomSheetFinishingInfoBinding::bind)

    private val viewModel: FinishingInfoViewModel by viewModels()

    /**
     * Built lazily on first use, which is either in setupUI or on the first Success state,
     * whichever runs first.
     */
    private val listAdapter: DefaultAdapter by lazy {
        DefaultAdapter(listOf(
            FinishingInfoRoundedBottomItem(),
            FinishingInfoRoundedItem(),
            FinishingInfoRoundedTitleItem(),
            FinishingDescriptionItem(),
            FinishingImageItem {
                // Passes the view model's stored image links and the value the image item hands to
                // this callback; the context comes from requireContext, so the fragment must be
                // attached when it fires.
                viewModel.selectGallery(
                    null,
                    "",
                    "",
                    viewModel.imagesLinksList,
                    it,
                    requireContext(),
                    false)

            },
            FinishingTitleItem(),
            FinishingInfoItem(),
            FinishingSeparatorItem()
        ))
    }

    /**
     * Inflates the layout by hand because the binding delegate only binds an existing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_finishing_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collects while the fragment is at least CREATED and cancels the collection when it
            // is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.finishingInfoStateFlow.collect { state ->
                        when(state) {
                            is ViewDataState.Loading -> {

                            }

                            is ViewDataState.Error -> {

                            }

                            is ViewDataState.Empty -> {

                            }

                            is ViewDataState.Success -> {
                                // Only Success changes the screen; Loading, Error and Empty leave
                                // the current list as it is.
                                listAdapter.submitList(state.data)
                            }
                        }
                    }
                }
            }
        }
        setupUI()
    }

    private fun setupUI() {
        // Falls back to 0 when there is no dialog or window yet.
        val displayHeight = dialog?.window?.decorView?.height ?: 0
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            // When the sheet is hidden from expanded, it skips the collapsed state.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = displayHeight
        }

        // Once attached, later submitList calls from the collector show up in the recycler.
        binding.finishingRecycler.adapter = listAdapter
    }
}
