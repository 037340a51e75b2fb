package ru.minezo.realty

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the app from the launcher intent against the stand-in backend, lets it run
 * until it rests, then writes a screenshot and prints the texts on the screen. Run only when asked for by name
 * (`-Dtest=AppStart`): its name does not match surefire's test patterns.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver().launch()
        val screen = driver.current!!
        val png = driver.screenshot(File("target/screenshots/start.png"))
        println("screen: ${screen.javaClass.name}")
        println("screenshot: ${png.absolutePath}")
        driver.texts().forEach { println("text: $it") }
        driver.stop()
    }
}
