/*
 * Keeps named sets of property search filters in one shared FilterHelper and turns a set into
 * server request parameters and into removable display tags. The singleton maps target names to
 * Filters objects. Setting currentTarget or calling getFiltersTarget creates a missing entry, and
 * a new non-main target starts as a copy of MAIN_TARGET. Filters keeps its selections as lists and
 * nullable bounds: getRequestHashMap flattens them into query keys, getRequestHashCode reduces
 * that map plus the city to one Int, and getTagsInfo builds tags whose click listeners clear the
 * matching field. Finishing, bank and builder names come from TrendApi directories, and
 * reservation output needs a token in TrendSession.
 */
package ru.minezo.realtympp.calleren.helpers

import com.soywiz.klock.DateTimeTz
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

/**
 * The private constructor leaves Holder.INSTANCE as the only FilterHelper, so currentTarget,
 * currentType and target are state shared by every caller of instance.
 */
class FilterHelper private constructor(){
    /**
     * The setter makes sure the new target exists by calling createTarget, so switching to a
     * target never leaves it without an entry. The initial value does not run the setter, so
     * MAIN_TARGET itself is first created later by getFiltersTarget or createTarget.
     */
    var currentTarget: String = MAIN_TARGET
    set(value) {
        field = value
        createTarget(value)
    }
    /**
     * The no-argument overloads of Filters.getRequestHashMap and Filters.getTagsInfo read this
     * value through FilterHelper.instance.
     */
    var currentType = FILTER_COMMON
    /**
     * Maps each target name to its own Filters object. Entries are created lazily and are removed
     * only by resetSubFilters.
     */
    var target: HashMap<String, Filters> = hashMapOf()

    /**
     * An existing target is left untouched. A new target other than MAIN_TARGET gets a clone of
     * the main filters when those exist, and an empty Filters object otherwise. For example, if
     * main has priceFrom 5000000.0, a new target "A" starts with the same price but has its own
     * lists.
     */
    fun createTarget(targetName: String) {
        if (!target.containsKey(targetName)){
            // This empty entry stays only when the name is MAIN_TARGET or when no main filters
            // exist yet; otherwise the clone below replaces it.
            target[targetName] = Filters()
            if (targetName != MAIN_TARGET &&
                target.containsKey(MAIN_TARGET)){
                target[targetName] = target[MAIN_TARGET]?.clone()!!
            }
        }
    }

    /**
     * Stores the given object itself under the name. Any earlier entry is replaced, and later
     * changes made through the caller's reference show up in the map.
     */
    fun setTargetFilter(targetName: String, filter: Filters){
        target[targetName] = filter
    }

    /**
     * Never returns null in practice: a missing entry for the current target is created empty
     * here. Unlike createTarget, this does not copy from MAIN_TARGET.
     */
    fun getFiltersTarget(): Filters? {
        if (target.containsKey(currentTarget)) {
            return target[currentTarget]
        }else{
            target[currentTarget] = Filters()
            return target[currentTarget]
        }
    }

    /**
     * Keeps only the MAIN_TARGET entry and drops every other target. When there is no main entry,
     * nothing is removed.
     */
    fun resetSubFilters(){
        if (target.containsKey(MAIN_TARGET)) {
            // The main filters are read before clear() so that the same object can be put back
            // afterwards.
            val f = target[MAIN_TARGET]!!
            target.clear()
            target[MAIN_TARGET] = f
        }
    }

    /**
     * Resets the named target in place, so references already held to that Filters object see the
     * cleared values. A name with no entry is skipped for the reset.
     */
    fun clearFilters(targetName: String){
        if (target.containsKey(targetName)){
            target[targetName]?.resetAll()
        }

        // Clearing the main filters also discards every other target, so targets created later are
        // seeded from the now-empty main set.
        if (targetName == MAIN_TARGET){
            resetSubFilters()
        }
    }

    /**
     * One complete filter selection. Multi-choice criteria are lists and ranges are nullable
     * from/to pairs, where null means "not set". The same fields feed both the request parameters
     * and the tags, and tag listeners change this object directly.
     */
    class Filters{

        // Groups the digits in threes separated by spaces
        fun getDecFormat(value: Int): String{
            // Works on the reversed digit string so that groups are counted from the right. For
            // example, 1234567 reverses to "7654321", becomes "765 432 1", and reverses back to "1
            // 234 567".
            val sb = StringBuilder("")
            var i = 0
            value.toString().reversed().forEach {char ->
                if(i > 2){
                    sb.append(" ")
                    i = 0
                }
                sb.append(char)
                i++
            }

            return sb.toString().reversed()
        }

        var building: MutableList<BuildingProperties> = mutableListOf()
        var rooms: MutableList<MinObjectDetail> = mutableListOf()
        var finishings: MutableList<String> = mutableListOf()
        var bathrooms: MutableList<String> = mutableListOf()
        var banks: MutableList<String> = mutableListOf()

        var paymentsType: MutableList<String> = mutableListOf()
        var premiseType: MutableList<MinObjectDetail> = mutableListOf()

        var blocks: MutableList<MinObjectDetail> = mutableListOf()
        var builders: MutableList<MinObjectDetail> = mutableListOf()
        var subways: MutableList<MinObjectDetail> = mutableListOf()
        var locations: MutableList<MinObjectDetail> = mutableListOf()
        var regions: MutableList<MinObjectDetail> = mutableListOf()
        var collections: MutableList<MinObjectDetail> = mutableListOf()
        var levels: MutableList<MinObjectDetail> = mutableListOf()
        var streets: MutableList<MinObjectDetail> = mutableListOf()

        /**
         * deadlineFrom and deadlineTo hold years that are used with premise crmId "2" or "3". The
         * single deadline year string is used with crmId "1" or when no premise type is chosen.
         */
        var deadlineFrom: Int? = null
        var deadlineTo: Int? = null
        var deadline: String? = null

        var priceFrom: Double? = null
        var priceTo: Double? = null
        var areaFrom: Double? = null
        var areaTo: Double? = null
        var kitchenAreaFrom: Double? = null
        var kitchenAreaTo: Double? = null
        var balconyAreaFrom: Double? = null
        var balconyAreaTo: Double? = null
        var floorFrom: Int? = null
        var floorTo: Int? = null

        var onlyCity: Boolean? = null
        var ignoreFilter = false
        var onlyApartments: Boolean? = null
        var investGrowtFrom: Int? = null
        var investGrowtTo: Int? = null

        var flatNumId: String? = null

        /**
         * Only name and value are read: name becomes the tag text, and value is split into digits
         * and non-digits in getRequestHashMap.
         */
        var subwaysDistance: SimplePair? = null
        var onFoot: Boolean? = null
        var showReserved = false

        var startSalesDate: MutableList<StartSalesDate> = mutableListOf()

        /**
         * The new Filters gets its own list containers, so adding to or removing from the copy
         * leaves the original unchanged. Building entries are copied through their own clone();
         * the elements of the other lists, subwaysDistance and the StartSalesDate items are the
         * same objects as in the original.
         */
        fun clone(): Filters {
            val filters = Filters()
            building.forEach{item ->
                filters.building.add(item.clone())
            }
            rooms.forEach{item ->
                filters.rooms.add(item)
            }
            finishings.forEach{item ->
                filters.finishings.add(item)
            }
            bathrooms.forEach{item ->
                filters.bathrooms.add(item)
            }
            banks.forEach{item ->
                filters.banks.add(item)
            }
            paymentsType.forEach{item ->
                filters.paymentsType.add(item)
            }
            premiseType.forEach{item ->
                filters.premiseType.add(item)
            }
            blocks.forEach{item ->
                filters.blocks.add(item)
            }
            builders.forEach{item ->
                filters.builders.add(item)
            }
            subways.forEach{item ->
                filters.subways.add(item)
            }
            locations.forEach{item ->
                filters.locations.add(item)
            }
            regions.forEach{item ->
                filters.regions.add(item)
            }
            collections.forEach{item ->
                filters.collections.add(item)
            }
            levels.forEach{item ->
                filters.levels.add(item)
            }
            streets.forEach{item ->
                filters.streets.add(item)
            }

            filters.deadline = deadline
            filters.priceFrom = priceFrom
            filters.priceTo = priceTo
            filters.areaFrom = areaFrom
            filters.areaTo = areaTo
            filters.kitchenAreaFrom = kitchenAreaFrom
            filters.kitchenAreaTo = kitchenAreaTo
            filters.balconyAreaFrom = balconyAreaFrom
            filters.balconyAreaTo = balconyAreaTo
            filters.floorFrom = floorFrom
            filters.floorTo = floorTo
            filters.onlyCity = onlyCity
            filters.ignoreFilter = ignoreFilter
            filters.onlyApartments = onlyApartments
            filters.investGrowtFrom = investGrowtFrom
            filters.investGrowtTo = investGrowtTo
            filters.deadlineFrom = deadlineFrom
            filters.deadlineTo = deadlineTo
            filters.onFoot = onFoot
            filters.showReserved = showReserved
            filters.subwaysDistance = subwaysDistance
            filters.flatNumId = flatNumId
            startSalesDate.forEach{item ->
                filters.startSalesDate.add(item)
            }

            return filters
        }
        /**
         * Sets each filter field back to its initial value on this same object rather than
         * building a new one, so the entry stored in FilterHelper.target is cleared in place.
         */
        fun resetAll(){
            areaFrom = null
            areaTo = null
            balconyAreaFrom = null
            balconyAreaTo = null
            banks.clear()
            bathrooms.clear()
            blocks.clear()
            building.clear()
            collections.clear()
            deadline = null
            finishings.clear()
            flatNumId = null
            floorFrom = null
            floorTo = null
            ignoreFilter = false
            investGrowtFrom = null
            investGrowtTo = null
            kitchenAreaFrom = null
            kitchenAreaTo = null
            levels.clear()
            locations.clear()
            onFoot = null
            onlyApartments = null
            onlyCity = null
            paymentsType.clear()
            premiseType.clear()
            priceFrom = null
            priceTo = null
            regions.clear()
            builders.clear()
            rooms.clear()
            startSalesDate.clear()
            streets.clear()
            subways.clear()
            subwaysDistance = null
            deadlineFrom = null
            deadlineTo = null
            showReserved = false
        }

        /**
         * Builds one string from every key and value of the request map, in the map's iteration
         * order, adds the city from the given TrendApi, and returns that string's
         * String.hashCode(). Two different filter sets can still yield the same Int.
         */
        fun getRequestHashCode(ta: TrendApi): Int{
            val sb = StringBuilder("")
            getRequestHashMap().forEach{
                sb.append(it.key)
                sb.append(it.value)
            }
            sb.append(ta.getCity())
            return sb.toString().hashCode()
        }

        fun getRequestHashMap(): HashMap<String, String> {
            // Ignores any filter type chosen by the caller and uses
            // FilterHelper.instance.currentType instead.
            return getRequestHashMap(FilterHelper.instance.currentType)
        }

        /**
         * Only fields that are set produce entries, so an empty Filters gives an empty map apart
         * from the city-dependent "view" key. A list of one element uses the bare key, for example
         * "block"=5. Longer lists use indexed keys, for example "block[0]"=5 and "block[1]"=7.
         * Area and price doubles are truncated by toInt, so 45.9 is sent as "45".
         */
        fun getRequestHashMap(filterType: String): HashMap<String, String> {
            val requests: HashMap<String, String> = hashMapOf()
            areaFrom?.let {
                requests["givenArea_from"] = it.toInt().toString()
            }
            areaTo?.let {
                requests["givenArea_to"] = it.toInt().toString()
            }
            balconyAreaFrom?.let {
                requests["balconyArea_from"] = it.toInt().toString()
            }
            balconyAreaTo?.let {
                requests["balconyArea_to"] = it.toInt().toString()
            }
            // Bank and bathroom entries are raw code strings, while the detail lists below send
            // item.id. A null id in those lists throws at its !!.
            banks.forEachIndexed{ind, item ->
                if (banks.size > 1){
                    requests["bank[$ind]"] = item
                }else{
                    requests["bank"] = item
                }
            }
            bathrooms.forEachIndexed{ind, item ->
                if (bathrooms.size > 1){
                    requests["wcType[$ind]"] = item
                }else{
                    requests["wcType"] = item
                }
            }
            blocks.forEachIndexed{ind, item ->
                if (blocks.size > 1){
                    requests["block[$ind]"] = item.id!!
                }else{
                    requests["block"] = item.id!!
                }
            }
            builders.forEachIndexed{ind, item ->
                if (builders.size > 1){
                    requests["builder[$ind]"] = item.id!!
                }else{
                    requests["builder"] = item.id!!
                }
            }
            building.forEachIndexed{ind, item ->
                if (building.size > 1){
                    requests["building[$ind]"] = item.id!!
                }else{
                    requests["building"] = item.id!!
                }
            }
            collections.forEachIndexed{ind, item ->
                if (collections.size > 1){
                    requests["collection[$ind]"] = item.id!!
                }else{
                    requests["collection"] = item.id!!
                }
            }

            // The flag alone is not enough: "reservation" is sent only while the session user has
            // a non-null token.
            if (showReserved){
                val user = TrendSession.instance.user
                user?.token?.let {
                    requests["reservation"] = "true"
                }
            }

            // Selected finishing codes also match their related codes
            val finishings = mutableListOf<String>()
            // The expanded list is what gets indexed and counted. For example, the selection ["0"]
            // becomes ["0","2"], so the indexed keys finishing[0] and finishing[1] are used even
            // though only one code was chosen.
            this.finishings.forEach {
                finishings.add(it)
                if (it == "0") finishings.add("2")
                if (it == "1") finishings.add("10")
            }
            finishings.forEachIndexed{ind, item ->
                TrendApi().getDirectories().getFinishingsDB().forEach {
                    if (item == it.crmId) {
                        if (finishings.size > 1) {
                            requests["finishing[$ind]"] = it.id ?: "1000"
                        } else {
                            requests["finishing"] = it.id ?: "1000"
                        }
                    }
                }
            }


            flatNumId?.let {
                requests["number"] = it
            }
            floorFrom?.let {
                requests["floor_from"] = it.toString()
            }
            floorTo?.let {
                requests["floor_to"] = it.toString()
            }
            investGrowtFrom?.let {
                requests["delta_price_from"] = it.toString()
            }
            investGrowtTo?.let {
                requests["delta_price_to"] = it.toString()
            }
            kitchenAreaFrom?.let {
                requests["kitchenArea_from"] = it.toInt().toString()
            }
            kitchenAreaTo?.let {
                requests["kitchenArea_to"] = it.toInt().toString()
            }
            levels.forEachIndexed{ind, item ->
                if (levels.size > 1){
                    requests["level[$ind]"] = item.id!!
                }else{
                    requests["level"] = item.id!!
                }
            }
            locations.forEachIndexed{ind, item ->
                if (locations.size > 1){
                    requests["location[$ind]"] = item.id!!
                }else{
                    requests["location"] = item.id!!
                }
            }
            onFoot?.let {
                requests["on_foot"] = if (it) "1" else "0"
            }
            onlyApartments?.let {
                requests["is_suite"] = if (it) "1" else "0"
            }
            onlyCity?.let {
                requests["iscityregion"] = if (it) "1" else "0"
            }
            // Each payment type string is used directly as a parameter key with the value "1", so
            // these keys are not indexed.
            paymentsType.forEach {
                requests[it] = "1"
            }
            // Collects view codes from the premise types, and duplicates are kept. For example,
            // premise crmIds "1" and "2" give [1,3,2,3], which is sent as view[0] to view[3]
            // outside Moscow.
            val view: MutableList<String> = mutableListOf()
            premiseType.forEach {
                when(it.crmId){
                    "1" -> {
                        view.add("1")
                        view.add("3")
                        // The deadline year becomes the end of that year, for example "2025"
                        // becomes "2025-12-31T20:59:59.999Z". A later premise type can overwrite
                        // deadline_to, because keys are replaced and not merged.
                        deadline?.let { it1 ->
                            requests["deadline_to"] = "${it1}-12-31T20:59:59.999Z"
                        }
                    }
                    "2" -> {
                        view.add("2")
                        view.add("3")
                        deadlineFrom?.let { it1 ->
                            requests["deadline_from"] = "${it1}-01-01T00:00:00.000Z"
                        }
                        deadlineTo?.let { it1 ->
                            requests["deadline_to"] = "${it1}-12-31T20:59:59.999Z"
                        }
                    }
                    "3" -> {
                        view.add("3")
                        deadlineFrom?.let { it1 ->
                            requests["deadline_from"] = "${it1}-01-01T00:00:00.000Z"
                        }
                        deadlineTo?.let { it1 ->
                            requests["deadline_to"] = "${it1}-12-31T20:59:59.999Z"
                        }
                    }
                    else -> {}
                }
            }

            // With no premise type chosen, the single deadline year still limits deadline_to.
            if (premiseType.isEmpty()){
                deadline?.let { it1 ->
                    requests["deadline_to"] = "${it1}-12-31T20:59:59.999Z"
                }
            }


            // The city is read from a new TrendApi rather than from a caller's instance. For
            // Moscow, view is always "1" and the collected views are not sent.
            if (TrendApi().getCity() == TrendApi.cityMoscow) {
                requests["view"] = "1"
            }
            else{
               // The end-of-today limit below applies only when several views are sent, and it
               // replaces any deadline_to written earlier from deadline. A single view is sent as
               // plain "view" without that limit.
               view.forEachIndexed{ind, item ->
                    if (view.size > 1) {
                        requests["view[$ind]"] = item
                        // View "2" without an upper deadline is limited to the end of today
                        if (item == "2") {
                            if (deadlineTo == null) {
                                requests["deadline_to"] =
                                    DateTimeTz.nowLocal().format("YYYY-MM-dd'T'23:59:59.999Z")
                            }
                        }
                    } else {
                        requests["view"] = item
                    }
                }
            }

            priceFrom?.let {
                requests["price_from"] = it.toInt().toString()
            }
            priceTo?.let {
                requests["price_to"] = it.toInt().toString()
            }
            regions.forEachIndexed{ind, item ->
                if (regions.size > 1){
                    requests["region[$ind]"] = item.id!!
                }else{
                    requests["region"] = item.id!!
                }
            }

            // Only room types with a crmId are sent, and the indices count the kept codes, so a
            // skipped room does not leave a gap.
            val rooms = mutableListOf<String>()
            this.rooms.forEach {
                val code = it.crmId
                if (code != null) {
                    rooms.add(code)
                }
            }

            rooms.forEachIndexed{ind, item ->
                if (rooms.size > 1){
                    requests["room[$ind]"] = item
                }else{
                    requests["room"] = item
                }
            }

            startSalesDate.forEachIndexed{ind, item ->
                if (startSalesDate.size > 1){
                    // Each StartSalesDate must have a non-null value here, or !! throws.
                    requests["sales_start[$ind]"] = item.value!!
                }else{
                    requests["sales_start"] = item.value!!
                }
            }

            streets.forEachIndexed{ind, item ->
                if (streets.size > 1){
                    requests["street[$ind]"] = item.id!!
                }else{
                    requests["street"] = item.id!!
                }
            }

            subways.forEachIndexed{ind, item ->
                if (subways.size > 1){
                    requests["subway[$ind]"] = item.id!!
                }else{
                    requests["subway"] = item.id!!
                }
            }

            // The digits of the value give the distance, the rest gives its type
            subwaysDistance?.let {
                // "100" is sent when the distance entry has no value at all.
                var mins = "100"
                it.value?.let { it1 ->
                    mins = it1.replace("[^0-9]".toRegex(), "")
                }

                requests["subway_distance"] = mins

                val minsType = it.value?.replace("[0-9]".toRegex(), "") ?: "transport"
                requests["subway_distance_type"] = minsType
            }

            return requests
        }

        /**
         * Like the request overload, this uses the helper's currentType and not a type chosen by
         * the caller.
         */
        fun getTagsInfo(ta: TrendApi): List<TagDetail>{
            return getTagsInfo(ta, FilterHelper.instance.currentType)
        }

        /**
         * Returns a new list of tags in a fixed order of filter groups. Each tag's listener
         * changes this Filters object but not the returned list, so the list has to be built again
         * after a click to show the change.
         */
        fun getTagsInfo(ta: TrendApi, filterType: String): List<TagDetail>{
            val tags: MutableList<TagDetail> = mutableListOf()

            var isNewBuilding = false

            // Secondary mode is decided by the premise crmId, as the request checks it.
            premiseType.forEach { obj ->
                if (obj.crmId == "2" || obj.crmId == "3"){
                    isNewBuilding = true
                }
                // One tag is added for each premise type. Clicking any of these tags clears every
                // premise type, not just the one it shows.
                tags.add(TagDetail().also {
                    it.id = "premiseType"
                    it.tagName = obj.name
                    it.tagFilterName = obj.nameShort
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            premiseType.clear()
                        }
                    }
                })
            }

            var builder = StringBuilder("")

            rooms.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "flatType"
                    it.tagName = obj.nameShort
                    it.tagFilterName = obj.name

                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            rooms.remove(obj)
                        }

                    }
                })

            }

            // The same builder is reused for each text-based tag, so it is cleared before each
            // group to keep text from one tag out of the next.
            builder.clear()

            if (priceFrom != null || priceTo != null) {
                priceFrom?.let {
                    // For example, priceFrom 3500000.0 and priceTo 7000000.0 give "от 3 500 000 до
                    // 7 000 000 ₽".
                    builder.append("от ${getDecFormat(it.toInt())} ")
                }
                priceTo?.let {
                    builder.append("до ${getDecFormat(it.toInt())} ")
                }
                if (!builder.isBlank()) builder.append("₽")
                tags.add(TagDetail().also {
                    it.id = "price"
                    it.tagName = builder.toString()
                    it.tagFilterName = builder.toString()
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            priceFrom = null
                            priceTo = null
                        }
                    }
                })
            }

            builder.clear()

            // Without premise crmId "2" or "3" the single deadline year is shown: a year before the current
            // one shows "Сдан", otherwise "до <year>". deadline must hold a whole number, or toInt
            // throws.
            if (!isNewBuilding){
                deadline?.let {stringDeadline ->
                    val y = DateTimeTz.nowLocal().yearInt
                    tags.add(TagDetail().also {
                        it.id = "deadline"
                        it.tagName = if (stringDeadline.toInt() < y) "Сдан" else "до $stringDeadline"
                        it.tagFilterName = if (stringDeadline.toInt() < y) "Сдан" else "до $stringDeadline"
                        it.listener =  object : TagDetail.TagClickListener {
                            override fun click() {
                                deadline = null
                            }
                        }
                    })
                }
            }else{
                // With premise crmId "2" or "3" the from/to range is shown instead of deadline.
                if (deadlineFrom != null || deadlineTo != null){
                    // The range text holds only the bounds that are set, for example "от 2024 до
                    // 2026" or just "до 2026".
                    tags.add(TagDetail().also {
                        it.id = "deadline"
                        deadlineFrom?.let {
                            builder.append("от $deadlineFrom ")
                        }
                        deadlineTo?.let {
                            builder.append("до $deadlineTo")
                        }
                        it.tagName = builder.toString()
                        it.tagFilterName = builder.toString()
                        it.listener =  object : TagDetail.TagClickListener {
                            override fun click() {
                                deadlineFrom = null
                                deadlineTo = null
                            }
                        }
                    })
                }
            }

            // A tag is added whenever onlyCity is non-null, but its label is set only for the two
            // cities handled here. For any other city, the tag has only its id and listener.
            onlyCity?.let {v ->

                tags.add(TagDetail().also {
                    it.id = "registration"
                    if (v){
                        ta.getApartments()
                        when(ta.getCity()){
                            TrendApi.citySpb -> {
                                it.tagName = "Квартиры в СПб"
                                it.tagFilterName = "Квартиры в СПб"
                            }
                            TrendApi.cityMoscow -> {
                                it.tagName = "Квартиры в МСК"
                                it.tagFilterName = "Квартиры в МСК"
                            }
                        }


                    }else{
                        when(ta.getCity()){
                            TrendApi.citySpb -> {
                                it.tagName = "Квартиры в ЛО"
                                it.tagFilterName = "Квартиры в ЛО"
                            }
                            TrendApi.cityMoscow -> {
                                it.tagName = "Квартиры в МО"
                                it.tagFilterName = "Квартиры в МО"
                            }
                        }

                    }
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            onlyCity = null
                        }
                    }
                })
            }

            // Each subway gets its own tag, and clicking it removes just that subway, matched by
            // object reference.
            subways.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "subway"
                    it.tagName = obj.name
                    it.tagFilterName = obj.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            subways.remove(obj)
                        }
                    }
                })
            }

            // The tag text is the distance entry's name, not the value that is split for the
            // request.
            subwaysDistance?.let {
                tags.add(TagDetail().also {
                    it.id = "subwayDistance"
                    it.tagName = subwaysDistance?.name
                    it.tagFilterName = subwaysDistance?.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            subwaysDistance = null
                        }
                    }
                })
            }

            builder.clear()

            if (areaFrom != null || areaTo != null) {
                areaFrom?.let {
                    builder.append("от ${getDecFormat(it.toInt())} ")
                }
                areaTo?.let {
                    builder.append("до ${getDecFormat(it.toInt())} ")
                }
                // The area unit is appended even when only one bound is set, for example "от 40
                // м²".
                builder.append("м\u00B2")
                tags.add(TagDetail().also {
                    it.id = "area"
                    it.tagName = builder.toString()
                    it.tagFilterName = builder.toString()
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            areaFrom = null
                            areaTo = null
                        }
                    }
                })
            }

            builder.clear()

            if (kitchenAreaFrom != null || kitchenAreaTo != null) {
                kitchenAreaFrom?.let {
                    builder.append("от ${getDecFormat(it.toInt())} ")
                }
                kitchenAreaTo?.let {
                    builder.append("до ${getDecFormat(it.toInt())} ")
                }
                builder.append("м\u00B2")
                tags.add(TagDetail().also {
                    it.id = "kitchenArea"
                    it.tagName = builder.toString()
                    it.tagFilterName = builder.toString()
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            kitchenAreaFrom = null
                            kitchenAreaTo = null
                        }
                    }
                })
            }

            builder.clear()

            // Floors are Ints and are shown without digit grouping.
            if (floorFrom != null || floorTo != null) {
                floorFrom?.let {
                    builder.append("от $floorFrom ")
                }
                floorTo?.let { floor ->
                    builder.append("до $floor ")
                }
                tags.add(TagDetail().also {
                    it.id = "floor"
                    it.tagName = builder.toString()
                    it.tagFilterName = builder.toString()
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            floorFrom = null
                            floorTo = null
                        }
                    }
                })
            }

            this.finishings.forEach { code ->
                ta.getDirectories().getFinishingHardCode().forEach {
                    if (code == it.crmId) {
                        tags.add(TagDetail().also { t ->
                            t.id = "finishing"
                            t.tagName = it.name
                            t.tagFilterName = it.name
                            t.listener =  object : TagDetail.TagClickListener {
                                override fun click() {
                                    this@Filters.finishings.remove(code)
                                }
                            }
                        })
                    }
                }
            }

            // This local list shadows the banks field, which is why the field below is reached
            // through this@Filters.
            val banks = ta.getDirectories().getBanksDB()
            this.banks.forEach { code ->
                for (bank in banks) {
                    // Only the first bank with a matching id produces a tag, and codes with no
                    // match produce none.
                    if (bank.id == code) {
                        tags.add(TagDetail().also { t ->
                            t.id = "bank"
                            t.tagName = bank.name
                            t.tagFilterName = bank.name
                            t.listener =  object : TagDetail.TagClickListener {
                                override fun click() {
                                    this@Filters.banks.remove(code)
                                }
                            }
                        })
                        break
                    }
                }
            }

            if (showReserved){
                // As in the request, a reservation tag appears only while the session user has a
                // token.
                TrendSession.instance.user?.token?.let {token ->
                    tags.add(TagDetail().also {
                        it.id = "reservation"
                        it.tagName = "Забронированные"
                        it.tagFilterName = "Показывать забронированные квартиры"
                        it.listener =  object : TagDetail.TagClickListener {
                            override fun click() {
                                showReserved = false
                            }
                        }
                    })
                }
            }

            // A builder's display name is taken from the builders directory by id. A selected
            // builder missing from that directory gets no tag, although its id is still sent in
            // the request.
            val buildersDB = ta.getDirectories().getBuildersDB()
            this.builders.forEach { b ->
                for (dbBuilder in buildersDB) {
                    if (dbBuilder.id == b.id){
                        tags.add(TagDetail().also { t ->
                            t.id = "builder"
                            t.tagName = dbBuilder.name
                            t.tagFilterName = dbBuilder.name
                            t.listener =  object : TagDetail.TagClickListener {
                                override fun click() {
                                    builders.remove(b)
                                }
                            }
                        })
                        break
                    }
                }
            }

            regions.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "region"
                    it.tagName = obj.name
                    it.tagFilterName = obj.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            regions.remove(obj)
                        }
                    }
                })
            }

            bathrooms.forEach { obj ->
                tags.add(TagDetail().also {
                    // Only bathroom codes "1", "2" and "3" get a label; any other code still adds
                    // a tag, but without names.
                    when(obj){
                        "1" -> {
                            it.tagName = "Совмещенный"
                            it.tagFilterName = "Совмещенный"
                        }
                        "2" -> {
                            it.tagName = "Раздельный"
                            it.tagFilterName = "Раздельный"
                        }
                        "3" -> {
                            it.tagName = "Два и более"
                            it.tagFilterName = "Два и более"
                        }
                    }
                    it.id = "bathroom"
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            bathrooms.remove(obj)
                        }
                    }
                })
            }

            paymentsType.forEach { obj ->
                tags.add(TagDetail().also {
                    // Payment types outside the four handled here add a tag that has an id and
                    // listener but no names.
                    when(obj){
                        "subsidy" -> {
                            it.tagName = "Субсидии"
                            it.tagFilterName = "Субсидии"
                        }
                        "mortgage" -> {
                            it.tagName = "Ипотека"
                            it.tagFilterName = "Ипотека"
                        }
                        "voen_mortgage" -> {
                            it.tagName = "Военная ипотека"
                            it.tagFilterName = "Военная ипотека"
                        }
                        "installment" -> {
                            it.tagName = "Рассрочка"
                            it.tagFilterName = "Рассрочка"
                        }
                    }
                    it.id = "paymentType"
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            this@Filters.paymentsType.remove(obj)
                        }
                    }
                })
            }

            // A tag appears for both true and false, each with its own label, and clicking it
            // resets the flag to null so that is_suite is no longer sent.
            onlyApartments?.let { obj ->
                tags.add(TagDetail().also {
                    it.id = "onlyApartment"
                    if (onlyApartments == true) {
                        it.tagName = "Только апартаменты"
                        it.tagFilterName = "Только апартаменты"
                    } else if (onlyApartments == false) {
                        it.tagName = "Исключить апартаменты"
                        it.tagFilterName = "Исключить апартаменты"
                    }
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            onlyApartments = null
                        }
                    }
                })
            }

            blocks.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "block"
                    it.tagName = obj.name.toString()
                    it.tagFilterName = obj.name.toString()
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            blocks.remove(obj)
                        }
                    }
                })
            }
            streets.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "street"
                    it.tagName = obj.name
                    it.tagFilterName = obj.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            streets.remove(obj)
                        }
                    }
                })
            }
            locations.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "location"
                    it.tagName = obj.name
                    it.tagFilterName = obj.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            locations.remove(obj)
                        }
                    }
                })
            }
            collections.forEach { obj ->
                tags.add(TagDetail().also {
                    it.id = "collection"
                    it.tagName = obj.name
                    it.tagFilterName = obj.name
                    it.listener =  object : TagDetail.TagClickListener {
                        override fun click() {
                            collections.remove(obj)
                        }
                    }
                })
            }

            return tags
        }
    }

    /**
     * A chosen sales-start date of the filter; value is what the request sends as sales_start.
     */
    class StartSalesDate(var value: String? = null, var name: String? = null)

    /**
     * The filters of the current target (see getFiltersTarget).
     */
    val filtersTarget: Filters? @JvmName("filtersTargetValue") get() = getFiltersTarget()

    /**
     * The lazy instance delegates to Holder, so the single FilterHelper is created on first
     * access.
     */
    companion object {
        val instance : FilterHelper by lazy { Holder.INSTANCE }

        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function needs another JVM name to avoid a clashing signature.
         */
        @JvmName("instanceOf")
        fun getInstance(): FilterHelper = instance
        /**
         * Values used for currentType, which the Filters overloads read. MAIN_TARGET is the key of
         * the base filter set that other targets copy and that clearFilters treats specially.
         */
        val FILTER_COMMON = "COMMON"
        val FILTER_BLOCK = "BLOCK"
        val FILTER_FLAT = "FLAT"
        val MAIN_TARGET = "MAIN_TARGET"
    }

    /**
     * Holds the only FilterHelper made through the private constructor.
     */
    private object Holder {
        val INSTANCE = FilterHelper()
    }
}
