/*
 * Keeps a region's Ball objects in display order, along with the TextViews that show miss values,
 * and answers selection queries by reading each ball's status. A ball counts as selected when its
 * status is greater than zero. The selected count is the sum of all statuses, so it relies on
 * statuses being 0 or 1. Toggling goes through Ball.changeBallColor. changeBallStatus applies the
 * maximum only when a ball is being selected, never when one is deselected.
 */
package com.prirara.data;

import android.content.Context;
import android.widget.TextView;

import com.prirara.ui.Ball;
import com.prirara.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储彩球信息（主要是快速选号部分）
 */
public class BallData {

    Context context = null;

    /** 彩球的容器 */
    private List<Ball> ballList = null;

    /** 遗漏值的TextView */
    public List<TextView> missTextList = new ArrayList<>();

    /**
     * 构造方法
     */
    public BallData(Context context) {
        super();
        this.context = context;
        // Creates the empty ball list, so addBall can be called right after construction.
        removeBalls();
    }

    public void addMissTextView(TextView textView) {
        missTextList.add(textView);
    }

    /**
     * 向ballList中添加一个彩球
     * @param item：具体的一个彩球对象
     */
    public void addBall(Ball item) {
        // The position a ball gets here is the index that getBall, changeBallStatus and
        // getSelectIndex use later.
        ballList.add(item);
    }

    /**
     * 获取所有的彩球
     */
    public List<Ball> getBallList() {
        return ballList;
    }

    /**
     * 初始化一个ballList
     */
    public void removeBalls() {
        // Replaces the list with a new one instead of clearing it, so a list already obtained from
        // getBallList keeps its old balls.
        this.ballList = new ArrayList<Ball>();
    }

    /**
     * 获取某一个彩球对象
     * 例：获取12
     */
    public Ball getBall(int position) {
        // position is the zero-based list index; an index outside the list throws
        // IndexOutOfBoundsException.
        return ballList.get(position);
    }

    /**
     * 改变某一个球的状态：取反（0／1）
     * @param maxNum：最大选择个数
     * @param position：角标
     * @return ：
     * -1：未选中且已达到最大选择个数，不进行操作
     * 1：状态已改变
     */
    public int changeBallStatus(int maxNum, int position) {
        // 获取所有为1（选择状态）的数目：选择的球的数目
        int num = getSelectBallNum();
        // 获取某一个数字的状态
        int ballStatus = getBallStatus(position);//状态有；未选中、已选中、可选择，为了节省状态改变的难度，只分选中和未选中
        // 如果当前数字是已被选择状态 则将其状态修改为0
        if (ballStatus > 0) {
            // changeBallColor在Ball类里面是来改变状态的
            ballList.get(position).changeBallColor();
        } else {
            // 当前数字是未被选择状态，且已选择的球个数大于或等于最 大选球个数则返回-1，操作失败
            if (num >= maxNum) {
                // Example: maxNum 16 with 16 balls already selected; tapping an unselected ball
                // returns -1 and changes nothing. Tapping a selected ball takes the branch above
                // and still deselects it, because that branch never checks the count.
                return -1;
            } else {// 如果当前数字没有被选中 已选择的个数小于最大选择个数 则改变当前数字的 状态
                ballList.get(position).changeBallColor();
            }
        }
        // 1 is returned both when a ball is selected and when one is deselected; the caller has to
        // read the status to tell which happened.
        return 1;
    }

    /**
     * 获取某一个彩球的状态
     * @param position：那个彩球
     */
    public int getBallStatus(int position) {
        return ballList.get(position).getBallStatus();
    }

    /**
     * 获得所有彩球的状态
     * @return ：所有的长度与数目一致
     */
    public int[] getAllBallStatus() {
        // Returns null only if ballList is null; the constructor and removeBalls each give it a
        // list.
        int ballStatusArray[] = null;
        if (ballList != null) {
            int n = ballList.size();
            ballStatusArray = new int[n];
            for (int i = 0; i < n; i++) {
                ballStatusArray[i] = getBallStatus(i);
            }
        }
        return ballStatusArray;
    }

    /**
     * 告诉调用者：我选中的球的值
     */
    public List<String> getSelectCode() {
        List<String> list = new ArrayList<>();
        // 当改列表不为空的时候就开始
        if (ballList != null) {
            int n = ballList.size();
            for(int i = 0; i < n; i++) {
                Ball ball = ballList.get(i);
                // 如果当前的状态为选中状态
                if (ball.getBallStatus() > 0) {
                    // 就加入队列
                    list.add(ball.getCode());
                }
            }
        }
        return list;
    }

    /**
     * Same scan as getSelectCode, but it returns list positions instead of ball codes, in
     * ascending order.
     */
    public List<Integer> getSelectIndex() {
        List<Integer> list = new ArrayList<>();
        // 当改列表不为空的时候就开始
        if (ballList != null) {
            int n = ballList.size();
            for(int i = 0; i < n; i++) {
                Ball ball = ballList.get(i);
                // 如果当前的状态为选中状态
                if (ball.getBallStatus() > 0) {
                    // 就加入队列
                    list.add(i);
                }
            }
        }
        return list;
    }

    /**
     * 获取以 separator 为分隔的选中的球的值的 字符串，例如 01,02,06,11,12
     *
     * @param separator 分隔符
     * @return String 返回以 separator 为分隔的数字字符串
     */
    public String getSelectCode(String separator) {
        String result = "";
        // 当改列表不为空的时候就开始
        if (ballList != null) {
            StringBuffer sb = new StringBuffer();
            int n = ballList.size();
            for(int i = 0; i < n; i++) {
                Ball ball = ballList.get(i);
                // 为选中状态就添加到列表中
                if (ball.getBallStatus() > 0) {
                    sb.append(ball.getCode());
                    // When the separator is null or empty, no separator is written and the codes
                    // are run together.
                    if (StringUtil.isNotEmpty(separator)) {
                        sb.append(separator);
                    }
                }
            }
            result = sb.toString();
            // Removes only the single trailing separator; for example codes 01, 02, 06 with ","
            // give "01,02,06," and then "01,02,06". Nothing selected gives "".
            if (StringUtil.isNotEmpty(separator) && result.endsWith(separator)) {
                result = result.substring(0, result.lastIndexOf(separator));
            }
        }
        return result;
    }

    /**
     * 获取选中球的数目
     */
    public int getSelectBallNum() {
        int[] allBallStatus = getAllBallStatus();
        int result = 0;
        for (int anAllBallStatus : allBallStatus) {
            // With statuses such as [0,1,1,0] the sum is 2, the number of selected balls.
            result = result + anAllBallStatus;
        }
        return result;
    }

    /**
     * 点击重新清除：调用这个方法
     */
    public void clearBallToUnSelected() {
        if (ballList != null) {
            for ( Ball item : ballList ) {
                // Flips only the selected balls through changeBallColor and leaves unselected ones
                // untouched.
                if (item.getBallStatus() > 0) {
                    item.changeBallColor();
                }
            }
        }
    }
}
