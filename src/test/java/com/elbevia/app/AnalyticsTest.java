package com.elbevia.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 56: a member's sign-in is reported to Halo, and the event reaches the server with the session. */
@RunWith(StubServerRunner.class)
public class AnalyticsTest {
  /** The events the server holds. */
  private static String haloEvents() {
    try {
      Object server = Screens.server();
      return String.valueOf(server.getClass().getMethod("haloEvents").invoke(server));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void aSignInReachesHalo() throws Exception {
    Screens.signIn();
    assertTrue(Screens.settleUntil(() -> haloEvents().contains(Screens.MEMBER) && haloEvents().contains("sessionId")));
  }
}
