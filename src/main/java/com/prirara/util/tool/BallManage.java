/*
 * Builds the number-picking board for a play and keeps its selections in step. initBallView
 * inflates the ball layout, binds each number area of the play's GameBall to the fixed view ids
 * below, and has getBall fill that area's table with Ball views and optional miss labels, storing
 * them in a BallData on the area. Ball ids continue from one area to the next, so one flat
 * position counted across all areas names both an area and a ball in it. initBallData maps such a
 * position back, toggles that ball and updates linked areas, while clearBallData unselects
 * everything. Both rely on the BallData that initBallView attaches, so the view must be built
 * first.
 */
package com.prirara.util.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirara.base.AbstractCode;
import com.prirara.bean.GameBall;
import com.prirara.bean.IndexData;
import com.prirara.bean.misscode.MissBean;
import com.prirara.config.GameConfig;
import com.prirara.data.AreaNum;
import com.prirara.data.BallData;
import com.prirara.ui.Ball;
import com.prirara.util.DisplayUtil;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;

import java.util.List;

public class BallManage {

    private static final String TAG = "BallManager";

    private static final int titleLayout = R.id.ball_layout_title;
    private static final int titleTextViewId = R.id.ball_textview_title;

    // view ids of each ball area
    private static final int[] layoutIds = {R.id.ball_layout_1,
            R.id.ball_layout_2, R.id.ball_layout_3, R.id.ball_layout_4,
            R.id.ball_layout_5, R.id.ball_layout_6, R.id.ball_layout_7};

    /**
     * These arrays are parallel and indexed by area: entry i of each belongs to area i, so a
     * GameBall with more than seven areas would run past their end in initBallView.
     */
    private static final int[] tableLayoutIds = {R.id.ball_table_1,
            R.id.ball_table_2, R.id.ball_table_3, R.id.ball_table_4,
            R.id.ball_table_5, R.id.ball_table_6, R.id.ball_table_7};

    private static final int[] textViewIds = {R.id.ball_textview_1,
            R.id.ball_textview_2, R.id.ball_textview_3, R.id.ball_textview_4,
            R.id.ball_textview_5, R.id.ball_textview_6, R.id.ball_textview_7};

    private static final int[] textImageViews = {R.id.ball_imageview_1,
            R.id.ball_imageview_2, R.id.ball_imageview_3,
            R.id.ball_imageview_4, R.id.ball_imageview_5,
            R.id.ball_imageview_6, R.id.ball_imageview_7};

    /**
     * Public so other classes can look up the image button of an area by the same index.
     */
    public static final int[] textImageButtons = {R.id.ball_imagebutton_1,
            R.id.ball_imagebutton_2, R.id.ball_imagebutton_3,
            R.id.ball_imagebutton_4, R.id.ball_imagebutton_5,
            R.id.ball_imagebutton_6, R.id.ball_imagebutton_7};

    /**
     * 初始化Ball view
     *
     * @param mContext 应用程序上下文
     * @param l        号码点击监听
     * @param code     当前玩法代码
     * @param index    当前玩法索引
     * @return 号码视图
     */
    public static View initBallView(Context mContext, View.OnClickListener l,
                                    AbstractCode code, int index) {
        GameBall gameBall = code.getGameBall(index);
        LayoutInflater inflate = LayoutInflater.from(mContext);
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // until the caller attaches the view.
        View view = inflate.inflate(R.layout.ball, null);

        // A title id of -1 means the play has no title, so the title row is left as the layout
        // file declares it.
        if (gameBall.getTitleId() != -1) {
            view.findViewById(titleLayout).setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(titleTextViewId);
            textView.setText(gameBall.getTitleId());
        }

        AreaNum[] ranNums = gameBall.getBallAreaNums();

        int displayWidth = DisplayUtil.getDisplayWidth(mContext);

        int count = ranNums.length;
        for (int i = 0; i < count; i++) {
            AreaNum areaNum = ranNums[i];
            areaNum.initView(layoutIds[i], tableLayoutIds[i], textViewIds[i],
                    textImageViews[i], textImageButtons[i], view);
            // Ids run on across areas: with areas of 33 and 16 balls and the first starting at 0,
            // the second gets start id 0 + 33 = 33 and its balls use ids 33 to 48. The first area
            // keeps whatever start id it already had.
            if (i != 0) {
                areaNum.setStartId(ranNums[i - 1].getBallNum()
                        + ranNums[i - 1].getStartId());
            }
            BallData data = getBall(mContext, i, code, index, l, displayWidth,
                    areaNum);

            areaNum.setBallData(data);
        }
        return view;
    }

    /**
     * 当摇奖或选择遗漏数据时，选中相应号码
     *
     * @param position 点击号码
     * @param type     彩种代码
     * @param ball     当前玩法号码数据
     * @return 错误信息
     */
    public static String initBallData(int position, String type, GameBall ball) {
        // An empty string means the click was applied; otherwise it holds the message shown to the
        // user.
        String info = "";
        AreaNum[] ranNums = ball.getBallAreaNums();
        List<IndexData> dataList = ball.getDataList();
        int count = ranNums.length;
        int num = 0;
        for (int i = 0; i < count; i++) {
            AreaNum areaNum = ranNums[i];
            // num is the running end of the areas seen so far, so the loop stops at the first area
            // whose range contains the position.
            num += areaNum.getBallNum();
            if (position >= num) {
                continue;
            } else {
                // Converts the flat position to an index inside the area. Example with areas of 33
                // and 16 balls and position 35: the first area gives num 33 and is skipped, the
                // second gives num 49, so number = 35 - 49 + 16 = 2.
                int number = position - num + areaNum.getBallNum();

                int changeBallStatus = areaNum.getBallData().changeBallStatus(
                        areaNum.getMaxChooseBallNum(), number);
                // A negative result means the area already holds its maximum choices, so the
                // message names the game, play type, area and limit, and no linked area is
                // touched.
                if (changeBallStatus < 0) {
                    info = GameConfig.getGameName(type) + "["
                            + ball.getPlaytype() + "]玩法" + areaNum.getName()
                            + "最多只能选" + areaNum.getMaxChooseBallNum() + "个号码";
                } else {

                    // Each IndexData links two areas by index. When area i is in a pair, the ball
                    // with the same number in the partner area has changeBallStatus called on it
                    // whenever its status is positive and equal to the status just set here, so
                    // the two areas do not keep that number in the same state.
                    if (dataList != null) {
                        int selectedStatus = areaNum.getBallData()
                                .getBallStatus(number);
                        for (IndexData indexData : dataList) {
                            int associatePosition = -1;
                            if (i == indexData.getPosition()) {
                                associatePosition = indexData
                                        .getRelation_position();
                            } else if (i == indexData.getRelation_position()) {
                                associatePosition = indexData.getPosition();
                            }

                            if (associatePosition != -1) {
                                AreaNum associatedAreaNum = ranNums[associatePosition];
                                int associatedStatus = associatedAreaNum
                                        .getBallData().getBallStatus(number);
                                if (selectedStatus == associatedStatus
                                        && associatedStatus > 0) {
                                    associatedAreaNum.getBallData()
                                            .changeBallStatus(
                                                    associatedAreaNum
                                                            .getMaxChooseBallNum(),
                                                    number);
                                }
                            }
                        }
                    }

                }
                // Only one area can contain the position, so the search ends here; a position past
                // the last area changes nothing and returns an empty string.
                break;
            }
        }
        return info;
    }


    /**
     * 清除所有号码
     *
     * @param areaData 号码区域
     */
    public static void clearBallData(AreaNum[] areaData) {
        // A null array is ignored, but each area in it must already have BallData from
        // initBallView.
        if (areaData != null) {
            for (AreaNum areaNum : areaData) {
                areaNum.getBallData().clearBallToUnSelected();
            }
        }
    }

    /**
     * @param mContext      应用程序上下文
     * @param val           号码区域索引
     * @param code          当前玩法代码
     * @param index         当前玩法索引
     * @param l             OnClickListener
     * @param displayWidth  屏幕宽度
     * @param ranNum        号码区域参数
     * @return 号码数据
     */
    private static BallData getBall(Context mContext, int val,
                                    AbstractCode code, int index, View.OnClickListener l,
                                    int displayWidth, AreaNum ranNum) {
        TableLayout table = ranNum.getTableLayout();

        BallData data = new BallData(mContext);

        int ballNum = ranNum.getBallNum();
        int showBallNum = ranNum.getShowBallNum();


        // Width math for 720 px and 7 balls per row: ww = (720 - 6) / 7 = 102, ballWidth = 102 - 2
        // = 100 and textSize = 100 / 14 = 7. A showBallNum of 0 would divide by zero.
        int paddingWidth = 3;
        int ww = (displayWidth - paddingWidth * 2) / showBallNum;
        int margin = 1;
        int ballWidth = ww - margin * 2;
        // Ball text
        int textSize = ballWidth / 14;
        // Rows are rounded up: 33 balls at 7 per row give 4 full rows plus a remainder of 5, so 5
        // rows.
        int line = ballNum / showBallNum;
        int remainder = ballNum % showBallNum;
        if (remainder > 0) {
            line = line + 1;
        }
        int id = 0;

        // space is half the pixels lost to integer division: 720 px and 8 per row give ww = 89, 89
        // * 8 = 712, so space = (714 - 712) / 2 = 1.
        int space = (displayWidth - paddingWidth * 2 - ww * showBallNum) / 2;

        // index2 counts every cell of the grid, including the empty slots after the last ball; id
        // counts created balls and equals index2 while balls are still being made.
        int index2 = 0;

        for (int i = 0; i < line; i++) {
            TableRow tableRow = new TableRow(mContext);

            TableRow tableRow2 = new TableRow(mContext);
            for (int j = 0; j < showBallNum; j++) {
                if (index2 < ranNum.getBallNum()) {

                    String strText = "";
                    // ballText picks the first label: 0 numbers from 0, 1 from 1, 3 from 3 and 4
                    // from 4; any other value, 2 included, gives an empty label.
                    if (ranNum.getBallText() == 0) {
                        strText = "" + id;
                    } else if (ranNum.getBallText() == 1) {
                        strText = "" + (id + 1);
                    } else if (ranNum.getBallText() == 3) {
                        strText = "" + (id + 3);
                    } else if (ranNum.getBallText() == 4) {
                        strText = "" + (id + 4);
                    } else {
                        strText = "";
                    }

                    Ball ball = new Ball(mContext);
                    // The id is what initBallData's flat position is later matched against, so it
                    // must follow the start id chain set up in initBallView.
                    ball.setId(ranNum.getStartId() + id);


                    // Padding makes single digits two wide with a leading "0", for example "7"
                    // becomes "07".
                    if (ranNum.isPad()) {
                        strText = StringUtil.getLeftPadding(strText, "0", 2);
                    }

                    TableRow.LayoutParams layoutParams = null;
                    // The play code turns the raw label into the text shown for this play and
                    // area.
                    ball.initBall(ballWidth, ballWidth, textSize, code
                                    .convertCode(index, val, strText),
                            ranNum.getBallResId(), ranNum.getBallTextColorId());
                    if (l != null) {
                        ball.setOnClickListener(l);
                    }

                    data.addBall(ball);

                    layoutParams = new TableRow.LayoutParams();

                    // The first column takes the leftover space on its left. When the last row is
                    // short, every full row's last column gets a wider right margin; the short row
                    // has no ball in that column, so it never gets it.
                    if (j == 0) {
                        layoutParams.setMargins(space, margin, margin, margin);
                    } else if (j == showBallNum - 1 && remainder != 0) {
                        layoutParams.setMargins(margin, margin, space + 6
                                + margin, margin);
                    } else {
                        layoutParams.setMargins(margin, margin, margin, margin);
                    }
                    tableRow.addView(ball, layoutParams);

                    try {
                        // Each ball gets a miss label in a second row under the ball row, sharing
                        // the ball's layout params. A non-empty miss list is read at index2, so it
                        // must hold an entry for every ball; a maximum value is drawn in red.
                        if (ranNum.isHasMiss()) {
                            /*
                             * 设置遗漏数据
							 */
                            List<MissBean> missList = ranNum.getMissList();
                            TextView textView = new TextView(mContext);
                            textView.setTextSize(10);
                            int zhiColor = mContext.getResources().getColor(
                                    R.color.beidan_color_zhi);
                            textView.setTextColor(zhiColor);
                            textView.setGravity(Gravity.CENTER);

                            if (missList != null && missList.size() > 0) {
                                MissBean bean = missList.get(index2);
                                String curyl = bean.getCuryl();
                                if (bean.isMax()) {
                                    textView.setTextColor(Color.RED);
                                    textView.setText(curyl);
                                } else {
                                    textView.setText(curyl);
                                    textView.setTextColor(mContext
                                            .getResources().getColor(
                                                    R.color.beidan_color_zhi));
                                }
                            } else {
                                textView.setText(" ");
                            }

                            tableRow2.addView(textView, layoutParams);

                            data.addMissTextView(textView);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    id++;
                }
                index2++;
            }

            // The ball row is always added; the miss row follows it only for areas that show miss
            // data.
            table.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // 遗漏 版面
            if (ranNum.isHasMiss()) {
                table.addView(tableRow2, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }

        }

        return data;
    }

}
