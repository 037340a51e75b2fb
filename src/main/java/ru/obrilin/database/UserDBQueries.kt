/*
 * Declares the user, city and referral link operations on the local database. Writes return
 * nothing, while reads return a Query of either a row type or whatever a caller's mapper builds
 * from the columns. Extending Transacter lets callers group several of these calls in one
 * transaction.
 */
package ru.obrilin.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserDBQueries : Transacter {
    fun addReferralLink(link: String?, created_at: Long?)

    fun clearCity()

    fun clearUser()

    /**
     * Unlike insertUser it also takes surname, lastname, temptoken and the manager id, name and
     * phone, but not managerappointed, managermail or managerphoto.
     */
    fun createUser(
        id: String?,
        name: String?,
        surname: String?,
        lastname: String?,
        telegram: String?,
        email: String?,
        phone: String?,
        photo: String?,
        temptoken: String?,
        token: String?,
        managerid: String?,
        managername: String?,
        managerphone: String?,
        limited: Boolean?,
    )

    fun deleteReferralLink(inId: Long)

    fun getAllReferralLinks(): Query<ReferralLinksTable>

    /**
     * The mapper receives each row's columns in the listed order, and its result becomes the
     * query's element type.
     */
    fun <T : Any> getAllReferralLinks(mapper: (in_id: Long, link: String?, created_at: Long?) -> T): Query<T>

    fun getCity(): Query<GetCity>

    fun <T : Any> getCity(mapper: (city: String?) -> T): Query<T>

    fun getUserInfo(): Query<User>

    fun <T : Any> getUserInfo(mapper: (
        in_id: Long,
        id: String?,
        name: String?,
        surname: String?,
        lastname: String?,
        telegram: String?,
        email: String?,
        phone: String?,
        photo: String?,
        temptoken: String?,
        token: String?,
        managerappointed: Boolean?,
        managerid: String?,
        managername: String?,
        managerphone: String?,
        managermail: String?,
        managerphoto: String?,
        limited: Boolean?,
    ) -> T): Query<T>

    fun insertUser(
        id: String?,
        name: String?,
        telegram: String?,
        email: String?,
        phone: String?,
        photo: String?,
        token: String?,
        limited: Boolean?,
    )

    fun setCity(city: String?)

    /**
     * managermail comes before managerphone here, the reverse of User's field order, so positional
     * arguments must follow this list.
     */
    fun setUserManager(
        managerappointed: Boolean?,
        managerid: String?,
        managername: String?,
        managermail: String?,
        managerphone: String?,
        managerphoto: String?,
    )

    fun updateToken(token: String?)

    fun updateUserInfo(
        id: String?,
        name: String?,
        surname: String?,
        lastname: String?,
        telegram: String?,
        email: String?,
        phone: String?,
        photo: String?,
    )
}
