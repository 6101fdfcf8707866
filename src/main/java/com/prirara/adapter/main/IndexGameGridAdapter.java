/*
 * Fills the home-page game grid, giving each GameData cell a title, an on-sale or stopped image, a
 * "draws today" marker and a click action. A game counts as stopped if the user is logged out, or
 * if the sale list has an entry with the same gid and isale "0". The sale list and the current
 * weekday arrive through refresh after construction. Until then the list stops no game, and the
 * marker stays hidden for all games except "03", "52" and "53". The "00" cell opens
 * GameManageActivity and is never treated as stopped.
 */
package com.prirara.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.SApplication;
import com.prirara.activity.main.GameManageActivity;
import com.prirara.bean.GameData;
import com.prirara.bean.game.SaleGame;
import com.prirara.config.GameConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.MyToast;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.List;

public class IndexGameGridAdapter extends CommonAdapter<GameData> {
    /**
     * Sale status per game id; while it is null, the list marks no game as stopped.
     */
    private List<SaleGame> saleGameList;
    AppSharePreference appSp;
    UserSharePreference userSp;
    /**
     * A short weekday name such as "Mon"; only the seven three-letter English names can switch the
     * marker on, and anything else hides it.
     */
    private String weekday;

    public IndexGameGridAdapter(Context context, List<GameData> list, List<SaleGame> saleGameList) {
        super(context, list);
        this.saleGameList = saleGameList;
        appSp = new AppSharePreference(context);
        userSp = new UserSharePreference(context);
    }

    /**
     * Updates only the sale list and the weekday; the GameData cells passed to the constructor are
     * kept.
     */
    public void refresh(List<SaleGame> list, String weekday) {
        this.saleGameList = list;
        this.weekday = weekday;
        notifyDataSetChanged();
    }

    @Override
    public void inflateContent(ViewHolder holder, int position, final GameData data) {
        if (null != data) {
            final String gameType = data.getGameId();
            // Ids "99" and "200" get fixed titles; every other id takes its name from GameConfig.
            if ("99".equals(gameType)) {
                holder.setTextByString(R.id.tv_game, "冠亚军");
            } else if ("200".equals(gameType)) {
                holder.setTextByString(R.id.tv_game, "视频刮刮乐");
                ((TextView) holder.getView(R.id.tv_game)).setTextColor(
                        ContextCompat.getColor(mContext, R.color.dj_cuprum));
            } else {
                holder.setTextByString(R.id.tv_game, GameConfig.getGameName(gameType));
            }

            final ImageView gameImg = (ImageView) holder.getView(R.id.img_game);
            //设置开奖图标
            setKaiJiangIcon(holder, gameType);

            // isStopSell is false for "00". For every other game it is true when the user is
            // logged out or the sale list marks the game stopped, so a logged-out user sees every
            // game but "00" as stopped, whatever the list says.
            boolean isLogin = appSp.getLoginState();
            boolean isLottery = "00".equals(gameType);
            //判断竞彩是否销售
            //已登录与未登录的两种情况，是否销售是不一样的
            boolean isSale = isLottery || !getStopSaleStatus(gameType);
            boolean isStopSell = !isLottery && (!isSale || !isLogin);

            if (isStopSell) {
                //暂停销售,设置停售图标
                if (data.getStopImageId() != 0) {
                    gameImg.setImageResource(data.getStopImageId());
                }

                // The toast shows on every tap; since isStopSell is true for every logged-out
                // user, the branch inside can open a game only for a logged-in user whose game the
                // sale list marks stopped.
                holder.getView(R.id.view_content).setOnClickListener(v -> {
                    MyToast.show(mContext, "该彩种已暂停销售");
                    //已登录时，非快频、非数字彩仍可进入
                    if (isLogin && !GameConfig.isKP(gameType)
                            && !GameConfig.isSZC(gameType)) {
                        Intent intent = new Intent(mContext, data.getGameClass());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                //正常销售,设置开售图标
                gameImg.setImageResource(data.getSaleImageId());
                // On sale, "00" opens the game manager, "99" is blocked with a toast while
                // SApplication.isAudit is set, and any other game opens the screen from
                // getGameClass.
                holder.getView(R.id.view_content).setOnClickListener(v -> {
                    if (isLottery) {
                        Intent intent = new Intent(mContext, GameManageActivity.class);
                        mContext.startActivity(intent);
                    } else if ("99".equals(gameType) && SApplication.isAudit) {
                        //升级中的彩种
                        MyToast.show(mContext, "该功能升级中...");
                    } else {
                        Intent intent = new Intent(mContext, data.getGameClass());
                        Log.d("kiki", "IndexGameGridAdapter: " + data.getGameClass());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    private void onGameClick(String gameType, GameData data, View view) {
        if ("200".equals(gameType)) {  // 暂停销售
            MyToast.show(mContext, "该彩种已暂停销售");
            return;
        } else if ("00".equals(gameType)) {  //更多彩种
            Intent intent = new Intent(mContext, GameManageActivity.class);
            mContext.startActivity(intent);
        } else {
            if ("99".equals(gameType) && SApplication.isAudit) {
                MyToast.show(mContext, "该功能升级中...");
                return;
            }
            MyToast.show(mContext, "该彩种已暂停销售");
            Intent intent = new Intent(mContext, data.getGameClass());
            mContext.startActivity(intent);
        }
    }

    /**
     * Ids "03", "52" and "53" always show the marker, in red for "52" and "53". Every other game
     * uses the normal icon and shows it only on its listed weekdays, so "Tue" with "51" shows it
     * and "Thu" with "51" hides it. Visibility is set on every path because cells are recycled.
     */
    private void setKaiJiangIcon(ViewHolder holder, String gameType) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_img_today_open_prize);
        if ("03".equals(gameType) || "53".equals(gameType) || "52".equals(gameType)) {
            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
            if ("52".equals(gameType) || "53".equals(gameType)) {
                imageView.setImageResource(R.drawable.ic_today_open_prize_red);
            } else {
                imageView.setImageResource(R.drawable.ic_today_open_prize);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_today_open_prize);

            // The emptiness check also guards the switch, since switching on a null String throws
            // NullPointerException.
            if (StringUtil.isNotEmpty(weekday)) {
                switch (weekday) {
                    case "Mon":
                        if ("50".equals(gameType) || "07".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Tue":
                        if ("01".equals(gameType) || "51".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Wed":
                        if ("07".equals(gameType) || "50".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Thu":
                        if ("01".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Fri":
                        if ("07".equals(gameType) || "51".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Sat":
                        if ("50".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Sun":
                        if ("51".equals(gameType) || "01".equals(gameType)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    default:
                        holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
            }

        }
    }

    /**
     * 根据gameType判断彩种是否停售
     */
    private boolean getStopSaleStatus(String gameType) {
        // Three text ids are mapped to numeric gids before comparing, so "jczq" becomes "70";
        // replace works on substrings, so the text may appear anywhere in the id. The method
        // returns true, meaning stopped, only when an entry with the same gid has isale "0". An
        // empty id or a null list returns false.
        gameType = gameType.replace("jczq", "70")
                .replace("jclq", "71")
                .replace("bd", "85");
        if (StringUtil.isNotEmpty(gameType) && null != saleGameList) {
            for (SaleGame saleGame : saleGameList) {
                if (gameType.equals(saleGame.getGid()) && ("0".equals(saleGame.getIsale()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_game_index;
    }

    /**
     * Uses the position as the id, so ids change when the grid contents change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
