/*
 * Shows one survey question as a vertical RecyclerView list whose rows come from a
 * SurveyQuestionAdapter built from the question data, its position and the validity listener given
 * to the constructor. onCreateView builds the list, onStart gives the root view focus, and onStop
 * hides the soft keyboard when the view exists, so the keyboard does not stay up once the page is
 * no longer visible.
 */
package survey.ui2;

import res.LayoutIds;
import res.ViewIds;

import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.data.QuestionData;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.survey.choice.SurveyQuestionAdapter;

public class QuestionFragment extends Fragment {

    public QuestionData questionData;
    public Context context;
    public View rootView;

    public int position;

    public RecyclerView recyclerView;
    public SurveyQuestionAdapter adapter;
    public SurveyActivity.SurveyValidityListener listener;

    /**
     * Leaves every field null or zero; the fields are only filled by the four-argument
     * constructor.
     */
    public QuestionFragment() {}

    public QuestionFragment(QuestionData questionData, int position, Context context, SurveyActivity.SurveyValidityListener listener) {
        this.questionData = questionData;
        this.context = context;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutIds.fragment_survey_question_2, container, false);

        adapter = new SurveyQuestionAdapter(context, questionData, position, listener);

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells the list that adapter changes never alter its own dimensions, so it can
        // skip relaying itself out when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        rootView.requestFocus();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Guarded because onStop can run without onCreateView having inflated a view; the root
        // view's window token identifies the window whose keyboard is closed.
        if(rootView!=null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }
}
