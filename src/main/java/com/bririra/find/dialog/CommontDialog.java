/*
 * Shows a bottom popup with a text field and a submit button that is enabled only while the field
 * holds text. A click passes the current text to the OnSubListener, and the dialog is neither
 * dismissed nor cleared here. The hint is read once in onCreate, so setEditTextHint must be called
 * before the popup is first created to have any effect.
 */
package com.bririra.find.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bririra.find.R;

public class CommontDialog extends BottomPopupView {
    private EditText editText;

    public CommontDialog(Context context) {
        super(context);
    }

    public void setOnSubListener(OnSubListener onSubListener) {
        this.onSubListener = onSubListener;
    }

    /**
     * The listener is read at click time, so it can be set at any point before a click.
     */
    private OnSubListener onSubListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.f_dialog_commen;
    }
    private String hint;
    @Override
    protected void onCreate() {
        super.onCreate();
         editText = findViewById(R.id.etComment);
        QMUIRoundButton btnSubmit = findViewById(R.id.btnSubmit);
        // The field starts empty, so the button starts disabled.
        btnSubmit.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, so a single space enables submit.
                if (editText.getText().toString().length()>=1){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if(onSubListener!=null){
                    onSubListener.onSub(editText.getText().toString());
                }
            }
        });
        // A null or empty hint keeps the hint from the layout.
        if(!TextUtils.isEmpty(hint)){
            editText.setHint(hint);
        }

    }

    /**
     * This only stores the value, and a popup that has already been created keeps its old hint.
     */
    public void setEditTextHint(String hint) {
        this.hint=hint;


    }

    public interface OnSubListener{
        void onSub(String s);
    }

}
