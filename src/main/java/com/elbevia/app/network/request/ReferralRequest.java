package com.elbevia.app.network.request;

import com.elbevia.app.utils.Utils;

import java.util.Map;

/**
 * Request body that is sent to the API in order to generate a new referral link.
 */
public class ReferralRequest {

  /**
   * Every referral request carries this same campaign id.
   */
  private static final Integer CAMPAIGN_ID = 21755;
  String accountId;
  Integer campaignId;
  String firstName;
  String lastName;
  String emailAddress;
  Map<Object, Object> shareLinkParameters;

  /**
   * All person fields are copied as given; campaign id and share parameters are fixed.
   */
  public ReferralRequest (String accountId, String firstName, String lastName,
      String emailAddress) {
    this.accountId = accountId;
    this.campaignId = CAMPAIGN_ID;
    this.firstName = firstName;
    this.lastName = lastName;
    this.emailAddress = emailAddress;
    // Share links always get the same utm_code and utm_source values.
    this.shareLinkParameters = Utils.getSynchronizedMap("utm_code", "ref", "utm_source", "fbuy");
  }
}
