// Stand-in of com.vanniktech.emoji.ios.IosEmojiProvider: the iOS emoji set is not served for
// emoji-android 0.18.0 (emoji-ios exists only as 0.6.0, for the old Java line). It delegates every
// member to the served GoogleEmojiProvider (emoji-google-android 0.18.0), so emoji show with Google's
// images instead of Apple's.
package com.vanniktech.emoji.ios

import com.vanniktech.emoji.EmojiAndroidProvider
import com.vanniktech.emoji.google.GoogleEmojiProvider

class IosEmojiProvider : EmojiAndroidProvider by GoogleEmojiProvider()
