package ru.minezo.realty.modules.filters.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import kotlinx.android.synthetic.main.activity_filters.*
import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.twodataview.ClearListener
import ru.minezo.realty.customview.segmentbuttons.SegmentButtons
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.modules.filters.adapters.FilterCollectionAdapter
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

/**
 * Screen for editing FilterHelper.instance.filtersTarget. Every handler below changes that shared
 * target in place and then calls showTags(), so the screen reflects the new state at once. No
 * result Intent is set: callers read the filters from FilterHelper.
 */
class FiltersActivity: BaseActivity()  {

    companion object {
        val SHOW_FLAT = "SHOW_FLAT"
        val SHOW_FROM = "SHOW_FROM"
    }

    /**
     * Choices of the segment control. The listener below maps them onto filtersTarget.premiseType.
     */
    enum class FLATVIEWS {
        ALL, NEWBUILDS, SECONDARY
    }
    var popupWindow:BottomSheetDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras Bundle or a missing key both give false, the full filter set.
        val flat = intent.extras?.getBoolean(SHOW_FLAT, false) ?: false

        TrendApi().apartments.sendMetrica(null, null, null)
        
        setContentView(R.layout.activity_filters)

        // In Moscow the segment control is hidden, so premiseType is only changed here outside
        // Moscow.
        if (TrendApi().city == TrendApi.cityMoscow)
            viewSegmentButtons.visibility = View.GONE
        else
            viewSegmentButtons.visibility = View.VISIBLE

        // Flat mode hides the city picker and the location, builder, bank, registration and
        // collection blocks. Their handlers are still attached below.
        if (flat) {
            btnSelectCity.visibility = View.GONE
            tdvOtherFilters.visibility = View.GONE
            txtPosition.visibility = View.GONE
            blockSubway.visibility = View.GONE
            blockRegistration.visibility = View.GONE
            tdvBuilder.visibility = View.GONE
            tdvBank.visibility = View.GONE
            viewCollections.visibility = View.GONE
        }

        btnBack.setOnClickListener {
            onBackPressed()
        }

        viewSegmentButtons.setValues(
            arrayListOf(
                Pair("Все", FLATVIEWS.ALL),
                Pair("Новостройки", FLATVIEWS.NEWBUILDS), 
                Pair("Вторичная", FLATVIEWS.SECONDARY)
            )
        )
        viewSegmentButtons.setSelectedValue(FLATVIEWS.ALL)

        btnShowAllFilters.setOnClickListener {
            btnShowAllFilters.visibility = View.GONE
            viewHiddenFilters.visibility = View.VISIBLE

            // Analytics are only sent when the filters are expanded, not when they are collapsed.
            val builder = ParametersBuilder()
            builder.param("section", "FILTERS_MAIN_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(builder)
            // filter_from is only added when the caller passed SHOW_FROM. Otherwise the event has
            // no such param.
            intent.extras?.getString(SHOW_FROM, null)?.let {
                builder.param("filter_from", it)
            }
            firebaseAnalytics.logEvent("search_items_view_all_filters", builder.bundle)
        }

        btnHideFilters.setOnClickListener {
            btnShowAllFilters.visibility = View.VISIBLE
            viewHiddenFilters.visibility = View.GONE
        }

        btnClearFilters.setOnClickListener {
            // Clears the filters of the current target only, then refreshes the tags.
            FilterHelper.instance.clearFilters(FilterHelper.instance.getCurrentTarget())
            showTags()
        }

        btnSelectCity.setOnClickListener {
            selectCity()
        }

        // Every branch clears premiseType first, so the list holds at most one entry. ALL leaves
        // it empty, NEWBUILDS stores crmId "1" and SECONDARY stores crmId "2". An unknown value
        // changes nothing but still refreshes the tags.
        viewSegmentButtons.setOnSelectSegmentListener(object: SegmentButtons.SelectSegmentListener {
            override fun onSelected(clickValue: Any) {
                if (clickValue == FLATVIEWS.ALL) {
                    // With a null filtersTarget the safe calls skip every edit, but showTags()
                    // still runs. The same holds for each clear handler below.
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                }
                else if (clickValue == FLATVIEWS.NEWBUILDS) {
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                    FilterHelper.instance.filtersTarget?.premiseType?.add(MinObjectDetail().apply { crmId = "1" })
                }
                else if (clickValue == FLATVIEWS.SECONDARY) {
                    FilterHelper.instance.filtersTarget?.premiseType?.clear()
                    FilterHelper.instance.filtersTarget?.premiseType?.add(MinObjectDetail().apply { crmId = "2" })
                }
                showTags()
            }
        })

        tdvFlatCount.setOnClickListener {
            selectFlatCounts()
        }

        tdvFlatCount.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.rooms?.clear()
                showTags()
            }
        })

        tdvPrice.setOnClickListener {
            selectPrice()
        }

        tdvPrice.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.priceFrom = null
                FilterHelper.instance.filtersTarget?.priceTo = null
                showTags()
            }
        })

        // CompoundButton also reports checked changes made in code, so setting the switch
        // programmatically writes showReserved as well.
        switchShowReservedFlats.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                FilterHelper.instance.filtersTarget?.showReserved = isChecked
                showTags()
            }
        })

        tdvDeadline.setOnClickListener {
            selectDeadline()
        }

        tdvDeadline.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.deadline = null
                showTags()
            }
        })


        tdvRegistration.setOnClickListener {
            selectRegistration()
        }

        tdvRegistration.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.onlyCity = null
                showTags()
            }
        })

        tdvSubwayDistance.setOnClickListener {
            selectSubwayDistance()
        }

        tdvSubwayDistance.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.subwaysDistance = null
                showTags()
            }
        })

        tdvArea.setOnClickListener {
            selectArea()
        }

        tdvArea.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.areaFrom = null
                FilterHelper.instance.filtersTarget?.areaTo = null
                showTags()
            }
        })


        tdvAreaKitchen.setOnClickListener {
            selectKitchenArea()
        }

        tdvAreaKitchen.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.kitchenAreaFrom = null
                FilterHelper.instance.filtersTarget?.kitchenAreaTo = null
                showTags()
            }
        })

        tdvFloor.setOnClickListener {
            selectFloor()
        }

        tdvFloor.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.floorFrom = null
                FilterHelper.instance.filtersTarget?.floorTo = null
                showTags()
            }
        })

        tdvFinishing.setOnClickListener {
            selectFinishings()
        }

        tdvFinishing.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.finishings?.clear()
                showTags()
            }
        })

        tdvSubway.setOnClickListener {
            // This is a lambda, not an object, so this is the activity. The picker screen edits
            // filtersTarget itself; nothing is read back here.
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_SUBWAY)
            startActivity(intent)
        }

        tdvSubway.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.subways?.clear()
                showTags()
            }
        })

        tdvBank.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_BANK)
            startActivity(intent)
        }

        tdvBank.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.banks?.clear()
                showTags()
            }
        })

        tdvBuilder.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_BUILDER)
            startActivity(intent)
        }

        tdvBuilder.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.builders?.clear()
                showTags()
            }
        })

        tdvRegion.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_REGION)
            startActivity(intent)
        }

        tdvRegion.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.regions?.clear()
                showTags()
            }
        })

        tdvBathrooms.setOnClickListener {
            selectBathrooms()
        }

        tdvBathrooms.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.bathrooms?.clear()
                showTags()
            }
        })

        tdvPaymentType.setOnClickListener {
            selectPaymentType()
        }

        tdvPaymentType.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.paymentsType?.clear()
                showTags()
            }
        })

        tdvApartments.setOnClickListener {
            selectApartments()
        }

        tdvApartments.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.onlyApartments = null
                showTags()
            }
        })

        tdvBuildYear.setOnClickListener {
            selectBuildYear()
        }

        tdvBuildYear.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.deadlineFrom = null
                FilterHelper.instance.filtersTarget?.deadlineTo = null
                showTags()
            }
        })

        // Analytics are sent before finish(), while the activity and its state still exist.
        btnShowFlats.setOnClickListener {
            sendFireBaseSearchData()
            finish()
        }

        tdvOtherFilters.setOnClickListener {
            val intent = Intent(this, FiltersSearchActivity::class.java)
            intent.putExtra(FiltersSearchActivity.FILTERS_TYPE, FiltersSearchActivity.FILTERTYPE_ALL)
            startActivity(intent)
        }

        // This clears every list the FILTERTYPE_ALL screen can fill. That covers builders,
        // subways, regions and banks, which the single blocks above also clear.
        tdvOtherFilters.setClearListener(true, object: ClearListener {
            override fun clear() {
                FilterHelper.instance.filtersTarget?.blocks?.clear()
                FilterHelper.instance.filtersTarget?.builders?.clear()
                FilterHelper.instance.filtersTarget?.subways?.clear()
                FilterHelper.instance.filtersTarget?.locations?.clear()
                FilterHelper.instance.filtersTarget?.regions?.clear()
                FilterHelper.instance.filtersTarget?.streets?.clear()
                FilterHelper.instance.filtersTarget?.banks?.clear()
                showTags()
            }
        })

        btnClearCollectionTag.setOnClickListener {
            FilterHelper.instance.filtersTarget?.collections?.clear()
            showTags()
        }

        // addDisposable ties the request to this activity, so its callbacks are tied to the
        // activity's lifetime. The layout manager and adapter are only set once the collections
        // arrive.
        addDisposable(TrendApi().apartments.getCollections({
            recyclerCollections.setLayoutManager(
                LinearLayoutManager(
                    this,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            recyclerCollections.setAdapter(
                FilterCollectionAdapter(
                    it as ArrayList<MinObjectDetail>,
                    { collection ->
                        FilterHelper.instance.filtersTarget?.collections?.clear()
                        FilterHelper.instance.filtersTarget?.collections?.add(collection)
                        showTags()
                    })
            )
        }, {
            networkError(it, null, false)
        }))

    }


}
