/*
 * Fetches rows from the Hmjjb URL and shows up to four of them. loadData starts an OkGo GET on an
 * IO thread. The main-thread callback parses the body with Gson into HmdrBean and, when its row
 * list is not empty, stores it in lists and calls setLineData. setLineData fills each slot's name,
 * comma-grouped amount, amount colour and avatar. The listeners set in bindEvent read lists only
 * when clicked, so they act on whichever rows were loaded last.
 */
package com.prirara.fragment.main.indexnew3;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.base.BaseFragment;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.util.string.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DashenHmFragment extends BaseFragment{

   @BindView(R.id.tv_bangdan)
   TextView tvBangdan;
   @BindView(R.id.ll_data1)
   LinearLayout ll_data1;
   @BindView(R.id.ll_data2)
   LinearLayout ll_data2;
   @BindView(R.id.ll_data3)
   LinearLayout ll_data3;
   @BindView(R.id.ll_data4)
   LinearLayout ll_data4;
   @BindView(R.id.userImg1)
   CircleImageView userImg1;
   @BindView(R.id.nameTv1)
   TextView nameTv1;
   @BindView(R.id.bonusTv1)
   TextView bonusTv1;
   @BindView(R.id.userImg2)
   CircleImageView userImg2;
   @BindView(R.id.nameTv2)
   TextView nameTv2;
   @BindView(R.id.bonusTv2)
   TextView bonusTv2;
   @BindView(R.id.userImg3)
   CircleImageView userImg3;
   @BindView(R.id.nameTv3)
   TextView nameTv3;
   @BindView(R.id.bonusTv3)
   TextView bonusTv3;
   @BindView(R.id.userImg4)
   CircleImageView userImg4;
   @BindView(R.id.nameTv4)
   TextView nameTv4;
   @BindView(R.id.bonusTv4)
   TextView bonusTv4;
   @Override
   protected int setLayoutId() {
      return R.layout.fragment_dashenhm;
   }

   /**
    * Rows behind the four slots, shared by setLineData and the click listeners. It starts empty
    * and is only ever replaced as a whole by a non-empty response, so every listener's size check
    * fails and clicks do nothing until the first successful load.
    */
   List<HmdrBean.RowBean> lists=new ArrayList<>();


   @Override
   protected void initParams() {
      super.initParams();

   }

   @Override
   protected void initView() {
      super.initView();
   }

   @Override
   protected void loadData() {
      super.loadData();
      // The request is the only source of rows; until its callback runs, lists keeps its previous
      // content.
      httpGetjjbData();
   }

   @Override
   protected void bindEvent() {
      super.bindEvent();

      // Slot n (1 to 4) reads lists index n-1; the size check keeps a click on a slot without a
      // row from throwing IndexOutOfBoundsException.
      ll_data1.setOnClickListener(view -> {
         if (lists.size()>0) {
            Intent btn5 = new Intent(getActivity(), HMZhanjiActivity.class);
            btn5.putExtra(SystemConfig.USER_NAME, lists.get(0).getCnickid());
            btn5.putExtra(SystemConfig.USER_ID, lists.get(0).getCuserid());
            // Every slot passes the same fixed game type "70" along with that row's nickname and
            // user id.
            btn5.putExtra(SystemConfig.GAME_TYPE,"70");
            mContext.startActivity(btn5);

         }
      });

      ll_data2.setOnClickListener(view -> {

         if (lists.size()>1) {
            Intent btn5 = new Intent(getActivity(), HMZhanjiActivity.class);
            btn5.putExtra(SystemConfig.USER_NAME, lists.get(1).getCnickid());
            btn5.putExtra(SystemConfig.USER_ID, lists.get(1).getCuserid());
            btn5.putExtra(SystemConfig.GAME_TYPE,"70");
            mContext.startActivity(btn5);
         }
      });

      ll_data3.setOnClickListener(view -> {

         if (lists.size()>2) {
            Intent btn5 = new Intent(getActivity(), HMZhanjiActivity.class);
            btn5.putExtra(SystemConfig.USER_NAME, lists.get(2).getCnickid());
            btn5.putExtra(SystemConfig.USER_ID, lists.get(2).getCuserid());
            btn5.putExtra(SystemConfig.GAME_TYPE,"70");
            mContext.startActivity(btn5);
         }
      });

      ll_data4.setOnClickListener(view -> {

         if (lists.size()>3) {
            Intent btn5 = new Intent(getActivity(), HMZhanjiActivity.class);
            btn5.putExtra(SystemConfig.USER_NAME, lists.get(3).getCnickid());
            btn5.putExtra(SystemConfig.USER_ID, lists.get(3).getCuserid());
            btn5.putExtra(SystemConfig.GAME_TYPE,"70");
            mContext.startActivity(btn5);
         }
      });

      // Opens HmjjbDetailActivity through BaseFragment's startAct, whether or not any rows have
      // loaded.
      tvBangdan.setOnClickListener(view -> {

         startAct(HmjjbDetailActivity.class);

      });
   }


   private void httpGetjjbData() {
      // The GET runs on Schedulers.io() and the callbacks come back on the Android main thread,
      // which setLineData needs because it writes to views.
      OkGo.<String>get(ProtocolConfig.getHmjjbUrl())
            .converter(new StringConvert())
            .adapt(new ObservableResponse<String>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
               @Override
               public void onSubscribe(Disposable d) {
                  // Hands the subscription to BaseFragment's addDisposable.
                  addDisposable(d);
               }

               @Override
               public void onNext(com.lzy.okgo.model.Response<String> response) {
                  // A response that is not successful is dropped without touching lists or the
                  // views.
                  if (response.isSuccessful()) {
                     try {
                        Gson gson=new Gson();
                        HmdrBean hmdrBean=gson.fromJson(response.body(), HmdrBean.class);
                        // An empty row list is ignored, so the slots keep their earlier content. A
                        // null row list throws on size() and lands in the catch below, leaving
                        // lists unchanged.
                        List<HmdrBean.RowBean> list=hmdrBean.getRow();
                        if (list.size() > 0) {
                           lists=list;
                           setLineData();
                        }
                     } catch (Exception e) {
                        // Parse failures are only printed; the screen does not change.
                        e.printStackTrace();
                     }

                  }
               }
               @Override
               public void onError(Throwable e) {
                  // Request errors are printed and otherwise ignored.
                  e.printStackTrace();
               }

               @Override
               public void onComplete() {
               }
            });
   }

   /**
    * 设置线路Data
    */
   private void setLineData() {

      // Every slot checks getImoney() for null before calling length() on it, so a null amount
      // gets the copper colour.
      if (lists.size() > 0) {

         // Slots are filled only up to lists.size(). A slot beyond that keeps what it showed
         // before, so a three-row response leaves slot 4 as it was.
         nameTv1.setText(lists.get(0).getCnickid());
         // The amount is prefixed with "¥ " and comma-grouped, e.g. "1234567" shows as "¥
         // 1,234,567".
         bonusTv1.setText("¥ "+getSlitString(lists.get(0).getImoney()));
         // The colour depends on the raw string's length. More than six characters, e.g.
         // "1234567", gives text_orange; "999999" or shorter gives dj_cuprum. Both branches set a
         // colour, so a slot never keeps one from an earlier row.
         if (lists.get(0).getImoney() != null && lists.get(0).getImoney().length()>6){
            bonusTv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_orange));
         }else {
            bonusTv1.setTextColor(ContextCompat.getColor(getActivity(),R.color.dj_cuprum));
         }


         // The avatar URL is built from the row's user id with ProtocolConfig.TYPE_100.
         String headImg = ProtocolConfig.getHeadImgUrl(lists.get(0).getCuserid(), ProtocolConfig.TYPE_100);
         // A non-empty URL loads with default_user as the error image; an empty one shows
         // default_user directly without a request.
         if (StringUtil.isNotEmpty(headImg)) {
            Picasso.with(mContext).load(headImg).error(R.drawable.default_user).into(userImg1);
         } else {
            Picasso.with(mContext).load(R.drawable.default_user).into(userImg1);
         }
      }


      // Slots 2 to 4 repeat slot 1's steps with indexes 1 to 3 and their own views.
      if (lists.size()>1){

         nameTv2.setText(lists.get(1).getCnickid());
         bonusTv2.setText("¥ "+getSlitString(lists.get(1).getImoney()));
         if (lists.get(1).getImoney() != null && lists.get(1).getImoney().length()>6){
            bonusTv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_orange));
         }else {
            bonusTv2.setTextColor(ContextCompat.getColor(getActivity(),R.color.dj_cuprum));
         }

         String headImg = ProtocolConfig.getHeadImgUrl(lists.get(1).getCuserid(), ProtocolConfig.TYPE_100);
         if (StringUtil.isNotEmpty(headImg)) {
            Picasso.with(mContext).load(headImg).error(R.drawable.default_user).into(userImg2);
         } else {
            Picasso.with(mContext).load(R.drawable.default_user).into(userImg2);
         }

      }
      if (lists.size()>2){
         nameTv3.setText(lists.get(2).getCnickid());
         bonusTv3.setText("¥ "+getSlitString(lists.get(2).getImoney()));
         if (lists.get(2).getImoney() != null && lists.get(2).getImoney().length()>6){
            bonusTv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_orange));
         }else {
            bonusTv3.setTextColor(ContextCompat.getColor(getActivity(),R.color.dj_cuprum));
         }

         String headImg = ProtocolConfig.getHeadImgUrl(lists.get(2).getCuserid(), ProtocolConfig.TYPE_100);
         if (StringUtil.isNotEmpty(headImg)) {
            Picasso.with(mContext).load(headImg).error(R.drawable.default_user).into(userImg3);
         } else {
            Picasso.with(mContext).load(R.drawable.default_user).into(userImg3);
         }
      }
      if (lists.size()>3){

         nameTv4.setText(lists.get(3).getCnickid());
         bonusTv4.setText("¥ "+getSlitString(lists.get(3).getImoney()));
         if (lists.get(3).getImoney() != null && lists.get(3).getImoney().length()>6){
            bonusTv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_orange));
         }else {
            bonusTv4.setTextColor(ContextCompat.getColor(getActivity(),R.color.dj_cuprum));
         }

         String headImg = ProtocolConfig.getHeadImgUrl(lists.get(3).getCuserid(), ProtocolConfig.TYPE_100);
         if (StringUtil.isNotEmpty(headImg)) {
            Picasso.with(mContext).load(headImg).error(R.drawable.default_user).into(userImg4);
         } else {
            Picasso.with(mContext).load(R.drawable.default_user).into(userImg4);
         }

      }
   }

   /**
    * Separates the last two groups of three digits of an amount with commas.
    */
   public  String getSlitString(String mStr){
      String str1="";
      String str2="";
      String str3="";
      // Input that StringUtil.isNotEmpty rejects returns an empty string, so the caller shows just
      // "¥ ".
      if (StringUtil.isNotEmpty(mStr)){
         int num = mStr.length();
         // Four to six characters get one comma before the last three: "12345" becomes "12" + ","
         // + "345" = "12,345".
         if (num > 3 && num <= 6) {
            str1 = mStr.substring(0, num - 3);
            str2 = mStr.substring(num - 3, num);
            return str1 + "," + str2;
         } else if (num > 6) {
            str1 = mStr.substring(0, num - 6);
            str2 = mStr.substring(num - 6, num - 3);
            str3 = mStr.substring(num - 3, num);
            return str1 + "," + str2 + "," + str3;
         }else {
            return mStr;
         }
      }else {
         return "";
      }
   }
}
