/*
 * Tests an ad's in-app survey in three ways. One test waits for a survey ad fetched from the
 * server, answers it page by page through the UI, then checks the stored answers, the finished
 * page state and the upload. Another stores a five-question survey of its own with surveyAd() and
 * asks SurveyRepository for the question that follows given answers, with the conditional path on
 * and off. The last stores an ad whose survey cannot load and checks that "try later" schedules a
 * job and keeps the ad ready and unshown. openSurvey runs the ad's action as a tap on its
 * notification does.
 */
package dorlaza.iu.com.amlibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.QuestionData;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;

import java.util.HashMap;
import java.util.Map;


import ad.actions.ActionRegistry;
import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import ads.assets.SurveyRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The in-app survey of an ad, opened by the ad's OpenSurvey action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SurveyActivityTest {

    /** A survey ad with five questions, one of each kind; "Não" on the first skips to the fourth. */
    private static Ad surveyAd() {
        // LibraryAds.ready makes the ad READY with an hour before expiry; the OPEN_SURVEY type is
        // what lets ActionRegistry pick the survey action.
        Ad ad = LibraryAds.ready("survey-1", Ad.AdActionType.OPEN_SURVEY);
        ad.setSurveyEnabled(true);
        Survey survey = new Survey();
        survey.setSurveyId("s-1");
        survey.setWelcomeTitle("Sua opinião");
        survey.setSurveyDescription("Responda 5 perguntas");
        // The max level matches the five questions stored below.
        survey.setMaxLevel(5);
        // With the conditional path on, q1's route options decide the next question; the routing
        // test later turns it off to reach the default targets.
        survey.setEnableConditionalPath(true);
        survey.setFirstQuestion("q1");
        survey.setFinalTitle("Obrigado!");
        ad.setSurvey(survey);
        // Stored before the questions, because each question below is keyed by ad.getId(), which
        // is read after the insert.
        LibraryAds.store(ad);
        long id = ad.getId();
        // Routes are JSON: "Sim" leads to q2, "Não" to q4, and any other answer falls back to the
        // default target q2.
        LibraryAds.question(id, "q1", "Você gosta do app?", "RADIOBUTTON", "VALUES", "[\"Sim\",\"Não\"]", "{\"Sim\":\"q2\",\"Não\":\"q4\"}", "q2");
        LibraryAds.question(id, "q2", "Quanto, de 0 a 10?", "SLIDER", "RANGE_INTEGER", "[\"0\",\"10\",\"1\"]", null, "q3");
        LibraryAds.question(id, "q3", "Qual cor?", "DROPDOWN", "VALUES", "[\"Azul\",\"Verde\"]", null, "q4");
        QuestionData q4 = LibraryAds.question(id, "q4", "Quais seções usa?", "CHECKBOX", "VALUES", "[\"Vídeos\",\"Pesquisas\",\"Nenhuma\",\"Outra\"]", null, "q5");
        // The none-of-the-above and other settings are set after LibraryAds.question has inserted
        // q4, so the row is written again with update.
        q4.setNoneOfTheAbove("{\"label\":\"Nenhuma\"}");
        q4.setOther("{\"label\":\"Outra\",\"hint\":\"Qual?\"}");
        DorlazaDbHolder.instance.getDatabase(AppDriver.app()).questionDataDao().update(q4);
        // The last question's default target is SUBMIT, so no question follows q5.
        LibraryAds.question(id, "q5", "Comente", "FREETEXT", null, "[\"200\"]", null, "SUBMIT");
        return ad;
    }

    /** Runs the ad's OpenSurvey action, as a tap on its notification does. */
    private static AppDriver openSurvey(AppDriver app, Ad ad) {
        Context context = AppDriver.app();
        // Reloaded from the database, so the action receives the ad as stored, survey included.
        Ad stored = AdDeliveryHelper.loadAd(context, ad.getId());
        // findAction chooses the action from the ad's type and data; perform receives the ad's
        // analytics record, created if there is none.
        ActionRegistry.findAction(stored.getAdActionType(), stored.getActionData())
                .perform(context, stored, AdAnalyticsHelper.getOrCreateAnalytics(context, stored));
        // settle lets the survey screen open before the caller reads its texts.
        return app.settle(2000);
    }

    @Test
    public void surveyIsAnsweredPageByPageAndStored() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        // This test answers the server's ad-survey-11, not surveyAd(), and first waits until the
        // library has fetched it and holds it ready.
        Ad ad = LibraryAds.fetched(app, "ad-survey-11");
        openSurvey(app, ad);
        assertTrue(app.texts().contains("Sua opinião"));
        app.click("button_start");
        assertTrue(app.texts().contains("1. Você gosta do app?"));
        app.click("next_button");
        assertTrue("no answer, no next page", app.texts().contains("1. Você gosta do app?"));
        app.click("Sim").click("next_button");
        assertTrue(app.texts().contains("2. Quanto, de 0 a 10?"));
        app.type("slider", "7");
        app.click("next_button");
        assertTrue(app.texts().contains("3. Qual cor?"));
        app.click("next_button");
        // Next with no dropdown choice keeps the page, as it did for the unanswered radio
        // question.
        assertTrue(app.texts().contains("3. Qual cor?"));
        app.type("optionSpinner", "Verde").click("next_button");
        assertTrue(app.texts().contains("4. Quais seções usa?"));
        // the other text typed again keeps the boxes checked before it
        app.click("Vídeos").click("Outra").type("otherInput", "Jogos").type("otherInput", "Missões").click("next_button");
        assertTrue(app.describe(), app.texts().contains("5. Comente"));
        // settle gives the submit time to store the answers and show the final page.
        app.type("answerInput", "Muito bom").click("next_button").settle(1500);

        assertTrue(app.describe(), app.texts().contains("Obrigado!"));
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(AppDriver.app());
        Map<String, String> answers = new HashMap<>();
        // Answers keyed by question id; each is kept as a JSON array string.
        for (QuestionData q : db.questionDataDao().getByAdId(ad.getId())) {
            answers.put(q.getId(), q.getSelectedAnswers());
        }
        assertEquals("[\"Sim\"]", answers.get("q1"));
        assertEquals("[\"7\"]", answers.get("q2"));
        assertEquals("[\"Verde\"]", answers.get("q3"));
        // The other box is stored as its label, " : " and the last text typed, so "Jogos" was
        // replaced by "Missões" while "Vídeos" stayed checked.
        assertEquals("[\"Vídeos\",\"Outra : Missões\"]", answers.get("q4"));
        assertEquals("[\"Muito bom\"]", answers.get("q5"));
        // The survey row is looked up by the ad's database id, not by the survey id.
        assertEquals(Survey.PollStatus.POLL_FINISHED.toString(), db.surveyDataDao().getById(ad.getId()).getSurveyPageState());
        app.settle(2000);
        assertTrue("the answers go out with the data upload", AppDriver.adlib().analytics().toString().contains("Muito bom"));
    }

    @Test
    public void answersRouteTheWayThroughTheSurvey() throws Exception {
        Ad ad = surveyAd();
        SurveyRepository repository = new SurveyRepository();
        Survey survey = repository.getSurvey(AppDriver.app(), ad.getId());
        assertEquals("q2", repository.getNextQuestion(survey, "q1", "Sim").getId());
        assertEquals("q4", repository.getNextQuestion(survey, "q1", "Não").getId());
        // "Talvez" has no route, so q1's default target q2 is used.
        assertEquals("q2", repository.getNextQuestion(survey, "q1", "Talvez").getId());
        // getNextQuestion records the question each one was reached from; q4 was reached from q1
        // by "Não", so q1 is stored as q4's previous question.
        assertEquals("q1", repository.previousQuestionIds.get("q4"));
        // q3 has no routes, so a null answer follows its default target q4.
        assertEquals("q4", repository.getNextQuestion(survey, "q3", null).getId());
        // q5's default target is SUBMIT, which names no question, so the result is null.
        assertNull(repository.getNextQuestion(survey, "q5", "x"));
        survey.setEnableConditionalPath(false);
        // With the conditional path off, routes are ignored and even "Não" leads to q1's default
        // target q2.
        assertEquals("q2", repository.getNextQuestion(survey, "q1", "Não").getId());
    }

    @Test
    public void surveyThatCannotLoadIsPutOffForLater() {
        // No consent is needed here: the ad is stored directly instead of fetched.
        AppDriver app = new AppDriver().launch();
        Ad ad = LibraryAds.ready("survey-2", Ad.AdActionType.OPEN_SURVEY);
        Survey survey = new Survey();
        // A survey id whose survey fails to load, so the screen offers to try again later.
        survey.setSurveyId("s-unknown");
        ad.setSurvey(survey);
        LibraryAds.store(ad);
        openSurvey(app, ad);
        app.click("Tentar mais tarde");

        JobScheduler scheduler = (JobScheduler) AppDriver.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The later try is a JobScheduler job; a pending job under this id proves it was
        // scheduled.
        assertTrue(scheduler.getPendingJob(763218886) != null);
        Ad stored = DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getById(ad.getId());
        assertEquals(Ad.AdStatus.READY, stored.getAdStatus());
        // The ad stays READY and its notification is counted as not shown, so it can be offered
        // again.
        assertEquals(0, stored.getNotificationShown());
    }
}
