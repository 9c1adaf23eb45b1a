package ads.assets;

import com.adfone.timfun.R;
import dorlaza.iu.com.amlibrary.data.QuestionData;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;
import dorlaza.iu.com.amlibrary.services.RegistrationService;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.engagement.dao.DorlazaDbHolder;
import app.config.ConfigLoader;
import app.util.RemoteConfigHelper;
import cookies.CookieStore;
import lib.ads.com.error.PayloadException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An ad's survey with its questions, and the way through them. The questions are fetched from the
 * ad platform the first time the survey is opened and kept in the QuestionData table.
 */
public class SurveyRepository {

    /** For each question shown, the question shown before it, for the back button. */
    public final HashMap<String, String> previousQuestionIds = new HashMap<>();

    public Survey getSurvey(Context context, long adId) throws PayloadException {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        Survey survey = db.surveyDataDao().getById(adId);
        if (survey == null) {
            throw new PayloadException("No survey for ad " + adId);
        }
        List<QuestionData> questions = db.questionDataDao().getByAdId(adId);
        if (questions.isEmpty()) {
            questions = fetchQuestions(context, survey);
            for (QuestionData question : questions) {
                question.setAdId(adId);
                question.setLocalId((int) db.questionDataDao().insert(question));
            }
        }
        survey.setQuestionData(new ArrayList<>(questions));
        return survey;
    }

    public void saveSurvey(Context context, Survey survey) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        db.surveyDataDao().update(survey);
        if (survey.getQuestionData() != null) {
            for (QuestionData question : survey.getQuestionData()) {
                db.questionDataDao().update(question);
            }
        }
    }

    public QuestionData findQuestion(Survey survey, String questionId) throws PayloadException {
        if (survey.getQuestionData() != null) {
            for (QuestionData question : survey.getQuestionData()) {
                if (question.getId() != null && question.getId().equals(questionId)) {
                    return question;
                }
            }
        }
        throw new PayloadException("Question not found: " + questionId);
    }

    /**
     * The question after the given one: on a conditional path the one the answer routes to (else
     * the default target), otherwise the next in the list. Null when the survey ends (target
     * SUBMIT or the last question).
     */
    public QuestionData getNextQuestion(Survey survey, String questionId, String answer) throws PayloadException {
        QuestionData current = findQuestion(survey, questionId);
        QuestionData next;
        if (survey.isEnableConditionalPath()) {
            String target = current.getDefaultTarget();
            if (answer != null && !RemoteConfigHelper.isBlankOrNull(current.getRouteOptions())) {
                try {
                    JSONObject routes = new JSONObject(current.getRouteOptions());
                    if (routes.has(answer)) {
                        target = routes.getString(answer);
                    }
                } catch (org.json.JSONException e) {
                    throw new PayloadException("Invalid routes of question " + questionId);
                }
            }
            next = target == null || "SUBMIT".equals(target) ? null : findQuestion(survey, target);
        } else {
            int index = survey.getQuestionData().indexOf(current);
            next = index + 1 < survey.getQuestionData().size() ? survey.getQuestionData().get(index + 1) : null;
        }
        if (next != null) {
            previousQuestionIds.put(next.getId(), questionId);
        }
        return next;
    }

    /** GET .../surveys/<survey id> of the ad platform: {"questions": [...]}. */
    private static List<QuestionData> fetchQuestions(Context context, Survey survey) throws PayloadException {
        String url = context.getString(R.string.adlibBaseUrl) + "/adapi/v3/" + RegistrationService.applicationId(context) + "/"
                + ConfigLoader.getOrganization(context) + "/" + context.getPackageName() + "/surveys/" + survey.getSurveyId()
                + CookieStore.getQueryParams(context);
        Request.Builder builder = new Request.Builder().url(url).addHeader("Authorization", "Basic <API_CREDENTIALS>");
        CookieStore.applyHeaders(context, builder);
        try (Response response = RemoteConfigHelper.createHttpClient(context).newCall(builder.build()).execute()) {
            CookieStore.processResponse(context, response);
            if (!response.isSuccessful() || response.body() == null) {
                throw new PayloadException("Survey not available: " + response.code());
            }
            JSONArray array = new JSONObject(response.body().string()).getJSONArray("questions");
            List<QuestionData> questions = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                questions.add(gson.fromJson(array.getJSONObject(i).toString(), QuestionData.class));
            }
            return questions;
        } catch (Exception e) {
            throw new PayloadException("Survey not available: " + e.getMessage());
        }
    }
}
