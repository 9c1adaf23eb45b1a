/*
 * Runs a poll ad as pages of a swipe-disabled ViewPager2, with either one page per question or a
 * single landing page holding all questions. Public methods such as onAnswerSelected, recordAnswer
 * and goToPreviousPage move between pages or end the activity. Answers are kept per question index
 * in incorrectAnswers. The activity finishes with POLL_WRONG_ANSWER if any kept answer is wrong;
 * otherwise it posts a survey event and finishes REWARDED. Back presses step to the previous page;
 * on the first page, a poll opened from a video needs a second press within two seconds to cancel.
 */
package br.com.bellalio.aa.ads.poll.modules.poll

import ads.player.AdWatchActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import br.com.bellalio.aa.ads.core.model.campaign.AAAdWatchResult
import br.com.bellalio.aa.ads.core.model.campaign.AAMedia
import br.com.bellalio.aa.ads.core.model.campaign.AAMediaPlayResult
import br.com.bellalio.aa.ads.core.model.campaign.AAQuestion
import br.com.bellalio.aa.ads.poll.R
import br.com.bellalio.aa.ads.poll.modules.poll.page.AAPollLandingPageFragment
import br.com.bellalio.aa.ads.poll.modules.poll.page.AAPollStepPageFragment
import br.com.bellalio.aa.ads.poll.util.AAPollEventsCallbackHelper

class AAPollActivity : AdWatchActivity() {

    private var fromVideo = false
    private var exitPending = false
    private val pagerLazy = lazy { findViewById<ViewPager2>(R.id.pager) }
    /**
     * Keyed by question index, so answering the same question again overwrites the earlier entry
     * and only the latest answer counts.
     */
    private val incorrectAnswers = HashMap<Int, Boolean>()
    private val pager get() = pagerLazy.value
    private val isOnFirstPage get() = pager?.currentItem == 0

    companion object {
        /**
         * The fromVideo flag travels as an intent extra and is read back in onCreate.
         */
        fun start(context: Context, media: AAMedia, fromVideo: Boolean = false, layoutId: Int? = null, fragment: Fragment? = null) {
            val intent = Intent(context, AAPollActivity::class.java)
            intent.putExtra("EXTRA_FROM_VIDEO", fromVideo)
            AdWatchActivity.launch(intent, context, media, layoutId, fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aa_poll)
        fromVideo = intent?.extras?.getBoolean("EXTRA_FROM_VIDEO", false) ?: false
        val questions = media.content?.dataSearch?.questions
        // With no questions no adapter is set, so the pager stays empty.
        if (questions != null && questions.isNotEmpty()) {
            val landingPage = media.content?.dataSearch?.isLandingPage() ?: false
            pager.adapter = PollPagerAdapter(this, questions, landingPage)
        }
        // Swiping is disabled, so the page changes only through this class's methods.
        pager.isUserInputEnabled = false
    }

    inner class PollPagerAdapter(
        fragment: FragmentActivity,
        private val questions: List<AAQuestion>,
        private val landingPage: Boolean
    ): FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int =
            if (landingPage) 1 else questions.size

        override fun createFragment(position: Int): Fragment =
            if (landingPage) AAPollLandingPageFragment(questions, media.requestId, media.campaignId, userId, media.uuid, media.zoneId, media.layout?.header)
            else AAPollStepPageFragment(questions[position], position, media.requestId, media.campaignId, userId, media.uuid, media.zoneId, questions[position].rightAnswerRequired, media.layout?.header)
    }

    /**
     * Stores the answer, then either advances one page or, on the last page, finishes with the
     * overall result.
     */
    fun onAnswerSelected(incorrectAnswer: Boolean, questionIndex: Int) {
        incorrectAnswers[questionIndex] = incorrectAnswer
        pager?.let {
            if (isLastPage) {
                // One wrong entry is enough: with {0: false, 1: true, 2: false} the result is
                // POLL_WRONG_ANSWER and no survey event is posted.
                val hasIncorrectAnswers = incorrectAnswers.values.any { x -> x }
                val result = if (hasIncorrectAnswers) AAMediaPlayResult.POLL_WRONG_ANSWER
                else {
                    AAPollEventsCallbackHelper(context).postSurveyEvent(media.campaignId, userId, media.requestId, media.uuid, fromVideo)
                    AAMediaPlayResult.REWARDED
                }
                finishWithResult(result)
            } else {
                it.setCurrentItem(it.currentItem + 1)
            }
        }
    }

    fun goToPreviousPage() {
        pager?.let {
            if (isOnFirstPage) {
                onBackPressed()
            } else {
                it.setCurrentItem(it.currentItem - 1)
            }
        }
    }

    /**
     * Finishes at once whatever the current page is. Called with no arguments it records nothing
     * and hasIncorrectAnswers stays false, so the result is REWARDED even if the map already holds
     * a wrong entry.
     */
    fun recordAnswer(isIncorrectAnswer: Boolean? = null, questionIndex: Int? = null) {
        var hasIncorrectAnswers = false
        if (isIncorrectAnswer != null && questionIndex != null) {
            incorrectAnswers[questionIndex] = isIncorrectAnswer
            hasIncorrectAnswers = incorrectAnswers.values.any { x -> x }
        }
        val result = if (hasIncorrectAnswers) AAMediaPlayResult.POLL_WRONG_ANSWER
        else {
            AAPollEventsCallbackHelper(context).postSurveyEvent(media.campaignId, userId, media.requestId, media.uuid, fromVideo)
            AAMediaPlayResult.REWARDED
        }
        finishWithResult(result)
    }

    /**
     * Back is refused only when the poll came from a video and is on its first page.
     */
    fun isBackAllowed() = !fromVideo || !isOnFirstPage

    val isLastPage get() = pager?.let {
            // Last index is the question count minus one: with 4 questions the last page is index
            // 3; with no questions it is -1, so this is never true.
            val totalPages = (media.content?.dataSearch?.questions?.size ?: 0) - 1
            it.currentItem == totalPages
        } ?: false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (data?.extras?.getSerializable("EXTRA_RETURN_AD_WATCH_RESULT") as AAAdWatchResult?)?.let {
            finishWithResult(it.result)
        } ?: finish()
    }

    override fun onBackPressed() {
        if (fromVideo) {
            handleBackPress()
        } else {
            if (isOnFirstPage) {
                // Opened directly and on the first page: back cancels the poll.
                finishWithResult(AAMediaPlayResult.CANCELED)
                super.onBackPressed()
            } else {
                goToPreviousPage()
            }
        }
    }

    private fun handleBackPress() {
        if (isOnFirstPage) {
            // A second press while the exit window is still open cancels.
            if (exitPending) {
                finishWithResult(AAMediaPlayResult.CANCELED)
            } else {
                exitPending = true
                Toast.makeText(this, getString(R.string.ad_watch_back_pressed_message), Toast.LENGTH_SHORT).show()
                // After 2000 ms the window closes, and the next press shows the toast again
                // instead of exiting.
                Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
            }
        } else {
            goToPreviousPage()
        }
    }
}
