/*
 * A dialog fragment that shows an optional header, a message, an image and a yes button, plus a
 * not-now button unless it is built as OK-only. Callers create it through newInstance, which
 * stores the texts, the drawable id and the flag in the fragment arguments. onCreateView reads
 * them back after view binding has filled the fields. A button click dismisses the dialog and then
 * calls the matching public listener, if one was set.
 */
package com.zalnelin.flashlight;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AlertFragment extends DialogFragment {

    private static final String KEY_HEADER = "header";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_ONLY_OK = "only_ok";

    /**
     * Plain fields that are not part of the arguments, so they are null after the system recreates
     * the fragment; the click handlers check for that.
     */
    public View.OnClickListener onOkListener;
    public View.OnClickListener onCancelListener;

    @BindView(R.id.alertHeader)
    TextView mAlertHeader;

    @BindView(R.id.alertMessage)
    TextView mAlertMessage;

    @BindView(R.id.alertImage)
    ImageView mAlertImage;

    /**
     * Read only in onCreateView, so hideImage must be called before the dialog's view is created
     * to have any effect.
     */
    boolean imageVisible = true;

    public AlertFragment() {}

    @OnClick(R.id.notNowButton)
    void onNotNow() {
        dismiss();
        // The listener is passed a null view, not the clicked button.
        if (onCancelListener != null) onCancelListener.onClick(null);
    }

    @OnClick(R.id.yesButton)
    void onYes() {
        dismiss();
        if (onOkListener != null) onOkListener.onClick(null);
    }

    /**
     * Arguments go in a Bundle rather than constructor parameters so the framework can restore
     * them when it recreates the fragment through the empty constructor.
     */
    public static AlertFragment newInstance(boolean onlyOk, String header, String message, int image) {
        AlertFragment f = new AlertFragment();
        Bundle args = new Bundle();
        args.putString(KEY_HEADER, header);
        args.putString(KEY_MESSAGE, message);
        args.putInt(KEY_IMAGE, image);
        args.putBoolean(KEY_ONLY_OK, onlyOk);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because the style must be chosen before the dialog is built; theme 0
        // keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.alert, container, false);
        // Binding must happen before the fields below are used, and it also wires the two button
        // clicks.
        ButterKnife.bind(this, root);
        String header = getArguments().getString(KEY_HEADER);
        String message = getArguments().getString(KEY_MESSAGE);
        int image = getArguments().getInt(KEY_IMAGE);
        boolean onlyOk = getArguments().getBoolean(KEY_ONLY_OK);

        // A null or empty header hides the header view instead of leaving a blank line.
        if (TextUtils.isEmpty(header)) {
            mAlertHeader.setVisibility(View.GONE);
        } else {
            mAlertHeader.setText(header);
        }

        mAlertMessage.setText(message);
        mAlertImage.setImageDrawable(getActivity().getResources().getDrawable(image));

        if (onlyOk) {
            root.findViewById(R.id.notNowButton).setVisibility(View.GONE);
        }

        if (!imageVisible) {
            mAlertImage.setVisibility(View.GONE);
        }

        return root;
    }

    public void hideImage() {
        imageVisible = false;
    }
}
