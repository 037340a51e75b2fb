/*
 * Serializable shapes for a version response: a wrapper with error details and a list of platform,
 * prop and value entries.
 */
package calleren.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class VersionApiDTO {
  @Serializable
  class VersionDTO {
    // Falls back to "errors" when "error" is absent
    var error: kotlinx.serialization.json.JsonElement? = null
    get()  {
      // An explicit error wins; otherwise errors is returned, which may itself be null.
      if (field == null && errors != null) {
        return errors
      }
      return field
    }

    var errors: kotlinx.serialization.json.JsonElement? = null
    /**
     * A missing data key leaves an empty list rather than null.
     */
    var data: List<VersionDataDTO>? = ArrayList()
  }

  @Serializable
  class VersionDataDTO {
    @SerialName("_id")
    var id: String? = null
    var platform: String? = null
    var prop: String? = null
    var value: String? = null
  }
}
