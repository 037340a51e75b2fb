// Stand-in of androidx.emoji.bundled.BundledEmojiCompatConfig (androidx.emoji-bundled is not served on
// Maven Central). A configuration that names the bundled emoji font; nothing is loaded from it.
package androidx.emoji.bundled

import android.content.Context
import androidx.emoji.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config()
