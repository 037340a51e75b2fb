/*
 * Shows the bottom card for a tapped map marker, filled with either building details or block
 * details. onViewCreated starts a detail load in the two block modes, then collects the shared
 * MapViewModel's loading state and sends each Success payload to the building or block panel by
 * its runtime type. The block favourite state lives in two fields. The initial bind, the icon's
 * click handler and the add and remove collectors all read and write them, and the icon is always
 * redrawn from the flag. When the view is destroyed, the marker that opened the card is
 * unselected, chosen by the map mode and by which ids are non-blank.
 */
package ru.minezo.realty.map.ui.fragments.bottominfo

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.minezo.realty.core.customview.GlideRoundedCornersTransformation
import ru.minezo.realty.core.di.BlockContainer
import ru.minezo.realty.core.di.BlockFlats
import ru.minezo.realty.core.di.PrivatePolicy
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.ImagesPagerAdapter
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realty.core.utils.setOrHideIfBlank
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.core.utils.toFormattedDecimalString
import ru.minezo.realty.core.utils.toFormattedNumberString
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realty.map.R
import ru.minezo.realty.map.databinding.BuildingStatusItemViewBinding
import ru.minezo.realty.map.databinding.FragmentBottomInfoBinding
import ru.minezo.realty.map.domain.LoadingState
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realty.map.ui.viewModels.MapViewModel
import ru.minezo.realtympp.garvitia.parseLocalDateTime
import ru.minezo.realtympp.garvitia.quarter
import ru.minezo.realtympp.calleren.api.map.BuildingStatus
import ru.minezo.realtympp.calleren.api.map.MapBlockInfoDomain
import ru.minezo.realtympp.calleren.api.map.MapInfoDomain
import ru.minezo.realtympp.calleren.api.map.MapObjectInfoDomain
import ru.minezo.realtympp.calleren.api.universal.SubwayDistanceType

@AndroidEntryPoint
class BottomInfoFragment : Hilt_BottomInfoFragment() {
    /**
     * Scoped to the host activity, so the loading state, map mode and marker selection used here
     * belong to the map screen and outlive this fragment.
     */
    private val viewModel: MapViewModel by activityViewModels()
    private val binding by viewBinding(FragmentBottomInfoBinding::bind)
    private val args: BottomInfoFragmentArgs by navArgs()

    /**
     * Drives both the icon drawn and which branch the favourite click takes, so it must be set
     * before the first tap is handled.
     */
    private var isBlockFavorite: Boolean = false
    /**
     * Id passed to removal. It is null when the block is not a favourite, and removal then falls
     * back to blockInfo.favoriteId.
     */
    private var currentFavoriteBlockId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bottom_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val blockId = args.blockId
        val buildingId = args.buildingId
        val parkingId = args.parkingId

        // No load is started in any other mode, so the card shows only what the shared loading
        // state flow emits.
        when (viewModel.mapMode) {
            MapMode.ALL_BLOCKS, MapMode.SINGLE_BLOCK -> {
                viewModel.loadBlockBuildingDetail(
                    blockId = blockId,
                    buildingId = buildingId
                )
            }

            else -> Unit
        }

        // Three of these calls launch collectors on the view lifecycle scope, so they are
        // cancelled with the view and launched again on each onViewCreated.
        initialization()
        setOnClickListener()
        observeAddingBlockToFavorite()
        observeRemovingBlockFromFavorite()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone and touches only args and the view model, never binding.
        // SINGLE_BLOCK and other modes leave the marker selected.
        when (viewModel.mapMode) {
            MapMode.ALL_BLOCKS -> {
                // если у нас мод блоков, то делаем unselect ко, в который зашли
                if (args.buildingId.isNotBlank()) {
                    viewModel.unselectMarkerFor(args.buildingId)
                } else {
                    viewModel.unselectMarkerFor(args.blockId)
                }
            }
            // Same rule for parkings: a blank parkingId falls back to blockId.
            MapMode.ALL_PARKINGS -> {
                if (args.parkingId.isNotBlank()) {
                    viewModel.unselectMarkerFor(args.parkingId)
                } else {
                    viewModel.unselectMarkerFor(args.blockId)
                }
            }
            else -> Unit
        }
    }

    private fun initialization() {
        // Collection pauses while the view is below STARTED. Empty changes nothing, so the card
        // keeps whatever it last showed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getBottomDetailLoadingState()
                .collect { loadingState ->
                    when (loadingState) {
                        is LoadingState.Loading -> showLoader()
                        is LoadingState.Success -> handleLoadingStateSuccess(loadingState)
                        is LoadingState.Error -> showError(loadingState.message)
                        is LoadingState.Empty -> Unit
                    }
                }
        }
    }


    private fun setOnClickListener() {
        // Taps inside the block panel hit that panel's own root listener set in showBlockInfo, not
        // this one.
        binding.root.setOnClickListener {
            viewModel.routeToBlockScreen(
                context = requireContext(),
                blockId = args.blockId,
                buildingId = args.buildingId,
                parkingId = args.parkingId
            )
        }
    }

    private fun observeAddingBlockToFavorite() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getBlockAddedToFavorite()
                .collect { blockId ->
                    isBlockFavorite = blockId != null
                    currentFavoriteBlockId = blockId
                    setBlockFavoriteDrawable(isBlockFavorite)
                }
        }
    }

    private fun observeRemovingBlockFromFavorite() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getBlockRemovedFromFavorite()
                .collect { isRemoved ->
                    // False only marks a removal under way; the tap has already drawn the icon.
                    if (!isRemoved) return@collect
                    // True confirms the removal, so the stored id is cleared and the next tap
                    // takes the add branch.
                    isBlockFavorite = false
                    currentFavoriteBlockId = null
                    setBlockFavoriteDrawable(isBlockFavorite)
                }
        }
    }

    private fun handleLoadingStateSuccess(loadingState: LoadingState.Success) {
        // A payload of any other type is dropped, and the loader shown for Loading stays visible.
        val data = (loadingState.data as? MapInfoDomain) ?: return
        bindDataToUi(data)
    }

    private fun bindDataToUi(objectInfo: MapInfoDomain) {
        hideLoader()
        // Each branch makes only its own panel visible.
        when (objectInfo) {
            is MapObjectInfoDomain -> {
                showBuildingInfo(objectInfo)
            }

            is MapBlockInfoDomain -> {
                showBlockInfo(objectInfo)
            }
        }
    }

    private fun showBuildingInfo(buildingInfo: MapObjectInfoDomain) {
        binding.buildingInfo.apply {
            root.visibility = View.VISIBLE
            // The request is bound to the image view. The image is centre-cropped first and then
            // rounded on all corners with radius 10.toPx() and margin 0.
            Glide.with(bottomInfoImage)
                .load(buildingInfo.imageLink)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        GlideRoundedCornersTransformation(
                            root.context,
                            10.toPx(),
                            0,
                            GlideRoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bottomInfoImage)

            bottomInfoTitle.text = buildingInfo.title
            // A null building name is passed on as an empty string.
            bottomInfoBuildingName.setOrHideIfBlank(buildingInfo.nameBuilding ?: "")
            bottomInfoDeadline.text = buildingInfo.deadlineName
            bottomInfoPrice.text = buildingInfo.mediumPrice
            // Status views are appended to the panel each time this runs, not replaced.
            showBuildingStatuses(buildingInfo.buildingStatuses)
        }
    }

    private fun showBlockInfo(blockInfo: MapBlockInfoDomain) {
        binding.blockInfo.apply {
            root.visibility = View.VISIBLE
            // editMode 2 shows the raw name, and any other value wraps it in block_name_title.
            // getFormattedDeadline uses the same editMode 2 split to choose its wording.
            txtBlockName.text = if (blockInfo.editMode != 2) {
                getString(R.string.block_name_title, blockInfo.name)
            } else {
                blockInfo.name
            }
            // Icon and text share one rule, and the text is null when there is no rating.
            imgRating.visibility =
                if (blockInfo.rating != null) View.VISIBLE else View.GONE
            txtRating.visibility =
                if (blockInfo.rating != null) View.VISIBLE else View.GONE
            txtRating.text = blockInfo.rating?.toFormattedDecimalString()
            // The secondary-builder check further down assigns this visibility again, and that
            // later assignment is what takes effect.
            txtBuilder.visibility =
                if (blockInfo.builder != null) View.VISIBLE else View.GONE
            txtBuilder.text =
                getString(R.string.block_builder_title, blockInfo.builder?.name)


            // Server state seeds the flag and the favourite id. Clicks and the two favorite
            // collectors overwrite them later.
            isBlockFavorite = blockInfo.isFavorite
            currentFavoriteBlockId = blockInfo.favoriteId
            setBlockFavoriteDrawable(isBlockFavorite)

            imgFavorite.setOnClickListener {
                if (!isBlockFavorite) {
                    Metrics.block.addBlockToFavorites(
                        section = CallFromEnum.MAP_PAGE.name,
                        itemFrom = CallFromEnum.MAP_PAGE.name,
                        contentType = CallFromEnum.BLOCK_PAGE.name,
                        blockName = blockInfo.name,
                    )
                    viewModel.addBlockToFavorite(blockInfo.id)
                } else {
                    Metrics.block.removeBlockFromFavorites(
                        section = CallFromEnum.MAP_PAGE.name,
                        itemFrom = CallFromEnum.MAP_PAGE.name,
                        contentType = CallFromEnum.BLOCK_PAGE.name,
                        blockName = blockInfo.name
                    )
                    // Removal uses the favourite id from the server or from the add collector, not
                    // blockInfo.id.
                    viewModel.removeBlockFromFavorite(currentFavoriteBlockId ?: blockInfo.favoriteId)
                }
                // The flag flips before any result arrives. For example, false leads to an add
                // request and true at once; if the add collector later emits null, the flag
                // returns to false.
                isBlockFavorite = !isBlockFavorite
                setBlockFavoriteDrawable(isBlockFavorite)
            }

            // Overwritten further down by the check that also hides the deadline for a secondary
            // builder.
            txtDeadline.visibility =
                if (blockInfo.deadlines.isNotEmpty()) View.VISIBLE
                else View.GONE
            txtDeadline.text = getFormattedDeadline(blockInfo)

            imgSubwayColor.visibility =
                if (blockInfo.subways.isNotEmpty()) View.VISIBLE else View.GONE
            imgDistanceType.visibility =
                if (blockInfo.subways.isNotEmpty()) View.VISIBLE else View.GONE
            txtSubwayName.visibility =
                if (blockInfo.subways.isNotEmpty()) View.VISIBLE else View.GONE
            // Only the first subway is shown. A null colour falls back to white, and
            // Color.parseColor throws on a string it cannot read. The plural form uses
            // distanceTiming as a number, or 0 if it is not numeric, so "7" selects the form for
            // 7.
            blockInfo.subways.firstOrNull()?.let {
                imgSubwayColor.setColorFilter(
                    Color.parseColor(it.color ?: "#ffffff")
                )
                txtSubwayName.text = getString(
                    R.string.block_info_subway_distance,
                    it.name ?: "",
                    it.distanceTiming ?: "",
                    resources.getQuantityString(
                        R.plurals.minute,
                        it.distanceTiming?.toIntOrNull() ?: 0
                    )
                )
                imgDistanceType.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        when (it.getDistanceType()) {
                            SubwayDistanceType.ON_FOOT -> R.drawable.ic_distance_step
                            SubwayDistanceType.TRANSPORT -> R.drawable.ic_distance_transport
                            else -> R.drawable.ic_distance_step
                        }
                    )
                )
            }
            // Final visibility: the builder text is hidden when there is no builder or
            // Utils.isBuilderSecondary returns true for its name. The deadline is also hidden in
            // that second case, even when deadlines exist.
            txtBuilder.visibility =
                if (blockInfo.builder == null || Utils.isBuilderSecondary(blockInfo.builder?.name)) View.GONE
                else View.VISIBLE
            txtDeadline.visibility =
                if (blockInfo.deadlines.isEmpty() || Utils.isBuilderSecondary(blockInfo.builder?.name)) View.GONE
                else View.VISIBLE

            // apartCount both fills the number and picks the plural form, so 21 yields the
            // formatted 21 with the plural form for 21.
            txtTotalFlats.text = getString(
                R.string.block_info_apart_count,
                blockInfo.apartCount.toFormattedNumberString(),
                resources.getQuantityString(R.plurals.apartment, blockInfo.apartCount)
            )
            // toLong drops any fractional part of minPrice before formatting, so 5999999.9 would
            // show as 5999999.
            txtMinPrice.text =
                getString(R.string.ruble, blockInfo.minPrice.toLong().toFormattedNumberString())

            btnShowFlatsOnBlock.setOnClickListener {
                // The flats route gets the block id plus a second id built as the block id
                // followed by "-1", so block "42" gives "42-1".
                viewModel.router.router.routeTo(
                    requireContext(),
                    BlockFlats(blockInfo.id, "${blockInfo.id}-1")
                )
            }

            root.setOnClickListener {
                viewModel.router.router.routeTo(requireContext(), BlockContainer(blockInfo.id))
            }

            // Null image links become empty strings, so list positions stay aligned with
            // blockInfo.images. An image tap opens the same block screen as the panel root, and
            // the call button opens the company call flow with no flat id or price.
            viewPagerImages.adapter = ImagesPagerAdapter(
                context = requireContext(),
                tags = blockInfo.stocks,
                listItems = blockInfo.images.map { it.link ?: "" },
                imageClickListener = {
                    viewModel.router.router.routeTo(requireContext(), BlockContainer(blockInfo.id))
                },
                callClickListener = {
                    requireActivity().showCallToCompany(
                        pointFrom = CallFromEnum.MAP_BLOCK,
                        comagicOnly = false,
                        flatId = null,
                        flatPrice = null,
                        goToPolicyPrivacy = {
                            viewModel.router.router.routeTo(
                                requireContext(),
                                PrivatePolicy()
                            )
                        },
                        blockName = blockInfo.name
                    )
                }
            )
            indicator.attachToPager(viewPagerImages)
        }
    }

    private fun getFormattedDeadline(blockInfo: MapBlockInfoDomain): String {
        // Only the first deadline is used. If there is no deadline, or parsing yields null, the
        // result is an empty string.
        val deadline = blockInfo.deadlines.firstOrNull()?.parseLocalDateTime()
        return deadline?.let {
            if (blockInfo.editMode != 2) {
                // a deadline already in the past means the block is on sale
                if (it < Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())) {
                    getString(R.string.put_up_for_sale)
                } else {
                    // A deadline in the future is shown as its quarter() value and its year.
                    getString(
                        R.string.quarter_year,
                        deadline.quarter(),
                        deadline.year
                    )
                }
            } else { // editmode == 2
                getString(R.string.year_of_construction, deadline.year)
            }

        } ?: ""
    }

    private fun setBlockFavoriteDrawable(isFavorite: Boolean) {
        // Called by the initial bind, the click toggle and both collectors. It reads binding, so
        // it must run only while the view exists, which the view-lifecycle collectors respect.
        binding.blockInfo.imgFavorite.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (isFavorite) {
                    R.drawable.ic_favorite_selected
                } else {
                    R.drawable.ic_favorite_unselected_dark
                }
            )
        )
    }

    private fun showBuildingStatuses(statuses: List<BuildingStatus>) {
        // Null entries are skipped. Each view is first added as a child of the panel root and then
        // registered with statusesFlow, which is why getStatusView gives every view its own id.
        for (status in statuses) {
            status?.let {
                val statusView = getStatusView(it).apply {
                    binding.buildingInfo.root.addView(this)
                }
                binding.buildingInfo.statusesFlow.addView(statusView)
            }
        }
    }

    private fun getStatusView(status: BuildingStatus): FrameLayout =
        BuildingStatusItemViewBinding.inflate(layoutInflater, binding.root, false).run {
            statusTitle.text = status.name
            statusTitle.backgroundTintList = ColorStateList.valueOf(Color.parseColor(status.color))

            root.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A fresh id per view keeps several status views distinct when statusesFlow refers to
            // them.
            root.id = View.generateViewId()
            root
        }

    /**
     * The error text stays visible until the next Loading state calls hideError through
     * showLoader.
     */
    private fun showError(errorMessage: String) {
        hideLoader()
        binding.bottomInfoError.visibility = View.VISIBLE
        binding.bottomInfoError.text = errorMessage
    }

    private fun hideError() {
        binding.bottomInfoError.visibility = View.GONE
    }

    private fun showLoader() {
        hideError()
        binding.bottomInfoProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.bottomInfoProgressBar.visibility = View.GONE
    }
}
