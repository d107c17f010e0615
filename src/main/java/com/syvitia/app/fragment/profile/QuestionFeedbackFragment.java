/*
 * Builds a feedback message from the layout's two text fields and hands it to a send target the
 * user picks in the system chooser. Nothing is sent when the trimmed content is empty.
 */
package com.syvitia.app.fragment.profile;

import android.content.Intent;
import android.widget.EditText;

import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

/**
 * Feedback form: the text (and optional contact) is handed to an app the user picks to send it.
 */
@Page(name = "问题反馈")
public class QuestionFeedbackFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_feedback;
    }

    @Override
    protected void initListeners() {
        EditText contentEdit = getRootView().findViewById(R.id.feedback_content_edit);
        EditText contactEdit = getRootView().findViewById(R.id.feedback_contact_edit);
        // Both fields are read when the button is pressed, so the message holds whatever is typed
        // at that moment.
        getRootView().findViewById(R.id.feedback_submit_btn).setOnClickListener(v -> {
            String content = contentEdit.getText().toString().trim();
            // Content made only of spaces trims to empty and is rejected as well. The contact
            // field may stay empty.
            if (content.isEmpty()) {
                XToastUtils.warning("请填写反馈内容");
                return;
            }
            String contact = contactEdit.getText().toString().trim();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getPageTitle());
            // The contact is added on its own line after the content only when one is given, e.g.
            // "slow sync" and "ring me" become "slow sync\nring me".
            send.putExtra(Intent.EXTRA_TEXT, contact.isEmpty() ? content : content + "\n" + contact);
            startActivity(Intent.createChooser(send, getPageTitle()));
        });
    }
}
