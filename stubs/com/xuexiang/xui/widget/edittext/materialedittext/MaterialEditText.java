// Stand-in for XUI's MaterialEditText (library not served): an EditText that validates its text
// against a regular expression (app:met_regexp) and shows app:met_errorMessage when it fails.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.xuexiang.xui.utils.AttrReader;

public class MaterialEditText extends EditText {
    private String regexp;
    private CharSequence errorMessage;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence pattern = AttrReader.text(context, attrs, "met_regexp");
        regexp = pattern == null ? null : pattern.toString();
        errorMessage = AttrReader.text(context, attrs, "met_errorMessage");
    }

    public String getEditValue() {
        return getText().toString();
    }

    /**
     * True when there is no pattern or the text matches it; otherwise shows the error message.
     */
    public boolean validate() {
        boolean valid = regexp == null || getEditValue().matches(regexp);
        setError(valid ? null : (errorMessage != null ? errorMessage : getHint()));
        return valid;
    }
}
