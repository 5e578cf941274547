package com.privovio.loginlibrary.module.callback;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that starts the SMS user-consent intent and takes its result; its activity is read
 * as getActivity() or as the Kotlin property activity.
 */
public interface IHandleSmsBroadcast {
    @NonNull
    AppCompatActivity getActivity();

    void handleIntent(@NonNull Intent intent);
}
