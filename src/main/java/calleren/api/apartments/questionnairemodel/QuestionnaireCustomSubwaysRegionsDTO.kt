/*
 * Plain value holder pairing a type and value id with a name.
 */
package calleren.api.apartments.questionnairemodel

data class QuestionnaireCustomSubwaysRegionsDTO(
    val type: String,
    val valueId: String,
    val name: String
)
