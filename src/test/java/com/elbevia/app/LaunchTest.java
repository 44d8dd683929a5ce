package com.elbevia.app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: a first launch of a guest loads the start-up data from the server and shows onboarding. */
@RunWith(StubServerRunner.class)
public class LaunchTest {
  @Test
  public void firstLaunchOfAGuestShowsOnboarding() throws Exception {
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    assertTrue(Screens.settleUntil(() -> launch.getSupportFragmentManager()
        .findFragmentById(R.id.act_launch_container) instanceof OnBoardingFragment));
  }
}
