/*
 * Shows the user's own games as a grid of game-id strings, and edit mode lets the user remove
 * them. GameTypeManager turns each id into GameData; an id it does not know leaves the cell
 * unbound. Each cell shows the name, the sale or stopped image, the weekday draw badge, and a
 * delete mark that is visible only in edit mode. Outside edit mode a tap opens the game. In edit
 * mode a tap removes the id from the inherited mData list and passes that list to
 * OnGameListChangeListener, but no removal happens while four or fewer ids remain.
 */
package com.prirara.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.prirara.SApplication;
import com.prirara.bean.GameData;
import com.prirara.bean.game.SaleGame;
import com.prirara.bridge.OnEditableChangeListener;
import com.prirara.bridge.OnGameListChangeListener;
import com.prirara.config.GameConfig;
import com.prirara.config.GameTypeManager;
import com.prirara.tool.AppSharePreference;
import com.prirara.tool.UserSharePreference;
import com.prirara.util.MyToast;
import com.prirara.util.ViewUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.studio.jframework.adapter.list.CommonAdapter;
import com.studio.jframework.adapter.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏管理gridAdapter
 */

public class GameMyManageGridAdapter extends CommonAdapter<String> {

    private boolean isEdit;
    /**
     * Set true only by refresh(boolean, String), so the delete mark animates only right after edit
     * mode is toggled; the other refreshes clear it or leave it as it is.
     */
    private boolean isNeedAnim;
    private OnEditableChangeListener onEditableChangeListener;
    private OnGameListChangeListener onGameListChangeListener;
    /**
     * A game counts as stopped only when an entry here has its gid and isale "0". The list starts
     * empty, so no game is stopped until refreshAgain supplies records.
     */
    private List<SaleGame> saleGameList = new ArrayList<>();

    /**
     * Day name such as "Mon", read by setKaiJiangIcon to choose which games show the today-draw
     * badge.
     */
    private String week;
    AppSharePreference appSp;
    UserSharePreference userSp;

    public GameMyManageGridAdapter(Context context, List<String> list, boolean isEdit, OnEditableChangeListener onEditableChangeListener, OnGameListChangeListener listener, String week) {
        super(context, list);
        this.isEdit = isEdit;
        this.onEditableChangeListener = onEditableChangeListener;
        this.onGameListChangeListener = listener;
        isNeedAnim = false;
        this.week = week;
        appSp = new AppSharePreference(context);
        userSp = new UserSharePreference(context);
    }

    public void refreshAgain(List<SaleGame> concernGameList, String weekday) {
        this.week = weekday;
        this.saleGameList = concernGameList;
        notifyDataSetChanged();
    }

    public void refresh(boolean isEdit, String weekday) {
        this.isEdit = isEdit;
        isNeedAnim = true;
        this.week = weekday;
        notifyDataSetChanged();
    }

    /**
     * Makes the given list itself the inherited mData, so later removals in edit mode change that
     * caller's list.
     */
    public void refresh(List<String> mIDList, String weekday) {
        isNeedAnim = false;
        mData = mIDList;
        this.week = weekday;
        notifyDataSetChanged();
    }

    @Override
    public int setItemLayout(int position) {
        return R.layout.item_game_editable;
    }

    @Override
    public void inflateContent(final ViewHolder holder, int position, String gameId) {
        // An id with no GameData returns null, and the whole binding is then skipped.
        GameData data = GameTypeManager.getInstance().getGameData(gameId);
        if (data != null) {
            if ("99".equals(gameId)) {
                holder.setTextByString(R.id.tv_game, "冠军/冠亚军");
            } else {
                holder.setTextByString(R.id.tv_game, GameConfig.getGameName(gameId));
            }
            ImageView gameImg = (ImageView) holder.getView(R.id.img_game);
            gameImg.setImageResource(data.getSaleImageId());
            ImageView editImg = (ImageView) holder.getView(R.id.img_edit);
            editImg.setImageResource(R.drawable.ic_edit_delete);

            setKaiJiangIcon(holder, gameId);

            if (isNeedAnim) {
                if (isEdit) {
                    editImg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_in));
                } else {
                    editImg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_out));
                }
            }

            boolean loginState = appSp.getLoginState();
            boolean stopSaleStatus = getStopSaleStatus(gameId);
            // Not being logged in counts as stopped: the flag is 0 only when the game is on sale
            // and the user is logged in.
            boolean isSaleFlag = !stopSaleStatus && loginState;
            int stopSaleFlag = isSaleFlag ? 0 : 1;

            ViewUtil.setViewVisible(isEdit, editImg);

            // Stopped branch. Outside edit mode the user sees the pause toast and, if logged in,
            // still enters the game unless GameConfig marks it KP or SZC; a logged-out user gets
            // only the toast.
            if (stopSaleFlag != 0) {

                // A stop image id of 0 means none is defined, so the sale image stays.
                if (data.getStopImageId() != 0)
                    gameImg.setImageResource(data.getStopImageId());

                holder.getView(R.id.view_content).setOnClickListener((View v) -> {
                    // isEdit is read from the field when the tap happens, while loginState, gameId
                    // and data were captured when the cell was bound.
                    if (!isEdit) {
                        MyToast.show(mContext, "该彩种已暂停销售");
                        if (loginState) {
                            // 快频和数字彩不允许点进入
                            if (!GameConfig.isKP(gameId) && !GameConfig.isSZC(gameId)) {
                                Intent intent = new Intent(mContext, data.getGameClass());
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        // Removal stops at four: with five games one tap removes an id and leaves
                        // four, and the next tap only shows the toast.
                        if (mData.size() <= 4) {
                            MyToast.show(mContext, "请至少保留4个彩种~");
                            return;
                        }
                        // 移除该彩种
                        mData.remove(gameId);
                        if (null != onGameListChangeListener)
                            onGameListChangeListener.onGameListChange(mData);
                    }
                });
            } else {
                holder.getView(R.id.view_content).setOnClickListener((View v) -> {
                    if (!isEdit) {
                        // 审核状态下冠军玩法提示升级中
                        if ("99".equals(gameId) && SApplication.isAudit) {
                            MyToast.show(mContext, "该功能升级中...");
                        } else {
                            Intent intent = new Intent(mContext, data.getGameClass());
                            mContext.startActivity(intent);
                        }
                    } else {
                        // gameId is a String, so the Object overload of remove runs and drops the
                        // first equal entry, not an index. The listener then receives the same
                        // mData list.
                        if (mData.size() <= 4) {
                            MyToast.show(mContext, "请至少保留4个彩种~");
                            return;
                        }
                        // 移除该彩种
                        mData.remove(gameId);
                        if (null != onGameListChangeListener)
                            onGameListChangeListener.onGameListChange(mData);
                    }
                });
            }

            // A long press outside edit mode asks the listener to turn editing on. Returning true
            // consumes the press, so no click follows it.
            holder.getView(R.id.view_content).setOnLongClickListener((View v) -> {
                if (!isEdit && null != onEditableChangeListener) {
                    onEditableChangeListener.onEditableChanged(true);
                }
                return true;
            });
        }
    }

    /**
     * Ids 03, 52 and 53 always show the badge, in red for 52 and 53. Every other id shows it only
     * on the days listed in the switch (on "Sat", for example, only 50), and an unrecognised day
     * hides it. If StringUtil.isNotEmpty rejects week, visibility is left as the reused cell had
     * it.
     */
    private void setKaiJiangIcon(ViewHolder holder, String gameId) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_img_today_open_prize);

        if ("03".equals(gameId) || "53".equals(gameId) || "52".equals(gameId)) {
            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
            if ("52".equals(gameId) || "53".equals(gameId)) {
                imageView.setImageResource(R.drawable.ic_today_open_prize_red);
            } else {
                imageView.setImageResource(R.drawable.ic_today_open_prize);
            }
        } else {
            // Resets the icon because a recycled cell may still show the red variant.
            imageView.setImageResource(R.drawable.ic_today_open_prize);
            if (StringUtil.isNotEmpty(week)) {
                switch (week) {
                    case "Mon":
                        if ("50".equals(gameId) || "07".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Tue":
                        if ("01".equals(gameId) || "51".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Wed":
                        if ("07".equals(gameId) || "50".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Thu":
                        if ("01".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Fri":
                        if ("07".equals(gameId) || "51".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Sat":
                        if ("50".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    case "Sun":
                        if ("51".equals(gameId) || "01".equals(gameId)) {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        }
                        break;
                    default:
                        holder.getView(R.id.item_img_today_open_prize).setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * true是停售
     *
     * @param gameId
     * @return
     */
    private boolean getStopSaleStatus(String gameId) {
        // Turns the text ids into the numeric gids of the sale records: "jclq" becomes "71",
        // "jczq" becomes "70" and "bd" becomes "85". Other ids pass through unchanged.
        gameId = gameId.replace("jczq", "70").replace("jclq", "71").replace("bd", "85");

        // With no sale list or no matching stopped record the game counts as on sale, so the
        // method returns false.
        if (StringUtil.isNotEmpty(gameId) && null != saleGameList) {
            for (SaleGame saleGame : saleGameList) {
                if (gameId.equals(saleGame.getGid()) && "0".equals(saleGame.getIsale())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
