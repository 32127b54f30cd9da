/*
 * Binds the report form and wires the attach, send and close buttons to shared listener classes by
 * mode. The picker result reaches DelegatingCallback2 along with this activity, and pendingUri is
 * the slot that holds a picked picture for the send step.
 */
package com.download.whatstatus.Activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.callbacks.OnBoardingClickListener;
import app.callbacks.ReportClickListener;
import app.savedimages.DelegatingCallback2;
import base.BaseActivity;
import databinding.ReportUsBinding;
import dialog.repost.DialogActionListener;

/**
 * Report screen: a subject, a message and an optional picture picked from the device, sent to the
 * support address by e-mail.
 */
public class ReportUsActivity extends BaseActivity {
    public static final int NONE = 0;
    public static final int SCREEN_INDEX = 0;
    public static final int Companion = 0;

    /**
     * Set in onCreate, so it is null before that.
     */
    public ReportUsBinding binding;
    /** The picture picked to go with the report, or null. */
    public Uri pendingUri;
    /** Picks an image ("image/*"); the picked Uri goes to DelegatingCallback2. */
    public final ActivityResultLauncher<String> pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new DelegatingCallback2(this));

    /**
     * pickerLauncher is registered by its field initializer during construction, which meets the
     * Activity Result API rule that registration happen before the activity is started;
     * registering in a later callback throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.attachButton.setOnClickListener(new DialogActionListener(this, 2));
        binding.sendButton.setOnClickListener(new ReportClickListener(this, 0));
        // Close uses OnBoardingClickListener with mode 1; the mode value, not the class name,
        // selects the action.
        binding.closeButton.setOnClickListener(new OnBoardingClickListener(this, 1));
    }
}
