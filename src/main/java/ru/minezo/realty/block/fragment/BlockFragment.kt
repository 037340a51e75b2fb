/*
 * Shows one residential complex as a single RecyclerView list: initAdapter hands DefaultAdapter a
 * fixed list of item delegates, and each delegate's callbacks either call BlockViewModel or
 * ActionsViewModel, start an activity, or navigate. onViewCreated sets up the listeners and the
 * adapter first, then passes the BLOCK_ID argument to the view model and collects UI state through
 * BlockUiStateCollector, which is given this fragment. Two pieces of state are shared across the
 * callbacks: block, which setBlockInfo fills and nearly every callback reads, and refreshOnResume,
 * which is set before leaving for screens that can change data and is consumed in onResume.
 */
package ru.minezo.realty.block.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import ru.minezo.realty.block.R
import ru.minezo.realty.block.activity.AeroPanoramActivity
import ru.minezo.realty.block.activity.BlockContainerActivity
import ru.minezo.realty.block.activity.BlockFlatsActivity
import ru.minezo.realty.block.activity.InfrastructureActivity
import ru.minezo.realty.block.adapters.BlockChipValue
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.adapters.aboutBlock.AboutBlockItem
import ru.minezo.realty.block.adapters.actions.ActionsItem
import ru.minezo.realty.block.adapters.address.BlockAddressItem
import ru.minezo.realty.block.adapters.aeropanoram.AeropanoramItem
import ru.minezo.realty.block.adapters.bankMortgage.BlockBanksMortgageItem
import ru.minezo.realty.block.adapters.bestFlats.BlockBestFlatsItem
import ru.minezo.realty.block.adapters.blockMinPrice.BlockMinPriceItem
import ru.minezo.realty.block.adapters.blockSimilar.BlockSimilarItem
import ru.minezo.realty.block.adapters.builder.BuilderItem
import ru.minezo.realty.block.adapters.builderTitle.BuilderTitleItem
import ru.minezo.realty.block.adapters.buildprogress.BlockBuildProgressItem
import ru.minezo.realty.block.adapters.chips.BlockChipsItem
import ru.minezo.realty.block.adapters.deadline.DeadlineItem
import ru.minezo.realty.block.adapters.developerDocumentation.DeveloperDocumentationItem
import ru.minezo.realty.block.adapters.filter.FilterItem
import ru.minezo.realty.block.adapters.finishing.BlockFinishingItem
import ru.minezo.realty.block.adapters.flatMinPrice.FlatMinPriceItem
import ru.minezo.realty.block.adapters.flatPrice.FlatPriceItem
import ru.minezo.realty.block.adapters.gallery.BlockImageGalleryItem
import ru.minezo.realty.block.adapters.map.MapItem
import ru.minezo.realty.block.adapters.nearPlace.NearPlaceItem
import ru.minezo.realty.block.adapters.subway.SubwayAndCenterItem
import ru.minezo.realty.block.adapters.title.BlockTitleItem
import ru.minezo.realty.block.databinding.FragmentBlockBinding
import ru.minezo.realty.block.viewmodel.ActionsViewModel
import ru.minezo.realty.block.viewmodel.BlockViewModel
import ru.minezo.realty.block.viewmodel.NavigableViewModel
import ru.minezo.realty.core.di.MapRoute
import ru.minezo.realty.core.helpers.PaddingHelper
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.MapCurrentScreen
import ru.minezo.realty.core.utils.Navigation
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realty.core.utils.safeNavigate
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

/**
 * Hilt generates Hilt_BlockFragment as the base class so this fragment can get injected view
 * models; the layout id goes to its constructor, and the view is inflated from that layout.
 */
@AndroidEntryPoint
class BlockFragment : Hilt_BlockFragment(R.layout.fragment_block) {

    /**
     * Scoped to the hosting activity, so state survives when this fragment's view is recreated and
     * is shared with other fragments in that activity.
     */
    internal val viewModel: BlockViewModel by activityViewModels()
    /**
     * BIND attaches the binding to the view already inflated from R.layout.fragment_block instead
     * of inflating a new one.
     */
    private val viewBinding: FragmentBlockBinding by viewBinding(CreateMethod.BIND)
    internal val actionsViewModel: ActionsViewModel by activityViewModels()

    /**
     * Null until initAdapter runs, which is why the callbacks reach it through adapter?.
     */
    internal var adapter: DefaultAdapter? = null

    // Set before leaving the screen so the data is reloaded when the user comes back
    private var refreshOnResume = false

    /**
     * Null until setBlockInfo runs; callbacks fired before then pass null ids, and string
     * concatenation with a null id gives "null".
     */
    internal var block: BlockModel.Info? = null

    /**
     * Extra key under which each launched activity gets its target string.
     */
    val mTARGET = "CURRENT_TARGET"

    /**
     * One TrendApi shared by every chat-link and block-link builder here; the share button creates
     * its own instance.
     */
    private val ta = TrendApi()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener casts the layout manager only when a scroll happens, and by then
        // initAdapter has already set a LinearLayoutManager.
        initUiListeners()
        initAdapter()

        // With no BLOCK_ID nothing is loaded; FAVORITE_OPEN_ID is optional and passed as null when
        // absent.
        arguments?.getString("BLOCK_ID")?.let {
            viewModel.setCurrentBlockId(it, arguments?.getString("FAVORITE_OPEN_ID", null))
        }

        // Collection runs in the fragment's lifecycleScope but is tied to the view lifecycle, so
        // it is cancelled when the view is destroyed and starts again for a new view.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                BlockUiStateCollector(this@BlockFragment).collect()
            }
        }
    }

    /**
     * The order of the delegate list sets the order in which delegates are tried; each padding is
     * converted from dp to px with toPx.
     */
    private fun initAdapter() {

        adapter = DefaultAdapter(
            listOf(
                BlockTitleItem(PaddingHelper(right = 17.toPx())),
                BlockMinPriceItem(PaddingHelper(right = 5.toPx())),
                BuilderTitleItem(PaddingHelper(right = 5.toPx())),
                DeadlineItem(PaddingHelper(right = 5.toPx())),
                BlockImageGalleryItem(PaddingHelper(0, 0, 20.toPx())) { id, images ->
                    (viewModel as NavigableViewModel).selectGallery(
                        title = (if (Utils.isBuilderSecondary(viewModel.builderModel?.builderName)) block?.name else "ЖК «${block?.name}»"),
                        chatLink = getString(
                            R.string.block_link_to_block_chat, viewModel.info?.name ?: "", ta.apartments.generateLinkToBlock(viewModel.info?.guid ?: "")),
                        subTitle = "от ${DecimalFormat("#,###").format(viewModel.minPriceModel?.price ?: 0.0)} ₽",
                        links = images,
                        position = id,
                        from = requireActivity()
                    )
                },
                BlockChipsItem(PaddingHelper(right = 20.toPx())){
                    // Chip actions run only once the adapter exists; the lambda parameter shadows
                    // the property with a non-null local.
                    adapter?.let { adapter ->
                        when(it){
                            // The plan chip opens the gallery on just the last entry of
                            // imagesModel.images, at position 0.
                            BlockChipValue.BLOCK_PLAN -> {
                                (viewModel as NavigableViewModel).selectGallery(
                                    title = (if (Utils.isBuilderSecondary(viewModel.builderModel?.builderName)) block?.name else "ЖК «${block?.name}»"),
                                    chatLink = getString(
                                        R.string.block_link_to_block_chat, viewModel.info?.name ?: "", ta.apartments.generateLinkToBlock(viewModel.info?.guid ?: "")),
                                    subTitle = "от ${DecimalFormat("#,###").format(viewModel.minPriceModel?.price ?: 0.0)} ₽",
                                    links = listOf(viewModel.imagesModel?.images?.last()),
                                    position = 0,
                                    from = requireActivity()
                                )
                            }
                            BlockChipValue.BUILDING_STEPS -> {
                                // The target section is found by equality with the model held in
                                // the view model; indexOfFirst gives -1 when that model is not in
                                // the list. An offset of 0 puts the section's top at the top of
                                // the list.
                                val position = adapter.currentList.indexOfFirst { it == viewModel.buildingYearsModel }
                                (viewBinding.recycler.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(position, 0)
                            }
                            BlockChipValue.AERO_PANO -> {
                                val position = adapter.currentList.indexOfFirst { it == viewModel.aeropanoramModel }
                                (viewBinding.recycler.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(position, 0)
                            }
                            BlockChipValue.FINISHING -> {
                                val position = adapter.currentList.indexOfFirst { it == viewModel.finishings }
                                (viewBinding.recycler.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(position, 0)
                            }
                            else -> {}
                        }
                    }
                },
                BlockAddressItem(PaddingHelper(right = 30.toPx())),
                SubwayAndCenterItem(PaddingHelper(right = 5.toPx())),
                MapItem(PaddingHelper(right = 20.toPx())) { point, globalCenter ->
                    viewModel.router.router.routeTo(requireContext(), MapRoute(block?.id, null, null, MapCurrentScreen.BLOCK))
                },
                FlatPriceItem(PaddingHelper(right = 80.toPx())),
                FilterItem(PaddingHelper(right = 80.toPx())) {
                    // Setting the flag before opening the filters makes onResume call
                    // checkForUpdates when the user returns.
                    refreshOnResume = true
                    viewModel.selectFiltersSmall(requireActivity())
                },
                FlatMinPriceItem(PaddingHelper(right = 0.toPx())) {
                    // Opens the flat list for this block, limited to the tapped room type's crmId
                    // and passing the new-building flag.
                    val intent = Intent(requireContext(), BlockFlatsActivity::class.java)
                    intent.putExtra(BlockFlatsActivity.BLOCK_ID, block?.id)
                    intent.putExtra(BlockFlatsActivity.ROOM_TYPE, it.crmId)
                    intent.putExtra(BlockFlatsActivity.NEW_BUILDING, viewModel.info?.isNewBuilding)
                    // The target string is the block id, "-1-", and the current time in
                    // milliseconds; block "42" at time T gives "42-1-T", so repeated launches get
                    // different values.
                    intent.putExtra(mTARGET, block?.id + "-1-" + System.currentTimeMillis())
                    startActivity(intent)
                },
                BlockBestFlatsItem(
                    PaddingHelper(20.toPx(), 0, 80.toPx()),
                    onClickFlat = {
                        refreshOnResume = true
                        if (it.cheapestApartment?.id == it.id) {
                            // The tapped card is the cheapest flat of its room type, so the flat
                            // list for that room type opens instead of a single flat.
                            val intent = Intent(requireContext(), BlockFlatsActivity::class.java)
                            intent.putExtra(mTARGET , block?.id + "-1-" + System.currentTimeMillis())
                            intent.putExtra(BlockFlatsActivity.BLOCK_ID, block?.id)
                            intent.putExtra(BlockFlatsActivity.ROOM_TYPE, it.room.crmID)
                            startActivity(intent)
                        } else {
                            // Any other card opens the cheapest apartment of that card directly.
                            viewModel.selectFlat(requireActivity(), it.cheapestApartment?.id)
                        }
                    },
                    onCLickFavorite = { item ->
                        viewModel.setFavoriteApartment(item)
                        if (!item.isFavorite) {
                            // An item whose isFavorite is false logs add_to_favorites, and one
                            // whose isFavorite is true logs del_favorites; the same item was just
                            // passed to setFavoriteApartment.
                            actionsViewModel.logEvent("add_to_favorites") {
                                param("item_id", item.id.toString())
                            }
                        } else {
                            actionsViewModel.logEvent("del_favorites") {
                                param("item_id", item.id.toString())
                            }
                        }
                    },
                    listPosition = {
                        viewModel.setCurrentBestFlatPosition(it)
                    }
                ),
                BlockBanksMortgageItem(
                    PaddingHelper(right = 80.toPx()),
                    showMoreClick = {
                        viewModel.bankOpenAdditional()
                    },
                    hideMoreClick = {
                        viewModel.bankHideAdditional()
                    }
                ),
                AboutBlockItem(PaddingHelper(right = 80.toPx())){
                    viewModel.aboutBlockOpenAdditionalInfo()
                },
                BlockFinishingItem(PaddingHelper(right = 80.toPx())){ finishing, isAuth->
                    if (isAuth) {
                        // Signed-in users get the finishing bottom sheet with the block id and
                        // finishing id as safe-args arguments.
                        findNavController().safeNavigate(
                            BlockFragmentDirections.actionBlockFragmentToFinishingInfoBottomSheetFragment(
                                viewModel.blockId,
                                finishing.id
                            )
                        )
                    } else {
                        // Users who are not signed in go to the auth screen; the flag reloads data
                        // after they return, so the signed-in state shows.
                        refreshOnResume = true
                        viewModel.selectAuth(requireContext(), false)
                    }
                },
                NearPlaceItem(PaddingHelper(right = 80.toPx()), onTitleClick = {
                    // The container's INFRASTRUCTURE route opens InfrastructureActivity with these extras.
                    val map = adapter?.currentList?.filterIsInstance<BlockModel.MapModel>()?.firstOrNull()
                    startActivity(Intent(requireContext(), BlockContainerActivity::class.java)
                        .putExtra(BlockContainerActivity.NAVIGATION, Navigation.INFRASTRUCTURE.name)
                        .putExtra(BlockContainerActivity.BLOCK_ID, block?.id)
                        .putExtra(InfrastructureActivity.BLOCK_LAT, map?.latitude ?: -1.0)
                        .putExtra(InfrastructureActivity.BLOCK_LON, map?.longitude ?: -1.0))
                }) { point ->
                    viewModel.router.router.routeTo(requireContext(), MapRoute(block?.id, null, point, MapCurrentScreen.BLOCK))
                },
                AeropanoramItem(
                    PaddingHelper(right = 80.toPx()),
                    onClick = { panorama ->
                        val intent = Intent(requireContext(), AeroPanoramActivity::class.java)
                        intent.putExtra(AeroPanoramActivity.PANO_URL, panorama.panoUrl)
                        intent.putExtra(AeroPanoramActivity.TITLE, panorama.blockName)
                        startActivity(intent)
                    },
                    onNotActivated = {
                        refreshOnResume = true
                        viewModel.selectAuth(requireActivity(), true)
                    }),
                BlockBuildProgressItem(PaddingHelper(right = 80.toPx())) {
                    // The building steps destination gets its data in a plain Bundle under string
                    // keys rather than through generated safe args.
                    val bundle = Bundle()
                    bundle.putParcelable("BUILDING_STEPS", viewModel.buildingYearsModel)
                    bundle.putParcelable("BUILDING", viewModel.info)
                    bundle.putString("CHAT_LINK", getString(
                        R.string.block_link_to_block_chat, viewModel.info?.name ?:"", ta.apartments.generateLinkToBlock(viewModel.info?.guid ?:"")))
                    findNavController().navigate(R.id.buildingSteps, bundle)
                },
                BuilderItem(PaddingHelper(right = 80.toPx())){
                    viewModel.builderOpenAdditionalInfo()
                },
                DeveloperDocumentationItem(PaddingHelper(right = 80.toPx())){
                    // Passes an empty id when info has not loaded yet.
                    viewModel.selectDeveloperDocumentation(requireActivity(), viewModel.info?.id ?: "")
                },
                BlockSimilarItem(PaddingHelper(right = 80.toPx()),
                    onBlockClick = {
                        refreshOnResume = true
                        it.id?.let { id -> startActivity(
                            Intent(requireContext(), BlockContainerActivity::class.java).apply {
                                // A similar block opens a new BlockContainerActivity with BLOCK_ID
                                // under the same key that onViewCreated reads; its target extra is
                                // the bare id, with no "-1-" suffix.
                                val bundle = Bundle()
                                bundle.putString("BLOCK_ID", id)
                                putExtra(mTARGET, id)
                                putExtras(bundle)
                            }
                            )
                        }
                    },
                    onApartmentClick = {
                        val intent = Intent(requireContext(), BlockFlatsActivity::class.java)
                        intent.putExtra(BlockFlatsActivity.BLOCK_ID, it.id)
                        intent.putExtra(mTARGET, it.id + "-1-" + System.currentTimeMillis())
                        startActivity(intent)
                    },
                    onFavoriteClick = { favoriteBlock ->
                        viewModel.blockSetFavorite(favoriteBlock.id.toString(), favoriteBlock.isFavorite)
                        if (favoriteBlock.isFavorite) {
                            // The check reads isFavorite as it was when tapped: true logs
                            // del_favorites, false logs add_to_favorites.
                            actionsViewModel.logEvent("del_favorites") {
                                param("item_id", favoriteBlock.id.toString())
                            }
                        } else {
                            actionsViewModel.logEvent("add_to_favorites") {
                                param("item_id", favoriteBlock.id.toString())
                            }
                        }
                    },
                    onItemPosition = {
                        viewModel.setCurrentSimilarBlockPos(it)
                    }
                ),
                ActionsItem(
                    PaddingHelper(right = 0.toPx()),
                    onCallClick = { actionsViewModel.showCallToCompany(
                        CallFromEnum.BLOCK_PAGE,
                        false,
                        null,
                        null,
                        null
                    )},
                    onChatClick = {
                        Metrics.chat.chatPageView(null, CallFromEnum.BLOCK_PAGE, block?.name)
                        actionsViewModel.showChatDialog(getString(R.string.block_link_to_block_chat, block?.name ?:"", ta.apartments.generateLinkToBlock(block?.guid ?: "")))
                    }
                )
            )
        )

        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.apply {
            // Turns off item animations when the list is updated.
            itemAnimator = null
            // Must stay a LinearLayoutManager, because the scroll listener and the chip scroll
            // callbacks cast to it.
            layoutManager = LinearLayoutManager(context)
            adapter = this@BlockFragment.adapter
        }
    }

    /**
     * GONE also removes the container from layout, not just from view.
     */
    private fun setActionVisible(isVisible: Boolean) {
        if (isVisible)
            viewBinding.btnContainer.visibility = View.VISIBLE
        else
            viewBinding.btnContainer.visibility = View.GONE
    }


    private fun initUiListeners() {

        // Runs on every scroll step and recomputes the toolbar text visibility, the button offset
        // and the button visibility each time.
        viewBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The name and price appear in the toolbar once the first list item has scrolled
                // out of view.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) {
                    viewBinding.toolbar.blockName.visibility = View.VISIBLE
                    viewBinding.toolbar.blockPrice.visibility = View.VISIBLE
                } else {
                    viewBinding.toolbar.blockName.visibility = View.GONE
                    viewBinding.toolbar.blockPrice.visibility = View.GONE
                }

                // Slide the bottom button out while scrolling down, clamped to its own height
                viewBinding.btnContainer.translationY += dy * 0.3f

                // Clamped to the range 0..height. With a height of 150 px and an offset of 140,
                // scrolling down by 50 gives 155, which is clamped to 150; scrolling up lowers the
                // offset by 0.3 px per pixel scrolled.
                if (viewBinding.btnContainer.translationY < 0f) {
                    viewBinding.btnContainer.translationY = 0f
                } else if (viewBinding.btnContainer.translationY > viewBinding.btnContainer.height){
                    viewBinding.btnContainer.translationY = viewBinding.btnContainer.height.toFloat()
                }

                // While the last item is visible, the button container is hidden completely;
                // scrolling back up shows it again.
                val last = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                if (last >= ((recyclerView.layoutManager as LinearLayoutManager).itemCount - 1)) {
                    setActionVisible(false)
                } else {
                    setActionVisible(true)
                }
            }
        })

        viewBinding.toolbar.btnBack.setOnClickListener {
            // Leaves through the activity's back handling rather than the NavController.
            requireActivity().onBackPressed()
        }

        viewBinding.toolbar.btnShare.setOnClickListener {
            // Sharing happens only when a guid is known, but the share event is logged either way,
            // with the id "null" if block is unset.
            block?.guid?.let { guid ->
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, TrendApi().generateLinkToBlock(guid))
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, null))
            }
            actionsViewModel.logEvent("share") {
                param("item_id", block?.id.toString())
            }
        }

        viewBinding.toolbar.btnFavorite.setOnClickListener {
            // Passes the current state so the view model can toggle it; the logged event is then
            // picked from block's state.
            viewModel.setFavoriteBlock(block?.isFavorite)
            if (block?.isFavorite == true) {
                actionsViewModel.logEvent("del_favorites") {
                    param("item_id", block?.id.toString())
                }
            } else {
                actionsViewModel.logEvent("add_to_favorites") {
                    param("item_id", block?.id.toString())
                }
            }
        }
    }

    private var mod : MinObjectDetail? = null

    /**
     * Shows or removes the progress bar.
     */
    fun setProgress(progress: Boolean) {
        if (progress) {
            viewBinding.progressBar.visibility = View.VISIBLE
        } else {
            viewBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Guests get a call button and signed-in users get a chat button; each call replaces the
     * earlier click listener.
     */
    fun initActions(isAuth: Boolean) {
        if (!isAuth) {
            viewBinding.btnBottom.setText(R.string.block_call)
            viewBinding.btnBottom.setOnClickListener {
                actionsViewModel.showCallToCompany(
                    CallFromEnum.BLOCK_PAGE,
                    false,
                    null,
                    null,
                    null
                )
            }
        } else {
            viewBinding.btnBottom.setText(R.string.block_chat)
            viewBinding.btnBottom.setOnClickListener {
                Metrics.chat.chatPageView(null, CallFromEnum.BLOCK_PAGE, block?.name)
                // The chat is opened with a prefilled message built from the block name and a link
                // to the block.
                viewModel.selectChat(requireActivity(), getString(
                    R.string.block_link_to_block_chat, block?.name ?:"", ta.apartments.generateLinkToBlock(block?.guid ?: "")))
            }
        }
    }

    /**
     * The toolbar name uses "ЖК name" without the «» that the gallery title adds.
     */
    private fun setToolbarInfo()  {
        if (Utils.isBuilderSecondary(viewModel.builderModel?.builderName)) {
            viewBinding.toolbar.blockName.text = block?.name
        } else {
            viewBinding.toolbar.blockName.text = "ЖК ${block?.name}"
        }
        viewBinding.toolbar.blockPrice.text = "от ${DecimalFormat("#,###").format(viewModel.minPriceModel?.price ?: 0.0)} ₽"
    }

    /**
     * block must be stored before setToolbarInfo, which reads its name. The block's filter target
     * is created, made current and given this block (with the block filter type) so filter screens
     * opened from here act on this block.
     */
    fun setBlockInfo(block: BlockModel.Info) {
        this.block = block

        setToolbarInfo()

        FilterHelper.instance.createTarget(block.id)
        FilterHelper.instance.currentTarget = block.id
        viewModel.initCurrentFilterTarget()

        // In this fragment the favorite icon changes only here, so it stays as it is until
        // setBlockInfo runs again.
        setFavoriteBlock(block.isFavorite)
    }

    private fun setFavoriteBlock(isFavorite: Boolean?) {
        // A null state leaves the current icon unchanged.
        if (isFavorite == null) return
        if (isFavorite) {
            viewBinding.toolbar.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorite_selected_black
                )
            )
        } else {
            viewBinding.toolbar.btnFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorite_unselected_black
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // The flag is cleared before the reload, so one return from another screen triggers
            // only one checkForUpdates; screen_view is logged on every resume.
            refreshOnResume = false
            viewModel.checkForUpdates()
        }
        actionsViewModel.logEvent("screen_view") {
            param("screen_name", "BlockFragment")
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment.
     */
    private val favoriteHandler = Handler()

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback and message on this handler, so nothing
        // queued runs after the fragment stops.
        favoriteHandler.removeCallbacksAndMessages(null)
    }
}
