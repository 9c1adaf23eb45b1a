// Stand-in for the TheoremReach SDK (com.theoremreach:theoremreach): listener of survey availability.
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyAvailableListener {
    void theoremreachSurveyAvailable(boolean surveyAvailable);
}
