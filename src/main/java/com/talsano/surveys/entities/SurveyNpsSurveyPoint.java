package com.talsano.surveys.entities;

import java.util.List;
import java.util.Map;

/**
 * A 0 to 10 score point; a score may lead to its own next point.
 */
public class SurveyNpsSurveyPoint extends SurveyPoint {
    public List<NpsSurveyAnswer> answers;
    public Map<Integer, Long> scoreNextSurveyPointIds;

    /**
     * Null with no map or no entry for the score. For example, with {"9": 12}, a score of 9 gives
     * 12 and 3 gives null.
     */
    public Long getNextSurveyPointId(int score) {
        return scoreNextSurveyPointIds == null ? null : scoreNextSurveyPointIds.get(score);
    }
}
