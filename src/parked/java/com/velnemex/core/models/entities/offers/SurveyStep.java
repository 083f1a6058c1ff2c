/*
 * Survey step with an id, type, question, instruction, title and answer list. Gson fills it from
 * JSON, and SurveyStep$$Parcelable copies it through Parcels by setting the package-private fields
 * directly.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SurveyStep {

    @SerializedName("id")
    int mId;

    @SerializedName("type")
    String mType;

    @SerializedName("question")
    String mQuestion;

    @SerializedName("instruction")
    String mInstruction;

    @SerializedName("answers")
    List<SurveyAnswer> mAnswers;

    @SerializedName("title")
    String mTitle;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    public String getInstruction() {
        return mInstruction;
    }

    public void setInstruction(String instruction) {
        mInstruction = instruction;
    }

    public List<SurveyAnswer> getAnswers() {
        // Returns the stored list itself, so changes made by the caller affect this step.
        return mAnswers;
    }

    public void setAnswers(List<SurveyAnswer> answers) {
        mAnswers = answers;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
