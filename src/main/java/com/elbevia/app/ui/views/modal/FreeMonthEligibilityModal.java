/*
 * Bottom modal that shows the modal_free_month_eligibility layout and dismisses itself when
 * confirm is tapped.
 */
package com.elbevia.app.ui.views.modal;

import butterknife.OnClick;

import com.elbevia.app.R;

public class FreeMonthEligibilityModal extends BaseBottomModal {

    @OnClick(R.id.confirm)
    protected void confirm(){
        this.dismiss();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.modal_free_month_eligibility;
    }
}
