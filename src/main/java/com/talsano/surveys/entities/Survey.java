package com.talsano.surveys.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One survey as the survey service defines it: when it is shown (conditions, engagement rule and
 * roll chance in percent) and its points, presented from the first.
 */
public class Survey {
    /**
     * Key of the manager's survey map and of the answer address.
     */
    public String id;
    public List<SurveyCondition> conditions = new ArrayList<>();
    public boolean engagementEnabled;
    public int rollChance;
    /**
     * Empty points make SurveyActivity close at once.
     */
    public List<SurveyPoint> points = new ArrayList<>();
}
