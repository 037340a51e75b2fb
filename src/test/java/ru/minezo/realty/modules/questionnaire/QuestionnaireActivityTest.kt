/*
 * Signs in, opens the questionnaire from the More tab and answers each kind of question through
 * its own input. The inputs are check rows, a number field, option rows, a text area, and a
 * separate station search screen whose result is handed back by hand. The saved answers are then
 * read from the fake backend by key, and the favourites tab is checked for a preview built from
 * them. The helpers work on the latest dialog, so each answer is confirmed before the next
 * question opens.
 */
package ru.minezo.realty.modules.questionnaire

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.minezo.realty.AppDriver
import ru.minezo.realty.R
import ru.minezo.realty.modules.closeTop
import ru.minezo.realty.modules.favorites.fragment.FavoriteFragment
import ru.minezo.realty.modules.layOut
import ru.minezo.realty.modules.openTab
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity
import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireSubwayRegionActivity
import ru.minezo.realty.modules.signIn
import ru.minezo.realty.modules.textsOf
import ru.minezo.realty.modules.toMainScreen
import ru.minezo.realty.modules.wait
import ru.minezo.realty.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class QuestionnaireActivityTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Set once the questionnaire is current, and rows() and open() use it, so they work only after
     * that.
     */
    private lateinit var screen: QuestionnaireActivity

    private fun rows() = screen.findViewById<RecyclerView>(R.id.questionnaireRecycler).layOut()

    /** Taps the question whose label is [label] and returns the sheet it opens. */
    private fun open(label: String): Dialog? {
        val list = rows()
        (0 until list.childCount).map { list.getChildAt(it) }.first { textsOf(it).contains(label) }
            .findViewById<View>(R.id.viewForm).performClick()
        // The quiet period lets the sheet show before getLatestDialog reads it. For the stations
        // question no sheet opens and the result is ignored.
        driver.settle(quietMs = 300)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Taps the row whose view with the given id holds the text, because check rows and option rows
     * use different ids.
     */
    private fun Dialog.tapRow(text: String, id: Int) {
        val list = findViewById<RecyclerView>(R.id.bottomRecycler).layOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(id) }
            .first { textsOf(it).contains(text) }.performClick()
    }

    /**
     * Confirms the sheet and waits for the answer to apply before the next question is opened.
     */
    private fun Dialog.ready() {
        findViewById<View>(R.id.btnReadyFilter).performClick()
        driver.settle(quietMs = 300)
    }

    @Test
    fun eachKindOfQuestionIsAnsweredSavedAndShownInTheFavouritesPreview() {
        val main = driver.toMainScreen()
        driver.signIn()
        main.openTab(R.id.btnBottomMenuMore, driver)
        main.findViewById<View>(R.id.btnQuestionnaire).performClick()
        driver.settle()
        screen = driver.current as QuestionnaireActivity

        open("Комнатность")!!.apply { tapRow("Студия", R.id.checkElement) }.ready()
        open("Бюджет, ₽")!!.apply { findViewById<EditText>(R.id.txtNumber).setText("12500000") }.ready()
        open("Способ оплаты")!!.apply { tapRow("Ипотека", R.id.optionElement) }.ready()
        open("Комментарий")!!.apply { findViewById<EditText>(R.id.txtTextArea).setText("Вид на воду") }.ready()

        open("Районы и метро")
        val pick = driver.current as QuestionnaireSubwayRegionActivity
        // Part of the name narrows the station list to matching rows.
        pick.findViewById<EditText>(R.id.txtSearchValue).setText("Восст")
        driver.settle(quietMs = 300)
        val found = pick.findViewById<RecyclerView>(R.id.recyclerSearch).layOut()
        (0 until found.childCount).map { found.getChildAt(it) }.first { textsOf(it).contains("Площадь Восстания") }
            .findViewById<View>(R.id.mainView).performClick()
        pick.findViewById<View>(R.id.btnReadyFilter).performClick()
        // the result goes back to the questionnaire, as the system delivers it
        shadowOf(screen).receiveResult(pick.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        driver.settle(quietMs = 300)

        val shown = textsOf(rows())
        // The budget is matched by its digit groups, so the separator in the shown number does not
        // matter.
        assertTrue(shown.toString(), shown.contains("Площадь Восстания") && shown.any { it.contains("12") && it.contains("500") })

        screen.findViewById<View>(R.id.btnSaveQuestionnaire).performClick()
        driver.settle()
        // single() fails unless exactly one questionnaire was saved.
        val saved = driver.backend.state.answers.values.single()
        // The studio answer is stored as room "0", the payment as the key "mortgage" and the
        // station by its id.
        assertEquals(listOf("0"), saved["rooms"])
        assertEquals(listOf("12500000"), saved["budget"])
        assertEquals(listOf("mortgage"), saved["payment"])
        assertEquals(listOf("Вид на воду"), saved["comment"])
        assertEquals(listOf("sub-spb-1"), saved["subway"])

        // the favourites tab previews the saved answers
        driver.closeTop()
        main.openTab(R.id.btnBottomMenuFavorite, driver)
        // A timed wait gives the tab time to load before its fragment and list are read.
        driver.wait(1100)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
        val card = textsOf(tab.requireView().findViewById<RecyclerView>(R.id.favoriteRecyclerView).layOut())
        assertTrue(card.toString(), card.any { it.contains("Студия") } && card.any { it.contains("Вид на воду") })
    }
}
