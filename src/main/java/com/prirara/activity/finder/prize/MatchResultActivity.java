/*
 * Hosts the result screen for one game and picks its fragment from the gameId passed in the intent
 * under key_gameId. The id bjdc gets a BdResultFragment, sfgg gets an SfggResultFragment and any
 * other id gets a MatchResultFragment. Each fragment receives the id and key_is_prize set to true
 * and is added to the parent container. On destroy, the cache entry stored under that id is
 * removed.
 */
package com.prirara.activity.finder.prize;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.prirara.activity.finder.BdResultFragment;
import com.prirara.activity.finder.SfggResultFragment;
import com.prirara.base.BaseFragment;
import com.prirara.base.BaseLActivity;
import com.prirara.cache.CacheManage;
import com.orhanobut.logger.Logger;
import com.elvito.caiyou.R;

public class MatchResultActivity extends BaseLActivity {

  String gameId;

  /**
   * Clears the cache entry for this game's id before the base class teardown runs.
   */
  @Override protected void onDestroy() {
    //清空缓存
    CacheManage.getInstance().removeCache(gameId);
    super.onDestroy();
  }



  @Override
  protected void initParams() {
    gameId = getIntent().getStringExtra("key_gameId");
    Logger.d("gameId -> "+gameId);
  }

  @Override
  protected void initView() {

    FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
    // equals is called on gameId itself, so the intent must carry key_gameId. The comparison is
    // case-sensitive, so any id other than exactly bjdc or sfgg falls through to the last branch.
    if(gameId.equals("bjdc")){
      BdResultFragment fragment = new BdResultFragment();
      Bundle bundle = new Bundle();
      bundle.putString("key_gameId", gameId);
      bundle.putBoolean("key_is_prize", true);
      fragment.setArguments(bundle);
      bt.add(R.id.parent, fragment);
      bt.commit();
    }else if(gameId.equals("sfgg")){
      SfggResultFragment fragment = new SfggResultFragment();
      Bundle bundle = new Bundle();
      bundle.putString("key_gameId", gameId);
      bundle.putBoolean("key_is_prize", true);
      fragment.setArguments(bundle);
      bt.add(R.id.parent, fragment);
      bt.commit();
    }else {
      BaseFragment fragment = new MatchResultFragment();
      Bundle bundle = new Bundle();
      bundle.putString("key_gameId", gameId);
      bundle.putBoolean("key_is_prize", true);
      fragment.setArguments(bundle);
      bt.add(R.id.parent, fragment);
      bt.commit();
    }


  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_match_result;
  }
}
