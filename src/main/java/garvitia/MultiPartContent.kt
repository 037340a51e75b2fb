/*
 * Builds a Ktor multipart/form-data body in two steps: the caller's lambda fills a fresh Builder,
 * then its lists are copied into formData. All text fields go in first and all files after them,
 * whatever order add was called in.
 */
package garvitia

import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/**
 * A multipart/form-data body, filled field by field through its Builder.
 */
object MultiPartContent {

    class Builder {
        internal val fields = mutableListOf<Pair<String, Any>>()
        internal val files = mutableListOf<Triple<String, ByteArray, Headers>>()

        fun add(name: String, value: String) {
            fields.add(name to value)
        }

        fun add(name: String, data: ByteArray, contentType: ContentType, fileName: String) {
            files.add(Triple(name, data, Headers.build {
                append(HttpHeaders.ContentType, contentType.toString())
                // Double quotes are removed so the file name cannot end the quoted parameter
                // early: a file name a"b.png is sent as ab.png.
                append(HttpHeaders.ContentDisposition, "filename=\"${fileName.replace("\"", "")}\"")
            }))
        }
    }

    fun build(fill: (Builder) -> Unit): MultiPartFormDataContent {
        val builder = Builder().also(fill)
        return MultiPartFormDataContent(formData {
            builder.fields.forEach { (name, value) -> append(name, value.toString()) }
            builder.files.forEach { (name, data, headers) -> append(name, data, headers) }
        })
    }
}
