package ru.minezo.realty.chats.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/**
 * Преобразование на уровне представления
 * Например, ** ** превращаем в жирный текст
 */
fun CharSequence?.toChatFormatting(): CharSequence? {
	if (this == null) {
		return null
	}

	// Пока только жирный шрифт

	val splitByLine = this.split(Regex("\n"))
	val builder = SpannableStringBuilder()

	// Markers pair only within one line, because text is split by newline first.
	splitByLine.forEachIndexed { index, line ->
		val sequences = line.split("**")
		sequences.forEachIndexed { textIndex, text ->
			// Четные фрагменты остаются обычным текстом
			if (textIndex % 2 == 0) {
				builder.append(text)
			} else {
				// An odd fragment that comes last has no closing marker ("a**b" gives [a, b]), so
				// its marker is put back.
				if (textIndex == sequences.lastIndex) {
					builder.append("**$text") // ничего не делаем
				} else {
					// Иначе оборачиваем в span
					builder.setSpan(
						StyleSpan(Typeface.BOLD),
						builder.length,
						builder.append(text).length,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
				}
			}
		}
		if (index != splitByLine.lastIndex) {
			builder.append("\n")
		}
	}
	return builder
}
