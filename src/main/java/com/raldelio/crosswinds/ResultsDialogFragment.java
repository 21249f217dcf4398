/*
 * Shows a result message in an alert dialog with an OK button. The caller must call setMessage
 * before the dialog is created, because onCreateDialog reads the message back from the arguments
 * bundle, and getArguments() is null otherwise.
 */
package com.raldelio.crosswinds;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The results dialog: the message it was given and an OK button that closes it. The message is
 * kept in the arguments, so a dialog open over a recreated screen shows it again.
 */
public class ResultsDialogFragment extends DialogFragment {

    public void setMessage(String message)
    {
        // A fresh bundle is made on each call, so a second call replaces the message instead of
        // adding to it.
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    } // end setMessage()

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // A null click listener still closes the dialog, since AlertDialog dismisses itself on any
        // button press.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    } // end onCreateDialog()

} // end ResultsDialogFragment
