/*
 * Post-purchase screen with one action, the OK button wired by the generated view binding, which
 * returns to BoxActivity in a new task; start launches it with no extras.
 */
package com.elbevia.app.ui.activities.post_purchase;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.elbevia.app.R;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.ui.activities.BoxActivity;

public class NSRQPostPurchaseActivity extends BaseActivity {

    @OnClick(R.id.ok_btn)
    protected void onOkClick(){
        Intent intent = new Intent(this, BoxActivity.class);
        // Clearing the task removes this screen and everything beneath it, so Back from
        // BoxActivity cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
                Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public static void start(Context context){
        Intent i = new Intent(context, NSRQPostPurchaseActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nsrq_post_purchase;
    }

}
