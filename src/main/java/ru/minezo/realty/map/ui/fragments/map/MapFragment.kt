/*
 * Drives a Mapbox map screen whose layout and behaviour depend on the view model's map mode: every
 * block, a single block, parking or an apartment. In onViewCreated it starts collecting the view
 * model's flows for loading state, bottom-dialog requests and points of interest, and sets up a
 * result listener. In onStart it initialises the map service with resolved drawables, colours,
 * sizes and strings, then asks the view model to position and load the map. A successful load then
 * branches by mode to fill the toolbars, lists and buttons. Both the infrastructure button adapter
 * and the near-places adapter feed one ConcatAdapter, so near-place positions are offset by the
 * infrastructure item count.
 */
package ru.minezo.realty.map.ui.fragments.map

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.location.LocationServices
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.location
import dagger.hilt.android.AndroidEntryPoint
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.di.PrivatePolicy
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.getColorByRes
import ru.minezo.realty.core.utils.getDrawableByRes
import ru.minezo.realty.core.utils.safeNavigate
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.core.utils.toDp
import ru.minezo.realty.core.utils.toFormattedNumberString
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realty.map.R
import ru.minezo.realty.map.adapters.DeadlineAdapter
import ru.minezo.realty.map.adapters.InfrastructureAdapter
import ru.minezo.realty.map.adapters.InfrastructureItemModel
import ru.minezo.realty.map.adapters.NearPlacesAdapter
import ru.minezo.realty.map.databinding.MapFragmentBinding
import ru.minezo.realty.map.domain.LoadingState
import ru.minezo.realty.map.domain.MapMode
import ru.minezo.realty.map.ui.fragments.infrastructure.adapteritems.InfrastructureModel
import ru.minezo.realty.map.ui.viewModels.MapViewModel
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.apartments.model.ApartmentDetailApiDTO
import ru.minezo.realtympp.calleren.api.map.Coordinates
import ru.minezo.realtympp.calleren.api.map.MapBlockInfo
import ru.minezo.realtympp.calleren.api.map.MapLegendItem
import ru.minezo.realtympp.calleren.api.map.NearPlace
import ru.minezo.realtympp.calleren.api.map.model.MapBlockSearchApiDTO

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(R.layout.map_fragment) {

    /**
     * Bound to the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding(MapFragmentBinding::bind)

    private val args by navArgs<MapFragmentArgs>()

    /**
     * Lazy, so the activity is first required when the location button is tapped, after the view
     * exists.
     */
    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * Scoped to the hosting activity, so this state outlives the fragment's view and is shared
     * with any fragment in the activity that requests it the same way.
     */
    private val viewModel by activityViewModels<MapViewModel>()

    /**
     * Both callbacks are empty, so a permission result triggers nothing here; the location button
     * checks areLocationPermissionsGranted again on each tap instead.
     */
    private val permissionListener by lazy {
        object : PermissionsListener {
            override fun onExplanationNeeded(permissionsToExplain: MutableList<String>?) {}
            override fun onPermissionResult(granted: Boolean) {}
        }
    }

    /**
     * Its click first records a metric and then opens the infrastructure screen.
     */
    private val infrastructureAdapter: InfrastructureAdapter by lazy {
        InfrastructureAdapter {
            viewModel.infrastructureButtonClickMetrics()

            showInfrastructureDialog()
        }
    }

    private val nearPlacesAdapter: NearPlacesAdapter by lazy { NearPlacesAdapter(args.nearPlaceName) }

    /**
     * Lazy, so every call sees the same instance. That is what lets initMapService remove the
     * listener before adding it, keeping a single registration when onStart runs again.
     */
    private val mapClickListener: OnMapClickListener by lazy { getOnMapClickAllBlocksModeListener() }

    companion object {
        /**
         * Extra margin in dp that is added to the computed scroll offset in
         * scrollToPositionWithOffset.
         */
        private const val NEAR_PLACE_MARGIN_DP = 10
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        checkPermissions()
        initMapDisplay()
        observeMapLoadingState()
        observeShowBottomDialog()
        observePOIs()

        // The result bundle is ignored; the button state is rebuilt from viewModel.poisItems.
        setFragmentResultListener("INFRASTRUCTURE_RESULT_KEY") { _, _ ->
            updateInfrastructureItem(viewModel.poisItems)
        }
    }

    override fun onStart() {
        super.onStart()
        // Order matters: initMapService reads mapMode, so the mode is set first, and the
        // service is initialised before positioning or loading the map. The initial position is
        // shown while the load is still pending, so it comes before loadMapIfNeeded.
        viewModel.setMapMode()
        initMapService()
        viewModel.showInitPositionIfNeeded()
        viewModel.loadMapIfNeeded()
        // The filter count is read again on every start, so the badge follows any change made
        // while the fragment was stopped.
        updateFiltersBadge()
    }

    private fun observePOIs() {
        // launchWhenStarted suspends collection below STARTED, and the view lifecycle scope
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getInfrastructureItems().collect { pois ->
                updateInfrastructureItem(pois)
                // Runs after every emission, once the button has been updated.
                viewModel.updateInfrastructure()
            }
        }
    }

    private fun updateInfrastructureItem(pois: List<InfrastructureModel>) {
        // An empty list leaves the adapter untouched, so the button stays absent until some items
        // exist. filtersApplied is true when at least one item is selected; for three items with
        // one selected it is true.
        if (pois.isNotEmpty()) {
            infrastructureAdapter.submitList(
                listOf(
                    InfrastructureItemModel(
                        filtersApplied = pois.firstOrNull { it.isSelected } != null
                    )
                )
            )
        }
    }

    private fun listenToCameraChanges() {
        binding.mapMapView.getMapboxMap().addOnCameraChangeListener {
            // Forwards every camera move to the view model.
            viewModel.onCameraChanged()
        }
    }

    private fun observeMapLoadingState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The else branch covers any other state and leaves the UI unchanged.
            viewModel.getMapLoadingState().collect { mapLoadingState ->
                when (mapLoadingState) {
                    is LoadingState.Loading -> {
                        // Both the success handler and the error handler hide this indicator
                        // again.
                        binding.progress.root.visibility = View.VISIBLE
                    }
                    is LoadingState.Success -> {
                        handleMapLoadingSuccess(mapLoadingState)
                    }
                    is LoadingState.Error -> {
                        handleMapLoadingError(mapLoadingState)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun observeShowBottomDialog() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getShowBottomDialog().collect {
                // Each emission is a list of pairs whose second value is a key and whose first is
                // the id. For each key the first matching pair supplies the id, or an empty string
                // if none matches. For example, [("42", "block_id")] gives blockId "42" and empty
                // building and parking ids.
                val blockId = it.firstOrNull { (_, key) -> key == "block_id" }?.first ?: ""
                val buildingId = it.firstOrNull { (_, key) -> key == "building_id" }?.first ?: ""
                val parkingId = it.firstOrNull { (_, key) -> key == "parking_id" }?.first ?: ""
                val action = MapFragmentDirections.actionBigMapFragmentToBottomInfoFragment()
                action.setBlockId(blockId)
                action.setBuildingId(buildingId)
                action.setParkingId(parkingId)
                findNavController().safeNavigate(action)
            }
        }
    }

    private fun enableUserLocationIconIfNeeded() {
        // The enabled check skips reapplying the settings on repeated taps once the location puck
        // is on.
        if (!binding.mapMapView.location.enabled) {
            binding.mapMapView.location.updateSettings {
                enabled = true
                pulsingEnabled = true
            }
        }
    }

    private fun initMapDisplay() {
        // Set from the mode before any load: the near-places list appears only for SINGLE_BLOCK,
        // and the location button appears only for ALL_BLOCKS.
        binding.mapNearPlacesRecycler.visibility =
            if (viewModel.mapMode == MapMode.SINGLE_BLOCK) View.VISIBLE else View.GONE
        binding.mapCurrentLocFab.visibility =
            if (viewModel.mapMode == MapMode.ALL_BLOCKS) View.VISIBLE else View.GONE
    }

    private fun showBlockToolbar(blockName: String, blockEditMode: Int) {
        binding.blockToolbar.root.visibility = View.VISIBLE
        // Edit mode 2 shows the bare name; any other value wraps it in the title format. Apartment
        // mode passes 0 when its edit mode is missing or not numeric, so it gets the formatted
        // title.
        binding.blockToolbar.tvName.text = if (blockEditMode == 2) {
            blockName
        } else {
            getString(R.string.block_name_title, blockName)
        }
        binding.blockToolbar.ivClose.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun showAllBlocksToolbar(apartmentCount: Int, blockCount: Int) {
        binding.mainToolbar.root.visibility = View.VISIBLE
        // The plural word follows apartmentCount, so 1 selects the "one" quantity form and 5 the
        // "many" form, while both counts are formatted numbers.
        binding.mainToolbar.tvApartmentsCount.text = getString(
            R.string.apartments_in_blocks_info,
            apartmentCount.toFormattedNumberString(),
            resources.getQuantityString(R.plurals.apartment, apartmentCount),
            blockCount.toFormattedNumberString()
        )
        // Only the two known cities get a label; any other value sets the text to null.
        binding.mainToolbar.tvCity.text = when (TrendApi().city) {
            TrendApi.citySpb -> getString(R.string.selectcity_spb)
            TrendApi.cityMoscow -> getString(R.string.selectcity_msk)
            else -> null
        }

        binding.mainToolbar.btnCall.setOnClickListener {
            // The trailing lambda, passed as the helper's last argument, routes to the private
            // policy screen through the view model's router.
            requireActivity().showCallToCompany(
                CallFromEnum.MAP_TOOLBAR,
                false,
                null,
                null,
                null
            ) {
                viewModel.router.router.routeTo(requireContext(), PrivatePolicy())
            }
        }
    }

    private fun getOnMapClickAllBlocksModeListener(): OnMapClickListener {
        // Returning true reports the click as consumed by this listener.
        return OnMapClickListener { point ->
            viewModel.onMapClick(point)
            true
        }
    }

    private fun initMapService() {
        val mapboxMap = binding.mapMapView.getMapboxMap()
        // APARTMENT mode, and any mode not listed, gets no map click handling.
        if (listOf(
                MapMode.ALL_BLOCKS,
                MapMode.ALL_PARKINGS,
                MapMode.SINGLE_PARKING,
                MapMode.SINGLE_BLOCK
            ).contains(viewModel.mapMode)
        ) {
            mapboxMap.removeOnMapClickListener(mapClickListener)
            mapboxMap.addOnMapClickListener(mapClickListener)
        }
        // Every mode gets these four markers. SINGLE_BLOCK adds ten category pins and ALL_BLOCKS
        // adds the unselected marker. Each !! throws if a drawable resolves to null.
        val images = mutableMapOf<String, Drawable>(
            "ic_near_place" to requireContext().getDrawableByRes(R.drawable.ic_map_near_place)!!,
            "ic_block" to requireContext().getDrawableByRes(R.drawable.map_pin_vector)!!,
            "ic_building" to requireContext().getDrawableByRes(R.drawable.building_pin_vector)!!,
            "ic_selected_marker" to requireContext().getDrawableByRes(R.drawable.ic_map_pin_selected)!!
        )
        if (viewModel.mapMode == MapMode.SINGLE_BLOCK) {
            images["ic_metro"] = requireContext().getDrawableByRes(R.drawable.ic_metro_pin)!!
            images["ic_stops"] = requireContext().getDrawableByRes(R.drawable.ic_bus_pin)!!
            images["ic_shops"] = requireContext().getDrawableByRes(R.drawable.ic_bag_pin)!!
            images["ic_hospitals"] = requireContext().getDrawableByRes(R.drawable.ic_hospital_pin)!!
            images["ic_fitness"] = requireContext().getDrawableByRes(R.drawable.ic_fitness_pin)!!
            images["ic_schools"] = requireContext().getDrawableByRes(R.drawable.ic_book_open_pin)!!
            images["ic_kindergartens"] = requireContext().getDrawableByRes(R.drawable.ic_buggy_pin)!!
            images["ic_restaurants"] = requireContext().getDrawableByRes(R.drawable.ic_coffee_pin)!!
            images["ic_nearby_block"] = requireContext().getDrawableByRes(R.drawable.ic_nearby_block_pin)!!
            images["ic_pharmacy"] = requireContext().getDrawableByRes(R.drawable.ic_pharmacy_pin)!!
        }
        if (viewModel.mapMode == MapMode.ALL_BLOCKS) {
            images["ic_unselected_marker"] = requireContext().getDrawableByRes(R.drawable.ic_map_pin_unselected)!!
        }
        val colors = mutableMapOf(
            "circle_layer_circle_color" to requireContext().getColorByRes(R.color.main_white),
            "symbol_layer_text_color" to requireContext().getColorByRes(R.color.main_white),
            "polygon_color" to requireContext().getColorByRes(R.color.main_link),
            "polygon_line_color" to requireContext().getColorByRes(R.color.main_link_alpha_50),
            "polygon_selected_color" to requireContext().getColorByRes(R.color.main_red),
            "window_view_solid" to requireContext().getColorByRes(R.color.window_view_solid),
            "map_cluster" to requireContext().getColorByRes(R.color.map_cluster)
        )
        // Sizes are given in dp and converted through toPx before they reach the service.
        val sizes = mapOf(
            "zoom_bounds_padding_horizontal" to 30.0.toPx(),
            "zoom_bounds_padding_vertical" to 170.0.toPx()
        )
        // The completed-quarter label is passed as text under the key deadline_finished.
        val biBo = mapOf(
            "deadline_finished" to getString(R.string.tags_quarter_completed)
        )

        // Runs on every onStart, with freshly resolved resources each time.
        viewModel.initService(mapboxMap, images, colors, biBo, sizes)
    }

    private fun handleMapLoadingSuccess(mapLoadingState: LoadingState.Success) {
        binding.progress.root.visibility = View.GONE
        // Apartment mode does not forward camera changes to the view model.
        if (viewModel.mapMode != MapMode.APARTMENT) {
            listenToCameraChanges()
        }
        // A tap requests permission if it is missing, but it only acts when permission is already
        // granted. So a first tap without permission only shows the request, and a later tap moves
        // the camera. A null last location does nothing.
        binding.mapCurrentLocFab.setOnClickListener {
            checkPermissions()
            if (PermissionsManager.areLocationPermissionsGranted(requireActivity())) {
                enableUserLocationIconIfNeeded()
                fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        viewModel.goToCoordinates(
                            Coordinates(
                                latitude = location.latitude,
                                longitude = location.longitude
                            )
                        )
                    }
                }
            }
        }
        // Only three modes get mode-specific setup; the parking modes only hide the progress
        // indicator and get the location button listener.
        when (viewModel.mapMode) {
            MapMode.SINGLE_BLOCK -> {
                handleMapModeSingleInit(mapLoadingState)
            }
            MapMode.ALL_BLOCKS -> {
                handleMapModeAllBlocksInit(mapLoadingState)
                // The list and filter buttons appear only in the all-blocks mode.
                showBottomButtons()
            }
            MapMode.APARTMENT -> {
                handleMapModeApartmentInit(mapLoadingState)
            }
            else -> {
            }
        }
    }

    private fun handleMapModeSingleInit(mapLoadingState: LoadingState.Success) {
        Metrics.map.openSingleBlockMap()
        // The metric is recorded before the cast. If the data is not a MapBlockInfo, the method
        // returns, leaving the toolbar and both lists hidden.
        val blockInfo = mapLoadingState.data as? MapBlockInfo ?: return
        showBlockToolbar(blockInfo.complexInfo.name, blockInfo.complexInfo.editMode)
        initNearPlacesRV(blockInfo.nearPlaces)
        initDeadlineRV(blockInfo.mapLegend)
    }

    private fun handleMapModeApartmentInit(mapLoadingState: LoadingState.Success) {
        Metrics.map.openApartmentMap()
        val apartment = mapLoadingState.data as? ApartmentDetailApiDTO.ApartmentDetailDataDTO ?: return
        // A missing name becomes an empty string, and an edit mode that is missing or not numeric
        // becomes 0.
        showBlockToolbar(apartment.blockName ?: "", apartment.blockEditMode?.toIntOrNull() ?: 0)
    }

    private fun handleMapModeAllBlocksInit(mapLoadingState: LoadingState.Success) {
        Metrics.map.openAllBlocksMap()
        val blockListDTO = mapLoadingState.data as? MapBlockSearchApiDTO.MapBlockSearchDataDTO ?: return
        showAllBlocksToolbar(blockListDTO.apartmentCount, blockListDTO.blocksCount)
    }

    private fun showBottomButtons() {
        binding.btnList.visibility = View.VISIBLE
        binding.btnFilters.visibility = View.VISIBLE
        binding.btnList.setOnClickListener {
            // The list button simply goes back, like the toolbar's close button.
            requireActivity().onBackPressed()
        }
        binding.btnFilters.setOnClickListener {
            viewModel.routeToAllFiltersScreen(requireContext())
        }
    }

    private fun updateFiltersBadge() {
        binding.txtFiltersCount.visibility =
            if (viewModel.getFiltersCount() > 0) View.VISIBLE else View.GONE
        binding.txtFiltersCount.text = viewModel.getFiltersCount().toString()
    }

    private fun handleMapLoadingError(mapLoadingState: LoadingState.Error) {
        binding.progress.root.visibility = View.GONE
        // The message is shown as a long toast, and the map is left as it was.
        Toast.makeText(requireContext(), mapLoadingState.message, Toast.LENGTH_LONG).show()
    }

    private fun initNearPlacesRV(listNearPlaces: List<NearPlace>) {
        with(nearPlacesAdapter) {
            submitList(listNearPlaces)
            // ConcatAdapter places the infrastructure items first, so their count is added to the
            // index. With one infrastructure item, a click on the place at index 2 scrolls to
            // position 3. indexOf returns the first equal element.
            placeClickListener = { clickedPlace ->
                viewModel.onNearPlaceClicked(clickedPlace)
                binding.mapNearPlacesRecycler.smoothScrollToPosition(
                    listNearPlaces.indexOf(clickedPlace) + infrastructureAdapter.itemCount
                )
            }
        }
        // Runs before the adapter is attached, so the layout manager keeps the pending position
        // and applies it on the next layout.
        val nearPlaceName = args.nearPlaceName
        if (nearPlaceName != null) {
            val selectedPlace = listNearPlaces.firstOrNull { it.name == nearPlaceName }
            selectedPlace?.let {
                scrollToPositionWithOffset(listNearPlaces.indexOf(it) + infrastructureAdapter.itemCount)
            }
        }

        binding.mapNearPlacesRecycler.adapter = ConcatAdapter(infrastructureAdapter, nearPlacesAdapter)
        // Disables item change animations in this list.
        binding.mapNearPlacesRecycler.itemAnimator = null

        // With exactly one place, the location button is pinned 49 dp above the root's bottom
        // edge.
        if (listNearPlaces.size == 1) {
            constraintLocationFabToBottom()
        }
    }

    private fun constraintLocationFabToBottom() {
        val bottomRecyclerHeight = 49.toPx()

        ConstraintSet().apply {
            // Cloning the current constraints means only the button's bottom connection changes.
            clone(binding.rootView)

            connect(
                R.id.map_current_loc_fab,
                ConstraintSet.BOTTOM,
                R.id.rootView,
                ConstraintSet.BOTTOM,
                bottomRecyclerHeight
            )
            applyTo(binding.rootView)
        }
    }

    private fun scrollToPositionWithOffset(position: Int) {
        // Uses the system display width, not the width of the list itself.
        val displayWidthInPixels = Resources.getSystem().displayMetrics.widthPixels
        val displayWidthInDp = displayWidthInPixels.toDp()

        val dsHorizontalListItemWidth =
            resources.getDimension(R.dimen.ds_horizontal_list_item_width).toInt()

        val dsHorizontalListItemWidthDp = dsHorizontalListItemWidth.toDp()

        // The offset is the screen width minus the item width, plus the margin, then negated. For
        // a 360 dp screen and a 300 dp item it is 70 dp, so the target item starts 70 dp before
        // the list's start edge.
        val spaceBetweenListItems = displayWidthInDp - dsHorizontalListItemWidthDp
        val neededOffset = (spaceBetweenListItems + NEAR_PLACE_MARGIN_DP).toPx()

        // Throws if the list's layout manager is not a LinearLayoutManager.
        val lm: LinearLayoutManager = binding.mapNearPlacesRecycler.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(position, -neededOffset)
    }

    private fun initDeadlineRV(mapLegendItems: List<MapLegendItem>) {
        // Only the single-block path reaches this, so the deadline legend is never shown in other
        // modes.
        binding.mapYearsWrapper.visibility = View.VISIBLE
        binding.mapDeadlineRecycler.apply {
            // Each call attaches a new adapter holding the given legend items.
            adapter = DeadlineAdapter().apply {
                submitList(mapLegendItems)
            }
        }
    }

    private fun showInfrastructureDialog() {
        val action = MapFragmentDirections.actionBigMapFragmentToInfrastructureFragment()

        findNavController().safeNavigate(action)
    }

    private fun checkPermissions() {
        // The check uses the context; the request goes through the activity, and its result
        // reaches the no-op listener.
        if (!PermissionsManager.areLocationPermissionsGranted(requireContext())) {
            PermissionsManager(permissionListener).requestLocationPermissions(requireActivity())
        }
    }
}
