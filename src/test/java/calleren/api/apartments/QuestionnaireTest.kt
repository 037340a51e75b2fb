/*
 * Drives the questionnaire API against the backend that AppDriver starts. The test reads the
 * question structure, saves answers and reads them back, and checks the preview built from those
 * answers. It then collapses the preview and checks both the API's answer and the backend's stored
 * state.
 */
package calleren.api.apartments

import calleren.api.apartments.model.ModifierApiDTO
import calleren.api.apartments.questionnairemodel.QuestionnairePreviewApiDTO
import calleren.api.apartments.questionnairemodel.QuestionsStructureApiDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.answer
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.closeDatabase

@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        // Closes any open database before AppDriver runs. setCity has to come after AppDriver(),
        // whose init clears the cached database driver and user and points the links at its
        // backend.
        closeDatabase()
        driver = AppDriver()
        TrendApi().setCity(TrendApi.citySpb)
    }

    @After
    fun tearDown() {
        // Stops the activities and the backend before the database is closed.
        driver.stop()
        closeDatabase()
    }

    @Test
    fun structureAnswersPreviewAndCollapse() {
        val questionnaire = TrendApi().questionnaire
        val structure = answer<List<QuestionsStructureApiDTO.QuestionsStructureDataDTO>> { ok, fail ->
            questionnaire.getQuestionnaireStructure(ok, fail)
        }.ok()
        // The API must return the titles in priority order, matching the backend's data sorted the
        // same way.
        assertEquals(driver.backend.data.questionnaire.sortedBy { it.priority }.map { it.title }, structure.map { it.title })

        // Every value is a list, even a single answer, and getMyAnswers must return this map
        // unchanged.
        val answers = mapOf("rooms" to listOf("1", "2"), "budget" to listOf("12000000"), "comment" to listOf("Рядом со школой"))
        answer<ModifierApiDTO.ModifierDataDTO> { ok, fail -> questionnaire.saveQuestionnaire(answers, ok, fail) }.ok()
        assertEquals(answers, answer<Map<String, List<String>>> { ok, fail -> questionnaire.getMyAnswers(ok, fail) }.ok())

        val preview = answer<QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO> { ok, fail -> questionnaire.getQuestionnairePreview(ok, fail) }.ok()
        // Each rooms value gives an "N-к.кв" tag and the budget gives "до <value> ₽", in that
        // order; the comment is not a tag.
        assertEquals(listOf("1-к.кв", "2-к.кв", "до 12000000 ₽"), preview.tags)
        assertEquals("Рядом со школой", preview.clientComment)

        answer<ModifierApiDTO.ModifierDataDTO> { ok, fail -> questionnaire.setQuestionnaireCollapsed(true, ok, fail) }.ok()
        assertTrue(answer<QuestionnairePreviewApiDTO.QuestionnairePreviewDataDTO> { ok, fail -> questionnaire.getQuestionnairePreview(ok, fail) }.ok().collapsed)
        // The collapsed flag is stored per temptoken of the session user, and user!! needs that
        // user to exist at this point.
        assertEquals(true, driver.backend.state.previewCollapsed[TrendSession.instance.user!!.temptoken])
    }
}
