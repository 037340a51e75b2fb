/*
 * Holds one user row of a non-null in_id plus nullable profile, token, manager and limited
 * columns, as getUserInfo returns it.
 */
package ru.obrilin.database

data class User(
  val in_id: Long,
  val id: String?,
  val name: String?,
  val surname: String?,
  val lastname: String?,
  val telegram: String?,
  val email: String?,
  val phone: String?,
  val photo: String?,
  val temptoken: String?,
  val token: String?,
  val managerappointed: Boolean?,
  val managerid: String?,
  val managername: String?,
  val managerphone: String?,
  val managermail: String?,
  val managerphoto: String?,
  val limited: Boolean?
) {
  /**
   * trimMargin strips each line up to its leading pipe, so the text starts with "User [" and lists
   * all eighteen fields one per line.
   */
  override fun toString(): String = """
  |User [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  surname: $surname
  |  lastname: $lastname
  |  telegram: $telegram
  |  email: $email
  |  phone: $phone
  |  photo: $photo
  |  temptoken: $temptoken
  |  token: $token
  |  managerappointed: $managerappointed
  |  managerid: $managerid
  |  managername: $managername
  |  managerphone: $managerphone
  |  managermail: $managermail
  |  managerphoto: $managerphoto
  |  limited: $limited
  |]
  """.trimMargin()
}
