package com.elbevia.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 56: a member's sign-in is reported to Halo, and the event reaches the server with the session; a new
 * user's first launch reaches Snowplow's collector.
 */
@RunWith(StubServerRunner.class)
public class AnalyticsTest {
  /** The events the server holds in one of its lists ("haloEvents", "snowplowEvents"). */
  private static String events(String list) {
    try {
      Object server = Screens.server();
      return String.valueOf(server.getClass().getMethod(list).invoke(server));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void aSignInReachesHalo() throws Exception {
    Screens.launch();
    assertTrue(Screens.settleUntil(() -> events("snowplowEvents").contains("\"se_ac\":\"first_launch\"")));
    Screens.signIn();
    assertTrue(Screens.settleUntil(() -> events("haloEvents").contains(Screens.MEMBER) && events("haloEvents").contains("sessionId")));
  }
}
