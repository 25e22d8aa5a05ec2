/*
 * Shows a screen that blocks further use of the app until it is updated, and sends the user to the
 * store listing for the app's package. Its title, body and button texts come from app.getCopy, and
 * the icon text is fixed. getIntent builds a launch intent that clears the current task. onCreate
 * fills the views, which must already be bound by the base class, and wires the button.
 */
package be.bravevia.plopsa.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;

import butterknife.BindView;

public class ForcedUpdateActivity extends Activity_Base {

    private static final String SCREEN_NAME = "Country Select";

    @BindView(R.id.txtUpdateIcon)
    TextView txtUpdateIcon;

    @BindView(R.id.txtUpdateTitle)
    TextView txtUpdateTitle;

    @BindView(R.id.txtUpdateText)
    TextView txtUpdateText;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * The task-clearing flags leave this screen alone on the back stack, so Back cannot return to
     * an outdated screen.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ForcedUpdateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        txtUpdateIcon.setText("O");

        txtUpdateTitle.setText(app.getCopy("FORCED_UPDATE_TITLE"));
        txtUpdateText.setText(app.getCopy("FORCED_UPDATE_TEXT"));
        btnNext.setText(app.getCopy("FORCED_UPDATE_BUTTON_NEXT"));

        btnNext.setOnClickListener(v -> {
            // Build suffixes are stripped so every build variant opens the release listing, e.g.
            // "a.b.debug" and "a.b.staging" both become "a.b".
            final String appPackageName = getPackageName().replace(".debug", "").replace(".staging", "");
            try {
                // The market scheme only resolves when a store app is installed. Otherwise
                // startActivity throws ActivityNotFoundException, which is handled below.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // No store app available, open the store page in a browser instead
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forced_update;
    }
}
