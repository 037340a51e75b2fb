// Stand-in of androidx.emoji.text.EmojiCompat (androidx.emoji is not served on Maven Central). init only
// keeps the configuration as the process-wide instance; no emoji font is loaded, so text keeps the
// system's emoji rendering.
package androidx.emoji.text

class EmojiCompat private constructor(private val config: Config) {

    abstract class Config

    companion object {
        @Volatile
        private var instance: EmojiCompat? = null

        @JvmStatic
        fun init(config: Config): EmojiCompat = instance ?: synchronized(this) {
            instance ?: EmojiCompat(config).also { instance = it }
        }
    }
}
