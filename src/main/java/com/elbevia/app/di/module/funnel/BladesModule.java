/*
 * Describes how the blades screens' objects are built. A BladesUseCase is made from product data
 * and subscription management, and two presenters are each made from eight use cases, of which the
 * switch presenter takes that BladesUseCase type as one input. The module holds no state and
 * creates a fresh object on each call, so only its empty constructor is needed.
 */
package com.elbevia.app.di.module.funnel;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.SubscriberBladesPresenter;
import com.elbevia.app.ui.presenters.SwitchBladePresenter;

public class BladesModule {

  public BladesModule() { }

  /**
   * The product data store and subscription use case go straight into the BladesUseCase
   * constructor in the order received; nothing is cached, so two calls give two separate use
   * cases.
   */
  public BladesUseCase provideBladesUseCase(ProductsDataStoreContract productsDataStoreContract, ManageSubscriptionUseCase manageSubscriptionUseCase){
    return new BladesUseCase(productsDataStoreContract, manageSubscriptionUseCase);
  }

  /**
   * The parameter order differs from the constructor order: the constructor takes
   * currentBoxUseCase first and bladesUseCase second, while this method lists bladesUseCase first;
   * keep the call below in constructor order when editing.
   */
  public SwitchBladePresenter provideSwitchBladePresenter(BladesUseCase bladesUseCase, GetSelectedBladeUseCase getSelectedBladeUseCase,
                                                             CurrentBoxUseCase currentBoxUseCase, SubscriptionBoxUseCase subscriptionBoxUseCase,
                                                             ManageSubscriptionUseCase manageSubscriptionUseCase, CustomerUseCase customerUseCase,
                                                             StandaloneCartUseCase standaloneCartUseCase, StarterSetUseCase starterSetUseCase) {
    // The diamond operator creates a SwitchBladePresenter of a generic type, while the method's
    // declared return type is the raw SwitchBladePresenter.
    return new SwitchBladePresenter<>(currentBoxUseCase, bladesUseCase, getSelectedBladeUseCase, subscriptionBoxUseCase, manageSubscriptionUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase);
  }

  /**
   * Here too the constructor order differs from the parameter order: bladeExtrasUseCase is passed
   * second and getSelectedBladeUseCase third, the reverse of how they are listed as parameters.
   */
  public SubscriberBladesPresenter provideSubscriberBladesPresenter(CurrentBoxUseCase currentBoxUseCase, GetSelectedBladeUseCase getSelectedBladeUseCase,
                                                                       BladeExtrasUseCase bladeExtrasUseCase, BrandsUseCase brandsUseCase, GetUserInfoUseCase getUserInfoUseCase,
                                                                       CustomerUseCase customerUseCase, StandaloneCartUseCase standaloneCartUseCase, StarterSetUseCase starterSetUseCase) {
    return new SubscriberBladesPresenter(currentBoxUseCase,bladeExtrasUseCase,getSelectedBladeUseCase,brandsUseCase,getUserInfoUseCase,customerUseCase,standaloneCartUseCase,starterSetUseCase);
  }

}
