/*
 * Shared text styles exposed as @Composable getters. Each read builds a new TextStyle and resolves
 * main_black through colorResource, so they can only be read inside composition. The styles differ
 * only in size, weight, font family, line height and letter spacing.
 */
package ru.minezo.realty.composeds.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.minezo.realty.composeds.R

object TrendAgentTextStyles {

    /**
     * Base body text: 14 sp with a 20 sp line height.
     */
    val textStandard: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 14.sp,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 20.sp
        )

    /**
     * Same 14 sp size as textStandard but with Medium weight and no line height set, so line
     * spacing stays unspecified.
     */
    val textStandardMedium: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )

    /**
     * Only color and size are set here. Family, weight and line height stay unspecified.
     */
    val textStandardSmall: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 12.sp
        )

    /**
     * 13 sp variant, likewise without family or weight.
     */
    val textStandardSmall13: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 13.sp
        )

    val textH1: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 25.sp
        )

    /**
     * Line height is kept about 1.4 times the size, as in the other headings: 16 sp gives 22 sp,
     * and 18 sp gives 25 sp.
     */
    val textH2: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            lineHeight = 22.sp
        )

    /**
     * Same size and weight as textH2, but with -0.5 sp letter spacing to tighten the glyphs and a
     * 23 sp line height.
     */
    val textAvatar: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = (-0.5).sp,
            lineHeight = 23.sp
        )

    /**
     * Keeps the -0.5 sp spacing at 12 sp but sets no line height.
     */
    val textAvatarSmall: TextStyle
        @Composable
        get() = TextStyle(
            color = colorResource(id = R.color.main_black),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = (-0.5).sp
        )
}
