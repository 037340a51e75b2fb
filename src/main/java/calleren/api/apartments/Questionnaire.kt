/*
 * Wraps the backend questionnaire endpoints and a local lookup of subways and regions. Each
 * network method first asks hasRequestError for a pending error, then builds a request on the
 * QUESTIONNAIRE link from TrendSession and hands it to SingleReq. The decoded response goes to
 * success with its data, or to exception with a BaseError made from the payload's error code and
 * description text. Transport failures reach exception through callException. getSubwaysAndRegions
 * runs synchronously against TrendDataBase and makes no network call.
 */
package calleren.api.apartments

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.Parameters

import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.obrilin.database.TrendDataBase

import calleren.api.BaseApiClient
import calleren.api.apartments.model.ModifierApiDTO
import calleren.api.apartments.questionnairemodel.QuestionnaireAnswersApiDTO
import calleren.api.apartments.questionnairemodel.QuestionnaireCustomSubwaysRegionsDTO
import calleren.api.apartments.questionnairemodel.QuestionnairePreviewApiDTO
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO
import calleren.api.model.BaseError

/**
 * Each request method returns the Disposable from subscribe, or an EmptyDisposable when the
 * pre-check stops it, so callers always get a Disposable back.
 */
class Questionnaire: BaseApiClient() {

    fun getQuestionnaireStructure(success: (List<QuestionsStructureApiDTO.QuestionsStructureDataDTO>) -> Unit, exception: (BaseError) -> Unit): Disposable {
        // The check runs before any request is built, so a pending BaseError is reported
        // synchronously and no network work starts.
        hasRequestError()?.let { error ->
            exception(error)
            return EmptyDisposable()
        }
        val networkGet = networkGet(url = TrendSession.getInstance().links.QUESTIONNAIRE + "structure/")
        return SingleReq().setRequestBuilder(networkGet)
            .subscribe(QuestionsStructureApiDTO.QuestionsStructureDTO.serializer(), success = {
                if (it.error != null) {
                    exception(
                        BaseError().also { errorCode ->
                            errorCode.errorCode = it.error.code
                            errorCode.errorMessage = it.error.descriptionText
                        }
                    )
                }
                else {
                    // The data is passed on as it is, with no default object substituted, unlike
                    // the save and preview methods.
                    success(it.data)
                }
            }, callException = {
                exception(it)
            })
    }

    fun saveQuestionnaire(
        params: Map<String, List<String>>,
        success: (ModifierApiDTO.ModifierDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable {
        hasRequestError()?.let { error ->
            exception(error)
            return EmptyDisposable()
        }
        val networkPost = networkPost(url = TrendSession.getInstance().links.QUESTIONNAIRE + "save/")
        // The user id goes on the URL query, not in the form body. If the user or its id is null,
        // the request is sent without it.
        TrendSession.getInstance().user?.id?.let { userId ->
            networkPost.url.parameters.append("user_id", userId)
        }
        // A key can carry several values, and each value becomes its own form field with the same
        // key. For example, {"a": ["1","2"]} becomes a=1&a=2 in list order, and an empty list adds
        // nothing for its key.
        networkPost.setBody(FormDataContent(Parameters.build {
            params.forEach { (k, a) ->
                a.forEach { append(k, it) }
            }
        }))
        return SingleReq().setRequestBuilder(networkPost).subscribe(ModifierApiDTO.ModifierDTO.serializer(),
            success = {
                if (it.error != null) {
                    exception(
                        BaseError().also { errorCode ->
                            errorCode.errorCode = it.error.code
                            errorCode.errorMessage = it.error.descriptionText
                        }
                    )
                }
                else {
                    // A missing data object is replaced by a default-constructed ModifierDataDTO,
                    // so an error-free response always reaches success.
                    success(it.data ?: ModifierApiDTO.ModifierDataDTO())
                }
            },
            callException = {
                exception(it)
            })
    }

    fun getQuestionnairePreview(success: (QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO) -> Unit,
                                exception: (BaseError) -> Unit): Disposable {
        hasRequestError()?.let { error ->
            exception(error)
            return EmptyDisposable()
        }
        val networkGet = networkGet(url = TrendSession.getInstance().links.QUESTIONNAIRE + "preview/")
        return SingleReq().setRequestBuilder(networkGet)
            .subscribe(QuestionnairePreviewApiDTO.QuestionnairePreviewDTO.serializer(),
                success = {
                    if (it.error != null) {
                        exception(
                            BaseError().also { errorCode ->
                                errorCode.errorCode = it.error.code
                                errorCode.errorMessage = it.error.descriptionText
                            }
                        )
                    }
                    else {
                        // As in save, a null data object is replaced by a default-constructed
                        // preview DTO.
                        success(it.data ?: QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO())
                    }
                }, callException = {
                    exception(it)
                })
    }

    /**
     * collapsed defaults to true. Passing null sends an empty form body, because the field is only
     * appended when a value is present.
     */
    fun setQuestionnaireCollapsed(
        collapsed: Boolean? = true,
        success: (ModifierApiDTO.ModifierDataDTO) -> Unit, exception: (BaseError) -> Unit): Disposable {
        hasRequestError()?.let { error ->
            exception(error)
            return EmptyDisposable()
        }
        val networkPut = networkPut(url = TrendSession.getInstance().links.QUESTIONNAIRE + "collapse_preview/")
        networkPut.setBody(FormDataContent(Parameters.build {
            collapsed?.let {
                // The Boolean is sent as the text "true" or "false".
                append("collapsed", it.toString())
            }
        }))
        return SingleReq().setRequestBuilder(networkPut).subscribe(ModifierApiDTO.ModifierDTO.serializer(),
            success = {
                if (it.error != null) {
                    exception(
                        BaseError().also { errorCode ->
                            errorCode.errorCode = it.error.code
                            errorCode.errorMessage = it.error.descriptionText
                        }
                    )
                }
                else {
                    success(it.data ?: ModifierApiDTO.ModifierDataDTO())
                }
            },
            callException = {
                exception(it)
            })
    }

    fun getMyAnswers(
        success: (Map<String, List<String>>) -> Unit, exception: (BaseError) -> Unit): Disposable {
        hasRequestError()?.let { error ->
            exception(error)
            return EmptyDisposable()
        }
        val networkGet = networkGet(url = TrendSession.getInstance().links.QUESTIONNAIRE + "answers/")
        // The same optional user_id query parameter as in saveQuestionnaire selects whose answers
        // are returned.
        TrendSession.getInstance().user?.id?.let { userId ->
            networkGet.url.parameters.append("user_id", userId)
        }
        return SingleReq().setRequestBuilder(networkGet)
            .subscribe(QuestionnaireAnswersApiDTO.QuestionnaireAnswersDTO.serializer(),
                success = {
                    if (it.error != null) {
                        exception(BaseError().also { errorCode ->
                            errorCode.errorCode = it.error.code
                            errorCode.errorMessage = it.error.descriptionText
                        })
                    }
                    else {
                        // The answers map is forwarded unchanged, keyed the same way as the params
                        // map that saveQuestionnaire accepts.
                        success(it.data)
                    }
                },
                callException = {
                    exception(it)
                })
    }

    fun getSubwaysAndRegions(query: String?): List<QuestionnaireCustomSubwaysRegionsDTO> {
        val answers = arrayListOf<QuestionnaireCustomSubwaysRegionsDTO>()
        // Uses the process-wide shared driver and reads both tables in full before any filtering.
        val trendDataBase = TrendDataBase(driver = DatabaseDriverFactory().createDriver())
        val allSubways = trendDataBase.directoriesDBQueries.getAllSubways().executeAsList()
        val allRegions = trendDataBase.directoriesDBQueries.getAllRegions().executeAsList()
        // Rows with a null id or name are skipped. return@forEach leaves only the current
        // iteration, and because the constructor arguments are evaluated before add, nothing is
        // added for that row.
        allSubways.forEach {
            answers.add(QuestionnaireCustomSubwaysRegionsDTO(
                "subway",
                it.id ?: return@forEach,
                it.name ?: return@forEach
            ))
        }
        // Regions are tagged "region" and appended after all subways, so both kinds share one list
        // before filtering.
        allRegions.forEach {
            answers.add(QuestionnaireCustomSubwaysRegionsDTO(
                "region",
                it.id ?: return@forEach,
                it.name ?: return@forEach
            ))
        }
        // A blank or missing query keeps every entry
        val filteredAnswers = if (query?.isNotBlank() == true) {
            // The match is a case-insensitive substring test, so the query "ark" keeps a name like
            // "Park".
            answers.filter { it.name.contains(query, ignoreCase = true) }
        } else answers
        // sortedBy uses the String natural order, which is case-sensitive, and the sort is stable.
        // When a subway and a region have the same name, the subway stays first.
        return filteredAnswers.sortedBy { it.name }
    }
}
