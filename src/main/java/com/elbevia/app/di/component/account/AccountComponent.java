/*
 * Declares one inject overload for each of six account fragment types; each overload fills the
 * given fragment's dependencies from this component's object graph.
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.account.CancelReasonsFragment;
import com.elbevia.app.account.PlanAccountFragment;
import com.elbevia.app.account.PlanMembershipFragment;
import com.elbevia.app.ui.fragments.account.AccountFragment;
import com.elbevia.app.ui.fragments.account.MembershipFragment;
import com.elbevia.app.ui.fragments.account.YourInfoFragment;

public interface AccountComponent {

    /**
     * The parameter is named AccountFragment but its type is YourInfoFragment; the overload is
     * chosen by the argument's static type.
     */
    void inject(YourInfoFragment AccountFragment);

    void inject(MembershipFragment membershipFragment);

    void inject(AccountFragment accountFragment);

    void inject(PlanMembershipFragment accountFragment);

    void inject(PlanAccountFragment accountFragment);

    void inject(CancelReasonsFragment cancelFragment);
}
