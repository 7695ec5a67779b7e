/*
 * Adapts the document-address retry to Toggleable: show() does nothing, while hide() resends the
 * document-address request for the stored fragment and address type.
 */
package com.dormerex.core;

public final class AddressDocRetryCallback implements Toggleable{
  public final PersonalInfoFragment fragment;
  public final String addressType;
  
    public AddressDocRetryCallback(PersonalInfoFragment frag, String addressType){
        this.fragment = frag;
        this.addressType = addressType;
    }
    
  @Override
  public void show()
  {
  }
  
  @Override
  public void hide(){
    PersonalInfoFragment.sendAddressDoc(this.fragment, this.addressType);
  }
}
