/*
 * Base view model that lets subclasses open other screens. Each method builds a destination object
 * and passes it, with the caller's Context, to routeTo on the injected IRouter's router.
 */
package ru.minezo.realty.block.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import ru.minezo.realty.core.di.Auth
import ru.minezo.realty.core.di.Chat
import ru.minezo.realty.core.di.DeveloperDocumentation
import ru.minezo.realty.core.di.FiltersSmall
import ru.minezo.realty.core.di.Flat
import ru.minezo.realty.core.di.Gallery
import ru.minezo.realty.core.di.IRouter
import ru.minezo.realty.core.di.PrivatePolicy

abstract class NavigableViewModel(private val router: IRouter) : ViewModel() {
    fun selectPolicyPrivacy(from: Context) {
        router.router.routeTo(from, PrivatePolicy())
    }

    fun selectChat(from: Context, link: String?) {
        router.router.routeTo(from, Chat(link))
    }

    fun selectDeveloperDocumentation(from: Context, blockId: String) {
        router.router.routeTo(from, DeveloperDocumentation(blockId))
    }

    fun selectFiltersSmall(from: Context) {
        router.router.routeTo(from, FiltersSmall())
    }

    fun selectFlat(from: Context, flatId: String?) {
        router.router.routeTo(from, Flat(flatId))
    }

    fun selectAuth(from: Context, fromHidden: Boolean) {
        router.router.routeTo(from, Auth(fromHidden))
    }

    /**
     * isBottomButtonsVisible defaults to true. Null entries are removed from links before the
     * Gallery is built, and position is passed as given without adjusting for them; for example,
     * ["a", null, "b"] becomes ["a", "b"].
     */
    fun selectGallery(
        title: String?,
        chatLink: String,
        subTitle: String,
        links: List<String?>,
        position: Int,
        from: Context,
        isBottomButtonsVisible: Boolean = true
    ) {
        router.router.routeTo(
            from,
            Gallery(title, chatLink, subTitle, links.filterNotNull(), position, isBottomButtonsVisible)
        )
    }
}
