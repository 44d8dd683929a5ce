package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity;
import com.elbevia.app.oc.ui.activity.OriginalContentActivity;
import com.elbevia.app.profile.ui.activity.MemberProfileActivity;
import com.elbevia.app.profile.ui.activity.QuestionsActivity;
import com.elbevia.app.ui.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs 46-49: the member profile, profile questions, original content and the home modules. */
@RunWith(StubServerRunner.class)
public class HomeProfileTest {
  /** Job 46: the drawer opens the member's profile hub. */
  @Test
  public void drawerOpensTheMemberProfile() throws Exception {
    Screens.signIn();
    MainActivity main = Screens.open("my_dsc");
    main.findViewById(R.id.member_profile_btn_higher).performClick();
    Activity profile = Screens.follow(main);
    assertTrue(profile instanceof MemberProfileActivity);
    assertTrue(Screens.shows(profile, "[Welcome, Sam!][Get started]"));
    assertTrue(profile.findViewById(R.id.member_profile_view_pager).getHeight() > 0);
  }

  /** Job 47: answering a profile question sends the answer to the server. */
  @Test
  public void answeringAQuestionReachesTheServer() throws Exception {
    Screens.signIn();
    Activity questions = answer(Screens.open("storefront"), "Every day");
    assertTrue(Screens.settleUntil(() -> serverHolds(RECOMMENDATIONS, "You shave every day")));
    assertTrue(Screens.shows(questions, "[2 / 2][What bothers you when you shave?]"));
  }

  /**
   * Job 46: a member whose answer earns the Executive blade sees it on the For you page, confirms the
   * switch in the dialog (blade name and ship date), and the server's subscription then holds that blade.
   */
  @Test
  public void memberSwitchesToTheRecommendedBlade() throws Exception {
    Screens.signIn();
    MainActivity main = Screens.open("my_dsc");
    answer(main, "A few times a week");
    assertTrue(Screens.settleUntil(() -> serverHolds(RECOMMENDATIONS, "Executive blade")));
    main.findViewById(R.id.member_profile_btn_higher).performClick();
    Activity profile = Screens.follow(main);
    assertTrue(Screens.shows(profile, "[Club profile][For you]"));
    // The hub's title reads in its toolbar, and the tabs start at the toolbar's foot.
    assertEquals("[Member profile]", Screens.texts(profile.findViewById(R.id.toolbar_title)));
    assertEquals(Screens.bottom(profile.findViewById(R.id.toolbar)), Screens.top(profile.findViewById(R.id.member_profile_tab_layout)));
    View tab = Screens.find(profile.getWindow().getDecorView(), "For you");
    while (!tab.isClickable()) tab = (View) tab.getParent(); // the tab, as a finger on its title picks it
    tab.performClick();
    RecyclerView list = profile.findViewById(R.id.recommendationsList);
    View[] button = new View[1];
    assertTrue(Screens.screen(profile), Screens.settleUntil(() -> {
      list.scrollBy(0, 100); // as a person scrolls down to the row's button, until it lies whole in the list
      View b = button[0] = list.findViewById(R.id.switch_btn);
      int top = b == null ? -1 : ((View) b.getParent()).getTop() + b.getTop();
      return top >= 0 && b.getHeight() > 0 && top + b.getHeight() <= list.getHeight();
    }));
    assertTrue(Screens.texts((View) button[0].getParent()).endsWith("[Executive Blades Razor][Switch]"));
    Screens.click(button[0]);
    View dialog = profile.findViewById(R.id.switch_blade_view);
    assertTrue(Screens.screen(profile), Screens.settleUntil(() -> Screens.texts(dialog).matches("\\[Executive Blades\\]\\[Ships \\w{3} \\d+\\].*")));
    Screens.click(dialog.findViewById(R.id.switch_button));
    assertTrue(Screens.settleUntil(() -> serverHolds("v9/user", "\"product_id\":104")));
  }

  /** Opens the shaving questions, picks the option and goes on; returns the questions page. */
  private static Activity answer(MainActivity main, String option) throws Exception {
    QuestionsActivity.Companion.start(main, "shaving", null);
    Activity questions = Screens.follow(main);
    assertTrue(Screens.shows(questions, "[" + option + "]"));
    Screens.click(questions, option);
    Screens.click(questions, "Next");
    return questions;
  }

  private static final String RECOMMENDATIONS = "v9/recommendations?type=member_profile";

  private static boolean serverHolds(String path, String text) {
    try {
      return Screens.serverGet(path).contains(text);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Job 48: the drawer opens original content with the server's articles; a tap opens the article, whose
   * parts lie in its scroll view and whose arrows show and page; a member who follows a topic sees it
   * marked and gets the For you page with that topic's posts (asked by TagUtil's slug).
   */
  @Test
  public void originalContentListsTheArticles() throws Exception {
    MainActivity main = Screens.open("storefront");
    main.findViewById(R.id.bminutes_btn_higher).performClick();
    Activity content = Screens.follow(main);
    assertTrue(content instanceof OriginalContentActivity);
    assertTrue(Screens.shows(content, "[Five steps to a closer shave][Prep, lather, and shave with the grain.]"));
    Screens.click(content, "Five steps to a closer shave");
    Activity article = Screens.follow(content);
    assertTrue(Screens.shows(article, "[BY THE EDITORS FOR HYGIENE]"));
    assertTrue(Screens.texts(article.findViewById(R.id.scrollView)).contains("[Five steps to a closer shave]"));
    assertTrue(article.findViewById(R.id.next_article).getHeight() > 0);
    Screens.click(article.findViewById(R.id.next_article_layout));
    assertTrue(Screens.shows(article, "[Why clear shave butter works]"));
    Screens.signIn();
    FollowTopicsActivity.start(content, FollowTopicsActivity.StartedFrom.NONE);
    Activity topics = Screens.follow(content);
    Screens.click(topics, "Bodily Functions");
    assertTrue(Screens.settleUntil(() -> topics.findViewById(R.id.favorite).getHeight() > 0));
    Screens.click(topics, "Save");
    Activity forYou = Screens.follow(topics);
    assertTrue(Screens.shows(forYou, "[For you][All]"));
    View personal = forYou.findViewById(R.id.for_you);
    assertTrue(Screens.settleUntil(() -> Screens.texts(personal).contains("[Five steps to a closer shave]")));
  }

  /**
   * Job 49: a guest's home shows the welcome and billboard modules; a member's shows the box preview, the
   * trial kit module (the member had a kit) and the modules after it, down to the referral, whose card
   * opens sharing; a legacy member's shows the favourites.
   */
  @Test
  public void homeShowsTheModulesOfGuestAndMember() throws Exception {
    MainActivity guest = Screens.open("my_dsc");
    assertTrue(Screens.shows(guest, "[Welcome][Start with a razor and build your box.][Select your razor]"));
    assertTrue(Screens.shows(guest, "[New scents are here.]"));
    Screens.signIn();
    MainActivity member = Screens.open("my_dsc");
    assertTrue(Screens.screen(member), Screens.shows(member, "[$17.00][Subtotal (2 items)][$16.15]"));
    assertTrue(Screens.screen(member), Screens.shows(member, "[Add 2 more items to save more You are saving 5% on your box]")); // the welcome
    RecyclerView memberModules = member.findViewById(R.id.dle_recycler);
    assertTrue(Screens.settleUntil(() -> {
      memberModules.scrollBy(0, 200);
      return Screens.screen(member).contains("[Trial kits][Try a selection of our products at a small price.]");
    }));
    TextView[] word = new TextView[1];
    assertTrue(Screens.settleUntil(() -> {
      memberModules.scrollBy(0, 200);
      View button = memberModules.findViewById(R.id.addToBox);
      return button != null && (word[0] = button.findViewById(R.id.button_text)).isShown();
    }));
    assertEquals("Add to box", word[0].getText().toString()); // the card's button has its word
    assertTrue(Screens.settleUntil(() -> {
      memberModules.scrollBy(0, 400);
      return Screens.screen(member).contains("[Manscaping without the mess][1 week ago][Refer a friend]");
    }));
    Screens.click(member.findViewById(R.id.referralCard));
    assertTrue(Screens.shows(member, "[Text message]"));
    Screens.signIn("legacy@example.com");
    MainActivity legacy = Screens.open("my_dsc");
    RecyclerView modules = legacy.findViewById(R.id.dle_recycler);
    assertTrue(Screens.settleUntil(() -> {
      modules.scrollBy(0, 200); // as a person scrolls down to the later modules
      return Screens.screen(legacy).contains("[Your favorites][Products you love, ready to add to your box.]");
    }));
  }
}
