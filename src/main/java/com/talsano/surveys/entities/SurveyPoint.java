package com.talsano.surveys.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsano.surveys.SurveyService;

/**
 * One step of a survey. Its type ("question", "nps", "form", "cta") names the subclass; the next
 * point is the one after it in the survey unless nextSurveyPointId or its answer names another.
 * Parcelled as its service JSON, so every subclass travels in fragment arguments.
 */
public abstract class SurveyPoint implements Parcelable {
    /**
     * Must survive parcelling: without it, a point is read back as a question point.
     */
    public String type;
    public long id;
    public Long nextSurveyPointId;
    public String title;

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with GSON, which takes the runtime class, so subclass fields are kept.
        dest.writeString(SurveyService.GSON.toJson(this));
    }

    public static final Creator<SurveyPoint> CREATOR = new Creator<SurveyPoint>() {
        @Override
        public SurveyPoint createFromParcel(Parcel source) {
            // The "type" field picks the subclass again through SurveyService.pointClass.
            return SurveyService.GSON.fromJson(source.readString(), SurveyPoint.class);
        }

        @Override
        public SurveyPoint[] newArray(int size) {
            return new SurveyPoint[size];
        }
    };
}
