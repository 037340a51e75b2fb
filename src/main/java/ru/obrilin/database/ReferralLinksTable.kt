/*
 * Holds one referral link row: a required in_id, nullable link text and a nullable Long
 * created_at.
 */
package ru.obrilin.database

data class ReferralLinksTable (
    val in_id: Long,
    val link: String?,
    val created_at: Long?
) {
    override fun toString(): String {
        return """
  |ReferralLinksTable [
  |  in_id: $in_id
  |  link: $link
  |  created_at: $created_at
  |]
  """.trimMargin()
    }
}
