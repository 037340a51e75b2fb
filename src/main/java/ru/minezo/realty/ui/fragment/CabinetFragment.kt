/*
 * Builds the cabinet screen: a menu of navigation rows, a city picker and a profile header whose
 * look depends on the signed-in user held in TrendSession. onViewCreated wires the static rows and
 * the city label once per view, while onStart logs a screen view, shows or hides the questionnaire
 * row and calls getData on every start. getData first paints the header from the cached session
 * user, then asks updateUserInfoByToken for a refresh and repaints with the same three-way choice:
 * named manager, manager appointed without a name, or still searching. On error code 25 it falls
 * back to the signed-out layout; other errors go to networkError with getData as the retry.
 * selectCity shows a bottom sheet that stores the chosen city, resets filters, updates the label
 * and then calls upgradeData.
 */
package ru.minezo.realty.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.vanniktech.emoji.EmojiTextView

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realty.core.utils.StartType
import ru.minezo.realty.customview.RoundedCornersTransformation
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.authorization.activity.AuthorizationActivity
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity
import ru.minezo.realty.ui.activity.AboutActivity
import ru.minezo.realty.ui.activity.ContactsActivity
import ru.minezo.realty.ui.activity.MagazineActivity
import ru.minezo.realty.ui.activity.MainActivity
import ru.minezo.realty.ui.activity.PolicyPrivacyActivity
import ru.minezo.realty.ui.activity.ProfileActivity
import ru.minezo.realty.ui.adapters.OptionListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.FilterHelper

class CabinetFragment : BaseFragment() {
    /**
     * Multiplies the argument by the system display density rather than the fragment's own context
     * density; for example, 15f at density 3.0 gives 45f, which becomes the corner radius of the
     * manager avatar.
     */
    fun getPx(px: Float): Float {
        return px * Resources.getSystem().displayMetrics.density
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_menu_more, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three arguments are null, and the call runs on each view creation, so recreating the
        // view sends it again.
        TrendApi().apartments.sendMetrica(null, null, null)

        // Each navigation row starts its own activity; the listeners only fire while the view
        // exists, so the fragment is attached when startActivity runs.
        view.findViewById<FrameLayout>(R.id.btnContacts).setOnClickListener {
            startActivity(Intent(context, ContactsActivity::class.java))
        }

        view.findViewById<FrameLayout>(R.id.btnAboutApplication).setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        view.findViewById<FrameLayout>(R.id.btnSettings).setOnClickListener {
            val intent = Intent(context, ProfileActivity::class.java)
            startActivity(intent)
        }

        view.findViewById<FrameLayout>(R.id.btnMagazine).setOnClickListener {
            startActivity(Intent(context, MagazineActivity::class.java))
        }

        view.findViewById<FrameLayout>(R.id.btnQuestionnaire).setOnClickListener {
            val intent = Intent(context, QuestionnaireActivity::class.java)
            startActivity(intent)
        }

        view.findViewById<FrameLayout>(R.id.btnMortgage).setOnClickListener {
            // Switching to the mortgage tab only happens under MainActivity; with a null activity
            // the safe casts turn both calls into no-ops, and any other host ignores the click.
            if (activity == null || activity is MainActivity) {
                (activity as MainActivity?)?.currentFrame = StartType.Companion.BOTTOM_FRAGMENT.MORTGAGE
                (activity as MainActivity?)?.changeBottomMenuFrame()
            }
        }

        // The label is set only for the two known city constants; any other value leaves whatever
        // text the layout defines. selectCity repeats this mapping after a change.
        val city = TrendApi().city
        if (city == TrendApi.citySpb) {
            view.findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_spb)
        } else if (city == TrendApi.cityMoscow) {
            view.findViewById<TextView>(R.id.txtSelectedCity).text = getString(R.string.selectcity_msk)
        }

        view.findViewById<ConstraintLayout>(R.id.btnSelectCity).setOnClickListener {
            selectCity()
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.firebaseAnalytics?.let {
            val bundle = ParametersBuilder()
            bundle.param("section", CallFromEnum.CABINET_PAGE.name)
            // Shared parameters are added to the same builder before its bundle is read on the
            // next line.
            FireBaseAnalyticsHelper.addDefaultParams(bundle)
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle.bundle)
        }

        // A non-null token is the signed-in test here and in getData; checking it in onStart picks
        // up a login made in AuthorizationActivity once the user returns.
        if (TrendSession.getInstance().user?.token != null) {
            view?.findViewById<FrameLayout>(R.id.btnQuestionnaire)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<FrameLayout>(R.id.btnQuestionnaire)?.visibility = View.GONE
        }

        getData()
    }

    /**
     * Each branch sets the visibility of every header block it touches, because views keep
     * whatever state an earlier call left and this method runs on every start and on retries.
     */
    fun getData() {
        if (TrendSession.getInstance().user?.token != null) {
            view?.findViewById<FrameLayout>(R.id.btnSettings)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
            // A non-null managername wins even when managerappointed is false; for example, a null
            // name with managerappointed true shows viewCanCallToManager and hides viewManager.
            if (TrendSession.getInstance().user?.managername != null) {
                view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                // A null user name becomes an empty string, so the greeting still renders.
                view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0\uD83D\uDC4B"
                view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.txtManagerName)?.text = "${TrendSession.getInstance().user?.managername ?: ""}"
                // The same drawable stands in while loading and on failure; center crop runs
                // before the rounded corners so the rounding applies to the cropped square.
                view?.findViewById<ImageView>(R.id.imgManagerAvatar)?.also { imgManagerAvatar ->
                    Glide.with(this)
                            .load(TrendSession.getInstance().user?.managerphoto)
                            .placeholder(R.drawable.ic_manager_no)
                            .error(R.drawable.ic_manager_no)
                            .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(context, getPx(15f).toInt(), 0)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgManagerAvatar)
                }

                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself.
                view?.findViewById<ConstraintLayout>(R.id.viewManager)?.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:${TrendSession.getInstance().user?.managerphone}"))
                    startActivity(intent)
                }
                view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
            } else if (TrendSession.getInstance().user?.managerappointed == true) {
                view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0\uD83D\uDC4B"
                // The call is tagged with MENU_MORE_CALLBACK; the trailing lambda starts
                // PolicyPrivacyActivity whenever showCallToCompany invokes it.
                view?.findViewById<MaterialButton>(R.id.btnCallToManager)?.setOnClickListener {
                    requireActivity().showCallToCompany(
                        CallFromEnum.MENU_MORE_CALLBACK,
                        true,
                        null,
                        null,
                        null
                    ) {
                        startActivity(
                            Intent(
                                requireContext(),
                                PolicyPrivacyActivity::class.java
                            )
                        )
                    }
                }
                view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.GONE
            } else {
                view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                // Fallback branch: no manager name and not appointed, so only the search-manager
                // block is shown.
                view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0👋"
                view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.GONE
            }

            // The success lambda takes no argument and reads TrendSession again, so the repaint
            // shows whatever user the session holds when it runs; the subscription is handed to
            // addDisposable.
            addDisposable(TrendApi().apartments.updateUserInfoByToken(
                    {
                        // Same three-way choice as the local paint above, repeated so the header
                        // matches the refreshed user.
                        if (TrendSession.getInstance().user?.managername != null) {
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0\uD83D\uDC4B"
                            view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.txtManagerName)?.text = "${TrendSession.getInstance().user?.managername ?: ""}"
                            view?.findViewById<ImageView>(R.id.imgManagerAvatar)?.also { imgManagerAvatar ->
                                Glide.with(this)
                                        .load(TrendSession.getInstance().user?.managerphoto)
                                        .placeholder(R.drawable.ic_manager_no)
                                        .error(R.drawable.ic_manager_no)
                                        .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(context, getPx(15f).toInt(), 0)))
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(imgManagerAvatar)
                            }

                            // setOnClickListener replaces the earlier listener, so repeated
                            // repaints leave one dial action rather than several.
                            view?.findViewById<ConstraintLayout>(R.id.viewManager)?.setOnClickListener {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.setData(Uri.parse("tel:${TrendSession.getInstance().user?.managerphone}"))
                                startActivity(intent)
                            }
                            view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
                            view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                            view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
                        } else if (TrendSession.getInstance().user?.managerappointed == true) {
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0\uD83D\uDC4B"
                            view?.findViewById<MaterialButton>(R.id.btnCallToManager)?.setOnClickListener {
                                requireActivity().showCallToCompany(
                                    CallFromEnum.MENU_MORE_CALLBACK,
                                    true,
                                    null,
                                    null,
                                    null
                                ) {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            PolicyPrivacyActivity::class.java
                                        )
                                    )
                                }
                            }
                            view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.VISIBLE
                            view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                            view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
                            view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.GONE
                        } else {
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.VISIBLE
                            view?.findViewById<EmojiTextView>(R.id.txtName)?.text = "Здравствуйте, ${TrendSession.getInstance().user?.name ?: ""}\u00A0👋"
                            view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.VISIBLE
                            view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
                            view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.GONE
                            view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.GONE
                        }
                    }, {
                // Code 25 switches the header to the same signed-out layout as the no-token branch
                // below.
                when (it.errorCode) {
                    25 -> {
                        view?.findViewById<FrameLayout>(R.id.btnSettings)?.visibility = View.GONE
                        view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.GONE
                        view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.VISIBLE
                        view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
                        view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility = View.GONE

                        view?.findViewById<MaterialButton>(R.id.btnEnter)?.setOnClickListener {
                            val intent = Intent(context, AuthorizationActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    else -> {
                        // Retrying calls getData again, which repaints from the session and issues
                        // a new request rather than repeating only the failed one.
                        networkError(it, { getData() }, false)
                    }
                }
            }))
        } else {
            // Signed-out layout: among the header blocks only viewEmptyProfile stays visible, and
            // the settings row is hidden.
            view?.findViewById<FrameLayout>(R.id.btnSettings)?.visibility = View.GONE
            view?.findViewById<EmojiTextView>(R.id.txtName)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.viewCanCallToManager)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.viewEmptyProfile)?.visibility = View.VISIBLE
            view?.findViewById<FrameLayout>(R.id.viewSearchManager)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.viewManager)?.visibility =
                View.GONE

            // After login the user comes back through onStart, which calls getData again, so this
            // listener needs no refresh logic of its own.
            view?.findViewById<MaterialButton>(R.id.btnEnter)?.setOnClickListener {
                val intent = Intent(context, AuthorizationActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Does nothing when the fragment has no context.
     */
    fun selectCity() {
        context?.also { ctx ->
            val layoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView = layoutInflater.inflate(R.layout.view_bottom_sheet_recycler_buttons, null)
            val dialog = BottomSheetDialog(ctx)

            customView.findViewById<TextView>(R.id.txtBottomSheetTitle).text = getString(R.string.filters_select_city)
            val recycler = customView.findViewById<RecyclerView>(R.id.bottomRecycler)
            recycler.layoutManager = LinearLayoutManager(ctx)
            // Each pair holds a display name and the city constant stored on selection; list order
            // follows this order.
            val cityList = arrayListOf(
                Pair("Санкт-Петербург", TrendApi.citySpb),
                Pair("Москва", TrendApi.cityMoscow)
            )
            // The current city is passed as the second argument; the selection is read from the
            // adapter's selectedItem when the ready button is pressed.
            val adapter = OptionListAdapter(cityList.toMutableList(), TrendApi().city) {

            }
            recycler.adapter = adapter

            // Reset is hidden because the sheet only picks a city.
            customView.findViewById<View>(ru.minezo.realty.map.R.id.btnResetFilter).visibility = View.GONE
            customView.findViewById<View>(ru.minezo.realty.map.R.id.btnReadyFilter).setOnClickListener {
                // Fallback chain: the adapter's selection as a string, else the current city, else
                // citySpb; with nothing selected and a null city, citySpb is stored.
                TrendApi().setCity((recycler.adapter as OptionListAdapter).selectedItem?.toString() ?: TrendApi().city ?: TrendApi.citySpb)
                // Filters are reset after the city changes; when getFiltersTarget returns null
                // nothing is reset.
                FilterHelper.getInstance().getFiltersTarget()?.resetAll()
                val city = TrendApi().city
                if (city == TrendApi.citySpb) {
                    view?.findViewById<TextView>(R.id.txtSelectedCity)?.text = getString(R.string.selectcity_spb)
                } else if (city == TrendApi.cityMoscow) {
                    view?.findViewById<TextView>(R.id.txtSelectedCity)?.text = getString(R.string.selectcity_msk)
                }
                // Data is refreshed after the label update, and the dialog is dismissed last.
                upgradeData()
                dialog.dismiss()
            }

            customView.findViewById<TextView>(R.id.subText).also { subText ->
                subText.visibility = View.VISIBLE
                subText.text = "«Избранное» и «Параметры для поиска» подстраиваются под выбранный город."
            }

            // Expanded state with zero peek height and skipCollapsed means dragging down closes
            // the sheet instead of leaving it half open.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.peekHeight = 0
            dialog.behavior.skipCollapsed = true

            dialog.setContentView(customView)
            dialog.show()
        }
    }

    /**
     * Success is ignored; errors go to networkError with upgradeData itself as the retry, so each
     * retry makes a fresh request and adds a new disposable.
     */
    fun upgradeData() {
        addDisposable(TrendApi().upgradeData(
                { },
                {
                    networkError(it, { upgradeData() })
                }
        ))
    }
}
