/*
 * Builds the search list adapter on generated data and binds every position by hand, with no
 * RecyclerView involved. The tests check which block names come out and how often the page
 * callback fires.
 */
package ru.minezo.realty.block.adapters

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.block.R
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO
import ru.minezo.realtympp.calleren.api.apartments.model.UspApiDTO
import calleren.api.SortTypes

/** The rows of the search list: header, cards, a banner every seventh row, and the pre-loader that asks for pages. */
@RunWith(RobolectricTestRunner::class)
class BlocksListAdapterTest {
    /**
     * Counts calls of the one callback that increments it, the page request passed to the adapter.
     */
    private var pagesAsked = 0

    /**
     * Makes n blocks named "Блок 0", "Блок 1" and so on, and banners with ids "u0" and on. Every
     * callback except the page one does nothing.
     */
    private fun adapter(blocks: Int, banners: Int) = BlocksListAdapter(
        SortTypes.RATING,
        MutableList(blocks) { i -> BlockSearchApiDTO.BlockSearchBlockDTO().apply { id = "b$i"; name = "Блок $i" } },
        List(banners) { UspApiDTO.UspBannersDTO(id = "u$it") },
        {}, { pagesAsked++ }, {}, {}, {}, {}, {}, {}, {},
    )

    /** Binds every row as the list would and returns the block names shown, in order. */
    private fun shownBlocks(adapter: BlocksListAdapter): List<String> {
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), ru.minezo.realty.R.style.AppTheme))
        return (0 until adapter.itemCount).mapNotNull { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            // Rows without a txtBlockName view yield null and are dropped, so only block names
            // remain, in position order.
            holder.itemView.findViewById<TextView?>(R.id.txtBlockName)?.text?.toString()
        }
    }

    @Test
    fun everyBlockIsShownOnceBetweenTheBanners() {
        // These sizes fall on both sides of the seventh-row banner spacing. Each must show every
        // name once, in order.
        for (n in listOf(6, 7, 8, 13, 20)) {
            val shown = shownBlocks(adapter(n, 2))
            assertEquals("$n blocks", List(n) { "Блок $it" }, shown)
        }
        assertEquals(List(3) { "Блок $it" }, shownBlocks(adapter(3, 0)))
    }

    @Test
    fun thePreloaderAsksForTheNextPageOnlyWhileMoreBlocksAreKnownOrTheTotalIsUnknown() {
        // Traced: 20 blocks with no total, bound once, ask for one page. A total of 25, above the
        // 20 held, asks again, making 2. A total of 20 asks for nothing more.
        val list = adapter(20, 0)
        shownBlocks(list)
        assertEquals(1, pagesAsked)
        list.blocksCount = 25
        shownBlocks(list)
        assertEquals(2, pagesAsked)
        list.blocksCount = 20
        shownBlocks(list)
        assertEquals(2, pagesAsked)
    }
}
