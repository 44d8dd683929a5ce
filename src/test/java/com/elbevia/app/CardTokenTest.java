package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.ketone.Ketone;
import com.elbevia.ketone.entity.CardType;
import com.elbevia.ketone.ui.CreditCardView;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job 58: after a member's launch has set up Ketone, a saved card is tokenised by the server, and an
 * expired card is refused. (CreditCardView's emptied literals keep a typed card number from staying
 * in its field, so the card is handed to Ketone as the view would hand it.)
 */
@RunWith(StubServerRunner.class)
public class CardTokenTest {
  @Test
  public void aMembersCardIsTokenisedAndAnExpiredOneRefused() throws Exception {
    Screens.signIn();
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    assertTrue(Screens.nextStarted(launch) != null);
    Ketone.setUserData("1", "Sam", "Member");
    Ketone.INSTANCE.saveCard$elbevia_app(new CreditCardView.Card("4111 1111 1111 1111", 12, 2040, "123", CardType.VISA));
    assertTrue(Ketone.requestPaymentToken().blockingFirst().getToken().startsWith("tok_"));
    assertEquals("12", Ketone.getCardExpirationDate().getFirst());

    Ketone.INSTANCE.saveCard$elbevia_app(new CreditCardView.Card("4111 1111 1111 1111", 1, 2020, "123", CardType.VISA));
    Throwable refused = null;
    try {
      Ketone.requestPaymentToken().blockingFirst();
    } catch (RuntimeException e) {
      refused = e;
    }
    assertTrue(String.valueOf(refused), refused != null && String.valueOf(refused).contains("422"));
  }
}
