/*
 * Shows every game as an editable grid cell, and a tap either opens the game or adds it to a
 * shared selection. inflateContent fills each cell from a GameData: the name, the sale or stopped
 * image, a today-draw badge chosen by game id and weekday, and a check or plus mark showing
 * whether the id is already in gameIdList. That list is the caller's own object: taps in edit mode
 * append to it and pass it to OnGameListChangeListener. The refresh methods change edit mode,
 * weekday, selection or sale records and then redraw, and only the edit-toggle refresh makes the
 * mark animate.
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

public class GameManageGridAdapter extends CommonAdapter<GameData> {

    /**
     * A game counts as stopped only when an entry here has its gid and isale "0". The constructor
     * replaces this list with its argument, and a null list means no game is stopped.
     */
    private List<SaleGame> saleGameList = new ArrayList<>();
    private OnEditableChangeListener onEditableChangeListener;
    private boolean isEdit;
    /**
     * Set true only by refresh(boolean, String), so the mark animates in or out right after edit
     * mode is toggled. The constructor and refresh(List, String) clear it, and refreshAgain leaves
     * it as it is.
     */
    private boolean isNeedAnim;
    /**
     * Three-letter English day name such as "Mon", used by setKaiJiangIcon to pick which games
     * show the today-draw badge.
     */
    private String weekday;
    private OnGameListChangeListener onGameListChangeListener;

    /**
     * The list reference passed in is kept, so additions made by taps in edit mode also change the
     * caller's list.
     */
    private List<String> gameIdList;
    AppSharePreference appSp;
    UserSharePreference userSp;

    public GameManageGridAdapter(Context context, List<GameData> list, List<String> mIDList, boolean isEditable, List<SaleGame> concernGameList, OnEditableChangeListener onEditableChangeListener, OnGameListChangeListener listener, String weekday) {
        super(context, list);
        this.weekday = weekday;
        this.saleGameList = concernGameList;
        gameIdList = mIDList;
        isEdit = isEditable;
        this.onEditableChangeListener = onEditableChangeListener;
        onGameListChangeListener = listener;
        isNeedAnim = false;
        appSp = new AppSharePreference(context);
        userSp = new UserSharePreference(context);
    }

    public void refresh(boolean isEdit, String weekday) {
        this.isEdit = isEdit;
        isNeedAnim = true;
        this.weekday = weekday;
        notifyDataSetChanged();
    }

    /**
     * Swaps in new sale records without touching edit mode or the animation flag; stop images and
     * tap behavior change on the next bind.
     */
    public void refreshAgain(List<SaleGame> concernGameList, String weekday) {
        this.weekday = weekday;
        this.saleGameList = concernGameList;
        notifyDataSetChanged();
    }


    /**
     * Replaces the selection and turns animation off, so marks switch between check and plus
     * without replaying the edit animation.
     */
    public void refresh(List<String> mIDList, String weekday) {
        isNeedAnim = false;
        gameIdList = mIDList;
        this.weekday = weekday;
        notifyDataSetChanged();
    }


    @Override
    public int setItemLayout(int position) {
        return R.layout.item_game_editable;
    }

    @Override
    public void inflateContent(final ViewHolder holder, int position, GameData data) {

        if (data != null) {
            String gameId = data.getGameId();
            holder.setTextByString(R.id.tv_game, GameConfig.getGameName(gameId));
            ImageView gameImg = (ImageView) holder.getView(R.id.img_game);
            gameImg.setImageResource(data.getSaleImageId());
            ImageView editImg = (ImageView) holder.getView(R.id.img_edit);

            if ("99".equals(gameId)) {
                holder.setTextByString(R.id.tv_game, "冠军/冠亚军");
            } else {
                holder.setTextByString(R.id.tv_game, GameConfig.getGameName(gameId));
            }

            // A logged-out user is treated like a stopped game: stopSaleFlag is 0 only when the
            // game is on sale and someone is logged in, and 1 otherwise.
            boolean loginState = appSp.getLoginState();
            boolean stopSaleStatus = getStopSaleStatus(gameId);
            boolean isSaleFlag = !stopSaleStatus && loginState;
            int stopSaleFlag = isSaleFlag ? 0 : 1;

            setKaiJiangIcon(holder, gameId);

            boolean isInList = false;
            // Scans the whole selection without breaking; one equal id is enough to mark the cell
            // as chosen. gameIdList must not be null.
            for (String mId : gameIdList) {
                if (mId.equals(data.getGameId())) {
                    isInList = true;
                }
            }

            if (isInList) {
                editImg.setImageResource(R.drawable.ic_edit_check);
            } else {
                editImg.setImageResource(R.drawable.ic_edit_plus);
            }

            if (isNeedAnim) {
                if (isEdit) {
                    editImg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_in));
                } else {
                    editImg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_alpha_out));
                }
            }

            ViewUtil.setViewVisible(isEdit, editImg);

            // Stopped branch. Outside edit mode a tap shows the pause toast; a logged-in user
            // still enters the game unless GameConfig marks it KP or SZC, and a logged-out user
            // gets only the toast. In edit mode a tap adds the game just as it does for games on
            // sale.
            if (stopSaleFlag != 0) {

                // A stop image id of 0 means none is defined, so the sale image set above stays.
                if (data.getStopImageId() != 0)
                    gameImg.setImageResource(data.getStopImageId());

                // isInList is reassigned above, so the lambda needs this effectively final copy.
                // It holds membership as it was at bind time, while isEdit is read from the field
                // when the tap happens.
                final boolean isEditFinal = isInList;
                holder.getView(R.id.view_content).setOnClickListener((View v) -> {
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
                        // A game that is already chosen is not added again, so tapping a checked
                        // cell in edit mode does nothing.
                        if (!isEditFinal) {
                            gameIdList.add(data.getGameId());
                            if (null != onGameListChangeListener) {
                                onGameListChangeListener.onGameListChange(gameIdList);
                            }
                        }
                    }

                });
            } else {
                final boolean isAddFinal = isInList;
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
                        if (!isAddFinal) {
                            gameIdList.add(data.getGameId());

                            if (null != onGameListChangeListener) {
                                onGameListChangeListener.onGameListChange(gameIdList);
                            }

                        }
                    }
                });
            }

            // A long press outside edit mode asks the listener to switch editing on. Returning
            // true consumes the press, so the click listener does not fire as well.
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
     * on the days listed in the switch (on "Thu", for example, only 01), and an unrecognised day
     * hides it. If StringUtil.isNotEmpty rejects the weekday, visibility is not set, so the cell
     * keeps whatever the reused view or the layout already had.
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
            // Resets the icon because a recycled cell may still show the red variant from one of
            // the always-badged ids.
            imageView.setImageResource(R.drawable.ic_today_open_prize);
            if (StringUtil.isNotEmpty(weekday)) {
                switch (weekday) {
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
        // Maps text ids to the numeric gids used in the sale records by substring replacement:
        // "jczq" becomes "70", "jclq" becomes "71" and "bd" becomes "85". Ids without these
        // substrings are left unchanged.
        gameId = gameId.replace("jczq", "70").replace("jclq", "71").replace("bd", "85");

        // No sale list, or no matching stopped record, counts as on sale and returns false.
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
