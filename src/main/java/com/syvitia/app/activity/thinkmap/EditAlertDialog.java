/*
 * Input dialog for naming a file or a mind-map node, with confirm, clear and delete buttons.
 * initViews wires the buttons. Confirm checks the text against an optional list of taken names and
 * rejects duplicates or blanks with a hint and a shake; otherwise it passes the text to
 * EnterCallBack and hides the keyboard. Delete either deletes the file, when the title is the
 * save_file string, or deletes the current non-root node through DeleteCallBack, then closes.
 * Setters supply the title, texts, name list, node and callbacks.
 */
package com.syvitia.app.activity.thinkmap;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.orhanobut.logger.Logger;
import com.owant.thinkmap.base.BaseAlertDialog;
import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.util.AndroidUtil;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.syvitia.app.R;

import java.util.List;

public class EditAlertDialog extends BaseAlertDialog {

    private MaterialEditText inputEditText;
    private TextView sameFileHint;
    private RelativeLayout checkStateLayout;

    private TextView deleteButton,enterButton,titleView;
    private ImageView clearButton;

    private String deleteText;
    private String enterText;
    /**
     * Names already in use; when null, confirm skips both the duplicate check and the empty-name
     * check.
     */
    private List<String> checkLists;

    private EnterCallBack enterCallBack;
    private DeleteCallBack deleteCallBack;
    /**
     * Node the dialog edits; whether it has a parent decides if delete is allowed.
     */
    private NodeModel<String> nodeModel;


    public EditAlertDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * themeResId is ignored; every instance uses R.style.DivDialog.
     */
    public EditAlertDialog(@NonNull Context context, @StyleRes int themeResId) {//设置新的theme
        super(context, R.style.DivDialog);
    }

    @Override
    protected void initViews() {
        titleView = (TextView)findViewById(R.id.dialog_edit_tv_title);
        inputEditText = (MaterialEditText) findViewById(R.id.dialog_edit_et_input);
        enterButton = (TextView) findViewById(R.id.dialog_btn_enter);
        deleteButton = (TextView) findViewById(R.id.dialog_btn_delete);
        clearButton = (ImageView) findViewById(R.id.dialog_edit_iv_input_clear);
        checkStateLayout = (RelativeLayout)findViewById(R.id.dialog_edit_check_state);
        sameFileHint = (TextView)findViewById(R.id.dialog_edit_tv_had_same_file);

        inputEditText.requestFocus();

        if (enterButton != null) {
            enterButton.setOnClickListener((v)->{
                if (enterCallBack != null) {
                    // Converts the Editable to a String, so checkLists.contains compares by text.
                    String value = ""+getInputText().toString();
                    if(checkLists!=null){
                        for(String list: checkLists){
                            Logger.e("list="+list);
                        }
                        Logger.e("value="+value);
                        // A taken name shows the same_name_file hint, shakes the layout and
                        // returns, so onEnter is not called.
                        if(checkLists.contains(value)){
                            sameFileHint.setVisibility(View.VISIBLE);
                            sameFileHint.setText(getContext().getResources().getString(R.string.same_name_file));
                            // 构造一个Shake对象，表示位移操作，参数为x,y两个方向位移的移动幅度
                            Animation shake = new TranslateAnimation(0, 10, 0, 0);
                            shake.setDuration(1000);  // 设置时长
                            // 设置插值器
                            shake.setInterpolator(new CycleInterpolator(7));
                            checkStateLayout.startAnimation(shake);
                            return;
                        }
                        // Checked after the duplicate test, so a blank name that is in checkLists
                        // gets the duplicate hint instead.
                        if(TextUtils.isEmpty(value)){
                            sameFileHint.setVisibility(View.VISIBLE);
                            sameFileHint.setText(getContext().getResources().getString(R.string.file_name_empty));
                            // 构造一个Shake对象，表示位移操作，参数为x,y两个方向位移的移动幅度
                            Animation shake = new TranslateAnimation(0, 10, 0, 0);
                            shake.setDuration(1000);  // 设置时长
                            // 设置插值器
                            shake.setInterpolator(new CycleInterpolator(7));
                            checkStateLayout.startAnimation(shake);
                            return;
                        }
                        // INVISIBLE, not GONE, so the hint keeps its space and the layout does not
                        // shift.
                        sameFileHint.setVisibility(View.INVISIBLE);
                    }

                    // Reached when checkLists is null or the name passed both checks; the dialog
                    // is not dismissed here.
                    enterCallBack.onEnter(value);
                    AndroidUtil.hideKeyboard(getContext(), inputEditText);
                    KeyboardUtils.hideSoftInputClearFocus(inputEditText);
                }
            });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setInputText("");
                }
            });
        }
        if(deleteButton!=null){
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteCallBack!=null){
                        // The title text picks the mode: the save_file title means a file delete,
                        // and any other title means a node delete.
                        if(TextUtils.equals(titleView.getText(), getContext().getResources().getString(R.string.save_file))){
                            deleteCallBack.onDelete();
                        }else if(nodeModel!=null){
                            NodeModel<String> parentNode=nodeModel.getParentNode();
                            // The root node has no parent, so it is never passed to onDeleteNode.
                            if (parentNode!=null){
                                deleteCallBack.onDeleteNode(nodeModel);
                            }
                        }
                    }
                    // Dismisses whether or not a callback ran.
                    dismiss();
                    AndroidUtil.hideKeyboard(getContext(), inputEditText);
                    KeyboardUtils.hideSoftInputClearFocus(inputEditText);
                }
            });
        }
    }


    public void setHint(String hint) {
        if (inputEditText != null) {
            inputEditText.setHint(hint);
        }
    }
    /**
     * No null check here; titleView is null until initViews has run.
     */
    public void setDialogTitle(String title){
        titleView.setText(title);
    }

    private Editable getInputText() {

        return inputEditText.getText();
    }

    public void setInputText(String value) {
        if (inputEditText != null) {
            inputEditText.setText(value);
        }
    }


    public void setEnterText(String conditionEnterTextValue) {
        this.enterText = conditionEnterTextValue;
        if (enterButton != null) {
            enterButton.setText(conditionEnterTextValue);
        }
    }
    public void setDeleteText(String conditionDeleteTextValue) {
        this.deleteText = conditionDeleteTextValue;
        if (deleteButton != null) {
            deleteButton.setText(conditionDeleteTextValue);
        }
    }

    public void setCheckLists(List<String> checkLists){
        this.checkLists = checkLists;
    }

    /**
     * nodeModel must be non-null. A root node disables the delete button and any other node
     * enables it; the button state only changes if initViews already ran.
     */
    public void setNodeModel(NodeModel<String> nodeModel){
        this.nodeModel = nodeModel;
        if(nodeModel.getParentNode()==null){
            if(deleteButton!=null){
                deleteButton.setEnabled(false);
            }
        }else{
            if(deleteButton!=null){
                deleteButton.setEnabled(true);
            }
        }
    }


    /**
     * Without an enter callback, the confirm button does nothing.
     */
    public void setEnterCallBack(EnterCallBack callBack) {
        this.enterCallBack = callBack;
    }

    public void setDeleteCallBack(DeleteCallBack callBack){this.deleteCallBack = callBack;}

    public void clearInput() {
        setInputText("");
    }

    public interface EnterCallBack {
        void onEnter(String value);
    }

    public interface DeleteCallBack{
        void onDelete();
        void onDeleteNode(NodeModel<String> nodeModel);
    }

}
