/*
 * Starts FlatActivity for a favourite flat, passing the flat id and the UTM message as intent
 * extras.
 */
package ru.minezo.realty.modules.favorites.fragment

import android.content.Intent

import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.modules.flat.activity.FlatActivity

import calleren.api.apartments.model.FavoriteListApiDTO

internal class FavoriteFlatOpener(
    private val fragment: FavoriteFragment
) : (FavoriteListApiDTO.FavoriteListApartmentDTO, String?) -> Unit {
    override fun invoke(flat: FavoriteListApiDTO.FavoriteListApartmentDTO, messageUtm: String?) {
        val intent = Intent(fragment.context, FlatActivity::class.java)
        intent.putExtra(FlatActivity.FLAT_ID, flat.id)
        // The UTM extra's key is read from the hosting BaseActivity; when the fragment has no
        // activity, the key falls back to the literal "empty".
        intent.putExtra((fragment.activity as BaseActivity?)?.FAVORITE_OPEN_ID ?: "empty", messageUtm)
        fragment.startActivity(intent)
    }
}
