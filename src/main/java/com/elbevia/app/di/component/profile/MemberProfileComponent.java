/*
 * Declares the four screens the member profile graph can fill: each inject method sets the fields
 * of the given activity or page and returns nothing.
 */
package com.elbevia.app.di.component.profile;

import com.elbevia.app.profile.ui.activity.MemberProfileActivity;
import com.elbevia.app.profile.ui.activity.QuestionsActivity;
import com.elbevia.app.profile.ui.view.ClubProfilePage;
import com.elbevia.app.profile.ui.view.ForYouPage;

/*
 * Dagger interface description for object graph construction
 */
public interface MemberProfileComponent {

  void inject(MemberProfileActivity memberProfileActivity);

    void inject(QuestionsActivity questionsActivity);

    void inject(ClubProfilePage ClubProfilePage);

    void inject(ForYouPage forYouPage);
}
