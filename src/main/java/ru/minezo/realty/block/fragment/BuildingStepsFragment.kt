/*
 * Shows a building's construction progress photos, with one pager tab per month. In onViewCreated,
 * the building's step data, its info and a chat link are read from the arguments and passed to a
 * fragment-scoped view model. The fragment then collects that model's uiState and handles each
 * kind of state: the header texts, the photo pager, or the call/chat button. Button actions and
 * the screen_view event go through a view model scoped to the activity rather than to this
 * fragment.
 */
package ru.minezo.realty.block.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import ru.minezo.realty.block.R
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.adapters.BuildingStepsViewPager
import ru.minezo.realty.block.databinding.FragmentBuildingStepsBinding
import ru.minezo.realty.block.state.BuildingStepsState
import ru.minezo.realty.block.viewmodel.ActionsViewModel
import ru.minezo.realty.block.viewmodel.BuildingStepsViewModel
import ru.minezo.realty.core.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.core.metrics.Metrics
import ru.minezo.realty.core.utils.CallFromEnum
import calleren.utils.Utils

class BuildingStepsFragment : Fragment(R.layout.fragment_building_steps) {

    private val viewModel: BuildingStepsViewModel by viewModels()
    private val viewBinding: FragmentBuildingStepsBinding by viewBinding()
    private val actionsViewModel: ActionsViewModel by activityViewModels()

    private fun initListeners() {
        viewBinding.close.setOnClickListener {
            findNavController().popBackStack()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // Each argument is optional, and a missing key simply skips its setter, so the view model
        // gets no value for it from here.
        arguments?.getParcelable<BlockModel.BuildingYearsModel>("BUILDING_STEPS")?.let(viewModel::setBuildingSteps)
        arguments?.getParcelable<BlockModel.Info>("BUILDING")?.let(viewModel::setBuilding)
        arguments?.getString("CHAT_LINK")?.let { viewModel.setChatLink(it) }

        lifecycleScope.launch {
            // The coroutine lives in the fragment's scope, but collection runs only while this
            // view's lifecycle is at least CREATED and stops once that view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect {
                    when (it) {
                        is BuildingStepsState.BuildingInfo -> {
                            viewBinding.txtTitle.setText(it.name)
                            viewBinding.txtSubTitle.setText(it.price)
                        }
                        is BuildingStepsState.BuildingSteps -> {
                            // A fresh adapter is built each time steps arrive, so the new pages
                            // replace the earlier pager content rather than being added to it.
                            val adapter = BuildingStepsViewPager(childFragmentManager)
                            for (year in it.buildingSteps){
                                // Years keep their list order, but months within a year run in
                                // reverse. A month whose images all have null links gets no tab,
                                // so months Jan, Feb, Mar with Feb having no links give tabs Mar,
                                // Jan.
                                for (month in year.months.reversed()){
                                    val urls = arrayListOf<String>()
                                    for (image in month.images){
                                        image.link?.let { link -> urls.add(link) }
                                    }
                                    if (urls.isNotEmpty()){
                                        val title = Utils.getMonthFromInt(month.month) + " " + year.year
                                        val fragment = BuildingStepDetailFragment()
                                            .apply {
                                                this.images = urls
                                            }
                                        adapter.addFragment(fragment, title)
                                    }
                                }
                            }
                            // The tabs are bound only after every page is added, so the tab row
                            // picks up all the titles from the adapter.
                            viewBinding.viewPager.adapter = adapter
                            viewBinding.tabs.setupWithViewPager(viewBinding.viewPager)
                        }
                        is BuildingStepsState.Action -> {
                            // Users who are not signed in get a call button, and signed-in users
                            // get a chat button.
                            if (!it.isAuth){
                                with(viewBinding.btnCall){
                                    setText(R.string.call)
                                    setOnClickListener {
                                        actionsViewModel.showCallToCompany(CallFromEnum.BUILDING_STEPS_PAGE, false, null, null, null)
                                    }
                                }
                            } else {
                                with(viewBinding.btnCall){
                                    setText(R.string.chat)
                                    setOnClickListener { _ ->
                                        Metrics.chat.chatPageView(null, CallFromEnum.BUILDING_STEPS_PAGE, viewBinding.txtTitle.text.toString())
                                        // The click lambda names its parameter with an underscore,
                                        // so `it` still refers to the Action state and its
                                        // chatLink.
                                        actionsViewModel.showChatDialog(it.chatLink)
                                    }
                                }
                            }
                        }
                        // Empty leaves the views as the earlier states left them.
                        BuildingStepsState.Empty -> {}
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen logs another screen_view with
        // the section and the default parameters.
        actionsViewModel.logEvent("screen_view") {
            param("section", CallFromEnum.BUILDING_STEPS_PAGE.name)
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
