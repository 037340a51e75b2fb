/*
 * Walks the user through five onboarding slides, each an image, a title, a text and a next-button
 * label, and ends by relaunching the splash screen. currentSlide is the only state the steps
 * share: the next button, back press and skip all read or change it. animateOut advances it before
 * the hide animation has finished, and the animation's end callback calls showSlide to fill the
 * views and then animateIn. Finishing from the last slide and skipping both store the latest
 * onboarding version in preferences, then start SplashScreenActivity in a cleared task with this
 * activity's intent extras.
 */
package ru.minezo.realty.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.ktx.logEvent

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.utils.TrendPreferenceManager
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

class OnBoardingActivity : BaseActivity() {

    /**
     * One-based index of the slide on screen; showSlide renders 1 to 5, and any other value leaves
     * the views as they are.
     */
    var currentSlide = 1
    val maxSlides = 5
    /**
     * Animation last started on the image, title and text, kept so the next step or onStop can
     * cancel it before another one starts.
     */
    var anim: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        TrendApi().apartments.sendMetrica(null, null, null)

        showSlide()

        // Logs the slide the user is leaving as onboarding_screen, before animateOut changes
        // currentSlide; token and temptoken are added only when the session user has them.
        findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            firebaseAnalytics.logEvent("onboarding_next") {
                param("section", "ONBOARDING_PAGE")
                TrendSession.instance.user?.token?.let { param("token_id", it) }
                TrendSession.instance.user?.temptoken?.let { param("session_id", it) }
                param("visit_id", TrendSession.instance.currentFBvisitId)
                param("city", if (TrendApi().city == TrendApi.citySpb) "Санкт-Петербург" else "Москва")
                param("is_prod", TrendSession.instance.isProduct.toString())
                param("onboarding_screen", (currentSlide).toString())
            }
            animateOut()
        }
        // Skip works from any slide: it logs the current slide as onboarding_skip, then runs the
        // same finishing steps as the last slide in animateOut, so onboarding counts as seen.
        findViewById<Button>(R.id.btnSkip).setOnClickListener {
            firebaseAnalytics.logEvent("onboarding_next") {
                param("section", "ONBOARDING_PAGE")
                TrendSession.instance.user?.token?.let { param("token_id", it) }
                TrendSession.instance.user?.temptoken?.let { param("session_id", it) }
                param("visit_id", TrendSession.instance.currentFBvisitId)
                param("city", if (TrendApi().city == TrendApi.citySpb) "Санкт-Петербург" else "Москва")
                param("is_prod", TrendSession.instance.isProduct.toString())
                param("onboarding_skip", (currentSlide).toString())
            }
            val ppManager = TrendPreferenceManager()
            ppManager.saveLongPrefference(this@OnBoardingActivity, TrendPreferenceManager.SHOWED_ONBOARDING_VERSION,
                TrendPreferenceManager.LATEST_ONBOARDING_VERSION)
            finish()
            val intent = Intent(
                this@OnBoardingActivity,
                SplashScreenActivity::class.java
            )
            // Together these flags start the splash screen as the root of a new task, so back from
            // it does not return here; the extras this activity was started with are passed on
            // unchanged.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val extras = getIntent().extras
            if (extras != null)
                intent.putExtras(extras)
            startActivity(intent)
        }

    }

    /**
     * Advances one slide. On slide maxSlides or later it finishes onboarding instead; otherwise it
     * starts the hide animation, increments currentSlide at once, and leaves the redraw to the
     * animation's end callback.
     */
    fun animateOut() {
        if (currentSlide >= maxSlides) {
            val ppManager = TrendPreferenceManager()
            ppManager.saveLongPrefference(this@OnBoardingActivity, TrendPreferenceManager.SHOWED_ONBOARDING_VERSION,
                TrendPreferenceManager.LATEST_ONBOARDING_VERSION)
            finish()
            val intent = Intent(
                this@OnBoardingActivity,
                SplashScreenActivity::class.java
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val extras = getIntent().extras
            if (extras != null)
                intent.putExtras(extras)
            startActivity(intent)
            return
        }
        anim?.cancel()
        anim = AnimationUtils.loadAnimation(this@OnBoardingActivity, R.anim.onboarding_hide)
        findViewById<ImageView>(R.id.imgWelcome).startAnimation(anim)
        findViewById<TextView>(R.id.txtTitle).startAnimation(anim)
        findViewById<TextView>(R.id.txtText).startAnimation(anim)

        // Raised now rather than at the end of the animation, so a tap during the hide already
        // sees the new number; for example, a second tap while leaving slide 2 logs
        // onboarding_screen 3.
        currentSlide++

        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Runs once the hide animation has ended: the views receive the new slide's content,
            // then the show animation starts on them.
            override fun onAnimationEnd(animation: Animation?) {
                showSlide()
                animateIn()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Starts the show animation on the three views that showSlide has just filled.
     */
    fun animateIn() {
        // The hide animation is cancelled from its own end callback (or from a second tap while it
        // runs); without its listener the cancel cannot call that callback again.
        anim?.setAnimationListener(null)
        anim?.cancel()
        anim = AnimationUtils.loadAnimation(this@OnBoardingActivity, R.anim.onboarding_show)
        findViewById<ImageView>(R.id.imgWelcome).startAnimation(anim)
        findViewById<TextView>(R.id.txtTitle).startAnimation(anim)
        findViewById<TextView>(R.id.txtText).startAnimation(anim)
    }

    fun showSlide() {
        // The counter uses a fixed total of 5 rather than maxSlides, so slide 3 shows "3 из 5".
        findViewById<TextView>(R.id.txtPage).text = "${currentSlide} из 5"
        // Slides 1 and 2 share one next-button label and slides 3 and 4 another, while slide 5
        // gets its own label for the final step.
        when (currentSlide) {
            1 -> {
                findViewById<ImageView>(R.id.imgWelcome).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.onboarding1
                    )
                )
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.onboarding_title1)
                findViewById<TextView>(R.id.txtText).text = getString(R.string.onboarding_text1)
                findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.onboarding_ok_whats_next)
            }
            2 -> {
                findViewById<ImageView>(R.id.imgWelcome).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.onboarding2
                    )
                )
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.onboarding_title2)
                findViewById<TextView>(R.id.txtText).text = getString(R.string.onboarding_text2)
                findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.onboarding_ok_whats_next)
            }
            3 -> {
                findViewById<ImageView>(R.id.imgWelcome).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.onboarding3
                    )
                )
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.onboarding_title3)
                findViewById<TextView>(R.id.txtText).text = getString(R.string.onboarding_text3)
                findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.onboarding_whats_next)
            }
            4 -> {
                findViewById<ImageView>(R.id.imgWelcome).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.onboarding4
                    )
                )
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.onboarding_title4)
                findViewById<TextView>(R.id.txtText).text = getString(R.string.onboarding_text4)
                findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.onboarding_whats_next)
            }
            5 -> {
                findViewById<ImageView>(R.id.imgWelcome).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.onboarding5
                    )
                )
                findViewById<TextView>(R.id.txtTitle).text = getString(R.string.onboarding_title5)
                findViewById<TextView>(R.id.txtText).text = getString(R.string.onboarding_text5)
                findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.onboarding_excellent_want_to_search)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops any animation still playing on the slide views once the screen is no longer
        // visible.
        anim?.cancel()
    }

    /**
     * Because super is not called, back does nothing on slide 1; on later slides it goes back one
     * slide.
     */
    override fun onBackPressed() {
        if (currentSlide > 1) {
            // Lowered by two because animateOut adds one back: on slide 3 this gives 1, animateOut
            // raises it to 2, and slide 2 is shown. The value is then below maxSlides, so a back
            // press never finishes onboarding.
            currentSlide--
            currentSlide--
            animateOut()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another screen_view.
        firebaseAnalytics.logEvent("screen_view") {
            param("section", "ONBOARDING_PAGE")
            TrendSession.instance.user?.token?.let { param("token_id", it) }
            TrendSession.instance.user?.temptoken?.let { param("session_id", it) }
            param("visit_id", TrendSession.instance.currentFBvisitId)
            param("city", if (TrendApi().city == TrendApi.citySpb) "Санкт-Петербург" else "Москва")
            param("is_prod", TrendSession.instance.isProduct.toString())
        }
    }

}
