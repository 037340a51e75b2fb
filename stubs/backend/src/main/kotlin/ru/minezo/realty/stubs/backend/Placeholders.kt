// Stand-in of the app's backend (stubs/backend): placeholder images (IMAGES_URL) and files
// (FILES_URL) made on request. Not the app's code.
package ru.minezo.realty.stubs.backend

import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Placeholders {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    /** A 320×240 PNG of one solid colour picked from [path], with the file name written on it. */
    fun png(path: String): ByteArray {
        val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        val hue = (path.hashCode() and 0xff) / 255f
        g.color = Color.getHSBColor(hue, 0.35f, 0.85f)
        g.fillRect(0, 0, image.width, image.height)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.DARK_GRAY
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 18)
        g.drawString(path.substringAfterLast('/'), 16, image.height / 2)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A small text document standing in for a downloadable file. */
    fun file(path: String): ByteArray = "Stand-in document for /$path\n".toByteArray()
}
