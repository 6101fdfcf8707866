/*
 * Binds a list of joint-purchase projects to an expandable list. Each group row shows one
 * project's publisher, amount, remaining shares, progress and guarantee ratio. A project that
 * still has shares and an istate of 1 gets one child row, where the user enters a share count and
 * buys. The adapter keeps its own copy of the projects, replaced only through refresh, and both
 * group and child rows read it by group position. In the child row, the minus and plus buttons and
 * a text watcher keep the typed count within the remaining shares, and the buy button builds a
 * TradeBean and sends it to payment, or to login first when the saved login state is off.
 * Expanding a group collapses the group that was expanded before it.
 */
package com.prirara.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.activity.account.LoginActivity;
import com.prirara.activity.createproject.PayActivity;
import com.prirara.activity.main.HMZhanjiActivity;
import com.prirara.bean.Project;
import com.prirara.bean.TradeBean;
import com.prirara.bridge.GoHmDetailOnClickListener;
import com.prirara.config.GameConfig;
import com.prirara.config.ProtocolConfig;
import com.prirara.config.SystemConfig;
import com.prirara.tool.AppSharePreference;
import com.prirara.ui.dialog.base.BaseDialog;
import com.prirara.util.DisplayUtil;
import com.prirara.util.FormatUtil;
import com.prirara.util.PublicMethod;
import com.prirara.util.string.StringUtil;
import com.elvito.caiyou.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProjectExpandableAdapter extends BaseExpandableListAdapter {

    private static final String TAG = ProjectExpandableAdapter.class.getSimpleName();

    Thread checkLoginThread;

    /**
     * Adapter-owned copy of the projects. refresh clears and refills it in place, so later changes
     * to the caller's list do not show until refresh is called again.
     */
    List<Project> projects;

    /**
     * Group count cached by refresh and returned by getGroupCount, so the list must change only
     * through refresh to keep the two in step.
     */
    int size = 0;
    /**
     * Maps the group recorded by onGroupExpanded to itself; after each expansion that runs the
     * collapse loop it holds only that one entry.
     */
    SparseIntArray array = new SparseIntArray();
    ExpandableListView expandableListView;
    Handler handler;
    Context context;
    AppSharePreference preferences;
    LayoutInflater inflater;
    BaseDialog dialog;

    /**
     * The list view supplies the context and is used again to collapse groups in onGroupExpanded.
     * projects must not be null, because refresh adds all of its elements.
     */
    public ProjectExpandableAdapter(ExpandableListView expandableListView, LayoutInflater inflater, List<Project> projects) {
        this.expandableListView = expandableListView;
        handler = new Handler();
        context = expandableListView.getContext();
        preferences = new AppSharePreference(context);
        this.inflater = inflater;
        // One prompt dialog is shared by every call to showXDialog, which only swaps its message.
        dialog = new BaseDialog(context, "友情提示", "");
        refresh(projects);
    }

    public void refresh(List<Project> projects) {
        // Created lazily because the constructor's first refresh runs while the field is still
        // null.
        if (this.projects == null){
            this.projects = new ArrayList<>();
        }
        this.projects.clear();
        this.projects.addAll(projects);
        this.size = this.projects.size();
        this.notifyDataSetChanged();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return projects.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is not reused. Each call inflates a new row, so the holder and every
        // listener wired below belong to this groupPosition only.
        ChildHolder holder = new ChildHolder();
        convertView = inflater.inflate(R.layout.hm_list_expand_item, null);
        holder.hm_minus = (ImageView) convertView.findViewById(R.id.hm_minus);
        holder.hm_add = (ImageView) convertView.findViewById(R.id.hm_add);
        holder.hm_input = (EditText) convertView.findViewById(R.id.hm_input);
        holder.hm_percent = (TextView) convertView.findViewById(R.id.hm_percent);
        holder.button = (Button) convertView.findViewById(R.id.hm_buy);
        // Stored so the watcher can look up this group's remaining and total shares.
        holder.groupPosition = groupPosition;

        holder.hm_input.addTextChangedListener(new HmBuyNumTextWatcher(holder));
        holder.hm_minus.setOnClickListener(new HmBuyMinusOnClickListener(holder));
        holder.hm_add.setOnClickListener(new HmBuyAddOnClickListener(holder));

        holder.button.setOnClickListener(new RgOnClick(holder, groupPosition));
        return convertView;
    }

    /**
     * The message is set before the dialog is shown, so the shared dialog never displays the
     * previous prompt.
     */
    protected void showXDialog(String message) {
        dialog.setMessage(message);
        dialog.showDialog();
        dialog.createOneButtonDialog();
    }


    /**
     * When logged out, the trade goes to the login screen and records PayActivity as the screen to
     * open next. Either way the bean travels under key_trade.
     */
    private void toPay(TradeBean bean) {
        Intent intent;
        if (preferences.getLoginState()) {
            intent = new Intent(context, PayActivity.class);
        } else {//未登录
            intent = new Intent(context, LoginActivity.class);
            bean.setXClass(PayActivity.class);
        }
        intent.putExtra("key_trade", bean);
        // NEW_TASK lets the intent start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(intent);
    }

    /**
     * Views of one buy row plus the group it was built for; every listener in that row shares this
     * holder.
     */
    class ChildHolder {
        ImageView hm_minus;
        ImageView hm_add;
        EditText hm_input;
        TextView hm_percent;
        Button button;
        int groupPosition;
    }

    /**
     * Kept per child row, so the cap and the percentage read the project at that row's group.
     */
    class HmBuyNumTextWatcher implements TextWatcher {

        ChildHolder holder;

        public HmBuyNumTextWatcher(ChildHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Caps the typed share count at the remaining shares (lnum) and shows the bought share as
         * a whole percent of the total shares. Setting the capped text calls this watcher again,
         * and that second pass stays within the cap. Example: 5 of 200 shares is 2.5, which rounds
         * to "3%". A digit string too long for an int is capped like any other large value, and
         * other text that is not an integer is ignored.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString().trim();
            if (StringUtil.isNotEmpty(str)) {
                int minjinedu = projects.get(holder.groupPosition).getLnum();//剩余份数
                int inputedu;
                try {
                    inputedu = Integer.valueOf(str);
                } catch (NumberFormatException e) {
                    if (!str.matches("\\d+")) {
                        return;
                    }
                    inputedu = Integer.MAX_VALUE;//超出int范围，按最大处理
                }
                if (inputedu > minjinedu) {//控制最大
                    holder.hm_input.setText(String.valueOf(minjinedu));
                    holder.hm_input.setSelection(String.valueOf(minjinedu).length());//把光标定位在数值框文本末尾
                    inputedu = minjinedu;
                }
                double percent = ((double) inputedu * 100) / projects.get(holder.groupPosition).getNums();
                int percinteger = (int) Math.round(percent);

                holder.hm_percent.setText(percinteger + "%");
            }
        }
    }

    /**
     * Lowers the typed count by one. An empty field is left alone, and text that is not an integer
     * is dropped by the empty catch.
     */
    class HmBuyMinusOnClickListener implements View.OnClickListener {

        ChildHolder holder;

        public HmBuyMinusOnClickListener(ChildHolder holder) {
            this.holder = holder;

        }

        @Override
        public void onClick(View v) {
            String str = holder.hm_input.getText().toString().trim();
            if (StringUtil.isEmpty(str)) {
                return;
            }
            try {
                int min = Integer.parseInt(str) - 1;
                if (min < 0) {//不允许小于0
                    holder.hm_input.setText("");//防止是负数，比如-1这种
                } else {
                    // Setting the text runs the watcher again, which updates the percentage: "3"
                    // becomes "2", and "0" would go to -1 and clear the field instead.
                    holder.hm_input.setText(String.valueOf(min));
                    holder.hm_input.setSelection(String.valueOf(min).length());//把光标定位在数值框文本末尾
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Raises the count by one; an empty field becomes "2". The watcher then caps the result: with
     * 50 shares remaining, "50" becomes 51 and is reset to "50".
     */
    class HmBuyAddOnClickListener implements View.OnClickListener {

        ChildHolder holder;

        public HmBuyAddOnClickListener(ChildHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            String str = holder.hm_input.getText().toString().trim();
            if (StringUtil.isEmpty(str)) {
                holder.hm_input.setText("2");
                holder.hm_input.setSelection("2".length());
            } else {
                try {
                    int add = Integer.parseInt(str) + 1;
                    holder.hm_input.setText(String.valueOf(add));
                    holder.hm_input.setSelection(String.valueOf(add).length());
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Checks the typed count and hands a subscription trade to toPay. position is the group index
     * captured when the row was built.
     */
    class RgOnClick implements View.OnClickListener {
        ChildHolder holder;
        int position;

        public RgOnClick(ChildHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            String str = holder.hm_input.getText().toString();
            if (StringUtil.isEmpty(str)) {
                showXDialog("请填写认购份数,至少1份");
                return;
            }
            // The empty check above uses the untrimmed text. A count that str2int turns into less
            // than 1, such as "0", is refused with a prompt.
            int bnum = FormatUtil.str2int(str.trim());
            if (bnum < 1) {
                showXDialog("请正确填写认购份数,至少1份");
                return;
            }

            Project project = projects.get(position);
            String gameId = project.getGameId();
            String hmid = project.getCprojid();

            // The bean carries the game id, the project id, the share count as bnum and the
            // project's money as tnum.
            TradeBean bean = new TradeBean();
            bean.setGid(gameId);
            bean.setHid(hmid);
            bean.setPayType(2);//认购
            bean.setBnum(bnum);
            bean.setTnum(project.getMoney());

            toPay(bean);

        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The single buy row appears only while at least one share remains (lnum of 1 or more) and
        // istate is 1. Otherwise the group has no children.
        Project project = projects.get(groupPosition);
        //满员后根本不执行子布局
        return project.getLnum() >= 1 && project.getIstate() == 1? 1:0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return projects.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.size;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        // Group rows recycle convertView through the holder stored as its tag, so every view set
        // below is set on all branches to clear values left by an earlier project.
        HMHolde holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hm_view_new, null);
            holder = new HMHolde(convertView);
            //将此布局文件设置tag
            convertView.setTag(holder);
        } else {
            //取出保存的 holder
            holder = (HMHolde) convertView.getTag();
        }
        try {
            final Project project = projects.get(groupPosition);
            // iorder above 0 shows the top badge; GONE in the other case hides a badge left on a
            // recycled row.
            if (project.getIorder() > 0) {
                holder.hm_top.setVisibility(View.VISIBLE);
            } else {
                holder.hm_top.setVisibility(View.GONE);
            }
            // Guarantee share as a whole percent of total shares: pnum 10 of nums 200 gives 5.0,
            // shown as "保底5%". When it rounds to 0, that segment is left out of the info line.
            int allraids_h = project.getPnum();
            double ratio = (100 * Double.valueOf(allraids_h)
                    / project.getNums());//方案总份数
            int ratio_h = (int) Math.round(ratio);
            if (ratio_h == 0) {
                holder.tv_info.setText(DisplayUtil.getSpanned(DisplayUtil.getGreyString(GameConfig.getGameName(project.getGameId())) + " / " + DisplayUtil.getBlackString("已跟" + project.getViews() + "人")));
            } else {
                holder.tv_info.setText(DisplayUtil.getSpanned(DisplayUtil.getGreyString(GameConfig.getGameName(project.getGameId())) + " / " + DisplayUtil.getBlueString("保底" + ratio_h + "%") + " / " + DisplayUtil.getBlackString("已跟" + project.getViews() + "人")));
            }
            holder.tv_allratio.setText("" + project.getJindu());

            if (StringUtil.isEmpty(project.getUserid())) {
                // With no user id there is no remote avatar. The default image is loaded so that a
                // recycled row drops the previous avatar.
                Picasso.with(context).load(R.drawable.default_user).into(holder.iv_userhead);
            } else {
                Picasso.with(context).load(ProtocolConfig.getHeadImgUrl(project.getUserid(), ProtocolConfig.TYPE_100)).placeholder(R.drawable.default_user).error(R.drawable.default_user).into(holder.iv_userhead);
            }
            holder.progressbar.setMax(100);

            // Secondary progress stacks the guarantee percent on top of jindu and is capped at
            // 100. jindu 90 with pnum 30 of nums 200 (15%) gives 105, so 100 is set.
            if (project.getJindu() + (int) (Math.round(100 * Double.valueOf(project.getPnum()) / project.getNums() )) > 100){
                holder.progressbar.setSecondaryProgress(100);
            }else {
                holder.progressbar.setSecondaryProgress(project.getJindu() + (int) (Math.round(100 * Double.valueOf(project.getPnum()) / project.getNums() )));//保底
            }
            holder.progressbar.setProgress(project.getJindu());

            holder.hm_user_name.setText(project.getCnickid());
            holder.hm_money.setText("¥" + project.getMoney());
            holder.hm_left_money.setText("" + project.getLnum());

            PublicMethod.setRecordView(context, holder.hm_record, project.getAunum());

            // Listeners are replaced on every bind, so a recycled row acts on the project now at
            // groupPosition.
            holder.hm_recommond_group.setOnClickListener(new GoHmDetailOnClickListener(context,projects, groupPosition));

            holder.hm_user_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    //跳转战绩页
                    Intent intent = new Intent(context, HMZhanjiActivity.class);
                    intent.putExtra(SystemConfig.USER_NAME, project.getCnickid());
                    intent.putExtra(SystemConfig.USER_ID, project.getUserid());
                    intent.putExtra(SystemConfig.GAME_TYPE, project.getGameId());
                    intent.putExtra(SystemConfig.HM_AUNUM, project.getAunum());
                    context.startActivity(intent);

                }


            });

        } catch (Exception e) {
            // Any failure while binding is only printed. The row is still returned and may show
            // values from an earlier project.
            e.printStackTrace();
        }
        return convertView;

    }


    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    /**
     * array.get returns 0 for a missing key, so the collapse loop runs whenever the expanded group
     * is not the one recorded. With {3:3} recorded, expanding group 5 collapses group 3 and leaves
     * {5:5}; expanding 3 again while it is recorded skips the loop.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        if (array.get(groupPosition) == 0) {//只保留当前展开的分组，收起其他分组
            final int count = array.size();
            for (int i = 0; i < count; i ++) {
                int group = array.keyAt(i);
                if (group != groupPosition) {
                    expandableListView.collapseGroup(group);
                }
            }

            // Resetting after the loop leaves only the newly expanded group recorded for the next
            // expansion.
            array.clear();
            array.put(groupPosition, groupPosition);
        }

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * View lookups done once per inflated group row and reused through the view's tag.
     */
    class HMHolde {
        LinearLayout hm_recommond_group;
        LinearLayout hm_record;
        ImageView hm_top;
        TextView hm_user_name;
        TextView hm_money;
        TextView hm_left_money;
        ImageView iv_userhead;
        TextView tv_info;
        TextView tv_allratio;
        ProgressBar progressbar;

        public HMHolde(View view) {
            this.hm_recommond_group = (LinearLayout) view.findViewById(R.id.hm_recommend_group);
            this.hm_record = (LinearLayout) view.findViewById(R.id.ll_record);
            this.hm_top = (ImageView) view.findViewById(R.id.item_hm_center_recommend);
            this.hm_user_name = (TextView) view.findViewById(R.id.hm_user_name);
            this.hm_money = (TextView) view.findViewById(R.id.hm_money);
            this.hm_left_money = (TextView) view.findViewById(R.id.hm_left_money);
            this.iv_userhead = (ImageView) view.findViewById(R.id.iv_userhead);
            this.tv_info = (TextView) view.findViewById(R.id.tv_info);
            this.tv_allratio = (TextView) view.findViewById(R.id.tv_allratio);
            this.progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        }
    }
}
