/*
 * Shows a chat message body in an EmojiTextView hosted inside Compose. textToSpannable builds the
 * text: the formatted message, then a link-coloured line for some system message types, then
 * trailing spacing from MessagesMapperUtils. The view is built once in factory, which sets its
 * styling and installs a touch listener that tells a tap from a long press with a coroutine timer.
 * Recompositions only replace the text in update.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vanniktech.emoji.EmojiTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.utils.toChatFormatting
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realtympp.calleren.api.chatv2.model.SystemMessageType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper.MessagesMapperUtils

@Composable
fun EmojiTextViewComponent(
    text: String,
    data: SystemMessageType,
    isEdited: Boolean,
    isPinned: Boolean,
    isInterlocutor: Boolean,
    onPress: (() -> Unit)? = null,
    onLongPress: (() -> Unit)? = null
) {
    // The touch listener is set once in factory, so its gesture state survives recomposition; it
    // reads the latest callbacks through these.
    val currentOnPress = rememberUpdatedState(onPress)
    val currentOnLongPress = rememberUpdatedState(onLongPress)
    // Emoji size, text size, colour, link mask and the touch listener are set only when the view
    // is created. The text is set in factory and again in update, so changes to text, type or
    // flags show without rebuilding the view.
    AndroidView(
        factory = { context ->
            val emojiTextView = EmojiTextView(context)
            emojiTextView.setEmojiSize(20.toPx())
            emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, emojiTextView.resources.getDimension(R.dimen.main_text))
            emojiTextView.setTextColor(ContextCompat.getColor(context, R.color.main_black))
            emojiTextView.text = textToSpannable(context, text, data, isEdited, isPinned, isInterlocutor)
            emojiTextView.setOnPressBehaviour({ currentOnPress.value?.invoke() }, { currentOnLongPress.value?.invoke() })
            emojiTextView.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES

            emojiTextView
        },
        update = {
            it.text = textToSpannable(it.context, text, data, isEdited, isPinned, isInterlocutor)
        }
    )
}

// A long press fires after the system timeout; releasing before that counts as a press.
private fun EmojiTextView.setOnPressBehaviour(onPress: (() -> Unit)?, onLongPress: (() -> Unit)?) {
    // Both variables are captured by the listener lambda, so each view keeps its own gesture state
    // across touch events.
    var isLongPress = false
    var pressJob: Job? = null
    setOnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // The timer runs in the view tree's lifecycle scope. If no lifecycle owner is
                // found, pressJob stays null and a long press never fires, but a release still
                // counts as a press.
                pressJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    // Example: with a 500 ms timeout, releasing at 300 ms cancels the job before
                    // it sets the flag, so UP calls onPress. Releasing at 600 ms finds isLongPress
                    // true and skips onPress.
                    delay(ViewConfiguration.getLongPressTimeout().toLong())
                    isLongPress = true
                    onLongPress?.invoke()
                }
            }

            MotionEvent.ACTION_UP -> {
                pressJob?.cancel()
                pressJob = null
                // Returning false leaves this UP unconsumed, so the view's own onTouchEvent also
                // handles it.
                if (!isLongPress) {
                    onPress?.invoke()
                    return@setOnTouchListener false
                }
                // After a long press the UP is consumed and the flag is reset for the next
                // gesture.
                isLongPress = false
            }

            // A cancelled gesture stops the timer and fires neither callback.
            MotionEvent.ACTION_CANCEL -> {
                pressJob?.cancel()
                pressJob = null
                isLongPress = false
            }
        }

        // Every other action is consumed, including DOWN and MOVE. A MOVE does not cancel the
        // timer, so holding past the timeout fires a long press even while dragging.
        true
    }
}

private fun textToSpannable(
    context: Context,
    text: String,
    data: SystemMessageType,
    isEdited: Boolean,
    isPinned: Boolean,
    isInterlocutor: Boolean
): CharSequence {
    val rawText = text.toChatFormatting()
    val textSS = SpannableString(rawText)

    // This when is used as an expression and has no else, so every SystemMessageType value must be
    // mapped here or the code will not compile.
    val systemMessageText = when (data) {
        SystemMessageType.UNKNOWN,
        SystemMessageType.VIDEO_CALL_ENDED,
        SystemMessageType.NPS_ADD -> ""

        // Each link text starts with a newline so it sits on its own line under the message.
        SystemMessageType.PRESENTATIONS -> "\n" + context.getString(R.string.chat_link_to_presentations)
        SystemMessageType.COMPARISONS -> "\n" + context.getString(R.string.chat_link_to_comparisons)
        SystemMessageType.FILES -> "\n" + context.getString(R.string.chat_link_to_files)
        SystemMessageType.MORTGAGES -> "\n" + context.getString(R.string.chat_link_to_mortgage)
        SystemMessageType.PAGE_VIEW,
        SystemMessageType.FAVORITES_VIEW,
        SystemMessageType.BLOCK_VIEW,
        SystemMessageType.APARTMENT_VIEW,
        SystemMessageType.CLIENT_REGISTRATION,
        SystemMessageType.CLIENT_LOGIN -> "\n" + context.getString(R.string.chat_link_to_cabinet)

        SystemMessageType.CLIENT_QUESTIONNAIRE_EDIT -> "\n" + context.getString(R.string.chat_link_to_questionnaire)
        SystemMessageType.WEBINAR_START_SOON -> "\n" + context.getString(R.string.chat_link_to_webinar)
        SystemMessageType.VIDEO_CALL -> "\n" + context.getString(R.string.chat_link_to_video_call)
    }

    val systemSS = SpannableString(systemMessageText)

    // The link colour covers the whole appended text, newline included. No span is set when
    // nothing is appended.
    if (systemSS.isNotEmpty()) {
        val linkColor = ContextCompat.getColor(context, R.color.main_link)
        systemSS.setSpan(ForegroundColorSpan(linkColor), 0, systemSS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Trailing spacing is added only when a link line exists. isInterlocutor is passed in as
    // isMyMessageItem.
    val spaces = if (systemSS.isNotEmpty()) {
        MessagesMapperUtils.endMessageSpace(
            isEdited = isEdited,
            isPinned = isPinned,
            isMyMessageItem = isInterlocutor
        )
    } else {
        ""
    }

    // concat keeps each part's spans, so the link colour survives in the joined text.
    return TextUtils.concat(textSS, systemSS, spaces)
}
