/*
 * Starts QuestionnaireActivity from the favourites fragment with a bare intent, so no extras reach
 * the questionnaire screen.
 */
package ru.minezo.realty.modules.favorites.fragment

import android.content.Intent

import ru.minezo.realty.modules.questionnaire.activity.QuestionnaireActivity

internal class OpenQuestionnaireAction(
    private val fragment: FavoriteFragment
) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.context, QuestionnaireActivity::class.java))
    }
}
