/*
 * Connects an address screen's ProfileView to a MyAddressModel. Each public method hands its
 * arguments to one model call, together with an anonymous MyAddressIModelListenner that turns the
 * model's outcome into a view update. The listener carries two fetch callbacks and two delete
 * callbacks. Loading reacts only to the fetch pair, while deleting, setting the default and adding
 * react only to the delete pair and leave the other two empty. All calls share the view and model
 * fields, and detachView clears both, so every handled callback checks view for null before
 * touching it.
 */
package com.fenranex.mup004.presenter.myprofile;

import com.fenranex.mup004.model.myprofile.MyAddressIModelListenner;
import com.fenranex.mup004.model.myprofile.MyAddressModel;
import com.fenranex.mup004.view.impl.myprofile.ProfileView;

import java.util.List;
import java.util.Map;

public class MyAddressPresenter {

    /**
     * Screen that receives lists, messages and loading state; it is null once detachView has run.
     */
    ProfileView view ;
    /**
     * Created in the constructor and cleared by detachView, so the request methods are to be
     * called only between those two points.
     */
    MyAddressModel model;

    public  MyAddressPresenter( ProfileView iView){
        this.view  = iView;
        model = new MyAddressModel();

    }
    /**
     * 描述：释放view对象，防止内存泄露
     */
    public void detachView() {
        view = null;
        model = null;
    }


    /**
     * Requests one page of addresses, passing the page size and page number to the model unchanged
     * as strings. On success the list of string maps goes straight to showList. On failure only
     * the loading indicator is hidden, and whatever list is shown stays as it was.
     */
    public void loadAddressList(String uid,String url,String PageSize,String CurrentPage){
          model.getAddData(uid,url,PageSize,CurrentPage, new MyAddressIModelListenner() {
              @Override
              public void fetchDataSuccessListenner(final List<Map<String,String>> mList ) {

                  if(view!=null){
                      view.showList(mList);

                  }
              }
              @Override
              public void fetchDataFailListenner() {
                  if(view!=null){
                      view.hideLoading();
                  }
              }


              @Override
              public void deleteDataSuccessListenner() {

              }

              @Override
              public void deleteDataFailListenner() {

              }


          });
    }

    /**
     * Deletes the address with the given id. The outcome arrives through the deleteData callbacks,
     * and each is shown as a short message only if the view is still attached.
     */
    public void deleteAddress(String uid,String url,String id){
        model.deleteAddData(uid, url,id, new MyAddressIModelListenner() {
               @Override
               public void fetchDataSuccessListenner(final List<Map<String,String>> mList ) {


               }
               @Override
               public void fetchDataFailListenner() {

               }

              @Override
              public void deleteDataSuccessListenner() {

                  if(view!=null){
                      view.showError("删除成功");
                  }

              }

            @Override
            public void deleteDataFailListenner() {
                if(view!=null){
                    view.showTip("删除失败");

                }
            }
        });

    }

    // type 1 sets the address as default, any other value cancels the default
    public  void setDefaultAddress(String uid,String url,String id,int type){
        // The type is also passed to the model as the last argument, after the listener. Both
        // callbacks capture it to pick a message: 1 selects one pair of messages and any other
        // value selects the other pair.
        model.setAddData(uid, url,id, new MyAddressIModelListenner() {
            @Override
            public void fetchDataSuccessListenner(final List<Map<String,String>> mList ) {


            }
            @Override
            public void fetchDataFailListenner() {

            }

            @Override
            public void deleteDataSuccessListenner() {

                if(view!=null){
                    if(type==1){
                        view.showError("设置成功");
                    }else {
                        view.showError("取消默认成功");
                    }
                }

            }

            @Override
            public void deleteDataFailListenner() {
                if(view!=null){
                    if(type==1){
                        view.showTip("设置失败");

                    }else {
                        view.showError("取消默认失败");
                    }
                }
            }
        },type);




    }

    /**
     * Creates an address from the given fields without checking any of them here; Default is
     * passed as a string. As with deleting, the result comes back only through the deleteData
     * callbacks.
     */
    public void addAddress(String uid,String url,String id,
                                       String AddressNickName,String AddressMobile,
                                       String AddressProvince,String AddressCity,
                                       String AddressArea,String AddressDetail,
                                       String Default){
        model.newAddData(uid, url, id,
                 AddressNickName, AddressMobile,
                 AddressProvince, AddressCity,
                 AddressArea, AddressDetail,
                 Default,new MyAddressIModelListenner() {
                    @Override
                    public void fetchDataSuccessListenner(final List<Map<String,String>> mList ) {


                    }
                    @Override
                    public void fetchDataFailListenner() {

                    }

                    @Override
                    public void deleteDataSuccessListenner() {
                        if(view!=null){
                            view.showError("新建成功");
                        }

                    }

                    @Override
                    public void deleteDataFailListenner() {
                        if(view!=null){
                            view.showTip("新建失败");
                        }
                    }
                });
    }
}
