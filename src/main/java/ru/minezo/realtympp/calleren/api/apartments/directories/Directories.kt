/*
 * Supplies the apartment-search directory lists from three kinds of source: HTTP endpoints built
 * from the URLs in TrendSession.instance.links, tables in the local TrendDataBase, and lists built
 * in code. Each network method uses the same sequence: check hasRequestError, build a GET with
 * networkGet, then subscribe a SingleReq with the response serializer. The results reach the
 * caller through the success or exception callback, and the Disposable is returned. The database
 * methods are synchronous and open a TrendDataBase on every call. The class keeps no state of its
 * own, so calls may come in any order, and each property getter runs its backing function again.
 */
package ru.minezo.realtympp.calleren.api.apartments.directories

import io.ktor.client.request.HttpRequestBuilder

import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.MinObjectDetail
import ru.minezo.realtympp.calleren.helpers.SimplePair
import ru.obrilin.database.Banks
import ru.obrilin.database.BuildLevels
import ru.obrilin.database.Builders
import ru.obrilin.database.ContractTypes
import ru.obrilin.database.DistancePoints
import ru.obrilin.database.Finishings
import ru.obrilin.database.Locations
import ru.obrilin.database.Regions
import ru.obrilin.database.RoomsType
import ru.obrilin.database.Subways
import ru.obrilin.database.TrendDataBase

import calleren.api.BaseApiClient
import calleren.api.apartments.directories.model.BankProgrammsApiDTO
import calleren.api.apartments.directories.model.BanksApiDTO
import calleren.api.apartments.directories.model.BanksBuildApiDTO
import calleren.api.apartments.directories.model.BuildLevelApiDTO
import calleren.api.apartments.directories.model.ContractsApiDTO
import calleren.api.apartments.directories.model.DeadlinesApiDTO
import calleren.api.apartments.directories.model.FinishingsApiDTO
import calleren.api.apartments.directories.model.LocationsApiDTO
import calleren.api.apartments.directories.model.MortgageRefferenceApiDTO
import calleren.api.apartments.directories.model.RegionsApiDTO
import calleren.api.apartments.directories.model.RoomsApiDTO
import calleren.api.apartments.directories.model.SubwaysApiDTO
import calleren.api.model.BaseError

/**
 * Each network method here returns a Disposable and delivers its result only through its
 * callbacks. On one call, exactly one of success or exception is invoked by this code's own paths:
 * the early error exit, or the two handlers given to subscribe.
 */
class Directories: BaseApiClient() {

    //Finishings Получить данные по отделкам квартир
    fun getFinishings(success:(List<FinishingsApiDTO.FinishingsDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        // If hasRequestError returns an error, the exception callback is invoked synchronously and
        // an EmptyDisposable is returned, so no request is built. Every network method in this
        // class repeats this guard before calling networkGet.
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        // The path is appended directly to APARTMENTS_URL, so that base URL is expected to end
        // with a slash.
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/finishings/")
        // When the decoded response has null data, success receives an empty list, so callers
        // never have to handle null. The decode errors and transport errors that SingleReq passes
        // on go unchanged to exception.
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(FinishingsApiDTO.FinishingsDTO.serializer(),{
            success(it.data?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    /**
     * Returns the finishing rows in the order the getAllFinishings query produces them, with no
     * re-sorting here.
     */
    fun getFinishingsDB():List<Finishings> {
        // Every DB call wraps the process-wide shared driver (DatabaseDriverFactory caches it) in a
        // new TrendDataBase; the driver must not be closed here.
        val realty=TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllFinishings().executeAsList();
    }

    /**
     * Distance points exist only as a local query in this class; no network method for them is
     * shown here.
     */
    fun getDistancePointsDB(): List<DistancePoints> {
        val realty = TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllDistancePoints().executeAsList()
    }

    /**
     * Runs the same getAllFinishings query as getFinishingsDB and copies each row into a new
     * MutableList. The contents are identical, but the caller gets its own list, separate from the
     * query result.
     */
    fun getFinishingHardCode():List<Finishings>{
        val realty = TrendDataBase(DatabaseDriverFactory().createDriver())
        val crmResult = mutableListOf<Finishings>()
        for (item in realty.directoriesDBQueries.getAllFinishings().executeAsList()) {
            crmResult.add(item)
        }
        return crmResult
    }




    //RoomsType Получить данные по типам квартир
    fun getRoomTypes(success:(List<RoomsApiDTO.RoomsDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/rooms/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(RoomsApiDTO.RoomsDTO.serializer(),{
            success(it.data?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getRoomTypesDB():List<RoomsType> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllRoomsType().executeAsList();
    }
    /**
     * Builds a fixed catalogue of 17 room-type entries, each with a crmId, three display forms and
     * one or more Latin aliases. A new list is built on every call, so callers may change it
     * freely. The list order is the display order: euro variants come just before the plain room
     * count of the same number.
     */
    fun getRoomTypesHardcode():List<MinObjectDetail> {
        val rooms=mutableListOf<MinObjectDetail>();

        // The det variable is reused, but each block assigns a fresh MinObjectDetail before
        // setting fields. Without that step, every added entry would be the same object, and all
        // of them would end up holding the last block's values.
        var det=MinObjectDetail()
        det.crmId="100"
        det.name="Комната"
        det.nameShort="Комната"
        det.nameAll="Комнаты"
        det.aliases= arrayListOf("komnati")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="0"
        det.name="Студия"
        det.nameShort="Студия"
        det.nameAll="Студии"
        det.aliases= arrayListOf("studii")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="1"
        det.name="1-комнатная"
        det.nameShort="1-к.кв"
        det.nameAll="1-комнатные"
        det.aliases= arrayListOf("odnokomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        // The euro variants use crmIds 22 to 25, paired with the plain counts 2 to 5 (2Е is 22, 3Е
        // is 23, and so on). Code matching by crmId must keep these pairs apart from the plain
        // ids.
        det.crmId="22"
        det.name="2Е-комнатная"
        det.nameShort="2Е-к.кв"
        det.nameAll="2Е-комнатные"
        det.aliases= arrayListOf("evrodvushka")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="2"
        det.name="2-комнатная"
        det.nameShort="2-к.кв"
        det.nameAll="2-комнатные"
        det.aliases= arrayListOf("dvuhkomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="23"
        det.name="3Е-комнатная"
        det.nameShort="3Е-к.кв"
        det.nameAll="3Е-комнатные"
        det.aliases= arrayListOf("evrotreshka")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="3"
        det.name="3-комнатная"
        det.nameShort="3-к.кв"
        det.nameAll="3-комнатные"
        det.aliases= arrayListOf("trehkomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="24"
        det.name="4Е-комнатная"
        det.nameShort="4Е-к.кв"
        det.nameAll="4Е-комнатные"
        // A type can have several aliases, and all of them belong to the one entry; matching code
        // should check the whole aliases list, not only the first alias.
        det.aliases= arrayListOf("evro-4","evrochetyreshka")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="4"
        det.name="4-комнатная"
        det.nameShort="4-к.кв"
        det.nameAll="4-комнатные"
        det.aliases= arrayListOf("chetirehkomnatnye","chetyrehkomnatnye")
        rooms.add(det)


        det=MinObjectDetail()
        det.crmId="25"
        det.name="5Е-комнатная"
        det.nameShort="5Е-к.кв"
        det.nameAll="5Е-комнатные"
        det.aliases= arrayListOf("evro-5","evro-pyatikomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="5"
        det.name="5-комнатная"
        det.nameShort="5-к.кв"
        det.nameAll="5-комнатные"
        det.aliases= arrayListOf("pyatikomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="6"
        det.name="6-комнатная"
        det.nameShort="6-к.кв"
        det.nameAll="6-комнатные"
        det.aliases= arrayListOf("shestikomnatnye")
        rooms.add(det)

        det=MinObjectDetail()
        det.crmId="7"
        det.name="7-комнатная"
        det.nameShort="7-к.кв"
        det.nameAll="7-комнатные"
        det.aliases= arrayListOf("semikomnatnye")
        rooms.add(det)

        // Townhouse, cottage, free layout and commercial premises use round crmIds (40, 30, 60,
        // 50), separate from the room counts.
        det=MinObjectDetail()
        det.crmId="40"
        det.name="Таунхаус"
        det.nameShort="Таунхаус"
        det.nameAll="Таунхаусы"
        det.aliases= arrayListOf("taunhausy","taun","taunhaus")
        rooms.add(det)


        det=MinObjectDetail()
        det.crmId="30"
        det.name="Коттедж"
        det.nameShort="Коттедж"
        det.nameAll="Коттеджи"
        det.aliases= arrayListOf("kottedzhi","cottedj")
        rooms.add(det)


        det=MinObjectDetail()
        det.crmId="60"
        det.name="Свободная планировка"
        det.nameShort="Своб. план."
        det.nameAll="Своб. план."
        det.aliases= arrayListOf("svobodnaya-planirovka","svobodnplan")
        rooms.add(det)


        det=MinObjectDetail()
        det.crmId="50"
        det.name="Коммерческое помещение"
        det.nameShort="К. пом."
        det.nameAll="К. пом."
        det.aliases= arrayListOf("kommercheskoe-pomeshchenie")
        rooms.add(det)


        return rooms
    }

    //Subways Получить данные по метро
    fun getSubways(all: Boolean, success:(MutableList<SubwaysApiDTO.SubwaysDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        // When all is true the path gains the segment exist/. When all is false the bare
        // directories/subways/ path is requested. getRegions applies the same mapping.
        val exist=if (!all) "" else "exist/"
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/subways/${exist}")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(SubwaysApiDTO.SubwaysDTO.serializer(),{
            // The list is sorted by name before it is delivered, so subway order does not depend
            // on the server's order.
            success((it.data?: mutableListOf()).sortedBy { it.name }.toMutableList())
        },{error->
            exception(error)
        })
    }
    fun getSubwaysDB():List<Subways> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllSubways().executeAsList().sortedBy { it.name };
    }

    //Regions Получить данные по округам
    fun getRegions(all: Boolean, success:(MutableList<RegionsApiDTO.RegionsDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val exist=if (!all) "" else "exist/"
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/regions/${exist}")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(RegionsApiDTO.RegionsDTO.serializer(),{
            // Only a non-null list is sorted; a null data field skips sorting and becomes an empty
            // list.
            success(it.data?.sortedBy { it.name }?.toMutableList() ?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getRegionsDB():List<Regions> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        // The sort is case-insensitive because it compares uppercased names. Rows whose name is
        // null sort first, because sortedBy treats a null key as smaller than any string.
        return realty.directoriesDBQueries.getAllRegions().executeAsList().sortedBy { it.name?.uppercase() };
    }

    //Locations Получить данные по городам
    fun getLocations(success:(List<LocationsApiDTO.LocationsDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/locations/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(LocationsApiDTO.LocationsDTO.serializer(),{
            success(it.data?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getLocationsDB():List<Locations> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        // Locations from the database are sorted by name, while getLocations passes the network
        // list on in server order.
        return realty.directoriesDBQueries.getAllLocations().executeAsList().sortedBy { it.name };
    }

    //BuildLevels Получить данные по уровням строений
    fun getBuildLevels(success:(List<BuildLevelApiDTO.BuildLevelDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/levels/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(BuildLevelApiDTO.BuildLevelDTO.serializer(),{
            success(it.data?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getBuildLevelsDB():List<BuildLevels> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllBuildLevels().executeAsList();
    }

    //Banks Получить данные по банкам
    fun getBanks(success:(List<BanksApiDTO.BanksDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/banks/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(BanksApiDTO.BanksDTO.serializer(),{
            success(it.data?.sortedBy { it.name }?.toMutableList() ?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getBanksDB():List<Banks> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllBanks().executeAsList().sortedBy { it.name };
    }

    //Banks Получить данные по банкам для квартиры или корпуса
    fun getBanksForObject(apartmentId: String?, buildId:String?,success:(List<BanksBuildApiDTO.BanksBlockDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        // The apartment id takes priority: if both ids are given, only the apartment endpoint is
        // used. If both are null, the path is empty and the GET goes to APARTMENTS_URL itself.
        val filer = if (apartmentId != null)
            "bank_directories/apartment/$apartmentId"
        else if (buildId!=null)
            "bank_directories/block/$buildId"
        else
            ""
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}$filer")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(BanksBuildApiDTO.BanksBlockDTO.serializer(),{
            success(it.data ?: emptyList())
        },{error->
            exception(error)
        })
    }

    //ContractTypes Получить данные по типам сделки
    fun getContractTypes(success:(List<ContractsApiDTO.ContractsDataDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/contracts/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(ContractsApiDTO.ContractsDTO.serializer(),{
            success(it.data?: mutableListOf())
        },{error->
            exception(error)
        })
    }
    fun getContractTypesDB():List<ContractTypes> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getlAllContractType().executeAsList();
    }

    //Deadlines Получить данные по дедлайнам квартир
    fun getDeadlines(cutToYear: Boolean,success:(List<String>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}directories/deadlines/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(DeadlinesApiDTO.DeadlinesDTO.serializer(),{
            // The result list is filled in the order of the server's items, and entries with a
            // null deadline are skipped.
            val list= mutableListOf<String>()
            it.getData()?.forEach { item->
                val deadline = item.deadline
                if (deadline != null)
                {
                    if (cutToYear)
                    {
                        // оставляем только год; перед первым годом добавляется предыдущий
                        val yyyy = deadline.replace(Regex("^[0-9]+\\."), "")
                        if (!list.contains(yyyy))
                        {
                            // Only the first distinct year gets a predecessor. For the input
                            // 4.2025, 1.2026, 3.2025, 1.2024 the result is 2024, 2025, 2026: the
                            // added 2024 makes the later 2024 a duplicate, and 3.2025 is skipped.
                            // Years are not sorted after the first one.
                            if (list.size == 0)
                            {
                                list.add((yyyy.toInt() - 1).toString())
                            }
                            list.add(yyyy)
                        }
                    }
                    else
                    {
                        // Without cutToYear, deadlines are passed on as received, and duplicates
                        // are kept.
                        list.add(deadline)
                    }
                }
            }
            success(list)
        },{error->
            exception(error)
        })
    }

    //Получение данных по расстоянию до метро
    fun getSubwayDistance(): List<SimplePair>  {
        // Returns nine fixed key and label pairs. The key joins a number of minutes with foot or
        // transport, and the label is the Russian text shown for it. A new list is built on every
        // call.
        val list=mutableListOf<SimplePair>()
        list.add(SimplePair("5foot", "5 минут пешком"))
        list.add(SimplePair("10foot", "10 минут пешком"));
        list.add(SimplePair("15foot", "15 минут пешком"));
        list.add(SimplePair("20foot", "20 минут пешком"));
        list.add(SimplePair("10transport", "10 минут на транспорте"));
        list.add(SimplePair("20transport", "20 минут на транспорте"));
        list.add(SimplePair("30transport", "30 минут на транспорте"));
        list.add(SimplePair("40transport", "40 минут на транспорте"));
        list.add(SimplePair("50transport", "50 минут на транспорте"));
        return list
    }

    //Received Builder from DB
    val roomTypesHardcode: List<MinObjectDetail> @JvmName("roomTypesHardcodeValue") get() = getRoomTypesHardcode()
    val finishingHardCode: List<Finishings> @JvmName("finishingHardCodeValue") get() = getFinishingHardCode()
    val subwayDistance: List<SimplePair> @JvmName("subwayDistanceValue") get() = getSubwayDistance()
    val banksDB: List<Banks> @JvmName("banksDBValue") get() = getBanksDB()
    val buildersDB: List<Builders> @JvmName("buildersDBValue") get() = getBuildersDB()
    val subwaysDB: List<Subways> @JvmName("subwaysDBValue") get() = getSubwaysDB()
    val regionsDB: List<Regions> @JvmName("regionsDBValue") get() = getRegionsDB()

    /**
     * Builders have only this database read here, sorted by name like banks and subways.
     */
    fun getBuildersDB():List<Builders> {
        val realty =TrendDataBase(DatabaseDriverFactory().createDriver())
        return realty.directoriesDBQueries.getAllBuilders().executeAsList().sortedBy { it.name }
    }


    // <MORTGAGE_URL>list/<blockId>?premiseType=apartment|secondary
    // минимальные ставки по программам каждого банка для корпуса
    fun getBanksForBuilding(blockId: String, buildingId:String,flatStatus:String?,success:(List<BankProgrammsApiDTO.BanksWithProgrammDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }

        // The block id selects the endpoint on MORTGAGE_URL. The buildingId is applied later, as a
        // filter on the response, so programmes for other buildings in the block are discarded.
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.MORTGAGE_URL}list/$blockId")
        // A flatStatus of 7 requests secondary-market programmes. Any other value, including null,
        // requests apartment programmes.
        if (flatStatus=="7")
        {
            requestBuilder.url.parameters.append("premiseType", "secondary")
        }
        else
        {
            requestBuilder.url.parameters.append("premiseType", "apartment")
        }
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(BankProgrammsApiDTO.BankProgrammsDTO.serializer(),{
            // The map holds one entry per bank id, and that entry is the bank's lowest-rate
            // programme for the requested building.
            val listResult = hashMapOf<String, BankProgrammsApiDTO.BanksWithProgrammDTO>()
            it.data?.programms?.forEach{ banks ->
                if (banks.buildingId == buildingId)
                {
                    banks.programms?.forEach { program ->
                        if (program.bankId != null)
                        {
                            val item = BankProgrammsApiDTO.BanksWithProgrammDTO()
                            item.bankName = program.bankName
                            item.firstpay = program.firstpay?.toDoubleOrNull() ?: 0.0
                            item.period =  program.period?.toIntOrNull() ?: 0
                            // A missing or unparseable minimum rate becomes 200.0, so it loses to
                            // any real rate. For a bank with rates 6.5, 5.9 and one null, 6.5 is
                            // stored first, 5.9 replaces it, and the 200.0 entry is ignored. The
                            // kept rate is 5.9.
                            item.rate =  program.rate?.min?.toDoubleOrNull() ?: 200.0
                            item.bankId = program.bankId
                            if (listResult.containsKey(item.bankId))
                            {
                                val exist = listResult.get(item.bankId ?: "")
                                // The comparison is strict, so when two programmes have the same
                                // rate, the first one met is kept.
                                if ((exist?.rate ?: 200.0) > item.rate)
                                {
                                    listResult[item.bankId ?: ""] = item
                                }
                            }
                            else
                            {
                                listResult[item.bankId ?: ""] = item
                            }
                        }
                    }
                }
            }
            // The list comes from HashMap values, so the order of banks is not defined, and
            // callers that need an order must sort it.
            success(listResult.values.toList())
        },{error->
            exception(error)
        })
    }
    // /mortgages/references
    // получить список дефолтных ипотек
    fun getMortgageRefferences(success:(List<BankProgrammsApiDTO.BanksWithProgrammDTO>) -> Unit, exception:(BaseError)->Unit): Disposable {
        val error=hasRequestError();
        if (error!=null) {
            exception(error)
            return EmptyDisposable()
        }
        val requestBuilder:HttpRequestBuilder = networkGet("${TrendSession.instance.links.APARTMENTS_URL}mortgages/references/")
        return SingleReq().setRequestBuilder(requestBuilder).subscribe(MortgageRefferenceApiDTO.MortgageRefferenceDTO.serializer(),{
            val listResult = mutableListOf<BankProgrammsApiDTO.BanksWithProgrammDTO>()

            it.data?.mortgageTypes?.forEach{ banks ->
                if (banks.crmId != "40")
                {
                    val item = BankProgrammsApiDTO.BanksWithProgrammDTO()
                    // Every reference entry gets a period of 30. An unparseable rate becomes 0.0
                    // here, unlike the 200.0 fallback in getBanksForBuilding, so such entries show
                    // a zero rate.
                    item.period = 30
                    item.firstpay = banks.firstPay?.toDoubleOrNull() ?: 0.0
                    item.rate =  banks.rate?.toDoubleOrNull() ?: 0.0
                    // crmIds 10, 20 and 30 get fixed Russian labels in place of the server name.
                    // Other ids use the server name, or an empty string when it is null.
                    if (banks.crmId == "10")
                    {
                        item.bankName = "С первоначальным взносом"
                    }
                    else if (banks.crmId == "20")
                    {
                        item.bankName = "Без первоначального взноса"
                    }
                    else if (banks.crmId == "30")
                    {
                        item.bankName = "Ипотека по двум документам"
                    }
                    else
                    {
                        item.bankName = banks.name ?: ""
                    }
                    item.bankId = banks.crmId
                    listResult.add(item)
                }
            }
            // Entries keep the server's order, since a list is used here and not a map keyed by
            // id.
            success(listResult)
        },{error->
            exception(error)
        })
    }


}
