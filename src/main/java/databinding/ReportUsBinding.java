/*
 * Inflates the report screen and looks up its six views once, in the constructor. The subject and
 * message are EditTexts so their text can be read, the file name is a TextView so it can be set,
 * and the three buttons are plain Views for click listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.download.whatstatus.R;

/**
 * View binding of the report screen (layout activity_report_us), written by hand:
 * the data-binding compiler does not run in this build.
 */
public final class ReportUsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View closeButton;
    public final EditText subjectInput;
    public final EditText messageInput;
    public final View attachButton;
    public final TextView fileNameText;
    public final View sendButton;

    /**
     * Each id is looked up once here; an id missing from activity_report_us leaves that field
     * null.
     */
    private ReportUsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.subjectInput = rootView.findViewById(R.id.subject_input);
        this.messageInput = rootView.findViewById(R.id.message_input);
        this.attachButton = rootView.findViewById(R.id.attach_button);
        this.fileNameText = rootView.findViewById(R.id.file_name_text);
        this.sendButton = rootView.findViewById(R.id.send_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReportUsBinding inflate(LayoutInflater inflater) {
        // The root element must be a LinearLayout, or the cast throws; with no parent, the root's
        // layout_ attributes wait until the caller attaches it.
        return new ReportUsBinding((LinearLayout) inflater.inflate(R.layout.activity_report_us, null, false));
    }
}
