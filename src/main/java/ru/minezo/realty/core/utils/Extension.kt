package ru.minezo.realty.core.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

//Translate dp to pixels
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

//Translate dp to pixels
fun Int.toPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()


//Translate dp to pixels
@JvmName("dpValueToPx")
fun getDp(value: Int): Int = value.toPx()

//Translate dp to pixels
fun Float.toPx(): Float{
// Float and Double keep the fraction. Int.toPx truncates and Int.dp rounds: at density 1.5,
// 3.toPx() is 4 but 3.dp is 5.
return this * Resources.getSystem().displayMetrics.density
}

//Translate dp to pixels
fun Double.toPx(): Double{
    return this * Resources.getSystem().displayMetrics.density
}

//Function to merge two lists
fun <T> merge(first: List<T>, second: List<T>): List<T> {
    return first + second
}

/**
 * Navigates only when the current destination has this action. With no destination or no such
 * action the call does nothing instead of throwing.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

//Function to create block to execute only if two values not null
inline fun <T1: Any, T2: Any, R: Any> letMultiple(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    //if one of value or both is null then do not call block
    return if (p1 == null || p2 == null) null else block(p1, p2)
}

//Extension to show integer value in formatted string with delimiters
fun Int.toFormattedNumberString(): String{
    return getIntegerFormatter().format(this)
}

//Extension to show integer value in formatted string with delimiters
fun Long.toFormattedNumberString(): String{
    return getIntegerFormatter().format(this)
}

//Extension to format double value to string with delimiters and precision
fun Double.toFormattedDecimalString(pattern: String = "#,##0.0"): String {
    val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())

    // Space grouping and '.' decimals regardless of locale: 1234567.89 gives "1 234 567.9" with
    // the default pattern.
    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = '.'

    val formatter = DecimalFormat(pattern, symbols)

    return formatter.format(this)
}

//Formatter for integer values with space delimiters
private fun getIntegerFormatter(): DecimalFormat{
    val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())

    // Only grouping is set. "#,###" shows no fraction, so 1234567 gives "1 234 567".
    symbols.groupingSeparator = ' '

    val format = "#,###"

    return DecimalFormat(format, symbols)
}

/**
 * Extension function to conceal the keyboard from the UI
 */
fun View.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(applicationWindowToken, 0)
}

inline infix fun <reified T> Boolean.then(param: T): T? = if (this) param else null

fun Boolean.toInt() = if (this) 1 else 0
