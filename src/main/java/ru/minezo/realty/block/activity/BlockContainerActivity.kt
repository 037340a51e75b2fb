/*
 * Hosts the block screens. It copies the route and block id from the launching intent into
 * BlockContainerViewModel, then reacts to that model's state in one of two ways: it picks the
 * start destination of the block navigation graph, or it forwards the same extras to a flats or
 * infrastructure activity and closes itself. A second collector turns ActionsViewModel states into
 * analytics events, chat selection, network-error handling and the call-to-company sheet. Both
 * collectors are launched only after the intent values have been handed to the view model.
 */
package ru.minezo.realty.block.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.minezo.realty.block.R
import ru.minezo.realty.block.databinding.ActivityBlockContainerBinding
import ru.minezo.realty.block.state.ActionState
import ru.minezo.realty.block.state.BlockContainerState
import ru.minezo.realty.block.viewmodel.ActionsViewModel
import ru.minezo.realty.block.viewmodel.BlockContainerViewModel
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.core.di.PrivatePolicy
import ru.minezo.realty.core.utils.Navigation
import ru.minezo.realty.core.utils.isNetworkAvailable
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realtympp.calleren.api.TrendApi
import calleren.api.model.BaseError
import calleren.utils.Utils

@AndroidEntryPoint
class BlockContainerActivity : Hilt_BlockContainerActivity(R.layout.activity_block_container) {

    /**
     * Assigned at the start of onCreate, so calling logEvent before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    internal val viewModel: BlockContainerViewModel by viewModels()
    internal val actionsViewModel: ActionsViewModel by viewModels()

    /**
     * CreateMethod.BIND binds the view that the superclass already inflated from the layout id
     * passed to the Hilt base, rather than inflating a new one.
     */
    private val binding: ActivityBlockContainerBinding by viewBinding(CreateMethod.BIND)

    /**
     * Built on the thread that creates the activity. It holds at most one pending offline dialog,
     * because networkError clears it before each post.
     */
    private val noConnectionHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics

        // Navigation.valueOf throws IllegalArgumentException if the extra is not the exact name of
        // an enum constant. The extra is read under the key "BLOCK", through NAVIGATION.
        intent?.extras?.getString(NAVIGATION)?.let {
            val routeFromString: Navigation = Navigation.valueOf(it)
            viewModel.setNavigationRoute(routeFromString)
        }

        intent?.extras?.getString(BLOCK_ID)?.let {
            viewModel.setCurrentBlockId(it)
        }

        // repeatOnLifecycle(CREATED) keeps collecting from creation until destruction.
        // collectLatest cancels the handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest {
                    // The layout must hold a NavHostFragment under fragment_host_container, or
                    // this cast throws.
                    val host =
                        supportFragmentManager.findFragmentById(R.id.fragment_host_container) as NavHostFragment
                    val inflater = host.navController.navInflater
                    val graph = inflater.inflate(R.navigation.nav_graph_block)
                    val navController = host.navController
                    // Navigate.Block and Navigate.BuildingSteps pick the start destination; the
                    // flats and infrastructure routes open their own screens with the same extras.
                    when (it) {
                        is BlockContainerState.Navigate.Block -> graph.setStartDestination(R.id.blockFragment)
                        is BlockContainerState.Navigate.BuildingSteps -> graph.setStartDestination(R.id.buildingSteps)
                        is BlockContainerState.Navigate.Flats, is BlockContainerState.Navigate.Infrastructure -> {
                            // Flats and infrastructure get the whole launching intent's extras.
                            // finish keeps this container off the back stack, and the return skips
                            // setGraph below.
                            val screen = if (it is BlockContainerState.Navigate.Flats) BlockFlatsActivity::class.java
                            else InfrastructureActivity::class.java
                            startActivity(Intent(this@BlockContainerActivity, screen).putExtras(intent))
                            finish()
                            return@collectLatest
                        }
                        else -> {}
                    }
                    // States not matched above still reach this call and keep the start
                    // destination declared in the graph XML. The intent extras become the start
                    // destination's arguments.
                    navController.setGraph(graph, this@BlockContainerActivity.intent.extras)
                }
            }

        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each action state is handled on the main thread inside lifecycleScope. Unknown
                // states are ignored.
                actionsViewModel.uiState.collectLatest {
                    when (it) {
                        is ActionState.LogEventState -> logEvent(it.event, it.block)

                        is ActionState.ShowChatDialogState -> showChatDialog(it.link)

                        is ActionState.NetworkErrorState -> networkError(it.baseError, it.method, it.retried)

                        is ActionState.ShowCallToCompanyState -> showCallToCompany(
                            pointFrom = it.pointFrom,
                            comagicOnly = it.comagicOnly,
                            flatId = it.flatId,
                            flatPrice = it.flatPrice,
                            blockName = it.blockName,
                            goToPolicyPrivacy = {
                                viewModel.router.router.routeTo(this@BlockContainerActivity, PrivatePolicy())
                            },
                        )

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Handles a failed call in order. When offline, it shows a delayed dialog and returns.
     * Otherwise it resets a rejected token. Error code 100 with no retry shows a limit dialog.
     * With a retry method it shows a snackbar. With neither, only the token reset can happen.
     */
    fun networkError(
        baseError: BaseError?,
        method: Runnable?,
        retried: Boolean
    ) {
        if (!this@BlockContainerActivity.isNetworkAvailable()) {
            // Dropping any pending post means a burst of failures shows one dialog. For example,
            // with two failures 50 ms apart, only the second one's dialog and retry method
            // survive.
            noConnectionHandler.removeCallbacksAndMessages(null)
            noConnectionHandler.postDelayed({
                val dialog = Dialog(this@BlockContainerActivity, ru.minezo.realty.core.R.style.noConnectionDialog)
                dialog.setContentView(
                    LayoutInflater.from(this@BlockContainerActivity)
                        .inflate(ru.minezo.realty.core.R.layout.dialog_no_connections, null)
                )

                with(dialog) {
                    // Used here only to read phone numbers stored in its preferences, with the
                    // string resources as fallbacks.
                    val api = TrendApi()

                    // Phone numbers are stored with the country code; strip it and any non-digits before masking
                    var spbNewPhone = api.prefference.getString("tr_spb_phone_new_building", null)
                    if (spbNewPhone == null) {
                        spbNewPhone = getString(ru.minezo.realty.core.R.string.no_connection_spb_new_phone)
                    }
                    spbNewPhone =
                        spbNewPhone.replace("^\\+7".toRegex(), "").replace("[^0-9]".toRegex(), "")
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbNewPhone).text =
                        Utils.maskString("+7 (###) ###-##-##", spbNewPhone)
                    // The click reads the shown text back and keeps only '+' and digits, so the
                    // dial URI matches whatever the mask produced. ACTION_DIAL opens the dialer
                    // without placing the call.
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbNewPhone).setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri
                            .parse(
                                "tel:" + dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbNewPhone).text
                                    .replace("[^+0-9]".toRegex(), "")
                            )
                        this@BlockContainerActivity.startActivity(intent)
                    }

                    // Same normalize, mask and dial steps for the secondary-housing number.
                    var spbSecPhone = api.prefference.getString("tr_spb_phone_secondary_housing", null)
                    if (spbSecPhone == null) {
                        spbSecPhone = getString(ru.minezo.realty.core.R.string.no_connection_spb_secondary_phone)
                    }
                    spbSecPhone =
                        spbSecPhone.replace("^\\+7".toRegex(), "").replace("[^0-9]".toRegex(), "")
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbSecondaryPhone).text =
                        Utils.maskString("+7 (###) ###-##-##", spbSecPhone)
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbSecondaryPhone).setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri
                            .parse(
                                "tel:" + dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtSpbSecondaryPhone).text
                                    .replace("[^+0-9]".toRegex(), "")
                            )
                        this@BlockContainerActivity.startActivity(intent)
                    }

                    // Same steps again for the Moscow number. Each phone is read from preferences
                    // when the dialog is built, not cached.
                    var mskPhone =
                        api.prefference.getString("tr_msk_phone_new_building", null)
                    if (mskPhone == null) {
                        mskPhone = this@BlockContainerActivity.getString(ru.minezo.realty.core.R.string.no_connection_msk_phone)
                    }
                    mskPhone = mskPhone.replace("^\\+7".toRegex(), "").replace("[^0-9]".toRegex(), "")
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtMskPhone).text =
                        Utils.maskString("+7 (###) ###-##-##", mskPhone)
                    dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtMskPhone).setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri
                            .parse(
                                "tel:" + dialog.findViewById<TextView>(ru.minezo.realty.core.R.id.txtMskPhone).text
                                    .replace("[^+0-9]".toRegex(), "")
                            )
                        this@BlockContainerActivity.startActivity(intent)
                    }

                    // Retry runs the failed call if one was given, then closes the dialog. This
                    // button is the only way out, because the dialog is made non-cancelable below.
                    dialog.findViewById<View>(ru.minezo.realty.core.R.id.btnRetry).setOnClickListener {
                        if (method != null) {
                            method.run()
                        }
                        dialog.setCancelable(true)
                        dialog.dismiss()
                    }
                    // Back presses and touches outside the dialog no longer dismiss it.
                    dialog.setCancelable(false)
                }
                // Any exception from show is swallowed, so a dialog posted after the window has
                // gone is simply not shown.
                try {
                    dialog.show()
                } catch (e: Exception) {
                    // ignore
                }
            }, 100)
            return
        }
        val errorCode = baseError?.errorCode
        // Runs before the other branches, so a rejected token is cleared even when a dialog or
        // snackbar follows.
        if (baseError?.incorrectToken == true) {
            val api = TrendApi()
            api.setUserServerToken(null)
        }
        // Code 100 opens the limit dialog only when there is no retry method. With a method, it
        // falls through to the snackbar like any other error.
        val favoriteCountExceeded =
            baseError != null && errorCode == 100

        if (favoriteCountExceeded && method == null) {
            val dialog = TrendCustomDialog(this@BlockContainerActivity)
            dialog.setMessage(getString(ru.minezo.realty.core.R.string.favorite_max_count))
            dialog.setPositiveButton("OK", object : TrendCustomDialog.BtnClickListener {
                override fun onClick(dialog: TrendCustomDialog) {
                    dialog.dismiss()
                }
            })
            dialog.show()
            return
        }

        // The snackbar exists only when there is something to retry. A repeated failure, where
        // retried is true, stays on screen until acted on, while a first failure shows briefly.
        method?.let { retryMethod ->
            val length = if (retried) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT

            // The snackbar is anchored to the first child of the content root, so that view must
            // exist when this runs.
            Snackbar
                .make(
                    findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
                    getString(ru.minezo.realty.core.R.string.no_internet_connection),
                    length,
                )
                .setAction(ru.minezo.realty.core.R.string.retry_connection) { retryMethod.run() }
                .setActionTextColor(
                    ContextCompat.getColor(this, ru.minezo.realty.core.R.color.colorSnackAccent)
                )
                .show()
        }
    }

    /**
     * Applies the caller's builder lambda to a fresh ParametersBuilder and sends the resulting
     * bundle under the event name.
     */
    fun logEvent(event: String, block: ParametersBuilder.() -> Unit) {
        firebaseAnalytics.logEvent(event, ParametersBuilder().apply(block).bundle)
    }

    /**
     * Passes this activity and the link to the view model, which handles chat selection.
     */
    internal fun showChatDialog(link: String?) {
        viewModel.selectChat(this, link)
    }

    /**
     * Keys for the intent extras. Only NAVIGATION and BLOCK_ID are read here. The other keys
     * travel with the full extras into the start destination's arguments or the forwarded
     * activity.
     */
    companion object {
        const val BUILDING = "BUILDING"
        const val BUILDING_STEPS = "BUILDING_STEPS"
        const val SELECTED_BUILDING_STEP = "SELECTED_BUILDING_STEP"
        const val BLOCK_ID = "BLOCK_ID"

        /**
         * The constant name and its value differ, so callers must use the constant rather than the
         * literal "NAVIGATION".
         */
        const val NAVIGATION = "BLOCK"

        const val CHAT_LINK = "CHAT_LINK"
        const val FAVORITE_OPEN_ID = "FAVORITE_OPEN_ID"
    }
}
