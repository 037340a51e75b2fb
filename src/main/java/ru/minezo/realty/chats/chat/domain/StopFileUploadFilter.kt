/*
 * Predicate that matches pairs whose id equals the stored pair's id; the Disposables are not
 * compared.
 */
package ru.minezo.realty.chats.chat.domain

import garvitia.Disposable

internal class StopFileUploadFilter(
    private val idToDisposablePair: Pair<String, Disposable>,
) : (Pair<String, Disposable>) -> Boolean {
    override fun invoke(pair: Pair<String, Disposable>) = pair.first == idToDisposablePair.first
}
