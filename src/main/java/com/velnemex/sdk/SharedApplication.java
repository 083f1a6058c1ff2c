/*
 * Process-wide singleton holding the application Context and one Gson with custom adapters for
 * identifiers, dates and survey questions. initInstance must run before getInstance, which
 * otherwise throws. Later initInstance calls keep the first context.
 */
package com.velnemex.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;
import com.velnemex.sdk.core.parser.DateDeserializer;
import com.velnemex.sdk.core.parser.QuestionDeserializer;
import com.velnemex.sdk.core.parser.QuestionSerializer;
import com.velnemex.sdk.core.parser.ShmIdentifierDeserializer;
import com.velnemex.sdk.core.parser.ShmIdentifierSerializer;
import com.velnemex.sdk.features.survey.model.Survey;

import java.util.Date;

public class SharedApplication {
    /**
     * Set once by initInstance and never replaced or cleared afterwards.
     */
    private static SharedApplication mSharedApplication;
    private final Gson mGson;

    private Context mApplicationContext;

    private SharedApplication(Context context) {
        mApplicationContext = context;
        // Built once per instance, so every caller of getGson shares the same adapters for
        // ShmIdentifier, Date and Survey.Question.
        mGson = new GsonBuilder()
                .registerTypeAdapter(ShmIdentifier.class, new ShmIdentifierDeserializer())
                .registerTypeAdapter(ShmIdentifier.class, new ShmIdentifierSerializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Survey.Question.class, new QuestionSerializer())
                .registerTypeAdapter(Survey.Question.class, new QuestionDeserializer())
                .create();
    }

    public static void initInstance(Context context) {
        // Only the first call stores its context; a later call with a different context is
        // ignored.
        if (mSharedApplication == null) {
            mSharedApplication = new SharedApplication(context);
        }
    }

    public static SharedApplication getInstance() {
        // Throws rather than creating the instance, since no context is available at this point.
        if (mSharedApplication == null) {
            throw new RuntimeException("Shared application context must be initialized with method 'initInstance' before being used");
        }
        return mSharedApplication;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public Gson getGson() {
        return mGson;
    }
}
