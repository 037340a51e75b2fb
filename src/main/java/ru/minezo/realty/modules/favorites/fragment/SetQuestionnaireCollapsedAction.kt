/*
 * Saves the questionnaire's collapsed state through TrendApi without acting on the reply: both the
 * result and any error are discarded, and the fragment keeps only the disposable.
 */
package ru.minezo.realty.modules.favorites.fragment

import ru.minezo.realtympp.calleren.api.TrendApi

internal class SetQuestionnaireCollapsedAction(
    private val fragment: FavoriteFragment
) : (Boolean) -> Unit {
    override fun invoke(collapsed: Boolean) {
        fragment.addDisposable(
            TrendApi().questionnaire.setQuestionnaireCollapsed(
                collapsed,
                EmptyModifierDataHandler,
                EmptyBaseErrorHandler
            )
        )
    }
}
