/*
 * Turns a deep-link route into a DeepLinkObject that names the screen to open and the filter to
 * apply, then passes it on. An instance is used as a three-argument callback. When the server
 * supplies a non-blank route, that route picks the screen type. Otherwise the constructor's route
 * is tested against an ordered list of patterns. Most branches build a filter from the text held
 * in params with Apartments.getParamsFilter, mutate resultObject in place and launch a
 * deepLinkLaunch function on applicationDispatcher with the filter result and success. Profile,
 * privacy-policy and unmatched routes call success directly.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.model.DeepLinkObject
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects
import ru.obrilin.database.TrendDataBase

/**
 * Every branch writes into the same resultObject, so a second invocation starts from whatever the
 * first left there. params is a Ref whose element is read at invocation time, so a value set by
 * the caller before the call is the one parsed.
 */
internal class DeepLinkRedirect(
        private val params: Ref.ObjectRef<String?>,
        private val apartments: Apartments,
        private val resultObject: DeepLinkObject,
        private val route: String,
        private val success: (DeepLinkObject) -> Unit
) : Function3<String?, String, String, Unit> {
    /**
     * p1 is not read. serverRoute decides between the two paths, and name reaches getParamsFilter
     * only on the server path.
     */
    override operator fun invoke(p1: String?, serverRoute: String, name: String) {
        println("DEEPLINK: REDIRECTS GETTED")
        if (serverRoute.isNotBlank()) {
            // Takes the first '?' and everything after it, so "objects/map?a=1" gives "?a=1". With
            // no '?' the value is null.
            val serverParams = Regex("\\?.*").find(serverRoute)?.value
            // Removes the text held in params from the server route so only the path is matched
            // below. When params holds null, the route is matched unchanged.
            val type = serverRoute.replace(params.element ?: "", "")
            val filterResult = apartments.getParamsFilter(serverParams, name)
            resultObject.filter = filterResult.filter

            when {
                // matches needs the whole string, but the trailing .* turns each of these into a
                // prefix test.
                type.matches(Regex("^objects/list.*")) -> {
                    resultObject.type = NextViewRedirects.BLOCKS
                }
                type.matches(Regex("^objects/map.*")) -> {
                    resultObject.type = NextViewRedirects.MAP
                }
                type.matches(Regex("^objects/kvartiry.*")) || type.matches(Regex("^kvartiry.*")) -> {
                    resultObject.type = NextViewRedirects.FLATS
                    // Flat listings force crmId "2" onto the first premise type, overwriting what
                    // the query set. If the list is empty or null, a one-item list is assigned.
                    // With no filter at all, both steps are skipped by the safe calls.
                    if (resultObject.filter?.premiseType?.isNotEmpty() == true) {
                        resultObject.filter?.premiseType?.first()?.crmId = "2"
                    } else {
                        resultObject.filter?.premiseType = arrayListOf(MinObjectDetail().also {
                            it.crmId = "2"
                        })
                    }
                }
                else -> resultObject.type = NextViewRedirects.BROWSER
            }
            // invoke does not wait for the returned Job, so it returns without waiting for
            // deepLinkLaunch3.
            CoroutineScope(applicationDispatcher).launch {
                deepLinkLaunch3(filterResult, success, resultObject)
            }
            // Keeps a server-resolved link from also going through the route matching below.
            return
        }

        when {
            // The id segment cannot contain '/', because matching is whole-string. The optional
            // prefixes let "object/zhiloy-kompleks/dom/abc" land here with id "abc", while
            // "object/a/b/c" falls to the flat pattern.
            route.matches(Regex("^object/(zhiloy-kompleks/)?(dom/)?([a-zA-Z0-9\\-()_]+)")) -> {
                resultObject.type = NextViewRedirects.BLOCK

                // run is the plain scope function with GlobalScope as receiver. The block runs at
                // once on the calling thread and starts no coroutine. return@run leaves only this
                // block, so the println after it still runs.
                GlobalScope.run {
                    // The last group is group 3, the id segment, which is always present once the
                    // route has matched.
                    val id = Regex("^object/(zhiloy-kompleks/)?(dom/)?([a-zA-Z0-9\\-()_]+)").find(route)?.groups?.lastOrNull()
                            ?: return@run

                    val params = params // Параметры
                    val launchFilterResult = success // Возврат результата

                    // Route links parse the stored params with a null name, unlike the server
                    // path.
                    val filterResult = apartments.getParamsFilter(params.element, null)
                    resultObject.filter = filterResult.filter

                    resultObject.type = NextViewRedirects.BLOCK
                    // blockId first receives the GUID. On Android the callback below overwrites it
                    // with the result of getBlockIdByGuid, and the subscription is added to
                    // filterResult.disposables, which goes into the launch with filterResult.
                    resultObject.blockId = id.value // Получем GUID
                    if (isAndroid) {
                        // Получаем ID
                        filterResult.disposables.addDisposable (
                                apartments.getBlockIdByGuid(id.value) {blockId ->
                                    run {
                                        resultObject.blockId = blockId
                                    }
                                }
                        )
                    } else {
                        // blockId still holds the GUID on this platform too.
                        resultObject.blockGuid = id.value // В iPhone заполняем GUID (ID нет)
                    }
                    CoroutineScope(applicationDispatcher).launch {
                        deepLinkLaunch4(filterResult, launchFilterResult, resultObject)
                    }
                }
                println("DISPOSABLE: RETURN BLOCK!")
            }
            // Takes three slash-separated segments, e.g. "object/abc/def/123". Group 1 "abc" is
            // used as the block GUID, group 3 "123" as the flat id, and group 2 is not read.
            route.matches(Regex("^object/([a-zA-Z0-9\\-()_]+)/([a-zA-Z0-9\\-()_]+)/([a-zA-Z0-9\\-()_]+)")) -> {
                val id = Regex("^object/([a-zA-Z0-9\\-()_]+)/([a-zA-Z0-9\\-()_]+)/([a-zA-Z0-9\\-()_]+)").find(route) // Получем ID квартиры
                        ?: return

                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                resultObject.type = NextViewRedirects.FLAT
                // groups counts the whole match plus the three groups, hence 4.
                if (id.groups.size == 4) {
                    println("RESULT!!! FLAT! BLOCK:${id.groups[1]?.value} FLAT: ${id.groups[3]?.value}")
                    resultObject.flatId = id.groups[3]?.value // Получаем ID квартиры
                } else {
                    println("RESULT!!! FLAT! GROUPS: ${id.groups.size}")
                }

                val filterResult = apartments.getParamsFilter(params.element, null)
                resultObject.filter = filterResult.filter
                // On Android the block id is resolved from the GUID in group 1, as for block links.
                id.groups[1]?.value?.let { flatId ->
                    if (isAndroid) {
                        // Unlike the block branch, this one does not pre-fill blockId with the
                        // GUID before the callback.
                        filterResult.disposables.addDisposable(
                                apartments.getBlockIdByGuid(flatId) { blockId ->
                                    run {
                                        resultObject.blockId = blockId
                                    }
                                }
                        )
                    } else {
                        resultObject.blockGuid = flatId
                    }
                }
                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch5(filterResult, launchFilterResult, resultObject)
                }
            }
            // These screens need no filter, so success is called synchronously and nothing is
            // launched.
            route.matches(Regex("^profile.*")) -> {
                resultObject.type = NextViewRedirects.PROFILE
                success(resultObject)
            }
            route.matches(Regex("^politika-konfidencialnosti.*")) -> {
                resultObject.type = NextViewRedirects.PRIVACY_POLITIC
                success(resultObject)
            }
            // Must stay ahead of the broad objects/ branch below, which would otherwise take these
            // routes and read "list" as a filter segment.
            route.matches(Regex("^objects/list.*")) -> {
                resultObject.type = NextViewRedirects.BLOCKS
                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                val filterResult = apartments.getParamsFilter(params.element, null)
                resultObject.filter = filterResult.filter

                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch6(filterResult, launchFilterResult, resultObject)
                }
                return
            }
            route.matches(Regex("^objects/map.*")) -> {
                resultObject.type = NextViewRedirects.MAP
                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                val filterResult = apartments.getParamsFilter(params.element, null)
                resultObject.filter = filterResult.filter

                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch7(filterResult, launchFilterResult, resultObject)
                }
                return
            }
            // Takes a single slug, e.g. "metro/abc", which is looked up as a subway GUID in the
            // local database.
            route.matches(Regex("^metro/([a-zA-Z0-9\\-()_]+)")) -> {
                resultObject.type = NextViewRedirects.BLOCKS

                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                val filterResult = apartments.getParamsFilter(params.element, null)

                resultObject.filter = filterResult.filter

                val options = Regex("^metro/([a-zA-Z0-9\\-()_]+)").find(route)?.groups
                if (options != null) {
                    // Each lookup wraps the process-wide shared driver (DatabaseDriverFactory caches
                    // it), so nothing here is closed.
                    val database = TrendDataBase(DatabaseDriverFactory().createDriver())

                    // The last group is group 1, the slug. An unknown slug adds nothing, and the
                    // link still opens the block list.
                    options.lastOrNull()?.value?.let {
                        val item = database.directoriesDBQueries.getSubwaysByGuid(it).executeAsOneOrNull()
                        if (item != null) {
                            // This detail gets nameShort and the SUBWAY type. The metro- segments
                            // in the objects/ branch set crmId instead.
                            resultObject.filter?.subways?.add(MinObjectDetail().also {
                                it.id = item.id
                                it.name = item.name
                                it.nameShort = item.name
                                it.type = MinObjectDetail.MinObjectDetailType.SUBWAY
                            })
                        }
                    }
                }

                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch9(filterResult, launchFilterResult, resultObject)
                }
                return
            }
            // containsMatchIn with a ^ anchor is a prefix test. Any objects/ route not taken
            // earlier lands here, including objects/kvartiry/..., so the next branch is reached
            // only by routes starting with "kvartiry" but not "kvartiry/".
            Regex("^objects/").containsMatchIn(route) || Regex("^objects/kvartiry/").containsMatchIn(route) || Regex("^kvartiry/").containsMatchIn(route) -> {
                resultObject.type = NextViewRedirects.BLOCKS
                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                val filterResult = apartments.getParamsFilter(params.element, null)
                resultObject.filter = filterResult.filter

                // The replacements run in sequence. For "objects/kvartiry/studii/ipoteka" the
                // first strips "objects/", the second then finds nothing, and the third strips
                // "kvartiry/", leaving "studii/ipoteka".
                val filter = route
                        .replace(Regex("^objects/"), "")
                        .replace(Regex("^objects/kvartiry/"), "")
                        .replace(Regex("^kvartiry/"), "")
                // Each path segment is handled on its own, and segments matching no key and no
                // rayon-/metro- prefix are ignored. Repeated segments add repeated entries.
                // "otdelka" and "s-otdelkoj" both add finishing "1", so a link with both lists it
                // twice.
                filter.split("/").forEach {
                    when (it) {
                        "odnokomnatnye", "dvuhkomnatnye", "trehkomnatnye", "chetirehkomnatnye", "pyatikomnatnye", "shestikomnatnye", "semikomnatnye", "komnati" -> {
                            // A room slug adds every hardcoded room type whose aliases contain it,
                            // and nothing when none do. A new TrendApi is built for each such
                            // segment.
                            TrendApi().directories.getRoomTypesHardcode().forEach { response ->
                                if (response.aliases?.contains(it) == true) {
                                    resultObject.filter?.rooms?.add(response)
                                }
                            }
                        }
                        "svobodnaya-planirovka" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "studii" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "evrodvushka" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "evrotreshka" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "evro-4" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "evro-5" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "taunhausy" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "kottedzhi" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "kommercheskoe-pomeshchenie" -> TrendApi().directories.getRoomTypesHardcode().forEach { response -> if (response.aliases?.contains(it) == true) resultObject.filter?.rooms?.add(response) }
                        "novostrojki" -> resultObject.filter?.premiseType?.add(MinObjectDetail().also {
                            // Premise-type slugs add a detail with crmId 1, 2 or 3.
                            // "vtorichnoe-zhile" uses the same "2" that the server flat path
                            // forces.
                            it.crmId = "1"
                        })
                        "vtorichnoe-zhile" -> resultObject.filter?.premiseType?.add(MinObjectDetail().also {
                            it.crmId = "2"
                        })
                        "pereustupka" -> resultObject.filter?.premiseType?.add(MinObjectDetail().also {
                            it.crmId = "3"
                        })
                        "otdelka" -> resultObject.filter?.finishings?.add("1")
                        "otdelka-s-mebelyu" -> resultObject.filter?.finishings?.add("4")
                        "otdelka-s-remontom" -> resultObject.filter?.finishings?.add("10")
                        "bez-otdelki" -> resultObject.filter?.finishings?.add("0")
                        "bez-sten" -> resultObject.filter?.finishings?.add("20")
                        "podchistovaya-otdelka" -> resultObject.filter?.finishings?.add("2")
                        "s-otdelkoj" -> resultObject.filter?.finishings?.add("1")
                        "ipoteka" -> resultObject.filter?.paymentsType?.add("mortgage")
                        "subsidii" -> resultObject.filter?.paymentsType?.add("subsidy")
                        "rassrochka" -> resultObject.filter?.paymentsType?.add("installment")
                        "voennaya-ipoteka" -> resultObject.filter?.paymentsType?.add("voen_mortgage")
                    }
                    // A segment such as "rayon-abc" passes the text after the prefix as a region
                    // GUID. A found region is added with its id as both id and crmId; an unknown
                    // one adds nothing.
                    if (it.matches(Regex("^rayon-([a-zA-Z0-9\\-()_]+)"))) {
                        val database = TrendDataBase(DatabaseDriverFactory().createDriver())
                        Regex("^rayon-([a-zA-Z0-9\\-()_]+)").find(it)?.groups?.lastOrNull()?.value?.let {
                            val item = database.directoriesDBQueries.getRegionByGuid(it).executeAsOneOrNull()
                            if (item != null) {
                                resultObject.filter?.regions?.add(MinObjectDetail().also {
                                    it.id = item.id
                                    it.crmId = item.id
                                    it.name = item.name
                                })
                            }
                        }
                    }
                    // The same lookup is used for subway GUIDs, but without nameShort or the
                    // SUBWAY type.
                    if (it.matches(Regex("^metro-([a-zA-Z0-9\\-()_]+)"))) {
                        val database = TrendDataBase(DatabaseDriverFactory().createDriver())
                        Regex("^metro-([a-zA-Z0-9\\-()_]+)").find(it)?.groups?.lastOrNull()?.value?.let {
                            val item = database.directoriesDBQueries.getSubwaysByGuid(it).executeAsOneOrNull()
                            if (item != null) {
                                resultObject.filter?.subways?.add(MinObjectDetail().also {
                                    it.id = item.id
                                    it.crmId = item.id
                                    it.name = item.name
                                })
                            }
                        }
                    }
                }
                // The launch receives the filter only after every segment has been applied.
                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch12(filterResult, launchFilterResult, resultObject)
                }
            }
            // Same flow as the BLOCKS branches but with the FLATS type. Unlike the server path,
            // the premise type is not forced here. A route matching nothing above goes straight to
            // success without this call touching resultObject.
            route.matches(Regex("^objects/kvartiry.*")) || route.matches(Regex("^kvartiry.*")) -> {
                resultObject.type = NextViewRedirects.FLATS
                val params = params // Параметры
                val launchFilterResult = success // Возврат результата

                val filterResult = apartments.getParamsFilter(params.element, null)
                resultObject.filter = filterResult.filter

                CoroutineScope(applicationDispatcher).launch {
                    deepLinkLaunch13(filterResult, launchFilterResult, resultObject)
                }
            }
            else -> success(resultObject)
        }
    }

}
